/*
 * Groups child sprites so they are drawn, hidden and shown together, and can also render them into
 * an offscreen bitmap. draw paints the children straight onto the caller's canvas. updateSnapshot
 * redraws them into the snapshot bitmap, and drawWithMatrix then paints that bitmap with any
 * matrix, so it shows the children as they were at the last updateSnapshot call. The child list
 * and the snapshot are guarded by the instance lock in each method that walks or changes the list.
 */
package com.bradator.Sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * Sprite composed of several child sprites, with a cached bitmap snapshot
 * 
 */
public class MultySprite extends Sprite
{
    
    private ArrayList<Sprite> sprites;
    
    /**
     * Offscreen ARGB_8888 bitmap the size of the group; snapshotCanvas is the only thing that
     * draws into it.
     */
    Bitmap snapshot;
    Canvas snapshotCanvas;
    
    Matrix matrix = new Matrix();
    
    public MultySprite(int x,int y,int width,int height)
    {
        super();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        
        snapshot = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        snapshotCanvas = new Canvas(snapshot); 
        sprites = new ArrayList<Sprite>();
    }
    
    public void draw(Canvas canvas)
    {
      synchronized (this) {
        for (Sprite spr : sprites)
        { 
          spr.draw(canvas);
        }
      }
    }
    
    public void drawWithMatrix(Canvas canvas,Matrix matrix){
      canvas.drawBitmap(snapshot,matrix,paint);
    }
    
    public void updateSnapshot(){
      synchronized (this) {
        // Cleared first, so the snapshot shows only where the children are now.
        snapshot.eraseColor(0);
        // Saving and then restoring to this count stops the translation from piling up over
        // repeated calls.
        int count = snapshotCanvas.save();
        
        // Moves scene coordinates so the group's centre (x, y) lands at the bitmap's centre; e.g.
        // x=100, width=40 gives a shift of -80, so a child at x=100 is drawn at 20.
        snapshotCanvas.translate(-x+width/2f,-y+height/2f);
        
        for (Sprite spr : sprites)
        { 
          spr.draw(snapshotCanvas);
        }
        
        snapshotCanvas.restoreToCount(count);
      }
    }
        
    public void addSprite(Sprite spr) {
      synchronized (this) {
        sprites.add(spr);
        // A new child takes the group's current visibility, so a child added to a hidden group
        // stays hidden.
        spr.setVisible(visible);
      }
    }
    
    public void setVisible(boolean isVisible){
      super.setVisible(isVisible);
      synchronized (this) {
        for (Sprite spr : sprites)
        { 
          spr.setVisible(isVisible);
        }
      }
    }
    
    @Override
    public void release()
    {
      // Only hides the group and its children; their own release methods are not called here.
      setVisible(false);
    }

   
}
