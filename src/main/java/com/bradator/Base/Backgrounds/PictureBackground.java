/*
 * Draws a single texture as a background in one of two modes. When a destination rectangle was
 * given, the whole texture is scaled into it. Otherwise it is drawn unscaled with its top-left
 * corner at the stored offset, which defaults to 0,0.
 */
package com.bradator.Base.Backgrounds;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.bradator.Base.Texture;

/**
 * Отрисовка фона в виде растровой картинки
 * 
 */
public class PictureBackground extends Background {

    protected Texture mTexture;
    private int offsetX;
    private int offsetY;
    private Rect dst;
    private Rect src;

    public PictureBackground(Texture texture) {
        mTexture = texture;
    }
    
    public PictureBackground(Texture texture, int offsetX, int offsetY) {
        mTexture = texture;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    public PictureBackground(Texture texture, Rect dst) {
        mTexture = texture;
        // The source rectangle covers the full texture, so drawBitmap stretches or shrinks it to
        // fit dst; its size is taken from the texture present at construction and is not updated
        // by setTexture.
        src = new Rect (0,0,mTexture.width, mTexture.height);
        this.dst = dst;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mTexture != null && mTexture.bitmap != null) {
            // dst is set only by the rectangle constructor, so setOffset has no effect on a
            // background built that way.
            if(dst!=null) {
                canvas.drawBitmap(mTexture.bitmap, src, dst, null);
            } else {
                canvas.drawBitmap(mTexture.bitmap, offsetX, offsetY, null);
            }
        }
    }

    /**
     * Установка текстуры
     * 
     * @param texture Текстура
     */
    public void setTexture(Texture texture) {
        synchronized (this) {
            this.mTexture = texture;
        }
    }
    
    @Override
    public void release() {
        super.release();
        // Releases whichever texture is held at this moment, including one set later through
        // setTexture.
        mTexture.releaseSelf();
    }
    
    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
