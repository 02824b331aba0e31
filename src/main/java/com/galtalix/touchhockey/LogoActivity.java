/*
 * Splash screen that, once its base class has loaded, sets up shared state, the sound engine and
 * the background textures, then opens MenuScreen.
 */
package com.galtalix.touchhockey;

import com.galtalix.aflogo.LogoSplashActivity;
import com.bradator.Base.engine.SoundEngine;

public class LogoActivity extends LogoSplashActivity {


    @Override
    public void OnAfterLoad() {
        // This must come first, because the next line reads Dynamics.settings, which stays null
        // until initialize runs.
        Dynamics.initialize(getApplicationContext());
        // Sound defaults to on when no SOUND_ON preference has been stored.
        SoundPlayer.enabled = Dynamics.settings.getBoolean(Constants.SOUND_ON, true);

        // Music is switched on or off to match the sound flag just read, so one stored preference
        // controls both effects and music.
        SoundEngine.getInstance().initialize(getApplicationContext(), Constants.SFX, Constants.SOUND_VOLUME, 2f, R.raw.music);
        SoundEngine.musicEnabled = SoundPlayer.enabled;

        // The returned textures are not kept here; each call goes through the shared
        // TextureContainer instance that later screens also use.
        TextureContainer.getInstance().get(getApplicationContext(), "background/background1.jpg");
        TextureContainer.getInstance().get(getApplicationContext(), "background/background2.jpg");
        TextureContainer.getInstance().get(getApplicationContext(), "background/background3.jpg");

        TextureContainer.getInstance().get(getApplicationContext(), "background/neon1.jpg");
        TextureContainer.getInstance().get(getApplicationContext(), "background/neon2.jpg");
        TextureContainer.getInstance().get(getApplicationContext(), "background/neon3.jpg");
    }

    @Override
    protected void onDone() {
        super.startMainActivity(MenuScreen.class);
    }

}
