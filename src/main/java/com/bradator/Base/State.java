package com.bradator.Base;

/**
 * Based on color states from xml file (see below) this class define small integer for implement state logic.
 * 
 * @sample_xml:
 * 
 *		<selector xmlns:android="http://schemas.android.com/apk/res/android">
 *			<item android:state_selected="true" android:color="#ffffff" />
 *			<item android:state_pressed="true" android:color="#ffffff" />
 *			<item android:color="#e6bf32" />
 *		</selector>
 *
 */
public class State
{
	/**
	 * Values are compared as plain ints; keep them distinct because callers switch on them.
	 */
	public static final int	NONE		= 0; // normal state
	public static final int	PRESSED		= 1; // state after press button ("android:state_pressed="true" or selected="true"")
	public static final int	SELECTED	= 2; // state after "select" button. ("android:state_selected="true")
}
