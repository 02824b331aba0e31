/*
 * Wraps the app's private SharedPreferences file "game_settings". Each getter reopens the file and
 * returns the stored value or the given default, and each put method writes one key and commits it
 * at once.
 */
package com.bradator.Base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSettings {

	Context context;
	
	public GameSettings(Context context) {
		this.context = context;
	}
	
	public String getString(String key,String def_value) {
		// Every method looks the file up again by name instead of keeping it. A getter returns
		// def_value when the key is absent and throws ClassCastException if the key holds another
		// type.
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		return perm.getString(key, def_value);
	}
	
	public boolean getBoolean(String key,boolean def_value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		return perm.getBoolean(key, def_value);
	}
	
	public SharedPreferences getPreferences() {
		return context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
	}
	
	public int getInt(String key,int def_value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		return perm.getInt(key, def_value);
	}
	
	public long getLong(String key, long def_value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		return perm.getLong(key, def_value);
	}
	
	public float getFloat(String key, float def_value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		return perm.getFloat(key, def_value);
	}
	
	public void putString(String key,String value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perm.edit();
		editor.putString(key, value);
		// commit() writes synchronously on the calling thread, and its boolean success result is
		// discarded here.
		editor.commit();
	}
	
	public void putBoolean(String key,boolean value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perm.edit();
		editor.putBoolean(key, value); 
		editor.commit();
	}
	
	/**
	 * Returns an uncommitted editor for writing several keys at once; the changes take effect only
	 * when the caller calls commit() or apply().
	 */
	public SharedPreferences.Editor getEditor() {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		return perm.edit();
	}
	
	public void putInt(String key,int value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perm.edit();
		editor.putInt(key, value); 
		editor.commit();
	}
	
	public void putLong(String key,long value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perm.edit();
		editor.putLong(key, value); 
		editor.commit();
	}
	
	public void putFloat(String key,float value) {
		SharedPreferences perm = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perm.edit();
		editor.putFloat(key, value); 
		editor.commit();
	}
}
