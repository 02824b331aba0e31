package com.bradator.Base;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A typeface loaded from the given asset path.
 */
public class Font {
	public Typeface typeface;

	public Font(Context context, String assetPath) {
		// The path is relative to the assets folder, for example "fonts/font3.TTF".
		typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
	}
}
