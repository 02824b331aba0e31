/*
 * Shows a title-less, cancelable dialog built from the feedback layout, with this dialog acting as
 * the click listener for its send and cancel buttons.
 */
package com.bradator.Support;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.bradator.R;

public class FeedbackDialog extends Dialog implements View.OnClickListener {

  public FeedbackDialog(Context context) {
    super(context);
    // The no-title feature is requested before setContentView because window features must be set
    // before content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.af_dialog_feedback);
    setCancelable(true);
    findViewById(R.id.af_feedback_btn_send).setOnClickListener(this);
    findViewById(R.id.af_feedback_btn_cancel).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Either button just dismisses the dialog; clicks from any other view id do nothing.
    if (v.getId() == R.id.af_feedback_btn_send) {
      dismiss();
    } else if (v.getId() == R.id.af_feedback_btn_cancel) {
      dismiss();
    }
  }
}
