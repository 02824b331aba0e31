package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bradator.Base.Porter;
import com.bradator.Base.Texture;

/**
 * Two-state button that draws the pressed texture while touched and the up texture otherwise,
 * centred on x, y.
 */
public class ButtonSprite extends Sprite {
	/** The texture region */
	protected Texture mTextureUp;
	protected Texture mTexturePressed;
	/** Keep track of if the button is pressed or not */
	protected boolean state_pressed;
	/** Transform matrix, used to transform sprite when on this sprite is drawn */
	protected Matrix matrix = new Matrix();

	public ButtonSprite(Texture pTextureUp, Texture pTexturePressed, float pX, float pY) {
		mTextureUp = pTextureUp;
		mTexturePressed = pTexturePressed;
		x = pX;
		y = pY;
	}

	@Override
	public void onTouchDown(float pX, float pY) {
		super.onTouchDown(pX, pY);
		state_pressed = true;
	}

	@Override
	public void onTouchUp(float pX, float pY) {
		super.onTouchUp(pX, pY);
		state_pressed = false;
	}

	@Override
	public void draw(Canvas canvas) {
		// Size follows the texture for the current state, so the two textures may differ in size; a
		// missing texture keeps the last size.
		if(state_pressed && mTexturePressed != null) {
			width = mTexturePressed.width;
			height = mTexturePressed.height;
		} else if(!state_pressed && mTextureUp != null) {
			width = mTextureUp.width;
			height = mTextureUp.height;
		}
		float pX = x - width*scaleX/2;
		float pY = y - height*scaleY/2;

        matrix.reset();
        matrix.postRotate(angle, width*rotateCenterX, height*rotateCenterY);

        // SCALE_NONE uses only the sprite scale, the SCALE_FIT_ types add the Porter factors on X, Y
        // or both, and any other value applies no scale.
        if (scale_type == SCALE_NONE) {
        	matrix.postScale(scaleX, scaleY);
        } else if (scale_type == SCALE_FIT_X) {
        	matrix.postScale(scaleX * Porter.SCALE_X, scaleY);
        	// Only this case re-centres using the extra scale, so SCALE_FIT_Y and SCALE_FIT_XY are
        	// placed by the unadjusted width and height.
        	pX = x - width*scaleX * Porter.SCALE_X/2;
        } else if (scale_type == SCALE_FIT_Y) {
        	matrix.postScale(scaleX, scaleY * Porter.SCALE_Y);
        } else if (scale_type == SCALE_FIT_XY) {
        	matrix.postScale(scaleX * Porter.SCALE_X, scaleY * Porter.SCALE_Y);
        }
        
        matrix.postTranslate(pX, pY);
        
		paint.setAlpha((int)(alpha*255));
		if(state_pressed){
			if(visible && mTexturePressed != null && mTexturePressed.bitmap != null)	canvas.drawBitmap(mTexturePressed.bitmap, matrix, paint);
		}else{
			if(visible && mTextureUp != null && mTextureUp.bitmap != null)	canvas.drawBitmap(mTextureUp.bitmap, matrix, paint);
		}
	}

    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrix) {
        if(state_pressed){
            if(visible) canvas.drawBitmap(mTexturePressed.bitmap, matrix, paint);
        }else{
            if(visible) canvas.drawBitmap(mTextureUp.bitmap, matrix, paint);
        }
    }

    public void updateTexture(Texture pTextureUp, Texture pTexturePressed) {
        synchronized(this) {
            mTextureUp = pTextureUp;
            mTexturePressed = pTexturePressed;
        }
    }
}
