package com.bradator.Base.Backgrounds;

import android.graphics.Canvas;

/**
 * Fills the whole canvas with one colour.
 */
public class ColorBackground extends Background {

    private int mColor;

    public ColorBackground(int color) {
        mColor = color;
    }

    /**
     * Covers every pixel, so anything drawn before it is hidden.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(mColor);
    }
}
