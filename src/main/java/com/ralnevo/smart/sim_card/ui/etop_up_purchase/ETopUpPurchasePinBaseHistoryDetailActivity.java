package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts the detail of one PIN-base purchase. The item comes in the intent under
 * KEY_PIN_BASE_DETAIL and is read by the fragment.
 */
public class ETopUpPurchasePinBaseHistoryDetailActivity extends BaseAppCompatActivity {
    public static final String KEY_PIN_BASE_DETAIL = "KEY_PIN_BASE_DETAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new EtopUpNewPurchaseHistoryPinBaseDetailFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
