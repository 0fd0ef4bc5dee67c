/*
 * Hosts MSA_AcceptFragment in the shared base layout and returns RESULT_OK to the caller when the
 * screen is left by the home button or by back.
 */
package com.ralnevo.smart.sim_card.ui.material_stock_acceptance;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class MSA_AcceptActivity extends BaseAppCompatActivity {
    private MSA_AcceptFragment mFragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding it again would stack a second copy; in that case mFragment1 stays null.
        if (savedInstanceState == null) {
            mFragment1 = new MSA_AcceptFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container,  mFragment1).commit();
        }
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // After finishing, home still passes to the superclass handler.
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
