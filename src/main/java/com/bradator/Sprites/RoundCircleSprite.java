/*
 * Draws COUNT child sprites in a ring around (x, y) by rotating the canvas PART degrees after each
 * child, and animates the ring apart and back together. Each child is created above the centre, so
 * its place on the ring comes only from the rotation in draw. explode and recreate move every
 * child to a start offset, queue a translation and an alpha animation for it on the engine, and
 * set the exploded flag. Children are made through onCreateSprite, which a subclass can override
 * to supply its own child.
 */
package com.bradator.Sprites;

import android.graphics.Canvas;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Base.Animations.AnimeListener;
import com.bradator.Base.Animations.AnimeTransition;
import com.bradator.Base.GameActivity;
import com.bradator.Base.Porter;

/**
 * Circle of sprites rotated around the center
 * 
 */
public class RoundCircleSprite extends Sprite
{
  private static final int COUNT = 8;
  /**
   * Degrees between neighbours; 8 × 45 = 360, so the ring closes.
   */
  private static final float PART = 45;
  
  /**
   * Length given to every animation that explode and recreate queue.
   */
  public static final int ANIME_DURATION = 200; 
  
  private Sprite[] sprites;
  
  private GameActivity engine;
  
  /**
   * Set to true by explode and to false by recreate; it starts as true.
   */
  public boolean exploded = true;

  public RoundCircleSprite(GameActivity engine, int x, int y,int width, int height)
  {
    this.engine = engine;

    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    
    sprites = new Sprite[COUNT];

    // The array is filled during construction, so draw, explode and recreate never meet a null
    // entry.
    for (int i = 0; i < COUNT; i++)
    {
      getSprite(i);
    }

  }


  public void draw(Canvas canvas)
  {
    int s = canvas.save();
    if (visible)
    {      
      
      // Horizontal scaling is compensated by shifting what it takes off x, keeping the circle
      // centred on x.
      canvas.translate(this.x - this.x * Porter.SCALE_X, 0);
      canvas.scale(Porter.SCALE_X, 1);

      for (Sprite spr : sprites)
      {
        spr.draw(canvas);
        // The rotation adds up, so child i is drawn at i × 45 degrees around (x, y);
        // restoreToCount below undoes all of it.
        canvas.rotate(PART, x, y);
      }
      
    }
    canvas.restoreToCount(s);
  }
  
  private Sprite getSprite(int index){
    if (sprites[index] == null)
    {
      sprites[index] = onCreateSprite();
    }
    
    return sprites[index]; 
  }
  
  public Sprite onCreateSprite(){
    // The child sits straight above the centre, height/2.5 up; e.g. height=100 gives y-40. With a
    // null texture it draws no bitmap, and draws its outline path only once a shader is set on its
    // paint.
    return new SimpleSprite(null, (int) x,(int) (y-height/2.5f));
  }
  
  
  public void explode()
  
  {
    for (final Sprite thisSprite : sprites)
    {
      // Flags the child's running animations through clearAnimation before new ones are queued for
      // it.
      thisSprite.clearAnimation();
      thisSprite.y = y-206;
      Anime trans = new AnimeTransition(thisSprite,0,-110,ANIME_DURATION);
      
      trans.setAnimeListener(new AnimeListener()
      {
        
        @Override
        public void onAnimeStart()
        {   
        }
        
        @Override
        public void onAnimeFinish()
        {
          // The child is hidden once its move ends, so exploded children stop drawing.
          thisSprite.setVisible(false);
        }
      });
      
      engine.addAnime(trans);
      
      Anime alpha = new AnimeAlpha(thisSprite,1,0.5f,ANIME_DURATION);
      engine.addAnime(alpha);
    }
    
    exploded = true;
  }
  
  public void recreate()

  {

    for (final Sprite thisSprite : sprites)

    {
      thisSprite.clearAnimation();
          
      thisSprite.y = y-316;
           
      Anime trans = new AnimeTransition(thisSprite,0,110,ANIME_DURATION);
      
      trans.setAnimeListener(new AnimeListener()
      {
        
        @Override
        public void onAnimeStart()
        {
          // The child is shown as its move starts, undoing the hiding done by explode.
          thisSprite.setVisible(true);
        }
        
        @Override
        public void onAnimeFinish()
        { 
                  
        }
      });
      
      engine.addAnime(trans);
      
      Anime alpha = new AnimeAlpha(thisSprite,0.5f,1,ANIME_DURATION);
      engine.addAnime(alpha);

    }
    
    exploded = false;

  }



  


}
