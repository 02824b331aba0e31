/*
 * Base for the sprites here. It holds position as a centre point, plus size, scale, rotation,
 * alpha, velocity and visibility, and a shared Paint that subclasses draw with. Subclasses must
 * implement draw, while drawWithMatrix, release and the touch and update hooks do nothing by
 * default. onClick passes the click to an optional listener. In this class only the two paint
 * setters take the instance lock.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bradator.interfaces.SpriteClickListener;

/**
 * Base sprite
 * 
 */
public abstract class Sprite implements Movable,Touchable,Clickable
{
    /**
     * Centre point that subclasses draw around; setPosition converts a top-left corner into it.
     */
    public float  x, y;
    
    public float z;
    
    public float  width;
    
    public float  height;
    
    /**
     * Antialiasing and bitmap filtering are on for every sprite; subclasses set style, colour and
     * the rest.
     */
    public Paint   paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
    
    public static final int SCALE_NONE      = 1;
    
    public static final int SCALE_FIT_X     = 2;
    
    public static final int SCALE_FIT_Y     = 3;
    
    public static final int SCALE_FIT_XY    = 4;
    
    /**
     * Picks which global factors SimpleSprite multiplies into its scale.
     */
    public int              scale_type = SCALE_NONE;
    
    public float              scaleX     = 1;
    
    public float              scaleY     = 1;
    
    public float                  angle      = 0;
    
    /**
     * Rotation pivot as a fraction of width and height; 0.5 means the centre.
     */
    public float                  rotateCenterX      = 0.5f;
    
    public float                  rotateCenterY      = 0.5f;
    
    /**
     * Opacity from 0 to 1; subclasses turn it into 0 to 255 when drawing.
     */
    public float alpha = 1;
    
    public float velocityX;
    
    public float velocityY;
    
    public float velocityZ;
    
    /**
     * Set by clearAnimation; nothing in this class clears it again.
     */
    public boolean     clearAnimation     = false;
    
    public boolean     visible     = true;
    
    public int state = 0;
    
    private int id;
    
    private SpriteClickListener clickListener;
    
    public void setId(int id){
      this.id = id;
    }
    
    public int getId(){
      return this.id;
    }
    
    
    public abstract void draw(Canvas canvas);
    
    public void drawWithMatrix(Canvas canvas,Matrix matrix){

    }
    
    public void clearAnimation(){
      // Only raises the flag; the sprite itself stops nothing.
      clearAnimation = true;
    }
    
    public void setMaskFilter(MaskFilter filter)
    {
      synchronized (this)
      {
        paint.setMaskFilter(filter);
      }
    }
    
    public void setShader(Shader shader)
    {
      synchronized (this)
      {
        paint.setShader(shader);
      }
    }
    
    public void onManageUpdate()
    {
      
    }
    
    public void onTouchDown(float x, float y)
    {
      
    }
    
    public void onTouchUp(float x, float y)
    {
      
    }
    
    public void onTouchMove(float x, float y)
    {
      
    }
    
    /**
     * With no listener set, a click does nothing.
     */
    public void onClick()
    {
      if (clickListener != null)
      {
        clickListener.onClick(this);
      }
    }
    
    public void setOnClickListener(SpriteClickListener listener){
      this.clickListener = listener;
    }
    
    public void setVisible(boolean isVisible){
      visible = isVisible;
    }

    public void setXY(int x, int y)
    {
      this.x = x;
      this.y = y;
    }

    public void setXY(float x, float y)
    {
      this.x = x;
      this.y = y;
    }

    public void setX(int x)
    {
      this.x = x;
    }

    public void setY(int y)
    {
      this.y = y;
    }

    public void setAlpha(float alpha)
    {
      this.alpha = alpha;
    }

    public boolean isVisible()
    {
      return visible;
    }
    
    Object tag;
    public void setTag(Object tag_){ tag = tag_; }
    public Object getTag(){ return tag; }
    
    public void release(){
      
    }
    
    public float[] getSceneCenterCoordinates(){
      // A new two-element array, x then y, on each call.
      return new float[]{x,y};
    }

    public float getWidthScaled()
    {
      // Size after the sprite's own scale; e.g. width 40 with scaleX 1.5 gives 60.
      return width*scaleX;
    }

    public float getHeightScaled()
    {
      return height*scaleY;
    }


    public float getRotation()
    {
      return angle;
    }


    public void setRotation(float degrees)
    {
      this.angle = degrees;
    }


    public void setPosition(float pX, float pY)
    {
      // Turns a top-left corner into the stored centre; e.g. corner (10, 20) with size 40 × 30
      // gives centre (30, 35).
      x = width/2 + pX;
      y = height/2 + pY;
    }
    
    public float getBaseWidth(){
      return width;
    }
    
    public float getBaseHeight(){
      return height;
    }
    
}
