/*
 * Hosts the promotion detail screen. It reads the attached fragment's type and promotion result to
 * decide whether the menu item is shown. It keeps an action-required flag that the fragment sets
 * once the page has loaded. On finish, it either closes or opens MainActivity first, depending on
 * the tag it is given.
 */
package com.ralnevo.smart.sim_card.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.MainActivity;

public class BasePromotionDetailActivity extends BaseAppCompatActivity {

    public final static String KEY_PROMOTION_ID = "EXTRA_MESSAGE_ID";
    public final static String KEY_EXTRA_MESSAGE_TYPE = "EXTRA_MESSAGE_TYPE";
    public final static String ACTION_REQUIRE = "ACTION_REQUIRE";

    public PromotionDetailFragment fragment;
    public MenuItem menuItem;
    private boolean action_required = true;
    public boolean isTCDetail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }

    public void setMenuItemView() {
        // The menu item shows only when fragment.type is negative, a result is loaded and its
        // button type is zero or less. For example, type -1 with button type 0 shows it. menuItem
        // stays null until the options menu exists.
        if (fragment.type < 0 && fragment.promotionResult != null && fragment.promotionResult.getButton_type() <= 0) {
            isTCDetail = true;
        } else {
            isTCDetail = false;
        }
        if (menuItem != null) {
            menuItem.setVisible(isTCDetail);
        }
    }

    public void onFinish(String tag, boolean isPreference) {
        // Nothing happens when isPreference is true or the tag equals ACTION_REQUIRE (ignoring
        // case). A non-blank tag opens MainActivity before finishing, and a null or blank tag only
        // finishes.
        if (!isPreference && (tag == null || !tag.equalsIgnoreCase(ACTION_REQUIRE))) {
            if (tag != null && tag.trim().length() > 0) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
        }
    }

    public boolean isAction_required() {
        return action_required;
    }

    public void setAction_required(boolean action_required) {
        this.action_required = action_required;
    }
}
