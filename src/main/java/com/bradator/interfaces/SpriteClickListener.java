package com.bradator.interfaces;

import com.bradator.Sprites.Sprite;

/**
 * Callback for taps on a sprite; receives the sprite that was tapped.
 */
public interface SpriteClickListener {
	/* Called when the given sprite is clicked. */
	void onClick(Sprite spr);
}
