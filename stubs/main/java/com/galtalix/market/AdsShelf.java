/*
 * Every constructor and method body here is empty.
 */
package com.galtalix.market;

import android.app.Activity;

import com.galtalix.market.interfaces.IOnAdsReady;

/**
 * Stand-in for the maker's ads shelf: it shows no ad.
 */
public class AdsShelf {

	public AdsShelf(Activity activity, IOnAdsReady listener) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void close() {
	}

	public void Release() {
	}

	public void PostRefresh() {
	}

	public void PostRefresh(int left, int top, int right, int bottom) {
	}

	public void setHandleButtonPadding(int left, int top, int right, int bottom) {
	}
}
