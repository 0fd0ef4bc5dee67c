/*
 * Hosts the invoice history detail screen. On a fresh start it adds an
 * InvoiceHistoryDetailFragment into the base layout's container, and it sets the screen title on
 * every creation.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class InvoiceHistoryDetailActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // When saved state exists, the fragment manager has already restored the earlier fragment.
        // Adding another would stack a second detail fragment over it.
        if (savedInstanceState == null) {
            openDetail();
        }
        // The title is set after the fragment check, so a restored screen gets it too.
        setTitle(getString(R.string.invoice_history_detail_title));
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void openDetail() {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.container, new InvoiceHistoryDetailFragment())
            .commit();
    }

}
