/*
 * Shows two e-top-up history pages as swipeable tabs: position 0 is an ETopUpSellHistoryFragment
 * and position 1 is an EtopUpStatementFragment. The companion _ViewBinding class fills tabLayout
 * and viewpager. In onActivityCreated, initial() builds the tab titles first, and then
 * setContentView() creates the adapter, gives it those titles, links the TabLayout to the pager
 * and repaints the tab backgrounds on each selection. The titles array is shared with the adapter,
 * so its length sets both the page count and the offscreen limit.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class EtopUpSellMainHistoryFragment extends BaseFragment {
    public static String TAG = "EtopUpPerformFragment";
    /**
     * Holds the most recent page instances; getItem replaces them each time the adapter builds a
     * page, so they may point to a fragment that is no longer shown.
     */
    ETopUpSellHistoryFragment pinBaseFragment;
    EtopUpStatementFragment pinLessFragment;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ViewPagerAdapter viewPagerAdapter;
    private String[] tabs;
    /**
     * Set in onDestroy and checked by setContentView, so no adapter is built once the fragment is
     * destroyed.
     */
    private boolean isDestroyed = false;

    public EtopUpSellMainHistoryFragment() {
    }

    public static EtopUpSellMainHistoryFragment newInstance() {
        EtopUpSellMainHistoryFragment fragment = new EtopUpSellMainHistoryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_etop_up_sell_main_history, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Must run before setContentView, because getCount, getPageTitle and the offscreen limit
        // all read tabs.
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
        // Titles are in page order, matching getItem's branches: index 0 is pin-based and index 1
        // is pin-less.
        tabs = new String[]{getString(R.string.etop_up_pin_base), getString(R.string.etop_up_pin_less)};
    }

    /*------------------------- View pager adapter ---------------------------*/
    private void setContentView() {
        try {
            if (!isDestroyed) {
                this.viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity());
                this.viewPagerAdapter.setParam(tabs);
                this.viewpager.setAdapter(viewPagerAdapter);
                // With two tabs the limit is 2, so both pages stay alive while the user swipes and
                // are not rebuilt.
                this.viewpager.setOffscreenPageLimit(tabs.length);

                // Tab labels come from the adapter's getPageTitle, so they equal the entries of
                // tabs.
                this.tabLayout.setupWithViewPager(viewpager);
                this.tabLayout.setTabMode(TabLayout.MODE_FIXED);

                // This listener only repaints backgrounds; setupWithViewPager already keeps the
                // tab and page selection in step.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // here we change tab background when current tab selected color change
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

                // Paints tab 0 as selected at start, because the listener is added after
                // setupWithViewPager has already selected the first tab.
                setCustomBackgroundTab(0);
            }
        } catch (Exception e) {
        }
    }

    // important code for change tab background color
    private void setCustomBackgroundTab(int position) {
        // The TabLayout's first child is the strip holding one view per tab, so child i belongs to
        // tab position i.
        ViewGroup mViewGroup = (ViewGroup) tabLayout.getChildAt(0);

        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View mView = mViewGroup.getChildAt(i);
            if (mView != null) {
                // For example, with position 1 and two tabs, view 0 gets selector_tab and view 1
                // gets bg_tab_selected.
                if (position == i)
                    ViewCompat.setBackground(mView, AppCompatResources.getDrawable(mView.getContext(), R.drawable.bg_tab_selected));
                else
                    ViewCompat.setBackground(mView, AppCompatResources.getDrawable(mView.getContext(), R.drawable.selector_tab));
            }
        }

    }

    /**
     * FragmentStatePagerAdapter asks getItem for each page it needs and may destroy and restore
     * pages on its own; page titles come from the array passed to setParam.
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
            // Any position other than 0 yields the statement fragment.
            if (position == 0) {//pin base
                pinBaseFragment = new ETopUpSellHistoryFragment();
                return pinBaseFragment;
            } else {//pin less
                pinLessFragment = new EtopUpStatementFragment();
                return pinLessFragment;
            }
        }

        @Override
        public int getCount() {
            // Returns 0 until setParam is called, so the pager shows no pages before that.
            return tabs == null ? 0 : tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs == null ? "" : tabs[position];
        }
    }
}
