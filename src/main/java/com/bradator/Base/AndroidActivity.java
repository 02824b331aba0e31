/*
 * Restarts the app from its launcher entry when GameActivity.SyncObject is null at creation, which
 * the log line treats as the process having been killed and rebuilt.
 */
package com.bradator.Base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class AndroidActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (GameActivity.SyncObject == null) {
			RestartGame();
		} 
	}

	public void RestartGame() {
		Log.d("AF","System kill our process. Need restart application.");

		Intent i = getBaseContext().getPackageManager().
		getLaunchIntentForPackage(getBaseContext().getPackageName());
		// NEW_TASK with CLEAR_TOP starts the launch activity in its own task and clears activities
		// above it, and finish() then removes this one.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		this.startActivity(i);
		this.finish();
	}

	
}
