/*
 * Hosts InvoiceHistoryFragment in the shared activity_base container and titles the screen as the
 * invoice history.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class InvoiceHistoryActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // On recreation the fragment manager restores the retained fragment by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new InvoiceHistoryFragment()).commit();
        }
        setTitle(getString(R.string.invoice_history_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like the Back key, so any back handling in the
            // activity applies to both.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
