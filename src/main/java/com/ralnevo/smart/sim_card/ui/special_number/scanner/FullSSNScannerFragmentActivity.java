/*
 * Scanner screen on top of BaseScannerActivity with its own layout and toolbar, titled from the
 * caller's KEY_TITLE extra or a fixed fallback string.
 */
package com.ralnevo.smart.sim_card.ui.special_number.scanner;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.BaseScannerActivity;

public class FullSSNScannerFragmentActivity extends BaseScannerActivity {
    public static String KEY_TITLE = "KEY_TITLE";
    String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_ssn_scanner_fragment);
        setupToolbar();
        try {
            title = getIntent().getExtras().getString(KEY_TITLE);
        } catch (Exception e) {
            title = getString(R.string.subscriber_new_sn_scan);
        }
        setTitle(title);
    }
}
