package com.ralnevo.smart.sim_card.ui.barcode_scanner;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.R;

/**
 * Scans a SIM serial barcode or a device QR code; KEY_TITLE names what to scan.
 */
public class FullScannerFragmentActivity extends BaseScannerActivity {
    public static String KEY_TITLE = "KEY_TITLE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_ssn_scanner_fragment);
        setupToolbar();
        String title = getIntent().getStringExtra(KEY_TITLE);
        setTitle(title != null ? title : getString(R.string.subscriber_new_sn_scan));
        if (savedInstanceState == null)
            startScan();
    }
}
