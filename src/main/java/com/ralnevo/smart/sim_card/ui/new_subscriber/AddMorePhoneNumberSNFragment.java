/*
 * Works in steps that each start the next. onActivityCreated loads the subscriber, the photo paths
 * and the allowed number prefixes, and the Next handler validates locally. checkPhoneNumber then
 * asks the server, and on code 200 submitNewNumber rewrites the shared subscriber object and
 * starts SubmitSubscriberTask. When that task succeeds, the activity finishes with the phone as
 * its result. The scanner fills the serial field through onActivityResult.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.LoginFragment;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.FullScannerFragmentActivity;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorSerialNumber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sells one more SIM kit to the subscriber just registered: the dealer enters the new phone and
 * serial, the pair is checked like on the SIM-kit entry screen, and a SIM-kit record with the same
 * profile and ID photos is sent, linked to the first phone. The new phone goes back to the caller
 * under KEY_SUBSCRIBER_PHONE.
 */
public class AddMorePhoneNumberSNFragment extends BaseFragment {
    /**
     * The first three keys are read from the host activity's intent; KEY_SUBSCRIBER_PHONE names
     * the extra in the returned result.
     */
    public static final String KEY_SUBSCRIBER = "KEY_SUBSCRIBER";
    public static final String KEY_SUBSCRIBER_PATH_FRONT = "KEY_SUBSCRIBER_PATH_FRONT";
    public static final String KEY_SUBSCRIBER_PATH_BACK = "KEY_SUBSCRIBER_PATH_BACK";
    public static final String KEY_SUBSCRIBER_PHONE = "KEY_SUBSCRIBER_PHONE";

    /**
     * Request code for the scanner; onActivityResult only takes a result that carries it together
     * with RESULT_OK.
     */
    public final int REQUEST_SCANNER = 10;

    @BindView(R.id.tvMsgGuid)
    TextView tvMsgGuid;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.editSerialNumber)
    EditText editSerialNumber;
    @BindView(R.id.btnScanBarcode)
    Button btnScanBarcode;
    @BindView(R.id.btnNext)
    Button btnNext;

    private Subscriber subscriber;
    /**
     * Phone of the record already registered. It is captured once in onActivityCreated, so the new
     * record can still link back to it after submitNewNumber overwrites the phone on the same
     * subscriber object.
     */
    private String firstPhone;
    private String pathFront;
    private String pathBack;
    /**
     * Allowed prefixes passed to isSmartNumber. They come from the local "smart_prefixes" option,
     * or from LoginFragment.smart_prefix when that option is null or blank.
     */
    private String prefix;
    private Form form = new Form();
    /**
     * Kept so a new no-internet toast first cancels the one still showing instead of stacking
     * behind it.
     */
    private Toast toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_more_phone_number_scan_sn, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Precondition: the launching intent carries extras with KEY_SUBSCRIBER. Without it,
        // subscriber is null and the getPhone call below throws.
        Bundle extras = getActivity().getIntent().getExtras();
        subscriber = (Subscriber) extras.getSerializable(KEY_SUBSCRIBER);
        firstPhone = subscriber.getPhone();
        pathFront = extras.getString(KEY_SUBSCRIBER_PATH_FRONT);
        pathBack = extras.getString(KEY_SUBSCRIBER_PATH_BACK);

        tvFirstName.setText(fromHtml(String.format(getString(R.string.new_record_detail_first_name), subscriber.getFirst_name())));
        tvLastName.setText(fromHtml(String.format(getString(R.string.new_record_detail_last_name), subscriber.getLast_name())));
        // A null transformation method shows the button labels as written rather than in the
        // theme's all-caps style.
        btnScanBarcode.setTransformationMethod(null);
        btnNext.setTransformationMethod(null);

        // Only the serial goes through the form validator; the phone is checked separately against
        // the prefix list when Next is tapped.
        Validate v1 = new Validate(editSerialNumber);
        v1.addValidator(new ValidatorSerialNumber(getContext(), R.string.validator_error_serial));
        form.addValidates(v1);
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                prefix = new UserDAO().getOptionByName(db, "smart_prefixes");
                if (prefix == null || prefix.trim().length() == 0) {
                    prefix = LoginFragment.smart_prefix;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the field as it was. Otherwise old errors are closed and the
        // field is cleared, so the KEY_RESULT value replaces whatever serial was typed.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCANNER) {
            form.closeAllErrors();
            editSerialNumber.setText("");
            editSerialNumber.append(data.getExtras().getString("KEY_RESULT"));
        }
    }

    @OnClick(R.id.btnScanBarcode)
    public void onClick_btnScanBarcode() {
        openBarcodeScanner();
    }

    /**
     * Same checks as the SIM-kit entry screen: serial and prefix, no earlier record of this dealer
     * for the phone, then the server check.
     */
    @OnClick(R.id.btnNext)
    public void onClick_btnNext() {
        // Because && stops at the first false, isSmartNumber is only called when the serial passes
        // the form. A failure of either check ends the click with no request.
        if (!(form.validate() && LoginFragment.isSmartNumber(getContext(), editPhoneNumber, prefix))) {
            return;
        }
        UIUtils.dismissKeyboard(editSerialNumber);
        final String phone = editPhoneNumber.getText().toString().trim();
        final String serial = editSerialNumber.getText().toString().trim();
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                User user = User.getUser(getActivity());
                // A phone this dealer already has a local record for is refused before any network
                // call. Connectivity is checked only after that, and the server check runs only
                // when online.
                if (new SubscriberDAO().isExist(db, user.getId(), phone)) {
                    dialogError(getActivity(), null, String.format(getString(R.string.mainpage_dialog_twice_msg), phone), false);
                } else if (!UIUtils.isOnline(getContext())) {
                    if (toast != null)
                        toast.cancel();
                    toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    checkPhoneNumber(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), serial, phone);
                }
            }
        });
    }

    public void openBarcodeScanner() {
        // Without camera permission the request goes to the activity. Its
        // onRequestPermissionsResult waits for ZBAR_CAMERA_PERMISSION and calls this method again
        // once the camera is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, BaseSNFragment.ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(getActivity(), FullScannerFragmentActivity.class);
            intent.putExtra(FullScannerFragmentActivity.KEY_TITLE, getString(R.string.subscriber_new_sn_scan));
            startActivityForResult(intent, REQUEST_SCANNER);
        }
    }

    /**
     * The place of the first record is sent, since the sale happens at the same spot.
     */
    private void checkPhoneNumber(final Context context, String token, final String serial_number, final String phone) {
        // The progress dialog stays up until the response listener or the JSONException branch
        // below dismisses it.
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.subscriber_new_sn_scan_requesting_phonenumber));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonObject.put(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);
            jsonObject.put(APIConstants.API_KEY_PHONE, phone);
            // The location fields are copied from the first record, not taken from a new reading.
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, subscriber.getLatitude());
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, subscriber.getLongitude());
            jsonObject.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriber.getAccuracy());
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getApiSellSIMKitCheckPhoneNumber(context),
                    jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                                // Code 200 goes on to the submit, 401 shows the expired-token
                                // dialog and 301 the old-version dialog. Any other code shows the
                                // server's message under the phone's title. A body Gson cannot map
                                // falls to the catch and shows the network error toast.
                                if (mResponse.getCode() == 200) {
                                    submitNewNumber(phone, serial_number);
                                } else if (mResponse.getCode() == 401) {
                                    MainActivity.dialogErrorTokenExpire(getActivity(), mResponse.getName());
                                } else if (mResponse.getCode() == 301) {
                                    dialogOldVersion(getActivity(), mResponse.getName());
                                } else {
                                    dialogError(getActivity(), String.format(getString(R.string.new_record_title_tel), phone),
                                            mResponse.getName(), false);
                                }
                            } catch (Exception e) {
                                KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The photos stay on disk: the confirmation screen may add yet another number with them.
     */
    private void submitNewNumber(String phone, String serial_number) {
        // The shared subscriber object is rewritten in place. The first phone becomes the link,
        // the new phone and serial replace the old ones, and the SIM type comes from the dealer's
        // permission. The earlier record's subscriber token is cleared, and the same photo paths
        // are set again.
        subscriber.setLink_phone(firstPhone);
        subscriber.setPhone(phone);
        subscriber.setSerial_number(serial_number);
        subscriber.setSim_type(User.getUser(getContext()).getPermission_sim_kit());
        subscriber.setSubscriber_token(null);
        subscriber.setImage_front(pathFront);
        subscriber.setImage_back(pathBack);
        MProgressDialog.startProgresDialog(getContext(), "", false);
        MProgressDialog.setMessage(getString(R.string.mainpage_sending_new_record));
        MProgressDialog.showProgresDialog();
        new SubmitSubscriberTask().execute(subscriber);
    }

    /**
     * Sends the record off the main thread and handles the reply on it. mContext is the
     * application context, read when the task object is built, before execute runs.
     */
    class SubmitSubscriberTask extends AsyncTask<Subscriber, Void, String> {
        Subscriber _subscriber;
        Context mContext = getActivity().getApplicationContext();

        @Override
        protected String doInBackground(Subscriber... params) {
            _subscriber = params[0];
            // The stored token and BaseSNFragment.incentive_alert go with the record. The returned
            // string is parsed as an MResponse in onPostExecute.
            return new NewRecordAPI(mContext, 400000).submitSubscriberToServerWithRetry(
                    SharedPrefUtils.getString(mContext, User.KEY_TOKEN), null, _subscriber, BaseSNFragment.incentive_alert);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MProgressDialog.dismissProgresDialog();
            try {
                MResponse response = new Gson().fromJson(result, MResponse.class);
                if (response.getCode() == 200) {
                    // When the server returns queries, they are run against the local database.
                    // Otherwise the record itself is saved locally, marked as sent. Either way the
                    // activity then finishes with the new phone.
                    String[] queries = response.getResult().getQueries();
                    if (queries != null) {
                        new DatabaseUtils.ExecQueriesTask().execute(queries);
                    } else {
                        _subscriber.setIs_sent(true);
                        new SubscriberDAO().saveCustomer(_subscriber);
                    }
                    setResultSuccess(_subscriber.getPhone());
                } else if (response.getCode() == 401) {
                    MainActivity.dialogErrorTokenExpire(getActivity(), response.getName());
                } else {
                    dialogError(getActivity(), null, response.getName(), false);
                }
            } catch (Exception e) {
                // A null or unmappable result ends here: Gson returns null for a null string and
                // getCode then throws. The activity stays open, so the dealer can tap Next again.
                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
            }
        }
    }

    /**
     * Within this fragment this is the only path that sets RESULT_OK. Leaving any other way gives
     * the caller the default cancelled result.
     */
    private void setResultSuccess(String phone) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SUBSCRIBER_PHONE, phone);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
