/*
 * Opens the balance screen: on first creation it adds EtopUpCheckBalanceMainFragment into
 * R.id.container. The up arrow finishes the activity instead of navigating to a parent.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts the balance tabs (PIN-base stock and EV balance).
 */
public class ETopUpCheckBalanceActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, EtopUpCheckBalanceMainFragment.newInstance()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up press as handled; any other item falls through to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
