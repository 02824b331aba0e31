package com.galtalix.libserver;

import android.content.Context;

/**
 * Stand-in for the maker's server client: it keeps the calls the game makes and talks to no
 * server.
 */
public class AFServerLib {

	/** Set when the build is for a market other than the default, which has no market search. */
	public static boolean EXTENT_MARKET = false;
	public static String DEVICE_TYPE = "google";

	private static AFServerLib instance;
	private static float density = 1f;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		instance = new AFServerLib();
	}

	public static AFServerLib getInstance() {
		return instance;
	}

	public static boolean needFixHandleButtonPadding() {
		return false;
	}

	public static int DP_to_PX(int dp) {
		return Math.round(dp * density);
	}

	public void setBugReportingEnabled(boolean enabled, boolean showDialog) {
	}

	public void trackAppStart() {
	}

	public void close() {
		instance = null;
	}
}
