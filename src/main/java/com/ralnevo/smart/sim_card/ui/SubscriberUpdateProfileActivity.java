/*
 * Hosts SubscriberUpdateProfileFragment in the container under the subscriber-update title. A
 * fresh start creates a new fragment, and a recreation picks up the fragment the fragment manager
 * restored. Activity results with code 12 are passed to that fragment, and an OK result for code
 * 100 replaces it with a new one. When a location permission for request 1 is granted, the
 * activity asks the fragment to check GPS; otherwise it offers the app settings dialog.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.User;

public class SubscriberUpdateProfileActivity extends BaseAppCompatActivity {

	/**
	 * Null until openUpdateProfile runs or a restored fragment is found, so the permission
	 * callback checks it before use.
	 */
	private SubscriberUpdateProfileFragment fragment;
	public String mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// On recreation the fragment manager has already re-added the fragment, so only this field
		// and its param are set again.
		if (savedInstanceState == null) {
			openUpdateProfile();
		} else {
			setTitle(getString(R.string.mainpage_subscriber_update));
			if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof SubscriberUpdateProfileFragment) {
				fragment = (SubscriberUpdateProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container);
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
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				// Logs the cancel event with the current user's id after calling finish; super is
				// still called below.
				logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(this).getId(), getString(R.string.analytic_update_profile_enter_phone_click_cancel));
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 100:
					// An OK result for 100 replaces the current fragment with a new one, starting
					// the form over.
					openUpdateProfile();
					break;
			}
		}
		// Checked whatever the result code, so cancellations with code 12 are forwarded too.
		if (requestCode == 12) {
			// pass the result on to the fragment in the container
			Fragment fm = getSupportFragmentManager().findFragmentById(R.id.container);
			fm.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Acts only when no rationale would be shown, that is, when the permission is granted or
		// permanently denied. Each granted permission under request 1 calls
		// checkUserPermissionGPS, so two granted permissions call it twice.
		for (String permission : permissions) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
					//Next step after granted
					if (fragment != null && requestCode == 1) {
						fragment.checkUserPermissionGPS();
					}
				} else {
					//setting app permission
					dialogSettingApp(this, getString(R.string.location_permission));
				}
			}
		}

	}

	private void openUpdateProfile() {
		setTitle(getString(R.string.mainpage_subscriber_update));
		fragment = new SubscriberUpdateProfileFragment();
		fragment.setParam(true);
		// commit is asynchronous, so the fragment is attached shortly after this method returns,
		// not during it.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
}
