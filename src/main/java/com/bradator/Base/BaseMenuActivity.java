/*
 * A GameActivity-based menu that builds the same feedback-button overlay and ads shelf as the
 * plain-Activity version, but does so in OnAfterLoad rather than in onCreate. Public actions post
 * message ids to AdsHandler, which runs them on its looper and holds the activity weakly.
 * Configuration changes refresh the shelf only when the orientation actually differs from the last
 * one seen. "More games" always opens a store search URI, and only when EXTENT_MARKET is false.
 */
package com.bradator.Base;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.galtalix.libserver.AFServerLib;
import com.bradator.Support.FeedbackDialog;
import com.galtalix.market.AdsShelf;
import com.galtalix.market.AdsUtils;
import com.galtalix.market.interfaces.IOnAdsReady;
import com.bradator.Game.CommonLayoutManager;
import com.bradator.R;

import java.lang.ref.WeakReference;

public class BaseMenuActivity extends GameActivity implements IOnAdsReady {
	
	public AdsShelf shelf;
	
	private int menu_layout_id;
	private CommonLayoutManager manager;
	
	public Button feedBackButton;	
	public FrameLayout feedBackView;
	
	private static final int MSG_SHOW_MORE_GAMES = 100001;
	private static final int MSG_SHOW_FEEDBACK_DIALOG = 100002;
	private static final int MSG_SHOW_FEEDBACK_BUTTON_AND_SHELF = 100003;
	private static final int MSG_HIDE_FEEDBACK_BUTTON_AND_SHELF = 100004;
	
	/**
	 * Set to -1 so it matches no orientation value; the first configuration change therefore
	 * always counts as a change and refreshes the shelf.
	 */
	private int orientation = -1;
	
	protected AdsHandler adsHandler = new AdsHandler(this);

	@Override
	public void OnAfterLoad() {
		setDrawUnfocused(true);
		// The overlay and shelf exist only after OnAfterLoad has run. Until then the shelf methods
		// do nothing, because they check for a null shelf.
		feedBackView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.af_feedback_button, null);
		feedBackButton = (Button) feedBackView.findViewById(R.id.main_btn_feedback);
		feedBackButton.setOnClickListener(feedBackClickListener);
		this.addContentView(feedBackView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		feedBackView.setVisibility(View.INVISIBLE);
		
		shelf = new AdsShelf(this, this);
		
		AdsUtils.checkNewVersion(this, this);
		
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The logical size is 1024x600 in landscape and 600x1024 otherwise. It is set on every
		// call, even when the refresh below is skipped.
		Engine.gameWidth = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 1024 : 600;
		Engine.gameHeight = (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) ? 1024 : 600;

		// Skips the shelf refresh when the orientation is unchanged, for example a change that
		// only alters screen size or keyboard state.
		if(newConfig.orientation != orientation) {
			orientation = newConfig.orientation;
			// Landscape passes 10dp first and 250dp last; portrait passes 250dp then 10dp. Without
			// the padding fix, it just refreshes.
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
	}
	
	public void openMoreGames() {
		closeShelf();
		sendMessage(MSG_SHOW_MORE_GAMES);
	}
	
	public void setFeedBackButtonGravity(int gravity) {
		if (feedBackButton != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) feedBackButton.getLayoutParams();
			lp.gravity = gravity;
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
		// isShelfCanShow is false in this class, so this hides the shelf unless a subclass
		// overrides the hook.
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
	 * Hiding is immediate; showing waits delay ms. A new request replaces a pending one of the
	 * same kind, and hiding also drops a pending show.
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
	    // before finishing.
	    if (shelf != null) {
	    	shelf.Release();
	    }
		if (AFServerLib.getInstance() != null) {
			AFServerLib.getInstance().close();
		}
		finish();
	}
	
	public void setLayoutManagerParams(CommonLayoutManager manager, int menu_id) {
		this.manager = manager;
		this.menu_layout_id = menu_id;
	}
	
	@Override
	public boolean isNewsDialogCanShow() {
		return false;
	}
    
	@Override
	public boolean isShelfCanShow() {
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
	
	protected void sendMessage(int id) {
		// Drops a pending message with the same id, so repeated requests made before the handler
		// runs produce a single action.
		adsHandler.removeMessages(id);
		Message msg = adsHandler.obtainMessage(id);
		adsHandler.sendMessage(msg);
	}
	
	
	private View.OnClickListener feedBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			sendMessage(MSG_SHOW_FEEDBACK_DIALOG);
		}
	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Applies the orientation-based handle padding directly on every resume, using the Engine
		// size that was last set.
		if(AFServerLib.needFixHandleButtonPadding() && shelf!=null){
			if(Engine.gameWidth > Engine.gameHeight){
				shelf.setHandleButtonPadding(AFServerLib.DP_to_PX(10), 0, 0, AFServerLib.DP_to_PX(250));
			} else {
				shelf.setHandleButtonPadding(AFServerLib.DP_to_PX(250), AFServerLib.DP_to_PX(10), 0, 0);
			}
		}
	}
	
	/**
	 * The WeakReference lets the activity be collected while messages are still pending. Such
	 * messages are then ignored.
	 */
	private static class AdsHandler extends Handler {
        private final WeakReference<BaseMenuActivity> mTarget; 

        public AdsHandler(BaseMenuActivity target) {
            mTarget = new WeakReference<BaseMenuActivity>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseMenuActivity self = mTarget.get();
            if (self != null) {
                switch (msg.what) {
	            	case MSG_SHOW_MORE_GAMES:
	            		// Unlike the plain-Activity version, this has no in-app ads screen branch
	            		// and always goes to the store search.
	            		if(!AFServerLib.EXTENT_MARKET) {
							String uri = "market://search?q=pub:Sample%20Game%20Maker";
							Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
							marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							self.startActivity(marketIntent);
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
	            		self.feedBackView.setVisibility(View.GONE);
						self.shelf.hide();
	            		break;
                }
            }
        }
	}

}
