/*
 * Draws a texture cut off on the right at visibleWidth pixels, so it can be made to grow or shrink
 * by setting that field. Both constructors copy the bitmap's pixels into an int array once. draw
 * paints from that array, so later changes to the bitmap do not show.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;

import com.bradator.Base.Texture;

/**
 * Simple movable Sprite
 * 
 */
public class SizeChangableSprite extends Sprite
{
  public Texture   mTexture;
  public float   visibleWidth;
  
  private int[] pixels;
  
  public SizeChangableSprite(Texture texture, int x, int y)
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
    
    // The array row length equals width, the stride given to getPixels and to drawBitmap. This
    // constructor needs a texture that has a bitmap.
    pixels = new int[(int)width * (int)height];
    mTexture.bitmap.getPixels(pixels, 0, (int)width, 0, 0, (int)width, (int)height);
  }

  /**
   * Like the int constructor, but a texture without a bitmap is allowed.
   */
  public SizeChangableSprite(Texture texture, float x, float y)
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
    if (mTexture != null && mTexture.bitmap != null)
    {
      pixels = new int[(int)width * (int)height];
      mTexture.bitmap.getPixels(pixels, 0, (int)width, 0, 0, (int)width, (int)height);
    }
  }

  @Override
  public void draw(Canvas canvas)
  {
    if (visible)
    {
      
      float pX = x - width * scaleX / 2;
      float pY = y - height * scaleY / 2;
      
      if (mTexture != null && mTexture.bitmap != null)
      {
        // A zero or negative width is raised to 1 and stored, so at least one column is drawn.
        if(visibleWidth <= 0)
        {
          visibleWidth = 1;
        }
        
        // Draws visibleWidth columns from the left edge at (pX, pY) at their original size; scaleX
        // only moves the left edge.
        canvas.drawBitmap(pixels,0,(int)width, pX,pY,(int)visibleWidth,(int)height,true, this.paint);
      }
    }
  }


  @Override
  public void release()
  {
    if (mTexture != null)
      mTexture.releaseSelf();
  }


}
