package com.galtalix.touchhockey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.galtalix.touchhockey.host.MediaDecoding;
import com.galtalix.touchhockey.host.ShadowDisplaySurface;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Runs the app in Robolectric as the system would: frames, started activities, screenshots. */
final class Host {

	static void install() {
		MediaDecoding.install();
	}

	/** Starts the activity as the system does, up to its window's focus. */
	static <T extends Activity> ActivityController<T> launch(Class<T> activityClass, Intent intent) {
		return Robolectric.buildActivity(activityClass, intent).setup().windowFocusChanged(true);
	}

	/** Lets about that many milliseconds pass, on the main looper's clock and in real time alike. */
	static void run(long millis) {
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
	static Intent runUntilStarted(Activity activity, long millis) {
		for (long t = 0; t < millis; t += 100) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) return intent;
			run(100);
		}
		return null;
	}

	static Bitmap screen(Activity activity) {
		SurfaceView view = find(activity.getWindow().getDecorView());
		return ((ShadowDisplaySurface) Shadow.extract(view)).snapshot();
	}

	static Bitmap save(Activity activity, String name) throws Exception {
		Bitmap bitmap = screen(activity);
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return bitmap;
	}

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
