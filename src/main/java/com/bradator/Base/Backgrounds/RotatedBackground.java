/*
 * Draws the texture at the canvas origin, either unrotated or rotated about the origin by the
 * angle set through rotate and then shifted down by the bitmap width.
 */
package com.bradator.Base.Backgrounds;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bradator.Base.Texture;

/**
 * Класс для поворачиваемого фона
 * 
 */
public class RotatedBackground extends PictureBackground {

    private int angle;
    private Matrix matrix = new Matrix();

    public RotatedBackground(Texture texture) {
        super(texture);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mTexture != null) {
            if (angle != 0) {
                matrix.reset();
                matrix.postRotate(angle, 0, 0);
                // The shift suits a -90 degree turn: a point x,y maps to y,-x, so the image spans
                // y from minus the width to 0, and moving it down by the width brings it back to
                // 0..width.
                matrix.postTranslate(0, mTexture.bitmap.getWidth());
                canvas.drawBitmap(mTexture.bitmap, matrix, null);
            } else {
                canvas.drawBitmap(mTexture.bitmap, 0, 0, null);
            }
        }
    }

    public void rotate(int new_angle) {
        synchronized (this) {
            angle = new_angle;
        }
    }

    public void updateTexture(Texture newTexture) {
        synchronized (this) {
            mTexture = newTexture;
        }
    }
}
