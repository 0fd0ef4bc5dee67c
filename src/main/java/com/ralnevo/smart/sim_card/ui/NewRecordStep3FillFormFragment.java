/*
 * Collects a subscriber's names, ID number, nationality, gender and birth date on a form prefilled
 * from the host activity's subscriber. onActivityCreated loads countries from the database, then
 * initialView registers validators and setContentView copies the subscriber into the widgets,
 * locking some according to two shared-preference flags. Nationality comes from a searchable
 * dialog list and the birth date from a DatePickerDialog that calls back onDateSet. Next runs
 * validateForm and, if it passes, sends the ID number to the server; a 200 reply rebuilds
 * mActivity.subscriber from the widgets, records whether scanned data changed and opens the next
 * step.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.lib_google.APIConstants;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.database.CountryDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Country;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorIDNumber;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorMonkID;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRecordStep3FillFormFragment extends NewRecordBaseFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.editFirstName)
    EditText editFirstName;
    @BindView(R.id.editLastName)
    EditText editLastName;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.editIDNumber)
    EditText editIDNumber;
    @BindView(R.id.spinnerNationality)
    Spinner spinnerNationality;
    @BindView(R.id.rgGender)
    RadioGroup rgGender;
    @BindView(R.id.btnDOB)
    Button btnDOB;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rdMale)
    RadioButton rdMale;
    @BindView(R.id.rdFemale)
    RadioButton rdFemale;

    @BindView(R.id.img_error_dob)
    ImageView img_error_dob;
    @BindView(R.id.img_error_nationality)
    ImageView img_error_nationality;
    @BindView(R.id.btnNationality)
    Button btnNationality;

    /**
     * Oldest allowed age: click_btnDOB sets the picker's earliest year to the current year minus
     * 120.
     */
    public static final int AGE_MAX = 120;
    /**
     * Years subtracted from the picker's start year when the stored date is in the current year or
     * later, so a fresh picker opens 20 years back.
     */
    public static final int AGE_POPULAR = 20;

    /**
     * Chosen birth date as DATE_FORMAT_yyyyMMdd text; null until set from the subscriber or the
     * picker, and validateForm rejects the form while it is null.
     */
    public String dob;

    private CountrySpinnerAdapter countrySpinnerAdapter;
    private CountryAdapter countryAdapter;

    /**
     * Zero means no nationality chosen; validateForm refuses the form while nationality still
     * equals it, otherwise nationality holds the chosen Country id.
     */
    private final int COUNTRY_0 = 0;
    public int nationality = COUNTRY_0;

    /**
     * onDateSet applies a picked date only while this is false; click_btnDOB resets it before each
     * picker opens.
     */
    private boolean dob_cancel = false;
    /**
     * Source of the picker's start date and holder of the parsed birthday; created in initialView,
     * so it must exist before setContentView or click_btnDOB use it.
     */
    private Calendar dobCalendar;

    /**
     * The full list from CountryDAO and the subset matching the dialog's search text; the dialog's
     * click handler indexes the filtered one.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    private ArrayList<Country> countries_filter = new ArrayList<>();

    /**
     * Index of the chosen row, set from the filtered dialog list or reset to 0 in setContentView,
     * and read by CountrySpinnerAdapter to pick the radio drawable.
     */
    private int selectedCountry = 0;

    public String nationality_title;

    private final String COUNTRY_POPULAR = "Cambodia";

    /**
     * Holds the Validate entries registered in initialView; validateForm checks them through
     * form.validate().
     */
    private Form form = new Form();

    public NewRecordStep3FillFormFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_new_record_step3_fillform, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills countries from CountryDAO, passing COUNTRY_POPULAR; setContentView later takes
        // countries.get(0) for most ID types.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

            @Override
            public void run(SQLiteDatabase db) {
                CountryDAO countryDAO = new CountryDAO();
                countries = countryDAO.getCountries(db, COUNTRY_POPULAR);
            }
        });
        // initialView must come before setContentView: it creates dobCalendar, which
        // setContentView sets from the stored birthday, and registers the validators.
        initialObject();
        initialView();
        setContentView(mActivity.subscriber);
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
        dialogChooseNationality(getContext(), "");
    }

    /**
     * Shows a title-less dialog with a search box and a country list; the list starts filtered by
     * searchTitle (empty from the button, so the full list) and each keystroke refilters it.
     */
    private void dialogChooseNationality(Context context, String searchTitle) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_nationality);

        EditText editText = (EditText) dialog.findViewById(R.id.editText);
        editText.setHint(getString(R.string.new_record_form_nationality_hint));

        countries_filter = getFilterCountry(countries, searchTitle);
        ListView lv = (ListView) dialog.findViewById(R.id.lvNationality);
        countryAdapter = new CountryAdapter(getActivity(), countries_filter);
        lv.setAdapter(countryAdapter);

        // position refers to the currently filtered list, so the handler reads the
        // countries_filter field, which the text watcher replaces, rather than a list captured
        // when the dialog was built.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // This is the position within the filtered list, not within countries; e.g. if a
                // search narrows the list to three rows and the second is tapped, 1 is stored.
                selectedCountry = position;
                Country country = countries_filter.get(position);
                nationality = country.getId();
                nationality_title = country.getName();
                btnNationality.setText(nationality_title);
                // A choice clears the error icon that validateForm may have shown for nationality.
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
                // Refilters from the full list each time, so deleting characters widens the
                // results again; setParam swaps the adapter's list and notifyDataSetChanged
                // redraws it.
                countries_filter = getFilterCountry(countries, s.toString());
                countryAdapter.setParam(countries_filter);
                countryAdapter.notifyDataSetChanged();
            }
        });

        dialog.show();

    }

    /**
     * Returns the given list itself, not a copy, when the filter is null or blank; otherwise a new
     * list of countries whose name contains the trimmed filter ignoring case, e.g. " AN " keeps
     * every name containing "an". Countries with a null name are skipped.
     */
    private ArrayList<Country> getFilterCountry(ArrayList<Country> countries, String filter) {
        if (filter == null || filter.trim().length() == 0) {
            return countries;
        }

        ArrayList<Country> countries_temp = new ArrayList<>();
        for (Country country : countries) {
            if (country.getName() != null && country.getName().toLowerCase().contains(filter.trim().toLowerCase())) {
                countries_temp.add(country);
            }
        }
        return countries_temp;
    }

    @OnClick(R.id.btnDOB)
    public void click_btnDOB(View view) {
        // The latest year is the current year and the earliest is 120 years before it, found by
        // shifting the same Calendar back: with current year Y the range is Y-120 to Y.
        Calendar calendarMAX = Calendar.getInstance();
        int yearMAX = calendarMAX.get(Calendar.YEAR);

        calendarMAX.set(Calendar.YEAR, calendarMAX.get(Calendar.YEAR) - AGE_MAX);
        int yearMin = calendarMAX.get(Calendar.YEAR);

        dob_cancel = false;
        datePickerDialog(getContext(), this, dobCalendar, yearMAX, yearMin);
    }

    @OnClick(R.id.btnNext)
    public void click_btnNext(View view) {
        // Only a fully valid form reaches the server check; otherwise a toast explains the
        // failure.
        if (validateForm()) {
            checkIdNumber(getContext(), editIDNumber.getText().toString());
        } else {
            // validateForm may already have shown the gender toast; this branch cancels any toast
            // so only one is visible, showing the gender message when neither radio is checked and
            // the generic incomplete message otherwise.
            if (rdMale.isChecked() || rdFemale.isChecked()) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_complete), Toast.LENGTH_LONG);
                toast.show();
            } else {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Shows a progress dialog, posts the stored access token and the ID number to the check-ID
     * endpoint and dismisses the dialog when a reply arrives or when the request body cannot be
     * built.
     */
    private void checkIdNumber(final Context context, String idNumber) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
        MProgressDialog.showProgresDialog();

        try {
            String accessToken = SharedPrefUtils.getString(context, User.KEY_TOKEN);

            JSONObject json = new JSONObject();
            json.put(APIConstants.API_KEY_ACCESS_TOKEN, accessToken);
            json.put(APIConstants.API_KEY_ID_NUMBER, idNumber);
            new NewRecordAPI(context).mRrequestJSONObjectHeader(
                    APIConstants.getApiCheckIdNumber(context),
                    json, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jObject) {
                            MProgressDialog.dismissProgresDialog();
                            try {
                                // The reply is parsed into MResponse; any exception here or in the
                                // 200 branch below ends in the network-error toast.
                                MResponse response = new Gson().fromJson(jObject.toString(), MResponse.class);
                                if (response.getCode() == 200) {
                                    // The subscriber is rebuilt from the widgets first because
                                    // isScanByMRZ_Edit compares the scanned profile against these
                                    // new values.
                                    mActivity.subscriber = getCustomerForm(mActivity.subscriber);

                                    mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned,
                                            mActivity.googleVisionProfile, mActivity.subscriber);
                                    // Both flags are stored on the subscriber as 1 or 0.
                                    mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                                    mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);

                                    mActivity.openNewRecordStep4CaptureBack(false);

                                } else if (response.getCode() == 401) {
                                    // Code 401 goes to the token-expiry dialog; any other code
                                    // shows the reply's name in an error dialog.
                                    MainActivity.dialogErrorTokenExpire(mActivity, response.getName());

                                } else {
                                    dialogError(getActivity(), null, response.getName(),
                                            false);
                                }
                            } catch (Exception ex) {
                                if (toast != null) {
                                    toast.cancel();
                                }
                                toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    });
        } catch (JSONException e) {
            // The progress dialog was already shown, so it is dismissed here too before the toast.
            MProgressDialog.dismissProgresDialog();
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }

    }

    /**
     * Builds a new Subscriber instead of editing the given one: id, user id, status, phone, ID
     * type and created time are copied, SIM type, serial number and token come from the activity,
     * modified is set to now and the rest is read from the widgets. is_sent is reset to false, and
     * gender stays unset if neither radio is checked.
     */
    public Subscriber getCustomerForm(Subscriber subscriber) {

        Subscriber customer = new Subscriber();
        customer.setId(subscriber.getId());
        customer.setSim_type(mActivity.sim_type);
        customer.setSerial_number(mActivity.serial_number);
        customer.setSubscriber_token(mActivity.subscriber_token);
        customer.setUser_id(subscriber.getUser_id());
        customer.setStatus(subscriber.getStatus());

        customer.setPhone(subscriber.getPhone());
        customer.setId_type(subscriber.getId_type());
        customer.setCreated(subscriber.getCreated());
        customer.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

        // Names and ID number are trimmed, so surrounding spaces never reach the stored record.
        customer.setFirst_name(editFirstName.getText().toString().trim());
        customer.setLast_name(editLastName.getText().toString().trim());
        customer.setId_number(editIDNumber.getText().toString().trim());

        customer.setNationality(nationality);
        customer.setNationality_title(nationality_title);

        if (rdMale.isChecked()) {
            customer.setGender(Subscriber.GENDERS[0]);
        } else if (rdFemale.isChecked()) {
            customer.setGender(Subscriber.GENDERS[1]);
        }

        // The birthday is taken from the button's DATE_FORMAT_dd_MM_yyyy text and converted to
        // DATE_FORMAT_yyyyMMdd, the same form as dob; an empty button leaves the birthday unset.
        if (btnDOB.getText().toString() != null && btnDOB.getText().toString().trim().length() > 0) {
            customer.setBirthday(DateTimeUtil.getStringToString(
                    DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,
                    DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                    btnDOB.getText().toString())
            );
        }

        customer.setIs_sent(false);

        return customer;
    }

    /**
     * Returns false only when mrz_scanned is true and every compared field matches: names, gender,
     * nationality title, ID number and birthday ignoring case, nationality id and ID type exactly.
     * Any mismatch, or mrz_scanned false, gives true. A null string on the profile side throws
     * when equalsIgnoreCase is called on it, and the catch turns that into true as well.
     */
    public static boolean isScanByMRZ_Edit(boolean mrz_scanned, GoogleVisionProfile googleVisionProfile, Subscriber subscriber) {
        try {
            if (mrz_scanned
                    && googleVisionProfile.getFirst_name().equalsIgnoreCase(subscriber.getFirst_name())
                    && googleVisionProfile.getLast_name().equalsIgnoreCase(subscriber.getLast_name())
                    && googleVisionProfile.getGender().equalsIgnoreCase(subscriber.getGender())
                    && googleVisionProfile.getNationality_id() == subscriber.getNationality()
                    && googleVisionProfile.getNationality().equalsIgnoreCase(subscriber.getNationality_title())
                    && googleVisionProfile.getId_number().equalsIgnoreCase
                    (subscriber.getId_number())
                    && googleVisionProfile.getBirthday().equalsIgnoreCase(subscriber.getBirthday())
                    && googleVisionProfile.getId_type() == subscriber.getId_type()) {
                return false;
            }
        } catch (Exception e) {

        }

        return true;
    }

    /**
     * Clearing the transformation method makes the buttons show their text as set, without a
     * theme's all-caps transformation.
     */
    private void initialView() {
        btnNationality.setTransformationMethod(null);
        btnDOB.setTransformationMethod(null);
        btnNext.setTransformationMethod(null);
        // Starts at now; click_btnDOB then opens the picker AGE_POPULAR years back unless a stored
        // birthday replaces this value.
        dobCalendar = Calendar.getInstance();

        Validate validate_firstname = new Validate(editFirstName);
        validate_firstname.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
        form.addValidates(validate_firstname);

        Validate validate_lastname = new Validate(editLastName);
        validate_lastname.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
        form.addValidates(validate_lastname);

        // ID type TYPES[0] or TYPES[5] checks the ID number with ValidatorIDNumber; every other
        // type uses ValidatorMonkID. The type is read once here, so the chosen validator does not
        // follow later changes to the subscriber's type.
        if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0] || mActivity.subscriber.getId_type() == Subscriber.TYPES[5]) {
            Validate validate_IDNumber = new Validate(editIDNumber);
            validate_IDNumber.addValidator(new ValidatorIDNumber(getContext(), R.string.validator_error_id_number));
            form.addValidates(validate_IDNumber);
        } else {
            Validate validate_IDNumber = new Validate(editIDNumber);
            validate_IDNumber.addValidator(new ValidatorMonkID(getContext(), R.string.validator_error_id_number));
            form.addValidates(validate_IDNumber);
        }
    }

    /**
     * Returns true only when the validators pass, a nationality is chosen, dob is set and a gender
     * radio is checked, tested in that order. Error icons are hidden first and at most one is
     * shown per call: missing both nationality and birth date shows only the nationality icon.
     */
    private boolean validateForm() {

        UIUtils.dismissKeyboard(editFirstName);
        img_error_nationality.setVisibility(View.GONE);
        img_error_dob.setVisibility(View.GONE);

        if (form.validate()) {
            if (nationality == COUNTRY_0) {
                img_error_nationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                img_error_dob.setVisibility(View.VISIBLE);
            } else if (!rdMale.isChecked() && !rdFemale.isChecked()) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
            } else {
                return true;
            }

        } else {

            // When the validators fail, the icons are still set so those problems show too; gender
            // is reported by the caller's toast.
            if (nationality == COUNTRY_0) {
                img_error_nationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                img_error_dob.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * Copies a subscriber into the widgets and may lock some of them; a null subscriber leaves the
     * screen untouched.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber != null) {

            if (subscriber.getFirst_name() != null) {
                editFirstName.setText("");
                editFirstName.append(subscriber.getFirst_name());
            }

            if (subscriber.getLast_name() != null) {
                editLastName.setText("");
                editLastName.append(subscriber.getLast_name());
            }

            // The ID type's title feeds three strings: the type label, and the label and hint of
            // the ID number field.
            String typeTitle = getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity());

            tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), typeTitle)));

            tvIDNumber.setText(String.format(getResources().getString(R.string.new_record_form_id_number), typeTitle));
            editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), typeTitle));

            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                editIDNumber.setText("");
                editIDNumber.append(subscriber.getId_number());
            }

            // Only ID type TYPES[3] lets the user change nationality and keeps the subscriber's
            // value; every other type is fixed to the first entry of countries, which therefore
            // must not be empty.
            if (subscriber.getId_type() == Subscriber.TYPES[3]) {
                btnNationality.setEnabled(true);

                nationality = subscriber.getNationality();
                nationality_title = subscriber.getNationality_title();
            } else {
                btnNationality.setEnabled(false);
                selectedCountry = 0;

                Country country = countries.get(0);
                nationality = country.getId();
                nationality_title = country.getName();
            }

            btnNationality.setText(nationality_title);

            // is_valid_dob stays false when there is no birthday or it does not match
            // DATE_FORMAT_yyyyMMdd, which keeps the date button unlocked below.
            boolean is_valid_dob = false;
            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                dob = subscriber.getBirthday();

                is_valid_dob = DateTimeUtil.isValidStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob);
                dobCalendar.setTime(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));

                String dob_text = DateTimeUtil.getStringToString(
                        DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                        DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,
                        subscriber.getBirthday());

                btnDOB.setText(dob_text);
            }

            if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {
                rdMale.setChecked(true);
            } else if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[1])) {
                rdFemale.setChecked(true);
            }

            // Two stored flags decide locking: both true, with the birthday flag counting only for
            // a valid dob, disables every input; only the ID flag disables the ID number; only the
            // birthday flag disables the date button.
            boolean check_digit_id_number = SharedPrefUtils.getBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER");
            boolean check_digit_birthday = SharedPrefUtils.getBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY");
            check_digit_birthday = is_valid_dob && check_digit_birthday;

            if (check_digit_id_number && check_digit_birthday) {
                editFirstName.setEnabled(false);
                editLastName.setEnabled(false);

                btnNationality.setEnabled(false);

                rdMale.setEnabled(false);
                rdFemale.setEnabled(false);

                editIDNumber.setEnabled(false);
                btnDOB.setEnabled(false);

            } else if (check_digit_id_number) {
                editIDNumber.setEnabled(false);

            } else if (check_digit_birthday) {
                btnDOB.setEnabled(false);
            }
        }

    }

    /**
     * Opens the picker at cal's date, but a year equal to or after the current one is moved back
     * AGE_POPULAR years: with dobCalendar still at today in year Y, the picker opens at Y-20 with
     * the same month and day.
     */
    public void datePickerDialog(Context ctx, DatePickerDialog.OnDateSetListener callBack, Calendar cal, int max_year, int min_year) {
        int year = cal.get(Calendar.YEAR);
        if (year >= Calendar.getInstance().get(Calendar.YEAR)) {
            year -= AGE_POPULAR;
        }

        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        // allowed year range
        DatePickerDialog.MIN_YEAR = min_year;
        DatePickerDialog.MAX_YEAR = max_year;

        // The year bounds are static fields, so they stay in force for any DatePickerDialog opened
        // later until reassigned; the picker reports back through callBack, here this fragment's
        // onDateSet.
        new DatePickerDialog(ctx, callBack, year, month, day).show();
    }

    /**
     * Stores the picked date in dobCalendar, keeps it in dob as DATE_FORMAT_yyyyMMdd and shows it
     * as DATE_FORMAT_dd_MM_yyyy; once dob is set, validateForm no longer flags the date.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (!dob_cancel) {
            dobCalendar.set(Calendar.YEAR, year);
            dobCalendar.set(Calendar.MONTH, month);
            dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            dob = DateTimeUtil.getStringFromDate(dobCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            String dob_text = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);

            btnDOB.setText(dob_text);
            img_error_dob.setVisibility(View.GONE);
        }
    }

    /**
     * Spinner adapter where row 0 is a placeholder: its name appears only as a hint with empty
     * text, and in the drop-down its radio is hidden. Other drop-down rows show a radio drawn
     * checked when the row index equals selectedCountry.
     */
    class CountrySpinnerAdapter extends ArrayAdapter<Country> {

        private Context context;
        private LayoutInflater inflater;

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

        public CountrySpinnerAdapter(Context context, Country... objects) {
            super(context, 0, objects);
            this.context = context;
            inflater = LayoutInflater.from(getContext());
        }

        /**
         * Replaces the contents rather than adding to them; a null array leaves the adapter
         * unchanged.
         */
        @Override
        public void addAll(Country... items) {
            if (items != null) {
                clear();
                for (Country item : items) {
                    add(item);
                }
            }
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Drop-down rows get medium padding on all sides, while the collapsed view built
                // in getView hides the radio and removes the title's padding.
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_medium);
                convertView.setPadding(padding, padding, padding, padding);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.tvTitle.setHint(getItem(position).getName());
                holder.tvTitle.setText("");
                holder.rb.setVisibility(View.GONE);
            } else {
                holder.rb.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getItem(position).getName());
            }

            int si_resource = (position != selectedCountry) ? R.drawable.apptheme_btn_radio_off_holo_light : R.drawable.apptheme_btn_radio_on_holo_light;
            holder.rb.setImageResource(si_resource);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                holder.rb.setVisibility(View.GONE);
                convertView.setTag(holder);
                holder.tvTitle.setPadding(0, 0, 0, 0);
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
         * ButterKnife.bind fills tvTitle and rb from the row view through the matching ViewBinding
         * class and returns the Unbinder kept here.
         */
        class ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.rb)
            ImageView rb;

            private final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Backs the nationality dialog's list; setParam swaps in a new list, and the caller then has
     * to call notifyDataSetChanged, as the dialog's text watcher does.
     */
    class CountryAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Country> items;

        public CountryAdapter(Context context, ArrayList<Country> items) {
            this.context = context;
            this.items = items;
        }

        public void setParam(ArrayList<Country> items) {
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                holder.rb.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTitle.setText(items.get(position).getName());

            // the currently chosen nationality is shown as checked
            int si_resource = (items.get(position).getId() != nationality) ? R.drawable.apptheme_btn_radio_off_holo_light : R.drawable.apptheme_btn_radio_on_holo_light;
            holder.rb.setImageResource(si_resource);
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list counts as empty; getItemId gives 0 for every row, so rows are told apart
            // by position only.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Bound the same way as the spinner's holder, through ButterKnife and the matching
         * ViewBinding class.
         */
        class ViewHolder {
            @BindView(R.id.rb)
            ImageView rb;
            @BindView(R.id.tvTitle)
            TextView tvTitle;

            private final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

}
