/*
 * Draws a stroked Path with the sprite's paint, and lets callers build or replace that path
 * through moveTo, lineTo, reset and setPath. Path and paint changes take the instance lock, and
 * draw holds the same lock while painting.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PathSprite extends Sprite
{
  private Path  path;

  public PathSprite(int color, int stroke_width)
  {
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(color);
    paint.setStrokeWidth(stroke_width);
    
    path = new Path();
    
  }


  public void draw(Canvas canvas)
  {
    // Alpha from 0 to 1 becomes 0 to 255 on every draw; e.g. 0.5 gives 127.
    paint.setAlpha((int) (alpha * 255));
    if (visible)
      synchronized (this)
      {
        canvas.drawPath(path, paint);
      }
  }
  
  public void moveTo(int x,int y)
  {
    synchronized (this)
    {
      this.path.moveTo( x,  y);
    }
  }
  
  public void lineTo(int x,int y)
  {
    synchronized (this)
    {
      this.path.lineTo( x,  y);
    }
  }
  
  public void reset()
  {
    synchronized (this)
    {
      this.path.reset();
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
  
  public void setPath(Path path_)
  {
    synchronized (this)
    {
      // Copies the contents of path_ into the owned path, so later edits to path_ do not change
      // this sprite.
      this.path.set(path_);
    }
  }
  
  public Path getPath()
  {
    // Returns the internal Path itself, not a copy, so edits to it change what draw paints.
    return this.path;
  }
}
