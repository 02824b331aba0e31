/*
 * Draws a texture wider than the window at a horizontal position chosen by a scroll offset.
 * setWindowSize must be called first, because setWindowOffset derives the left edge from the
 * stored window width.
 */
package com.bradator.Base.Backgrounds;

import android.graphics.Canvas;

import com.bradator.Base.Texture;

/**
 * Класс для смещаемого фона
 * 
 */
public class WallpaperBackground extends Background {

    protected Texture mTexture;
    private float left;

    private int mWindowWidth;

    public WallpaperBackground(Texture texture) {
        mTexture = texture;
    }

    /**
     * Установка размеров окна
     * 
     * @param width Ширина экрана
     */
    public void setWindowSize(int width) {
        mWindowWidth = width;
    }

    /**
     * Установка смещения окна
     * 
     * @param offset смещение
     */
    public void setWindowOffset(float offset) {
        synchronized (this) {
            // An offset of 0 aligns the left edges and 1 aligns the right edges. For a 1500 wide
            // texture, a 1000 wide window and offset 0.5, left is -500 * 0.5 = -250. The value is
            // not recomputed when the texture or window width changes.
            left = -(mTexture.width - mWindowWidth) * offset;
        }
    }

    public int getWidth() {
        return mTexture.width;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mTexture.bitmap, left, 0, null);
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
        mTexture.releaseSelf();
    }
}
