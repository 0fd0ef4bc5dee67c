package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;

/**
 * Activity which shows the notification details of a rejected record
 */
public class RejectedActivity extends BaseNotificationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
