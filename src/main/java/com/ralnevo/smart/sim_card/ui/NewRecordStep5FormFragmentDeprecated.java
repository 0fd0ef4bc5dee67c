/*
 * Runs the last form step of a subscriber record. It loads countries from the local database,
 * fills the form from mActivity.subscriber, and lets the user pick a nationality from a searchable
 * dialog and a birthday from a date picker. Submitting follows a fixed chain: validateForm and
 * checkIdPhoto, a confirm dialog, the GPS settings check, the location permission check, and
 * getCustomerForm, which rebuilds mActivity.subscriber. The chain then continues through the
 * server ID-number check and, depending on the SIM type, activation or swap, and finally reaches
 * getSubmit. getSubmit saves the record locally, opens step 6 and, when online, uploads the record
 * in SubmitSubscriberTask. The fragment fields nationality, nationality_title, dob,
 * selectedCountry and lastLocation carry the user's choices between these steps, together with the
 * activity's subscriber, temp photo uris and SIM type.
 */
package com.ralnevo.smart.sim_card.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.CountryDAO;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.UserDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Country;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorName;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so the picker opened by click_btnDOB reports its choice back to
 * onDateSet.
 */
public class NewRecordStep5FormFragmentDeprecated extends NewRecordBaseFragment implements DatePickerDialog.OnDateSetListener{
	
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvSerialNumber)
    TextView tvSerialNumber;

    @BindView(R.id.editLastName)
    EditText editLastName;

    @BindView(R.id.editFirstName)
    EditText editFirstName;

    @BindView(R.id.tvIDType)
    TextView tvIDType;

    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;

    @BindView(R.id.editIDNumber)
    EditText editIDNumber;

    @BindView(R.id.spinnerNationality)
    Spinner spinnerNationality;

    @BindView(R.id.tv_id_front)
    TextView tv_id_front;

    @BindView(R.id.img_id_front)
    ImageView img_id_front;

    @BindView(R.id.tv_id_back)
    TextView tv_id_back;

    @BindView(R.id.img_id_back)
    ImageView img_id_back;

    @BindView(R.id.img_error_nationality)
    ImageView img_error_nationality;

    @BindView(R.id.btnNationality)
    Button btnNationality;

    @BindView(R.id.img_error_dob)
    ImageView img_error_dob;

    @BindView(R.id.btnDOB)
    Button btnDOB;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.rgGender)
    RadioGroup rgGender;

    @BindView(R.id.rdMale)
    RadioButton rdMale;

    @BindView(R.id.rdFemale)
    RadioButton rdFemale;

    /**
     * onDateSet applies a picked date only while this is false; click_btnDOB resets it to false
     * before each picker opens.
     */
    private boolean dob_cancel = false;
    /**
     * Nationality id 0 means no country has been chosen, and validateForm rejects the form while
     * nationality still equals it. Index 0 is also the starting selectedCountry.
     */
    private final int COUNTRY_0 = 0;
    /**
     * Name passed to CountryDAO.getCountries when the country list is loaded.
     */
    private final String COUNTRY_POPULAR = "Cambodia";
    /**
     * datePickerDialog subtracts this many years from the start year when the seed calendar's year
     * is the current year or later. For example, a fresh form in year Y opens the picker at Y
     * minus 20.
     */
    public static final int AGE_POPULAR = 20;
    /**
     * Sets the picker's lowest year: click_btnDOB passes the current year minus 120 as the
     * minimum.
     */
    public static final int AGE_MAX = 120;
	/**
	 * Holds the name and ID-number validators registered in initialView; validateForm runs them
	 * all at once.
	 */
	private Form form = new Form();
    /**
     * Set to now in initialView, replaced by the stored birthday in setContentView and by each
     * pick in onDateSet. It seeds the picker.
     */
    private Calendar dobCalendar;
    /**
     * Read in checkUserPermissionGPS. When it stays null, coordinates are left out of the built
     * subscriber and of the activation and swap requests.
     */
    private Location lastLocation;
    /**
     * Country id of the current choice. CountryAdapter compares each row's id with it to draw the
     * selected radio.
     */
    public int nationality = COUNTRY_0;
    public String nationality_title;
    /**
     * Birthday as yyyyMMdd text. null means no date yet, which makes validateForm fail.
     */
    public String dob;
    /**
     * Full list from the database. Every filter pass starts from this list, never from the
     * previous subset.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    /**
     * The subset currently shown in the nationality dialog. Click positions in that dialog index
     * into this list, not into countries.
     */
    private ArrayList<Country> countries_filter = new ArrayList<>();
    /**
     * Position within countries_filter of the last pick. CountrySpinnerAdapter uses it to mark its
     * radio.
     */
    private int selectedCountry = COUNTRY_0;

    private CountrySpinnerAdapter countrySpinnerAdapter;
    private CountryAdapter countryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_new_record_step5_form_deprecated, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The country list must be filled before setContentView, which reads its first entry for
        // most ID types.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                countries = new CountryDAO().getCountries(db, COUNTRY_POPULAR);
            }
        });
        // initialView must run before setContentView, because it creates dobCalendar, which
        // setContentView then overwrites with a stored birthday.
        initialView();
        initialObject();
        setContentView(mActivity.subscriber);
        // google analytic
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_form);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnNationality)
    public void click_btnNationality(View v) {
        // An empty key makes getFilterCountry return the full list, so the dialog opens
        // unfiltered.
        dialogChooseNationality(getContext(), "");
    }

    /**
     * Builds a titleless dialog with a search box above a country list. Typing re-filters the
     * list; tapping a row stores that country as the nationality and closes the dialog.
     */
    private void dialogChooseNationality(Context context, String key) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_nationality);

        final EditText editText = (EditText) dialog.findViewById(R.id.editText);
        editText.setHint(getString(R.string.new_record_form_nationality_hint));
        // With a blank key this is the countries list object itself, so countries_filter shares it
        // until the user types.
        countries_filter = getFilterCountry(countries, key);

        ListView lv = (ListView) dialog.findViewById(R.id.lvNationality);
        // Replaces the field on every opening; the text watcher below updates whichever adapter
        // the field holds at that moment.
        countryAdapter = new CountryAdapter(getActivity(), countries_filter);
        lv.setAdapter(countryAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                selectedCountry = position;
                // Looked up in the filtered list, because position counts rows of the filtered
                // view.
                Country country = countries_filter.get(position);
                nationality = country.getId();
                nationality_title = country.getName();
                btnNationality.setText(nationality_title);
                // A pick clears the missing-nationality marker that validateForm may have shown.
                img_error_nationality.setVisibility(View.GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters from the full list each time, so deleting characters widens the results
                // again. setParam swaps the list and notifyDataSetChanged redraws the rows.
                countries_filter = getFilterCountry(countries, s.toString());
                countryAdapter.setParam(countries_filter);
                countryAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * Returns the countries whose name contains the trimmed key, ignoring case, and skips entries
     * with a null name. For example, the key " cam " becomes "cam" and matches "Cambodia".
     */
    private ArrayList<Country> getFilterCountry(ArrayList<Country> list, String key) {
        // A null or blank key returns the given list itself rather than a copy.
        if (key == null || key.trim().length() == 0) return list;
        ArrayList<Country> list1 = new ArrayList<>();
        for (Country country : list) {
            if (country.getName() != null && country.getName().toLowerCase().contains(key.trim().toLowerCase())) {
                list1.add(country);
            }
        }
        return list1;
    }

    @OnClick(R.id.btnDOB)
    public void click_btnDOB(View v) {
        // Bounds the picker from the current year down to 120 years earlier. In year Y the picker
        // offers Y-120 to Y.
        Calendar c = Calendar.getInstance();
        // The current year is read before c is changed on the next line.
        int current = c.get(Calendar.YEAR);
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - AGE_MAX);
        int min = c.get(Calendar.YEAR);
        dob_cancel = false;
        // current goes in as the maximum year and min as the minimum, matching datePickerDialog's
        // parameter order.
        datePickerDialog(getContext(), this, dobCalendar, current, min);
    }

    @OnClick(R.id.btnSubmit)
    public void click_btnSubmit(View v) {
        // Photos are checked only after the form passes, so at most one problem is reported per
        // tap.
        if (validateForm()) {
            // A newly taken photo in uri_tmp1 or uri_tmp2 takes precedence; otherwise the
            // subscriber's stored image path is checked.
            if (checkIdPhoto(mActivity.uri_tmp1 != null ? mActivity.uri_tmp1.getPath() : mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()),
                    mActivity.uri_tmp2 != null ? mActivity.uri_tmp2.getPath() : mActivity.subscriber.getIdentifyImageBackFullPath(getContext()))) {
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase db) {
                        // The language setting is a boolean: true selects Constants.EN and false
                        // selects Constants.KM. The option name is "warning_msg_" followed by that
                        // constant.
                        String lang = SharedPrefUtils.getBoolean(getActivity(), Constants.KEY_SETTING_LANGUAGE) ? Constants.EN : Constants.KM;
                        String warning_msg = new UserDAO().getOptionByName(db, "warning_msg_" + lang);
                        // A missing or blank option falls back to the bundled warning text.
                        if (warning_msg == null || warning_msg.trim().length() == 0)
                            warning_msg = getString(R.string.subscriber_submit_warning);
                        String value = "";
                        // Only SIM kit sales show the warning text; other SIM types get the
                        // generic confirmation title.
                        if (mActivity.sim_type == Subscriber.SIM_TYPE_SIM_KIT) {
                            value = warning_msg;
                        } else {
                            value = getString(R.string.new_record_form_confirm_submission_title);
                        }
                        dialogConfirmSubmission(mActivity, value);
                    }
                });
                // google analytic
                ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), mActivity.analytic_form_click_submit);
            }
        } else {
            // Cancelling the previous toast keeps repeated taps from queuing several messages.
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_complete), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Returns false and shows a toast when a path is null or its file does not exist. The front
     * photo is checked first, so only one message appears at a time. The empty string fills the
     * placeholder in each message.
     */
    private boolean checkIdPhoto(String uri1, String uri2) {
        if (uri1 == null || !new File(uri1).exists()) {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), ""), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            return false;
        }
        if (uri2 == null || !new File(uri2).exists()) {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_back), ""), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            return false;
        }
        return true;
    }

    /**
     * Reached from checkSettingGPSEnable once location settings are satisfied. With the
     * fine-location permission it reads the last known fix, which may be null. It then rebuilds
     * mActivity.subscriber from the form, re-checks the photos at the rebuilt paths and starts the
     * server ID-number check. Without the permission it only requests it, with request code 1.
     */
    public void checkUserPermissionGPS() {
        MProgressDialog.dismissProgresDialog();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(mActivity.mGoogleApiClient);
            // All later steps read mActivity.subscriber, so they see the edited form and location
            // from here on.
            mActivity.subscriber = getCustomerForm(mActivity.subscriber);

            // These paths come from the rebuilt subscriber, so a new temp photo is checked at the
            // location getCustomerForm gave it.
            if (checkIdPhoto(mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()), mActivity.subscriber.getIdentifyImageBackFullPath(getContext()))) {
                checkIdNumber(mActivity, mActivity.subscriber.getId_number());
            }
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Asks Play services whether the activity's location request can be met. SUCCESS continues the
     * submission. RESOLUTION_REQUIRED shows the system dialog, whose result reaches the activity
     * under REQUEST_CHECK_SETTINGS_GPS_FORM. Any other status code ends the flow here.
     */
    private void checkSettingGPSEnable() {
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mActivity.mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mActivity.mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        checkUserPermissionGPS();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(mActivity,
                                    mActivity.REQUEST_CHECK_SETTINGS_GPS_FORM);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns true at the first field that differs, comparing text case-insensitively and ids and
     * types by value. sOld's string fields are dereferenced directly, so none of them may be null.
     */
    private boolean isChange(Subscriber sOld, Subscriber sNew) {
        if (!sOld.getFirst_name().equalsIgnoreCase(sNew.getFirst_name())) {
            return true;
        }
        if (!sOld.getLast_name().equalsIgnoreCase(sNew.getLast_name())) {
            return true;
        }
        if (sOld.getId_type() != sNew.getId_type()) {
            return true;
        }
        if (!sOld.getId_number().equalsIgnoreCase(sNew.getId_number())) {
            return true;
        }
        if (sOld.getNationality() != sNew.getNationality()) {
            return true;
        }
        if (!sOld.getGender().equalsIgnoreCase(sNew.getGender())) {
            return true;
        }
        if (!sOld.getBirthday().equalsIgnoreCase(sNew.getBirthday())) {
            return true;
        }
        // A pending temp photo counts as a change even when the stored paths match.
        if (mActivity.uri_tmp1 != null || !sOld.getImage_front().equalsIgnoreCase(sNew.getImage_front())) {
            return true;
        }
        if (mActivity.uri_tmp2 != null || !sOld.getImage_back().equalsIgnoreCase(sNew.getImage_back())) {
            return true;
        }
        return false;
    }

    /**
     * Opens the progress dialog that the activation and swap steps later reuse by changing only
     * its message, so those steps expect this method to run first. It posts the token and ID
     * number. A 200 reply branches on the SIM type, 401 shows the token-expired dialog, other
     * codes show the server's message, and a reply that cannot be parsed shows a network-error
     * toast.
     */
    private void checkIdNumber(final Context context, String id_number) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
        MProgressDialog.showProgresDialog();
        try {
            final String token = SharedPrefUtils.getString(context, User.KEY_TOKEN);
            JSONObject _json = new JSONObject();
            _json.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            _json.put(APIConstants.API_KEY_ID_NUMBER, id_number);
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getApiCheckIdNumber(context), _json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        // After the ID check succeeds, a SIM kit is activated first, a swap moves
                        // to the new serial first, and other types save directly.
                        if (mResponse.getCode() == 200) {
                            String serial_number = mActivity.subscriber.getSerial_number();
                            if(mActivity.subscriber.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT){
                                activatePhoneNumber(mActivity, token, serial_number, mActivity.subscriber.getPhone());
                            } else if(mActivity.subscriber.getSim_type() == Subscriber.SIM_TYPE_SWAP){
                                swapSIM_NewSerial(mActivity, token, mActivity.subscriber.getSubscriber_token(), serial_number, mActivity.subscriber.getPhone());
                            } else {
                                getSubmit();
                            }
                        } else if (mResponse.getCode() == 401) {
                            // token expired
                            MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                        } else {
                            // error
                            dialogError(getActivity(), null, mResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });
        } catch (JSONException e) {
            // The dialog is closed here because no request was sent and no callback will close it.
            MProgressDialog.dismissProgresDialog();
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Adds longitude, latitude and accuracy only when a fix exists. Accuracy is sent as text, or
     * "0" when the fix has none. A 200 reply continues to getSubmit; other codes show an error
     * titled with the phone number.
     */
    private void activatePhoneNumber(final Context context, final String token, String serialNumber, final String phonenumber) {
        MProgressDialog.setMessage(getString(R.string.subscriber_new_activating_phonenumber));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject _json = new JSONObject();
            _json.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            _json.put(APIConstants.API_KEY_SERIAL_NUMBER, serialNumber);
            _json.put(APIConstants.API_KEY_PHONE, phonenumber);
            if(lastLocation != null){
                _json.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
                _json.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
                _json.put(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, lastLocation.hasAccuracy() ? "" + lastLocation.getAccuracy() : "0");
            }
            new NewRecordAPI(context, 0).mRrequestJSONObjectHeader(APIConstants.getApiSellSIMKitActivatePhoneNumber(context), _json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == 200) {
                            getSubmit();
                        } else if (mResponse.getCode() == 401) {
                            // token expired
                            MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                        } else {
                            // error
                            dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), phonenumber), mResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the subscriber token, the new serial and an updated-profile flag of "1". Latitude and
     * longitude are sent as strings and only when known; no accuracy is sent.
     */
    private void swapSIM_NewSerial(final Context context, final String token, String subscriberToken, String serialNumber, final String phonenumber) {
        MProgressDialog.setMessage(getString(R.string.subscriber_swapping_sim));
        MProgressDialog.showProgresDialog();
        try {
            JSONObject _json = new JSONObject();
            _json.put(APIConstants.API_KEY_ACCESS_TOKEN, token);
            _json.put(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriberToken);
            _json.put(APIConstants.API_KEY_SERIAL_NUMBER, serialNumber);
            _json.put(APIConstants.API_KEY_IS_UPDATED_PROFILE, "1");
            if (lastLocation != null) {
                _json.put(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, "" + lastLocation.getLatitude());
                _json.put(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, "" + lastLocation.getLongitude());
            }
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getApiSwapSim4g(context), _json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        Gson gson = new Gson();
                        MResponse mResponse = gson.fromJson(response.toString(), MResponse.class);
                        if (mResponse.getCode() == 200) {
                            // Any SQL statements in the reply run on a background task. getSubmit
                            // is called right after that task starts, not after it finishes, so
                            // the two can overlap.
                            String[] queries = mResponse.getResult().getQueries();
                            if (queries != null) {
                                new DatabaseUtils.ExecQueriesTask() {
                                    @Override
                                    protected void onPostExecute(Boolean result) {
                                        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                            @Override
                                            public void run(SQLiteDatabase db) {
                                            }
                                        });
                                    }
                                }.execute(queries);
                            }
                            getSubmit();
                        } else if (mResponse.getCode() == 401) {
                            // token expired
                            MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                        } else {
                            // error
                            dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), phonenumber), mResponse.getName(), false);
                        }
                    } catch (Exception e) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });
        } catch (JSONException e) {
            MProgressDialog.dismissProgresDialog();
            KitKatToast.makeText(context, getString(R.string.nextwork_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * saveOrUpdate returning more than 0 counts as saved. On success it opens step 6, deletes the
     * temp photo files and, when online, starts the upload. On failure it shows a toast and stays
     * on this step.
     */
    private void getSubmit() {
        // save database
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                boolean isSaved = new SubscriberDAO().saveOrUpdate(db, mActivity.subscriber) > 0;
                if (isSaved) {
                    mActivity.openNewRecordStep6Confirmation();
                    // delete file temp
                    if (mActivity.uri_tmp1 != null) Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());
                    if (mActivity.uri_tmp2 != null) Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());
                    // send data to server
                    if (UIUtils.isOnline(mActivity)) {
                        // Set before the upload starts; SubmitSubscriberTask clears it in
                        // onPostExecute whatever the result.
                        MainActivity.is_sending = true;
                        new SubmitSubscriberTask().execute(mActivity.subscriber);
                    }
                } else {
                    KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_correct), Toast.LENGTH_SHORT, Gravity.CENTER).show();
                }
            }
        });
    }

    /**
     * Builds a new Subscriber instead of editing the old one. Id, user, status, phone, ID type and
     * created time come from subscriberOld; SIM type, serial and subscriber token come from the
     * activity; modified is set to now. Names and ID number are trimmed from the fields. Gender is
     * GENDERS[0] only when rdMale is checked. is_sent starts false, so the record counts as unsent
     * until an upload succeeds.
     */
    public Subscriber getCustomerForm(Subscriber subscriberOld) {
        Subscriber sc = new Subscriber();
        sc.setId(subscriberOld.getId());
        sc.setSim_type(mActivity.sim_type);
        sc.setSerial_number(mActivity.serial_number);
        sc.setSubscriber_token(mActivity.subscriber_token);
        sc.setUser_id(subscriberOld.getUser_id());
        sc.setStatus(subscriberOld.getStatus());
        sc.setPhone(subscriberOld.getPhone());
        sc.setId_type(subscriberOld.getId_type());
        sc.setCreated(subscriberOld.getCreated());
        sc.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

        sc.setFirst_name(editFirstName.getText().toString().trim());
        sc.setLast_name(editLastName.getText().toString().trim());
        sc.setId_number(editIDNumber.getText().toString().trim());
        sc.setNationality(nationality);
        sc.setNationality_title(nationality_title);
        sc.setGender(rdMale.isChecked() ? Subscriber.GENDERS[0] : Subscriber.GENDERS[1]);
        // Blank button text leaves the birthday unset. Otherwise the displayed dd_MM_yyyy text is
        // converted back to the yyyyMMdd form used for storage.
        if (btnDOB.getText().toString() != null && btnDOB.getText().toString().trim().length() > 0) {
            sc.setBirthday(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, DateTimeUtil.DATE_FORMAT_yyyyMMdd, btnDOB.getText().toString()));
        }

        // A new photo is passed to getPhoto with the ID folder and the front prefix. Otherwise the
        // full path of the existing front image is kept, read from mActivity.subscriber, which is
        // still subscriberOld when checkUserPermissionGPS calls this.
        if (mActivity.uri_tmp1 != null) {
            String path = getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID, mActivity.uri_tmp1, sc);
            sc.setImage_front(path);
        } else {
            sc.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));
        }
        if (mActivity.uri_tmp2 != null) {
            String path = getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2, sc);
            sc.setImage_back(path);
        } else {
            sc.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));
        }
        // Coordinates are set only when a fix was read, and accuracy becomes "0" when the fix
        // lacks one.
        if (lastLocation != null) {
            sc.setLatitude(lastLocation.getLatitude());
            sc.setLongitude(lastLocation.getLongitude());
            sc.setAccuracy(lastLocation.hasAccuracy() ? "" + lastLocation.getAccuracy() : "0");
        }
        sc.setIs_sent(false);
        return sc;
    }

    /**
     * Uploads one subscriber off the main thread. On a 200 reply it deletes the subscriber's local
     * files. If the reply carries SQL statements they are run; otherwise the record is marked sent
     * and saved again.
     */
    class SubmitSubscriberTask extends AsyncTask<Subscriber, Void, String> {

        Subscriber _subscriber = new Subscriber();
        /**
         * doInBackground replaces this with the application context, and onPostExecute uses that
         * context for file deletion.
         */
        Context mContext = getContext();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Subscriber... params) {
            String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
            mContext = mActivity.getApplicationContext();
            _subscriber = params[0];
            NewRecordAPI api = new NewRecordAPI(mContext, 400000);
            return api.submitSubscriberToServerWithRetry(token, _subscriber.getSubscriber_token(), _subscriber, BaseSNFragment.incentive_alert);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MainActivity.is_sending = false;
            // A null result changes nothing, so the local record keeps is_sent false.
            if (result != null) {
                try {
                    Gson gson = new Gson();
                    MResponse mResponse = gson.fromJson(result, MResponse.class);
                    if (mResponse.getCode() == 200) {
                        _subscriber.deletedFiles(mContext);
                        String[] queries = mResponse.getResult().getQueries();
                        if (queries != null) {
                            new DatabaseUtils.ExecQueriesTask() {
                                @Override
                                protected void onPostExecute(Boolean result) {
                                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                        @Override
                                        public void run(SQLiteDatabase db) {
                                        }
                                    });
                                }
                            }.execute(queries);
                        } else {
                            // is_sent is set only in the branch where the reply has no SQL
                            // statements.
                            _subscriber.setIs_sent(true);
                            // set is_sent
                            new SubscriberDAO().saveCustomer(_subscriber);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Passing null as the transformation method makes the three buttons show their text as set,
     * without the default all-caps transformation. Both ID image views get the same size. First
     * and last names use ValidatorName, and the ID number must be non-empty.
     */
    private void initialView() {
        btnNationality.setTransformationMethod(null);
        btnDOB.setTransformationMethod(null);
        btnSubmit.setTransformationMethod(null);
        dobCalendar = Calendar.getInstance();

        setWidthHeight(img_id_front);
        setWidthHeight(img_id_back);

        //setup validatation form
        Validate validateFirstName = new Validate(editFirstName);
        //add validator in your validate
        validateFirstName.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
        form.addValidates(validateFirstName);
        //setup validatation form
        Validate validateLastName = new Validate(editLastName);
        //add validator in your validate
        validateLastName.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
        form.addValidates(validateLastName);
        //setup validatation form
        Validate validateIDNumber = new Validate(editIDNumber);
        validateIDNumber.addValidator(new NotEmptyValidator(getContext(), R.string.validator_error_empty));
        form.addValidates(validateIDNumber);
    }

    /**
     * Hides the keyboard and clears both error markers, then runs the field validators.
     * Nationality is checked before the birthday, and only the first of the two that is missing
     * gets a marker. A scroll to it happens only when the text fields passed. For example, with
     * valid fields, a chosen country and dob null, the birthday marker shows, the view scrolls to
     * btnDOB and the method returns false.
     */
    private boolean validateForm() {
        boolean valid = false;
        UIUtils.dismissKeyboard(editFirstName);
        img_error_nationality.setVisibility(View.GONE);
        img_error_dob.setVisibility(View.GONE);
        if (form.validate()) {
            if (nationality == COUNTRY_0) {
                img_error_nationality.setVisibility(View.VISIBLE);
                scrollToView(spinnerNationality);
            } else if (dob == null) {
                img_error_dob.setVisibility(View.VISIBLE);
                scrollToView(btnDOB);
            } else {
                valid = true;
            }
        } else {
            if (nationality == COUNTRY_0) {
                img_error_nationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                img_error_dob.setVisibility(View.VISIBLE);
            }
        }
        return valid;
    }

    /**
     * Clears focus from the text fields, so that the posted runnable's requestFocus and scroll
     * apply to the target view. Posting runs the scroll after the current message, and scrollTo
     * uses the view's bottom edge within its parent.
     */
    private final void scrollToView(final View tag) {
        editFirstName.clearFocus();
        editLastName.clearFocus();
        editIDNumber.clearFocus();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                tag.requestFocus();
                scrollView.scrollTo(0, tag.getBottom());
            }
        });
    }

    /**
     * Does nothing when subscriber is null. Text is reset with setText("") and then appended,
     * which leaves the cursor at the end. The serial line shows only when the activity's serial
     * number is non-blank.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber != null) {
            tvPhone.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_form_phone), subscriber.getPhone())));
            if(mActivity.serial_number != null && mActivity.serial_number.trim().length() > 0){
                tvSerialNumber.setVisibility(View.VISIBLE);
                tvSerialNumber.setText(Html.fromHtml(String.format(getString(R.string.swap_form_serial_number), mActivity.serial_number)));
            } else {
                tvSerialNumber.setVisibility(View.GONE);
            }
            if (subscriber.getFirst_name() != null) {
                editFirstName.setText("");
                editFirstName.append(subscriber.getFirst_name());
            }
            if (subscriber.getLast_name() != null) {
                editLastName.setText("");
                editLastName.append(subscriber.getLast_name());
            }
            // The ID-type title fills the type label, the number label and hint, and both photo
            // captions below.
            String title = getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity());
            tvIDType.setText(Html.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), title)));
            tvIDNumber.setText(String.format(getResources().getString(R.string.new_record_form_id_number), title));
            editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), title));
            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                editIDNumber.setText("");
                editIDNumber.append(subscriber.getId_number());
            }
            // Only Subscriber.TYPES[3] keeps the subscriber's own nationality with the button
            // enabled. Every other type locks the button to the first country of the list.
            if (subscriber.getId_type() == Subscriber.TYPES[3]) {
                btnNationality.setClickable(true);
                nationality = subscriber.getNationality();
                nationality_title = subscriber.getNationality_title();
            } else {
                btnNationality.setClickable(false);
                selectedCountry = 0;
                // Requires a non-empty countries list; an empty list throws
                // IndexOutOfBoundsException.
                Country country = countries.get(selectedCountry);
                nationality = country.getId();
                nationality_title = country.getName();
            }
            btnNationality.setText(nationality_title);

            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                dob = subscriber.getBirthday();
                // Seeds the picker with the stored birthday, so it opens on that date instead of
                // the default.
                dobCalendar.setTime(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));
                String dob_title = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                btnDOB.setText(dob_title);
            }
            tv_id_front.setText(String.format(getResources().getString(R.string.new_record_form_id_front), title));
            // A pending temp photo is shown first. Without one, the stored image is loaded only in
            // edit mode.
            if (mActivity.uri_tmp1 != null) {
                img_id_front.setImageURI(mActivity.uri_tmp1);
            } else if (mActivity.isEdit) {
                ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(getActivity()), img_id_front, ImageLoaderHelper.getOptionDefault());
            }
            tv_id_back.setText(String.format(getResources().getString(R.string.new_record_form_id_back), title));
            if (mActivity.uri_tmp2 != null) {
                img_id_back.setImageURI(mActivity.uri_tmp2);
            } else if (mActivity.isEdit) {
                ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageBackFullPath(getActivity()), img_id_back, ImageLoaderHelper.getOptionDefault());
            }
            if (subscriber.getGender() != null) {
                // Any stored gender other than GENDERS[0] checks female; a null gender checks
                // male.
                if (!subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {
                    rdFemale.setChecked(true);
                } else {
                    rdMale.setChecked(true);
                }
            } else {
                rdMale.setChecked(true);
            }
        }
    }

    /**
     * d holds the year, m the month and y the day, passed in that order. A seed year of the
     * current year or later is pulled back by AGE_POPULAR. MIN_YEAR and MAX_YEAR are static, so
     * they set the range for every DatePickerDialog. For example, a fresh form in year Y opens at
     * Y-20 with range Y-120 to Y.
     */
    public void datePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, Calendar c, int max, int min) {
        int d = c.get(Calendar.YEAR);
        if (d >= Calendar.getInstance().get(Calendar.YEAR)) {
            d = d - AGE_POPULAR;
        }
        int m = c.get(Calendar.MONTH);
        int y = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.MIN_YEAR = min;
        DatePickerDialog.MAX_YEAR = max;
        DatePickerDialog pic = new DatePickerDialog(context, listener, d, m, y);
        pic.show();
    }

    /**
     * Subtracts twice the sum of the three paddings from the screen width, then derives the height
     * from the ID card aspect ratio. For example, paddings of 8, 16 and 24 px give 96 px. The
     * results go into the shared width_image and height_image fields, so both ID views end up the
     * same size.
     */
    public void setWidthHeight(ImageView img) {
        int mediumSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium);
        int largeSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.padding_large);
        int xlargeSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.padding_xlarge);
        int paddingBoth = (mediumSpacing + largeSpacing + xlargeSpacing) * 2;
        width_image = getWidthImage(getActivity(), paddingBoth, 1, 1);
        height_image = getHeightImage(PhotoConstants.ID_CARD_WIDTH, PhotoConstants.ID_CARD_HEIGHT, width_image);
        img.getLayoutParams().height = height_image;
        img.getLayoutParams().width = width_image;
        img.requestLayout();
    }

    /**
     * Ends the activity with RESULT_OK and an empty intent.
     */
    private void setResult(){
        Intent resultIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    /**
     * Stores the pick in dobCalendar, keeps it as yyyyMMdd in dob, shows it as dd_MM_yyyy on the
     * button and hides the birthday error marker.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (!dob_cancel) {
            dobCalendar.set(Calendar.YEAR, year);
            dobCalendar.set(Calendar.MONTH, monthOfYear);
            dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dob = DateTimeUtil.getStringFromDate(dobCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            String title = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);
            btnDOB.setText(title);
            img_error_dob.setVisibility(View.GONE);
        }
    }

    /**
     * The first message view is hidden and the text goes into the second one. Only the "yes"
     * button continues, to the GPS settings check, and only when online; offline it shows a
     * no-internet toast.
     */
    private void dialogConfirmSubmission(final Context context, String title) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvMsg);
        tvTitle.setVisibility(View.GONE);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg.setText(title);

        // The view with id btnEdit gets the "no" label and only closes the dialog.
        Button btnOk = (Button) dialog.findViewById(R.id.btnEdit);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_cancel_no));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The view with id btnOk gets the "yes" label and drives the submission.
        Button btnCancel = (Button) dialog.findViewById(R.id.btnOk);
        btnCancel.setTransformationMethod(null);
        btnCancel.setText(getString(R.string.new_record_cancel_yes));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (UIUtils.isOnline(mActivity)) {
                    checkSettingGPSEnable();
                } else {
                    // no network
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Spinner adapter that treats position 0 as a placeholder: its name appears as hint text with
     * empty content. Drop-down rows show a radio marking selectedCountry; the closed spinner view
     * hides the radio and removes the title padding.
     */
    class CountrySpinnerAdapter extends ArrayAdapter<Country> {

        private Context context;
        private LayoutInflater inflater;

        /**
         * Delegates to the list constructor with an empty list, then sets the same two fields
         * again.
         */
        public CountrySpinnerAdapter(Context context) {
            this(context, new ArrayList<Country>());
            this.context = context;
            inflater = LayoutInflater.from(getContext());
        }

        public CountrySpinnerAdapter(Context context, List<Country> objects) {
            super(context, 0, objects);
            this.context = context;
            inflater = LayoutInflater.from(getContext());
        }

        public CountrySpinnerAdapter(Context context, Country... object) {
            super(context, 0, object);
            this.context = context;
            inflater = LayoutInflater.from(getContext());
        }

        /**
         * Replaces the contents instead of adding to them; a null array leaves the adapter
         * unchanged.
         */
        @Override
        public void addAll(Country... object) {
            if (object == null)
                return;
            clear();
            for (Country country : object) {
                add(country);
            }
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                // Padding is applied only when a row is first inflated, and recycled rows keep it.
                int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_medium);
                convertView.setPadding(padding, padding, padding, padding);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Position 0 is drawn as a hint with no radio. Other rows show the name and the radio.
            if (position == 0) {
                holder.tvTitle.setHint(getItem(position).getName());
                holder.tvTitle.setText("");
                holder.rb.setVisibility(View.GONE);
            } else {
                holder.rb.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getItem(position).getName());
            }
            // The radio is chosen by position against selectedCountry, even for position 0, where
            // it is hidden.
            holder.rb.setImageResource(position == selectedCountry ? R.drawable.apptheme_btn_radio_on_holo_light : R.drawable.apptheme_btn_radio_off_holo_light);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                // The radio is hidden and the padding removed only on inflation; recycled closed
                // views keep those settings.
                holder.rb.setVisibility(View.GONE);
                convertView.setTag(holder);
                holder.tvTitle.setPadding(0,0,0,0);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.tvTitle.setHint(getItem(position).getName());
                holder.tvTitle.setText("");
            } else {
                holder.tvTitle.setText(getItem(position).getName());
            }
            return convertView;
        }

        /**
         * ButterKnife.bind fills tvTitle and rb from the row view; unbinder is kept, but nothing
         * in this adapter releases it.
         */
        class ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.rb)
            ImageView rb;
            final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Backs the nationality dialog list with a list that can be swapped. The radio is marked by
     * comparing the row's country id with nationality, not by position, so the mark stays on the
     * right country while filtering.
     */
    class CountryAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Country> items;

        public CountryAdapter(Context context, ArrayList<Country> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Only swaps the list; the caller must call notifyDataSetChanged for the rows to redraw.
         */
        public void setParam(ArrayList<Country> items) {
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                // Set only when a row is inflated; recycled rows keep the radio visible.
                holder.rb.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(items.get(position).getName());
            holder.rb.setImageResource(items.get(position).getId() == nationality ? R.drawable.apptheme_btn_radio_on_holo_light : R.drawable.apptheme_btn_radio_off_holo_light);
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the dialog's click listener relies on position instead.
            return 0;
        }

        class ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.rb)
            ImageView rb;
            final Unbinder unbinder;

            /**
             * Binding fills tvTitle and rb from the given row view when the holder is created.
             */
            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

}
