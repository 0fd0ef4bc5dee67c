/*
 * Builds the panel the main screen's drawer slides in: a header for the stored user with a QR code
 * encoded on a background task, menu rows that each pass a fixed position to the host, a language
 * switch and version texts. The host has to implement NavigationDrawerCallbacks and call setUp
 * with its drawer layout and this fragment's view id; the profile and log rows use the drawer
 * without checking for it. The selected position survives recreation in the saved state, while
 * whether the user has ever closed the drawer is kept in shared preferences.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.MyApplication;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.change_ev_pwd.ChangeLogActivity;
import com.ralnevo.smart.sim_card.ui.userprofile.UserProfileFragment;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The main screen's drawer: dealer header with QR code, menu entries, language switch and
 * version. A menu entry closes the drawer and is handed to the host through
 * NavigationDrawerCallbacks with its position (1 home ... 8 logout).
 */
public class NavigationDrawerFragment extends BaseFragment {

    /**
     * Bundle key that carries mCurrentSelectedPosition across recreation.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Preferences key for mUserLearnedDrawer; it is written as true on the first close and never
     * reset here.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * The host activity, set in onAttach and cleared in onDetach; selectItem skips the callback
     * while it is null.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    public DrawerLayout mDrawerLayout;
    public View mFragmentContainerView;
    /**
     * Starts at 1, the position setUp selects when it opens the drawer on first use.
     */
    private int mCurrentSelectedPosition = 1;
    /**
     * True when the fragment was restored from saved state, so a recreated screen neither
     * reselects a position nor opens the drawer again.
     */
    private boolean mFromSavedInstanceState;
    /**
     * False until the user has closed the drawer once; the drawer then no longer opens by itself.
     */
    public boolean mUserLearnedDrawer;
    /**
     * Written by GeneratorQRTask on its background thread and read in its onPostExecute on the
     * main thread.
     */
    private Bitmap mBitmap;

    @BindView(R.id.layoutProfile) RelativeLayout layoutProfile;
    @BindView(R.id.imgQRcode) ImageView imgQRcode;
    @BindView(R.id.tvCompanyName) TextView tvCompanyName;
    @BindView(R.id.tvTeamName) TextView tvTeamName;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvPhone) TextView tvPhone;
    @BindView(R.id.layout_new_record) LinearLayout layout_new_record;
    @BindView(R.id.tvNewRecord) TextView tvNewRecord;
    @BindView(R.id.layout_history) LinearLayout layout_history;
    @BindView(R.id.tvHistory) TextView tvHistory;
    @BindView(R.id.layout_report) LinearLayout layout_report;
    @BindView(R.id.tvReport) TextView tvReport;
    @BindView(R.id.layout_promotion) LinearLayout layout_promotion;
    @BindView(R.id.tvPromotion) TextView tvPromotion;
    @BindView(R.id.layout_term_condition) LinearLayout layout_term_condition;
    @BindView(R.id.tvTermCondition) TextView tvTermCondition;
    @BindView(R.id.layout_tso) LinearLayout layout_tso;
    @BindView(R.id.tvTso) TextView tvTso;
    @BindView(R.id.layout_help) LinearLayout layout_help;
    @BindView(R.id.tvHelp) TextView tvHelp;
    @BindView(R.id.layout_logout) LinearLayout layout_logout;
    @BindView(R.id.tvLogout) TextView tvLogout;
    @BindView(R.id.tvLanguage) TextView tvLanguage;
    @BindView(R.id.rg) RadioGroup rg;
    @BindView(R.id.rbEn) RadioButton rbEn;
    @BindView(R.id.rbKm) RadioButton rbKm;
    @BindView(R.id.tv_version_name) TextView tv_version_name;
    @BindView(R.id.tv_version_value) TextView tv_version_value;

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, so once the drawer has been closed in any earlier session it no
        // longer opens by itself.
        mUserLearnedDrawer = SharedPrefUtils.getBoolean(getContext(), PREF_USER_LEARNED_DRAWER);
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host does not implement
        // NavigationDrawerCallbacks, so the fragment can only be placed in such an activity.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onOptionsItemSelected receive the action bar's home button, which the drawer toggle
        // handles.
        setHasOptionsMenu(true);
        boolean isEn = SharedPrefUtils.getBoolean(getContext(), Constants.KEY_SETTING_LANGUAGE);
        rbEn.setChecked(isEn);
        rbKm.setChecked(!isEn);
        // The buttons are checked before the listener is attached; attaching it first would call
        // changeLanguage and recreate the activity each time the view is built.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeLanguage(checkedId == R.id.rbEn);
            }
        });
        tv_version_name.setText(getString(R.string.app_version_name));
        tv_version_value.setText(getString(R.string.app_version_value));
        // With no stored user, setHeaderContent returns at once and the header keeps the layout's
        // own texts.
        setHeaderContent(User.getUser(getContext()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    /**
     * Wires the drawer to the action bar toggle. Until the user has learned the drawer it opens by
     * itself over the first screen.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // fragmentId names this drawer's own view in the host layout; it is the view opened,
        // closed and tested below.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.app_name_main, R.string.app_name_main) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Only the first close writes the preference; later closes find the flag already
                // true.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    SharedPrefUtils.setBoolean(getContext(), PREF_USER_LEARNED_DRAWER, true);
                }
            }
        };
        // On a first run ever, the home position is reported to the host and the drawer is shown
        // open over that screen.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            selectItem(mCurrentSelectedPosition);
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
        // Posted so the toggle icon is synced after this setup, including the openDrawer above,
        // has been applied instead of during this call.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // Registering the toggle lets it animate the icon and run the onDrawerClosed override
        // above.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    public boolean isDrawerOpen() {
        // False before setUp has run.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void selectItem(int position) {
        // The position is stored first, so onSaveInstanceState keeps it even when neither a drawer
        // nor a host is set yet.
        mCurrentSelectedPosition = position;
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        if (mCallbacks != null)
            mCallbacks.onNavigationDrawerItemSelected(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without setUp there is no toggle and only the default handling runs.
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A click the toggle handles, such as the home button opening or closing the drawer, ends
        // here; any other item goes to the default handling.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the header like UserProfileFragment does: company, team, name, phone and a QR code of
     * the team prefix and the phone.
     */
    public void setHeaderContent(User user) {
        // tvName stands for all the header views: while it is null they are not bound yet and the
        // call does nothing.
        if (user == null || tvName == null)
            return;
        if (user.getCompany_name() == null) {
            tvCompanyName.setVisibility(View.GONE);
        } else {
            tvCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(user.getCompany_name());
        }
        String manager = "";
        if (user.getGroup_name() == null) {
            tvTeamName.setVisibility(View.GONE);
        } else {
            // Example: a group name "North, Sales 2" splits into two parts, so manager becomes
            // "North;" and the QR text is "North;" followed by the phone; a name without a comma
            // gives the phone alone.
            String str[] = user.getGroup_name().split(",");
            tvTeamName.setVisibility(View.VISIBLE);
            tvTeamName.setText(user.getGroup_name());
            if (str.length > 1)
                manager = str[0].trim() + ";";
        }
        // The QR text is put together here on the main thread, encoded in the background, and the
        // image is set when the task ends.
        new GeneratorQRTask().execute(manager + user.getPhone());
        tvName.setText(user.getName());
        tvPhone.setText(user.getPhone());
    }

    class GeneratorQRTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            try {
                // 800 by 800 pixels; on a WriterException mBitmap keeps whatever value it had
                // before, which can be null.
                mBitmap = encodeAsBitmap(strings[0], BarcodeFormat.QR_CODE, 800, 800);
            } catch (WriterException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The null checks cover a failed encoding and a view that is no longer bound when the
            // task ends.
            if (mBitmap != null && imgQRcode != null)
                imgQRcode.setImageBitmap(mBitmap);
        }
    }

    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        // Hands the work to the profile screen's encoder, so the header and the profile screen
        // draw their QR codes the same way.
        return UserProfileFragment.encodeAsBitmap(contents, format, img_width, img_height);
    }

    /**
     * Saves the choice like the login screen does, then recreates the main screen so every text
     * is drawn again in the new language.
     */
    private void changeLanguage(boolean isEn) {
        SharedPrefUtils.setBoolean(getContext(), Constants.KEY_SETTING_LANGUAGE, isEn);
        MyApplication.setIsEnLanguage(isEn);
        MyApplication.setIsEnLanguageTmp(isEn);
        UIUtils.changeLenguage(isEn ? Constants.EN : Constants.KM, getActivity());
        // recreate rebuilds the host and this fragment with it, and onViewCreated then reads the
        // new flag back into the buttons.
        getActivity().recreate();
    }

    /**
     * The dealer profile has no menu position: it is shown in the host's container, and back
     * returns to the first screen.
     */
    @OnClick(R.id.layoutProfile)
    void onclick_layoutProfile() {
        // Uses mDrawerLayout without a check, so setUp must have run before this row can be
        // clicked.
        mDrawerLayout.closeDrawer(mFragmentContainerView);
        // This does not go through selectItem: mCurrentSelectedPosition and the host callback are
        // left as they were.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new UserProfileFragment()).commit();
    }

    @OnClick(R.id.layout_new_record)
    void onclick_newRecord() {
        // Each row passes its own fixed number; changing one changes which screen the host opens
        // for that row.
        selectItem(1);
    }

    @OnClick(R.id.layout_history)
    void onclick_history() {
        selectItem(2);
    }

    @OnClick(R.id.layout_report)
    void onclick_report() {
        selectItem(3);
    }

    @OnClick(R.id.layout_promotion)
    void onclick_Promotion() {
        selectItem(4);
    }

    @OnClick(R.id.layout_term_condition)
    void onclick_TermCondition() {
        selectItem(5);
    }

    @OnClick(R.id.layout_tso)
    void onclick_tso() {
        selectItem(6);
    }

    @OnClick(R.id.layout_help)
    void onclick_help() {
        selectItem(7);
    }

    @OnClick(R.id.layout_logout)
    void onclick_logout() {
        selectItem(8);
    }

    @OnClick(R.id.layout_log_activity)
    void onclick_LogActivity() {
        // Like the profile row it leaves the selected position unchanged, but it opens a separate
        // activity instead of a screen in the host.
        mDrawerLayout.closeDrawer(mFragmentContainerView);
        startActivity(new Intent(getActivity(), ChangeLogActivity.class));
    }
}
