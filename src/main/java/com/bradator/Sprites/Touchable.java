package com.bradator.Sprites;

/**
 * Implemented by sprites that react to touch events; coordinates are passed in screen space.
 */
public interface Touchable {

	/**
	 * Calculates and Evaluates the action dispatches from onTouchEvent. Three
	 * distinct actions are defined, touch up, touch move and touch down. Be
	 * careful: You have to transform touch event coordinates to the current
	 * camera position before comparing them with sprite's position.
	 */
  void onTouchUp(float eventX, float eventY);

	/**
	 * Calculates and Evaluates the action dispatches from onTouchEvent. Three
	 * distinct actions are defined, touch up, touch move and touch down. Be
	 * careful: You have to transform touch event coordinates to the current
	 * camera position before comparing them with sprite's position.
	 */
  void onTouchMove(float eventX, float eventY);

	/**
	 * Calculates and Evaluates the action dispatches from onTouchEvent. Three
	 * distinct actions are defined, touch up, touch move and touch down. Be
	 * careful: You have to transform touch event coordinates to the current
	 * camera position before comparing them with sprite's position.
	 */
  void onTouchDown(float eventX, float eventY);
}
