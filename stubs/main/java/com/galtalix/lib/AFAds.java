package com.galtalix.lib;

import android.content.Context;

/**
 * Stand-in for the maker's ad service: it shows no ad.
 */
public class AFAds {

	public static void Init(Context context, String appHash, boolean debug) {
	}

	public static void showBannerFullscreen() {
	}
}
