/*
 * Releases the shared sound engine when the app terminates, and closes the server library instance
 * if one exists.
 */
package com.galtalix.touchhockey;

import android.app.Application;

import com.galtalix.libserver.AFServerLib;
import com.bradator.Base.engine.SoundEngine;

public class App extends Application {

    @Override
    public void onTerminate() {
        super.onTerminate();
        SoundEngine.getInstance().release();
        // getInstance can return null here, so close is called only when an instance exists.
        if(AFServerLib.getInstance()!=null)
        	AFServerLib.getInstance().close();
    }
}
