/*
 * Moves each sprite by its velocity times elapsed seconds on all three axes, then calls
 * onManageUpdate; velocityX 300 over 0.02 s adds 6 to x.
 */
package com.bradator.Modifiers;

import com.bradator.Sprites.Sprite;

public class Mover extends Modifier {

    @Override
    protected void onModify(float pSecondsElapsed) {
        super.onModify(pSecondsElapsed);
        for (Sprite sprite : mSprites){
            sprite.x += sprite.velocityX * pSecondsElapsed;
            sprite.y += sprite.velocityY * pSecondsElapsed;
            sprite.z += sprite.velocityZ * pSecondsElapsed;
            sprite.onManageUpdate();
        }
    }
}
