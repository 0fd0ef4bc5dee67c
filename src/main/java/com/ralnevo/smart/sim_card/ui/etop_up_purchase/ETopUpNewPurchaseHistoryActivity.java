/*
 * Shows the purchase history as two tabs over a view pager. The first page is built from
 * EtopUpNewPurchaseHistoryPinBaseFragment and the second from EtopUpNewPurchaseHistoryFragment.
 * The tabs array sets both the page count and the page titles, so it must be filled before the
 * adapter is attached. A tab selection listener repaints the tab backgrounds, and onCreate paints
 * them once for the starting page because the listener fires only on later selections.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.databinding.FragmentEtopUpSellBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Purchase history in two tabs, PIN-base at index 0 and PIN-less (EV) at index 1, each its own
 * history fragment with its own date range and filter.
 */
public class ETopUpNewPurchaseHistoryActivity extends BaseAppCompatActivity {

    private FragmentEtopUpSellBinding binding;
    private String[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentEtopUpSellBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.etop_up_purchase_history));
        tabs = new String[]{getString(R.string.etop_up_pin_base), getString(R.string.etop_up_pin_less)};

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(adapter);
        // Setting the limit to the tab count keeps both pages alive, so switching tabs does not
        // rebuild the other page.
        binding.viewpager.setOffscreenPageLimit(tabs.length);
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCustomBackgroundTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setCustomBackgroundTab(binding.viewpager.getCurrentItem());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setCustomBackgroundTab(int position) {
        // The tab layout's first child holds one view per tab. The tab at the selected index gets
        // bg_tab_selected and every other tab gets selector_tab; for position 1, tab 0 gets
        // selector_tab and tab 1 gets bg_tab_selected.
        ViewGroup vg = (ViewGroup) binding.tabLayout.getChildAt(0);
        for (int i = 0; i < vg.getChildCount(); i++) {
            View tab = vg.getChildAt(i);
            if (tab != null) {
                ViewCompat.setBackground(tab, AppCompatResources.getDrawable(tab.getContext(),
                        position == i ? R.drawable.bg_tab_selected : R.drawable.selector_tab));
            }
        }
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call returns a new fragment, and the state adapter saves and restores pages
            // itself, so the position alone decides which type is built.
            if (position == 0) {
                return EtopUpNewPurchaseHistoryPinBaseFragment.newInstance();
            }
            return EtopUpNewPurchaseHistoryFragment.newInstance();
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }
}
