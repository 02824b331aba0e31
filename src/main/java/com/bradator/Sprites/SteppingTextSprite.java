/*
 * Draws several lines of text and can reveal them one character at a time. lines holds the full
 * strings and text the part shown so far. startStep sets a step delay, and each draw call, once
 * that delay has passed, adds one character to the first unfinished line. When every line is
 * complete, draw clears the delay and calls onFinishStep. The reveal speed therefore also depends
 * on how often draw is called.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.os.SystemClock;

import com.bradator.Base.Font;

/**
 * Simple stepping movable text Sprite
 * 
 */
public class SteppingTextSprite extends Sprite
{
  /**
   * Same length as lines; each entry starts empty.
   */
  private String[]         text;
  private String[]         lines;
  float                    lineOffset = 0;
  float                    lineHeight = 0;

  long                     mLastTime;
  long                     mStepDelay;
  
  float textSize;

  /**
   * Scales the text size, the line height and the indent.
   */
  float zoom = 1;

  public SteppingTextSprite(Font font, String[] text, float textSize, int textColor, int x, int y,
      float lineOffset, float lineHeight)
  {
    super();
    this.lines = text;
    this.textSize = textSize;
    
    this.text = new String[text.length];
    int len = this.text.length;
    for(int i=0;i < len; i++){
      this.text[i] = "";
    }
    
    if (font != null)
    {
      paint.setTypeface(font.typeface);
    }
    else
    {
      paint.setTypeface(null);
    }
    
    paint.setTextSize(textSize);
    paint.setSubpixelText(true);
    paint.setColor(textColor);

    this.x = x;
    this.y = y;

    this.lineOffset = lineOffset;
    this.lineHeight = lineHeight;

  }

  public void draw(Canvas canvas)
  {
    // A delay of 0 means no reveal is in progress.
    if (mStepDelay > 0)
    {
      long curTime = SystemClock.uptimeMillis();
      long dt = curTime - mLastTime;
      // At most one character is added per draw call, so a 10 ms delay at 30 frames per second
      // still shows about 30 characters per second.
      if (dt >= mStepDelay)
      {
        boolean finish = true;
        int len = lines.length;
        for (int i = 0; i < len; i++)
        {
          String line = lines[i];
          if(line.length() != text[i].length())
          {
            finish = false;
            // Every earlier line is already full, so lines fill in order.
            text[i] = lines[i].substring(0, text[i].length() + 1);
            break;
          }
          
        }
        
        mLastTime = curTime;
        
        if (finish)
        {
          // Cleared before the callback, so later draws do no more stepping.
          mStepDelay = 0;
          onFinishStep();
        }
       
      }
    }

    if (visible)
    {
      int len = text.length;
      
      for (int i = 0; i < len; i++)
      {
        
        String line = text[i];
        
        // Lines after the first are indented by lineOffset and each is lineHeight lower, both
        // times zoom; e.g. lineHeight 20 and zoom 1.5 put the third line at y+60.
        canvas.drawText(line, x + (i> 0 ? lineOffset * zoom :  0), y + i* lineHeight * zoom, this.paint);
      }
    }
  }
    
    public void zoom(float zoom_){
      synchronized (this)
      {
        this.zoom = zoom_;
        // The base textSize is scaled each time, so repeated zooms do not compound.
        paint.setTextSize(textSize*zoom);
      }
    }

    /**
     * Subclass hook, called from draw on whatever thread is drawing.
     */
    public void onFinishStep()
    {

    }


    public void startStep(long delay)
    {
      synchronized (this)
      {
        // A zero delay shows all lines at once and leaves stepping off.
        if (delay == 0)
        {
          int len = lines.length;
          
          for (int i = 0; i < len; i++)
          {
            text[i] = lines[i];
          }
          return;
        }
        mLastTime = SystemClock.uptimeMillis();
        // The 5 ms reduction makes each step a little quicker than requested, down to 1 ms, as a
        // zero delay would stop stepping.
        mStepDelay = Math.max(delay - 5, 1);
      }
    }

    public void startStep(int c, int len)
    {
      synchronized (this)
      {
        // Zero for either value shows all the text at once, which also keeps the division below
        // from dividing by zero.
        if (c == 0 || len == 0)
        {
          int l = lines.length;
          
          for (int i = 0; i < l; i++)
          {
            text[i] = lines[i];
          }
          return;
        }
        mLastTime = SystemClock.uptimeMillis();
        // Spreads duration c over len characters minus 20 ms, e.g. 2000/50 gives 20 ms per step,
        // and at least 1 ms, as a zero delay would stop stepping.
        mStepDelay = Math.max(c / len - 20, 1);
      }
    }



    /**
     * Empties the shown text without changing the delay; if a reveal is running, it starts again
     * from the first character.
     */
    public void clear()
    {
      int len = text.length;
      
      for (int i = 0; i < len; i++)
      {
        text[i] = "";
      }
    }
    
    /**
     * Counts the characters of the full lines, not of the part revealed so far.
     */
    public int length()
    {
      int len = 0;
      
      int l = lines.length;
      
      for (int i = 0; i < l; i++)
      {
        len += lines[i].length();
      }
      
      return len;
    }

}
