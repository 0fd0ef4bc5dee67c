package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts NewSubscriberSNFragment (phone and SIM serial of a SIM-kit sale) in R.id.container. Started
 * with NewRecordStep5PreviewFragment.KEY_RE_SCAN, the fragment hands the values back instead of
 * opening a new record. The fragment asks for camera and location permission through this
 * activity, so the answers are passed back to it here.
 */
public class NewSubscriberSNActivity extends BaseAppCompatActivity {

    private NewSubscriberSNFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.mainpage_subscriber_new));
        if (savedInstanceState == null) {
            fragment = NewSubscriberSNFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (NewSubscriberSNFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location settings dialog is started on this activity.
        if (requestCode == BaseSNFragment.REQUEST_CHECK_SETTINGS_GPS && resultCode == RESULT_OK && fragment != null) {
            fragment.checkUserPermissionGPS();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                if (fragment == null) {
                    continue;
                }
                if (requestCode == BaseSNFragment.ZBAR_CAMERA_PERMISSION) {
                    fragment.openBarcodeScanner();
                } else if (requestCode == BaseSNFragment.REQUEST_CODE_ACCESS_FINE_LOCATION) {
                    fragment.checkUserPermissionGPS();
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // Denied for good: only the app settings can grant it now.
                dialogSettingApp(this, getString(requestCode == BaseSNFragment.ZBAR_CAMERA_PERMISSION
                        ? R.string.camera_permission : R.string.location_permission));
            }
        }
    }
}
