package com.galtalix.touchhockey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bradator.Base.GameActivity;
import com.bradator.Base.engine.SoundEngine;
import com.galtalix.touchhockey.host.MediaDecoding;
import com.galtalix.touchhockey.host.ShadowDisplaySurface;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** Runs the app in Robolectric as the system would: frames, started activities, screenshots. */
public final class Host {

	/** Begins as a new process does: media decodes, and the sound engine is new. */
	public static void install() {
		// Sound state from an earlier test would otherwise carry over.
		MediaDecoding.install();
		SoundEngine.getInstance().release();
	}

	/** Starts the activity as the system does, up to its window's focus. */
	public static <T extends Activity> ActivityController<T> launch(Class<T> activityClass, Intent intent) {
		// Runs create through resume and visibility, then gives the window focus, as the system
		// does before touches reach it.
		return Robolectric.buildActivity(activityClass, intent).setup().windowFocusChanged(true);
	}

	/** A caller's own screen on the engine, started as after the splash: the game's state is there. */
	public static <T extends Activity> ActivityController<T> openCaller(Class<T> activityClass) {
		install();
		// A non-null SyncObject is what tells the engine's screens the game's state exists.
		GameActivity.SyncObject = new Object();
		return launch(activityClass, null);
	}

	/** The menu as the splash opens it. */
	public static ActivityController<MenuScreen> menu() {
		install();
		ActivityController<LogoActivity> splash = launch(LogoActivity.class, null);
		// what the splash does once its animations and delay have run
		splash.get().onDone();
		// The menu gets the splash's own intent, so whatever it carries reaches the menu.
		Intent intent = shadowOf(splash.get()).getNextStartedActivity();
		// The splash is closed first so only the menu is live.
		splash.pause().stop().destroy();
		return launch(MenuScreen.class, intent);
	}

	/** Taps the activity's screen at a scene point, through the view's touch handling. */
	public static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(Activity activity, int action, float x, float y) {
		// One single-pointer event; idle afterwards runs whatever the touch posted before
		// returning.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a menu button and starts the screen it opens, as the system would. */
	public static <T extends Activity> ActivityController<T> open(Activity from, float x, float y, Class<T> expected) {
		tap(from, x, y);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once, naming what opened instead.
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent);
		}
		return launch(expected, intent);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// getDeclaredField sees only one class's own fields, hence the walk up the superclasses.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				// The cast is unchecked; a wrong type shows up where the caller uses the value.
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Lets about that many milliseconds pass, on the main looper's clock and in real time alike. */
	public static void run(long millis) {
		// Whole 16 ms steps, rounding up: run(50) lets 64 ms pass.
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs until the activity starts another one, at most for the given time; null if it did not. */
	public static Intent runUntilStarted(Activity activity, long millis) {
		for (long t = 0; t < millis; t += 100) {
			// getNextStartedActivity consumes the intent. It is checked before each wait, so one
			// already started returns at once.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) return intent;
			run(100);
		}
		return null;
	}

	public static Bitmap screen(Activity activity) {
		// The first SurfaceView found depth-first; its shadow holds what was last drawn.
		SurfaceView view = find(activity.getWindow().getDecorView());
		return ((ShadowDisplaySurface) Shadow.extract(view)).snapshot();
	}

	public static Bitmap save(Activity activity, String name) throws Exception {
		return write(screen(activity), name);
	}

	/** Saves what a view, such as a dialog's window, shows. */
	public static void saveView(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		write(bitmap, name);
	}

	private static Bitmap write(Bitmap bitmap, String name) throws Exception {
		// Relative to the working directory.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return bitmap;
	}

	/**
	 * Depth-first; null if the tree has no SurfaceView.
	 */
	private static SurfaceView find(View view) {
		if (view instanceof SurfaceView) return (SurfaceView) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				SurfaceView found = find(group.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
