/*
 * Builds the shared scene for the book's pages: an abstract activity that loads textures, lets a
 * subclass add content through onCreateContent, and offers helpers that place sprites with
 * delayed, looping or touch-driven animations. OnAfterLoad creates the texture container and
 * settings before calling onCreateContent, since nearly every helper pulls textures from
 * container. Page identity flows through mCurrentPage, set by initNavigator and read by initText,
 * and the LAST_OPENED_PAGE setting, which initText writes and the back and parent-navigation paths
 * reset to 0. Touches go from OnTouchDown, OnTouchMove and OnTouchUp to the sprite first hit on
 * down, and a click fires only if the finger lifts inside it.
 */
package com.bradator.Book;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.bradator.Base.Animations.Anime;
import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Base.Animations.AnimeListener;
import com.bradator.Base.Animations.AnimeRotate;
import com.bradator.Base.Animations.AnimeScale;
import com.bradator.Base.Animations.AnimeTransition;
import com.bradator.Base.Backgrounds.ColorBackground;
import com.bradator.Base.Backgrounds.PictureBackground;
import com.bradator.Base.Backgrounds.RepeatTextureBackground;
import com.bradator.Base.BaseMenuActivity;
import com.bradator.Base.Font;
import com.bradator.Base.GameSettings;
import com.bradator.Base.RND;
import com.bradator.Base.SoundManager;
import com.bradator.Base.Task;
import com.bradator.Sprites.ButtonSprite;
import com.bradator.Sprites.HiddenSprite;
import com.bradator.Sprites.LineSprite;
import com.bradator.Sprites.SimpleSprite;
import com.bradator.Sprites.Sprite;
import com.bradator.Sprites.SteppingTextSprite;

public abstract class MenuPage extends BaseMenuActivity {
	public TextureContainer container;
	/**
	 * Page number stored by initNavigator; initText compares it with the saved LAST_OPENED_PAGE
	 * and writes it back, so initNavigator must run first for that check to see the right page.
	 */
	private int mCurrentPage;

	private Sensor mSensor;
	private SensorManager mSensorManager;

	/**
	 * Last sprite made by addTouchableContainer; the part made by addTouchablePart hides itself
	 * when dragged near this sprite's position.
	 */
	private SimpleSprite mTouchableContainer;
	private SimpleSprite mTouchablePart;
	
	protected SoundManager soundManager;
	protected GameSettings settings;
	/**
	 * Settings key holding the page whose text was last set up, or 0 after leaving through the
	 * back key or toward page 0.
	 */
	protected static final String LAST_OPENED_PAGE = "last_opened_page";
	
	/**
	 * Forwards accelerometer readings to onUpdateSensor while registered between onResume and
	 * onPause.
	 */
	private SensorEventListener sensorListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor arg0, int arg1) {
		}

		public void onSensorChanged(SensorEvent events) {
			// Readings with fewer than three values are dropped; the first two go out in swapped
			// order, values[1] as x and values[0] as y.
			if (events.values.length >= 3) {
				onUpdateSensor(events.values[1], events.values[0],
						events.values[2]);
			}
		}
	};
	
	@Override
	public void OnAfterLoad() {
		super.OnAfterLoad();
		// Container and settings must exist before onCreateContent, because the content helpers
		// read textures from container and initText reads and writes settings.
		container = new TextureContainer();
		container.initialize(this);
		settings = new GameSettings(this);
		onCreateContent();
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}
	
	/**
	 * Subclasses call this to get sound at all; until then soundManager stays null and every sound
	 * call in this class is skipped by its null check.
	 */
	protected void initSoundManager(float textVolume, float soundVolume, float musicVolume) {
		soundManager = new SoundManager();
		soundManager.initialize(this, textVolume, soundVolume, musicVolume);
	}
	
	public abstract void onCreateContent();

	public void pause() {
	}

	public void resume() {
	}
	
	public void startScreenScaling(float x, float y) {
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops sensor delivery and pauses sound while the page is hidden; onResume re-registers
		// at game rate and resumes them.
		mSensorManager.unregisterListener(sensorListener);
		if (soundManager != null) soundManager.pause();
		pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(sensorListener, mSensor,
				SensorManager.SENSOR_DELAY_GAME);
		if (soundManager != null) soundManager.resume();
		resume();
	}

	public void onUpdateSensor(float x, float y, float z) {
	}

	public void setBackgroundColor(int color) {
		setBackground(new ColorBackground(color));
	}

	public void setBackgroundTexture(String textureName) {
		// The texture is tiled over the whole scene size rather than the view size.
		setBackground(new RepeatTextureBackground(container.get(textureName),
				mSceneWidth, mSceneHeight));
	}
	
	public void setBackgroundPicture(String textureName) {
		setBackground(new PictureBackground(container.get(textureName), new Rect(0, 0, mSceneWidth, mSceneHeight)));
	}

	/**
	 * The sprite is built now so the caller gets it at once, but it is only added to the scene
	 * from a Task given the delay.
	 */
	public Sprite addSprite(long delay, String fileName, final int x,
			final int y) {
		final Sprite sprite = new SimpleSprite(container.get(fileName), x, y);
		addTask(new Task(delay) {
			@Override
			public void run() {
				addSprite(sprite);
			}
		});
		return sprite;
	}

	/**
	 * Moves a sprite from (x1, y1) to (x2, y2); AnimeTransition takes the offsets, so from (100,
	 * 50) to (300, 50) passes 200 and 0. The sprite is added hidden and shown only when the
	 * animation starts.
	 */
	public Sprite addSpriteMoving(long delay, String fileName, final int x1, final int y1, final int x2, final int y2, final int duration) {
	    final Sprite sprite = new SimpleSprite(container.get(fileName), x1, y1);
	    sprite.setVisible(false);
		addTask(new Task(delay) {
			@Override
			public void run() {
				AnimeTransition anime = new AnimeTransition(sprite, x2 - x1, y2 - y1, duration);
				anime.setAnimeListener(new AnimeListener() {
					@Override
					public void onAnimeStart() {
						sprite.setVisible(true);
					}
					@Override
					public void onAnimeFinish() {
					}					
				});
				addSprite(sprite);
				addAnime(anime);				
			}
		});
		return sprite;
	}
	
	/**
	 * Same delayed, hidden-until-start pattern, scaling both axes from scale1 to scale2 with the
	 * position fixed at (x1, y1).
	 */
	public Sprite addSpriteScaling(long delay, String fileName, final int x1, final int y1, final float scale1, final float scale2, final int duration) {
		final Sprite sprite = new SimpleSprite(container.get(fileName), x1, y1);
	    sprite.setVisible(false);
		addTask(new Task(delay) {
			@Override
			public void run() {
				AnimeScale anime = new AnimeScale(sprite, scale1, scale2, scale1, scale2, duration);
	        	anime.setAnimeListener(new AnimeListener() {
					@Override
					public void onAnimeStart() {
						sprite.setVisible(true);
					}
					@Override
					public void onAnimeFinish() {
					}					
				});
				addSprite(sprite);
				addAnime(anime);				
			}
		});
	    return sprite;
	}
	
	/**
	 * Same delayed, hidden-until-start pattern, fading the alpha from a1 to a2.
	 */
	public Sprite addSpriteAlpha(long delay, String fileName, final int x1, final int y1, final float a1, final float a2, final int duration) {
		final Sprite sprite = new SimpleSprite(container.get(fileName), x1, y1);
	    sprite.setVisible(false);
		addTask(new Task(delay) {
			@Override
			public void run() {
				AnimeAlpha anime = new AnimeAlpha(sprite, a1, a2, duration);
	        	anime.setAnimeListener(new AnimeListener() {
					@Override
					public void onAnimeStart() {
						sprite.setVisible(true);
					}
					@Override
					public void onAnimeFinish() {
					}					
				});
				addSprite(sprite);
				addAnime(anime);				
			}
		});
	    return sprite;
	}
	
	/**
	 * Here x1 and y1 fill the AnimeTransition slots that addSpriteMoving fills with x2 - x1 and y2
	 * - y1, so they act as offsets from wherever the sprite is.
	 */
	public void postSpriteMoving(long delay, final Sprite sprite, final int x1, final int y1, final int duration) {
		addTask(new Task(delay) {
			@Override
			public void run() {
				AnimeTransition anime = new AnimeTransition(sprite, x1, y1, duration);
				addAnime(anime);				
			}
		});
	}
	
	public void postSpriteScaling(long delay, final Sprite sprite, final float scale1, final int duration) {
		addTask(new Task(delay) {
			@Override
			public void run() {
				// The start scale is read when the task runs, not when this is called, so an
				// earlier scaling that finished meanwhile sets the starting point.
				AnimeScale anime = new AnimeScale(sprite, sprite.scaleX, scale1, sprite.scaleY, scale1, duration);
				addAnime(anime);				
			}
		});
	}
	
	/**
	 * Fills a 40-unit grid that starts 100 left of the scene and a full scene height above it, so
	 * every drop begins off screen; with an 800 by 480 scene that is 23 columns by 12 rows, 276
	 * drops.
	 */
	public void addRain() {
		Sprite sprite;
		for (int i=-100; i<mSceneWidth; i=i+40) {
			for (int j=-mSceneHeight; j<0; j=j+40) {
				sprite = new LineSprite(0xff0000ff, 2, 0, 0, 3, 8);

				sprite.x = i + RND.getRandomBetweenIncluded(0, 10);
				sprite.y = j + RND.getRandomBetweenIncluded(0, 10);
				// Each drop moves 100 right and |j| + 600 down in about twice that distance plus
				// up to 50, so all fall at roughly the same speed; j = -400 gives 1000 down over
				// 2000 to 2050.
				AnimeTransition anime = new AnimeTransition(sprite, 100, Math.abs(j) + 600, RND.getRandomBetweenIncluded(0, 50) + (Math.abs(j) + 600) * 2);
	            anime.setRepeatCount(Anime.INFINITE);
	            anime.setRepeatMode(Anime.RESTART);
	            
	            addAnime(anime);
	            addSprite(sprite);
			}
		}
	}
	
	public void addSnow() {
		Sprite sprite;
		for (int i=-100; i<mSceneWidth; i=i+40) {
			for (int j=-mSceneHeight; j<0; j=j+40) {
				// Same grid as addRain with a vertical jitter of -20 to 20, so the flakes start
				// less evenly spaced than rain.
				sprite = new SimpleSprite(container.get("effects/snow.png"), i + RND.getRandomBetweenIncluded(0, 10), j + RND.getRandomBetweenIncluded(-20, 20));
				
				// Duration is fourteen times the fall distance plus up to 1000, about seven times
				// slower than rain over the same path.
				AnimeTransition anime = new AnimeTransition(sprite, 100, Math.abs(j) + 600, RND.getRandomBetweenIncluded(0, 1000) + (Math.abs(j) + 600) * 14);
		        anime.setRepeatCount(Anime.INFINITE);
		        anime.setRepeatMode(Anime.RESTART);
		        
		        addAnime(anime);
		        addSprite(sprite);
			}
		}
	}
	
	/**
	 * Returning true consumes the back key; a subclass can override and return false to let
	 * onKeyDown pass the key to the default handling.
	 */
	public boolean onBackKey() {
		settings.putInt(LAST_OPENED_PAGE, 0);
		finish();
		// Zero resources mean the page closes with no transition animation.
		overridePendingTransition(0, 0);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && onBackKey()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		container.release();
		if (soundManager != null) soundManager.release();
	}
	
	/**
	 * Adds a drawer with a page gallery driven by an outside listener; the handle is looked up in
	 * the whole activity while the drawer and gallery are looked up in the inflated view.
	 */
	public void initNavagator(int navigatorLayoutId, int galleryId, int slidingDrawerId, int handleId, 
	   	   	   	   	   	  final int navigatorGalleryViewClosed, final int navigatorGalleryViewOpened,
	   	   	   	   	   	  final NavigatorListener listener) {

	   	   FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(navigatorLayoutId, null);
	   	   FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	   	   			FrameLayout.LayoutParams.FILL_PARENT, 
	   	   			FrameLayout.LayoutParams.FILL_PARENT);
	   	   addContentView(view, params);
	   	   
	   	   final ImageView handle = (ImageView) findViewById(handleId);
	   	   final SlidingDrawer slider = (SlidingDrawer) view.findViewById(slidingDrawerId);
	   	   final Gallery gallery = (Gallery) view.findViewById(galleryId);

	   	   // On close, the gallery snaps back to the current page, so scrolling without choosing
	   	   // leaves no trace.
	   	   slider.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
	   		   public void onDrawerClosed() {
	   			   handle.setImageResource(navigatorGalleryViewClosed);
	   			   gallery.setSelection(listener.getCurrentPageNumber());
	   		   }
	   	   });
	   	   slider.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
	   		   public void onDrawerOpened() {
	   			   handle.setImageResource(navigatorGalleryViewOpened);
	   		   }        
	   	   });
	   	   
	   	   gallery.setSpacing(20);
	   	   gallery.setAnimationDuration(2000);
	   	   gallery.setAdapter(new NavigatorAdapter(listener));
	   	   gallery.setSelection(listener.getCurrentPageNumber());
	   	   // A tap hands the gallery position to the listener as the page number, then closes the
	   	   // drawer.
	   	   gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	   		   public void onItemClick(AdapterView<?> arg0, View arg1, int which,
	   				   long arg3) {
	   			   listener.onSelectPage(which);
	   			   slider.animateClose();
	   		   }
	   	   });
	}
	
	/**
	 * Builds the same drawer as initNavagator with its own listener; pageIcons and pageClasses are
	 * indexed by page number and need at least pagesCount entries.
	 */
	public void initNavigator(int navigatorLayoutId, int galleryId, int slidingDrawerId, int handleId, 
		   	   	   	  final int navigatorGalleryViewClosed, final int navigatorGalleryViewOpened,
		   	   	   	  final int pagesCount, final int currentPage, final int pageIcons[], final Class<?>[] pageClasses,
		   	   	   	  final int pageTransitionEnterToParent, final int pageTransitionExitToParent,
		   	   	   	  final int pageTransitionEnterToChild, final int pageTransitionExitToChild) {
		
		// Stored before the UI work is posted, so initText called right after sees this page
		// number even if the drawer is not yet built.
		mCurrentPage = currentPage;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

			   	NavigatorListener listener = new NavigatorListener() {					
		   	   		@Override
		   	   		public int getPageIconId(int which) {
		   	   			return pageIcons[which];
		   	   		}		   	   		
		   	   		@Override
		   	   		public void onSelectPage(int pageNumber) {
		   	   			// Page 0 is treated as the parent: the saved page is reset and this page
		   	   			// simply finishes with the parent transition.
		   	   			if (pageNumber == 0) {
		   	   				settings.putInt(LAST_OPENED_PAGE, 0);
		   	   				finish();
		   	   				overridePendingTransition(pageTransitionEnterToParent, pageTransitionExitToParent);
		   	   			} else if (pageNumber<currentPage) {
	   		   	        	Intent intent = new Intent(MenuPage.this, pageClasses[pageNumber]);
	   		    	    	startActivity(intent);
	   		    	    	overridePendingTransition(pageTransitionEnterToParent, pageTransitionExitToParent);
	   		   	        	finish();   		   	        	
	   		   			} else if (pageNumber>currentPage) {
	   		   	        	Intent intent = new Intent(MenuPage.this, pageClasses[pageNumber]);
	   		    	    	startActivity(intent);
	   		    	    	overridePendingTransition(pageTransitionEnterToChild, pageTransitionExitToChild);
	   		   	        	finish();  	
	   		   			}
		   	   		}		   	   		
		   	   		@Override
		   	   		public int getCurrentPageNumber() {
		   	   			return currentPage;
		   	   		}		   	   		
		   	   		@Override
		   	   		public int getCount() {
		   	   			return pagesCount;
		   	   		}
		   	   	};

		   	    FrameLayout view = (FrameLayout) LayoutInflater.from(MenuPage.this).inflate(navigatorLayoutId, null);
		   	    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
		   	    			FrameLayout.LayoutParams.FILL_PARENT, 
		   	    			FrameLayout.LayoutParams.FILL_PARENT);
		   	    addContentView(view, params);
		   	   
		   	    final ImageView handle = (ImageView) findViewById(handleId);
		   	    final SlidingDrawer slider = (SlidingDrawer) view.findViewById(slidingDrawerId);
		   	    final Gallery gallery = (Gallery) view.findViewById(galleryId);

		   	    slider.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
		   		    public void onDrawerClosed() {
		   			    handle.setImageResource(navigatorGalleryViewClosed);
		   			    gallery.setSelection(listener.getCurrentPageNumber());
		   		    }
		   	    });
		   	    slider.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
		   		    public void onDrawerOpened() {
		   			    handle.setImageResource(navigatorGalleryViewOpened);
		   		    }        
		   	    });
		   	   
		   	    gallery.setSpacing(20);
		   	    gallery.setAnimationDuration(2000);
		   	    gallery.setAdapter(new NavigatorAdapter(listener));
		   	    gallery.setSelection(listener.getCurrentPageNumber());
		   	    gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		   		    public void onItemClick(AdapterView<?> arg0, View arg1, int which,
		   				    long arg3) {
		   			    listener.onSelectPage(which);
		   			    slider.animateClose();
		   		    }
		   	    });
			}
		});
	}
	
	/**
	 * Shows one icon per page; items and ids are just the positions.
	 */
	private class NavigatorAdapter extends BaseAdapter {
		private NavigatorListener listener;
		public NavigatorAdapter(NavigatorListener listener) {
			this.listener = listener;
		}
		
		public int getCount() {
			return listener.getCount();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup arg2) {
			NavigatorViewHolder holder;
			// A recycled view keeps its holder in the tag, so only a new view gets an ImageView
			// and layout params.
			if (convertView == null) {
				convertView = new ImageView(MenuPage.this);
				convertView.setLayoutParams(new Gallery.LayoutParams(
						Gallery.LayoutParams.WRAP_CONTENT,
						Gallery.LayoutParams.WRAP_CONTENT));

				holder = new NavigatorViewHolder();
				holder.image = (ImageView) convertView;

				convertView.setTag(holder);
			} else {
				holder = (NavigatorViewHolder) convertView.getTag();
			}
			holder.image.setImageResource(listener.getPageIconId(position));
			return convertView;
		}
	}
	class NavigatorViewHolder {
		public ImageView image;
	}

	/**
	 * Makes a draggable sprite: it grows to 1.1 while held and its position follows the finger,
	 * clamped to the given box; with min_x 100 and max_x 300 a finger at 350 leaves x at 300.
	 */
	public Sprite addTouchable(String picture, int x, int y, final int min_x,
		    final int max_x, final int min_y, final int max_y) {
	   Sprite sprite = new SimpleSprite(container.get(picture), x, y) {
	        @Override
	        public void onTouchDown(float x, float y) {
	        	scaleX = 1.1f;
	        	scaleY = 1.1f;
	        }

	        @Override
	        public void onTouchMove(float x, float y) {
	        	this.x = Math.min(Math.max(x, min_x), max_x);
		        this.y = Math.min(Math.max(y, min_y), max_y);
	        }

	        @Override
	        public void onTouchUp(float x, float y) {
	        	scaleX = 1.0f;
	        	scaleY = 1.0f;
	        }
	    };
	    addTouchArea(sprite);
	    addSprite(sprite);
	    return sprite;
	}
	
	/**
	 * Same draggable behaviour, but the sprite is kept in mTouchableContainer for
	 * addTouchablePart; a second call replaces the kept reference.
	 */
	public Sprite addTouchableContainer(String picture, int x, int y, final int min_x,
		    final int max_x, final int min_y, final int max_y) {
	   
	   mTouchableContainer = new SimpleSprite(container.get(picture), x, y) {
	        @Override
	        public void onTouchDown(float x, float y) {
	        	scaleX = 1.1f;
	        	scaleY = 1.1f;
	        }

	        @Override
	        public void onTouchMove(float x, float y) {
	        	this.x = Math.min(Math.max(x, min_x), max_x);
		        this.y = Math.min(Math.max(y, min_y), max_y);
	        }

	        @Override
	        public void onTouchUp(float x, float y) {
	        	scaleX = 1.0f;
	        	scaleY = 1.0f;
	        }
	    };
	    addTouchArea(mTouchableContainer);
	    addSprite(mTouchableContainer);
	    return mTouchableContainer;
	}
	
	public Sprite addTouchablePart(String picture, int x, int y, final int min_x,
		    final int max_x, final int min_y, final int max_y) {
	   
	   mTouchablePart = new SimpleSprite(container.get(picture), x, y) {
	        @Override
	        public void onTouchDown(float x, float y) {
	        	scaleX = 1.1f;
	        	scaleY = 1.1f;
	        }

	        @Override
	        public void onTouchMove(float x, float y) {
	        	this.x = Math.min(Math.max(x, min_x), max_x);
		        this.y = Math.min(Math.max(y, min_y), max_y);
		        
	        	// The test uses the finger position, not the clamped one: with the container at
	        	// (400, 200) a finger at (430, 180) is within 40 on both axes and hides the part,
	        	// after which OnTouchDown no longer picks it.
	        	if (mTouchableContainer != null && Math.abs(mTouchableContainer.x - x) < 40 && Math.abs(mTouchableContainer.y - y) < 40) {
		        	setVisible(false);
		        }
	        }

	        @Override
	        public void onTouchUp(float x, float y) {
	        	scaleX = 1.0f;
	        	scaleY = 1.0f;
	        }
	    };
	    addTouchArea(mTouchablePart);
	    addSprite(mTouchablePart);
	    return mTouchablePart;
	}
	
	public Sprite addStatic(String picture, int x, int y) {
	    Sprite sprite = new SimpleSprite(container.get(picture), x, y);
	    addSprite(sprite);
	    return sprite;
	}
	
	/**
	 * A duration of 0 picks a random one from 300 to 500; the sprite then bounces between y and y
	 * - y1, slowing near each end.
	 */
	public Sprite addJumping(String picture, int x, int y, int y1, int duration) {
	    Sprite sprite = new SimpleSprite(container.get(picture), x, y);
	    addSprite(sprite);
	    if (duration == 0) {
	        duration = RND.getRandomBetweenIncluded(300, 500);
	    }
	    AnimeTransition anime = new AnimeTransition(sprite, 0, -y1, duration);
	    anime.setInterpolator(Anime.DECELERATE);
	    anime.setRepeatCount(Anime.INFINITE);
	    anime.setRepeatMode(Anime.REVERSE);
	    addAnime(anime);
	    return sprite;
	}
	
	/**
	 * REVERSE swings the sprite back and forth between the two angles around the pivot (px, py).
	 */
	public Sprite addRotatingReverse(String picture, int x, int y, int startAngle, int endAngle, float px, float py, int duration) {
	    Sprite sprite = new SimpleSprite(container.get(picture), x, y);
	    addSprite(sprite);
	    AnimeRotate anime = new AnimeRotate(sprite, startAngle, endAngle, px, py, duration);
	    anime.setRepeatCount(Anime.INFINITE);
	    anime.setRepeatMode(Anime.REVERSE);
	    addAnime(anime);
	    return sprite;
	}
	
	/**
	 * RESTART jumps back to startAngle at the end of each turn instead of swinging back.
	 */
	public Sprite addRotatingRestart(String picture, int x, int y, int startAngle, int endAngle, float px, float py, int duration) {
	    Sprite sprite = new SimpleSprite(container.get(picture), x, y);
	    addSprite(sprite);
	    AnimeRotate anime = new AnimeRotate(sprite, startAngle, endAngle, px, py, duration);
	    anime.setRepeatCount(Anime.INFINITE);
	    anime.setRepeatMode(Anime.RESTART);
	    addAnime(anime);
	    return sprite;
	}
	
	/**
	 * Moves horizontally between min_x and max_x by flipping velocityX whenever x passes a bound.
	 */
	public void addCloud(String picture, int x, int y, final int velocity, int min_x, int max_x) {
	   final int leftX = min_x; 
	   final int rightX = max_x;
	   
	   Sprite spriteCloud = new SimpleSprite(container.get(picture), x, y){
	    	@Override
	    	public void onManageUpdate() {
	    		super.onManageUpdate();
	    		if  (this.x > rightX) {
	    			velocityX = -velocity;
	    		}
	    		if  (this.x < leftX) {
	    			velocityX = velocity;
	    		}
	    	}	   
	   };
	   // Only a velocity above zero gets a speed and is registered with addModified; otherwise the
	   // cloud is added as a plain sprite.
	   if (velocity > 0) {
		   spriteCloud.velocityX = velocity;
		   addModified(spriteCloud);
	   }
	   addSprite(spriteCloud);
	}
	
	/**
	 * A null targetPage makes the button act as a way back: it resets the saved page and finishes;
	 * otherwise it opens targetPage and finishes.
	 */
	public void initNextPrevButton(String normalImage, String downImage, int x, int y, final int animNextEnter, final int animNextExit, 
			final Class<?> targetPage) {
	    ButtonSprite button = new ButtonSprite(container.get(normalImage), container.get(downImage), x, y){
	    	@Override
	    	public void onClick() {
	    		if (targetPage != null) {
		    	    Intent intent = new Intent(MenuPage.this, targetPage);
		    	    startActivity(intent);
		    	    overridePendingTransition(animNextEnter, animNextExit);
		            finish();
	    		} else {
					settings.putInt(LAST_OPENED_PAGE, 0);
					finish();
					overridePendingTransition(animNextEnter, animNextExit);	
	    		}
	    	}	   
	    };
	    addTouchArea(button);
	    addSprite(button);
	}

	/**
	 * Places a picture button, a letter picture and stepping text; tapping the picture toggles a
	 * zoom that scales it by zoomScale and moves the letter and text with it. With playSound the
	 * text is revealed with narration, otherwise a play and pause button controls it.
	 */
	public void initText(String fontPath, String letterPicture, int letterX, int letterY, String[] textLines, float textSize, int textColor, 
			int textX, int textY, float textOffsetOddX, float textOffsetOddY,
			boolean playSound, final int playSoundDelay, final int textSoundId, final int textDelay,
			String playButtonPicture, String pauseButtonPicture, int playButtonX, int playButtonY, final String buttonPicture, 
			int posX, int posY, final int zoomPoint, final float zoomScale) {
		
		Font font = new Font(this, fontPath);
		
		if (soundManager != null) soundManager.prepareText(textSoundId);
		
		if (playSound) {
			final SimpleSprite letter = new SimpleSprite(container.get(letterPicture), letterX, letterY);
			letter.setVisible(false);
			
			final SteppingTextSprite stepping = new SteppingTextSprite(font, textLines, textSize, textColor, textX, textY, textOffsetOddX, textOffsetOddY);
	
			SimpleSprite button = new SimpleSprite(container.get(buttonPicture), posX, posY){
				@Override
				public void onClick() {
					// The exact comparisons make the tap a toggle between scale 1 and zoomScale;
					// any other scale leaves the tap doing nothing.
					if (scaleX == 1.0f) {
						scaleX = zoomScale;
						scaleY = zoomScale;
						// shift the zoomed picture by a sixth of its size toward the chosen side
						float velX = 0;
						float velY = 0;
						// zoomPoint picks the shift direction; values outside 1, 2 and 5 to 8
						// leave both shifts at 0. With width 300, zoomPoint 6 gives velX 50 and
						// velY -50.
						switch (zoomPoint) {
							case 1:
					        	velX = -width / 6.0f;
					        	velY = 0;
								break;
							case 2:
					        	velX = width / 6.0f;
					        	velY = 0;
								break;
							case 5:
					        	velX = -width / 6.0f;
					        	velY = -height / 6.0f;
								break;
							case 6:
					        	velX = width / 6.0f;
					        	velY = -height / 6.0f;
								break;
							case 7:
					        	velX = -width / 6.0f;
					        	velY = height / 6.0f;
								break;
							case 8:
					        	velX = width / 6.0f;
					        	velY = height / 6.0f;
								break;
						}
		            	setXY(posX + velX, posY + velY);
		            	// Letter and text positions are scaled around the picture's base point:
		            	// posX 400, letterX 300 and zoomScale 2 give 400 - 200 = 200 plus velX;
		            	// the letter gets an extra 5 down.
		            	letter.setXY(posX - (posX - letterX) * zoomScale + velX, posY - (posY - letterY) * zoomScale + velY + 5);
		            	stepping.setXY(posX - (posX - textX) * zoomScale + velX, posY - (posY - textY) * zoomScale + velY);
		            	stepping.zoom(zoomScale);
					} else if (scaleX == zoomScale) {
						scaleX = 1.0f;
						scaleY = 1.0f;
						setXY(posX, posY);
						letter.setXY(letterX, letterY);
		            	stepping.setXY(textX, textY);
		            	stepping.zoom(1.f);
					}
				}	   
			};
			addTouchArea(button);
			addSprite(button);
			
			addSprite(letter);
			addSprite(stepping);
	
			// Same saved page, other than page 1, means the text was already narrated here, so it
			// is shown at once with no sound; reaching page 0 or pressing back clears this.
			if (settings.getInt(LAST_OPENED_PAGE, 0) == mCurrentPage && mCurrentPage != 1) {
				letter.setVisible(true);
				stepping.startStep(textDelay);
			} else {
				addTask(new Task(playSoundDelay) {
					@Override
					public void run() {
						int duration = 0;
						// A positive narration length paces the text steps over the whole clip;
						// without sound or length the text steps at textDelay.
						if (soundManager != null) duration = soundManager.getTextDuration();
						if (duration > 0) {
							letter.setVisible(true);
							stepping.startStep(duration, stepping.length());
							if (soundManager != null) soundManager.playText();
						} else {
							letter.setVisible(true);
							stepping.startStep(textDelay);
						}
					}
				});
			}
		} else {
			// Hidden until the picture is zoomed; it toggles between pausing and resuming the
			// narration and shows the matching picture.
			final SimpleSprite playPauseButton = new SimpleSprite(container.get(playButtonPicture), playButtonX, playButtonY){
				@Override
				public void onClick() {
					if (soundManager != null) {
						if (soundManager.isPlayingText()) {
							updateTexture(container.get(playButtonPicture));
							soundManager.pauseText();
						} else {
							updateTexture(container.get(pauseButtonPicture));
							soundManager.resumeText();
						}
					}
				}	   
			};
			playPauseButton.setVisible(false); 
			if (soundManager != null) {
				// When narration ends the button goes back to the play picture, so the next tap
				// resumes.
				soundManager.setTextPlayerListener(new MediaPlayer.OnCompletionListener() {				
					@Override
					public void onCompletion(MediaPlayer mp) {
						playPauseButton.updateTexture(container.get(playButtonPicture));
					}
				});
			}
			
			final SimpleSprite letter = new SimpleSprite(container.get(letterPicture), letterX, letterY);
			final SteppingTextSprite stepping = new SteppingTextSprite(font, textLines, textSize, textColor, textX, textY, textOffsetOddX, textOffsetOddY);
	
			SimpleSprite button = new SimpleSprite(container.get(buttonPicture), posX, posY){
				@Override
				public void onClick() {
					if (scaleX == 1.0f) {
						playPauseButton.setVisible(true);
						scaleX = zoomScale;
						scaleY = zoomScale;
						// shift the zoomed picture by a sixth of its size toward the chosen side
						float velX = 0;
						float velY = 0;
						switch (zoomPoint) {
							case 1:
					        	velX = -width / 6.0f;
					        	velY = 0;
								break;
							case 2:
					        	velX = width / 6.0f;
					        	velY = 0;
								break;
							case 5:
					        	velX = -width / 6.0f;
					        	velY = -height / 6.0f;
								break;
							case 6:
					        	velX = width / 6.0f;
					        	velY = -height / 6.0f;
								break;
							case 7:
					        	velX = -width / 6.0f;
					        	velY = height / 6.0f;
								break;
							case 8:
					        	velX = width / 6.0f;
					        	velY = height / 6.0f;
								break;
						}
		            	setXY(posX + velX, posY + velY);
		            	letter.setXY(posX - (posX - letterX) * zoomScale + velX, posY - (posY - letterY) * zoomScale + velY + 5);
		            	stepping.setXY(posX - (posX - textX) * zoomScale + velX, posY - (posY - textY) * zoomScale + velY);
		            	stepping.zoom(zoomScale);
					} else if (scaleX == zoomScale) {
						playPauseButton.setVisible(false);
						scaleX = 1.0f;
						scaleY = 1.0f;
						setXY(posX, posY);
						letter.setXY(letterX, letterY);
		            	stepping.setXY(textX, textY);
		            	stepping.zoom(1.f);
					}
				}	   
			};
			addTouchArea(button);
			addSprite(button);
			
			addTouchArea(playPauseButton);
			addSprite(playPauseButton);
			
			addSprite(letter);
			addSprite(stepping);
			// In this branch the text starts stepping at once, without waiting for sound.
			stepping.startStep(textDelay);
		}
		// Written last, so the check above always sees the value saved by the previous page.
		settings.putInt(LAST_OPENED_PAGE, mCurrentPage);
	}
	
	/**
	 * An invisible touch area that plays resId when clicked.
	 */
	public void addSoundArea(int x, int y, int w, int h, final int resId) {
		HiddenSprite sprite = new HiddenSprite(x, y, w, h) {
			@Override
			public void onClick() {
				if (soundManager != null) soundManager.playSound(resId);
			}
		};
		addTouchArea(sprite);
		addSprite(sprite);
	}

	public void addSoundArea(Sprite touched, final int resId) {
		// The bounds are copied and truncated to ints now; the area does not follow later moves of
		// the touched sprite.
		HiddenSprite sprite = new HiddenSprite((int)touched.x, (int)touched.y, (int)touched.width, (int)touched.height) {
			@Override
			public void onClick() {
				if (soundManager != null) soundManager.playSound(resId);
			}
		};
		addTouchArea(sprite);
		addSprite(sprite);
	}
	
	public void startBgMusic(int resId) {
		// A resId of 0 means no music; otherwise it plays looped.
		if (soundManager != null && resId != 0) soundManager.playMusic(resId, true);
	}
	
	protected void addFlying(String picture, int x, int y, final int velocity) {
		Sprite spriteCloud = new SimpleSprite(container.get(picture), x, y){
	    	@Override
	    	public void onManageUpdate() {
	    		super.onManageUpdate();
	    		// Flies only rightward, wrapping to -width once fully past the right edge.
	    		if  (this.x > mSceneWidth + width) {
	    			this.x = -width;
	    		}
	    	}	   
	   	};
	   	spriteCloud.velocityX = velocity;
    	addModified(spriteCloud);
	   	addSprite(spriteCloud);
	   	
	   	// The turn time is velocity * 100, so a velocity of 5 spins once per 500 and faster fliers
	   	// spin more slowly.
	   	AnimeRotate anime = new AnimeRotate(spriteCloud, 0, 360, 0, 0, velocity * 100);
	    anime.setRepeatCount(Anime.INFINITE);
	    anime.setRepeatMode(Anime.RESTART);   	
	    addAnime(anime);
	}

	public void addFlying(String picture, int x, int y, final int velocity_x, final int velocity_y) {
	   	Sprite spriteCloud = new SimpleSprite(container.get(picture), x, y){
	    	@Override
	    	public void onManageUpdate() {
	    		super.onManageUpdate();
	    		// Bounces inside the scene; Math.abs fixes each new direction by the edge hit,
	    		// whatever the sign passed in.
	    		if  (this.x > mSceneWidth) {
	    			velocityX = -Math.abs(velocity_x);
	    		}
	    		if  (this.x < 0) {
	    			velocityX = Math.abs(velocity_x);
	    		}
	    		if  (this.y > mSceneHeight) {
	    			velocityY = -Math.abs(velocity_y);
	    		}
	    		if  (this.y < 0) {
	    			velocityY = Math.abs(velocity_y);
	    		}
	    	}	   
	   	};
	   	spriteCloud.velocityX = velocity_x;
	   	spriteCloud.velocityY = velocity_y;
    	addModified(spriteCloud);
	   	addSprite(spriteCloud);
	   	
	   	AnimeRotate anime = new AnimeRotate(spriteCloud, 0, 360, 0, 0, RND.getRandomBetweenIncluded(2000, 4000));
	    anime.setRepeatCount(Anime.INFINITE);
	    anime.setRepeatMode(Anime.RESTART);   	
	    addAnime(anime);
	}
	
	public Sprite addQuake(String picture, int x, int y, int dx, int dy) {
	    Sprite sprite = new SimpleSprite(container.get(picture), x, y);
	    addSprite(sprite);
	    // A short random period of 50 to 100 with REVERSE makes the sprite shake between its place
	    // and the given offset.
	    AnimeTransition anime = new AnimeTransition(sprite, dx, dy, RND.getRandomBetweenIncluded(50, 100));
	    anime.setRepeatMode(Anime.REVERSE);
	    anime.setRepeatCount(Anime.INFINITE);
	    addAnime(anime);
	    return sprite;
	}
	
	public Sprite addWind(String picture, int x, int y, int dest_x, int dest_y) {
		Sprite sprite = new SimpleSprite(container.get(picture), x, y);
	    addSprite(sprite);
	    // The destination goes in the offset slot and RESTART snaps the sprite back each cycle, so
	    // it keeps drifting one way.
	    AnimeTransition anime = new AnimeTransition(sprite, dest_x, dest_y, RND.getRandomBetweenIncluded(1000, 2000));
	    anime.setRepeatMode(Anime.RESTART);
	    anime.setRepeatCount(Anime.INFINITE);
	    addAnime(anime);
	    return sprite;
	}
	
	@Override
	public boolean OnTouchDown(MotionEvent e) {
		// Screen coordinates are divided by the scene scale to get scene coordinates, the same
		// space as sprite positions.
		float x = e.getX() / mScaleX;
		float y = e.getY() / mScaleY;

		// Sprite x and y are centres and the box grows with scale: x 200, width 100 and scale 1.1
		// span 145 to 255. The first visible match in touch-area order wins and becomes the
		// gesture's target.
		for (Sprite sprite : mTouchArea) {
			boolean x1 = sprite.x - sprite.width * sprite.scaleX / 2 <= x;
			boolean x2 = sprite.x + sprite.width * sprite.scaleX / 2 >= x;
			boolean y1 = sprite.y - sprite.height * sprite.scaleY / 2 <= y;
			boolean y2 = sprite.y + sprite.height * sprite.scaleY / 2 >= y;
			if (x1 && x2 && y1 && y2 && sprite.isVisible()) {
				mTouchedSprite = sprite;
				mTouchedSprite.onTouchDown(x, y);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean OnTouchMove(MotionEvent e) {
		// Moves go only to the sprite chosen on touch down; with none chosen the event is not
		// handled.
		if (mTouchedSprite != null) {
			float x = e.getX() / mScaleX;
			float y = e.getY() / mScaleY;

			mTouchedSprite.onTouchMove(x, y);
			return true;
		}
		return false;
	}

	@Override
	public boolean OnTouchUp(MotionEvent e) {
		if (mTouchedSprite != null) {
			float x = e.getX() / mScaleX;
			float y = e.getY() / mScaleY;

			// onTouchUp runs before the hit test, so a scale it restores shrinks the box tested; a
			// dragged sprite that followed the finger still counts as clicked.
			mTouchedSprite.onTouchUp(x, y);
			if (mTouchedSprite.x - mTouchedSprite.width
					* mTouchedSprite.scaleX / 2 <= x
					&& mTouchedSprite.x + mTouchedSprite.width
							* mTouchedSprite.scaleX / 2 >= x
					&& mTouchedSprite.y - mTouchedSprite.height
							* mTouchedSprite.scaleY / 2 <= y
					&& mTouchedSprite.y + mTouchedSprite.height
							* mTouchedSprite.scaleY / 2 >= y) {
				mTouchedSprite.onClick();
			}
			mTouchedSprite = null;
			return true;
		}
		return false;
	}
}
