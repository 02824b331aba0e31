/*
 * Float constants for converting between degrees and radians, and multiples of pi; for example, 90
 * * DEG_TO_RAD is about PI_HALF.
 */
package com.bradator.extension.util.constants;

public interface MathConstants {

	public static final float DEG_TO_RAD = 0.017453292F;
	public static final float RAD_TO_DEG = 57.295776F;

	public static final float PI = (float) Math.PI;
	public static final float PI_TWICE = (float) (Math.PI * 2);
	public static final float PI_HALF = (float) (Math.PI * 0.5);
}
