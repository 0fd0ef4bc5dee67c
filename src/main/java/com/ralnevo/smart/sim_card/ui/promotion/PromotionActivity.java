/*
 * Promotion screen built on the shared notification activity; after the base onCreate runs, it
 * only sets the title to promotion_title.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.BaseNotificationActivity;

public class PromotionActivity extends BaseNotificationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.promotion_title));
    }

}
