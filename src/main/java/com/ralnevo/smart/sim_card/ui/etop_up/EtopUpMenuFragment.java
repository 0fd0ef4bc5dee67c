/*
 * Shows a menu of top-up actions once an account lookup succeeds, and a retry panel when it fails.
 * When the view is created, the fragment reads the phone, tab and menu flag from saved state or
 * the host activity's intent extras, then requests the account with a signed, time-stamped GET
 * URL. A 200 reply stores two account numbers and the change-password flag, pushes minimum and
 * maximum amounts into EtopUpNewPurchase1Fragment, and shows the menu; other replies show dialogs
 * or the retry panel. Button clicks, wired by the generated binding class, start the other screens
 * with the stored numbers, and a RESULT_OK from the perform screen finishes the host activity.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.LimitSetting;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.change_ev_pwd.ChangeEvPwdActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.ETopUpNewPurchaseActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.ETopUpNewPurchaseHistoryActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EtopUpMenuFragment extends BaseFragment {
    /**
     * When this flag is false, a successful lookup opens the perform screen at once instead of
     * leaving the user on the menu.
     */
    public static final String ARG_MENU = "ARG_MENU";

    private static final String ARG_EV_NUMBER = "EV_NUMBER";
    private static final String ARG_PIN_CODE = "ARG_PIN_CODE";

    public static final String ARG_TAB = "ARG_TAB";

    /**
     * Request code for the perform screen; onActivityResult finishes the host only for this code
     * together with RESULT_OK.
     */
    public final int REQUEST_PERFORM_ETOPUP = 100;

    private String phone = "", ev_num, pin_code;
    private int tab = 1;
    /**
     * ev_num1 and ev_num2 stay null until a 200 lookup reply sets them, so tapping perform or new
     * purchase before then passes null extras.
     */
    private String ev_num1;
    private String ev_num2;
    private boolean isMenu = true;


    @BindView(R.id.layout_menu) LinearLayout layout_menu;
    @BindView(R.id.btnPerformEtopUp)
    Button btnPerformEtopUp;
    @BindView(R.id.btnEtopUpAccount)
    Button btnEtopUpAccount;
    @BindView(R.id.btnEtopUpStatement)
    Button btnEtopUpStatement;
    @BindView(R.id.btnNewPurchase)
    Button btnNewPurchase;
    @BindView(R.id.btnPurchaseHistory)
    Button btnPurchaseHistory;

    @BindView(R.id.layout_no_data) LinearLayout layout_no_data;
    @BindView(R.id.btnRetry) Button btnRetry;

    @BindView(R.id.btnChangeEvPwd)
    Button btnChangeEvPwd;

    /**
     * Set in onDestroyView; the lookup callback checks it before showing dialogs or the retry
     * panel on its 404, other-code and exception branches.
     */
    private boolean isDestroyed = false;
    /**
     * Holds the last no-internet toast so a repeat tap can cancel it before showing a new one.
     */
    private Toast toast;

    public EtopUpMenuFragment() {
        // Required empty public constructor
    }

    public static EtopUpMenuFragment newInstance() {
        EtopUpMenuFragment fragment = new EtopUpMenuFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_etopup_menu, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Get arguments
        if (savedInstanceState == null)
            savedInstanceState = getActivity().getIntent().getExtras();
        // On first creation the bundle is the intent's extras, and on re-creation it is what
        // onSaveInstanceState wrote, so the host intent must carry extras for these reads to work.
        phone = savedInstanceState.getString(SubscriberUpdateProfileFragment.KEY_PHONE, "");
        tab = savedInstanceState.getInt(ARG_TAB, 1);
        // The default here is false, unlike the field's initial true, so an intent without
        // ARG_MENU makes a successful lookup open the perform screen automatically.
        isMenu = savedInstanceState.getBoolean(ARG_MENU, false);
        // A null transformation method removes any text transformation the theme applies, such as
        // all-caps, so each button label shows as written.
        btnPerformEtopUp.setTransformationMethod(null);
        btnEtopUpAccount.setTransformationMethod(null);
        btnEtopUpStatement.setTransformationMethod(null);
        btnNewPurchase.setTransformationMethod(null);
        btnPurchaseHistory.setTransformationMethod(null);
        btnRetry.setTransformationMethod(null);
        btnChangeEvPwd.setTransformationMethod(null);
        getActivity().setTitle(getString(R.string.etop_up));
        // The lookup runs on every view creation, rotation included, using the token kept in
        // shared preferences.
        getGetIncentiveEVAccount(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three keys that onViewCreated reads, so a re-created fragment restores
        // them without going back to the intent.
        outState.putString(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        outState.putInt(ARG_TAB, tab);
        outState.putBoolean(ARG_MENU, isMenu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful perform closes the host; a cancelled or other result leaves the menu
        // in place.
        if (requestCode == REQUEST_PERFORM_ETOPUP && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }

    }

    @OnClick(R.id.btnPerformEtopUp)
    public void onClickEtopPerform() {
        // A manual tap passes a null phone and tab 0, unlike the automatic open in setContentView,
        // which passes the saved phone and tab.
        openETopUpPerform(ev_num1,ev_num2, null, 0);

    }

    @OnClick(R.id.btnEtopUpAccount)
    public void onClickEtopUpAccount() {
        openEtopUpCheckBalanceInfo();
    }


    @OnClick(R.id.btnEtopUpStatement)
    public void onClickEtopUpStatement() {
        openEtopStatment();
    }

    @OnClick(R.id.btnNewPurchase)
    public void onClickNewPurchase() {
        //Open New Purchase
        openEtopNewPurchase(ev_num1,ev_num2);
    }

    @OnClick(R.id.btnPurchaseHistory)
    public void onClickPurchaseHistory() {
        openEtopNewPurchaseHistory();
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry() {
        getGetIncentiveEVAccount(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
    }

    @OnClick(R.id.btnChangeEvPwd)
    public void onClickChangeEvPwd() {
        openChangeEvPwd();
    }
    //Enable check
    private boolean isEnableChangeEV = true;

    /**
     * Starts the change-password screen with the change-password config value; unlike balance and
     * statement, it does not check connectivity first.
     */
    private void openChangeEvPwd() {
        Intent browse = new Intent(getActivity(), ChangeEvPwdActivity.class);
        browse.putExtra("KEY_CONFIG", APIConstants.VALUE_CONFIG_CHANGE_PWD);

        startActivity(browse);
    }

    /**
     * ev_number goes under KEY_EV_NUMBER1 and ev_number1 under KEY_EV_NUMBER2; the screen is
     * started for a result so that onActivityResult can finish the host.
     */
    private void openETopUpPerform(String ev_number, String ev_number1, String isdn, int tab_num){
        // Open ETopUp perform activity
        Intent showPerformETopUpActivity = new Intent(getActivity(), ETopUpPerformActivity.class);
        showPerformETopUpActivity.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number);
        showPerformETopUpActivity.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_number1);
        showPerformETopUpActivity.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, isdn);
        showPerformETopUpActivity.putExtra(ARG_TAB, tab_num);
        startActivityForResult(showPerformETopUpActivity, REQUEST_PERFORM_ETOPUP);
    }

    private void openEtopUpCheckBalanceInfo() {
        // Open CheckBalance activity
        if (UIUtils.isOnline(getContext())) {
            // Reached only when UIUtils reports a connection; otherwise the shared toast field
            // shows the no-internet message.
            Intent showCheckBalanceActivity = new Intent(getActivity(), ETopUpCheckBalanceActivity.class);

            startActivity(showCheckBalanceActivity);
        } else {
            // A toast still showing is cancelled before a fresh one is made, so repeated offline
            // taps replace the message instead of queueing several.
            if (toast == null)
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    private void openEtopStatment() {
        // Open statement activity
        if (UIUtils.isOnline(getContext())) {
            Intent showCheckBalanceActivity = new Intent(getActivity(), ETopUpStatementActivity.class);
            startActivity(showCheckBalanceActivity);
        } else {
            // Same toast handling as the balance path, sharing the one toast field, so an offline
            // tap on either button replaces the other's message.
            if (toast == null)
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            else {
                toast.cancel();
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }



    /**
     * Passes both account numbers like the perform screen, but starts without a result, so this
     * screen never closes the host.
     */
    private void openEtopNewPurchase(String ev_num, String ev_num2) {
        Intent showPerformETopUpActivity = new Intent(getActivity(), ETopUpNewPurchaseActivity.class);
        showPerformETopUpActivity.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_num);
        showPerformETopUpActivity.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_num2);
        startActivity(showPerformETopUpActivity);
    }

    private void openEtopNewPurchaseHistory() {
        Intent showPerformETopUpHistory = new Intent(getActivity(), ETopUpNewPurchaseHistoryActivity.class);
        startActivity(showPerformETopUpHistory);
    }

    /**
     * Shows exactly one of the menu and no-data layouts, then may auto-open the perform screen and
     * updates the change-password button.
     */
    private void setContentView(boolean isShowData) {
        layout_menu.setVisibility(isShowData ? View.VISIBLE : View.GONE);
        layout_no_data.setVisibility(isShowData ? View.GONE : View.VISIBLE);
        {
            // Example: launched with ARG_MENU false, a successful lookup opens perform with the
            // saved phone and tab, while a failed one leaves the retry panel up.
            if (!isMenu && isShowData) {
                openETopUpPerform(ev_num1,ev_num2, phone, tab);
            }
        }
        // isEnableChangeEV keeps its initial true until a 200 reply sets it, so before or without
        // a lookup the button stays visible.
        btnChangeEvPwd.setVisibility(!isEnableChangeEV ? View.GONE : View.VISIBLE);
    }

    /**
     * Posts the token to the limit-check API with a progress dialog; a 200 reply goes on to the
     * account lookup, and every other outcome dismisses the dialog and shows an error.
     */
    private void checkPermissionEtopUp(final Context context, String token){
        MProgressDialog.createProgressDialog(context);
        try {
            JSONObject params = new JSONObject();
            params.put(APIConstants.API_KEY_ACCESS_TOKEN,token);

            NewRecordAPI reqCheckLimitETopUp = new NewRecordAPI(context);
            reqCheckLimitETopUp.mRrequestJSONObjectHeader(APIConstants.getApiCheckReachLimitSellSimKit(context),
                    params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                DebugUtil.logInfo(new Exception(), "test response="+jsonObject);
                                Gson gson = new Gson();
                                MResponse mResponse = gson.fromJson(jsonObject.toString(), MResponse.class);

                                // The dialog is not dismissed on this branch; dismissal is left to
                                // the chained account lookup when its reply arrives.
                                if(mResponse.getCode() == 200){
                                    getGetIncentiveEVAccount(context, SharedPrefUtils.getString(getContext(), User.KEY_TOKEN));
                                }else if(mResponse.getCode() == 401){
                                    MProgressDialog.dismissProgresDialog();
                                    MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                                }else if(mResponse.getCode() == 301){
                                    MProgressDialog.dismissProgresDialog();
                                    BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                                }else{
                                    MProgressDialog.dismissProgresDialog();
                                    dialogError(getActivity(), null, mResponse.getName(), true);
                                }
                            }catch (Exception e){
                                MProgressDialog.dismissProgresDialog();
                                dialogError(getActivity(), null, getString(R.string.something_went_wrong), true);
                            }
                        }
                    });
        }catch (JSONException e){
            // Only params.put can throw here, so this branch runs before any request is sent.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, getString(R.string.nextwork_error), true);
        }
    }

    /**
     * Fetches the account data that every menu action depends on; it is called from onViewCreated
     * and from the retry button.
     */
    private void getGetIncentiveEVAccount(final Context context, String token) {

        // The dialog opens before the connectivity check, so both the offline branch and the reply
        // callback must dismiss it.
        MProgressDialog.createProgressDialog(context);

        // check internet connection
        if (UIUtils.isOnline(context)) {
            // get time stamp
            String date_stamp = "" + System.currentTimeMillis();
            // generate signature
            String signature = CheckLogText.encodeText(token, date_stamp);

            // The URL template is filled in order with the signature, the timestamp and the
            // encrypted timestamp, so all three come from the same date_stamp value.
            String getUrl = String.format(APIConstants.getApiETopUpGetEvAccount(context), signature, date_stamp, Encryptor.encryptMyPass(date_stamp, KeyConstants.PASSWORD));
            // Spaces in the formatted URL are replaced with %20 so the request URL holds no
            // literal spaces.
            getUrl = getUrl.replace(" ", "%20");
            GetUpdateAPI etopUpCheckLimitAPI = new GetUpdateAPI(context, 35000);
            etopUpCheckLimitAPI.mRequestGetUpdateGzip(getUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing, so every branch below, exceptions
                    // included, leaves it closed.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == 200) {
                            {
                                ev_num1 = mResponse.getResult().getEv_number1();
                                ev_num2 = mResponse.getResult().getEv_number2();
                                isEnableChangeEV = mResponse.getResult().isEv_change_password();
                                // If the reply has no limit settings, the calls below throw and
                                // the catch shows the retry panel and a network-error toast
                                // instead of the menu.
                                LimitSetting limitSetting = mResponse.getResult().getLimit_settings();
                                // The limits are set through static setters on
                                // EtopUpNewPurchase1Fragment, so the purchase screen reads them
                                // without going through intent extras.
                                EtopUpNewPurchase1Fragment.setMin_amount(limitSetting.getMinimum());
                                EtopUpNewPurchase1Fragment.setMax_amount(limitSetting.getMaximum());
                            }
                            setContentView(true);
                        } else if (mResponse.getCode() == 401) {
                            // The 401 and 301 branches show their dialogs but leave layout
                            // visibility as it was.
                            MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                        } else if(mResponse.getCode() == 301){
                            BaseFragment.dialogOldVersion(getActivity(), mResponse.getName());
                        }
                        else if(mResponse.getCode() == 404){
                            // A 404 reply shows a dismissable error but keeps the current layouts,
                            // while any other code also switches to the retry panel.
                            if(!isDestroyed) {
                                dialogError(getContext(), null, mResponse.getName(), true);
                            }
                        }
                        else {
                            if(!isDestroyed) {
                                setContentView(false);
                                dialogError(getContext(), null, mResponse.getName(), false);
                            }
                        }
                    } catch (Exception e) {
                        if(!isDestroyed) {
                            setContentView(false);

                            KitKatToast.makeText(getContext(), getString(R.string.nextwork_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            // Offline: close the dialog, show the retry panel and toast; tapping retry enters this
            // method again.
            MProgressDialog.dismissProgresDialog();
            setContentView(false);
            KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


}
