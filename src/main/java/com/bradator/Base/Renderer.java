/*
 * Drawing contract: drawFrame paints one frame, and sizeChanged reports the new surface
 * dimensions.
 */
package com.bradator.Base;

import android.graphics.Canvas;

public interface Renderer {
	
	public void drawFrame(Canvas canvas);

	public void sizeChanged(int width, int height);
}
