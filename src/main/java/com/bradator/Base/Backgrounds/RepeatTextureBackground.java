/*
 * Fills a width-by-height rectangle starting at the canvas origin with the texture tiled in both
 * directions. The shader, paint and path are built once in the constructor, so draw only issues a
 * single drawPath call.
 */
package com.bradator.Base.Backgrounds;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.bradator.Base.Texture;

public class RepeatTextureBackground extends Background {
    private Texture mTexture;
    
    private Paint paint;
    private Shader shader;
    private Path path;
    
    public RepeatTextureBackground(Texture texture, int width, int height) {
        mTexture = texture;
        
        shader = new BitmapShader(mTexture.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // No moveTo is issued, so the path starts at 0,0 and closes into a rectangle from the
        // origin to width,height.
        path = new Path();
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();
        
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }



    @Override
    public void release() {
        super.release();
        mTexture.releaseSelf();
    }
    
    
}
