package com.ralnevo.smart.sim_card.ui.barcode_scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ui.LoginFragment;

/**
 * Opens the camera on the customer's QR code and hands the code's text (the phone number to top
 * up) to the host as its result. A photo without a readable code opens the camera again.
 */
public class QRScannerETopUpFragment extends BaseFragment {
    private static final int REQUEST_SCAN_QR = 3;
    private static final int REQUEST_CAMERA_PERMISSION = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            scan();
    }

    private void scan() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            startActivityForResult(((BaseScannerActivity) requireActivity()).getScanIntent(), REQUEST_SCAN_QR);
        else
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION)
            return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            scan();
        else
            requireActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN_QR)
            return;
        BaseScannerActivity activity = (BaseScannerActivity) requireActivity();
        if (resultCode != Activity.RESULT_OK) {
            activity.finish();
            return;
        }
        String text = activity.decodeScan();
        if (text != null)
            activity.setResultScan(text.trim());
        else
            scan();
    }

    /**
     * Same check as the login phone: 9 or 10 digits starting with a Smart prefix.
     */
    public static boolean isSmartNumber(Context context, EditText editPhone, String prefix) {
        return LoginFragment.isSmartNumber(context, editPhone, prefix);
    }
}
