/*
 * Hosts the SIM swap fragment in the container view and routes the results of other screens. A
 * fresh start creates the fragment. After recreation the activity reuses the fragment the system
 * restored and calls setParam(true) on it again. Results can reopen the fragment, finish the
 * activity, or be passed to the fragment for its GPS settings request. Permission results ask the
 * fragment to check GPS, or show a settings dialog.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class SubscriberSwapSIMActivity extends BaseAppCompatActivity {

  /**
   * Result code sent by the confirmation screen; receiving it in onActivityResult finishes this
   * activity.
   */
  public static final int RESULT_OK_ME = 100;
  public static final int RESULT_CANCEL_ME = 10;
  public String mTitle;
  /**
   * Null after recreation until onCreate fetches it again from the container, so the permission
   * handler checks it for null.
   */
  private SubscriberSwapSIMFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    if (savedInstanceState == null) {
      openSwapSIM();
    } else {
      setTitle(getString(R.string.mainpage_subscriber_swap_sim));
      // The fragment field is not kept across recreation, so it is fetched again from the
      // container. setParam is applied again because values set on the old instance are not
      // carried over.
      if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof SubscriberSwapSIMFragment) {
        fragment = (SubscriberSwapSIMFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.setParam(true);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      finish();

      // The cancel is logged with the user's ID, after finish has been called; super still runs
      // for every menu item.
      logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(this).getId(), getString(R.string.analytic_swap4g_enter_phone_click_cancel));

    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    DebugUtil.logInfo(new Exception(), "testonActivityResult requestCode=" + requestCode + "\t resultCode=" + resultCode);

    // These checks are separate, not else-if, so one result can match more than one of them. For
    // example, a RESULT_OK_ME result for the GPS request is passed to the fragment and then
    // finishes the activity.
    if (resultCode == RESULT_OK) {
      // RESULT_OK with request 100 rebuilds the swap fragment; with request 13 it closes the
      // activity.
      if (requestCode == 100) {
        openSwapSIM();
      } else if (requestCode == 13) {
        finish();
      }
    }
    if (requestCode == SubscriberSwapSIMFragment.REQUEST_CHECK_SETTINGS_GPS) {
      getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
    }
    if (resultCode == RESULT_OK_ME) {
      finish();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    for (String permission : permissions) {
      boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

      if (!showRationale) {
//no rationale to show: the permission is either granted or permanently denied
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
          // A granted permission reaches the fragment only for request code 1, and only once a
          // fragment has been assigned.
          if ((fragment != null) && (requestCode == 1)) {
            fragment.checkUserPermissionGPS();
          }
        } else {
          // Reached when a permission is denied and no rationale can be shown. If a rationale can
          // be shown, neither branch runs and nothing happens.
          dialogSettingApp(this, getString(R.string.location_permission));
        }
      }
    }
  }

  private void openSwapSIM() {
    setTitle(getString(R.string.mainpage_subscriber_swap_sim));
    fragment = new SubscriberSwapSIMFragment();
    fragment.setParam(true);
    // replace removes any fragment already in the container, so reopening after request 100 leaves
    // one fragment, not two.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
  }

}
