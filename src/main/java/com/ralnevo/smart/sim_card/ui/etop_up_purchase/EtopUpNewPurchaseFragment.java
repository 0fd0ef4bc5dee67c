/*
 * Hosts a two-tab pager for a new e-top-up purchase: tab 0 holds a PIN-based purchase page and tab
 * 1 a PIN-less one. The hosting activity's purchase_pinbase flag picks which tab opens first. Once
 * the activity exists, the EV numbers are read from saved state or the launching intent and handed
 * to the PIN-less page when the adapter builds it. The adapter stores each page it creates in this
 * fragment's fields, so back presses and the SmartLuy number lookup can reach them. selected_tap
 * tracks the current tab and drives the custom tab backgrounds, and isDestroyed stops late work
 * after teardown.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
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

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.StringUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class EtopUpNewPurchaseFragment extends BaseFragment implements IOnBackPressed {
    ETopUpNewPurchaseActivity activity;
    public static String TAG = "EtopUpNewPurchaseFragment";
    /**
     * Index of the PIN-based tab; onBackPressed and setContentView compare selected_tap against
     * it.
     */
    public int default_tab = 0;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] tabs;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * The current tab position, set in setContentView and updated by the tab listener.
     */
    private int selected_tap = 0;
    /**
     * Set in onDestroy; setContentView and the lookup callback check it so they do nothing after
     * teardown.
     */
    private boolean isDestroyed = false;
    /**
     * smartLuy_num is assigned only by a successful getSmartLuyNumber response, so it may still be
     * null when the PIN-less page is created.
     */
    private String ev_num_1, ev_num_2, smartLuy_num;
    /**
     * Both page fields stay null until the adapter's getItem creates that page, and they are
     * replaced whenever it creates the page again.
     */
    EtopUpNewPurchasePINBase1Fragment purchasePINBaseFragment;
    EtopUpNewPurchase1Fragment purchasePINLessFragment;

    public static EtopUpNewPurchaseFragment newInstance() {
        EtopUpNewPurchaseFragment fragment = new EtopUpNewPurchaseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_etop_up_sell, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be an ETopUpNewPurchaseActivity, or this cast throws.
        activity = (ETopUpNewPurchaseActivity) getActivity();
        // The tab titles must exist before setContentView hands them to the adapter.
        initial();
        Bundle bundle = savedInstanceState;
        // On first creation there is no saved state, so the launching intent's extras are used; if
        // those are null too, the getString calls below throw.
        if (bundle == null) {
            bundle = getActivity().getIntent().getExtras();
        }
        ev_num_1 = bundle.getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1);
        ev_num_2 = bundle.getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2);
        setContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it comes back after another screen has changed it.
        setTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // On the PIN-based tab, back is forwarded to that page and nothing happens if the page
        // does not exist yet; on the other tab, the whole activity finishes.
        if (selected_tap == default_tab) {
            if (purchasePINBaseFragment != null)
                purchasePINBaseFragment.onBackPressed();
        } else {
            activity.finish();
        }

    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    private void initial() {
        // The order must match getItem: index 0 is the PIN-based title and index 1 the PIN-less
        // one.
        tabs = new String[2];
        tabs[0] = getString(R.string.etop_up_pin_base);
        tabs[1] = getString(R.string.etop_up_pin_less);
    }

    private void setTitle() {
        getActivity().setTitle(getString(R.string.etop_up_new_purchase));
    }

    private void setContentView() {
        try {
            if (!isDestroyed) {
                // Uses the child fragment manager so the pages belong to this fragment rather than
                // to the activity.
                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity());
                viewPagerAdapter.setParam(tabs);
                viewpager.setAdapter(viewPagerAdapter);
                // A limit equal to the tab count (2) keeps both pages alive, so the stored page
                // fields keep pointing at live fragments.
                viewpager.setOffscreenPageLimit(tabs.length);
                // For example, purchase_pinbase true opens tab 0, and false opens tab 1.
                selected_tap = activity.purchase_pinbase ? default_tab : 1;
                viewpager.setCurrentItem(selected_tap);
                tabLayout.setupWithViewPager(viewpager);
                // 1 is TabLayout's fixed mode, where the two tabs share the width instead of
                // scrolling.
                tabLayout.setTabMode(1);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        selected_tap = tab.getPosition();
                        setCustomBackgroundTab(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // The listener fires only on later changes, so the first tab's background is
                // painted here.
                setCustomBackgroundTab(selected_tap);
            }
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so getItem can write the outer page fields and read the EV numbers.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        Context mContext;
        private String[] tabs;

        public ViewPagerAdapter(FragmentManager manager, Context mContext) {
            super(manager);
            this.mContext = mContext;
        }

        public void setParam(String[] tabs) {
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets a PIN-based page with no parameters; any other position gets a
            // PIN-less page built with the EV numbers and whatever smartLuy_num is held at that
            // moment.
            if (position == 0) {
                purchasePINBaseFragment = new EtopUpNewPurchasePINBase1Fragment();
                return purchasePINBaseFragment;
            } else {
                purchasePINLessFragment = new EtopUpNewPurchase1Fragment();
                purchasePINLessFragment.setParam(ev_num_1, ev_num_2, smartLuy_num);
                return purchasePINLessFragment;
            }

        }

        @Override
        public int getCount() {
            // Reports zero pages until setParam supplies the titles.
            return tabs == null ? 0 : tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by position, so a position past the array's length would throw.
            return tabs == null ? "" : tabs[position];
        }

    }

    // đổi màu tap
    private void setCustomBackgroundTab(int position) {
        final int numberOfTabs;
        // The first child of the TabLayout is the strip that holds one view per tab; for position
        // 1, tab 0 gets selector_tab and tab 1 gets bg_tab_selected.
        final ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        numberOfTabs = tabStrip.getChildCount();
        for (int i = 0; i < numberOfTabs; ++i) {
            final View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                if (position == i) {
                    ViewCompat.setBackground(tabView, AppCompatResources.getDrawable(tabView.getContext(), R.drawable.bg_tab_selected));
                } else
                    ViewCompat.setBackground(tabView, AppCompatResources.getDrawable(tabView.getContext(), R.drawable.selector_tab));
            }
        }
    }

    /**
     * Builds the request from the user encoded with the current millisecond timestamp, the
     * timestamp itself and the timestamp encrypted with the stored password, then sends it with a
     * 35-second timeout.
     */
    private void getSmartLuyNumber(Context mContext, String user) {
        // timeline
        String timeline = "" + System.currentTimeMillis();

        // param
        String param = String.format(APIConstants.getAPI_getSmartLuyNumber(mContext),
                CheckLogText.encodeText(user, timeline),
                timeline, Encryptor.encryptMyPass(timeline, KeyConstants.PASSWORD));

        // Spaces are escaped as %20 so the formatted string can be sent as a URL.
        param = param.replace(" ", "%20");

        // send request param
        GetUpdateAPI mGetUpdateAPI = new GetUpdateAPI(mContext, 35 * 1000);
        mGetUpdateAPI.mRequestGetUpdateGzip(param, new Response.Listener<String>() {
            @Override
            public void onResponse(String ResponsePro01) {

                // A response that arrives after onDestroy is ignored.
                if (isDestroyed) {
                    return;
                } else {
                    try {
                        Gson gson = new Gson();
                        ResponseEtopUpPurchase obj = gson.fromJson(ResponsePro01.toString(), ResponseEtopUpPurchase.class);

                        // On 200 the number is stored, and if it is non-empty it is pushed to both
                        // pages, so both pages must already have been created by the adapter.
                        if (obj.getCode() == 200) {
                            smartLuy_num = obj.getResult().getSl_number();
                            if (!StringUtils.isEmpty(smartLuy_num)) {
                                purchasePINLessFragment.setSmartLuyNum(smartLuy_num);
                                purchasePINBaseFragment.setSmartLuyNum(smartLuy_num);
                            }

                        } else if (obj.getCode() == 401) {
                            // 401 shows the expired-token dialog, 301 the old-version dialog, and
                            // every other code a generic error dialog with the server's name text.
                            MainActivity.dialogErrorTokenExpire(getActivity(), obj.getName());
                        } else if (obj.getCode() == 301) {
                            dialogOldVersion(getActivity(), obj.getName());
                        } else if (obj.getCode() == 404) {
                            dialogError(getContext(), null, obj.getName(), false);
                        } else {
                            dialogError(getContext(), null, obj.getName(), false);
                        }
                    } catch (Exception e) {
                        // Any parse or handling failure shows a network error dialog and a toast
                        // with the same message.
                        dialogError(getContext(), null, getString(R.string.nextwork_error), false);
                        KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), 0).show();
                    }
                }
            }
        });
    }
}
