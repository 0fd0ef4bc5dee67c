/*
 * Hosts the QR check-in screen: openQR_CodeActivity starts it with a check-in id in the intent
 * extras, and onCreate shows the base layout and puts a QR_CodeFragment into R.id.container, which
 * fetches and displays the code. The fragment writes the issued QR_Info into the public qr_info
 * field, and that shared field decides how leaving works. While it is null, back and close simply
 * finish. Once it is set, they ask for confirmation and post the code to the check-in close
 * endpoint before finishing.
 */
package com.ralnevo.smart.sim_card.ui.qr_checkin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.QR_Info;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.UIUtils;

import org.json.JSONObject;

public class QR_CodeActivity extends BaseAppCompatActivity {
    // Extra message.
    public static String KEY_INFO = "KEY_INFO";

    private QR_CodeFragment fragment;
    public String mTitle;
    /**
     * Stays null until the fragment receives a QR code from the server; a non-null value sends
     * back and close through the confirmation dialog.
     */
    public QR_Info qr_info;
    /**
     * The fragment reads this id from the intent extras under KEY_INFO and sends it as the
     * check-in request id.
     */
    public static void openQR_CodeActivity(Context context, String qr_info_id) {
        Intent i = new Intent(context, QR_CodeActivity.class);
        i.putExtra(KEY_INFO, qr_info_id);
        DebugUtil.logInfo(new Exception(), "test openQR_CodeActivity qr_info_id=" + qr_info_id);
        context.startActivity(i);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.qr_code_checkin_title));
        openQR_CodeFrag();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_checkin, menu);
        meActionBar.setDisplayHomeAsUpEnabled(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home || id == R.id.action_close) {
            if (id == android.R.id.home) {
                finish();
            }
            // Ask before closing once a QR code has been issued
            if (qr_info == null){
                finish();
            }else {
                dialogConfirmClose(this,getString(R.string.qr_code_checkin_confirm_close));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back follows the same rule as the close action: finish directly when no code was issued,
     * otherwise confirm first.
     */
    @Override
    public void onBackPressed() {
        if (qr_info == null){
            finish();
        }else {
            dialogConfirmClose(this,getString(R.string.qr_code_checkin_confirm_close));
        }
    }

    /**
     * Reuses the retry dialog layout with its buttons relabeled. The dialog cannot be dismissed by
     * back or an outside touch, so the user must pick one: no only dismisses it, while yes
     * dismisses it and sends the close request, which finishes the activity when the server
     * answers.
     */
    private void dialogConfirmClose(final Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_retry);

        TextView textViewMsg = dialog.findViewById(R.id.tvMsg);
        textViewMsg.setText(msg);

        final Button dialogButtonCancel = dialog.findViewById(R.id.btnCancel);
        dialogButtonCancel.setText(getString(R.string.no));
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final Button dialogButtonRetry = dialog.findViewById(R.id.btnRetry);
        dialogButtonRetry.setText(getString(R.string.yes));
        dialogButtonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // qr_info is non-null here because this dialog is only opened when it is set.
                requestQRcodeCheckInClose(context, qr_info.getQr_code());
            }
        });
        dialog.show();
    }


    /**
     * Posts {"qr_code": qrCode} to the check-in close endpoint while a progress dialog is shown;
     * when offline nothing is sent and the screen stays open.
     */
    private void requestQRcodeCheckInClose(Context context, String qrCode) {
        if (UIUtils.isOnline(context)) {
            try {
                MProgressDialog.createProgressDialog(context);
                MProgressDialog.showProgresDialog();
                JSONObject objectData = new JSONObject();
                objectData.put("qr_code", qrCode);

                NewRecordAPI recordAPI = new NewRecordAPI(context);
                recordAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_CHECK_IN_Close(context), objectData, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        DebugUtil.logInfo(new Exception(), "test requestQRcodeCheckInClose response=" + response.toString());
                        // The response can arrive after the activity is gone, so the progress
                        // dialog and finish are only touched while it is alive.
                        if (!isDestroyed()) {
                            MProgressDialog.dismissProgresDialog();
                            finish();
                        }
                    }
                });
            } catch (Exception wx) {
            }
        }
    }

    /**
     * Replace swaps out whatever fragment is in R.id.container for a fresh QR_CodeFragment.
     */
    private void openQR_CodeFrag(){
        setTitle(getString(R.string.qr_code_checkin_title));
        fragment = new QR_CodeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
