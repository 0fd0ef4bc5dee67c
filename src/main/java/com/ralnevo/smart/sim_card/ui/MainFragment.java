/*
 * Builds a home screen whose feature buttons are shown or hidden by the signed-in user's
 * permission flags, plus a pull-to-refresh that syncs data with a server. Each button first asks
 * the server, through a signed URL, whether its feature is allowed, and only a 200 reply opens the
 * matching activity via openNextAction. onResume and the swipe gesture both call prepareGetUpdate,
 * which reads the last update date from the local database and passes it to getUpdate. A 200
 * update reply carries SQL queries that ExecuteQueryBackground runs in one transaction, after
 * which the user is reloaded and the buttons and drawer header are redrawn. The isTop and
 * isDestroyed flags, set by the lifecycle callbacks, decide whether late network replies may open
 * screens or touch views.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity;
import com.ralnevo.smart.sim_card.ui.promotion.PromotionDetailActivity;
import com.ralnevo.smart.sim_card.ui.qr_checkin.QR_CodeActivity;
import com.ralnevo.smart.sim_card.ui.smart_home.SmartHomeGuideActivity;
import com.ralnevo.smart.sim_card.ui.special_number.SearchSpecialNumberActivity;
import com.ralnevo.smart.sim_card.ui.swap_sim.SubscriberSwapSIMActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MainFragment extends BaseFragment {

    @BindView(R.id.btnUpdateSubscriber)
    Button btnUpdateSubscriber;

    @BindView(R.id.btnSellSpecialNumber)
    Button btnSellSpecialNumber;

    @BindView(R.id.btnNewSubscriber)
    Button btnNewSubscriber;

    @BindView(R.id.btnSwapSIM)
    Button btnSwapSIM;

    @BindView(R.id.btnBlankSIM)
    Button btnBlankSIM;

    @BindView(R.id.btnChangeSIM)
    Button btnChangeSIM;

    @BindView(R.id.btnETopUp)
    Button btnETopUp;

    @BindView(R.id.btnCPESmartHome)
    Button btnCPESmartHome;

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;

    private Toast toast;
    /**
     * Filled by ExecuteQueryBackground with the user reloaded from the database and read by
     * setViewAfterRefresh; onResume and the click handlers read the stored user through
     * User.getUser instead.
     */
    User user;

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * True only after onDestroy; getUpdate's reply checks it before touching the refresh
     * indicator.
     */
    private boolean isDestroyed = false;

    /**
     * True from onResume until onPause; replies that arrive while the screen is not in front may
     * not open activities or show dialogs.
     */
    private boolean isTop = true;

    /**
     * Each key is sent to the server as the feature name and is also a case label in
     * openNextAction; final fields with literal values are constant expressions, which a string
     * switch requires.
     */
    final String KEY_ACTION_UPDATE_PROFILE = "update_profile";
    final String KEY_ACTION_SIM_KIT = "sell_sim_kit";
    final String KEY_ACTION_SPECIAL_NUMBER = "sell_special_number";
    final String KEY_ACTION_SWAP_SIM_4G = "swap_sim_4g";
    final String KEY_ACTION_ETOP_UP = "e_top_up";
    final String KEY_ACTION_CPE = "check_cpe_status";

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static MainFragment newInstance(int sectionNumber) {
        MainFragment pageFragment = new MainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_mainpage, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null transformation method turns off the button's default all-caps display, so labels
        // show exactly as written.
        btnUpdateSubscriber.setTransformationMethod(null);
        btnNewSubscriber.setTransformationMethod(null);
        btnSwapSIM.setTransformationMethod(null);
        btnBlankSIM.setTransformationMethod(null);
        btnChangeSIM.setTransformationMethod(null);
        btnETopUp.setTransformationMethod(null);
        btnCPESmartHome.setTransformationMethod(null);

        ((MainActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", getString(R.string.analytic_home));

		// Online, the refresh spinner is stopped by getUpdate's reply; offline, it is stopped here
		// after a delay instead.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(UIUtils.isOnline(getContext())){
					prepareGetUpdate(getActivity());
				} else {
					// Waiting 3000 ms keeps the spinner visible briefly before the no-internet
					// toast, so the gesture does not look ignored.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// The view can be gone by the time the delay ends; without this check,
							// swipeRefreshLayout would be touched after the layout was torn down.
							if (getView() == null) return;
							swipeRefreshLayout.setRefreshing(false);
							KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
						}
					}, 3000);
				}
			}
		});
    }

    private void openPromotionDetail(int promotion_id) {
        // Only opens while the fragment is in front, so a late server reply cannot launch a screen
        // over another activity. The id is passed as a string, with an empty message type.
        if (isTop) {
            Intent intent = new Intent(getContext(), PromotionDetailActivity.class);
            intent.putExtra("EXTRA_MESSAGE_ID", promotion_id + "");
            intent.putExtra("EXTRA_MESSAGE_TYPE", "");
            startActivity(intent);
        }
    }
    private void getLoginAccessToken(Context mContext) {
        // Posts an empty JSON body; a 200 reply carrying a nonzero promotion id opens that
        // promotion. Offline nothing is sent, and any parse or request error is swallowed.
        if (UIUtils.isOnline(mContext)) {
            try {
                JSONObject params = new JSONObject();
                new NewRecordAPI(mContext).mRrequestJSONObjectHeader(APIConstants
                        .getApiLoginAccessToken(mContext), params, new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject s) {
                        try {
                            Gson gson = new Gson();
                            MResponse mResponse = gson.fromJson(s.toString(), MResponse.class);
                            if (mResponse.getCode() == 200) {
                                int promotion_id = mResponse.getResult().getPromotion_id();
                                if(promotion_id != 0){
                                    openPromotionDetail(promotion_id);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Both flags are reset here, because a fragment resumed after onPause or onDestroy must
        // accept replies again.
        isTop = true;
        isDestroyed = false;

        User user = User.getUser(getContext());
        updateView(user);

        // Every return to the screen starts a sync, not only a swipe.
        prepareGetUpdate(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isTop = false;
        isDestroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing isTop when paused stops pending replies from opening activities or dialogs
        // while another screen is in front.
        isTop = false;
    }

    /**
     * Maps nonzero permission flags to visible buttons. Blank SIM and change SIM are hidden in
     * every case; special number shows only when the blank-SIM flag is nonzero, and update profile
     * shows if either of two flags is nonzero. The e-top-up and CPE buttons are not changed here.
     */
    public void updateView(User user) {
        //permission blank sim
        if(user.getPermission_blank_sim() != 0){
            btnBlankSIM.setVisibility(View.GONE);
            btnSellSpecialNumber.setVisibility(View.VISIBLE);
        } else {
            btnBlankSIM.setVisibility(View.GONE);
            btnSellSpecialNumber.setVisibility(View.GONE);
        }
        if(user.getPermission_sim_kit() != 0){
            btnNewSubscriber.setVisibility(View.VISIBLE);
        } else {
            btnNewSubscriber.setVisibility(View.GONE);
        }
        if(user.getPermission_no_profile() != 0 || user.getPermission_update_profile() != 0){
            btnUpdateSubscriber.setVisibility(View.VISIBLE);
        } else {
            btnUpdateSubscriber.setVisibility(View.GONE);
        }
        if(user.getPermission_swap_sim() != 0){
            btnSwapSIM.setVisibility(View.VISIBLE);
        } else {
            btnSwapSIM.setVisibility(View.GONE);
        }
        btnChangeSIM.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnUpdateSubscriber)
    public void onClick_btnUpdateSubscriber() {
        ((MainActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", getString(R.string.analytic_home_click_update_profile));
        checkPermissionFeature(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), KEY_ACTION_UPDATE_PROFILE);
    }

    @OnClick(R.id.btnNewSubscriber)
    public void onClick_btnNewSubscriber() {
        checkPermissionFeature(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), KEY_ACTION_SIM_KIT);
        ((MainActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", getString(R.string.analytic_home_click_sell_sim));
    }

    @OnClick(R.id.btnSellSpecialNumber)
    public void onClick_btnSellSpecialNumber(){
        checkPermissionFeature(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), KEY_ACTION_SPECIAL_NUMBER);
    }

	@OnClick(R.id.btnChangeSIM)
	public void onClick_btnChangeSIM(){
	}

    @OnClick(R.id.btnSwapSIM)
    public void onClick_btnSwapSIM(){
        checkPermissionFeature(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), KEY_ACTION_SWAP_SIM_4G);
        ((MainActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", getString(R.string.analytic_home_click_swap4g_sim));
    }

    @OnClick(R.id.btnETopUp)
    public void onClickTopUP(){
        checkPermissionFeature(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), KEY_ACTION_ETOP_UP);
    }

    @OnClick(R.id.btnCPESmartHome)
    public void onClickCPESmartHome(){
        checkPermissionFeature(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), KEY_ACTION_CPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 50 is handled; its extras must carry the subscriber
        // phone, which is shown in a long toast.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 50){
                String subscriber_phone = data.getExtras().getString(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PHONE);
                KitKatToast.makeText(getContext(), subscriber_phone, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a progress dialog, asks the server whether key_feature is allowed, and acts on the
     * reply code. The dialog is dismissed on both the parse path and the error path, so it never
     * stays on screen after a reply.
     */
    private void checkPermissionFeature(final Context mContext, String token, final String key_feature){
        MProgressDialog.createProgressDialog(mContext);
        String current = "" + System.currentTimeMillis();
        // One millisecond timestamp feeds the encoded token, the plain parameter and the value
        // encrypted with the fixed key constant, so all three match within a request; spaces are
        // escaped as %20 after formatting.
        String url = String.format(APIConstants.getCheckPermissionFeature(mContext), CheckLogText.encodeText(token, current), key_feature, current, Encryptor.encryptMyPass(current, KeyConstants.PASSWORD)).replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test key_feature="+key_feature);
        new GetUpdateAPI(mContext).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    MProgressDialog.dismissProgresDialog();
                    Gson gson = new Gson();
                    MResponse mResponse = gson.fromJson(s, MResponse.class);
                    DebugUtil.logInfo(new Exception(), "test response code="+mResponse.getCode()+"\t name="+mResponse.getName());
                    // For example, pressing Swap SIM sends "swap_sim_4g"; a 200 reply opens
                    // SubscriberSwapSIMActivity, 401 shows the token-expiry dialog, 301 shows the
                    // old-version dialog, and any other code shows the server's message without
                    // closing the activity.
                    if(mResponse.getCode() == 200){
                        openNextAction(key_feature);
                    } else if(mResponse.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                    } else if (mResponse.getCode() == 301){
                        dialogOldVersion(getActivity(), mResponse.getName());
                    } else {
                        dialogErrorFeatureAccess(getActivity(), null, mResponse.getName(), false);
                    }
                } catch (Exception e){
                    // A reply that cannot be parsed shows a generic error and passes true, unlike
                    // the feature-access dialog, which passes false.
                    MProgressDialog.dismissProgresDialog();
                    dialogError(getActivity(), null, getString(R.string.something_went_wrong), true);
                }
            }
        });
    }

    /**
     * Shows a modal error dialog; a null title hides the title view, and isFinish decides whether
     * pressing OK also finishes the host activity.
     */
    private void dialogErrorFeatureAccess(Context context, String title, String msg, final boolean isFinish){
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable by back or an outside touch, so the OK button is the only way to close it
        // and the isFinish choice always applies.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        if(title == null){
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        Button btOk = (Button) dialog.findViewById(R.id.btnOk);

        btOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(isFinish){
                    getActivity().finish();
                }
            }
        });

        dialog.show();
    }

    private void openNextAction(String key_action) {
        // A key matching no case does nothing, so a new feature key needs its own case here as
        // well as a button handler.
        switch (key_action){
            case KEY_ACTION_UPDATE_PROFILE:
                openSubscriberUpdateProfile();
                break;
            case KEY_ACTION_SIM_KIT:
                openNewSubscriber();
                break;
            case KEY_ACTION_CPE:
                openCPESmartHomeGuide();
                break;
            case KEY_ACTION_ETOP_UP:
                openETopUp();
                break;
            case KEY_ACTION_SWAP_SIM_4G:
                openSubscriberSwapSIM();
                break;
            case KEY_ACTION_SPECIAL_NUMBER:
                openSellSpecialNumber();
                break;
        }
    }

    private void openSubscriberUpdateProfile(){
        Intent intent = new Intent(getActivity(), SubscriberUpdateProfileActivity.class);
        startActivity(intent);
    }

    private void openNewSubscriber(){
        Intent intent = new Intent(getActivity(), NewSubscriberSNActivity.class);
        startActivity(intent);
    }

    private void openSellSpecialNumber(){
        Intent intent = new Intent(getActivity(), SearchSpecialNumberActivity.class);
        startActivity(intent);
    }

    private void openSubscriberSwapSIM(){
        Intent intent = new Intent(getActivity(), SubscriberSwapSIMActivity.class);
        startActivity(intent);
    }

    private void openETopUp(){
        Intent intent = new Intent(getActivity(), ETopUpActivity.class);
        // E-top-up starts with an empty phone, the first tab, and the menu flag set.
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, "");
        intent.putExtra("ARG_TAB", 0);
        intent.putExtra("ARG_MENU", true);
        startActivity(intent);
    }

    private void openCPESmartHomeGuide(){
        Intent intent = new Intent(getActivity(), SmartHomeGuideActivity.class);
        startActivity(intent);
    }

    private void prepareGetUpdate(final Activity mContext){
        // Runs the date lookup through DatabaseManager's executor and then starts the network
        // request from inside that callback with the value found.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                // The option name includes the user id, so each user keeps a separate date; for id
                // 42 the name is "last_updated_date_42".
                String last_updated_date = new UserDAO().getOptionByName(db, "last_updated_date_" + User.getUser(mContext).getId());
                // Until getUpdate has run once and set IS_UPDATE, a non-empty stored date is
                // replaced with a fixed date; an empty or missing one stays empty and getUpdate
                // supplies its own default.
                if (!SharedPrefUtils.getBoolean(mContext, "IS_UPDATE")) {
                    if (last_updated_date != null && last_updated_date.trim().length() > 0) {
                        last_updated_date = "2017-10-01";
                    }
                }
                getUpdate(mContext, SharedPrefUtils.getString(mContext, User.KEY_TOKEN), last_updated_date);
            }
        });
    }

    private void getUpdate(final Activity mContext, final String token, String lastUpdated) {
        // Set before the request is sent, so every later call uses the stored date even if this
        // request fails.
        SharedPrefUtils.setBoolean(mContext, "IS_UPDATE", true);
        // A null or blank date, for example one never stored, falls back to a fixed default date.
        if (lastUpdated == null || lastUpdated.trim().length() == 0) {
            lastUpdated = "2015-10-10";
        }
		String current = "" + System.currentTimeMillis();
		// Signed the same way as checkPermissionFeature: one timestamp for the encoded token, the
		// plain parameter and the encrypted value, then spaces escaped.
		String url = String.format(APIConstants.getApiGetUpdateHome(mContext), CheckLogText.encodeText(token, current), lastUpdated, current, Encryptor.encryptMyPass(current, KeyConstants.PASSWORD)).replace(" ", "%20");
		DebugUtil.logInfo(new Exception(), "test lastUpdate="+lastUpdated);
		new GetUpdateAPI(mContext).mRequestGetUpdateGzip(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				// Replies are acted on only while the fragment is in front; the refresh indicator
				// below is still stopped either way.
				if (isTop) {
					String check_in_id = "";
					String sale_id = "";
					int promotion_id = 0;
					try {
						if (s != null) {
							Gson gson = new Gson();
							MResponse mResponse = gson.fromJson(s.toString(), MResponse.class);
							int code = mResponse.getCode();
							DebugUtil.logInfo(new Exception(), "test s.toString()=" + s.toString());
							if (code == 200) {
								// The returned SQL queries run off the main thread; the user
								// reload and view refresh happen after they finish, not here.
								new ExecuteQueryBackground().execute(mResponse.getResult().getQueries());
								check_in_id = mResponse.getResult().getCheck_in_id();
								sale_id = mResponse.getResult().getSale_id();
								promotion_id = mResponse.getResult().getPromotion_id();
								DebugUtil.logInfo(new Exception(), "test check_in_id=" + check_in_id + "\t sale_id=" + sale_id + "\t promotion_id=" + promotion_id);
								// Only one follow-up screen opens, in this order: a check-in id
								// that is non-blank and not "0", then a nonzero promotion id, then
								// a non-blank sale id other than "0", else a toast. For example,
								// check-in "0" with promotion 5 opens promotion 5.
								if (check_in_id != null && check_in_id.trim().length() > 0 && !check_in_id.equalsIgnoreCase("0")) {
									QR_CodeActivity.openQR_CodeActivity(getContext(), check_in_id);
								} else if (promotion_id != 0) {
									openPromotionDetail(promotion_id);
								} else if (sale_id != null && sale_id.trim().length() > 0 && !sale_id.equalsIgnoreCase("0")) {
									openDetail(sale_id);
								} else {
									KitKatToast.makeText(mContext, getString(R.string.data_updated), Toast.LENGTH_LONG).show();
								}
							} else if (code == 401) {
								MainActivity.dialogErrorTokenExpire(mContext, mResponse.getName());
							} else {
								dialogError(mContext, null, mResponse.getName(), true);
							}
						} else {
							KitKatToast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						KitKatToast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
					}
				}
				// Kept outside the isTop check, so the spinner also stops when the reply arrives
				// while paused, but not once the fragment is destroyed.
				if (!isDestroyed) {
					swipeRefreshLayout.setRefreshing(false);
				}
			}
		});
    }

    private void openDetail(String sale_id) {
        if (isTop) {
            Intent intent = new Intent(getContext(), PendingInvoiceDetailActivity.class);
            intent.putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, sale_id);
            // Started for a result with request code 10, and only while the fragment is in front.
            startActivityForResult(intent, 10);
        }
    }

    /**
     * Takes the queries as varargs, runs them against the local database, reloads the current user
     * from it by phone, then refreshes the drawer header and buttons on the main thread.
     */
    private class ExecuteQueryBackground extends AsyncTask<String, Void, Void> {
        // Taken when the reply arrives, so the queries can finish after the screen is gone.
        private final Context context = requireContext().getApplicationContext();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(final String... params) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    if (params != null) {
                        // All queries share one transaction, so they are committed together rather
                        // than one by one.
                        db.beginTransaction();
                        try {
                            for (String query : params) {
                                try {
                                    db.execSQL(query);
                                } catch (SQLiteException e) {
                                    // a failing query is skipped, the rest still run
                                }
                            }
                            // Reached even when single queries fail, because each SQLiteException
                            // is caught inside the loop; only an exception of another kind skips
                            // this and rolls back the batch.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                    // Reloads the user row by the stored user's phone and saves it back, so
                    // permission changes from the queries reach User.getUser and the user field.
                    user = new UserDAO().getUserByUserPhone(db, User.getUser(context).getPhone());
                    User.saveUser(context, user);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismisses any progress dialog still showing before the views are redrawn.
            MProgressDialog.dismissProgresDialog();
            setViewAfterRefresh();
        }
    }

    private void setViewAfterRefresh() {
        // Any exception here, such as a missing activity once the fragment is detached, is
        // ignored, so a late background result cannot crash the app.
        try {
            ((MainActivity) getActivity()).getNavigationDrawerFragment().setHeaderContent(user);
            updateView(user);
        } catch (Exception e) {
        }
    }
}
