package com.bradator.Base.Backgrounds;

import android.graphics.Canvas;

/**
 * Базовый класс фона
 * 
 */
public abstract class Background {

    /**
     * Отрисовка фона
     */
    public abstract void draw(Canvas canvas);

    /**
     * Закрытие и перевод в состояние, пригодное для возможного повторного
     * использования
     */
    public void release() {}
}
