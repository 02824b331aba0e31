/*
 * Static sound-effect helpers: each method hands one raw sound resource to the shared SoundEngine
 * instance, and every one of them does nothing while the global enabled flag is false.
 */
package com.galtalix.touchhockey;

import com.bradator.Base.engine.SoundEngine;

public class SoundPlayer {
    /**
     * Starts false, so no sound plays until other code turns it on; each call reads it fresh, so
     * toggling takes effect on the next sound.
     */
    public static boolean enabled = false;

    public static void playClick() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.click);
    }
    public static void playRestart() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.restart);
    }
    public static void playNewGame() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.start);
    }
    public static void playSettings() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.settings_switch);
    }
    public static void playGameOver() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.finish);
    }

    public static void playBeet() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.beet);
    }
    public static void playGoal() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.goal);
    }
    public static void playBorder() {
        if(enabled)SoundEngine.getInstance().playSFX(R.raw.border);
    }
}
