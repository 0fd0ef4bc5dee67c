/*
 * Hosts PhotoViewFragment. onCreate inflates the base layout and puts a new fragment into its
 * container, and the fragment then reads the KEY_URL and KEY_TYPE extras from this activity's
 * intent.
 */
package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class PhotoViewActivity extends BaseAppCompatActivity {

    /**
     * Intent extra keys read by PhotoViewFragment: KEY_URL holds the image location and KEY_TYPE
     * holds the text shown as its title.
     */
    public static String KEY_URL = "KEY_URL";
    public static String KEY_TYPE = "KEY_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new PhotoViewFragment()).commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
