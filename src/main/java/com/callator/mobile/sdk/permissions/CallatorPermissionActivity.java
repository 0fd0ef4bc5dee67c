/*
 * Asks the user for the permissions named in the launching intent, first showing a dialog with an
 * optional title and message, and reports back through CallatorPermission.deliver. The request
 * code from the intent goes out with the request and comes back with the result. The results
 * collapse into one flag that is true only when every permission was granted, and then the
 * activity finishes. A saved flag makes sure a recreated activity does not ask a second time.
 */
package com.callator.mobile.sdk.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Asks the user for the permissions a CallatorPermission names and reports the answer.
 */
public class CallatorPermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "callator_permissions";
    static final String EXTRA_REQUEST_CODE = "callator_request_code";
    static final String EXTRA_TITLE = "callator_title";
    static final String EXTRA_MESSAGE = "callator_message";

    private static final String STATE_REQUESTED = "callator_requested";

    private int requestCode;
    private boolean requested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent with no request code gets 0, and the result is delivered under that code.
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        // After recreation, such as a rotation, the request already sent is not repeated, and the
        // result still arrives in onRequestPermissionsResult.
        requested = savedInstanceState != null && savedInstanceState.getBoolean(STATE_REQUESTED);
        if (requested) {
            return;
        }
        final String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        // With no title and no message there is nothing to show, so the system request is sent at
        // once.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            requested = true;
            requestPermissions(permissions, requestCode);
            return;
        }
        // The dialog cannot be cancelled, so the request is only sent once the user presses OK.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requested = true;
                        requestPermissions(permissions, requestCode);
                    }
                }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_REQUESTED, requested);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as happens when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        CallatorPermission.deliver(requestCode, granted);
        finish();
    }
}
