/*
 * Reuses BaseNotificationActivity as it is, only setting the screen title to "News" when created.
 */
package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;

public class NewsActivity extends BaseNotificationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("News");
    }
}
