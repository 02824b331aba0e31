package com.bradator.Base;

/**
 * Current game size in pixels, kept by GameActivity and the menu activities.
 */
public class Engine {
	/**
	 * Both stay 0 until an activity sets them.
	 */
	public static int gameWidth;
	public static int gameHeight;
}
