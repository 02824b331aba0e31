package com.bradator.Base;

import com.bradator.Sprites.Sprite;

import java.util.List;

/** A caller's own screen on the engine, as a game or a book places its parts on it. */
public class CallerActivity extends GameActivity {

	public Runnable onLoad;

	@Override
	public void OnAfterLoad() {
		// Lets a test place its parts once the activity has loaded.
		if (onLoad != null) onLoad.run();
	}

	public List<Sprite> touchAreas() {
		return mTouchArea;
	}
}
