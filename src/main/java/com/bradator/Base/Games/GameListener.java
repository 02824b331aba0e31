/*
 * Callbacks through which a game reports its start, progress and finish.
 */
package com.bradator.Base.Games;

public interface GameListener {
	void onStart();
	void onError();
	void onProgress();
	void onFinish();
}
