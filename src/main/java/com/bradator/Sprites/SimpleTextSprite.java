/*
 * Draws one line of text, with an optional icon above it, placed around (x, y). The constructor
 * and each setter that changes text, font, size, position or gravity remeasure the width where
 * needed and call updatePath. updatePath caches the text origin textX/textY that draw uses. Height
 * is the text size, and the baseline sits height/DY below y. The icon is drawn with the same
 * paint, so it shares the text's alpha.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.bradator.Base.Font;
import com.bradator.Base.Texture;

/**
 * Simple movable text Sprite
 * 
 */
public class SimpleTextSprite extends Sprite
{
  public static final int GRAVITY_LEFT = -1;
  public static final int GRAVITY_CENTER = 0;
  public static final int GRAVITY_RIGHT = 1;

  /**
   * Divisor for how far the baseline drops below y; e.g. text size 26 puts the baseline 10 px
   * lower.
   */
  protected static final float DY = 2.6f;

  protected String           text      = "";
  protected float            textX, textY;
  protected float            iconX, iconY;

  protected Texture          mIcon;
  protected int              gravity   = GRAVITY_CENTER;

  protected Matrix           matrix    = new Matrix();
  
  //correct icon y position
  protected float            iconDY = 0;

  public SimpleTextSprite(Font font, String text_, int textSize, int textColor, int x, int y)
  {
    super();

    this.text = text_;

    if (font != null)
    {
      paint.setTypeface(font.typeface);
    }
    else
    {
      paint.setTypeface(null);
    }

    paint.setTextSize(textSize);
    paint.setColor(textColor);

    this.x = x;
    this.y = y;

    // The text size in pixels serves as the sprite height.
    this.height = textSize;

    // Null or empty text keeps the previous width, which is zero right after construction.
    if (text != null && text.length() != 0)
    {
      width = paint.measureText(text);
    }

    updatePath();
  }
  
  public void setShadow(int shadowSize, int shadowColor)
  {
    // One value sets both the blur radius and the offsets; e.g. 3 gives a 3-pixel blur moved 3 px
    // right and 3 px down.
    paint.setShadowLayer(shadowSize, shadowSize, shadowSize, shadowColor);
  }

  @Override
  public void draw(Canvas canvas)
  {
    // Alpha is applied on every frame, so setAlpha needs no other call.
    paint.setAlpha((int) (alpha * 255));  
    
    if (visible && mIcon != null)
    {      
      iconX = x - mIcon.width / 2;
      // The icon is centred on x, and its top sits two thirds of its height above y, plus iconDY;
      // e.g. an icon 30 px high with y=100 starts at 80.
      iconY = y - mIcon.height/1.5f + iconDY;

      matrix.reset();
      matrix.postTranslate(iconX, iconY);
      
      canvas.drawBitmap(mIcon.bitmap, this.matrix, this.paint);
      
    }

    if (visible && text != null && text.length() != 0)
    {
      canvas.drawText(text, textX, textY, this.paint);
    }
  }

  public void setFont(Font font)
  {
    if (font != null)
    {
      paint.setTypeface(font.typeface);
    }
    else
    {
      paint.setTypeface(null);
    }

    if (text != null && text.length() != 0)
    {
      width = paint.measureText(text);
    }

    updatePath();
  }

  public void setTextSize(int textSize)
  {
    paint.setTextSize(textSize);

    this.height = textSize;

    if (text != null && text.length() != 0)
    {
      width = paint.measureText(text);
    }

    updatePath();
  }

  public void setTextColor(int color)
  {
    // The colour does not affect the measurements, so the origin is not recomputed; draw overrides
    // the colour's own alpha with the alpha field.
    paint.setColor(color);
  }

  public void setText(String text_)
  {
    this.text = text_;

    if (text != null && text.length() != 0)
    {
      width = paint.measureText(text);
    }

    updatePath();
  }

  public String getText()
  {
    return text;
  }

  /**
   * Recomputes the text drawing origin from position, size and gravity
   */
  private void updatePath()
  {
    // Null or empty text, or a gravity other than the three constants, leaves the previous origin
    // in place.
    if (text != null && text.length() != 0)
    {
      switch (gravity)
      {
      case GRAVITY_CENTER:
        // Text starts half its width left of x, minus 2 px; e.g. x=100, width=60 gives 68.
        textX = x - width / 2 - 2;
        textY = y + height / DY;
        break;
      case GRAVITY_LEFT:
        textX = x + 2;
        textY = y + height / DY;
        break;
      case GRAVITY_RIGHT:
        // Text ends 2 px left of x; e.g. x=100, width=60 starts it at 38.
        textX = x - width - 2;
        textY = y + height / DY;
        break;
      }
    }
  }

  public void setGravity(int gr)
  {
    this.gravity = gr;
    updatePath();
  }

  /**
   * Sets new X the top-left corner coordinate system ( not relative position )
   */
  public void setX(int x)
  {
    super.setX(x);
    // The cached origin has to follow the new position, or the text would be drawn at the old
    // spot.
    updatePath();
  }

  /**
   * Sets new Y relative the top-left corner coordinate system ( not relative position )
   */
  public void setY(int y)
  {
    super.setY(y);
    updatePath();
  }

  /**
   * Sets new XY the relative top-left corner coordinate system ( not relative position )
   */
  public void setXY(float x, float y)
  {
    super.setXY(x, y);
    updatePath();
  }

  /**
   * Sets new XY the relative top-left corner coordinate system ( not relative position )
   */
  public void setXY(int x, int y)
  {
    super.setXY(x, y);
    updatePath();
  }
  
  public void setIcon(Texture texture)
  {
    synchronized (this)
    {
      // The icon's size is not added to width or height.
      mIcon = texture;
    }
  }
  
  public void setIconDY(float dy)
  {
    iconDY = dy;
  }

}
