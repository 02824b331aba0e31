/*
 * Sprite that draws a texture centred on its x, y position, rotated about a pivot given by
 * rotateCenterX/Y, stretched horizontally by Porter.SCALE_X and faded by alpha. Its width and
 * height are the texture size less a 10-pixel border, while drawing uses the full size;
 * updateTexture recomputes both.
 */
package com.galtalix.touchhockey.widgets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bradator.Base.Porter;
import com.bradator.Base.Texture;
import com.bradator.Sprites.Sprite;

public class ShaibaCircle extends Sprite {
    // Subtracted from the texture size to get the sprite's width and height
    private static final int BORDER = 10;

    protected Matrix matrix = new Matrix();
    public Texture mTexture;
    /**
     * Full texture size, used for centring and the rotation pivot.
     */
    private float real_width, real_height;

    public ShaibaCircle(Texture texture, int x, int y) {
        mTexture = texture;
        this.x = x;
        this.y = y;
        if (mTexture != null) {
            real_width = mTexture.width;
            real_height = mTexture.height;
            this.width = mTexture.width - BORDER;
            this.height = mTexture.height - BORDER;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Runs before position and angle are read, so anything it changes shows in this frame.
        onManageUpdate();

        // Half the full size is subtracted so x, y is the centre: a 40-pixel texture at y 200 is
        // drawn from 180.
        final float pX = x - real_width / 2;
        final float pY =  y - real_height / 2;

        matrix.reset();
        // Rotation uses a pivot in texture space, so it must come before the translation into
        // screen position.
        matrix.postRotate(angle, (real_width) * rotateCenterX, (real_height) * rotateCenterY);
        matrix.postScale(Porter.SCALE_X, 1);
        matrix.postTranslate(pX, pY);
        // alpha is treated as a fraction: 1.0 gives 255.
        paint.setAlpha((int) (alpha * 0xFF));

        if (visible && mTexture != null && mTexture.bitmap != null){
            canvas.drawBitmap(mTexture.bitmap, matrix, paint);
        }
    }

    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrixExt) {
        if (visible) {
            canvas.drawBitmap(mTexture.bitmap, matrixExt, paint);
        }
    }

    /**
     * newTexture must not be null, since its sizes are read at once.
     */
    public void updateTexture(Texture newTexture) {
        synchronized (this) {
            mTexture = newTexture;

            real_width = mTexture.width;
            real_height = mTexture.height;
            this.width = mTexture.width - BORDER;
            this.height = mTexture.height - BORDER;
        }
    }

    @Override
    public void release() {
        if (mTexture != null)
            mTexture.releaseSelf();
    }
}
