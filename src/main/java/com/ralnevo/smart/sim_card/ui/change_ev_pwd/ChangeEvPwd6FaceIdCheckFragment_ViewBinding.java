/*
 * Looks up the timer label and the progress bar and assigns them to the fragment's fields. It
 * throws if either id is missing or has the wrong view type, and unbind clears both fields.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd6FaceIdCheckFragment_ViewBinding implements Unbinder {
  private ChangeEvPwd6FaceIdCheckFragment target;

  public ChangeEvPwd6FaceIdCheckFragment_ViewBinding(ChangeEvPwd6FaceIdCheckFragment target,
      View source) {
    this.target = target;

    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangeEvPwd6FaceIdCheckFragment target = this.target;
    // A second unbind throws. After a successful unbind the fragment's view fields are null, so
    // nothing may touch them later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
    target.progressBar = null;
  }
}
