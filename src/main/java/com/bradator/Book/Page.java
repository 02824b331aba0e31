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
import com.bradator.Base.Font;
import com.bradator.Base.GameActivity;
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

public abstract class Page extends GameActivity {
	protected static final String LAST_OPENED_PAGE = "last_opened_page";

	public TextureContainer container;
	protected SoundManager soundManager;
	protected GameSettings settings;
	private SensorManager mSensorManager;
	private Sensor mSensor;

	@Override
	public void OnAfterLoad() {
		super.OnAfterLoad();
		container = new TextureContainer();
		container.initialize(this);

		settings = new GameSettings(this);

		// The container and settings are created before content, because onCreateContent uses
		// both. The sound manager exists only if the subclass called initSoundManager, which is
		// why every use checks for null.
		onCreateContent();
		
		// The sensor is looked up here but registered only in onResume.
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	protected void initSoundManager(float volumePlay, float volumeAction,
			float volumeMusic) {
		soundManager = new SoundManager();
		soundManager.initialize(this, volumePlay, volumeAction, volumeMusic);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		mSensorManager.unregisterListener(sensorListener);

		if (soundManager != null) {
			soundManager.pause();
		}

		pause();
	}

	public void startScreenScaling(float xRatio, float yRatio) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Readings are delivered only between resume and pause.
		mSensorManager.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_GAME);

		if (soundManager != null) {
			soundManager.resume();
		}

		resume();
	}

	/**
	 * Back clears the saved page so the next launch does not treat any page as already read, then
	 * closes with no animation.
	 */
	public boolean onBackKey() {
		// При возврате сбрасываем последнюю открытую страницу.

		settings.putInt(LAST_OPENED_PAGE, 0);

		finish();
		overridePendingTransition(0, 0);

		return true;
	}

	/**
	 * Перехватываем нажатие кнопки НАЗАД, чтобы сохрянить настройку и закрыть
	 * страничку.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when onBackKey returns true; subclasses can return false to fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && onBackKey()) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public abstract void onCreateContent();

	/**
	 * Вызывается при приостановке страницы.
	 */
	public void pause() {

	}

	/**
	 * Вызывается при возобновлении страницы.
	 */
	public void resume() {

	}
	
	/**
	 * Вызывается при изменении показаний акселерометра.
	 * 
	 * @param xValue
	 *            - значение values[1] сенсора.
	 * @param yValue
	 *            - значение values[0] сенсора.
	 * @param zValue
	 *            - значение values[2] сенсора.
	 */
	public void onUpdateSensor(float xValue, float yValue, float zValue) {

	}
	
	/**
	 * Слушатель событий сенсора.
	 */
	private SensorEventListener sensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			// The first two readings are passed swapped, as documented on onUpdateSensor. Events
			// with fewer than three values are dropped.
			if (event.values.length >= 3)
				onUpdateSensor(event.values[1], event.values[0],
						event.values[2]);
		}

		public void onAccuracyChanged(Sensor sensor, int newAccuracy) {
		}
	};

	// ============================================
	// Функции для работы с фоном
	// ============================================

	/**
	 * Функция устанавливает цвет фона страницы. Изменения происходят сразу же,
	 * в ходе исполнени.
	 * 
	 * @param color
	 *            - Цвет фона.
	 */
	public void setBackgroundColor(int color) {
		setBackground(new ColorBackground(color));
	}

	/**
	 * Функция устанавливает текстуру фона страницы, повторяемую по всей
	 * сцене. Изменения происходят сразу же, в ходе исполнени.
	 * 
	 * @param texture
	 *            - Путь текстуре.
	 */
	public void setBackgroundTexture(String texture) {
		// Uses the scene size at call time, so call this after the scene is sized.
		setBackground(new RepeatTextureBackground(container.get(texture),
				mSceneWidth, mSceneHeight));
	}

	/**
	 * Функция устанавливает изображения фона страницы. Изменения происходят
	 * сразу же, в ходе исполнени.
	 * 
	 * @param path
	 *            - Путь к изображению.
	 */
	public void setBackgroundPicture(String path) {
		setBackground(new PictureBackground(container.get(path), new Rect(0, 0,
				mSceneWidth, mSceneHeight)));
	}

	// ============================================
	// Функции для работы с Добавлением объектов на сцену
	// ============================================

	/**
	 * Функция добавляет простой спрайт на сцену.
	 * 
	 * @param interval
	 *            Через какое время добавить спрайт (интервал).
	 * @param path
	 *            путь до изображения.
	 * @param x
	 *            Координаты, начальное положение.
	 * @param y
	 *            Координаты, начальное положение.
	 * @return
	 */
	public Sprite addSprite(long interval, final String path, final int x,
			final int y) {

		// The texture is loaded now; only adding the sprite to the scene waits for the interval.
		// The returned sprite is not on the scene until the task runs.
		final Sprite sprite = new SimpleSprite(container.get(path), x, y);
		this.addTask(new Task(interval) {
			@Override
			public void run() {
				addSprite(sprite);
			}
		});

		return sprite;
	}

	/**
	 * Функция добавляет движушийся спрайт на сцену.
	 * 
	 * @param interval
	 *            Через какое время начать движение (интервал).
	 * @param path
	 *            путь до изображения.
	 * @param fromX
	 *            Координаты, начальное положение.
	 * @param fromY
	 *            Координаты, начальное положение.
	 * @param toX
	 *            Координаты, положение куда двигаемся.
	 * @param toY
	 *            Координаты, положение куда двигаемся.
	 * @param duration
	 *            Длительность в милисикундах.
	 * @return
	 */
	public Sprite addSpriteMoving(long interval, final String path,
			final int fromX, final int fromY, final int toX, final int toY,
			final int duration) {

		final Sprite sprite = new SimpleSprite(container.get(path), fromX,
				fromY);
		// Hidden until the delayed animation starts, so it does not sit at its start point before
		// moving.
		sprite.setVisible(false);

		this.addTask(new Task(interval) {
			@Override
			public void run() {
				// The move is stored as an offset: from (10,20) to (110,20) gives dX=100, dY=0.
				AnimeTransition anime = new AnimeTransition(sprite, toX - fromX,
						toY - fromY, duration);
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
	 * Функция добавляет увеличивающийся\уменьшающийся спрайт на сцену.
	 * 
	 * @param interval
	 *            Через какое время начать изменение размеров (интервал).
	 * @param path
	 *            путь до изображения.
	 * @param x
	 *            Координаты, начальное положение.
	 * @param y
	 *            Координаты, начальное положение.
	 * @param scaleFrom
	 *            Изначальный размер.
	 * @param scaleTo
	 *            конечный размер.
	 * @param duration
	 *            Длительность в милисикундах.
	 * @return
	 */
	public Sprite addSpriteScaling(long interval, final String path,
			final int x, final int y, final float scaleFrom,
			final float scaleTo, final int duration) {

		final Sprite sprite = new SimpleSprite(container.get(path), x, y);
		sprite.setVisible(false);

		this.addTask(new Task(interval) {
			@Override
			public void run() {
				AnimeScale anime = new AnimeScale(sprite, scaleFrom, scaleTo,
						scaleFrom, scaleTo, duration);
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
	 * Функция добавляет спрайт на сцену, меняющий свою прозрачность.
	 * 
	 * @param interval
	 *            Через какое время начать анимацию (интервал).
	 * @param path
	 *            путь до изображения.
	 * @param x
	 *            Координаты, начальное положение.
	 * @param y
	 *            Координаты, начальное положение.
	 * @param alphaFrom
	 *            Изначальнай прозрачнось.
	 * @param alphaTo
	 *            конечная прозрачность.
	 * @param duration
	 *            Длительность в милисикундах.
	 * @return
	 */
	public Sprite addSpriteAlpha(long interval, final String path, final int x,
			final int y, final float alphaFrom, final float alphaTo,
			final int duration) {

		final Sprite sprite = new SimpleSprite(container.get(path), x, y);
		sprite.setVisible(false);

		this.addTask(new Task(interval) {
			@Override
			public void run() {
				AnimeAlpha anime = new AnimeAlpha(sprite, alphaFrom, alphaTo,
						duration);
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

	// ============================================
	// Функции для анимации существующих спрайтов
	// ============================================

	/**
	 * Функция двигает существующий спрайт.
	 * 
	 * @param interval
	 *            Через какое время начать движение (интервал).
	 * @param sprite
	 *            Спрайт.
	 * @param dX
	 *            Смещение по оси ОХ.
	 * @param dY
	 *            Смещение по оси ОУ.
	 * @param duration
	 *            Длительность в милисикундах.
	 */
	public void postSpriteMoving(long interval, final Sprite sprite,
			final int dX, final int dY, final int duration) {
		this.addTask(new Task(interval) {
			@Override
			public void run() {
				AnimeTransition anime = new AnimeTransition(sprite, dX, dY,
						duration);
				addAnime(anime);
			}
		});
	}

	/**
	 * Функция увеличивает\уменьшает существующий спрайт.
	 * 
	 * @param interval
	 *            Через какое время начать движение (интервал).
	 * @param sprite
	 *            Спрайт.
	 * @param scale
	 *            Размер.
	 * @param duration
	 *            Длительность в милисикундах.
	 */
	public void postSpriteScaling(long interval, final Sprite sprite,
			final float scale, final int duration) {
		this.addTask(new Task(interval) {
			@Override
			public void run() {
				// Scales from the sprite's current scale at run time, not at posting time, so
				// chained calls continue smoothly.
				AnimeScale anime = new AnimeScale(sprite, sprite.scaleX, scale,
						sprite.scaleY, scale, duration);
				addAnime(anime);
			}
		});
	}

	// ============================================
	// Функции для воспроизведения массовых эффектов
	// ============================================

	/**
	 * Функция добавляет на сцену эффект дождя.
	 * 
	 */
	public void addRain() {
		// Columns run from -100 in steps of 40, and rows fill a full scene height above the top.
		// With a height of 480 that is 12 rows per column, so drops arrive in a steady stream.
		for (int rain_x = -100; rain_x < mSceneWidth; rain_x += 40) {
			for (int rain_y = -mSceneHeight; rain_y < 0; rain_y += 40) {
				LineSprite drop = new LineSprite(0xFF0000FF, 2, 0, 0, 3, 8);
				drop.x = rain_x + RND.getRandomBetweenIncluded(0, 10);
				drop.y = rain_y + RND.getRandomBetweenIncluded(0, 10);

				// Each drop falls by its starting depth plus 600, at about 2 ms per unit with up
				// to 50 ms of jitter. A drop starting at -400 moves 1000 down over 2000 to 2050
				// ms. The fixed 100 adds a sideways slant.
				AnimeTransition trans = new AnimeTransition(drop, 100,
						Math.abs(rain_y) + 600, RND.getRandomBetweenIncluded(0,
								50) + (Math.abs(rain_y) + 600) * 2);
				trans.setRepeatCount(Anime.INFINITE);
				trans.setRepeatMode(Anime.RESTART);
				addAnime(trans);

				addSprite(drop);
			}
		}
	}

	/**
	 * Функция добавляет на сцену эффект снегопада
	 */
	public void addSnow() {

		for (int snow_x = -100; snow_x < mSceneWidth; snow_x += 40) {
			for (int snow_y = -mSceneHeight; snow_y < 0; snow_y += 40) {
				// Same grid as rain, but each flake falls 14 times slower, with up to one second
				// of jitter and a ±20 vertical offset so the rows don't line up.
				SimpleSprite snow = new SimpleSprite(
						container.get("effects/snow.png"), snow_x
								+ RND.getRandomBetweenIncluded(0, 10), snow_y
								+ RND.getRandomBetweenIncluded(-20, 20));

				AnimeTransition trans = new AnimeTransition(snow, 100,
						Math.abs(snow_y) + 600, RND.getRandomBetweenIncluded(0,
								1000) + (Math.abs(snow_y) + 600) * 14);
				trans.setRepeatCount(Anime.INFINITE);
				trans.setRepeatMode(Anime.RESTART);
				addAnime(trans);

				addSprite(snow);
			}
		}

	}

	/**
	 * Textures and sounds are released after the base teardown. The sound manager may not exist.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		container.release();
		if (soundManager != null) {
			soundManager.release();
		}
	}

	/**
	 * Same drawer and gallery setup as initNavigator, but with a caller-supplied listener and run
	 * on the calling thread.
	 */
	public void initNavagator(final int layout, final int galleryId,
			int drawerId, final int handleId, final int closeIcon,
			final int openIcon, final NavigatorListener listener) {
		FrameLayout dialogContent = (FrameLayout) LayoutInflater.from(this)
				.inflate(layout, null);
		FrameLayout.LayoutParams screen = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(dialogContent, screen);

		final ImageView handle = (ImageView) findViewById(handleId);

		final SlidingDrawer slider = (SlidingDrawer) dialogContent
				.findViewById(drawerId);

		final Gallery gallery = (Gallery) dialogContent
				.findViewById(galleryId);

		slider.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				handle.setImageResource(closeIcon);
				gallery.setSelection(listener.getCurrentPageNumber());
			}
		});

		slider.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				handle.setImageResource(openIcon);
			}
		});

		gallery.setSpacing(20);
		gallery.setAnimationDuration(2000);
		gallery.setAdapter(new NavigatorAdapter(listener));

		gallery.setSelection(listener.getCurrentPageNumber());

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				listener.onSelectPage(position);
				slider.animateClose();
			}
		});
	}

	private int mCurrentPage;
	
	/**
	 * Функция создает листалку страниц; выбор текущей страницы игнорируется.
	 * @param layout - файл с разметкой.
	 * @param galleryId - id из разметки для галереи.
	 * @param drawerId - id из разметки для skidingDrawer.
	 * @param handleId -id из разметки для иконки ручки.
	 * @param closeIcon -id ресурса для иконки закрытой ручки.
	 * @param openIcon - id ресурса для иконки открытой ручки.
	 * @param pageCount - количество страниц
	 * @param currentPage - номер текущей страницы
	 * @param icons - массив с id ресурсов иконок.
	 * @param links - массив ссылок на страницы.
	 * @param back_enter - id анимации для движения назад.
	 * @param back_exit - id анимации для движения назад.
	 * @param next_enter - id анимации для движения вперед.
	 * @param next_exit - id анимации для движения вперед.
	 * 
	 */
	public void initNavigator(final int layout, final int galleryId,
			final int drawerId, final int handleId, final int closeIcon,
			final int openIcon, final int pageCount, final int currentPage,
			final int[] icons, final Class<?>[] links, final int back_enter, final int back_exit,
			final int next_enter, final int next_exit) {
		// Stored before the UI work is posted, so initText called right after sees the page number
		// even though the views are built later.
		this.mCurrentPage = currentPage;
		// Inflating and adding views must happen on the UI thread, so the whole setup is posted
		// there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final NavigatorListener listener = new NavigatorListener() {
					@Override
					public int getCount() {
						return pageCount;
					}
					
					@Override
					public int getPageIconId(int pageNumber) {
						return icons[pageNumber];
					}
					
					// Page 0 finishes this activity with the back animation and clears the saved
					// page instead of opening links[0]. Selecting the current page does nothing.
					// Other indexes must be valid in links, or the lookup throws.
					@Override
					public void onSelectPage(int pageNumber) {
						
						if (pageNumber == 0) {
							// Возврат на первую страницу: сбрасываем последнюю открытую страницу
							settings.putInt(LAST_OPENED_PAGE, 0);
							
							finish();
							overridePendingTransition(back_enter, back_exit);
						} else {
							if (pageNumber < currentPage) {
								Intent intent = new Intent(Page.this, links[pageNumber]);
								startActivity(intent);
								overridePendingTransition(back_enter, back_exit);
								finish();
							} else if (pageNumber > currentPage) {
								Intent intent = new Intent(Page.this, links[pageNumber]);
								startActivity(intent);
								overridePendingTransition(next_enter, next_exit);
								finish();
							}
						}
					}
					
					@Override
					public int getCurrentPageNumber() {
						return currentPage;
					}
				};
				
				FrameLayout dialogContent = (FrameLayout) LayoutInflater.from(Page.this)
						.inflate(layout, null);
				FrameLayout.LayoutParams screen = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				addContentView(dialogContent, screen);
				
				// The handle is looked up in the whole activity, while the drawer and gallery are
				// looked up only in the inflated layout.
				final ImageView handle = (ImageView) findViewById(handleId);

				final SlidingDrawer slider = (SlidingDrawer) dialogContent
						.findViewById(drawerId);

				final Gallery gallery = (Gallery) dialogContent.findViewById(galleryId);

				// On close the gallery scrolls back to the current page, so browsing without
				// choosing leaves no stray selection.
				slider.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
					public void onDrawerClosed() {
						handle.setImageResource(closeIcon);
						gallery.setSelection(listener.getCurrentPageNumber());
					}
				});

				slider.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
					public void onDrawerOpened() {
						handle.setImageResource(openIcon);
					}
				});

				gallery.setSpacing(20);
				gallery.setAnimationDuration(2000);
				gallery.setAdapter(new NavigatorAdapter(listener));

				gallery.setSelection(listener.getCurrentPageNumber());

				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The listener may already have called finish(); the drawer is still
						// closed for the transition.
						listener.onSelectPage(position);
						slider.animateClose();
					}
				});
			}
		});
	}

	private class NavigatorAdapter extends BaseAdapter {

		private NavigatorListener listener;

		public NavigatorAdapter(NavigatorListener nlistener) {
			this.listener = nlistener;
		}

		public final int getCount() {
			return listener.getCount();
		}

		/**
		 * Items are their own positions; the listener supplies icons by index.
		 */
		public final Object getItem(int pos) {
			return pos;
		}

		public final long getItemId(int pos) {
			return pos;
		}

		/**
		 * Rows are reused through the holder tag; only the icon changes per position.
		 */
		public final View getView(int position, View row, ViewGroup parent) {
			NavigatorViewHolder holder;
			if (row == null) {
				row = new ImageView(Page.this);

				row.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				holder = new NavigatorViewHolder();
				holder.image = (ImageView) row;
				row.setTag(holder);
			} else {
				holder = (NavigatorViewHolder) row.getTag();
			}
			
			holder.image.setImageResource(listener.getPageIconId(position));
			return row;
		}
	}

	class NavigatorViewHolder {
		public ImageView image;
	}

	// ============================================
	// Функции для работы с интерактивом
	// ============================================

	/**
	 * Функция позволяет перемещать объект касанием.
	 * 
	 * @param path
	 *            путь до изображения.
	 * @param x
	 *            положения спрайта.
	 * @param y
	 *            положения спрайта.
	 * @param min_x
	 *            минимальные и максимальные передвижения по осям
	 * @param min_y
	 *            x: [min_x, max_x] y: [min_y, max_y]
	 * @param max_x
	 * @param max_y
	 */
	public Sprite addTouchable(String path, int x, int y, final int min_x,
			final int max_x, final int min_y, final int max_y) {
		Sprite sprite = new SimpleSprite(container.get(path), x, y) {
			@Override
			public void onTouchDown(float pX, float pY) {
				// Enlarged while held as touch feedback. Because the hit box uses the scale, the
				// grab area grows too.
				scaleX = 1.1f;
				scaleY = 1.1f;
			};

			@Override
			public void onTouchMove(float pX, float pY) {
				// Drag centres the sprite on the finger, clamped to [min_x, max_x] and [min_y,
				// max_y].
				this.x = Math.min(Math.max(pX, min_x), max_x);
				this.y = Math.min(Math.max(pY, min_y), max_y);
			};

			@Override
			public void onTouchUp(float pX, float pY) {
				scaleX = 1f;
				scaleY = 1f;
			};
		};

		addTouchArea(sprite);

		addSprite(sprite);

		return sprite;
	}

	private SimpleSprite mTouchableContainer;
	
	/**
	 * Перемещаемый контейнер: часть, добавленная через addTouchablePart,
	 * скрывается, когда её подносят к контейнеру.
	 * @param path
	 *             путь до изображения.
	 * @param x
	 *             положения спрайта.
	 * @param y
	 *             положения спрайта.
	 * @param min_x
	 *             минимальные и максимальные передвижения по осям
	 * @param min_y
	 *             x: [min_x, max_x] y: [min_y, max_y]
	 * @param max_x
	 * @param max_y
	 * @return
	 */
	public Sprite addTouchableContainer(String path, int x, int y, final int min_x,
			final int max_x, final int min_y, final int max_y) {
		mTouchableContainer = new SimpleSprite(container.get(path), x, y) {
			@Override
			public void onTouchDown(float pX, float pY) {
				scaleX = 1.1f;
				scaleY = 1.1f;
			};

			@Override
			public void onTouchMove(float pX, float pY) {
				this.x = Math.min(Math.max(pX, min_x), max_x);
				this.y = Math.min(Math.max(pY, min_y), max_y);
			};

			@Override
			public void onTouchUp(float pX, float pY) {
				scaleX = 1f;
				scaleY = 1f;
			};
		};

		addTouchArea(mTouchableContainer);

		addSprite(mTouchableContainer);

		return mTouchableContainer;
	}

	private SimpleSprite mTouchablePart;
	
	public Sprite addTouchablePart(String path, int x, int y, final int min_x,
			final int max_x, final int min_y, final int max_y) {
		mTouchablePart = new SimpleSprite(container.get(path), x, y) {
			@Override
			public void onTouchDown(float pX, float pY) {
				scaleX = 1.1f;
				scaleY = 1.1f;
			};

			@Override
			public void onTouchMove(float pX, float pY) {
				this.x = Math.min(Math.max(pX, min_x), max_x);
				this.y = Math.min(Math.max(pY, min_y), max_y);
				
				// Only the most recent addTouchableContainer is checked, and nothing happens when
				// there is none.
				if (mTouchableContainer != null) {
					if (Math.abs(mTouchableContainer.x - pX) < 40f &&
							Math.abs(mTouchableContainer.y - pY) < 40f) {
						setVisible(false);
					}
				}
			};

			@Override
			public void onTouchUp(float pX, float pY) {
				scaleX = 1f;
				scaleY = 1f;
			};
		};

		addTouchArea(mTouchablePart);

		addSprite(mTouchablePart);

		return mTouchablePart;
	}

	/**
	 * функция добавляет статичную картинку
	 * 
	 * @param path
	 *            путь до изображения.
	 * @param x
	 *            положение
	 * @param y
	 *            положение
	 * @return Sprite.
	 */
	public Sprite addStatic(String path, final int x, final int y) {
		SimpleSprite sprite = new SimpleSprite(container.get(path), x, y);

		addSprite(sprite);

		return sprite;
	}

	/**
	 * Фунция добавляет прыгающий объект. (Прыгает вверх и вниз). Воспроизведение
	 * анимации.
	 * 
	 * @param path
	 *            - путь до изображения.
	 * @param x
	 *            - положение на оси ОХ.
	 * @param y
	 *            - положение на оси ОУ.
	 * @param dY
	 *            # осцилляции.
	 * @param duration
	 *            — длительность; 0 - случайная от 300 до 500.
	 * @return Sprite
	 */
	public Sprite addJumping(String path, int x, int y, int dY, int duration) {
		SimpleSprite sprite = new SimpleSprite(container.get(path), x, y);

		addSprite(sprite);

		// Zero picks a random 300 to 500 ms period, so several jumpers on one page do not move
		// together.
		int tempDuration = duration == 0 ? RND.getRandomBetweenIncluded(300,
				500) : duration;

		AnimeTransition trans = new AnimeTransition(sprite, 0, -dY,
				tempDuration);
		trans.setInterpolator(Anime.DECELERATE);
		trans.setRepeatCount(Anime.INFINITE);
		trans.setRepeatMode(Anime.REVERSE);

		addAnime(trans);

		return sprite;
	}

	/**
	 * Фунция добавляет поворотный объект. (Вращается вокруг указанного центра
	 * туда и обратно). Воспроизведение анимации.
	 * 
	 * @param path
	 *            - путь до изображения.
	 * @param x
	 *            - положение на оси ОХ.
	 * @param y
	 *            - положение на оси ОУ.
	 * @param from
	 *            - градусы.
	 * @param to
	 *            -- градусы.
	 * @param center_x
	 *            - центрх вращения на оси ОХ.
	 * @param center_y
	 *            - центрх вращения на оси ОУ.
	 * @param duration
	 *            — длительность.
	 * @return Sprite.
	 */
	public Sprite addRotatingReverse(String path, int x, int y, int from, int to, float center_x,
			float center_y, int duration) {
		SimpleSprite sprite = new SimpleSprite(container.get(path), x, y);

		addSprite(sprite);

		AnimeRotate rotate = new AnimeRotate(sprite, from, to, center_x, center_y, duration);
		rotate.setRepeatCount(Anime.INFINITE);
		rotate.setRepeatMode(Anime.REVERSE);

		addAnime(rotate);

		return sprite;
	}

	/**
	 * Фунция добавляет поворотный объект. (Вращается вокруг указанного центра
	 * от - до по кругу.). Воспроизведение анимации.
	 * 
	 * @param path
	 *            - путь до изображения.
	 * @param x
	 *            - положение на оси ОХ.
	 * @param y
	 *            - положение на оси ОУ.
	 * @param from
	 *            - градусы.
	 * @param to
	 *            -- градусы.
	 * @param center_x
	 *            - центрх вращения на оси ОХ.
	 * @param center_y
	 *            - центрх вращения на оси ОУ.
	 * @param duration
	 *            — длительность.
	 * @return Sprite.
	 */
	public Sprite addRotatingRestart(String path, int x, int y, int from, int to, float center_x,
			float center_y, int duration) {
		SimpleSprite sprite = new SimpleSprite(container.get(path), x, y);

		addSprite(sprite);

		AnimeRotate rotate = new AnimeRotate(sprite, from, to, center_x, center_y, duration);
		rotate.setRepeatCount(Anime.INFINITE);
		rotate.setRepeatMode(Anime.RESTART);

		addAnime(rotate);

		return sprite;
	}

	/**
	 * функция движет облако горизонтально между min_x и max_x с заданной
	 * скоростью, меняя направление за границами диапазона. Облако движется
	 * только при положительной velocity.
	 * 
	 * @param path
	 *            путь до изображения.
	 * @param x
	 *            положения спрайта по оси ОХ.
	 * @param y
	 *            положения спрайта по оси ОУ.
	 * @param velocity
	 *            скорость.
	 */
	public void addCloud(final String path, final int x, final int y, final int velocity,
			final int min_x, final int max_x) {

		SimpleSprite cloud = new SimpleSprite(container.get(path), x, y) {
			@Override
			public void onManageUpdate() {
				super.onManageUpdate();

				// Reverses on leaving [min_x, max_x]. The checks run after the move, so the cloud
				// can go past a bound by up to one step before turning back.
				if (this.x > max_x) // правая граница
				{
					velocityX = -velocity;
				}

				if (this.x < min_x) // левая граница
				{
					velocityX = velocity;
				}
			}
		};

		// With velocity zero or below the cloud is not registered for updates and stays still,
		// since the bound checks would never flip a non-positive speed into motion.
		if (velocity > 0) {
			cloud.velocityX = velocity;
			addModified(cloud);
		}

		addSprite(cloud);
	}

	/**
	 * функция добавляет кнопку перехода между страницами.
	 * 
	 * @param up
	 *            путь до изображения.
	 * @param press
	 *            путь до изображения.
	 * @param x
	 *            положения кнопки.
	 * @param y
	 *            положения кнопки.
	 * @param animEnter
	 *            - анимация
	 * @param animExit
	 *            - анимация при нажатии перехода на другую страницу
	 * @param targetPage
	 *            - переход к конкретной главе. NULL - закрытие страницы со
	 *            сбросом последней открытой страницы.
	 */
	public void initNextPrevButton(String up, String press, int x, int y,
			final int animEnter, final int animExit, final Class<?> targetPage) {
		// With no target, the button acts like back: it clears the saved page and closes. With a
		// target, the next page starts before this one finishes.
		ButtonSprite button = new ButtonSprite(container.get(up), container.get(press), x,
				y) {
			@Override
			public void onClick() {
				if (targetPage != null) {
					Intent intent = new Intent(Page.this, targetPage);
					startActivity(intent);
					overridePendingTransition(animEnter, animExit);

					finish();
				} else {
					// Возврат с помощью кнопки выход: сбрасываем последнюю открытую страницу
					settings.putInt(LAST_OPENED_PAGE, 0);

					finish();
					overridePendingTransition(animEnter, animExit);
				}
			};
		};

		addTouchArea(button);

		addSprite(button);
	}

	/**
	 * Фунция добавляет пошагово появляющийся текст с занавесом, который
	 * увеличивается по нажатию.
	 * @param font - путь к шрифту.
	 * @param mainImage - изображение заглавной буквы.
	 * @param mainX - положение заглавной буквы по оси ОХ.
	 * @param mainY - положение заглавной буквы по оси ОУ.
	 * @param lines - строки текста.
	 * @param textSize - размер шрифта.
	 * @param textColor - цвет текста.
	 * @param textX - положение текста по оси ОХ.
	 * @param textY - положение текста по оси ОУ.
	 * @param lineSpace - смещение по оси ОХ.
	 * @param addSpace - смещение по оси ОУ.
	 * @param readToMe - true: текст озвучивается автоматически; false: 
	 * показывается кнопка play/pause.
	 * @param playDelay - задержка перед началом чтения.
	 * @param sound - id озвучки текста.
	 * @param readDelay - параметр пошагового показа текста без озвучки.
	 * @param playIconId - иконка воспроизведения
	 * @param pauseIconId - иконка паузы
	 * @param playIconX -  координаты иконки.
	 * @param playIconY - координаты иконки.
	 * @param skyImage - занавес 
	 * @param skyX - занавес
	 * @param skyY - занавес
	 * @param skyDirection - направление смещения при увеличении.
	 *	   left = 1;
	 *     right = 2;
	 *     left_top = 5;
	 *     right_top = 6;
	 *     left_bottom = 7;
	 *     right_bottom = 8;
	 * @param zoom - во сколько раз увеличить текст.
	 *
	*/
	public void initText(String font, String mainImage,  int mainX, int mainY, String[] lines, 
			float textSize, int textColor, int textX, int textY, float lineSpace, 
			float addSpace, boolean readToMe, final int playDelay, final int sound, final int readDelay, 
			final String playIconId, final String pauseIconId, int playIconX, int playIconY, 
			String skyImage, int skyX, int skyY, final int skyDirection, final float zoom) {

		// Both branches share this font. The narration is prepared before either branch reads its
		// duration.
		final Font font_stroke = new Font(this, font);

		if (soundManager != null) {
			soundManager.prepareText(sound);
			
		}
		
		if (readToMe) {
			final SimpleSprite text_star = new SimpleSprite(container.get(mainImage), mainX, mainY);
			text_star.setVisible(false);

			// Текст слайдер.
			final SteppingTextSprite text_slider = new SteppingTextSprite(font_stroke, lines, textSize, textColor, textX, textY, lineSpace, addSpace);
			
			// First tap zooms the curtain and shifts it by a sixth of its size toward
			// skyDirection; the next tap restores scale 1 and the original positions. Taps while
			// the scale is neither 1 nor zoom do nothing. If zoom equals 1 only the first branch
			// ever runs.
			final SimpleSprite sky = new SimpleSprite(container.get(skyImage), skyX, skyY)  {
				@Override
				public void onClick() {
					if (scaleX == 1f) {
						scaleX = zoom;
						scaleY = zoom;
						
						float moveX = 0;
						float moveY = 0;
						
						// Codes other than 1, 2, 5, 6, 7 or 8 leave the shift at zero, so the
						// curtain zooms in place.
						switch (skyDirection) {
						case 1: moveX = -width / 6;
								moveY = 0;
								break;
						case 2:	moveX = width / 6;
								moveY = 0;
								break;	
						case 5:	moveX = -width / 6;
								moveY = -height / 6;
								break;	
						case 6:	moveX = width / 6;
								moveY = -height / 6;
								break;	
						case 7:	moveX = -width / 6;
								moveY = height / 6;
								break;	
						case 8:	moveX = width / 6;
								moveY = height / 6;
								break;
						};	
						setXY(skyX + moveX, skyY + moveY);

						// Places the child relative to the curtain's anchor scaled by zoom, so it
						// keeps its relative spot. Example: skyX=400, mainX=300, zoom=2, moveX=0
						// gives 400-100*2=200. The extra 5f moves the capital letter down
						// slightly.
						text_star.setXY(skyX - (skyX - mainX) * zoom + moveX,  skyY - (skyY - mainY) * zoom + moveY + 5f);
						text_slider.setXY(skyX - (skyX - textX) * zoom + moveX,  skyY - (skyY - textY) * zoom + moveY);
						text_slider.zoom(zoom);
					} else if (scaleX == zoom) {
						scaleX = 1f;
						scaleY = 1f;
						setXY(skyX, skyY);
						text_star.setXY(mainX, mainY);
						text_slider.setXY(textX, textY);
						text_slider.zoom(1f);
					}
				}
			};
			addTouchArea(sky);
			addSprite(sky);
			
			addSprite(text_star);
			addSprite(text_slider);
			
			// A return to the page that was last opened shows the text at once at readDelay pace,
			// without narration. Page 1 is excluded, so it is always narrated.
			if (settings.getInt(LAST_OPENED_PAGE, 0) == mCurrentPage &&
					mCurrentPage != 1) {
				// Страница уже была открыта: показываем текст сразу, без озвучки.
				text_star.setVisible(true);
				text_slider.startStep(readDelay);
			} else {
				// Отмеряем длительность текста, если звука нет (длительность == 0), то запускается автоматическое перемещение по тексту.
				addTask(new Task(playDelay) {
					
					@Override
					public void run() {
						// With no sound manager or a zero duration the text steps at readDelay;
						// otherwise stepping is timed to the narration length.
						int duration = 0;
						if (soundManager != null) {
							duration = soundManager.getTextDuration();
						}
						if (duration > 0) {
							// Колибровка текста.
							text_star.setVisible(true);
		
							text_slider.startStep(duration, text_slider.length());
							
							// запускаем озвучку.
							if (soundManager != null) {
								soundManager.playText();
							}
						} else {
							text_star.setVisible(true);
							text_slider.startStep(readDelay);
						}
					}
				});
			}
		} else {
			// Кнопка play/pause.
			final SimpleSprite text_play = new SimpleSprite(
					container.get(playIconId), playIconX, playIconY) {
				@Override
				public void onClick() {
					if (soundManager != null) {
						if (soundManager.isPlayingText()) {
							updateTexture(container.get(playIconId));
							soundManager.pauseText();
						} else {
							updateTexture(container.get(pauseIconId));
							soundManager.resumeText();
						}
					}
				}
			};
			text_play.setVisible(false);
			
			// When narration ends the button goes back to the play icon so the next tap resumes.
			if (soundManager != null) {
				soundManager
					.setTextPlayerListener(new MediaPlayer.OnCompletionListener() {
		
					@Override
					public void onCompletion(MediaPlayer arg0) {
						// Текст кончился. Ставим кнопку play.
						text_play.updateTexture(container.get(playIconId));
					}
				});
			}

			final SimpleSprite text_star = new SimpleSprite(container.get(mainImage), mainX, mainY);

			final SteppingTextSprite text_slider = new SteppingTextSprite(font_stroke, lines, textSize, textColor, textX, textY, lineSpace, addSpace);
			
			final SimpleSprite sky = new SimpleSprite(container.get(skyImage), skyX, skyY)  {
				@Override
				public void onClick() {
					// In this mode the play/pause button is shown only while the curtain is
					// zoomed.
					if (scaleX == 1f) {
						text_play.setVisible(true);
						scaleX = zoom;
						scaleY = zoom;
						
						float moveX = 0;
						float moveY = 0;
						
						switch (skyDirection) {
						case 1: moveX = -width / 6;
								moveY = 0;
								break;
						case 2:	moveX = width / 6;
								moveY = 0;
								break;	
						case 5:	moveX = -width / 6;
								moveY = -height / 6;
								break;	
						case 6:	moveX = width / 6;
								moveY = -height / 6;
								break;	
						case 7:	moveX = -width / 6;
								moveY = height / 6;
								break;	
						case 8:	moveX = width / 6;
								moveY = height / 6;
								break;
						};	
						
						setXY(skyX + moveX, skyY + moveY);

						text_star.setXY(skyX - (skyX - mainX) * zoom + moveX,  skyY - (skyY - mainY) * zoom + moveY + 5f);
						text_slider.setXY(skyX - (skyX - textX) * zoom + moveX,  skyY - (skyY - textY) * zoom + moveY);
						text_slider.zoom(zoom);
					} else if (scaleX == zoom) {
						text_play.setVisible(false);
						scaleX = 1f;
						scaleY = 1f;
						
						setXY(skyX, skyY);
						text_star.setXY(mainX, mainY);
						text_slider.setXY(textX, textY);
						text_slider.zoom(1f);
					}
				}
			};
			addTouchArea(sky);
			addSprite(sky);
			
			addTouchArea(text_play);
			addSprite(text_play);
			
			addSprite(text_star);
			addSprite(text_slider);
			
			// Запускаем слайдер.
			text_slider.startStep(readDelay);
		}
		
		// Written after the check above, so a page's first visit is narrated and a later reopen is
		// not. mCurrentPage is 0 unless initNavigator ran before this.
		settings.putInt(LAST_OPENED_PAGE, mCurrentPage);
	}
	
	/**
	 * Функция позволяет создать область невидимый, нажимаемый спрайт,
	 * воспроизводящий звук.
	 * 
	 * @param x
	 *            - положение по оси ОХ.
	 * @param y
	 *            - положение по оси ОУ.
	 * @param width
	 *            - ширина области нажатия.
	 * @param height
	 *            - высота области нажатия.
	 * @param sound
	 *            - Id звука в soundManager.
	 */
	public void addSoundArea(final int x, final int y, final int width,
			final int height, final int sound) {
		Sprite area = new HiddenSprite(x, y, width, height) {
			@Override
			public void onClick() {
				if (soundManager != null) {
					soundManager.playSound(sound);
				}
			}
		};

		addTouchArea(area);
		addSprite(area);
	}

	/**
	 * Функция позволяет создать область на основе спрайта невидимый, нажимаемый
	 * спрайт.
	 * 
	 * @param spriteFrom
	 * @param sound
	 */
	public void addSoundArea(final Sprite spriteFrom,
			final int sound) {
		// The size and position are copied once here, so the area does not follow the sprite if it
		// later moves or scales.
		Sprite area = new HiddenSprite((int) spriteFrom.x, (int) spriteFrom.y,
				(int) spriteFrom.width, (int) spriteFrom.height) {
			@Override
			public void onClick() {
				if (soundManager != null) {
					soundManager.playSound(sound);
				}
			}
		};

		addTouchArea(area);
		addSprite(area);
	}
	
	/**
	 * Объект летит вправо, вращаясь, и возвращается за левый край экрана,
	 * уйдя за правый.
	 */
	protected void addFlying(final String path, int x, int y, final int velocity) {
		SimpleSprite cloud = new SimpleSprite(container.get(path), x, y) {
			@Override
			public void onManageUpdate() {
				super.onManageUpdate();

				// Wraps only once the whole sprite width is past the right edge, and re-enters a
				// full width left of 0 so it does not pop into view.
				if (this.x > mSceneWidth + width) { // правая граница
					this.x = -width; // возрат за левый край экрана
				}
			}
		};

		cloud.velocityX = velocity;

		addModified(cloud);
		addSprite(cloud);
		
		// Rotation period grows with speed: velocity 5 gives a 500 ms turn. A velocity of zero or
		// below gives a non-positive duration.
		AnimeRotate r = new AnimeRotate(cloud, 0, 360, 0, 0, velocity * 100);
		r.setRepeatCount(Anime.INFINITE);
		r.setRepeatMode(Anime.RESTART);
		
		addAnime(r);
	}
	
	/**
	 * Фунция добавляет поворотый движущийся объект.
	 * 
	 * @param path
	 *            Путь с вращаемому объекту.
	 * @param x
	 * @param y
	 * @param velocity_x
	 *            скорость передвижения по x.
	 * @param velocity_y
	 *            скорость передвижения по y.
	 */
	public void addFlying(final String path, int x, int y, final int velocity_x, final int velocity_y) {
		SimpleSprite cloud = new SimpleSprite(container.get(path), x, y) {
			@Override
			public void onManageUpdate() {
				super.onManageUpdate();

				// Each axis bounces off the scene edges. Math.abs keeps the direction right even
				// when the starting velocities are negative.
				if (this.x > mSceneWidth) { // правая граница
					velocityX = -Math.abs(velocity_x);
				}

				if (this.x < 0) { // левая граница
					velocityX = Math.abs(velocity_x);
				}

				if (this.y > mSceneHeight) { // нижняя граница
					velocityY = -Math.abs(velocity_y);
				}

				if (this.y < 0) { // верхняя граница
					velocityY = Math.abs(velocity_y);
				}
			}
		};

		cloud.velocityX = velocity_x;
		cloud.velocityY = velocity_y;

		addModified(cloud);
		addSprite(cloud);
		
		// Spin period is random between 2 and 4 seconds, so several objects do not turn in step.
		AnimeRotate r = new AnimeRotate(cloud, 0, 360, 0, 0, RND.getRandomBetweenIncluded(2000, 4000));
		r.setRepeatCount(Anime.INFINITE);
		r.setRepeatMode(Anime.RESTART);
		
		addAnime(r);
	}
	
	public Sprite addQuake(String path, int x, int y, int dx, int dy) {
		SimpleSprite sprite = new SimpleSprite(container.get(path), x, y);

		addSprite(sprite);

		AnimeTransition trans = new AnimeTransition(sprite, dx, dy,
				RND.getRandomBetweenIncluded(50, 100));
		trans.setRepeatMode(Anime.REVERSE);
		trans.setRepeatCount(Anime.INFINITE);

		addAnime(trans);

		return sprite;
	}
	
	public Sprite addWind(String path, int x, int y, int dx, int dy) {
		SimpleSprite cloud =  new SimpleSprite(container.get(path), x, y);
		addSprite(cloud);
		
		AnimeTransition trans = new AnimeTransition(cloud, dx, dy,
				RND.getRandomBetweenIncluded(1000, 2000));
		trans.setRepeatMode(Anime.RESTART);
		trans.setRepeatCount(Anime.INFINITE);
		
		addAnime(trans);
		
		return cloud;
	}
	
	/**
	 * A music id of 0 means no music.
	 */
	public void startBgMusic(int musicId) {
		if (soundManager != null && musicId != 0) {
			soundManager.playMusic(musicId, true);
		}
	}
	
	/**
	 * Hit-test treats sprite.x/y as the centre: a sprite 100 wide at x=200 with scaleX 1.1 accepts
	 * touches from 145 to 255. Touches are divided by mScaleX/mScaleY first, so the test runs in
	 * scene coordinates, not screen pixels. Sprites are tried in mTouchArea order and only the
	 * first visible hit gets the touch; the rest are never asked.
	 */
	@Override
	public boolean OnTouchDown(MotionEvent pSceneMotionEvent) {
		boolean result = true;
		float x = pSceneMotionEvent.getX() / mScaleX;
		float y = pSceneMotionEvent.getY() / mScaleY;
		for (Sprite sprite : mTouchArea) {
			boolean bcheck0 = sprite.x - sprite.width * sprite.scaleX / 2 <= x;
			boolean bcheck1 = sprite.x + sprite.width * sprite.scaleX / 2 >= x;
			boolean bcheck2 = sprite.y - sprite.height * sprite.scaleY / 2 <= y;
			boolean bcheck3 = sprite.y + sprite.height * sprite.scaleY / 2 >= y;
			if (bcheck0 && bcheck1 && bcheck2 && bcheck3 && sprite.isVisible()) {
				mTouchedSprite = sprite;
				mTouchedSprite.onTouchDown(x, y);
				return result;
			}
		}
		// No visible sprite under the finger: mTouchedSprite keeps its old value, and false is
		// returned.
		result = false;
		return result;
	}
	
	/**
	 * Moves go only to the sprite grabbed on touch-down, even if the finger leaves its bounds.
	 */
	@Override
	public boolean OnTouchMove(MotionEvent pSceneMotionEvent) {
		boolean result = false;
		if (mTouchedSprite != null) {
			float x = pSceneMotionEvent.getX() / mScaleX;
			float y = pSceneMotionEvent.getY() / mScaleY;
			mTouchedSprite.onTouchMove(x, y);
			result = true;
		}
		return result;
	}
	
	/**
	 * onTouchUp is always delivered to the grabbed sprite, but onClick fires only if the finger is
	 * still inside its bounds at release, so dragging off a button cancels the click. The bounds
	 * use the scale left after onTouchUp, which the touchable sprites reset to 1.
	 */
	@Override
	public boolean OnTouchUp(MotionEvent pSceneMotionEvent) {
		boolean result = false;
		if (mTouchedSprite != null) {
			float x = pSceneMotionEvent.getX() / mScaleX;
			float y = pSceneMotionEvent.getY() / mScaleY;
			mTouchedSprite.onTouchUp(x, y);
			boolean bcheck0 = mTouchedSprite.x - mTouchedSprite.width
					* mTouchedSprite.scaleX / 2 <= x;
			boolean bcheck1 = mTouchedSprite.x + mTouchedSprite.width
					* mTouchedSprite.scaleX / 2 >= x;
			boolean bcheck2 = mTouchedSprite.y - mTouchedSprite.height
					* mTouchedSprite.scaleY / 2 <= y;
			boolean bcheck3 = mTouchedSprite.y + mTouchedSprite.height
					* mTouchedSprite.scaleY / 2 >= y;
			if (bcheck0 && bcheck1 && bcheck2 && bcheck3) {
				mTouchedSprite.onClick();
			}
			// Clearing here ends the gesture; later moves are ignored until a new touch-down hits
			// a sprite.
			mTouchedSprite = null;
			result = true;
		}
		return result;
	}
}
