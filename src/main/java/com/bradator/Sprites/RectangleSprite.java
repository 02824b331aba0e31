/*
 * Draws an outlined, axis-aligned rectangle centred on (x, y) with the given width, height, colour
 * and stroke width. The edges are recomputed from position and size on every draw, so moving or
 * resizing the sprite needs no other call. The setters change only paint properties, under the
 * instance lock.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleSprite extends Sprite
{

  Rect rect;
  
  public RectangleSprite(int x, int y, int width, int height, int color, int stroke_width)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    
    rect = new Rect();
    
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(stroke_width);
    this.paint.setColor(color);
  }
  
  /**
   * Same as the int constructor, but takes the centre as float coordinates.
   */
  public RectangleSprite(float x, float y, int width, int height, int color, int stroke_width)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    
    rect = new Rect();
    
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(stroke_width);
    this.paint.setColor(color);
  }
  
  public void draw(Canvas canvas)
  {
    paint.setAlpha((int) (alpha * 255));
    if (visible)
    {
      // Edges are cast to int, which drops the fraction; e.g. x=10, width=5 gives left 7 (from
      // 7.5) and right 12 (from 12.5).
      rect.left = (int) (this.x - this.width / 2f);
      rect.right = (int) (this.x + this.width / 2f);
      rect.top = (int) (this.y - this.height / 2f);
      rect.bottom = (int) (this.y + this.height / 2f);
      canvas.drawRect(rect, this.paint);
    }
  }
  
  public void setColor(int color)
  {
    synchronized (this)
    {
      paint.setColor(color); 
    }
   
  }

  public void setStrokeWidth(int width)
  { 
    synchronized (this)
    {
      paint.setStrokeWidth(width);
    }
     
  }
  
  /**
   * FILL or FILL_AND_STROKE fills the rectangle instead of only outlining it.
   */
  public void setStyle(Paint.Style style)
  { 
    synchronized (this)
    {
      paint.setStyle(style);
    }
     
  }


}
