/*
 * Hosts HistoryDetailFragment for the record whose id starterIntent stores under KEY_ID. On
 * finish, it reports RESULT_CODE_UPDATE to its caller if is_change was set during the visit.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts HistoryDetailFragment for one local record. When the record changed, the list is told to
 * reload on the way back.
 */
public class HistoryDetailActivity extends BaseAppCompatActivity {
    public static String KEY_ID = "KEY_ID";

    /**
     * Set from outside this class and read only in finish, where a true value turns the result
     * into RESULT_CODE_UPDATE.
     */
    public boolean is_change = false;

    public static Intent starterIntent(Context context, long id) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Only a fresh start adds the fragment. After recreation, the fragment manager restores
        // the existing one, so no second copy is added.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HistoryDetailFragment()).commit();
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
        // setResult has to come before super.finish to reach the caller. When nothing changed, no
        // result is set and the caller gets the default canceled result.
        if (is_change)
            setResult(HistorySummaryFragment.RESULT_CODE_UPDATE);
        super.finish();
    }
}
