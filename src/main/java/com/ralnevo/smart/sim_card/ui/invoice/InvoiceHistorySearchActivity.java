/*
 * Hosts the invoice history search screen. On a fresh start it adds an
 * InvoiceHistorySearchFragment into the base layout's container, and it titles the screen on every
 * creation.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class InvoiceHistorySearchActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // With saved state, the restored fragment is reused and no second one is stacked on top.
        if (savedInstanceState == null) {
            openSearch();
        }
        setTitle(getString(R.string.invoice_history_search_title));
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void openSearch() {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.container, new InvoiceHistorySearchFragment())
            .commit();
    }

}
