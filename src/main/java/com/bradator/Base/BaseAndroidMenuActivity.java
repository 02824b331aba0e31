/*
 * A menu activity on a plain Activity that adds a feedback-button overlay and an ads shelf, and
 * sends UI actions through a Handler. Public methods such as openMoreGames, openFeedBackDialog and
 * setCustomerServiceVisible only post message ids, and AdsHandler carries them out later on the
 * looper it was created on. If GameActivity.SyncObject is null, onCreate restarts the app and
 * builds no overlay or shelf, so those fields stay null. The IOnAdsReady hooks all return false
 * here, so by default the shelf is never allowed to show.
 */
package com.bradator.Base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galtalix.libserver.AFServerLib;
import com.bradator.Support.FeedbackDialog;
import com.galtalix.market.AdsScreen;
import com.galtalix.market.AdsShelf;
import com.galtalix.market.AdsUtils;
import com.galtalix.market.interfaces.IOnAdsReady;
import com.bradator.R;

import java.lang.ref.WeakReference;

public class BaseAndroidMenuActivity extends Activity implements IOnAdsReady {
	
	public Button feedBackButton;	
	public FrameLayout feedBackView;
	
	private static final int MSG_SHOW_MORE_GAMES = 100001;
	private static final int MSG_SHOW_FEEDBACK_DIALOG = 100002;
	private static final int MSG_SHOW_FEEDBACK_BUTTON_AND_SHELF = 100003;
	private static final int MSG_HIDE_FEEDBACK_BUTTON_AND_SHELF = 100004;
	
	public AdsShelf shelf;
	protected AdsHandler adsHandler = new AdsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// On the restart path the overlay and shelf are never built, and showShelf, closeShelf,
		// hideShelf and exitGame skip their work on the null shelf.
		if (GameActivity.SyncObject == null) {
			super.onCreate(savedInstanceState);
			RestartGame();
		} else {
			feedBackView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.af_feedback_button, null);
			feedBackButton = (Button) feedBackView.findViewById(R.id.main_btn_feedback);
			feedBackButton.setOnClickListener(feedBackClickListener);
			// The overlay fills the parent but starts INVISIBLE, so it takes up no visible space
			// until a show message makes it VISIBLE.
			this.addContentView(feedBackView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			feedBackView.setVisibility(View.INVISIBLE);
			
			shelf = new AdsShelf(this, this);
			
			// The activity is passed both as the context and as the IOnAdsReady listener whose
			// hooks decide shelf behaviour.
			AdsUtils.checkNewVersion(this, this);
			
			super.onCreate(savedInstanceState);
		}
	}
	
	public void RestartGame() {
		
		Log.d("AF","System kill our process. Need restart application.");

		Intent i = getBaseContext().getPackageManager().
		getLaunchIntentForPackage( getBaseContext().getPackageName() );
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		this.startActivity(i);
		this.finish();
		
	}
	
	/**
	 * Does the same relaunch as RestartGame but without logging.
	 */
	public void RestartApplication() {

		Intent i = getBaseContext().getPackageManager().
		getLaunchIntentForPackage( getBaseContext().getPackageName() );
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		this.startActivity(i);
		this.finish();
	}
	
	public void openMoreGames() {
		// The shelf is closed first so it is not left open behind the screen that the queued
		// message will open.
		closeShelf();
		sendMessage(MSG_SHOW_MORE_GAMES);
	}
	
	public void setFeedBackButtonGravity(int gravity) {
		if (feedBackButton != null) {
			// This changes the button's existing LayoutParams object in place and does not call
			// setLayoutParams.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) feedBackButton.getLayoutParams();
			lp.gravity = gravity;
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Sets the logical game size by orientation: landscape gives 1024x600, and any other
		// orientation, including an undefined one, gives 600x1024.
		Engine.gameWidth = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1024 : 600;
		Engine.gameHeight = (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) ? 1024 : 600;
		
		// With the padding fix on, landscape (width 1024 > height 600) passes 10dp first and 250dp
		// last, and portrait passes 250dp then 10dp in the first two slots. Otherwise the shelf
		// just refreshes.
		if(AFServerLib.needFixHandleButtonPadding() && shelf!=null){
			if(Engine.gameWidth > Engine.gameHeight){
				shelf.PostRefresh(AFServerLib.DP_to_PX(10), 0, 0, AFServerLib.DP_to_PX(250));
			} else {
				shelf.PostRefresh(AFServerLib.DP_to_PX(250), AFServerLib.DP_to_PX(10), 0, 0);
			}
		} else if (shelf!=null){
			shelf.PostRefresh();
		}
	}
	
	public void openFeedBackDialog() {
		sendMessage(MSG_SHOW_FEEDBACK_DIALOG);
	}
	
	public void showShelf() {
		if (shelf != null) {
			shelf.show();
		}
	}
	
	public void closeShelf() {
		if (shelf != null) {
			shelf.close();
		}
	}

	public void refreshShelf() {
		// Because isShelfCanShow returns false in this class, this always hides the shelf unless a
		// subclass overrides that hook.
		if (!isShelfCanShow())
			hideShelf();
		else
			showShelf();
	}

	public void hideShelf() {
		if (shelf != null) {
			shelf.hide();
		}
	}

	/**
	 * Hiding is immediate; showing waits delay ms. Each call drops a pending message of the same
	 * kind, so only the latest show is kept, and hiding also drops a pending show.
	 */
	public void setCustomerServiceVisible(boolean visible, long delay){
		if(!visible) {
			adsHandler.removeMessages(MSG_SHOW_FEEDBACK_BUTTON_AND_SHELF);
			adsHandler.removeMessages(MSG_HIDE_FEEDBACK_BUTTON_AND_SHELF);
			Message msg = adsHandler.obtainMessage(MSG_HIDE_FEEDBACK_BUTTON_AND_SHELF);
			adsHandler.sendMessage(msg);
		} else {
			adsHandler.removeMessages(MSG_SHOW_FEEDBACK_BUTTON_AND_SHELF);
			Message msg = adsHandler.obtainMessage(MSG_SHOW_FEEDBACK_BUTTON_AND_SHELF);
			adsHandler.sendMessageDelayed(msg, delay);
		}
	}
	
	public void exitGame() {
	    // Releases the shelf and closes the shared server-library instance, if there is one,
	    // before finishing the activity.
	    if (shelf != null) {
	    	shelf.Release();
	    }
		if (AFServerLib.getInstance() != null) {
			AFServerLib.getInstance().close();
		}
		finish();
	}
	
	protected void sendMessage(int id) {
		// Removing any pending message with the same id first means repeated requests made before
		// the handler runs (for example a double tap on the feedback button) collapse into one
		// action.
		adsHandler.removeMessages(id);
		Message msg = adsHandler.obtainMessage(id);
		adsHandler.sendMessage(msg);
	}		
	
	/**
	 * Default answers for the IOnAdsReady hooks. Every one is false, so subclasses must override
	 * them to enable the shelf or the news dialog.
	 */
	@Override
	public boolean isShelfCanShow() {
		return false;
	}
	
	@Override
	public boolean isNewsDialogCanShow() {
		return false;
	}
	
	@Override
	public boolean isShelfOpenOnStart() {
		return false;
	}
	
	@Override
	public boolean isShelfEnabled() {
		return false;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sets the same orientation-based paddings as onConfigurationChanged, but applies them
		// directly with setHandleButtonPadding, using the Engine size that was last set.
		if(AFServerLib.needFixHandleButtonPadding() && shelf!=null){
			if(Engine.gameWidth > Engine.gameHeight){
				shelf.setHandleButtonPadding(AFServerLib.DP_to_PX(10), 0, 0, AFServerLib.DP_to_PX(250));
			} else {
				shelf.setHandleButtonPadding(AFServerLib.DP_to_PX(250), AFServerLib.DP_to_PX(10), 0, 0);
			}
		}
	}
	
	
	private View.OnClickListener feedBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			sendMessage(MSG_SHOW_FEEDBACK_DIALOG);
		}
	};
	
	/**
	 * Holds the activity only through a WeakReference, so queued or delayed messages do not keep
	 * it alive. Messages that arrive after it has been collected are ignored.
	 */
	private static class AdsHandler extends Handler {
        private final WeakReference<BaseAndroidMenuActivity> mTarget; 

        public AdsHandler(BaseAndroidMenuActivity target) {
            mTarget = new WeakReference<BaseAndroidMenuActivity>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseAndroidMenuActivity self = mTarget.get();
            if (self != null) {
                switch (msg.what) {
	            	case MSG_SHOW_MORE_GAMES:
	            		// When EXTENT_MARKET is set, nothing happens. Otherwise the in-app
	            		// AdsScreen opens with no transition animation, unless DEVICE_TYPE matches
	            		// the checked string (in any letter case); in that case a store search URI
	            		// is opened.
	            		if(!AFServerLib.EXTENT_MARKET) {
	            			if(!AFServerLib.DEVICE_TYPE.equalsIgnoreCase("google")){
	            				Intent intent = new Intent(self, AdsScreen.class);
	            				self.startActivity(intent);
	            				self.overridePendingTransition(0,0);
							} else {
								String uri = "market://search?q=pub:Sample%20Game%20Maker";
								Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
								// NO_HISTORY keeps the store screen off the back stack once the
								// user leaves it.
								marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
								self.startActivity(marketIntent);
							}
	            		}
	            		break;
	            	case MSG_SHOW_FEEDBACK_DIALOG:
	            		FeedbackDialog feedbackDialog = new FeedbackDialog(self);
						feedbackDialog.show();
						break;

	            	case MSG_SHOW_FEEDBACK_BUTTON_AND_SHELF:
	            		self.feedBackView.setVisibility(View.VISIBLE);
						self.shelf.show();
	            		break;
	            		
	            	case MSG_HIDE_FEEDBACK_BUTTON_AND_SHELF:
	            		// Hiding uses GONE, whereas the initial state set in onCreate is
	            		// INVISIBLE.
	            		self.feedBackView.setVisibility(View.GONE);
						self.shelf.hide();
	            		break;
                }
            }
        }
	}
}
