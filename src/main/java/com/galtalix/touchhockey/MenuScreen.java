/*
 * Main menu: it draws decorative sprites, four buttons with text labels and a sound toggle, and
 * opens a settings dialog that edits the stored difficulty, points and theme. The one-player and
 * two-player buttons write PLAYER_COUNT to Dynamics.settings before starting GameScreen, so the
 * choice travels through settings rather than through the Intent. The label sprites are created
 * after the buttons because their positions come from the button coordinates, and the button touch
 * handlers reach them through fields. Music is asked to play on resume and to pause on pause, and
 * the back key exits the game.
 */
package com.galtalix.touchhockey;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtalix.common_utils.DialogUtils;
import com.galtalix.lib.AFAds;
import com.bradator.Base.Backgrounds.PictureBackground;
import com.bradator.Base.BaseMenuActivity;
import com.bradator.Base.engine.SoundEngine;
import com.bradator.Sprites.ButtonSprite;
import com.bradator.Sprites.SimpleSprite;
import com.bradator.Sprites.SimpleTextSprite;

public class MenuScreen extends BaseMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads are initialised with the app hash and the BuildConfig.DEBUG flag, and then a
        // fullscreen banner is requested.
        AFAds.Init(this, "YOUR_AFADS_APP_HASH", BuildConfig.DEBUG);
        AFAds.showBannerFullscreen();
    }

    @Override
    public void OnBeforeLoad() {

        // The menu background comes from the same shared TextureContainer that LogoActivity
        // filled.
        setBackground(new PictureBackground(TextureContainer.getInstance().get(this, "menu/background.jpg")));

    }


    @Override
    public void OnAfterLoad() {
        // Three decorative sprites sit on a diagonal around the scene centre, each offset further
        // right and down than the one before. For example, on a 720x1280 scene they land at
        // (230,560), (330,600) and (450,640).
        addSprite(new SimpleSprite(TextureContainer.getInstance().get(this, "game/red.png"),
                mSceneWidth / 2 - 130, mSceneHeight / 2 - 80));
        addSprite(new SimpleSprite(TextureContainer.getInstance().get(this, "game/shaiba.png"),
                mSceneWidth / 2 - 30, mSceneHeight / 2 - 40));
        addSprite(new SimpleSprite(TextureContainer.getInstance().get(this, "game/yellow.png"),
                mSceneWidth / 2 + 90, mSceneHeight / 2));

        // The title image sits 250 units above the scene centre.
        addSprite(new SimpleSprite(TextureContainer.getInstance().get(this, "menu/name.png"),
               mSceneWidth / 2, mSceneHeight / 2 - 250));


        // The four buttons form a staircase: each row sits 100 units lower and 50 units further
        // right than the one before. The x offsets from centre are -100, -50, 0 and +50, and the y
        // offsets are +120, +220, +320 and +420.
        ButtonSprite but1 = new ButtonSprite(TextureContainer.getInstance().get(this, "menu/button_up.png"),
                TextureContainer.getInstance().get(this, "menu/button_press.png"), mSceneWidth / 2 - 100, mSceneHeight / 2 + 120) {
            @Override
            public void onClick() {
                SoundPlayer.playClick();
                // The Intent below carries no extras, so the player count reaches the game only
                // through this stored setting; it must be written before startActivity.
                Dynamics.settings.putInt(Constants.PLAYER_COUNT, Constants.PLAYER_ONE);
                Intent intent = new Intent(MenuScreen.this, GameScreen.class);
                startActivity(intent);
                // This swaps the default transition for the slide animations; Android applies it
                // to this switch only when it directly follows startActivity.
                overridePendingTransition(R.anim.my_slide_right_in, R.anim.my_slide_left_out);
            }

            @Override
            public void onTouchDown(float x, float y) {
                super.onTouchDown(x, y);
                // The label moves one unit right while the button is pressed, and onTouchUp moves
                // it back. Each down adds 1 and each up subtracts 1, so the pair must stay
                // balanced or the label ends up offset.
                textPlayOne.x += 1;
            }

            @Override
            public void onTouchUp(float x, float y) {
                super.onTouchUp(x, y);
                textPlayOne.x -= 1;
            }
        };
        addTouchArea(but1);
        addSprite(but1);

        ButtonSprite but2 = new ButtonSprite(TextureContainer.getInstance().get(this, "menu/button_up.png"),
                TextureContainer.getInstance().get(this, "menu/button_press.png"), mSceneWidth / 2 - 50, mSceneHeight / 2 + 220) {
            @Override
            public void onClick() {
                SoundPlayer.playClick();
                // This matches the one-player button except that it stores PLAYER_TWO.
                Dynamics.settings.putInt(Constants.PLAYER_COUNT, Constants.PLAYER_TWO);
                Intent intent = new Intent(MenuScreen.this, GameScreen.class);
                startActivity(intent);
                overridePendingTransition(R.anim.my_slide_right_in, R.anim.my_slide_left_out);
            }

            @Override
            public void onTouchDown(float x, float y) {
                super.onTouchDown(x, y);
                // Same one-unit press nudge as the first label, kept balanced by onTouchUp.
                textPlayTwo.x += 1;
            }

            @Override
            public void onTouchUp(float x, float y) {
                super.onTouchUp(x, y);
                textPlayTwo.x -= 1;
            }
        };
        addTouchArea(but2);
        addSprite(but2);

        // The settings button opens the dialog built in showSettings and does not leave the menu.
        ButtonSprite but3 = new ButtonSprite(TextureContainer.getInstance().get(this, "menu/button_up.png"),
                TextureContainer.getInstance().get(this, "menu/button_press.png"), mSceneWidth / 2, mSceneHeight / 2 + 320) {
            @Override
            public void onClick() {
                SoundPlayer.playClick();
                showSettings();
            }

            @Override
            public void onTouchDown(float x, float y) {
                super.onTouchDown(x, y);
                // Same one-unit press nudge, undone on touch up.
                textSettings.x += 1;
            }

            @Override
            public void onTouchUp(float x, float y) {
                super.onTouchUp(x, y);
                textSettings.x -= 1;
            }
        };
        addTouchArea(but3);
        addSprite(but3);

        // The fourth button calls openMoreGames, which the base activity provides.
        ButtonSprite but4 = new ButtonSprite(TextureContainer.getInstance().get(this, "menu/button_up.png"),
                TextureContainer.getInstance().get(this, "menu/button_press.png"), mSceneWidth / 2 + 50, mSceneHeight / 2 + 420) {
            @Override
            public void onClick() {
                SoundPlayer.playClick();
                openMoreGames();
            }

            @Override
            public void onTouchDown(float x, float y) {
                super.onTouchDown(x, y);
                // Same one-unit press nudge, undone on touch up.
                textMore.x += 1;
            }

            @Override
            public void onTouchUp(float x, float y) {
                super.onTouchUp(x, y);
                textMore.x -= 1;
            }
        };
        addTouchArea(but4);
        addSprite(but4);

        // shift, size and color style all four labels. Each label starts 2*shift = 44 units right
        // of its button's x at the same y. The settings label sits 4 units further left and the
        // more-games label 4 units further right, so a button at x 260 puts its label at 304.
        int shift = 22;
        int size = 23;
        int color = 0xFFFFFFFF;

        // The float button position is cast to int, truncating its fraction, before the offset is
        // added.
        textPlayOne = new SimpleTextSprite(Dynamics.font, "One Player", size, color, (int) but1.x + shift * 2, (int) but1.y);
        textPlayTwo = new SimpleTextSprite(Dynamics.font, "Two Players", size, color, (int) but2.x + shift * 2, (int) but2.y);
        textSettings = new SimpleTextSprite(Dynamics.font, "Settings", size, color, (int) but3.x + shift * 2 - 4, (int) but3.y);
        textMore = new SimpleTextSprite(Dynamics.font, "More Games", size, color, (int) but4.x + shift * 2 + 4, (int) but4.y);

        addSprite(textPlayOne);
        addSprite(textPlayTwo);
        addSprite(textSettings);
        addSprite(textMore);

        // The starting icon reflects the sound flag that LogoActivity read from settings.
        String soundTexture = SoundPlayer.enabled ? "menu/sound_on.png" : "menu/sound_off.png";

        // The toggle sits at x = scene width - 80, y = 80.
        SimpleSprite sound = new SimpleSprite(TextureContainer.getInstance().get(this, soundTexture),
                mSceneWidth - 80, 80) {
            @Override
            public void onClick() {

                // A click flips the flag and stores it under SOUND_ON, so LogoActivity restores it
                // on the next launch. It also keeps SoundEngine.musicEnabled in step, then plays
                // or pauses the music and swaps the icon to match.
                SoundPlayer.enabled = !SoundPlayer.enabled;
                Dynamics.settings.putBoolean(Constants.SOUND_ON, SoundPlayer.enabled);
                SoundEngine.musicEnabled = SoundPlayer.enabled;
                if (SoundPlayer.enabled) {
                    SoundEngine.getInstance().play();
                    updateTexture(TextureContainer.getInstance().get(MenuScreen.this, "menu/sound_on.png"));
                } else {
                    SoundEngine.getInstance().pause();
                    updateTexture(TextureContainer.getInstance().get(MenuScreen.this, "menu/sound_off.png"));
                }

            }
        };
        // Like each button, the toggle is registered as a touch area as well as drawn.
        addTouchArea(sound);
        addSprite(sound);
        // The base OnAfterLoad is called only after every menu sprite has been added, and
        // feedBackView is adjusted after that call.
        super.OnAfterLoad();

        // Android's setPadding takes left, top, right and bottom, so this pads 30 on the left and
        // 30 at the bottom.
        feedBackView.setPadding(30, 0, 0, 30);

    }


    /**
     * These labels are fields because the button handlers, created before the labels exist, refer
     * to them to apply the press nudge.
     */
    SimpleTextSprite textPlayOne;
    SimpleTextSprite textPlayTwo;
    SimpleTextSprite textSettings;
    SimpleTextSprite textMore;

    /**
     * Builds the settings dialog from R.layout.settings, applies the shared font, highlights the
     * stored difficulty, points and theme, and wires one listener to every option and to Done.
     * Each option click saves its value at once, so nothing waits for Done to persist.
     */
    public void showSettings() {

        final Dialog dlg = DialogUtils.createDialog(context, R.layout.settings);


        // Every id looked up here must exist in the settings layout; a missing id makes
        // findViewById return null and the following call throw.
        TextView textView = (TextView) dlg.findViewById(R.id.title);
        textView.setTypeface(Dynamics.font.typeface);

        textView = (TextView) dlg.findViewById(R.id.difficulty);
        textView.setTypeface(Dynamics.font.typeface);

        textView = (TextView) dlg.findViewById(R.id.points);
        textView.setTypeface(Dynamics.font.typeface);

        textView = (TextView) dlg.findViewById(R.id.theme);
        textView.setTypeface(Dynamics.font.typeface);


        Button button = (Button) dlg.findViewById(R.id.button_done);
        button.setTypeface(Dynamics.font.typeface);

        final TextView easy = (TextView) dlg.findViewById(R.id.easy);
        final TextView medium = (TextView) dlg.findViewById(R.id.medium);
        final TextView hard = (TextView) dlg.findViewById(R.id.hard);
        easy.setTypeface(Dynamics.font.typeface);
        medium.setTypeface(Dynamics.font.typeface);
        hard.setTypeface(Dynamics.font.typeface);

        final TextView five = (TextView) dlg.findViewById(R.id.five);
        final TextView seven = (TextView) dlg.findViewById(R.id.seven);
        final TextView nine = (TextView) dlg.findViewById(R.id.nine);
        final TextView eleven = (TextView) dlg.findViewById(R.id.eleven);
        five.setTypeface(Dynamics.font.typeface);
        seven.setTypeface(Dynamics.font.typeface);
        nine.setTypeface(Dynamics.font.typeface);
        eleven.setTypeface(Dynamics.font.typeface);

        // The selected option gets COLOR_ENEMY_SCORE and the others get COLOR_PLAYER_SCORE. For
        // example, a stored DIFFICULTY of 3 marks hard and leaves easy and medium in the player
        // colour. A stored value outside 1 to 3 matches no case and leaves the layout's own
        // colours.
        final int diff = Dynamics.settings.getInt(Constants.DIFFICULTY, Constants.DEF_DIFFICULTY);
        switch (diff) {
            case Constants.DIFFICULTY_EASY: {
                easy.setTextColor(Constants.COLOR_ENEMY_SCORE);
                medium.setTextColor(Constants.COLOR_PLAYER_SCORE);
                hard.setTextColor(Constants.COLOR_PLAYER_SCORE);
                break;
            }
            case Constants.DIFFICULTY_MEDIUM: {
                easy.setTextColor(Constants.COLOR_PLAYER_SCORE);
                medium.setTextColor(Constants.COLOR_ENEMY_SCORE);
                hard.setTextColor(Constants.COLOR_PLAYER_SCORE);
                break;
            }
            case Constants.DIFFICULTY_HARD: {
                easy.setTextColor(Constants.COLOR_PLAYER_SCORE);
                medium.setTextColor(Constants.COLOR_PLAYER_SCORE);
                hard.setTextColor(Constants.COLOR_ENEMY_SCORE);
                break;
            }
        }

        // Points use the same highlight rule, so with nothing stored DEF_POINTS 7 marks seven. Any
        // count other than 5, 7, 9 or 11 leaves all four at the layout's colours.
        int points = Dynamics.settings.getInt(Constants.POINTS, Constants.DEF_POINTS);
        switch (points) {
            case Constants.POINTS_FIVE: {
                five.setTextColor(Constants.COLOR_ENEMY_SCORE);
                seven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                nine.setTextColor(Constants.COLOR_PLAYER_SCORE);
                eleven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                break;
            }
            case Constants.POINTS_SEVEN: {
                five.setTextColor(Constants.COLOR_PLAYER_SCORE);
                seven.setTextColor(Constants.COLOR_ENEMY_SCORE);
                nine.setTextColor(Constants.COLOR_PLAYER_SCORE);
                eleven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                break;
            }
            case Constants.POINTS_NINE: {
                five.setTextColor(Constants.COLOR_PLAYER_SCORE);
                seven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                nine.setTextColor(Constants.COLOR_ENEMY_SCORE);
                eleven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                break;
            }
            case Constants.POINTS_ELEVEN: {
                five.setTextColor(Constants.COLOR_PLAYER_SCORE);
                seven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                nine.setTextColor(Constants.COLOR_PLAYER_SCORE);
                eleven.setTextColor(Constants.COLOR_ENEMY_SCORE);
                break;
            }
        }

        // The chosen theme is shown by making one marker image visible rather than by text colour.
        // These theme*select markers are separate from the clickable theme1 to theme4 views.
        final ImageView theme1 = (ImageView) dlg.findViewById(R.id.theme1select);
        final ImageView theme2 = (ImageView) dlg.findViewById(R.id.theme2select);
        final ImageView theme3 = (ImageView) dlg.findViewById(R.id.theme3select);
        final ImageView theme4 = (ImageView) dlg.findViewById(R.id.theme4select);

        // With nothing stored, DEF_THEME is THEME_WHITE, so only the first marker is visible. An
        // unknown value leaves the markers as the layout sets them.
        final int theme = Dynamics.settings.getInt(Constants.THEME, Constants.DEF_THEME);
        switch (theme) {
            case Constants.THEME_WHITE: {
                theme1.setVisibility(View.VISIBLE);
                theme2.setVisibility(View.INVISIBLE);
                theme3.setVisibility(View.INVISIBLE);
                theme4.setVisibility(View.INVISIBLE);
                break;
            }
            case Constants.THEME_BLUE: {
                theme1.setVisibility(View.INVISIBLE);
                theme2.setVisibility(View.VISIBLE);
                theme3.setVisibility(View.INVISIBLE);
                theme4.setVisibility(View.INVISIBLE);
                break;
            }
            case Constants.THEME_GREEN: {
                theme1.setVisibility(View.INVISIBLE);
                theme2.setVisibility(View.INVISIBLE);
                theme3.setVisibility(View.VISIBLE);
                theme4.setVisibility(View.INVISIBLE);
                break;
            }
            case Constants.THEME_GLOW: {
                theme1.setVisibility(View.INVISIBLE);
                theme2.setVisibility(View.INVISIBLE);
                theme3.setVisibility(View.INVISIBLE);
                theme4.setVisibility(View.VISIBLE);
                break;
            }
        }

        // One listener serves every option and dispatches on the clicked view's id. Each case
        // saves its choice immediately and repeats the highlight logic above, so the two must be
        // changed together when options are added or recoloured.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings sound plays on every click, Done included, because it runs before
                // the switch.
                SoundPlayer.playSettings();
                switch (v.getId()) {
                    case R.id.easy: {
                        Dynamics.settings.putInt(Constants.DIFFICULTY, Constants.DIFFICULTY_EASY);
                        easy.setTextColor(Constants.COLOR_ENEMY_SCORE);
                        medium.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        hard.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        break;
                    }
                    case R.id.medium: {
                        Dynamics.settings.putInt(Constants.DIFFICULTY, Constants.DIFFICULTY_MEDIUM);
                        easy.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        medium.setTextColor(Constants.COLOR_ENEMY_SCORE);
                        hard.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        break;
                    }
                    case R.id.hard: {
                        Dynamics.settings.putInt(Constants.DIFFICULTY, Constants.DIFFICULTY_HARD);
                        easy.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        medium.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        hard.setTextColor(Constants.COLOR_ENEMY_SCORE);
                        break;
                    }
                    case R.id.five: {
                        Dynamics.settings.putInt(Constants.POINTS, Constants.POINTS_FIVE);
                        five.setTextColor(Constants.COLOR_ENEMY_SCORE);
                        seven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        nine.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        eleven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        break;
                    }
                    case R.id.seven: {
                        Dynamics.settings.putInt(Constants.POINTS, Constants.POINTS_SEVEN);
                        five.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        seven.setTextColor(Constants.COLOR_ENEMY_SCORE);
                        nine.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        eleven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        break;
                    }
                    case R.id.nine: {
                        Dynamics.settings.putInt(Constants.POINTS, Constants.POINTS_NINE);
                        five.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        seven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        nine.setTextColor(Constants.COLOR_ENEMY_SCORE);
                        eleven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        break;
                    }
                    case R.id.eleven: {
                        Dynamics.settings.putInt(Constants.POINTS, Constants.POINTS_ELEVEN);
                        five.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        seven.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        nine.setTextColor(Constants.COLOR_PLAYER_SCORE);
                        eleven.setTextColor(Constants.COLOR_ENEMY_SCORE);
                        break;
                    }
                    case R.id.theme1: {
                        Dynamics.settings.putInt(Constants.THEME, Constants.THEME_WHITE);
                        theme1.setVisibility(View.VISIBLE);
                        theme2.setVisibility(View.INVISIBLE);
                        theme3.setVisibility(View.INVISIBLE);
                        theme4.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case R.id.theme2: {
                        Dynamics.settings.putInt(Constants.THEME, Constants.THEME_BLUE);
                        theme1.setVisibility(View.INVISIBLE);
                        theme2.setVisibility(View.VISIBLE);
                        theme3.setVisibility(View.INVISIBLE);
                        theme4.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case R.id.theme3: {
                        Dynamics.settings.putInt(Constants.THEME, Constants.THEME_GREEN);
                        theme1.setVisibility(View.INVISIBLE);
                        theme2.setVisibility(View.INVISIBLE);
                        theme3.setVisibility(View.VISIBLE);
                        theme4.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case R.id.theme4: {
                        Dynamics.settings.putInt(Constants.THEME, Constants.THEME_GLOW);
                        theme1.setVisibility(View.INVISIBLE);
                        theme2.setVisibility(View.INVISIBLE);
                        theme3.setVisibility(View.INVISIBLE);
                        theme4.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Done only closes the dialog, since every choice was already saved when it
                    // was clicked.
                    case R.id.button_done: {
                        dlg.dismiss();
                        break;
                    }
                }
            }
        };

        // The same listener is registered on each option and on Done; a new case in the switch
        // only runs if its view is also registered here.
        easy.setOnClickListener(listener);
        medium.setOnClickListener(listener);
        hard.setOnClickListener(listener);

        five.setOnClickListener(listener);
        seven.setOnClickListener(listener);
        nine.setOnClickListener(listener);
        eleven.setOnClickListener(listener);

        // The clickable theme views are looked up only here, while the listener changes their
        // separate marker views.
        dlg.findViewById(R.id.theme1).setOnClickListener(listener);
        dlg.findViewById(R.id.theme2).setOnClickListener(listener);
        dlg.findViewById(R.id.theme3).setOnClickListener(listener);
        dlg.findViewById(R.id.theme4).setOnClickListener(listener);

        dlg.findViewById(R.id.button_done).setOnClickListener(listener);

        // The dialog is shown only after every listener has been attached.
        dlg.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the pause in onPause, this asks the engine to play each time the menu
        // returns to the foreground, for example after coming back from GameScreen.
        SoundEngine.getInstance().play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundEngine.getInstance().pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back exits the game through the base class's exitGame. Returning true marks the key as
        // handled, so the default back behaviour does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
