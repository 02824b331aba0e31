/*
 * Global aspect-correction ratios, both 1 until GameActivity.Resize sets them.
 */
package com.bradator.Base;

public class Porter {

	public static float SCALE_X = 1;
	public static float SCALE_Y = 1;
}
