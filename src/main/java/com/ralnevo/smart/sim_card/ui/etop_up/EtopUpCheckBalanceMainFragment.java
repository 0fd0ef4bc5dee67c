/*
 * Hosts a two-tab pager for checking balances: the first tab shows
 * EtopUpCheckBalancePinBaseFragment and the second EtopUpCheckBalanceFragment. onActivityCreated
 * must run initial before setContentView, because the titles built there are handed to the adapter
 * and decide its page count and offscreen limit. setContentView wires the adapter, the TabLayout
 * and a selection listener that repaints tab backgrounds through setCustomBackgroundTab. The
 * isDestroyed flag skips pager setup once onDestroy has run.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.google.android.material.tabs.TabLayout;

public class EtopUpCheckBalanceMainFragment extends BaseFragment {

    public static final String TAG = "EtopUpPerformFragment";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles in page order; their length is the page count, two here.
     */
    private String[] tabs;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * The adapter sets these each time it creates a page, so they point at the most recently
     * created instance for each position.
     */
    EtopUpCheckBalancePinBaseFragment pinBaseFragment;
    EtopUpCheckBalanceFragment pinLessFragment;
    private boolean isDestroyed = false;

    public static EtopUpCheckBalanceMainFragment newInstance() {
        return new EtopUpCheckBalanceMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_sell_main_history, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        initial();
        if (savedInstanceState == null) {
            getActivity().getIntent().getExtras();
        }
        setContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    private void initial() {
        // The order here fixes page order: index 0 titles the pin-base page and index 1 the other
        // page, matching the positions handled in ViewPagerAdapter.getItem.
        tabs = new String[] {getString(R.string.etop_up_pin_base),getString(R.string.etop_up_pin_less)};
    }

    private void setContentView() {
        try {

            if (!isDestroyed) {

                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity());
                viewPagerAdapter.setParam(tabs);
                viewpager.setAdapter(viewPagerAdapter);
                // With the limit equal to the tab count, both pages stay alive while the user
                // switches tabs instead of being destroyed and recreated.
                viewpager.setOffscreenPageLimit(tabs.length);
                tabLayout.setupWithViewPager(viewpager);
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                // The listener is added after setupWithViewPager, so the initial selection of the
                // first tab does not reach it; the explicit call with 0 below paints that first
                // state.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
                viewpager.setOffscreenPageLimit(tabs.length);
                setCustomBackgroundTab(0);
            }

        } catch (Exception e) {
        }

    }

    /**
     * The tab views sit inside the TabLayout's first child, a ViewGroup strip. Each gets
     * bg_tab_selected if its index equals selectedPosition and selector_tab otherwise. For
     * example, selecting 1 with two tabs gives tab 0 selector_tab and tab 1 bg_tab_selected.
     */
    private void setCustomBackgroundTab(int selectedPosition) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        for (int j = 0; j < vg.getChildCount(); j++) {
            View tabView = vg.getChildAt(j);
            if (tabView != null) {
                if (selectedPosition == j) {
                    ViewCompat.setBackground(tabView,
                            AppCompatResources.getDrawable(tabView.getContext(), R.drawable.bg_tab_selected));
                } else {
                    ViewCompat.setBackground(tabView,
                            AppCompatResources.getDrawable(tabView.getContext(), R.drawable.selector_tab));
                }
            }
        }
    }

    /**
     * Pages are built on demand by the framework. setParam must be called before the adapter is
     * attached, since a null title array reports zero pages and empty titles.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        Context mContext;
        private String[] tabs;

        public ViewPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.mContext = context;
        }

        public void setParam(String[] tabs) {
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Any position other than 0 yields an EtopUpCheckBalanceFragment.
            if (position == 0) {
                pinBaseFragment = new EtopUpCheckBalancePinBaseFragment();
                return pinBaseFragment;
            } else {
                pinLessFragment = new EtopUpCheckBalanceFragment();
                return pinLessFragment;
            }
        }

        @Override
        public int getCount() {
            return (tabs == null) ? 0 : tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return (tabs == null) ? "" : tabs[position];
        }
    }

}
