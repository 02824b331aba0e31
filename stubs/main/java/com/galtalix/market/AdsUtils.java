package com.galtalix.market;

import android.app.Activity;

import com.galtalix.market.interfaces.IOnAdsReady;

/**
 * Stand-in for the maker's ad service: there is no news of new versions to show.
 */
public class AdsUtils {

	public static void checkNewVersion(Activity activity, IOnAdsReady listener) {
	}
}
