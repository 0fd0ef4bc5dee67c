/*
 * Shows the guide screen of the CPE status check in R.id.container under the scan title, and the
 * up arrow closes it.
 */
package com.ralnevo.smart.sim_card.ui.smart_home;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * First screen of the CPE status check: SmartHomeGuideFragment shows how to scan, then opens
 * SmartHomeStatusActivity and closes this one.
 */
public class SmartHomeGuideActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.smart_home_scan_qr));
        // The guide is added only on a first start. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SmartHomeGuideFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply ends this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
