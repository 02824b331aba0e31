package com.galtalix.market;

import android.app.Activity;

/**
 * Stand-in for the maker's More Games screen: an empty activity that shows no ad.
 */
public class AdsScreen extends Activity {
}
