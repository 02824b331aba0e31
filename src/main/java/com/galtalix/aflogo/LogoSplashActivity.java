/*
 * Runs a splash screen on a white background and hands control to a subclass when it ends.
 * OnBeforeLoad starts the server library and builds two sprites. It then chains the steps: when
 * the logo's fade ends, it creates the caption's slide, and when the slide ends, it posts a
 * delayed message. The handler turns that message into onDone, which subclasses implement, usually
 * by calling startMainActivity.
 */
package com.galtalix.aflogo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.galtalix.libserver.AFServerLib;
import com.bradator.Base.Animations.AnimeAlpha;
import com.bradator.Base.Animations.AnimeTransition;
import com.bradator.Base.Backgrounds.ColorBackground;
import com.bradator.Base.GameActivity;
import com.bradator.R;
import com.bradator.Sprites.SimpleSprite;

public abstract class LogoSplashActivity extends GameActivity {

	private static final int DELAY_BEFORE_DONE = 2000;
	/**
	 * Message code shared by the post, the handler check and the removal in onDestroy.
	 */
	private static final int MSG_DONE = 100500;
	private SimpleSprite logoSprite;
	private SimpleSprite studioSprite;
	private AnimeTransition animationTranslate;
	private static final int TIME_TRANSLATE = 300;
	private static final int TIME_ALPHA = 1200;
	private AnimeAlpha animationAlpha;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * onDone runs on the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_DONE) {
				onDone();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A fresh lock object is set before the base onCreate runs.
		GameActivity.SyncObject = new Object();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void OnBeforeLoad() {
		super.OnBeforeLoad();
		// init runs before the getInstance calls that follow.
		AFServerLib.init(getApplicationContext());
		AFServerLib.getInstance().setBugReportingEnabled(true, false);
		AFServerLib.getInstance().trackAppStart();

		setBackground(new ColorBackground(0xFFFFFFFF));

		logoSprite = new SimpleSprite(loadTexture(R.drawable.af_logo), mSceneWidth / 2, mSceneHeight / 2);
		addSprite(logoSprite);
		// Starts fully transparent so the fade begins from nothing.
		logoSprite.alpha = 0.0f;

		// Placed 300 px past the right edge and 130 px below centre, off-screen until it slides
		// in.
		studioSprite = new SimpleSprite(loadTexture(R.drawable.studios), mSceneWidth + 300, mSceneHeight / 2 + 130);
		addSprite(studioSprite);

		// Fade in the logo, then slide the studio caption in, then signal completion after a delay
		animationAlpha = new AnimeAlpha(logoSprite, 0f, 1f, TIME_ALPHA) {
			@Override
			public void onModify(float modifyProgress) {
				super.onModify(modifyProgress);
				// Progress equal to 1 marks the end of the fade, and only then is the slide built.
				if (modifyProgress == 1) {
					// The horizontal offset moves the caption to 40 px right of centre. For
					// example, with width 800 it starts at x 1100, and 440 − 1100 gives −660.
					animationTranslate = new AnimeTransition(studioSprite, (mSceneWidth / 2 + 40) - studioSprite.x, 0, TIME_TRANSLATE) {
						@Override
						public void onModify(float modifyProgress) {
							super.onModify(modifyProgress);
							if (modifyProgress == 1) {
								handler.sendEmptyMessageDelayed(MSG_DONE, DELAY_BEFORE_DONE);
							}
						}
					};
					addAnime(animationTranslate);
				}
			}
		};
		addAnime(animationAlpha);
	}
	
	/**
	 * A splash that is gone before its pause ends opens nothing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(MSG_DONE);
	}

	protected abstract void onDone();

	/**
	 * Opens the given activity with a fade and finishes this one, so Back does not return to the
	 * splash.
	 */
	protected void startMainActivity(Class<?> activityClass) {

		final Intent intent = new Intent(context, activityClass);
		context.startActivity(intent);
		overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
		finish();
	}

	@Override
	public void onSurfaceChanged(final int format, final int width, final int height) {
		super.onSurfaceChanged(format, width, height);
		// Keeps the scene size current so later layout uses the new surface size.
		mSceneWidth = width;
		mSceneHeight = height;

		logoSprite.setXY(width / 2, height / 2);
	}

	// Swallow all key presses while the splash is shown
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Returning true consumes every key, Back included.
		return true;
	}

}
