/*
 * Hosts the list of pending invoices in the shared base layout and adds a menu action that opens
 * the invoice history screen. The fragment is added only on a fresh start. After recreation the
 * fragment manager restores the existing one, which avoids a second copy stacked in the same
 * container.
 */
package com.ralnevo.smart.sim_card.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class PendingInvoiceActivity extends BaseAppCompatActivity {

    private PendingInvoiceFragment mFragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // A non-null bundle means the system is recreating the activity and has already restored
        // the fragment.
        if (savedInstanceState == null) {
            mFragment1 = new PendingInvoiceFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment1).commit();
        }
        setTitle(getString(R.string.invoice_pending_invoices));
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu defines the action_history item that is handled below.
        getMenuInflater().inflate(R.menu.menu_invoice_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_history:
                openInvoiceHistory();
                return true;
            // The up button acts exactly like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    private void openInvoiceHistory() {
        startActivity(new Intent(this, InvoiceHistoryActivity.class));
    }

    private void openDetailTest() {
        startActivity(new Intent(this, PendingInvoiceDetailActivity.class));
    }
}
