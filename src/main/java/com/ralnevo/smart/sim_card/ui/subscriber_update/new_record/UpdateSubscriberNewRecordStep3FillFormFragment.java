/*
 * Shows an editable subscriber form, prefilled from the host activity's subscriber, and sends the
 * corrected record to the server. For passports with a nationality other than 1116 it also asks
 * for a visa photo. When the fragment's view is created it loads the countries, attaches
 * validators, fills the fields and starts observing UpdateProfileViewModel. Submitting runs in
 * this order: form validation, the GPS settings check, the location permission check, the
 * last-location accuracy check, the photo checks and a confirmation dialog. The record is then
 * rebuilt, sent as a multipart request, and the response decides which confirmation screen opens.
 * The fragment and the host activity share state through mActivity.subscriber, uri_tmp1 and
 * uri_tmp2, and the fragment tracks its best location fix in lastLocation and accuracy.
 */
package com.ralnevo.smart.sim_card.ui.subscriber_update.new_record;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.ErrorResponse;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.Loading;
import com.ralnevo.smart.sim_card.api.Success;
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.CountryDAO;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.databinding.FragmentUpdateSubscriberNewRecordStep3FillFormBinding;
import com.ralnevo.smart.sim_card.model.Country;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ResponseSIM4G;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.viewmodel.UpdateProfileViewModel;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorIDNumber;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorMonkID;
import com.throrinstudio.android.common.libs.validator.validator.ValidatorName;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Form step for updating a subscriber. It also acts as the date listener for its own birthday
 * picker, so onDateSet receives the dates picked in click_btnDOB.
 */
public class UpdateSubscriberNewRecordStep3FillFormFragment extends NewRecordBaseFragment implements BaseInterface, DatePickerDialog.OnDateSetListener {

    public static final int REQUEST_CHECK_SETTINGS_GPS = 12;
    /**
     * Inflated in onCreateView. Every view access in this fragment goes through it.
     */
    private FragmentUpdateSubscriberNewRecordStep3FillFormBinding binding;
    /**
     * The activity captured by requireActivity in initializeObject. mActivity, inherited from the
     * base class, is the one that holds the subscriber, the temp photo URIs and the flags that
     * this step reads and writes.
     */
    private Activity mHostActivity;
    private UpdateProfileViewModel updateProfileViewModel;
    /**
     * Session token read from shared preferences. The requests send it encoded with a timestamp
     * rather than as plain text.
     */
    private String token;

    //nationality
    private CountryAdapter countryAdapter;
    private final int COUNTRY_0 = 0;
    /**
     * Id of the chosen country. The value 0 means none is chosen: validateForm then shows the
     * nationality error icon and refuses to continue.
     */
    public int nationality = 0;
    /**
     * Display name that goes with nationality. It is shown on the button and copied into the
     * submitted record.
     */
    public String nationality_title;
    /**
     * onDateSet applies a picked date only while this is false. click_btnDOB clears it before each
     * picker opens.
     */
    private boolean dob_cancel = false;
    /**
     * Loaded in onViewCreated. setContentView takes entry 0 as the fixed nationality for ID types
     * other than passport.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    /**
     * The list the nationality dialog's ListView currently shows. The item click indexes into it,
     * so it must stay the same list the adapter holds. afterTextChanged keeps the two in step.
     */
    private ArrayList<Country> countries_filter = new ArrayList<>();
    /**
     * Name passed to CountryDAO.getCountries when the country list is loaded.
     */
    private final String COUNTRY_POPULAR = "Cambodia";

    /**
     * Holds the name and ID-number validators added in initialView. validateForm runs them all
     * through form.validate().
     */
    private final Form form = new Form();

    //DOB
    public static final int AGE_MAX = 120, AGE_POPULAR = 20;
    /**
     * Null until a birthday is known. onDateSet stores it in yyyyMMdd form, while setContentView
     * leaves it in dd_MM_yyyy form, the same text the button shows.
     */
    public String dob;
    /**
     * Created in initialView. It holds the current birthday, so each picker opens on the last
     * chosen or loaded date.
     */
    private Calendar dobCalendar;

    /**
     * Index 0 is male and index 1 is female. This order matches the gender field and the
     * Subscriber.GENDERS mapping in getCustomerForm.
     */
    String[] genders;
    ArrayAdapter<String> genderSelectorAdapter;
    /**
     * Selected index into genders. The value -1 means no gender is chosen, and submission is
     * refused with a gender toast.
     */
    private int gender = -1;

    /**
     * The subscriber that submitSubscriber sent. The addNewRecordUiState observer uses it after a
     * successful response, to delete files, save the record and pick the success screen.
     */
    Subscriber _subscriber;

    /**
     * Ensures the visa listeners are attached only once, whether checkNationality or
     * setContentView attaches them first.
     */
    private boolean captureVisaInitiated = false;

    /**
     * Temp file name shared by the camera capture, the crop and the camera retries for the visa
     * photo.
     */
    public String FILE_NAME = "tmp2.jpg";

    //edittext
    public EditText editFirstName;

    //GPS
    public GoogleApiClient mGoogleApiClient;
    /**
     * Counts finished getLastLocation attempts across taps of submit. checkAccuracyLocation shows
     * the accuracy error once this reaches MAX_RETRY_LOCATION.
     */
    public int nbRetryLocation = 0;
    /**
     * Best fix seen so far, meaning the one with the smallest accuracy radius. It comes from both
     * the last-known location and the update callback, and fillRecordDetails copies it into the
     * record.
     */
    public Location lastLocation;
    /**
     * Client, callback and request are all built in initialLocationRequest. Until then they are
     * null, and startLocationUpdates and stopLocationUpdates do nothing.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback mLocationCallback;
    public LocationRequest mLocationRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initializeView, which reads views from it.
        binding = FragmentUpdateSubscriberNewRecordStep3FillFormBinding.inflate(inflater, container, false);

        // Must run before initializeView, because initGenderSelector needs mHostActivity and the
        // genders array set here.
        initializeObject();
        initializeView();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setContentView below reads countries.get(0) for ID types other than passport, so this
        // list must be filled before that call.
        DatabaseManager.getInstance().executeQuery(database -> countries = new CountryDAO().getCountries(database, COUNTRY_POPULAR));

        initialObject();
        // Adds the validators and creates dobCalendar. It must precede setContentView, which
        // writes the stored birthday into dobCalendar.
        initialView();

        // Prefills every field from the subscriber the host activity carries into this step.
        setContentView(mActivity.subscriber);

        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes location updates only after initialLocationRequest has built the client, that
        // is, after submit was tapped at least once.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        // Updates stop before the fragment pauses, so the callback does not keep running while the
        // screen is hidden.
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the keep-screen-on flag from the host window when this view goes away.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Discards the visa photo state when the fragment is destroyed, the same data that
        // imgRemoveClick clears.
        mFileTemp = null;
        mActivity.uri_tmp2 = null;
        mActivity.subscriber.setImage_back(null);
    }

    private void initializeObject() {
        mHostActivity = requireActivity();

        // Scoped to this fragment, so its LiveData and requests end with the fragment.
        updateProfileViewModel = new ViewModelProvider(this).get(UpdateProfileViewModel.class);

        // Read once here. checkSimIs4G reads the token again on its own.
        token = SharedPrefUtils.getString(mHostActivity, User.KEY_TOKEN);

        // Labels come from resources in the order male, female, which is the index order that
        // gender uses.
        genders = new String[]{mHostActivity.getString(R.string.new_record_male), mHostActivity.getString(R.string.new_record_female)};
    }

    public void initializeView() {
        editFirstName = binding.editFirstName;

        binding.btnNationality.setOnClickListener(v -> click_btnNationality());

        binding.btnDOB.setOnClickListener(v -> click_btnDOB());

        binding.btnSubmit.setOnClickListener(v -> click_btnNext());

        initGenderSelector();
    }

    private void initGenderSelector() {
        // TYPE_NULL keeps the soft keyboard from opening, so the field works only as a dropdown.
        binding.genderSelector.setInputType(InputType.TYPE_NULL);
        genderSelectorAdapter = new ArrayAdapter<String>(mHostActivity, R.layout.gender_list_item, genders);

        binding.genderSelector.setAdapter(genderSelectorAdapter);

        binding.genderSelector.setOnItemClickListener((parent, view, pos, id) -> {
            binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
            // getDimension returns pixels, and dividing by scaledDensity turns them back into sp
            // for setTextSize. For example, 32 px at a scaled density of 2.0 gives 16 sp.
            binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / getResources().getDisplayMetrics().scaledDensity);
            binding.genderSelectorLayout.setHintEnabled(false);

            // The position is stored directly as the gender index: 0 for male, 1 for female.
            gender = pos;

            String item = parent.getItemAtPosition(pos).toString();
            // Passing false stops the dropdown from filtering itself down to the text just set.
            binding.genderSelector.setText(item, false);
        });
    }

    public void click_btnNationality() {
        dialogChooseNationality(getContext());
    }

    private void dialogChooseNationality(final Context context) {
        // Builds a new dialog and adapter on each open. The search box starts empty, so the full
        // list is shown.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_nationality);
        EditText editText = dialog.findViewById(R.id.editText);
        editText.setHint(getString(R.string.new_record_form_nationality_hint));
        // With an empty query the full countries list itself is returned, not a copy.
        countries_filter = getFilterCountry(countries, "");
        ListView lvNationality = dialog.findViewById(R.id.lvNationality);
        countryAdapter = new CountryAdapter(mHostActivity, countries_filter);
        lvNationality.setAdapter(countryAdapter);
        // Dismisses the dialog first, then copies the picked country's id and name into the form
        // and clears the nationality error.
        lvNationality.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Looks the position up in countries_filter, which is the same list the adapter
            // currently shows.
            Country bean = countries_filter.get(position);
            this.nationality = bean.getId();
            this.nationality_title = bean.getName();
            binding.btnNationality.setText(this.nationality_title);
            binding.imgErrorNationality.setVisibility(View.GONE);
            // A new nationality resets the visa photo and shows or hides the visa section.
            checkNationality(this.nationality);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every change and swaps the new list into both this field and the
                // adapter. For example, " cam " is trimmed and lowercased to "cam" and keeps every
                // name containing it.
                countries_filter = getFilterCountry(countries, s.toString());
                countryAdapter.setParam(countries_filter);
                countryAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    private void checkNationality(int country) {
        // Any change of nationality drops an already captured visa photo, even when the same
        // country is picked again.
        imgRemoveClick();
        // Attaches the visa click listeners the first time a nationality is picked, unless
        // setContentView already attached them.
        if(!captureVisaInitiated) {
            initCaptureVisa();
            captureVisaInitiated = true;
        }
        // Nationality 1116 hides the visa capture, the example button and its label. Any other id
        // shows them, and checkIdPhoto then demands a visa photo for passports.
        if (country == 1116) {
            binding.layoutCaptureVisa.setVisibility(View.GONE);
            binding.btnSeeExample.setVisibility(View.GONE);
            binding.tvVisa.setVisibility(View.GONE);
        } else {
            binding.layoutCaptureVisa.setVisibility(View.VISIBLE);
            binding.btnSeeExample.setVisibility(View.VISIBLE);
            binding.tvVisa.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Case-insensitive substring match on the trimmed query. A null, empty or blank query returns
     * the input list unchanged.
     */
    private ArrayList<Country> getFilterCountry(ArrayList<Country> countries, String name) {
        ArrayList<Country> list = new ArrayList<>();
        if (name == null || name.trim().length() == 0) {
            list = countries;
        } else {
            for (Country bean : countries) {
                // Countries without a name are skipped, not matched.
                if (bean.getName() == null) continue;
                if (bean.getName().toLowerCase().contains(name.trim().toLowerCase()))
                    list.add(bean);
            }
        }
        return list;
    }

    public void click_btnDOB() {
        // The picker allows years from AGE_MAX years ago up to the current year. If the current
        // year is Y, the range is Y-120 to Y.
        Calendar calendar = Calendar.getInstance();
        int year_max = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - AGE_MAX);
        int year_min = calendar.get(Calendar.YEAR);

        // Re-arms onDateSet, so the date chosen in this picker is applied.
        dob_cancel = false;
        // dobCalendar supplies the start date. The starting year may be shifted back by
        // AGE_POPULAR inside datePickerDialog.
        datePickerDialog(getContext(), this, dobCalendar, year_max, year_min);
    }

    public void click_btnNext() {
        // A valid form starts the location chain, which ends in the confirmation dialog once GPS,
        // location and photos pass.
        if (validateForm()) {
            checkGPSPermission();
        } else {
            // validateForm already toasts a missing gender when the validators pass. This branch
            // repeats the gender toast, or a generic incomplete-form toast, for the remaining
            // failures.
            if (this.gender == -1) {
                if (toast != null) toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
            } else {
                if (toast != null) toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_complete), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * Sends the ID number to the check endpoint through the view model. The result arrives in the
     * checkIdNumberUiState observer, which on code 200 submits the record the same way the
     * confirmation dialog does.
     */
    private void checkIdNumber(Context context, String id_number) {
        try {
            JsonObject jsonRESULT = new JsonObject();
            // mRequestJSONObjectHeader replaces this plain token with the encoded one whenever the
            // token is not blank, since JsonObject.addProperty overwrites an existing key.
            jsonRESULT.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonRESULT.addProperty(APIConstants.API_KEY_ID_NUMBER, id_number);
            mRequestJSONObjectHeader(jsonRESULT);

            DebugUtil.logInfo(new Exception(), "test request=" + jsonRESULT);
            updateProfileViewModel.getApiCheckIdNumber(APIConstants.getApiCheckIdNumber2(context), jsonRESULT);
        } catch (JsonIOException e) {
            MProgressDialog.dismissProgresDialog();
            if (toast != null) toast.cancel();
            toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Adds the request header fields. One millisecond timestamp is used both for the unique key
     * from Encryptor and for encoding the token, so all three values belong to the same request.
     */
    private void mRequestJSONObjectHeader(final JsonObject object) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        object.addProperty(APIConstants.API_KEY_TIMESTAMP, timestamp);
        object.addProperty(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
        // A null or blank token adds no access token field here.
        if (token != null && token.trim().length() > 0)
            object.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(token, timestamp));
    }

    public Subscriber getCustomerForm(Subscriber subscriber) {
        // Starts from a new object, so only the fields copied below survive. Image paths are
        // carried over for fillRecordDetails to resolve. Location, link phone and MRZ flags must be
        // set again afterwards, which fillRecordDetails does.
        Subscriber bean = new Subscriber();
        bean.setId(subscriber.getId());
        bean.setSim_type(mActivity.sim_type);
        bean.setSerial_number(mActivity.serial_number);
        bean.setSubscriber_token(mActivity.subscriber_token);
        bean.setUser_id(subscriber.getUser_id());
        bean.setStatus(subscriber.getStatus());
        bean.setPhone(subscriber.getPhone());
        bean.setId_type(subscriber.getId_type());
        bean.setCreated(subscriber.getCreated());
        bean.setImage_front(subscriber.getImage_front());
        bean.setImage_back(subscriber.getImage_back());
        // The modified time is stamped when the form is read, not when the server answers.
        bean.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

        bean.setFirst_name(Objects.requireNonNull(binding.editFirstName.getText()).toString().trim());
        bean.setLast_name(Objects.requireNonNull(binding.editLastName.getText()).toString().trim());
        bean.setId_number(Objects.requireNonNull(binding.editIDNumber.getText()).toString().trim());
        bean.setNationality(nationality);
        bean.setNationality_title(nationality_title);
        // A gender of -1 leaves setGender uncalled on the new object.
        if (gender == 0) bean.setGender(Subscriber.GENDERS[0]);
        else if (gender == 1) bean.setGender(Subscriber.GENDERS[1]);
        // The button shows dd_MM_yyyy, and it is converted to yyyyMMdd for the record. An empty
        // button leaves the birthday unset.
        if (binding.btnDOB.getText().toString().trim().length() > 0) {
            bean.setBirthday(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, DateTimeUtil.DATE_FORMAT_yyyyMMdd, binding.btnDOB.getText().toString()));
        }

        // Marked as not sent. The observer sets it to sent only after the server accepts the
        // record and returns no queries.
        bean.setIs_sent(false);

        return bean;
    }

    /**
     * Returns false only when an MRZ scan happened and every compared field matches the
     * subscriber, ignoring case for text and comparing ids and ID type exactly. No scan, any
     * mismatch, or an exception such as a null profile field gives true.
     */
    public static boolean isScanByMRZ_Edit(boolean mrz_scanned, GoogleVisionProfile googleVisionProfile, Subscriber subscriber) {
        if (mrz_scanned) {
            try {
                boolean isNewVision = true;
                if (googleVisionProfile.getFirst_name().equalsIgnoreCase(subscriber.getFirst_name()) && googleVisionProfile.getLast_name().equalsIgnoreCase(subscriber.getLast_name())
                        && googleVisionProfile.getGender().equalsIgnoreCase(subscriber.getGender())
                        && googleVisionProfile.getNationality_id() == subscriber.getNationality() && googleVisionProfile.getNationality().equalsIgnoreCase(subscriber.getNationality_title())
                        && googleVisionProfile.getId_number().equalsIgnoreCase(subscriber.getId_number())
                        && googleVisionProfile.getBirthday().equalsIgnoreCase(subscriber.getBirthday())
                        && googleVisionProfile.getId_type() == subscriber.getId_type()) {
                    isNewVision = false;
                }
                return isNewVision;
            } catch (Exception e) {
                // Exceptions are logged and treated as an edited record.
                DebugUtil.log(new Exception(), "error: " + e);
                return true;
            }
        }
        return true;
    }

    public void initialView() {
        // Clearing the transformation method shows the button labels exactly as written, without
        // the default all-caps styling.
        binding.btnNationality.setTransformationMethod(null);
        binding.btnDOB.setTransformationMethod(null);
        binding.btnSubmit.setTransformationMethod(null);

        // Must exist before setContentView and click_btnDOB, which both read it.
        dobCalendar = Calendar.getInstance();

        Validate validateName;

        //validate first name
        validateName = new Validate(binding.editFirstName);
        validateName.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
        form.addValidates(validateName);

        //validate last name
        validateName = new Validate(binding.editLastName);
        validateName.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
        form.addValidates(validateName);

        //validate id_number
        validateName = new Validate(binding.editIDNumber);
        // The ID-number validator depends on the loaded subscriber's ID type. TYPES[0] and
        // TYPES[5] use ValidatorIDNumber, and every other type uses ValidatorMonkID.
        if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0] || mActivity.subscriber.getId_type() == Subscriber.TYPES[5])
            validateName.addValidator(new ValidatorIDNumber(getContext(), R.string.validator_error_id_number));
        else
            validateName.addValidator(new ValidatorMonkID(getContext(), R.string.validator_error_id_number));
        form.addValidates(validateName);
    }

    private boolean validateForm() {
        // Hides the keyboard and clears the previous error markers, so only the current failures
        // are shown.
        UIUtils.dismissKeyboard(binding.editFirstName);
        binding.imgErrorNationality.setVisibility(View.GONE);
        binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // After the validators pass, nationality, birthday and gender are checked in that order,
        // and only the first missing one is flagged. True comes back only when all three are set.
        if (form.validate()) {
            if (this.nationality == 0) {
                binding.imgErrorNationality.setVisibility(View.VISIBLE);
            } else if (this.dob == null) {
                binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.indicator_input_error, 0);
            } else if (this.gender == -1) {
                if (toast != null) toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
            } else {
                return true;
            }
        } else {
            // Even when the validators fail, a missing nationality, or else a missing birthday, is
            // still marked.
            if (this.nationality == 0) {
                binding.imgErrorNationality.setVisibility(View.VISIBLE);
            } else if (this.dob == null) {
                binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.indicator_input_error, 0);
            }
        }

        // Every path that flags a problem ends here.
        return false;
    }

    private void setContentView(Subscriber subscriber) {
        // Becomes true only when a stored birthday parses as yyyyMMdd. It later decides whether
        // the CHECK_DIGIT_BIRTHDAY lock applies.
        boolean is_valid_dob = false;
        if (subscriber != null) {
            if (subscriber.getFirst_name() != null) {
                // Clearing and then appending leaves the cursor at the end of the prefilled text.
                binding.editFirstName.setText("");
                binding.editFirstName.append(subscriber.getFirst_name());
            }
            if (subscriber.getLast_name() != null) {
                binding.editLastName.setText("");
                binding.editLastName.append(subscriber.getLast_name());
            }
            //id type
            Subscriber.IDENTIFY_TYPE type = getIdentityType(subscriber.getId_type());
            // The ID-type title is used in the heading, the label and the hint of the ID-number
            // field.
            String id_type_title = getTitleByIDType(type, mHostActivity);
            binding.tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), id_type_title)));
            binding.tvIDTypeText.setText(String.format(getResources().getString(R.string.new_record_form_id_number), id_type_title));
            binding.editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), id_type_title));
            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                binding.editIDNumber.setText("");
                binding.editIDNumber.append(subscriber.getId_number());
            }

            // A passport keeps the subscriber's own nationality and leaves the button usable.
            // Other ID types take the first loaded country and disable the button.
            if (subscriber.getId_type() == Subscriber.TYPES[3]) { // passport
                binding.btnNationality.setEnabled(true);
                this.nationality = subscriber.getNationality();
                this.nationality_title = subscriber.getNationality_title();
            } else {
                binding.btnNationality.setEnabled(false);
                Country bean = countries.get(0);
                this.nationality = bean.getId();
                this.nationality_title = bean.getName();
            }
            // A stored nationality equal to 0 keeps the button enabled with no title shown.
            // Otherwise the title chosen above is displayed.
            if (Objects.equals(subscriber.getNationality(), "") || Objects.equals(subscriber.getNationality(), 0)) {
                binding.btnNationality.setEnabled(true);
            } else {
                this.binding.btnNationality.setText(this.nationality_title);
            }

            // DOB & Gender
            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // The stored birthday is validated and loaded into dobCalendar in yyyyMMdd form,
                // then dob is rewritten to dd_MM_yyyy for the button.
                this.dob = subscriber.getBirthday();
                is_valid_dob = DateTimeUtil.isValidStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, this.dob);
                dobCalendar.setTime(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));
                this.dob = DateTimeUtil.getStringToString_2(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / getResources().getDisplayMetrics().scaledDensity);
                binding.btnDOB.setText(this.dob);
            }
            // The gender match ignores case. It sets the index, shows the label and disables the
            // hint, and the last setTextColor call decides the colour: bg_actionbar.
            if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {
                binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
                binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / getResources().getDisplayMetrics().scaledDensity);

                this.gender = 0;
                binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_male), false);
                binding.genderSelectorLayout.setHintEnabled(false);

                binding.genderSelector.setTextColor(getResources().getColor(R.color.bg_actionbar));
            } else if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[1])) {
                binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
                binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / getResources().getDisplayMetrics().scaledDensity);

                this.gender = 1;
                binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_female), false);
                binding.genderSelectorLayout.setHintEnabled(false);

                binding.genderSelector.setTextColor(getResources().getColor(R.color.bg_actionbar));
            }

            // check digital ID number
            boolean isCheckID = SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_ID_NUMBER");
            boolean isCheckDOB = SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_BIRTHDAY");
            if (!is_valid_dob) isCheckDOB = false;

            if (isCheckID && isCheckDOB) {
                binding.editFirstName.setEnabled(false);
                binding.editLastName.setEnabled(false);
                binding.btnNationality.setEnabled(false);
                binding.editIDNumber.setEnabled(false);
                binding.btnDOB.setEnabled(false);
                binding.genderSelector.setEnabled(false);
                binding.genderSelectorLayout.setEnabled(false);
            } else if (isCheckID) {
                binding.editIDNumber.setEnabled(false);
            } else if (isCheckDOB) {
                binding.btnDOB.setEnabled(false);
            }
            // Runs after the locks, so a blank first name, last name or gender, or a nationality
            // of 0, can still be edited.
            checkEnableField(subscriber);

            //photo
            if (mActivity.uri_tmp1 != null) {
                //photo front
                binding.ivImgFront.setImageDrawable(null);
                binding.ivImgFront.setImageURI(mActivity.uri_tmp1);
            } else if (mActivity.isEdit && !isEmptyImage(mActivity.subscriber.getImage_front())) {
                //photo front
                binding.ivImgFront.setImageDrawable(null);
                ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(mHostActivity), binding.ivImgFront, ImageLoaderHelper.getOptionDefault());
            }
            // For passports the front label becomes the passport photo. A nationality other than
            // 1116 shows the visa section and attaches its listeners here, so checkNationality
            // will not attach them again.
            if (mActivity.subscriber.getId_type() == Subscriber.TYPES[3]) {
                binding.tvImgFront.setText(mHostActivity.getString(R.string.passport_photo));
                if (mActivity.subscriber.getNationality() != 1116) {
                    binding.layoutCaptureVisa.setVisibility(View.VISIBLE);
                    binding.btnSeeExample.setVisibility(View.VISIBLE);
                    binding.tvVisa.setVisibility(View.VISIBLE);
                    initCaptureVisa();
                    captureVisaInitiated = true;
                }
            }
        }

    }

    /**
     * Only re-enables fields, never disables them. It undoes the locks in setContentView for
     * fields whose stored value is empty.
     */
    private void checkEnableField(Subscriber subscriber){
        if (subscriber.getFirst_name() == null || Objects.equals(subscriber.getFirst_name(), "")) {
            binding.editFirstName.setEnabled(true);
        }
        if (subscriber.getLast_name() == null || Objects.equals(subscriber.getLast_name(), "")) {
            binding.editLastName.setEnabled(true);
        }
        if (subscriber.getGender() == null || Objects.equals(subscriber.getGender(), "")) {
            binding.genderSelector.setEnabled(true);
            binding.genderSelectorLayout.setEnabled(true);
        }
        if (Objects.equals(subscriber.getNationality(), "") || Objects.equals(subscriber.getNationality(), 0)) {
            binding.btnNationality.setEnabled(true);
        }
    }

    /**
     * The gallery button only sets is_gallery_back. The camera and photo buttons start a capture,
     * and the remove button clears the visa photo.
     */
    private void initCaptureVisa() {
        binding.imgGallery.setOnClickListener(v -> mActivity.is_gallery_back = true);
        binding.imgCamera.setOnClickListener(v -> imgCameraClick());
        binding.imgRemove.setOnClickListener(v -> imgRemoveClick());
        binding.imgPhoto.setOnClickListener(v -> imgPhotoClick());
        binding.btnSeeExample.setOnClickListener(v -> btnSeeExampleClick());
    }
    private void imgCameraClick() {
        // Starts the camera with FILE_NAME. The result goes to cameraActivityResultLauncher, which
        // then opens the cropper.
        takePicture2(FILE_NAME, 5, cameraActivityResultLauncher);
        mActivity.is_gallery_back = false;
        ((NewRecordActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(mHostActivity).getId()), mActivity.analytic_capture_id_back_click_capture);
    }

    /**
     * Forgets the visa photo in all three places that hold it and brings back the sample and
     * camera views, so checkIdPhoto will ask for a new one.
     */
    private void imgRemoveClick() {
        mFileTemp = null;
        mActivity.uri_tmp2 = null;
        mActivity.subscriber.setImage_back(null);

        this.binding.imgSample.setVisibility(View.VISIBLE);
        this.binding.imgCamera.setVisibility(View.VISIBLE);
        this.binding.imgPhoto.setVisibility(View.GONE);
        this.binding.imgRemove.setVisibility(View.GONE);
    }
    private void imgPhotoClick() {
        // Tapping the shown photo takes a new one through the same camera and crop path, replacing
        // the old photo.
        takePicture2(FILE_NAME, 5, cameraActivityResultLauncher);
        ((NewRecordActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(mHostActivity).getId()), mActivity.analytic_capture_id_back_click_capture);
    }
    private void btnSeeExampleClick() {
        // Shows the sample image for the current ID type, titled as a visa example.
        String title = String.format(getResources().getString(R.string.new_record_sample_title_front), getResources().getString(R.string.visa));
        int drawable = getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, true);
        openSeeSample(title, drawable);
        ((NewRecordActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(mHostActivity).getId()), mActivity.analytic_capture_id_back_click_see_example);
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment starts. On OK the crop starts from the capture output.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // If the result carries a URI, the file behind it is deleted before
                        // cropping. The crop always reads the output file named FILE_NAME.
                        if (data != null) {
                            Uri imageUri = data.getData();
                            if (imageUri != null) {
                                String fullPath = getRealPathFromURI(imageUri);
                                Subscriber.deletedFiles(fullPath);
                            }
                        }

                        Uri outputUri = getCaptureImageOutputUri(requireContext(), FILE_NAME);
                        cropperImageMaster2(outputUri, FILE_NAME, cropActivityResultLauncher);

                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    } else if (result.getResultCode() == 3) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }
                }
            });

    /**
     * Takes the cropped file path. A bitmap that isSmallBitmap rejects triggers the too-small
     * dialog and keeps no photo. Otherwise uri_tmp2 is set and the photo is previewed.
     */
    ActivityResultLauncher<Intent> cropActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        mFileTemp = null;
                        // An OK result is expected to carry extras with KEY_PATH_FILE.
                        // requireNonNull throws if the extras are missing.
                        String pathFileResult = Objects.requireNonNull(data.getExtras()).getString(CropperImageActivity.KEY_PATH_FILE);
                        Bitmap bm = PhotoRotationUtils.getBitmapByPathFile(pathFileResult);
                        boolean isSmallPhoto = isSmallBitmap(bm);

                        if (!isSmallPhoto) {
                            // The plain file path is kept as a URI. fillRecordDetails later turns
                            // it into the stored back image.
                            mActivity.uri_tmp2 = Uri.parse(pathFileResult);

                            if (mActivity.uri_tmp2 != null) {
                                binding.imgPhoto.setImageDrawable(null);
                                // Shows the photo and remove button and hides the sample. The
                                // camera button stays as it was.
                                ImageLoaderHelper.diaplayImage(pathFileResult, binding.imgPhoto, 0, 0);
                                binding.imgPhoto.setVisibility(View.VISIBLE);
                                binding.imgRemove.setVisibility(View.VISIBLE);
                                binding.imgSample.setVisibility(View.GONE);
                            } else { // show default
                                binding.imgPhoto.setVisibility(View.GONE);
                                binding.imgRemove.setVisibility(View.GONE);
                                binding.imgSample.setVisibility(View.VISIBLE);
                                binding.imgCamera.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dialogTooSmallPhoto(getContext(), getString(R.string.new_record_capture_too_small_title), getString(R.string.new_record_capture_too_small_msg));
                        }
                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        // On a failed crop, or result code 3, the camera is reopened with
                        // openCamera and request code 2, not with the launcher.
                        openCamera(FILE_NAME, 2);
                    } else if (result.getResultCode() == 3) {
                        openCamera(FILE_NAME, 2);
                    }
                }
            });

    /**
     * Opens the picker on the calendar's date. A year that is not before the current one is moved
     * back AGE_POPULAR years: a fresh calendar in year Y opens at Y-20, while a stored birthday
     * opens unchanged.
     */
    public void datePickerDialog(Context context, DatePickerDialog.OnDateSetListener callback, Calendar calendar, int year_max, int year_min) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        year = year >= Calendar.getInstance().get(Calendar.YEAR) ? year - AGE_POPULAR : year;
        // set date picker
        DatePickerDialog.MIN_YEAR = year_min;
        DatePickerDialog.MAX_YEAR = year_max;

        DatePickerDialog dpd = new DatePickerDialog(context, callback, year, month, day);
        dpd.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (!dob_cancel) {
            dobCalendar.set(Calendar.YEAR, year);
            dobCalendar.set(Calendar.MONTH, month);
            dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dob = DateTimeUtil.getStringFromDate(dobCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            String strDOB = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);
            binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / getResources().getDisplayMetrics().scaledDensity);
            binding.btnDOB.setText(strDOB);
            binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    //region: location
    public void checkGPSPermission() {
        // Builds this fragment's location request and callback, then asks the system whether the
        // location settings are satisfied.
        initialLocationRequest();
        checkSettingGPSEnable();
    }

    private void checkSettingGPSEnable() {
        // The settings check uses the host activity's location request and Google API client, not
        // the fields built just before.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mActivity.mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mActivity.mGoogleApiClient, builder.build());
        // SUCCESS goes on to the permission and location step. RESOLUTION_REQUIRED shows the
        // system dialog, whose result returns to the host activity with
        // REQUEST_CHECK_SETTINGS_GPS_FORM. SETTINGS_CHANGE_UNAVAILABLE ends the attempt without a
        // message.
        result.setResultCallback(result1 -> {
            final com.google.android.gms.common.api.Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    checkUserPermissionGPS();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        status.startResolutionForResult(mActivity, mActivity.REQUEST_CHECK_SETTINGS_GPS_FORM);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied and cannot be fixed here, so no dialog.
                    break;
            }
        });
    }

    public void checkUserPermissionGPS() {
        // Closes any progress dialog still shown from an earlier step before the location work
        // starts.
        MProgressDialog.dismissProgresDialog();
        // Both fine and coarse location must be granted. Otherwise permission is requested and
        // this attempt ends.
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            //region: GPS Lat Long
            startLocationUpdates();
            // The last known fix is adopted only if it is more accurate than the best so far.
            // Because accuracy starts at 1000000, the first non-null fix normally wins.
            fusedLocationClient.getLastLocation().addOnCompleteListener(requireActivity(), task -> {
                if (task.isSuccessful()) {
                    // get location
                    if (task.getResult() != null && task.getResult().getAccuracy() < accuracy) {
                        lastLocation = task.getResult();
                        accuracy = lastLocation.getAccuracy();
                    }
                    // The retry count is read before it is incremented. A poor fix on attempts one
                    // to five passes 0 to 4 and fails quietly, and the sixth poor attempt passes 5
                    // and shows the accuracy error.
                    boolean isGoodGPS = checkAccuracyLocation(lastLocation, nbRetryLocation);
                    if (isGoodGPS) {
                        // The fake-GPS error is shown only when mock settings are on and apps with
                        // mock-location permission are installed. Either one alone lets submission
                        // go on.
                        if ((BaseSNFragment.isMockSettingsON(getContext(), lastLocation)) && BaseSNFragment.areThereMockPermissionApps(requireContext())) {
                            dialogError(getActivity(), null, getString(R.string.location_fake_gps), false);
                        } else {
                            // Fills in image paths here so checkIdPhoto can look for the files.
                            // The confirmation dialog rebuilds the subscriber and fills it again
                            // before sending.
                            fillRecordDetails(mActivity.subscriber);
                            boolean isValidID = checkIdPhoto(mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()),
                                    mActivity.subscriber.getIdentifyImageBackFullPath(getContext()));

                            if (isValidID) {
                                dialogConfirmSubmission(mActivity, getString(R.string.new_record_form_confirm_submission_title));
                            }
                        }
                    }
                    // Counts every successful task, whether the fix was good or not.
                    nbRetryLocation++;
                } else {
                    // A failed last-location task shows the location permission error.
                    dialogError(getActivity(), null, getString(R.string.location_permission), false);
                }
            });
            //endregion

        } else {
            // Asks the host activity with request code 1. The user must tap submit again after
            // granting.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    public void initialLocationRequest() {
        // Unregisters the previous callback before it is replaced, so no old callback keeps
        // receiving updates.
        stopLocationUpdates();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        mLocationRequest = LocationRequest.create();
        // Updates every 10 s and at most every 5 s, at high accuracy.
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Keeps only the most accurate fix out of each batch, using the same rule as the
        // last-location check.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    if (location.getAccuracy() < accuracy) {
                        lastLocation = location;
                        accuracy = lastLocation.getAccuracy();
                    }
                }
            }
        };

        startLocationUpdates();
    }

    public void startLocationUpdates() {
        // Returns only when both permissions are denied, so having either one is enough to request
        // updates.
        if (ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Does nothing until initialLocationRequest has built all three objects.
        if (fusedLocationClient != null && mLocationRequest != null && mLocationCallback != null)
            fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null && mLocationCallback != null)
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Accuracy radius, in meters, of lastLocation. It starts very high so that any real fix counts
     * as better.
     */
    public float accuracy = 1000000;
    /**
     * A fix is good enough for submission when its radius is under 1500 m.
     */
    public final float MAX_ACCURACY = 1500f;
    public final int MAX_RETRY_LOCATION = 5;

    /**
     * True only for a non-null location with a radius under MAX_ACCURACY. When the check fails and
     * the attempt count has reached MAX_RETRY_LOCATION, the error dialog is shown as well.
     */
    public boolean checkAccuracyLocation(Location location, int nbRestartLocation) {
        if (location != null && location.getAccuracy() < MAX_ACCURACY) {
            return true;
        } else {
            if (nbRestartLocation >= MAX_RETRY_LOCATION) {
                dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
            }
        }
        return false;
    }

    /**
     * Changes the given subscriber in place. It copies the SIM details from the activity, restamps
     * the modified time, resolves both image paths and copies the best location.
     */
    private void fillRecordDetails(Subscriber obj) {
        obj.setSim_type(mActivity.sim_type);
        obj.setSerial_number(mActivity.serial_number);
        obj.setSubscriber_token(mActivity.subscriber_token);
        obj.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

        if (mActivity.uri_tmp1 != null) {
            // A photo captured in this session goes through getPhoto with the ID folder and the
            // front prefix. Without one, the existing front image's full path is kept.
            obj.setImage_front(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID, mActivity.uri_tmp1, obj));
        } else {
            obj.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));
        }
        if (mActivity.uri_tmp2 != null) {
            // The visa photo follows the same rule with the back prefix. After imgRemoveClick the
            // stored back image is null, and the full-path getter is used instead.
            obj.setImage_back(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2, obj));
        } else {
            obj.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));
        }

        //region: location
        if (lastLocation != null) {
            obj.setLatitude(lastLocation.getLatitude());
            obj.setLongitude(lastLocation.getLongitude());
            // A fix without an accuracy value is stored as "0".
            obj.setAccuracy(lastLocation.hasAccuracy() ? String.valueOf(lastLocation.getAccuracy()) : "0");
        }
        //endregion

        obj.setIs_sent(false);
    }

    /**
     * The front photo file must exist for every ID type. For a passport with a nationality other
     * than 1116, the back (visa) photo must exist too. All other cases pass once the front exists.
     */
    private boolean checkIdPhoto(String frontPhoto, String backPhoto) {
        if (frontPhoto == null || !new File(frontPhoto).exists()) {
            // The front-photo message is formatted with an empty name here, and with the visa name
            // for the back photo below.
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), ""), 0, Gravity.CENTER).show();
            return false;
        }
        // TYPES[0] needs only the front photo.
        if(mActivity.subscriber.getId_type()== Subscriber.TYPES[0]) {
            return true;
        } else if(mActivity.subscriber.getId_type()== Subscriber.TYPES[3]) {
            if(nationality!=1116) {
                if(backPhoto == null || !new File(backPhoto).exists()) {
                    KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), getString(R.string.visa)), 0, Gravity.CENTER).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Yes runs the submission and no only closes the dialog. The title text goes in tvMsg2, and
     * tvMsg is hidden.
     */
    private void dialogConfirmSubmission(final Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);
        TextView tvMsg2 = dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(msg);
        Button btnEdit = dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.new_record_cancel_no));
        btnEdit.setOnClickListener(v -> dialog.dismiss());
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_cancel_yes));
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();

            // When offline only a toast is shown, and the subscriber is not rebuilt or sent.
            if (UIUtils.isOnline(mActivity)) {
                // Order matters. getCustomerForm builds a fresh Subscriber holding only the form
                // fields and image paths. The MRZ comparison then runs on those new values.
                // fillRecordDetails finally sets images and location, which the fresh object lacks.
                mActivity.subscriber = getCustomerForm(mActivity.subscriber);

                mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned, mActivity.googleVisionProfile, mActivity.subscriber);
                // The MRZ flags are stored as 1 or 0 and sent as form fields.
                mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);

                fillRecordDetails(mActivity.subscriber);

                // Starts the upload. The result is handled in the addNewRecordUiState observer.
                submitSubscriber();
            } else {
                if (toast != null) toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                toast.show();
            }
        });
        dialog.show();
    }

    private void observeViewModel() {
        // Code 200 submits the record exactly as the confirmation dialog does. Code 401 shows the
        // token-expired dialog. Any other code shows the server's message.
        updateProfileViewModel.checkIdNumberUiState.observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof Success) {
                MProgressDialog.dismissProgresDialog();
                Object data = ((Success) uiState).getData();
                if (data instanceof MResponse) {
                    MResponse entity = (MResponse) data;
                    if (entity.getCode() == 200) {
                        mActivity.subscriber = getCustomerForm(mActivity.subscriber);

                        mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned, mActivity.googleVisionProfile, mActivity.subscriber);
                        mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                        mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);

                        fillRecordDetails(mActivity.subscriber);

                        //region: update profile
                        submitSubscriber();
                        //endregion

                    } else if (entity.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(mActivity, entity.getName());
                    } else {
                        dialogError(mHostActivity, null, entity.getName(), false);
                    }
                }

            } else if (uiState instanceof Loading) {
                // A new progress dialog is created while the ID-number check runs.
                MProgressDialog.startProgresDialog(requireContext(), "", false);
                MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
                MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                MProgressDialog.dismissProgresDialog();
                if (toast != null) toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                toast.show();
            }
        });

        // Code 200 saves the EV numbers, deletes the temp and submitted files, then either runs
        // the returned queries or marks the record sent and saves it. Either way it opens the
        // success flow.
        updateProfileViewModel.addNewRecordUiState.observe(getViewLifecycleOwner(), uiState -> {
            // submitSubscriber set it; the home's sending of unsent records waits while it is true.
            MainActivity.is_sending = uiState instanceof Loading;
            if (uiState instanceof Success) {
                MProgressDialog.dismissProgresDialog();
                // This observer expects an MResponse from every successful request.
                MResponse entity = (MResponse) ((Success) uiState).getData();
                if (entity.getCode() == 200) {
                    // save ev_number
                    mActivity.setEv_number1(entity.getResult().getEv_number1());
                    mActivity.setEv_number2(entity.getResult().getEv_number2());

                    // deleted temp image url
                    _subscriber.deletedFiles(getContext());
                    if (mActivity.uri_tmp1 != null) Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());
                    if (mActivity.uri_tmp2 != null) Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());

                    // When the server returns SQL queries they are run by ExecQueriesTask. Only
                    // without queries is the record marked sent and saved through SubscriberDAO.
                    String[] strings = entity.getResult().getQueries();
                    if (strings != null) {
                        new DatabaseUtils.ExecQueriesTask() {
                            @Override
                            protected void onPostExecute(Boolean result) {
                                DatabaseManager.getInstance().executeQuery(db -> {
                                });
                            }
                        }.execute(strings);
                    } else {
                        _subscriber.setIs_sent(true);
                        SubscriberDAO dao = new SubscriberDAO();
                        dao.saveCustomer(_subscriber);
                    }

                    //open success screen
                    openSuccessScreen(_subscriber);
                } else {
                    // Any other code closes the progress dialog and shows the server's message.
                    MProgressDialog.dismissProgresDialog();
                    dialogError(getActivity(), null, entity.getName(), false);
                }

            } else if (uiState instanceof Loading) {
                // While uploading, the existing progress dialog shows the re-submitting message.
                MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
                MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                MProgressDialog.dismissProgresDialog();
                // A network or parse failure shows a generic error dialog.
                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
            }
        });

    }

    /**
     * Shows progress, marks a send in progress and keeps the subscriber in _subscriber for the
     * observer, then builds and sends the request.
     */
    private void submitSubscriber() {
        AtomicReference<Context> context = new AtomicReference<>(getContext());

        // Re-submitting
        MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
        MProgressDialog.showProgresDialog();
        MainActivity.is_sending = true;
        // Same object as mActivity.subscriber, not a copy.
        _subscriber = mActivity.subscriber;
        context.set(mActivity.getApplicationContext());
        // The incentive flag is read from BaseSNFragment's shared static value at the moment of
        // sending.
        submitSellSimKitSubscriberToServer(this.token, _subscriber.getSubscriber_token(), _subscriber, BaseSNFragment.incentive_alert);

    }

    /**
     * Builds one multipart body: image files, then header fields, then subscriber fields, then
     * location and MRZ flags. The view model posts it to the update-profile endpoint.
     */
    private void submitSellSimKitSubscriberToServer(String token, String subscriber_token,  Subscriber obj, boolean _incentive_alert) {
        List<MultipartBody.Part> mFiles = new ArrayList<>();
        String timestamp = String.valueOf(System.currentTimeMillis());

        // The front image is always attached. checkIdPhoto has already confirmed the file exists.
        File imgFront = new File(obj.getIdentifyImageFrontFullPath(mHostActivity));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, imgFront.getName(), RequestBody.create(MediaType.parse("image/jpeg"), imgFront)));
        File imgBack = new File(obj.getIdentifyImageBackFullPath(mHostActivity));
        // The back image is attached only when its stored path is not blank and the file exists.
        if (obj.getImage_back() != null && obj.getImage_back().trim().length() > 0 && imgBack.exists()) {
            mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, imgBack.getName(), RequestBody.create(MediaType.parse("image/jpeg"), imgBack)));
        }
        // The link phone is sent only when it is not blank.
        if (obj.getLink_phone() != null && obj.getLink_phone().trim().length() > 0) {
            mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_LINK_PHONE, obj.getLink_phone()));
        }

        //header
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(token, timestamp)));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_TIMESTAMP, timestamp));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD)));

        //body
        if (subscriber_token != null) mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token));
        if (obj.getSerial_number() != null) {
            mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SERIAL_NUMBER, obj.getSerial_number()));
        }
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_PHONE, obj.getPhone()));

        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SIM_TYPE, String.valueOf(obj.getSim_type())));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID, String.valueOf(obj.getId())));

        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, obj.getFirst_name()));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, obj.getLast_name()));

        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, String.valueOf(obj.getId_type())));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, obj.getId_number()));

        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, String.valueOf(obj.getNationality())));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_GENDER, obj.getGender()));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, obj.getBirthday()));

        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_STATUS, String.valueOf(obj.getStatus())));

        //region: location
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, String.valueOf(obj.getLatitude())));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, String.valueOf(obj.getLongitude())));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, obj.getAccuracy()));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ, String.valueOf(obj.getMrz_scanned())));
        mFiles.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT, String.valueOf(obj.getDealer_edited_mrz())));
        // Sent as "1" or "0".
        mFiles.add(MultipartBody.Part.createFormData("incentive_alert", _incentive_alert ? "1" : "0"));
        DebugUtil.logInfo(new Exception(), "test incentive_alert=" + _incentive_alert);
        //endregion

        DebugUtil.logDebug(new Exception(), LogConstants.DATA_LOG + new Gson().toJson(mActivity.subscriber, Subscriber.class));
        // The view model publishes Loading, Success or ErrorResponse through addNewRecordUiState.
        String url = APIConstants.getApiUpdateProfileAddNewRecord2(mHostActivity);
        updateProfileViewModel.getApiSellSIMKitAddNewRecord(url, mFiles);
    }

    /**
     * Update-profile and no-profile SIM types first check whether the number is 4G. All other
     * types go straight to the step 6 confirmation.
     */
    private void openSuccessScreen(Subscriber subscriber) {
        if (subscriber.getSim_type() == Subscriber.SIM_TYPE_UPDATE_PROFILE || subscriber.getSim_type() == Subscriber.SIM_TYPE_NO_PROFILE) { //update profile, no profile
            checkSimIs4G(getContext(), subscriber.getPhone());
        } else { // update_subscriber
            mActivity.openNewRecordStep6Confirmation();
        }
    }

    /**
     * Sends a GET whose URL carries the encoded token, timestamp, unique key, phone and
     * update-profile mode. A 4G SIM opens the normal confirmation, a non-4G SIM opens the swap
     * confirmation with the dealer incentive, and any other code or parse error falls back to the
     * normal confirmation.
     */
    private void checkSimIs4G(Context context, final String phone) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.setMessage(getString(R.string.swap_sim_4g_checking));
        MProgressDialog.showProgresDialog();

        // Reads a fresh token from preferences rather than the token field, and encodes it with
        // its own timestamp.
        final String token = SharedPrefUtils.getString(context, User.KEY_TOKEN);
        final String timestamp = String.valueOf(System.currentTimeMillis());

        // The template is filled by String.format, and then spaces are encoded as %20 so the URL
        // stays valid.
        String api = String.format(APIConstants.getApiSwapSim4gCheckSim4g(context),
                CheckLogText.encodeText(token, timestamp),
                timestamp,
                Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD),
                phone,
                APIConstants.API_KEY_CHECK_SIM_4G_UPDATE_PROFILE).replace(" ", "%20");

        // 35000 is the timeout value passed to GetUpdateAPI.
        GetUpdateAPI updateAPI = new GetUpdateAPI(context, 35000);
        updateAPI.mRequestGetUpdateGzip(api, responseText -> {
            // The progress dialog closes before parsing, so every outcome below opens a screen
            // without it.
            MProgressDialog.dismissProgresDialog();
            try {
                ResponseSIM4G entity = new Gson().fromJson(responseText, ResponseSIM4G.class);
                if (entity.getCode() == 200) {
                    if (entity.getResult().isIs_four_generation()) {
                        mActivity.openNewRecordStep6Confirmation();
                    } else {
                        mActivity.openNewRecordStep6ConfirmationSwap4G_SIM(entity.getResult().getDealer_incentive());
                    }
                } else {
                    mActivity.openNewRecordStep6Confirmation();
                }

            } catch (Exception e) {
                mActivity.openNewRecordStep6Confirmation();
            }
        });
    }
    //endregion

    class CountryAdapter extends BaseAdapter {

        private final Context context;
        /**
         * Replaced through setParam when the search text changes. The caller must call
         * notifyDataSetChanged afterwards.
         */
        private ArrayList<Country> countries;

        public CountryAdapter(Context context, ArrayList<Country> countries) {
            this.context = context;
            this.countries = countries;
        }

        public void setParam(ArrayList<Country> countries) {
            this.countries = countries;
        }

        @Override
        public int getCount() {
            // A null list shows as empty.
            return countries != null ? countries.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return countries != null ? countries.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Rows are identified by position, so every id is 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated and given a holder only when there is no row to recycle.
            // Recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                // The holder fields are looked up by id here, after construction.
                holder.tvTitle = convertView.findViewById(R.id.tvTitle);
                holder.rb = convertView.findViewById(R.id.rb);
                holder.rb.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(countries.get(position).getName());
            // Compares against the fragment's current nationality. Both branches set the radio
            // image, so a recycled row never keeps a stale checked state.
            if (countries.get(position).getId() != nationality)
                holder.rb.setImageResource(R.drawable.apptheme_btn_radio_off_holo_light);
            else
                holder.rb.setImageResource(R.drawable.apptheme_btn_radio_on_holo_light);
            return convertView;
        }

        /**
         * Caches the title and radio views of one row, so recycled rows skip the lookups.
         */
        class ViewHolder {
            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View view) {
                // ButterKnife binding runs on construction. getView then assigns the two fields
                // directly.
                ButterKnife.bind(this, view);
            }
        }
    }
}
