/*
 * Releases all textures through Texture.releaseAll when the application terminates.
 */
package com.bradator.Base;

import android.app.Application;

public class GameApplication extends Application {

	@Override
	public void onTerminate() {
		super.onTerminate();
		Texture.releaseAll();
	}
}
