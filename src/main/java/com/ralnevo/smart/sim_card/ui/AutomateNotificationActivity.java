package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;

/**
 * Activity which shows the notification details
 */
public class AutomateNotificationActivity extends BaseNotificationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
