/*
 * Draws a texture bitmap centred on (x, y). Each frame it builds a Matrix from the rotation, the
 * sprite scale and the global scale factors chosen by scale_type, then moves it to the top-left
 * corner. The int constructor also builds a rectangular outline path around the starting position,
 * which draw strokes only while the paint has a shader. updateTexture swaps the texture and takes
 * its size.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import com.bradator.Base.Porter;
import com.bradator.Base.Texture;

/**
 * Simple movable texture Sprite
 * 
 */
public class SimpleSprite extends Sprite
{
  public Texture   mTexture;
  protected Matrix matrix = new Matrix();
  private Path path;

  public SimpleSprite(Texture texture, float x, float y)
  {
    super();
    this.mTexture = texture;
    this.x = x;
    this.y = y;
    if (mTexture != null)
    {
      width = mTexture.width;
      height = mTexture.height;
    }
  }

  public SimpleSprite(Texture texture, int x, int y)
  {
    super();
    this.mTexture = texture;
    this.x = x;
    this.y = y;
    if (mTexture != null)
    {
      width = mTexture.width;
      height = mTexture.height;
    }
    
    // The outline path is fixed at the constructor's coordinates and does not follow later changes
    // to x or y; its corners are at centre ± half size, e.g. x=50, width=20 gives 40 to 60.
    path = new Path();
    
    path.moveTo(x-width/2, y-height/2);
    path.lineTo(x+width/2, y-height/2);
    path.lineTo(x+width/2, y+height/2);
    
    path.lineTo(x-width/2, y+height/2);
    path.lineTo(x-width/2, y-height/2);
    
    path.close();
   
  }

  @Override
  public void draw(Canvas canvas)
  {
    if (visible)
    {
      // Top-left corner of the scaled image; e.g. x=100, width=40, scaleX=0.5 gives pX=90.
      float pX = x - width * scaleX / 2;
      float pY = y - height * scaleY / 2;

      matrix.reset();
      // The pivot is a fraction of the unscaled size and is applied before scaling; the default
      // 0.5 turns the image about its own centre.
      matrix.postRotate(angle, width * rotateCenterX, height * rotateCenterY);

      if (scale_type == SCALE_NONE)
      {
        matrix.postScale(scaleX, scaleY);
      }
      else if (scale_type == SCALE_FIT_X)
      {
        // Only this mode recomputes the left edge with the global factor so the image stays
        // centred on x; the other modes keep the offsets computed above.
        pX = x - width * scaleX * Porter.SCALE_X / 2;
        matrix.postScale(scaleX * Porter.SCALE_X, scaleY);
      }
      else if (scale_type == SCALE_FIT_Y)
      {
        matrix.postScale(scaleX, scaleY * Porter.SCALE_Y);
      }
      else if (scale_type == SCALE_FIT_XY)
      {
        matrix.postScale(scaleX * Porter.SCALE_X, scaleY * Porter.SCALE_Y);
      }

      matrix.postTranslate(pX, pY);

      paint.setAlpha((int) (alpha * 255));
      if (mTexture != null && mTexture.bitmap != null)
        canvas.drawBitmap(mTexture.bitmap, this.matrix,paint);
      
      if(path != null && paint.getShader() != null){
        canvas.drawPath(path, paint);
      }
    }
  }
  
  /**
   * Uses the caller's matrix as given; position, scale and rotation fields play no part.
   */
  public void drawWithMatrix(Canvas canvas,Matrix matrix){
    if (visible)
      canvas.drawBitmap(mTexture.bitmap, matrix, paint);
  }

  public void updateTexture(Texture texture)
  {
    synchronized (this)
    {
      mTexture = texture;
      // texture must not be null here, because its size is read straight away.
      width = mTexture.width;
      height = mTexture.height;
    }
  }

  @Override
  public void release()
  {
    if (mTexture != null)
      mTexture.releaseSelf();
  }
  
 

}
