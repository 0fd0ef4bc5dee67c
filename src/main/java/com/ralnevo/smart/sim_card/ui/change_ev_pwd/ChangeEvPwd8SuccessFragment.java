/*
 * Shows the password-change success screen and returns to the main screen either when the user
 * taps Go Home or when a five-second countdown, ticking once per second, finishes. The timer
 * starts in onViewCreated and is cancelled on Go Home or in onDestroy, so after either of those
 * the timer no longer calls openMainScreen.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd8SuccessFragment extends BaseFragment {

  ChangeEvPwdActivity changeEvPwdActivity;
  CountDownTimer countDownTimer;
  /**
   * Tick interval in milliseconds, paired with the 5000 ms total passed in onViewCreated.
   */
  final long millisecond = 1000;
  boolean isDestroyed = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_change_ev_pwd8_success, container, false);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();

    setTvCountDownTimer(5000, millisecond);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    isDestroyed = true;

    // countDownTimer can still be null here if the view was never created.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @OnClick({R.id.btnGoHome})
  public void onClickBtnGoHome() {
    // cancel count down timer
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    changeEvPwdActivity.openMainScreen();
  }

  private void setTvCountDownTimer(final long leftTimer, long milliToFuture) {
    countDownTimer = new CountDownTimer(leftTimer, milliToFuture) {
      @Override
      public void onTick(long l) {
        // l is the milliseconds left, so this is the percentage remaining; for example, 3000 left
        // of 5000 gives 60.
        long secondsRemaining = (100 * l / leftTimer);
      }

      @Override
      public void onFinish() {
        // Runs when the full countdown elapses without a cancel from Go Home or onDestroy.
        changeEvPwdActivity.openMainScreen();
      }
    }.start();
  }
}
