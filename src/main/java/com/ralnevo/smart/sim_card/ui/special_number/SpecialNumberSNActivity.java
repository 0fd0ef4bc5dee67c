package com.ralnevo.smart.sim_card.ui.special_number;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts SpecialNumberSNFragment: the blank SIM for a booked special number. The fragment reads
 * the phone, booking and payment from this activity's intent and starts the sale
 * (NewSellSpecialNumberActivity) from here, so a finished sale is passed on to the caller.
 */
public class SpecialNumberSNActivity extends BaseAppCompatActivity {

    private SpecialNumberSNFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.sell_special_number));
        if (savedInstanceState == null) {
            fragment = SpecialNumberSNFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (SpecialNumberSNFragment) getSupportFragmentManager().findFragmentById(R.id.container);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SearchResultActivity.REQUEST_SPECIAL_NUMBER && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * The fragment asks for the camera through this activity before scanning the SIM.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != SpecialNumberSNFragment.ZBAR_CAMERA_PERMISSION) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (fragment != null) {
                fragment.openBarcodeScanner();
            }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            dialogSettingApp(this, getString(R.string.camera_permission));
        }
    }
}
