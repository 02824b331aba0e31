/*
 * Shared keys and values for stored settings, player counts, themes, difficulty and points
 * options, score colours, and the sound effect resources handed to the sound engine at startup.
 */
package com.galtalix.touchhockey;

public class Constants {
	
	public static final String SOUND_ON = "sound_on";

	public static final String PLAYER_COUNT = "player_count";
	public static final String DIFFICULTY = "difficulty";
	public static final String THEME = "theme";
	public static final String POINTS = "points";

	public static final int PLAYER_ONE = 1;
	public static final int PLAYER_TWO = 2;
	
	public static final int THEME_WHITE = 1;
	public static final int THEME_BLUE = 2;
	public static final int THEME_GREEN = 3;
	public static final int THEME_GLOW = 4;
	
	/**
	 * The menu's settings dialog reuses these two colours to mark options: the selected one gets
	 * COLOR_ENEMY_SCORE and the unselected ones get COLOR_PLAYER_SCORE.
	 */
	public static final int COLOR_ENEMY_SCORE = 0xFFff2f00;
	public static final int COLOR_PLAYER_SCORE = 0xFF0074fd;
	
	/**
	 * These are the defaults used when a setting has not been stored yet: DEF_THEME equals
	 * THEME_WHITE, DEF_DIFFICULTY 2 equals DIFFICULTY_MEDIUM, and DEF_POINTS 7 equals
	 * POINTS_SEVEN.
	 */
	public static final int DEF_POINTS = 7;
	public static final int DEF_PLAYER = 1;
	public static final int DEF_THEME = THEME_WHITE;
	public static final int DEF_DIFFICULTY = 2;
	
	public static final int DIFFICULTY_EASY = 1;
	public static final int DIFFICULTY_MEDIUM = 2;
	public static final int DIFFICULTY_HARD = 3;
	
	public static final int POINTS_FIVE = 5;
	public static final int POINTS_SEVEN = 7;
	public static final int POINTS_NINE = 9;
	public static final int POINTS_ELEVEN = 11;
	
	/**
	 * LogoActivity passes this array unchanged to SoundEngine.initialize.
	 */
	public static final int[] SFX = new int [] {
		R.raw.beet, 
		R.raw.border,
		R.raw.click, 
		R.raw.finish,
		R.raw.goal,		
		R.raw.settings_switch,
		R.raw.start,
		R.raw.restart
	} ;
	
	protected static final String APP_NAME = "Touch Hockey";
	public static final float SOUND_VOLUME = 10f;
	public static final boolean ADS_ENABLED = true;
}
