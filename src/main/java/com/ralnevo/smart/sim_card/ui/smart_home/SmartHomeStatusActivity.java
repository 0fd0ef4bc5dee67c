/*
 * Hosts SmartHomeStatusFragment, which drives the QR scan and device lookup, and relays platform
 * callbacks to it. onCreate and openScanQR install a fresh fragment in R.id.container and keep it
 * in the fragment field. onRequestPermissionsResult uses that field to restart the scanner once
 * camera permission is granted; request code 1 is the code the fragment asks with.
 * onActivityResult finishes on any non-OK result; on an OK result it either restarts scanning or
 * returns RESULT_OK to the caller, depending on the request code.
 */
package com.ralnevo.smart.sim_card.ui.smart_home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.ui.special_number.SearchResultActivity;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class SmartHomeStatusActivity extends BaseAppCompatActivity {
    public String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.smart_home_scan_qr));
        openScanQR();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar Up arrow closes the screen; super is still called afterwards for every
            // item.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super forwards the results of requests the fragment started, such as the scanner, on to
        // SmartHomeStatusFragment.onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.logInfo(new Exception(), "test onActivityResult resultCode=" + resultCode + "\t requestCode=" + requestCode);
        // Any non-OK result finishes the activity, whatever the request code. An OK result with
        // code 100 installs a new fragment, which starts a new scan. An OK result with
        // REQUEST_SPECIAL_NUMBER returns RESULT_OK to the caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                openScanQR();
            } else if (requestCode == SearchResultActivity.REQUEST_SPECIAL_NUMBER) {
                setResultSuccess();
            }
        } else {
            finish();
        }
    }

    /**
     * Set by openScanQR; while it is null, a granted permission starts nothing.
     */
    private SmartHomeStatusFragment fragment;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each requested permission is handled on its own. The rationale check is true when the
        // user denied without choosing "don't ask again", and the screen then closes. Otherwise a
        // granted permission with code 1 reopens the scanner through the fragment, and a
        // permission that is still denied shows the settings dialog.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                finish();
            } else {
                if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    if (fragment != null) {
                        if (requestCode == 1) {
                            fragment.openBarcodeScanner();
                        }
                    }
                } else {
                    // The camera text is the default, so any request code other than the location
                    // code gets it.
                    String msg = getString(R.string.camera_permission);
                    if (requestCode == 1) {
                        msg = getString(R.string.camera_permission);
                    } else if (requestCode == BaseSNFragment.REQUEST_CODE_ACCESS_FINE_LOCATION) {
                        msg = getString(R.string.location_permission);
                    }
                    dialogSettingApp(SmartHomeStatusActivity.this, msg);
                }
            }
        }
    }

    private void openScanQR() {
        setTitle(getString(R.string.smart_home_scan_qr));
        // A new fragment each time, so its initialView calls openBarcodeScanner again; the field
        // is updated so that permission callbacks reach the current fragment.
        fragment = new SmartHomeStatusFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * A yes/no confirmation: btnEdit ("no") only dismisses the dialog, while btnOk ("yes") returns
     * RESULT_CANCELED with an empty intent and finishes. tvMsg is hidden, so only tvMsg2 shows the
     * question.
     */
    public void dialogConfirmCancel(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);
        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(getString(R.string.new_record_cancel_msg));

        Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
        // A null transformation method shows the label exactly as set, without the button's
        // default caps transform.
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.new_record_cancel_no));
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_cancel_yes));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intencalla = new Intent();
                setResult(Activity.RESULT_CANCELED, intencalla);
                finish();
            }
        });

        dialog.show();
    }

    private void setResultSuccess() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
