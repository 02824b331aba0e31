package com.galtalix.common_utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Stand-in for the maker's dialog helper: a dialog with the given layout and no title.
 */
public class DialogUtils {

	public static Dialog createDialog(Context context, int layoutId) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutId);
		return dialog;
	}
}
