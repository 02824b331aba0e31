/*
 * Declares a callback that receives elapsed seconds on each update, plus reset, and a matcher type
 * for selecting handlers.
 */
package com.bradator.extension.engine.handler;

import com.bradator.extension.util.IMatcher;

public interface IUpdateHandler {

	public void onUpdate(final float pSecondsElapsed);
	public void reset();

	public interface IUpdateHandlerMatcher extends IMatcher<IUpdateHandler> {

	}
}
