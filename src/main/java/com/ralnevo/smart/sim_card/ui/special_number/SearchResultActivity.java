/*
 * Hosts SearchResultFragment in the base layout's container under the sell-special-number title.
 * When the Up button or Back is pressed, every SearchResultFragment in the fragment manager is
 * told through its own onBackPressed.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

import java.util.List;

public class SearchResultActivity extends BaseAppCompatActivity {
    /**
     * Public, static and not final, so other code can read this request code or reassign it.
     */
    public static int REQUEST_SPECIAL_NUMBER = 90;

    public String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        setTitle(getText(R.string.sell_special_number));
        SearchResultFragment fragment = new SearchResultFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item notifies the fragments. Every item, home included, still goes on to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            tellFragments();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the fragments are told, so the activity may
        // already be finishing when SearchResultFragment.onBackPressed runs.
        super.onBackPressed();
        DebugUtil.logInfo(new Exception(), "test onBackPressed activity");
        tellFragments();
    }

    private void tellFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The list and each entry are checked for null, and only SearchResultFragment instances
        // are notified.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    if (fragment instanceof SearchResultFragment)
                        ((SearchResultFragment) fragment).onBackPressed();
                }
            }
        }
    }
}
