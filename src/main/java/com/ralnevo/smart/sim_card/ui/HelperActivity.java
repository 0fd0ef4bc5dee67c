/*
 * Shows the help page as a screen of its own: the base layout under the help title, one
 * HelpFragment in its container, and the up button closing the activity.
 */
package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts HelpFragment for the screens outside the main menu (login info icon, top-up).
 */
public class HelperActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.menu_help));
        // On recreation the fragment manager restores the HelpFragment added earlier, so adding it
        // only on a fresh start keeps a single copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HelpFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
