package com.galtalix.touchhockey.host;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host stand-in for the device's media decoder: every track decodes as one second of sound, so
 * MediaPlayer.create works and plays.
 */
public final class MediaDecoding {

	public static void install() {
		// Every source lasts 1000 ms and prepares with no delay, whatever the file holds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}
}
