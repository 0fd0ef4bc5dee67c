/*
 * Binds the fragment's start button and ID card image to its two click handlers and keeps both
 * views so unbind can detach the listeners. DebouncingOnClickListener drops extra clicks that come
 * in quick succession, which stops a double tap from starting two liveness scans.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd5FaceIdFragment_ViewBinding implements Unbinder {
  private ChangeEvPwd5FaceIdFragment target;

  private View viewBtnStart;

  private View viewImgIdCard;

  /**
   * findRequiredView throws if the layout lacks the id, and the quoted method text goes into that
   * error message.
   */
  public ChangeEvPwd5FaceIdFragment_ViewBinding(final ChangeEvPwd5FaceIdFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'onClickBtnStart'");
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card, "method 'onClickImageIdCard'");
    viewImgIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImageIdCard();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewImgIdCard.setOnClickListener(null);
    viewImgIdCard = null;
  }
}
