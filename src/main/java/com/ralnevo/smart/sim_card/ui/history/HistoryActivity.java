package com.ralnevo.smart.sim_card.ui.history;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts HistoryFragment, the records of one SIM type in a date range. When a record changed, the
 * summary is told to reload on the way back.
 */
public class HistoryActivity extends BaseAppCompatActivity {
    public static String KEY_TITLE = "KEY_TITLE";
    public static String KEY_SIM_TYPE = "KEY_SIM_TYPE";
    public static String KEY_START_DATE = "KEY_START_DATE";
    public static String KEY_END_DATE = "KEY_END_DATE";

    public boolean is_change = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HistoryFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        if (is_change)
            setResult(HistorySummaryFragment.RESULT_CODE_UPDATE);
        super.finish();
    }
}
