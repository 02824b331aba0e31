/*
 * Caches Texture objects by the hashCode of their path, building each one on first request with
 * the context given to initialize. initialize must therefore run before the first get(String).
 * release frees every cached texture and empties the cache, and the singleton stays in place for
 * reuse.
 */
package com.bradator.Book;

import android.content.Context;
import android.util.SparseArray;

import com.bradator.Base.Texture;

public class TextureContainer {

	private static TextureContainer instance;
	public static TextureContainer getInstance(){
		if (instance == null){
			instance = new TextureContainer();
		}
		return instance;
	}
	public static TextureContainer get(){
		return getInstance();
	}
	
	private Context context;
	private SparseArray<Texture> textures;
	public TextureContainer(){
		textures = new SparseArray<Texture>();
	}
	
	public void initialize(Context context){
		this.context = context;
	}
	
	public Texture get(String path){
		int hash = path.hashCode();
		Texture texture = textures.get(hash);
		if (texture == null){
			texture = new Texture(context, path);
			textures.put(hash, texture);
		}
		return texture;
	}
	
	public void release(){
		Texture texture;
		int count = textures.size();
		for(int i = 0; i< count; i++){
			texture = textures.valueAt(i);
			texture.releaseSelf();
		}
		textures.clear();
	}
}
