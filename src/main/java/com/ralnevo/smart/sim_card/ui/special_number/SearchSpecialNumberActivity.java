/*
 * Sets the shared base layout and title, places the search fragment in its container, and lets the
 * up button close the screen the way back does.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Start of a special-number sale: hosts SearchSpecialNumberFragment, which closes this screen once
 * a sale from its results is done.
 */
public class SearchSpecialNumberActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.sell_special_number));
        // Added only on first creation. After a recreation the fragment manager restores the
        // fragment already in the container, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, SearchSpecialNumberFragment.newInstance(0)).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button finishes the screen and consumes the event; other items go to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
