/*
 * Hosts the add-another-phone screen in the shared base layout and passes the camera permission
 * answer on to it. The fragment asks for the camera permission against this activity, so the
 * answer arrives in onRequestPermissionsResult here. When granted, it reopens the scanner through
 * the kept fragment reference; when refused with no rationale to show, it points the user to the
 * app settings.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts AddMorePhoneNumberSNFragment, which reads the subscriber and photo paths from this
 * activity's intent and returns the new phone as the activity result.
 */
public class AddMorePhoneNumberSNActivity extends BaseAppCompatActivity {

    private AddMorePhoneNumberSNFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.mainpage_subscriber_new));
        // Only a fresh start adds the fragment. After recreation the manager has already restored
        // it, and the lookup below points the field at that instance so permission answers still
        // reach it.
        if (savedInstanceState == null) {
            fragment = new AddMorePhoneNumberSNFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (AddMorePhoneNumberSNFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != BaseSNFragment.ZBAR_CAMERA_PERMISSION) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (fragment != null) {
                fragment.openBarcodeScanner();
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
            // A refusal with no rationale to show means the user chose not to be asked again, so
            // only the settings screen can grant the camera now.
            dialogSettingApp(this, getString(R.string.camera_permission));
        }
    }
}
