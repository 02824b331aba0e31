/*
 * Static random helpers that share one Random seeded with the current time.
 */
package com.bradator.Base;

import android.graphics.Color;

import java.util.Random;

public class RND {

	private static Random random = new Random(System.currentTimeMillis());
	
	public static boolean getRandomBoolean() {
		return random.nextBoolean();
	}
	
	public static int getRandomBetweenIncluded(int min,int max) {
		// Inclusive range: (100, 255) draws nextInt(156), which gives 100 to 255.
		return Math.abs(random.nextInt(Math.abs(max - min) + 1)) + min;
	}
	 
	public static int getRandomBetweenExcluded(int min, int max) {
		// Strictly between the bounds: (2, 5) draws nextInt(2), which gives 3 or 4. Bounds only
		// one apart call nextInt(0), which throws.
		return min + 1 + Math.abs(random.nextInt(Math.abs(max - min) - 1));
	}
	
	public static float getRandom(float min,float max) {
		return (min + (max-min)*random.nextFloat());
	}
	
	public static int getRandomColor() {	 
		int r = getRandomBetweenIncluded(100, 255);
		int g = getRandomBetweenIncluded(100, 255);
		int b = getRandomBetweenIncluded(100, 255);		
		return Color.rgb(r, g, b);
	}
	
	public static int plusMinus() {
		return random.nextBoolean() ? 1 : -1;
	}
	
	public static boolean trueFalse() {
		return random.nextBoolean();
	}
}
