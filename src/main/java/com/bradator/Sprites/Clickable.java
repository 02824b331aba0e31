/*
 * Callback for an object that reacts to a click through onClick.
 */
package com.bradator.Sprites;

public interface Clickable {
	void onClick();
}
