/*
 * Screen that only sets its title to "TradeInfo" after the base notification activity's setup.
 */
package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;

public class TradeInfoActivity extends BaseNotificationActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("TradeInfo");

    }
}
