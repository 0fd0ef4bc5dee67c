/*
 * Shows the e-top-up perform screen as a two-page pager: a PIN-base page and a PIN-less page. It
 * reads the phone, both EV numbers and the start tab from the host activity's intent. If either EV
 * number is non-blank, it builds the pager at once. Otherwise it requests the EV account from the
 * server, stores the EV numbers and the amount limits, and then builds the pager. The inner
 * adapter hands each page the EV numbers and phone held by the outer fragment when that page is
 * created, and isDestroyed stops late callbacks from touching the views.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.content.Context;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.LimitSetting;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class EtopUpPerformFragment extends BaseFragment {
    public static String TAG = "EtopUpPerformFragment";

    public static EtopUpPerformFragment newInstance() {
        return new EtopUpPerformFragment();
    }
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewpager;

    /**
     * Index of the page to open first; it defaults to 1, which is the PIN-less page, when the
     * intent has no "ARG_TAB".
     */
    private int tab = 0;
    private String phone;
    private ViewPagerAdapter viewPagerAdapter;
    private String[] tabs;
    /**
     * These point at the most recently created pages, because the adapter replaces them each time
     * getItem runs.
     */
    EtopUpPerformPINBaseFragment pinBaseFragment;
    EtopUpPerformPINLessFragment pinLessFragment;
    /**
     * Set in onDestroy and checked by the network callback and by setContentView, so neither
     * touches views after the fragment is gone.
     */
    private boolean isDestroyed = false;
    private String ev_num_1;
    private String ev_num_2;
    ETopUpPerformActivity eTopUpPerformActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_sell, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be ETopUpPerformActivity; any other activity throws
        // ClassCastException here.
        eTopUpPerformActivity = (ETopUpPerformActivity) getActivity();
        // initial variable
        initial();
        // set value
        // The values come from the launching intent, also after recreation: this fragment saves
        // no keys of its own.
        savedInstanceState = getActivity().getIntent().getExtras();
        // A null default lets checkHasEvNumber treat a missing extra as absent.
        ev_num_1 = savedInstanceState.getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, null);
        ev_num_2 = savedInstanceState.getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, null);
        phone = savedInstanceState.getString(SubscriberUpdateProfileFragment.KEY_PHONE);
        tab = savedInstanceState.getInt("ARG_TAB", 1);
        eTopUpPerformActivity.setDefault_tab(tab);

        // set tabs
        tabLayout.setVisibility(View.GONE);
        // For example, ev_num_1 = "  " and ev_num_2 = null give false, which triggers the server
        // request; ev_num_1 = "123" alone is enough to skip it.
        if (checkHasEvNumber(ev_num_1, ev_num_2)) {
            setContentView();
        } else {
            getGetIncentiveEVAccount(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
        }
        ((ETopUpPerformActivity) getActivity()).setMenuUpdate();
    }

    /**
     * Returns true when at least one number has non-whitespace text; whitespace-only strings count
     * as missing.
     */
    private boolean checkHasEvNumber(String ev_num_1, String ev_num_2) {
        if ((ev_num_1 != null && ev_num_1.trim().length() > 0) || (ev_num_2 != null && ev_num_2.trim().length() > 0)) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle();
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
        tabs = new String[] { getString(R.string.etop_up_pin_base), getString(R.string.etop_up_pin_less)};
    }

    private void setTitle() {
        getActivity().setTitle(getString(R.string.etop_up_perform));
    }
    /**
     * Creates the adapter on the child fragment manager. With the offscreen limit equal to
     * tabs.length (2), both pages are created and kept alive together.
     */
    private void setContentView() {
        try {
            if (!isDestroyed) {
                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity());
                // setParam must come before setupWithViewPager, because the tab labels are read
                // from getPageTitle.
                viewPagerAdapter.setParam(tabs);
                viewpager.setAdapter(viewPagerAdapter);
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
                // The explicit background call is still needed: when tab is 0 the selection does
                // not change, so onTabSelected never fires for the first tab.
                viewpager.setCurrentItem(tab);
                setCustomBackgroundTab(tab);
            }
        } catch (Exception e) {

        }
    }
    /**
     * The tab layout's first child holds one view per tab in position order. The view at position
     * gets bg_tab_selected and every other one gets selector_tab.
     */
    private void setCustomBackgroundTab(int position) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < vg.getChildCount(); i++) {
            View tab = vg.getChildAt(i);
            if (tab != null) {
                if (position == i) {
                    ViewCompat.setBackground(tab,
                            AppCompatResources.getDrawable(tab.getContext(), R.drawable.bg_tab_selected));
                } else {
                    ViewCompat.setBackground(tab,
                            AppCompatResources.getDrawable(tab.getContext(), R.drawable.selector_tab));
                }
            }
        }
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    /**
     * Signs the request with the current time in milliseconds as a string: the token is encoded
     * with it, KeyConstants.PASSWORD is encrypted with it, and both go into the URL template with
     * the timestamp itself. Spaces are then escaped as %20.
     */
    private void getGetIncentiveEVAccount(Context mContext, String token) {
        if (UIUtils.isOnline(mContext)) {
            MProgressDialog.createProgressDialog(mContext);
            String timestamp = System.currentTimeMillis() + "";
            String passEncryptor = CheckLogText.encodeText(token, timestamp);
            String pass = Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
            String url = String.format(APIConstants.getApiETopUpGetEvAccount(mContext), passEncryptor, timestamp, pass)
                    .replace(" ", "%20");
            GetUpdateAPI getUpdateAPI = new GetUpdateAPI(mContext, 35000);
            getUpdateAPI.mRequestGetUpdateGzip(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // When destroyed, it returns before dismissing the progress dialog or touching
                    // any view.
                    if (isDestroyed) {
                        return;
                    }
                    MProgressDialog.dismissProgresDialog();
                    try {
                        MResponse response = new Gson().fromJson(s.toString(), MResponse.class);
                        // On 200 it stores the EV numbers and writes the minimum and maximum into
                        // EtopUpNewPurchase1Fragment's static setters before building the pager.
                        // On 401 it shows the token-expired dialog, on 301 the old-version dialog,
                        // and for every other code an error dialog with the server's name field.
                        if (response.getCode() == 200) {
                            ev_num_1 = response.getResult().getEv_number1();
                            ev_num_2 = response.getResult().getEv_number2();
                            LimitSetting limitSetting = response.getResult().getLimit_settings();
                            EtopUpNewPurchase1Fragment.setMin_amount(limitSetting.getMinimum());
                            EtopUpNewPurchase1Fragment.setMax_amount(limitSetting.getMaximum());
                            setContentView();
                        } else if (response.getCode() == 401) { // Token not authorize
                            MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                        } else if (response.getCode() == 301) {
                            BaseFragment.dialogOldVersion(getActivity(), response.getName());
                        } else if (response.getCode() == 404) {
                            dialogError(getContext(), null, response.getName(), true);
                        } else {
                            dialogError(getContext(), null, response.getName(), true);
                        }
                    } catch (Exception e) {
                        // A parse or null failure still builds the pager with whatever EV numbers
                        // are held, which may be null, and then shows a generic error.
                        setContentView();
                        dialogError(getContext(), null, getString(R.string.something_went_wrong), true);
                    }
                }
            });
        } else {
            // Without a connection, the host activity is finished and a short toast explains why.
            getActivity().finish();
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
    // for viewpager
    public class ViewPagerAdapter extends FragmentStatePagerAdapter    {
        Context mContext;
        public ViewPagerAdapter(FragmentManager fm, Context mContext)    {
            super(fm);
            this.mContext = mContext;
        }
        private String[] tabs;
        public void setParam(String[] tabs) {
            this.tabs = tabs;
        }
        @Override
        public Fragment getItem(int position)    {
            // Position 0 yields the PIN-base page; any other position yields the PIN-less page.
            if (position == 0) {
                pinBaseFragment = new EtopUpPerformPINBaseFragment();
                pinBaseFragment.setParam(ev_num_1, ev_num_2, getPhone());
                return pinBaseFragment;
            } else {
                pinLessFragment = new EtopUpPerformPINLessFragment();
                pinLessFragment.setParam(ev_num_1, ev_num_2, getPhone());
                return pinLessFragment;
            }
        }
        @Override
        public int getCount()    {
            // Until setParam is called, the pager reports no pages and an empty title.
            if (tabs == null) return 0;
            return tabs.length;
        }
        @Override
        public CharSequence getPageTitle(int position)    {
            if (tabs == null) return "";
            return tabs[position];
        }
    }
}
