/*
 * Collects a subscriber's personal details for the special-number flow and checks the ID number
 * with the server before moving on. onActivityCreated loads the country list from the local
 * database, registers the name and ID validators, then prefills the form from mActivity.subscriber
 * and locks fields according to two stored flags. The nationality dialog, the date picker and the
 * gender radios write into the shared fields nationality, nationality_title, dob and dobCalendar,
 * which validateForm reads when Next is pressed. Only when validation passes is the ID number sent
 * to the check endpoint, and a 200 reply rebuilds mActivity.subscriber from the form and opens the
 * back-capture step.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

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
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordStep3FillFormFragment;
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

/**
 * Implements OnDateSetListener so the picker opened by click_btnDOB reports the chosen date back
 * through onDateSet on this fragment.
 */
public class NewSellSpecialNumberStep3FillFormFragment extends NewSellSpecialNumberBaseFragment implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.img_error_nationality)
    ImageView img_error_nationality;
    @BindView(R.id.btnNationality)
    Button btnNationality;
    @BindView(R.id.spinnerNationality)
    Spinner spinnerNationality;

    @BindView(R.id.editLastName)
    EditText editLastName;
    @BindView(R.id.editFirstName)
    EditText editFirstName;

    @BindView(R.id.rdMale)
    RadioButton rdMale;

    @BindView(R.id.rdFemale)
    RadioButton rdFemale;

    @BindView(R.id.img_error_dob)
    ImageView img_error_dob;
    @BindView(R.id.btnDOB)
    Button btnDOB;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rgGender)
    RadioGroup rgGender;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.editIDNumber)
    EditText editIDNumber;

    //config
    public static final int AGE_POPULAR = 20;//age to select in date picker dialog first time
    /**
     * Number of years before the current year at which the earliest selectable birth year lies.
     */
    public static final int AGE_MAX = 120;

    /**
     * Zero doubles as "no nationality chosen": validateForm treats nationality == 0 as missing,
     * and the spinner adapter renders position 0 as a placeholder hint.
     */
    private final int COUNTRY_0 = 0;
    public int nationality = COUNTRY_0;
    public String nationality_title;

    /**
     * Birthday in the yyyyMMdd format. It stays null until it is prefilled or picked, and
     * validateForm rejects the form while it is null.
     */
    public String dob;
    private boolean dob_cancel = false;

    private ArrayList<Country> countries = new ArrayList<>();
    private ArrayList<Country> countries_filter = new ArrayList<>();

    private CountrySpinnerAdapter countrySpinnerAdapter;
    private CountryAdapter countryAdapter;
    /**
     * Row index of the last chosen country, counted in whichever list it came from: the filtered
     * dialog list, or the full list in setContentView. The spinner adapter uses it to mark the
     * checked row.
     */
    private int selectedCountry = 0;
    /**
     * Created in initialView and reused both as the picker's starting date and as the holder of
     * the picked date.
     */
    private Calendar dobCalendar;

    /**
     * Passed to CountryDAO.getCountries when the country list is loaded.
     */
    private final String COUNTRY_POPULAR = "Cambodia";

    /**
     * Holds the Validate entries added in initialView; validateForm runs them all with one call.
     */
    private Form form = new Form();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step3_fillform, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The query is issued first because setContentView reads countries.get(0) as the default
        // nationality for most ID types.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                countries = new CountryDAO().getCountries(database, COUNTRY_POPULAR);
            }
        });
        initialObject();
        // initialView must run before setContentView, since it creates dobCalendar, which
        // setContentView sets from the stored birthday.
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
    public void click_btnNationality(View view) {
        // Opens the chooser with an empty search, so the full country list is shown first.
        dialogChooseNationality(getContext(), "");
    }

    private void dialogChooseNationality(Context context, String keySearch) {
        // A fresh dialog and adapter are built on every click, replacing countryAdapter and
        // countries_filter each time.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_nationality);

        EditText editText = (EditText) dialog.findViewById(R.id.editText);
        editText.setHint(getString(R.string.new_record_form_nationality_hint));

        countries_filter = getFilterCountry(countries, keySearch);

        ListView lvNationality = (ListView) dialog.findViewById(R.id.lvNationality);
        countryAdapter = new CountryAdapter(getActivity(), countries_filter);
        lvNationality.setAdapter(countryAdapter);
        lvNationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long paramAnonymousLong) {
                dialog.dismiss();
                // position indexes countries_filter, not countries, so selectedCountry is relative
                // to the filtered list at the moment of the click.
                selectedCountry = position;

                Country country = countries_filter.get(position);
                nationality = country.getId();
                nationality_title = country.getName();
                btnNationality.setText(nationality_title);
                // A pick clears the nationality error marker that validateForm may have shown.
                img_error_nationality.setVisibility(View.GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit refilters the full countries list and hands the result to the same
                // adapter. notifyDataSetChanged is needed because setParam only swaps the list
                // reference.
                countries_filter = getFilterCountry(countries, editable.toString());
                countryAdapter.setParam(countries_filter);
                countryAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * Returns the input list itself, not a copy, when keySearch is null or blank. Otherwise it
     * builds a new list of the countries whose name contains the trimmed key, ignoring case, and
     * skips null names. Example: the key " cam " becomes "cam" and matches "Cambodia".
     */
    private ArrayList<Country> getFilterCountry(ArrayList<Country> paramCountries, String keySearch) {
        ArrayList<Country> countriesTemp = new ArrayList<>();

        if (keySearch == null || keySearch.trim().length() == 0) {
            return paramCountries;
        }

        for (Country item : paramCountries) {
            if (item.getName() != null && item.getName().toLowerCase().contains(keySearch.trim().toLowerCase())) {
                countriesTemp.add(item);
            }
        }
        return countriesTemp;
    }

    @OnClick(R.id.btnDOB)
    public void click_btnDOB(View view) {
        final Calendar cYear = Calendar.getInstance();
        int age_max = cYear.get(Calendar.YEAR);//current year
        // With current year Y, age_max already holds Y; moving cYear back AGE_MAX years makes
        // age_popular hold Y - 120.
        cYear.set(Calendar.YEAR, cYear.get(Calendar.YEAR) - AGE_MAX);
        int age_popular = cYear.get(Calendar.YEAR);
        // Resets the flag so that the coming onDateSet call applies the chosen date.
        dob_cancel = false;
        datePickerDialog(getContext(), this, dobCalendar, age_max, age_popular);
    }

    @OnClick(R.id.btnNext)
    public void click_btnNext(View view) {
        // The server check of the ID number only runs after every local check passes.
        if (validateForm()) {
            checkIdNumber(getContext(), editIDNumber.getText().toString());
        } else {
            // On failure the toast depends only on whether a gender is checked: "form not
            // complete" if one is, the gender error otherwise. Any earlier toast is cancelled
            // first, including one that validateForm just showed.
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

    private void checkIdNumber(Context context, String id_number) {
        // The progress dialog stays up until a response is handled or building the JSON body
        // fails.
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
        MProgressDialog.showProgresDialog();
        try {
            String access_token = SharedPrefUtils.getString(context, User.KEY_TOKEN);
            JSONObject jbody = new JSONObject();
            // The body carries the stored access token and the ID number as entered.
            jbody.put(APIConstants.API_KEY_ACCESS_TOKEN, access_token);
            jbody.put(APIConstants.API_KEY_ID_NUMBER, id_number);
            new NewRecordAPI(context).mRrequestJSONObjectHeader(APIConstants.getApiCheckIdNumber(context), jbody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MProgressDialog.dismissProgresDialog();
                    try {
                        MResponse mResponse = new Gson().fromJson(response.toString(), MResponse.class);
                        // Codes come from the parsed MResponse. 200 continues the flow, 401 shows
                        // the token-expiry dialog, and any other code shows the response's name
                        // text in an error dialog.
                        if (mResponse.getCode() == 200) {
                            // The subscriber is rebuilt from the form before isScanByMRZ_Edit is
                            // called, so that call receives the values entered here. The two
                            // booleans are then stored on the subscriber as 1 or 0.
                            mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                            mActivity.dealer_edited_mrz = NewRecordStep3FillFormFragment.isScanByMRZ_Edit(mActivity.mrz_scanned, mActivity.googleVisionProfile, mActivity.subscriber);
                            mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                            mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);

                            mActivity.openNewRecordStep4CaptureBack(false);
                        } else {
                            if (mResponse.getCode() == 401) {
                                MainActivity.dialogErrorTokenExpire(mActivity, mResponse.getName());
                            } else {
                                dialogError(getActivity(), null, mResponse.getName(), false);
                            }
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed, or any exception thrown while handling
                        // it, ends in the network-error toast. The progress dialog was already
                        // dismissed above.
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });
        } catch (JSONException e) {
            // Reached only if building the body fails. No request was sent, so the dialog is
            // dismissed here.
            MProgressDialog.dismissProgresDialog();
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Builds a new Subscriber rather than editing the given one. Id, user, status, phone, ID type
     * and created time come from customer; SIM type, serial number and token come from the
     * activity; the rest comes from the current form, and modified is set to now.
     */
    public Subscriber getCustomerForm(Subscriber customer) {
        Subscriber cus = new Subscriber();
        cus.setId(customer.getId());
        cus.setSim_type(mActivity.sim_type);
        cus.setSerial_number(mActivity.serial_number);
        cus.setSubscriber_token(mActivity.subscriber_token);
        cus.setUser_id(customer.getUser_id());
        cus.setStatus(customer.getStatus());
        cus.setPhone(customer.getPhone());
        cus.setId_type(customer.getId_type());
        cus.setCreated(customer.getCreated());
        cus.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        cus.setFirst_name(editFirstName.getText().toString().trim());
        cus.setLast_name(editLastName.getText().toString().trim());
        cus.setId_number(editIDNumber.getText().toString().trim());
        cus.setNationality(nationality);
        cus.setNationality_title(nationality_title);

        // If neither radio is checked, the new subscriber's gender is left unset.
        if (rdMale.isChecked()) {
            cus.setGender(Subscriber.GENDERS[0]);
        } else if (rdFemale.isChecked()) {
            cus.setGender(Subscriber.GENDERS[1]);
        }

        // The button shows the date as dd_MM_yyyy, so it is converted back to yyyyMMdd, the format
        // that dob and setContentView use. An empty button text leaves the birthday unset.
        if (btnDOB.getText().toString() != null && btnDOB.getText().toString().trim().length() > 0) {
            cus.setBirthday(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, DateTimeUtil.DATE_FORMAT_yyyyMMdd, btnDOB.getText().toString()));
        }
        cus.setIs_sent(false);
        return cus;
    }

    private void initialView() {
        // A null transformation method shows the labels exactly as set, without the button style's
        // text transformation such as all caps.
        btnNationality.setTransformationMethod(null);
        btnDOB.setTransformationMethod(null);
        btnNext.setTransformationMethod(null);
        dobCalendar = Calendar.getInstance();

        // Validators are added to the shared form field, so form.validate later checks every field
        // registered here.
        Validate validateFirstName = new Validate(editFirstName);
        validateFirstName.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
        form.addValidates(validateFirstName);

        Validate validateLastName = new Validate(editLastName);
        validateLastName.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
        form.addValidates(validateLastName);

        //Id number validator depends on the identity type
        if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0] || mActivity.subscriber.getId_type() == Subscriber.TYPES[5]) {
            // Types TYPES[0] and TYPES[5] get ValidatorIDNumber; every other type gets
            // ValidatorMonkID on the same field.
            Validate validateIdNumber = new Validate(editIDNumber);
            validateIdNumber.addValidator(new ValidatorIDNumber(getContext(), R.string.validator_error_id_number));
            form.addValidates(validateIdNumber);

        } else {
            Validate validateIdNumber = new Validate(editIDNumber);
            validateIdNumber.addValidator(new ValidatorMonkID(getContext(), R.string.validator_error_id_number));
            form.addValidates(validateIdNumber);
        }
    }

    /**
     * Clears both error markers, then decides. If any validator fails, it shows at most one
     * marker, nationality before birthday, and returns false. If all validators pass, it returns
     * true only when nationality is nonzero, dob is set and a gender is checked; a missing gender
     * shows a toast instead of a marker.
     */
    private boolean validateForm() {
        UIUtils.dismissKeyboard(editFirstName);
        img_error_nationality.setVisibility(View.GONE);
        img_error_dob.setVisibility(View.GONE);
        if (!form.validate()) {
            // Example: a failed name check with nationality 0 and no dob marks only nationality.
            // The dob marker appears on a later press, once nationality is set.
            if (nationality == 0) {
                img_error_nationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                img_error_dob.setVisibility(View.VISIBLE);
            }
            return false;
        } else {
            if (nationality == 0) {
                img_error_nationality.setVisibility(View.VISIBLE);
                return false;
            } else if (dob == null) {
                img_error_dob.setVisibility(View.VISIBLE);
                return false;
            } else if (rdMale.isChecked() || rdFemale.isChecked()) {
                return true;
            } else {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
            }
        }
        return false;
    }

    private void setContentView(Subscriber subscriber) {
        // A null subscriber leaves every view at its default.
        if (subscriber == null) {
            return;
        }

        if (subscriber.getFirst_name() != null) {
            // Clearing and then appending replaces any previous text with the stored name.
            editFirstName.setText("");
            editFirstName.append(subscriber.getFirst_name());
        }
        if (subscriber.getLast_name() != null) {
            editLastName.setText("");
            editLastName.append(subscriber.getLast_name());
        }

        // The ID type title is inserted into three strings: the type label, which is rendered from
        // HTML, and the label and hint of the ID number field.
        String title_id_type = getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity());
        tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), title_id_type)));
        tvIDNumber.setText(String.format(getResources().getString(R.string.new_record_form_id_number), title_id_type));
        editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), title_id_type));

        if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
            editIDNumber.setText("");
            editIDNumber.append(subscriber.getId_number());
        }

        // Only TYPES[3] lets the user change nationality, starting from the subscriber's stored
        // value. Every other type is fixed to the first loaded country, and countries.get(0)
        // throws if that list is empty.
        if (subscriber.getId_type() == Subscriber.TYPES[3]) {
            btnNationality.setEnabled(true);
            nationality = subscriber.getNationality();
            nationality_title = subscriber.getNationality_title();
        } else {
            btnNationality.setEnabled(false);
            selectedCountry = 0;
            Country country = countries.get(selectedCountry);
            nationality = country.getId();
            nationality_title = country.getName();
        }
        btnNationality.setText(nationality_title);

        boolean check_dob = false;
        // check_dob becomes true only for a nonempty birthday that is valid as yyyyMMdd. The
        // calendar and button are set from it either way.
        if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
            dob = subscriber.getBirthday();
            check_dob = DateTimeUtil.isValidStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob);
            dobCalendar.setTime(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));
            String str_date = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
            btnDOB.setText(str_date);
        }

        // Gender matches ignore case; a value matching neither constant leaves both radios
        // unchecked.
        if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {
            rdMale.setChecked(true);
        } else if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[1])) {
            rdFemale.setChecked(true);
        }

        // Two stored flags decide which prefilled fields are locked. A missing or invalid birthday
        // cancels the birthday flag below.
        boolean check_mrz = SharedPrefUtils.getBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER");
        boolean check_digit_birthday = SharedPrefUtils.getBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY");

        if (!check_dob) {
            check_digit_birthday = false;
        }

        // With both flags, every input is disabled, the nationality button included, even for
        // TYPES[3]. With one flag, only its own field is locked. Example: check_mrz true and no
        // birthday gives check_digit_birthday false, so only editIDNumber is disabled.
        if (check_mrz && check_digit_birthday) {//disable all field
            editFirstName.setEnabled(false);
            editLastName.setEnabled(false);
            btnNationality.setEnabled(false);
            rdMale.setEnabled(false);
            rdFemale.setEnabled(false);
            editIDNumber.setEnabled(false);
            btnDOB.setEnabled(false);
        } else {
            if (check_mrz) {
                editIDNumber.setEnabled(false);
            } else if (check_digit_birthday) {
                btnDOB.setEnabled(false);
            }
        }
    }

    /**
     * Opens at the calendar's date, but a year that is not before the current one is moved back
     * AGE_POPULAR years. A fresh dobCalendar, set to now, opens 20 years ago on today's month and
     * day, while a stored birthday opens on itself.
     */
    public void datePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, Calendar calendar, int minYear, int maxYear) {
        int y = calendar.get(Calendar.YEAR);
        int current_year = Calendar.getInstance().get(Calendar.YEAR);//current from system
        y = y >= current_year ? y - AGE_POPULAR/*popular age if y is not before the current year*/ : y;
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // MIN_YEAR takes the maxYear argument, which click_btnDOB fills with Y - 120, and MAX_YEAR
        // takes minYear, filled with Y, so the range runs from Y - 120 to Y. These static fields
        // are assigned before the dialog is constructed.
        DatePickerDialog.MIN_YEAR = maxYear;
        DatePickerDialog.MAX_YEAR = minYear;
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, y, m, d);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The pick is applied only while dob_cancel is false, and click_btnDOB resets it before
        // each dialog. dob is stored as yyyyMMdd, while the button shows dd_MM_yyyy.
        if (!dob_cancel) {
            dobCalendar.set(Calendar.YEAR, year);
            dobCalendar.set(Calendar.MONTH, monthOfYear);
            dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dob = DateTimeUtil.getStringFromDate(dobCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            String str_date = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);
            btnDOB.setText(str_date);
            img_error_dob.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for a country spinner. Row 0 is rendered as a hint-only placeholder, and the
     * drop-down rows carry a radio image that is on for selectedCountry.
     */
    class CountrySpinnerAdapter extends ArrayAdapter<Country> {
        private LayoutInflater inflater;
        private Context context;

        public CountrySpinnerAdapter(Context context) {
            this(context, new ArrayList<>());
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
         * Replaces the contents only when elements is non-null; a null array leaves the adapter
         * unchanged.
         */
        public void addAll(Country... elements) {
            if (elements != null) {
                clear();
                for (Country item : elements) {
                    add(item);
                }
            }
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // New drop-down rows get padding_medium on every side; recycled rows keep the
                // padding they already have.
                convertView = inflater.inflate(R.layout.layout_spinner_item, null);
                int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_medium);
                convertView.setPadding(padding, padding, padding, padding);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Position 0 shows its name only as a hint, with empty text and no radio, so it reads
            // as a prompt rather than a choice.
            if (position == COUNTRY_0) {
                holder.tvTitle.setHint(getItem(position).getName());
                holder.tvTitle.setText("");
                holder.rb.setVisibility(View.GONE);
            } else {
                holder.rb.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(getItem(position).getName());
            }
            // Example: with selectedCountry 3, only row 3 shows the "on" drawable.
            holder.rb.setImageResource(position != selectedCountry ? R.drawable.apptheme_btn_radio_off_holo_light : R.drawable.apptheme_btn_radio_on_holo_light);
            return convertView;
        }

        /**
         * The closed spinner shows only the title. When a row is first inflated, its radio is
         * hidden and the title padding is removed.
         */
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

            if (position == COUNTRY_0) {
                holder.tvTitle.setHint(getItem(position).getName());
                holder.tvTitle.setText("");
            } else {
                holder.tvTitle.setText(getItem(position).getName());
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.rb)
            ImageView rb;
            private final Unbinder unbinder;

            public ViewHolder(View view) {
                // ButterKnife.bind fills tvTitle and rb through the matching binding class, and
                // the returned Unbinder is kept on the holder.
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Backs the nationality dialog's list. setParam swaps the list without notifying, so callers
     * must call notifyDataSetChanged.
     */
    class CountryAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Country> items;

        public CountryAdapter(Context context, ArrayList<Country> items) {
            super();
            this.context = context;
            this.items = items;
        }

        public void setParam(ArrayList<Country> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row id is 0; the click handler relies on position instead.
            return 0;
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
            // A row is marked when its country id equals the fragment's current nationality, so
            // the chosen country stays marked wherever it appears in a filtered list.
            holder.rb.setImageResource(items.get(position).getId() != nationality ? R.drawable.apptheme_btn_radio_off_holo_light : R.drawable.apptheme_btn_radio_on_holo_light);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.rb)
            ImageView rb;
            private final Unbinder unbinder;

            public ViewHolder(View view) {
                // Binding happens once per inflated row; recycled rows reuse the holder stored in
                // the view tag.
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }
}
