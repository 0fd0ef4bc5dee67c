/*
 * Shows a two-tab pager, with titles for the login log and the activity log, inside
 * ChangeLogActivity. onViewCreated first builds the tab titles and then attaches an adapter whose
 * pages are each a ChangeLogLoginFragment told its position. The TabLayout is linked to the pager,
 * and tab backgrounds are repainted whenever a tab is selected. The activity title is reset on
 * every resume.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class ChangeLogFragment extends BaseFragment {


    ChangeLogActivity mActivity;


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] tabs;
    /**
     * The index of the tab shown first; setContentView selects it and paints its background.
     */
    private int tab = 0;
    /**
     * Overwritten by each getItem call, so it refers to whichever page the adapter created last.
     */
    ChangeLogLoginFragment fragment;
    /**
     * Set in onDestroy; setContentView returns at once when it is true.
     */
    private boolean isDestroyed = false;

    public static ChangeLogFragment newInstance() {
        return new ChangeLogFragment();
    }

    public ChangeLogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_sell, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // The cast requires the host to be ChangeLogActivity.
        mActivity = (ChangeLogActivity) getActivity();

        // initial must run first: the adapter's page count and the offscreen limit both come from
        // tabs.
        initial();
        setContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    private void initial() {
        tabs = new String[]{
                getString(R.string.change_ev_pwd_login),
                getString(R.string.change_ev_pwd_activity_log),
        };
    }

    private void setTitle() {
        getActivity().setTitle(getString(R.string.change_ev_pwd_log_history));
    }


    private void setContentView() {
        try {
            if (isDestroyed) {
                return;
            }

            ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity());
            mAdapter.setParam(tabs);
            viewpager.setAdapter(mAdapter);
            // With the limit equal to the tab count (2), both pages stay alive while either one is
            // shown.
            viewpager.setOffscreenPageLimit(tabs.length);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewpager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);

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
            viewpager.setCurrentItem(tab);
            // Paints the starting tab directly, because the listener added above only fires on
            // later selections.
            setCustomBackgroundTab(tab);

        } catch (Exception e) {
        }
    }


    /**
     * The TabLayout's first child is the strip holding one view per tab. The tab at position gets
     * bg_tab_selected and all others get selector_tab. Example: position 1 gives tab 0
     * selector_tab and tab 1 bg_tab_selected.
     */
    private void setCustomBackgroundTab(int position) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                if (position == i) {
                    ViewCompat.setBackground(tabView, AppCompatResources.getDrawable(tabView.getContext(), R.drawable.bg_tab_selected));
                } else {
                    ViewCompat.setBackground(tabView, AppCompatResources.getDrawable(tabView.getContext(), R.drawable.selector_tab));
                }
            }
        }
    }


    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        Context mContext;

        private String[] tabs;

        public ViewPagerAdapter(FragmentManager fm, Context mContext) {
            super(fm);
            this.mContext = mContext;
        }

        public void setParam(String[] tabs) {
            this.tabs = tabs;
        }

        @Override

        public Fragment getItem(int position) {
            // A fresh page is built on each call and given its position through setParam, so both
            // tabs use the same fragment class.
            fragment = new ChangeLogLoginFragment();
            fragment.setParam(position);
            return fragment;
        }

        @Override
        public int getCount() {
            // Without titles set via setParam the pager has zero pages.
            return tabs == null ? 0 : tabs.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs == null ? "" : tabs[position];
        }
    }
}
