package com.ralnevo.smart.sim_card.ui.ekyc;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

/**
 * Hosts EKycFaceLiveneseFragment, the face check a login may need after the OTP. The fragment
 * reads promotion_id from this intent and finishes the screen itself.
 */
public class EKycFaceLiveneseActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new EKycFaceLiveneseFragment()).commit();
    }
}
