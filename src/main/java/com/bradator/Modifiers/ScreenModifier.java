/*
 * Clears the canvas to opaque black and saves its state, then restores to that save count
 * afterwards, undoing any transforms made in between.
 */
package com.bradator.Modifiers;

import android.graphics.Canvas;

public class ScreenModifier {
    private int count;

    public void onStartDraw(Canvas canvas) {
        canvas.drawARGB(255, 0, 0, 0);
        count = canvas.save();
    }

    public void onFinishDraw(Canvas canvas) {
        try {
            if (count != 0) canvas.restoreToCount(count);
        } catch (IllegalStateException e) {
        }
    }
}
