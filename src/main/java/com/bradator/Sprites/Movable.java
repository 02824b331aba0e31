/*
 * Hook for an object that updates itself when onManageUpdate is called.
 */
package com.bradator.Sprites;

public interface Movable {
	void onManageUpdate();
}
