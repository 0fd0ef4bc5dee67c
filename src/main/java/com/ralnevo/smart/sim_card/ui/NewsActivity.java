package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;

public class NewsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is fixed English text, not a string resource.
        setTitle("News");
    }
}
