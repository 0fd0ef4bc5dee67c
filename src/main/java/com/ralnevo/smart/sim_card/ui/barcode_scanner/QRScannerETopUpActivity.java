package com.ralnevo.smart.sim_card.ui.barcode_scanner;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.R;

/**
 * Scans a customer's QR code for an e-top-up; QRScannerETopUpFragment returns the phone number in
 * it as KEY_RESULT.
 */
public class QRScannerETopUpActivity extends BaseScannerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner_etopup_fragment);
        setupToolbar();
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new QRScannerETopUpFragment()).commit();
    }
}
