/*
 * Static holders for the font, resources, layout inflater and settings store that screens share;
 * initialize must run before any of these fields is read, and LogoActivity runs it first.
 */
package com.galtalix.touchhockey;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.bradator.Base.Font;
import com.bradator.Base.GameSettings;

public class Dynamics {
	
	public static Font font;
	public static Resources resources;
	public static LayoutInflater inflater;
	public static GameSettings 	settings;
	
	/**
	 * Each field is built from the passed context; LogoActivity passes the application context.
	 */
	public static void initialize(Context context) {
            font = new Font(context, "fonts/font3.TTF");
            resources = context.getResources();
            inflater = LayoutInflater.from(context);
            settings = new GameSettings(context);
	}

}
