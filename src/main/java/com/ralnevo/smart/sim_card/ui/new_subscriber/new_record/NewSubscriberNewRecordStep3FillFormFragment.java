/*
 * Drives the form step of recording a new subscriber. It prefills names, ID number, nationality,
 * birthday and gender from the subscriber held on mActivity, validates them, and optionally
 * captures a visa photo through a camera launcher that hands off to a crop launcher. Submit runs a
 * fixed chain: a location-settings check, a permission check, a usable and non-mock location fix,
 * writing the form into the record, a photo check, a confirm dialog, and finally a multipart
 * upload. Server replies arrive through three LiveData on SellSimKitViewModel, observed in
 * observeViewModel. Data passes between steps through fields on mActivity such as subscriber,
 * uri_tmp1 and uri_tmp2. onViewCreated must load countries and run initialView before
 * setContentView reads them.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber.new_record;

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
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.ErrorResponse;
import com.ralnevo.smart.sim_card.api.Loading;
import com.ralnevo.smart.sim_card.api.Success;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.databinding.FragmentNewSubscriberNewRecordStep3FillFormBinding;
import com.ralnevo.smart.sim_card.model.Country;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.viewmodel.SellSimKitViewModel;
import com.ralnevo.smart.sim_card.widget.DatePicker;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.location.LocationCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

import okhttp3.MultipartBody;

/**
 * The fragment is its own date-set listener, so click_btnDOB passes this to the picker and the
 * chosen date comes back through onDateSet.
 */
public class NewSubscriberNewRecordStep3FillFormFragment extends NewRecordBaseFragment implements com.ralnevo.smart.sim_card.ui.BaseInterface, DatePickerDialog.OnDateSetListener {
    /**
     * Years subtracted from the current year to seed the birthday picker when the held calendar is
     * not in an earlier year.
     */
    public static final int AGE_POPULAR = 20;
    /**
     * click_btnDOB uses this as the picker's span: with current year Y the earliest selectable
     * year is Y-120.
     */
    public static final int AGE_MAX = 120;
    /**
     * Index into countries used by setContentView for every ID type except TYPES[3]; it picks the
     * first entry of the list the DAO returned for COUNTRY_POPULAR.
     */
    private final int COUNTRY_0 = 0;
    /**
     * Selected country id; 0 means nothing chosen, and validateForm flags that case. The id 1116
     * hides the visa section in checkNationality and setContentView and skips the visa requirement
     * in checkIdPhoto.
     */
    public int nationality = 0;
    public EditText editFirstName;
    public static final int REQUEST_CHECK_SETTINGS_GPS = 12;
    public com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    private Calendar dobCalendar;
    /**
     * click_btnDOB resets this to false before opening the picker; onDateSet ignores the picked
     * date while it is true.
     */
    private boolean dob_cancel = false;
    /**
     * Full country list from the database; countries_filter is either this same list (empty
     * search) or a filtered copy shown in the nationality dialog.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    private ArrayList<Country> countries_filter = new ArrayList<>();
    public String nationality_title;
    private final String COUNTRY_POPULAR = "Cambodia";
    /**
     * Birthday string that validateForm only checks for null. onDateSet stores it as yyyyMMdd;
     * setContentView stores the dd_MM_yyyy conversion of a saved birthday.
     */
    public String dob;
    private final com.throrinstudio.android.common.libs.validator.Form form = new com.throrinstudio.android.common.libs.validator.Form();
    /**
     * Lets checkNationality attach the visa-capture click listeners only on the first nationality
     * pick.
     */
    private boolean captureVisaInitiated = false;
    /**
     * -1 while no gender is picked; 0 and 1 index both the genders array and Subscriber.GENDERS,
     * in male-then-female order.
     */
    private int gender = -1;
    ArrayAdapter<String> genderSelectorAdapter;
    String[] genders;
    private Activity mHostActivity;
    private FragmentNewSubscriberNewRecordStep3FillFormBinding binding;
    private SellSimKitViewModel sellSimKitViewModel;
    private String token;
    /**
     * Temporary file name shared by the camera launch, the crop launch and their retries for the
     * visa photo.
     */
    public String FILE_NAME = "tmp2.jpg";
    public LocationCallback mLocationCallback;
    public com.google.android.gms.location.LocationRequest mLocationRequest;
    /**
     * Send counter for the add-new-record request. submitSubscriber resets it to 0, and
     * submitSubscriberToServerWithRetry sends only while the incremented value is at most 3.
     */
    private Integer sellSimKitAddNewRecordCall = 0;
    private CountryAdapter countryAdapter;
    /**
     * Snapshot of mActivity.subscriber taken by submitSubscriber; the add-new-record observer
     * deletes its files, saves it and passes it to openSuccessScreen.
     */
    Subscriber _subscriber;
    public com.google.android.gms.common.api.GoogleApiClient mGoogleApiClient;
    ActivityResultLauncher<Intent> cameraActivityResultLauncher;
    ActivityResultLauncher<Intent> cropActivityResultLauncher;
    /**
     * Best fix seen so far. It is written both by the update callback and by the last-location
     * read, and a fix replaces it only if its accuracy is strictly smaller than the field below.
     */
    public Location lastLocation;
    /**
     * Accuracy in meters of lastLocation. It starts very large, so the first fix that reports any
     * smaller accuracy is taken.
     */
    public float accuracy = 1000000f;
    /**
     * checkAccuracyLocation rejects a fix whose accuracy is 1500 or more; for example 1499.9
     * passes and 1500 fails.
     */
    public final float MAX_ACCURACY = 1500;
    /**
     * Once nbRetryLocation reaches this count, each further rejected fix also shows the accuracy
     * error dialog.
     */
    public final int MAX_RETRY_LOCATION = 5;
    public int nbRetryLocation = 0;
    /**
     * Intent extra set to true when openReScanSR_Phone reopens the serial-number activity for a
     * rescan.
     */
    public static String KEY_RE_SCAN = "KEY_RE_SCAN";

    /**
     * Both launchers are registered in the constructor because AndroidX requires result launchers
     * to be registered before the fragment is created. The camera launcher hands off to the crop
     * launcher, and both relaunch the camera on RESULT_FAILED or code 3.
     */
    public NewSubscriberNewRecordStep3FillFormFragment() {
        // On RESULT_OK, any URI in the returned intent points to a file that is deleted here. The
        // crop then works from the capture output URI for FILE_NAME, not from the returned URI.
        cameraActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Subscriber.deletedFiles(getRealPathFromURI(uri));
                    }
                }
                Uri captureImageOutputUri = NewRecordBaseFragment.getCaptureImageOutputUri(requireContext(), FILE_NAME);
                cropperImageMaster2(captureImageOutputUri, FILE_NAME, cropActivityResultLauncher);
            } else if (result.getResultCode() == CameraPreview.RESULT_FAILED || result.getResultCode() == 3) {
                openCamera2(FILE_NAME, cameraActivityResultLauncher);
            }
        });
        // The crop result carries the cropped file path in the extras under KEY_PATH_FILE;
        // requireNonNull throws if the extras are absent.
        cropActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                mFileTemp = null;
                String path = Objects.requireNonNull(data.getExtras()).getString(CropperImageActivity.KEY_PATH_FILE);
                Bitmap bitmap = PhotoRotationUtils.getBitmapByPathFile(path);
                // A photo that fails the size check leaves uri_tmp2 untouched and shows the
                // too-small dialog, so a previously accepted visa photo stays in place.
                if (!isSmallBitmap(bitmap)) {
                    // uri_tmp2 holds the accepted visa photo; fillRecordDetails later turns it
                    // into the record's image_back through getPhoto.
                    mActivity.uri_tmp2 = Uri.parse(path);
                    if (mActivity.uri_tmp2 != null) {
                        binding.imgPhoto.setImageDrawable(null);
                        ImageLoaderHelper.diaplayImage(path, binding.imgPhoto, 0, 0);
                        binding.imgPhoto.setVisibility(View.VISIBLE);
                        binding.imgRemove.setVisibility(View.VISIBLE);
                        binding.imgSample.setVisibility(View.GONE);
                    } else {
                        binding.imgPhoto.setVisibility(View.GONE);
                        binding.imgRemove.setVisibility(View.GONE);
                        binding.imgSample.setVisibility(View.VISIBLE);
                        binding.imgCamera.setVisibility(View.VISIBLE);
                    }
                } else {
                    dialogTooSmallPhoto(getContext(), getString(R.string.new_record_capture_too_small_title),
                            getString(R.string.new_record_capture_too_small_msg));
                }
            } else if (result.getResultCode() == CameraPreview.RESULT_FAILED || result.getResultCode() == 3) {
                // A failed crop restarts the capture through openCamera with request code 2
                // instead of through cameraActivityResultLauncher.
                openCamera(FILE_NAME, 2);
            }
        });
    }

    /**
     * The binding must exist before initializeObject and initializeView run. initializeObject has
     * to come first because initGenderSelector uses mHostActivity and genders.
     */
    @Override
    public android.view.View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container,
                                          @Nullable android.os.Bundle savedInstanceState) {
        binding = com.ralnevo.smart.sim_card.databinding.FragmentNewSubscriberNewRecordStep3FillFormBinding.inflate(inflater, container, false);
        initializeObject();
        initializeView();
        return binding.getRoot();
    }

    /**
     * setContentView calls countries.get(COUNTRY_0) for records whose ID type is not TYPES[3], so
     * the country query must have filled the list by then. An empty list would throw at that get.
     */
    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.ralnevo.smart.sim_card.database.utils.DatabaseManager.getInstance().executeQuery(db -> {
            countries = new com.ralnevo.smart.sim_card.database.CountryDAO().getCountries(db, COUNTRY_POPULAR);
        });
        initialObject();
        // initialView creates dobCalendar and the form validators; setContentView writes into
        // dobCalendar when the record has a birthday, so this call must come first.
        initialView();
        setContentView(mActivity.subscriber);
        observeViewModel();
    }

    /**
     * startLocationUpdates does nothing until initialLocationRequest has built the client, request
     * and callback, so resuming before the first submit attempt does not start updates.
     */
    public void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    /**
     * Updates are removed before super.onPause so the callback stops changing lastLocation while
     * the fragment is paused.
     */
    public void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the keep-screen-on flag on the host window when this view goes away.
        requireActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Clears the visa photo from mFileTemp, from uri_tmp2 and from the shared subscriber's
     * image_back, because these live on the activity and outlast this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mFileTemp = null;
        mActivity.uri_tmp2 = null;
        mActivity.subscriber.setImage_back(null);
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the three LiveData
     * observed in observeViewModel belong to this fragment alone. The token read here is used by
     * checkIdNumber, activatePhoneNumber and submitSubscriber.
     */
    private void initializeObject() {
        mHostActivity = this.requireActivity();
        sellSimKitViewModel = new ViewModelProvider(this).get(SellSimKitViewModel.class);
        token = com.ralnevo.smart.sim_card.utils.SharedPrefUtils.getString(mHostActivity, com.ralnevo.smart.sim_card.model.User.KEY_TOKEN);
        // The order male then female must match Subscriber.GENDERS, since gender indexes both
        // arrays.
        genders = new String[]{this.mHostActivity.getString(R.string.new_record_male), this.mHostActivity.getString(R.string.new_record_female)};

    }

    @Override
    public void initializeView() {
        editFirstName = binding.editFirstName;
        binding.btnNationality.setOnClickListener(v -> click_btnNationality());
        binding.btnDOB.setOnClickListener(v -> click_btnDOB());
        binding.btnSubmit.setOnClickListener(v -> click_btnNext());
        initGenderSelector();
    }

    /**
     * TYPE_NULL keeps the soft keyboard from opening, so a value can only come from the dropdown.
     * getDimension returns pixels, and dividing by scaledDensity turns it back into sp for
     * setTextSize; for example, 24px at scaledDensity 1.5 gives 16sp.
     */
    private void initGenderSelector() {
        binding.genderSelector.setInputType(InputType.TYPE_NULL);
        genderSelectorAdapter = new ArrayAdapter<String>(mHostActivity, R.layout.gender_list_item, genders);
        binding.genderSelector.setAdapter(genderSelectorAdapter);
        binding.genderSelector.setOnItemClickListener((parent, view, position, id) -> {
            binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
            binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)
                            / getResources().getDisplayMetrics().scaledDensity);
            binding.genderSelectorLayout.setHintEnabled(false);
            gender = position;
            String selectedItem = parent.getItemAtPosition(position).toString();
            // Passing false to setText stops the dropdown from filtering its list by the new text.
            binding.genderSelector.setText(selectedItem, false);
        });
    }

    public void click_btnNationality() {
        dialogChooseNationality(getContext());
    }

    /**
     * Opens the searchable country dialog. Each text change rebuilds countries_filter and swaps it
     * into the adapter, and the click handler reads the same field, so a clicked position always
     * indexes the list currently on screen.
     */
    private void dialogChooseNationality(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_nationality);
        EditText editText = dialog.findViewById(R.id.editText);
        editText.setHint(getString(R.string.new_record_form_nationality_hint));
        // An empty query returns the countries list itself rather than a copy, so the dialog
        // starts with every country.
        countries_filter = getFilterCountry(countries, "");
        ListView lvNationality = dialog.findViewById(R.id.lvNationality);
        countryAdapter = new CountryAdapter(mHostActivity, countries_filter);
        lvNationality.setAdapter(countryAdapter);
        lvNationality.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            Country country = countries_filter.get(position);
            nationality = country.getId();
            nationality_title = country.getName();
            binding.btnNationality.setText(nationality_title);
            binding.imgErrorNationality.setVisibility(View.GONE);
            checkNationality(nationality);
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
                countries_filter = getFilterCountry(countries, s.toString());
                countryAdapter.setParam(countries_filter);
                countryAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * imgRemoveClick runs on every pick, so any captured visa photo is discarded even when the
     * same country is chosen again. The visa capture, its example button and its label are hidden
     * only for id 1116.
     */
    private void checkNationality(int nation) {
        imgRemoveClick();
        if (!captureVisaInitiated) {
            initCaptureVisa();
            captureVisaInitiated = true;
        }
        if (nation == 1116) {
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
     * Case-insensitive substring match on the trimmed query; a null or blank query returns the
     * input list itself. For example, " CAM " becomes "cam" and matches "Cambodia". Countries with
     * a null name are skipped.
     */
    private ArrayList<Country> getFilterCountry(ArrayList<Country> countries, String str) {
        if (str == null || str.trim().length() == 0) {
            return countries;
        }
        ArrayList<Country> mArr = new ArrayList<>();
        for (Country country : countries) {
            if (country.getName() != null && country.getName().toLowerCase().contains(str.trim().toLowerCase())) {
                mArr.add(country);
            }
        }
        return mArr;
    }

    /**
     * List adapter for the nationality dialog. setParam only swaps the list reference, so the
     * caller must follow it with notifyDataSetChanged.
     */
    class CountryAdapter extends BaseAdapter {
        private final Context context;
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
            // Rows are recycled through the tag; the holder's two views are looked up with
            // findViewById only when a new row is inflated.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, null);
                holder = new ViewHolder(convertView);
                holder.tvTitle = convertView.findViewById(R.id.tvTitle);
                holder.rb = convertView.findViewById(R.id.rb);
                holder.rb.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(items.get(position).getName());
            // The radio image is on for the country whose id equals the fragment's current
            // nationality, so reopening the dialog marks the present choice.
            holder.rb.setImageResource(items.get(position).getId() == nationality ? R.drawable.apptheme_btn_radio_on_holo_light : R.drawable.apptheme_btn_radio_off_holo_light);
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            if (items != null) return items.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (items != null) return items.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * With current year Y the picker spans Y-120 to Y. It opens from dobCalendar, which
     * initialView sets to now and which setContentView or onDateSet may later move.
     */
    public void click_btnDOB() {
        Calendar calendar = Calendar.getInstance();
        final int MAX_YEAR = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - AGE_MAX);
        final int MIN_YEAR = calendar.get(Calendar.YEAR);
        dob_cancel = false;
        datePickerDialog(getContext(), this, dobCalendar, MAX_YEAR, MIN_YEAR);
    }

    /**
     * The year bounds are written to static fields on DatePickerDialog before construction, so
     * they also stay in effect for any picker opened later. Month and day come from mCalendar even
     * when the year is shifted: a calendar held at today in year Y opens at Y-20 on the same month
     * and day, while a saved birthday in year Y-35 opens unchanged.
     */
    public void datePickerDialog(@NonNull Context mContext, @NonNull DatePickerDialog.OnDateSetListener mListener, @NonNull Calendar mCalendar, int MAX_YEAR, int MIN_YEAR) {
        int _year = mCalendar.get(Calendar.YEAR);
        // a date in the current year or later starts the picker at a typical customer age
        int _year_dob = _year >= Calendar.getInstance().get(Calendar.YEAR) ? _year - AGE_POPULAR : _year;
        int _month = mCalendar.get(Calendar.MONTH);
        int _day = mCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.MIN_YEAR = MIN_YEAR;
        DatePickerDialog.MAX_YEAR = MAX_YEAR;
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, mListener, _year_dob, _month, _day);
        datePickerDialog.show();
    }

    /**
     * The picked date is written back into dobCalendar so the next opening starts there. dob is
     * stored as yyyyMMdd while the button shows dd_MM_yyyy, and clearing the compound drawable
     * removes the error marker that validateForm may have set.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (!dob_cancel) {
            dobCalendar.set(Calendar.YEAR, year);
            dobCalendar.set(Calendar.MONTH, monthOfYear);
            dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dob = com.ralnevo.smart.sim_card.utils.DateTimeUtil.getStringFromDate(dobCalendar.getTime(), com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            String str = com.ralnevo.smart.sim_card.utils.DateTimeUtil.getStringToString(com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                    com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);
            binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) /
                    getResources().getDisplayMetrics().scaledDensity);
            binding.btnDOB.setText(str);
            binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * A valid form continues into the location checks. Otherwise a missing gender takes priority
     * over the generic not-complete toast, and any toast already on screen is cancelled first so
     * messages do not stack.
     */
    public void click_btnNext() {
        if (validateForm()) {
            checkGPSPermission();
        } else {
            if (gender == -1) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = com.ralnevo.smart.sim_card.widget.KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender),
                        Toast.LENGTH_LONG);
                toast.show();
            }else {
                if (toast != null) {
                    toast.cancel();
                }
                toast = com.ralnevo.smart.sim_card.widget.KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_complete),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    /**
     * The ID-number check request is built as JSON, and its result arrives through
     * checkIdNumberUiState in observeViewModel. When the token is non-blank,
     * mRequestJSONObjectHeader replaces the raw token added first with its encoded form, since
     * addProperty overwrites an existing key.
     */
    private void checkIdNumber(Context context, String idNumber) {
        try {
            com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
            jsonObject.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonObject.addProperty(APIConstants.API_KEY_ID_NUMBER, idNumber);
            mRequestJSONObjectHeader(jsonObject);
            com.ralnevo.smart.sim_card.utils.DebugUtil.logInfo(new Exception(), "test request=" + jsonObject);
            sellSimKitViewModel.getApiCheckIdNumber(APIConstants.getApiCheckIdNumber2(context), jsonObject);

        } catch (com.google.gson.JsonIOException e) {
            com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
            if (toast != null) {
                toast.cancel();
            }
            toast = com.ralnevo.smart.sim_card.widget.KitKatToast.makeText(mActivity, getString(R.string.nextwork_error),
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Sends serial number and phone for activation, with the result arriving through
     * activatePhoneNumberUiState. Location fields are included only when a fix exists, and
     * accuracy is sent as "0" when the fix reports none.
     */
    private void activatePhoneNumber() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonObject.addProperty(APIConstants.API_KEY_SERIAL_NUMBER, mActivity.subscriber.getSerial_number());
            jsonObject.addProperty(APIConstants.API_KEY_PHONE, mActivity.subscriber.getPhone());
            if (lastLocation != null) {
                jsonObject.addProperty(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
                jsonObject.addProperty(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
                jsonObject.addProperty(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, lastLocation.hasAccuracy() ? String.valueOf(lastLocation.getAccuracy()) : "0");
            }
            mRequestJSONObjectHeader(jsonObject);
            sellSimKitViewModel.getApiSellSIMKitActivatePhoneNumber(APIConstants.getApiSellSIMKitActivatePhoneNumber2(mHostActivity), jsonObject);
        } catch (com.google.gson.JsonIOException e) {
            com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
            if (toast != null) {
                toast.cancel();
            }
            toast = com.ralnevo.smart.sim_card.widget.KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * The timestamp, the unique key and the encoded token are all derived from one millisecond
     * timestamp, so the three values sent together match each other.
     * submitSellSimKitSubscriberToServer and checkSimIs4G build the same trio inline.
     */
    private void mRequestJSONObjectHeader(JsonObject params) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.addProperty(APIConstants.API_KEY_TIMESTAMP, timestamp);
        params.addProperty(APIConstants.API_KEY_UNIQUE_KEY, com.ralnevo.smart.sim_card.utils.Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
        if (token != null && token.trim().length() > 0) {
            params.addProperty(APIConstants.API_KEY_ACCESS_TOKEN,
                    com.ralnevo.smart.sim_card.utils.CheckLogText.encodeText(token, timestamp));
        }
    }

    /**
     * Builds a new Subscriber instead of editing the passed one. Record fields come from the
     * argument, session fields from mActivity, and form fields from the views. Only the fields set
     * here carry over, so callers afterwards set the MRZ flags and call fillRecordDetails to add
     * location and photo paths.
     */
    public com.ralnevo.smart.sim_card.model.Subscriber getCustomerForm(com.ralnevo.smart.sim_card.model.Subscriber subscriber) {
        com.ralnevo.smart.sim_card.model.Subscriber newSubscriber = new com.ralnevo.smart.sim_card.model.Subscriber();
        newSubscriber.setId(subscriber.getId());
        newSubscriber.setSim_type(mActivity.sim_type);
        newSubscriber.setSerial_number(mActivity.serial_number);
        newSubscriber.setSubscriber_token(mActivity.subscriber_token);
        newSubscriber.setUser_id(subscriber.getUser_id());
        newSubscriber.setStatus(subscriber.getStatus());
        newSubscriber.setPhone(subscriber.getPhone());
        newSubscriber.setId_type(subscriber.getId_type());
        newSubscriber.setCreated(subscriber.getCreated());
        newSubscriber.setImage_front(subscriber.getImage_front());
        newSubscriber.setImage_back(subscriber.getImage_back());
        newSubscriber.setModified(com.ralnevo.smart.sim_card.utils.DateTimeUtil.getDateToString(new Date(), com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        newSubscriber.setFirst_name(binding.editFirstName.getText().toString().trim());
        newSubscriber.setLast_name(binding.editLastName.getText().toString().trim());
        newSubscriber.setId_number(binding.editIDNumber.getText().toString().trim());
        newSubscriber.setNationality(nationality);
        newSubscriber.setNationality_title(nationality_title);
        // A gender of -1 leaves gender unset on the new record.
        if(gender == 0) {
            newSubscriber.setGender(com.ralnevo.smart.sim_card.model.Subscriber.GENDERS[0]);
        }  else if(gender == 1) {
            newSubscriber.setGender(com.ralnevo.smart.sim_card.model.Subscriber.GENDERS[1]);
        }
        // The birthday is read back from the button text and converted from dd_MM_yyyy to
        // yyyyMMdd, so the displayed date, not the dob field, is what gets stored.
        if (binding.btnDOB.getText().toString().trim().length() > 0) {
            String str = com.ralnevo.smart.sim_card.utils.DateTimeUtil.getStringToString(com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,
                    com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyyMMdd, binding.btnDOB.getText().toString());
            newSubscriber.setBirthday(str);
        }
        newSubscriber.setIs_sent(false);
        return newSubscriber;
    }

    /**
     * Returns false only when MRZ was scanned and all eight values match: strings compared
     * ignoring case, ids compared exactly. Any difference, an unscanned record, or any exception
     * such as a null profile field gives true. For example, last names "DOE" and "Doe" match, but
     * ID numbers "N1" and "N2" give true.
     */
    public static boolean isScanByMRZ_Edit(boolean scanByMRZ, com.ralnevo.smart.sim_card.model.GoogleVisionProfile googleVisionProfile,
                                           com.ralnevo.smart.sim_card.model.Subscriber newSubscriber) {
        if (scanByMRZ) {
            try {
                if (googleVisionProfile.getFirst_name().equalsIgnoreCase(newSubscriber.getFirst_name()) &&
                        googleVisionProfile.getLast_name().equalsIgnoreCase(newSubscriber.getLast_name()) &&
                        googleVisionProfile.getGender().equalsIgnoreCase(newSubscriber.getGender()) &&
                        googleVisionProfile.getNationality_id() == newSubscriber.getNationality() &&
                        googleVisionProfile.getNationality().equalsIgnoreCase(newSubscriber.getNationality_title()) &&
                        googleVisionProfile.getId_number().equalsIgnoreCase(newSubscriber.getId_number()) &&
                        googleVisionProfile.getBirthday().equalsIgnoreCase(newSubscriber.getBirthday()) &&
                        googleVisionProfile.getId_type() == newSubscriber.getId_type()) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                com.ralnevo.smart.sim_card.utils.DebugUtil.log(new Exception(), "error: " + e);
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * A null transformation method keeps the buttons from showing their text in all caps. The ID
     * type is read once here: TYPES[0] and TYPES[5] get ValidatorIDNumber and every other type
     * gets ValidatorMonkID, so the validators match the ID type at view creation.
     */
    public void initialView() {
        binding.btnNationality.setTransformationMethod(null);
        binding.btnDOB.setTransformationMethod(null);
        binding.btnSubmit.setTransformationMethod(null);
        dobCalendar = Calendar.getInstance();
        Validate validateFirstName = new Validate(binding.editFirstName);
        validateFirstName.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
        form.addValidates(validateFirstName);
        Validate validateFamilyName = new Validate(binding.editLastName);
        validateFamilyName.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
        form.addValidates(validateFamilyName);
        Validate validateIDNumber = new Validate(binding.editIDNumber);
        if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0] || mActivity.subscriber.getId_type() == Subscriber.TYPES[5]) {
            validateIDNumber.addValidator(new ValidatorIDNumber(getContext(), R.string.validator_error_id_number));
        } else {
            validateIDNumber.addValidator(new ValidatorMonkID(getContext(), R.string.validator_error_id_number));
        }
        form.addValidates(validateIDNumber);

    }

    /**
     * The nationality and DOB error markers are cleared first so only current problems show. Of
     * those two, only the first one that fails is flagged, because of the else-if. Returns true
     * only when all three field validators pass, nationality is non-zero, dob is set and a gender
     * is picked. For example, if both nationality and dob are missing, only the nationality icon
     * appears until a country is chosen.
     */
    private boolean validateForm() {
        com.ralnevo.smart.sim_card.utils.UIUtils.dismissKeyboard(binding.editFirstName);
        binding.imgErrorNationality.setVisibility(View.GONE);
        binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (form.validate()) {
            if (nationality == 0) {
                binding.imgErrorNationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.indicator_input_error, 0);
            } else if(gender != -1) {
                return true;
            } else {
                if (toast != null) {
                    toast.cancel();
                }
                toast = com.ralnevo.smart.sim_card.widget.KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        } else {
            if (nationality == 0) {
                binding.imgErrorNationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.indicator_input_error, 0);
            }
        }
        return false;
    }


    /**
     * Prefills the form from the record; a null record leaves everything untouched. Clearing each
     * field and then appending the value leaves the cursor at the end of the text.
     */
    private void setContentView(com.ralnevo.smart.sim_card.model.Subscriber subscriberNewRecord) {
        boolean is_valid_dob = false;
        if (subscriberNewRecord != null) {
            if (subscriberNewRecord.getFirst_name() != null) {
                binding.editFirstName.setText("");
                binding.editFirstName.append(subscriberNewRecord.getFirst_name());
            }
            if (subscriberNewRecord.getLast_name() != null) {
                binding.editLastName.setText("");
                binding.editLastName.append(subscriberNewRecord.getLast_name());
            }
            // The ID-type title is used in three places: the ID-type label, the ID-number label
            // and the ID-number hint.
            String idTypeTitle = getTitleByIDType(getIdentityType(subscriberNewRecord.getId_type()), mHostActivity);
            binding.tvSerialNumber.setText(com.ralnevo.smart.sim_card.BaseFragment.fromHtml(String.format(
                    getResources().getString(R.string.new_record_detail_serial), mActivity.serial_number)));
            binding.tvIDType.setText(com.ralnevo.smart.sim_card.BaseFragment.fromHtml(String.format(
                    getResources().getString(R.string.new_record_confirmation_id_type), idTypeTitle)));
            binding.tvIDTypeText.setText(String.format(getResources().getString(R.string.new_record_form_id_number), idTypeTitle));
            binding.editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), idTypeTitle));
            if (subscriberNewRecord.getId_number() != null && subscriberNewRecord.getId_number().trim().length() > 0) {
                binding.editIDNumber.setText("");
                binding.editIDNumber.append(subscriberNewRecord.getId_number());
            }
            // TYPES[3] keeps the record's own nationality and leaves the picker enabled. Every
            // other type takes the first country of the loaded list and disables the picker.
            if (subscriberNewRecord.getId_type() == com.ralnevo.smart.sim_card.model.Subscriber.TYPES[3]) {
                binding.btnNationality.setEnabled(true);
                nationality = subscriberNewRecord.getNationality();
                nationality_title = subscriberNewRecord.getNationality_title();
            } else {
                binding.btnNationality.setEnabled(false);
                Country country = countries.get(COUNTRY_0);
                nationality = country.getId();
                nationality_title = country.getName();
            }
            // A record with no nationality (0 or "") re-enables the picker and leaves the button
            // text unset; otherwise the button shows the title chosen just above.
            if (Objects.equals(subscriberNewRecord.getNationality(), "") || Objects.equals(subscriberNewRecord.getNationality(), 0)) {
                binding.btnNationality.setEnabled(true);
            } else {
                binding.btnNationality.setText(nationality_title);
            }
            // The raw yyyyMMdd birthday is parsed for dobCalendar and its validity recorded for
            // the lock below. dob is then reassigned to the dd_MM_yyyy form, which the button
            // shows.
            if (subscriberNewRecord.getBirthday() != null && subscriberNewRecord.getBirthday().trim().length() > 0) {
                dob = subscriberNewRecord.getBirthday();
                is_valid_dob = com.ralnevo.smart.sim_card.utils.DateTimeUtil.isValidStringToDate(com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob);
                dobCalendar.setTime(com.ralnevo.smart.sim_card.utils.DateTimeUtil.getStringToDate(com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));
                dob = com.ralnevo.smart.sim_card.utils.DateTimeUtil.getStringToString_2(com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                        com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriberNewRecord.getBirthday());
                binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) /
                        getResources().getDisplayMetrics().scaledDensity);
                binding.btnDOB.setText(dob);
            }
            // Sets the gender index along with the selector text, matching GENDERS[0] or
            // GENDERS[1] ignoring case; any other value leaves gender at -1. The text colour is
            // set twice, and the second value, bg_actionbar, is the one that stays.
            if (subscriberNewRecord.getGender() != null && subscriberNewRecord.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {
                binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
                binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)
                        / getResources().getDisplayMetrics().scaledDensity);
                gender = 0;
                binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_male), false);
                binding.genderSelectorLayout.setHintEnabled(false);
                binding.genderSelector.setTextColor(getResources().getColor(R.color.bg_actionbar));
            } else if (subscriberNewRecord.getGender() != null && subscriberNewRecord.getGender().equalsIgnoreCase(Subscriber.GENDERS[1])) {
                binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
                binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)
                        / getResources().getDisplayMetrics().scaledDensity);
                gender = 1;
                binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_female), false);
                binding.genderSelectorLayout.setHintEnabled(false);
                binding.genderSelector.setTextColor(getResources().getColor(R.color.bg_actionbar));
            }

            // Lock flags come from shared preferences, and the birthday lock also needs a
            // parseable birthday. With both flags set, all seven inputs are disabled; otherwise
            // each flag locks only its own field. checkEnableField then re-enables empty names,
            // gender and nationality, so a locked but empty first name stays editable.
            boolean is_check_digit_id = com.ralnevo.smart.sim_card.utils.SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_ID_NUMBER");
            boolean is_check_digit_dob = com.ralnevo.smart.sim_card.utils.SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_BIRTHDAY");
            is_check_digit_dob = is_check_digit_dob && is_valid_dob;
            if (is_check_digit_id && is_check_digit_dob) {
                binding.editFirstName.setEnabled(false);
                binding.editLastName.setEnabled(false);
                binding.btnNationality.setEnabled(false);
                binding.editIDNumber.setEnabled(false);
                binding.btnDOB.setEnabled(false);
                binding.genderSelector.setEnabled(false);
                binding.genderSelectorLayout.setEnabled(false);
            } else {
                if (is_check_digit_id) {
                    binding.editIDNumber.setEnabled(false);
                }
                if (is_check_digit_dob) {
                    binding.btnDOB.setEnabled(false);
                }
            }
            checkEnableField(subscriberNewRecord);
            // A front photo captured in this session (uri_tmp1) takes priority; otherwise, in edit
            // mode, the stored front image is loaded from its full path.
            if (mActivity.uri_tmp1 != null) {
                binding.ivImgFront.setImageDrawable(null);
                binding.ivImgFront.setImageURI(mActivity.uri_tmp1);
            } else {
                if (mActivity.isEdit && !isEmptyImage(mActivity.subscriber.getImage_front())) {
                    binding.ivImgFront.setImageDrawable(null);
                    com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(mHostActivity),
                            binding.ivImgFront,
                            com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper.getOptionDefault());
                }
            }
            // The visa section is shown on entry for TYPES[3] records whose nationality is not
            // 1116, and the front image is relabelled as the passport photo.
            if (mActivity.subscriber.getId_type() == com.ralnevo.smart.sim_card.model.Subscriber.TYPES[3] &&
                    mActivity.subscriber.getNationality() != 1116) {
                binding.layoutCaptureVisa.setVisibility(View.VISIBLE);
                binding.btnSeeExample.setVisibility(View.VISIBLE);
                binding.tvVisa.setVisibility(View.VISIBLE);
                binding.tvImgFront.setText(mHostActivity.getString(R.string.passport_photo));
                initCaptureVisa();
            }
        }
    }

    /**
     * Re-enables inputs whose saved value is null or empty, undoing the locks set just before it
     * in setContentView.
     */
    private void checkEnableField(com.ralnevo.smart.sim_card.model.Subscriber subscriberNewRecord) {
        if (subscriberNewRecord.getFirst_name() == null || Objects.equals(subscriberNewRecord.getFirst_name(), "")) {
            binding.editFirstName.setEnabled(true);
        }
        if (subscriberNewRecord.getLast_name() == null || Objects.equals(subscriberNewRecord.getLast_name(), "")) {
            binding.editLastName.setEnabled(true);
        }
        if (subscriberNewRecord.getGender() == null || Objects.equals(subscriberNewRecord.getGender(), "")) {
            binding.genderSelector.setEnabled(true);
            binding.genderSelectorLayout.setEnabled(true);
        }
        if (Objects.equals(subscriberNewRecord.getNationality(), "") || Objects.equals(subscriberNewRecord.getNationality(), 0)) {
            binding.btnNationality.setEnabled(true);
        }
    }

    /**
     * Attaches the visa-capture clicks. The gallery tap only sets is_gallery_back; the camera and
     * photo taps both launch capture with code 5 through cameraActivityResultLauncher.
     */
    private void initCaptureVisa() {
        binding.imgGallery.setOnClickListener(v -> mActivity.is_gallery_back = true);
        binding.imgCamera.setOnClickListener(v -> imgCameraClick());
        binding.imgRemove.setOnClickListener(v -> imgRemoveClick());
        binding.imgPhoto.setOnClickListener(v -> imgPhotoClick());
        binding.btnSeeExample.setOnClickListener(v -> btnSeeExampleClick());
    }

    /**
     * Casting the host to NewRecordActivity for the analytics event means this fragment must be
     * hosted by that activity, or the cast throws.
     */
    private void imgCameraClick() {
        takePicture2(FILE_NAME, 5, cameraActivityResultLauncher);
        mActivity.is_gallery_back = false;
        ((com.ralnevo.smart.sim_card.ui.NewRecordActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id),
                String.valueOf(com.ralnevo.smart.sim_card.model.User.getUser(mHostActivity).getId()),
                mActivity.analytic_capture_id_back_click_capture);
    }

    /**
     * The visa photo is held in three places (mFileTemp, uri_tmp2 and the subscriber's
     * image_back), and all are cleared so no later step can pick up a stale path.
     */
    private void imgRemoveClick() {
        mFileTemp = null;
        mActivity.uri_tmp2 = null;
        mActivity.subscriber.setImage_back(null);
        binding.imgSample.setVisibility(View.VISIBLE);
        binding.imgCamera.setVisibility(View.VISIBLE);
        binding.imgPhoto.setVisibility(View.GONE);
        binding.imgRemove.setVisibility(View.GONE);
    }

    /**
     * Tapping the shown photo retakes it; unlike imgCameraClick, it leaves is_gallery_back
     * unchanged.
     */
    private void imgPhotoClick() {
        takePicture2(FILE_NAME, 5, cameraActivityResultLauncher);
        ((com.ralnevo.smart.sim_card.ui.NewRecordActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id),
                String.valueOf(com.ralnevo.smart.sim_card.model.User.getUser(mHostActivity).getId()),
                mActivity.analytic_capture_id_back_click_capture);
    }

    /**
     * Opens the example picture for the visa, chosen by the record's ID type and the activity's
     * id_type, and logs the tap.
     */
    private void btnSeeExampleClick() {
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front),
                        getResources().getString(R.string.visa)),
                getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, true));
        ((com.ralnevo.smart.sim_card.ui.NewRecordActivity) mHostActivity).logEvent(getString(R.string.analytic_dealer_id),
                String.valueOf(com.ralnevo.smart.sim_card.model.User.getUser(mHostActivity).getId()),
                mActivity.analytic_capture_id_back_click_see_example);
    }

    /**
     * Rebuilds the location request and callback before the settings check, because
     * checkUserPermissionGPS depends on fusedLocationClient being set.
     */
    public void checkGPSPermission() {
        initialLocationRequest();
        checkSettingGPSEnable();
    }

    /**
     * The settings check uses mActivity.mLocationRequest and mActivity.mGoogleApiClient, the
     * activity's fields and not this fragment's fields of the same names. SUCCESS continues the
     * chain, and RESOLUTION_REQUIRED opens the system dialog with the activity's request code. Any
     * other status, or a failure to send the resolution intent, ends the chain with no message.
     */
    private void checkSettingGPSEnable() {
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addLocationRequest(mActivity.mLocationRequest);
        com.google.android.gms.common.api.PendingResult<com.google.android.gms.location.LocationSettingsResult> result =
                com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(mActivity.mGoogleApiClient,
                        builder.build());
        result.setResultCallback((result1) -> {
            final com.google.android.gms.common.api.Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case com.google.android.gms.common.api.CommonStatusCodes.SUCCESS:
                    checkUserPermissionGPS();
                    break;
                case com.google.android.gms.common.api.CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        status.startResolutionForResult(mActivity, mActivity.REQUEST_CHECK_SETTINGS_GPS_FORM);
                    } catch (IntentSender.SendIntentException e) {
                    }
                    break;
            }
        });
    }

    /**
     * Both fine and coarse permission are required here; otherwise both are requested on the
     * activity with code 1 and the chain stops. Updates are restarted so the callback can keep
     * improving lastLocation for later taps.
     */
    public void checkUserPermissionGPS() {
        com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
            fusedLocationClient.getLastLocation().addOnCompleteListener(requireActivity(), task -> {
                if (task.isSuccessful()) {
                    if (task.getResult() != null && task.getResult().getAccuracy() < accuracy) {
                        lastLocation = task.getResult();
                        accuracy = lastLocation.getAccuracy();
                    }
                    // nbRetryLocation grows after each successful read, whether or not the fix was
                    // accepted. Reads at counts 0 to 4 that fail the accuracy check stay silent,
                    // and from the sixth such read on, the accuracy error dialog appears.
                    if (checkAccuracyLocation(lastLocation, nbRetryLocation)) {
                        // Both conditions must hold before the fake-GPS error appears, and the
                        // installed-apps scan runs only when the mock setting check is true.
                        boolean is_mock_location_allowed = com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment.isMockSettingsON(getContext(), lastLocation);
                        boolean are_any_installed = is_mock_location_allowed && com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment.areThereMockPermissionApps(requireContext());
                        if (is_mock_location_allowed && are_any_installed) {
                            dialogError(getActivity(), null, getString(R.string.location_fake_gps), false);
                        } else {
                            // fillRecordDetails writes the photo paths into the shared subscriber
                            // before checkIdPhoto reads them back.
                            fillRecordDetails(mActivity.subscriber);
                            boolean validID = checkIdPhoto(mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()), mActivity.subscriber.getIdentifyImageBackFullPath(getContext()));
                            if (validID) {
                                String title = getString(R.string.new_record_form_confirm_submission_title);
                                dialogConfirmSubmission(mActivity, title);
                            }
                        }
                    }
                    nbRetryLocation++;
                } else {
                    dialogError(getActivity(), null, getString(R.string.location_permission), false);
                }
            });
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Old updates are removed before the callback field is replaced, so rerunning this does not
     * leave two callbacks registered. The request asks for high accuracy every 10 seconds,
     * accepting fixes as often as every 5. accuracy is not reset here, so the best fix carries
     * over between submit attempts.
     */
    public void initialLocationRequest() {
        stopLocationUpdates();
        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireContext());
        mLocationRequest = com.google.android.gms.location.LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(com.google.android.gms.location.LocationResult result) {
                for (Location location : result.getLocations()) {
                    if (location.getAccuracy() < accuracy) {
                        lastLocation = location;
                        accuracy = lastLocation.getAccuracy();
                    }
                }
            }
        };
        startLocationUpdates();
    }

    /**
     * Returns early only when both permissions are denied, so either one is enough here, unlike
     * checkUserPermissionGPS. Updates are delivered on the main looper, so the callback runs on
     * the UI thread.
     */
    public void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (fusedLocationClient != null && mLocationRequest != null && mLocationCallback != null) {
            fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, android.os.Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null && mLocationCallback != null) {
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Rejects a missing fix or one with accuracy of 1500 or more. Once index reaches
     * MAX_RETRY_LOCATION, the rejection also shows the too-far dialog.
     */
    public boolean checkAccuracyLocation(Location location, int index) {
        if (location == null || location.getAccuracy() >= MAX_ACCURACY) {
            if (index >= MAX_RETRY_LOCATION) {
                dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
            }
            return false;
        }
        return true;
    }

    /**
     * Writes session fields, a fresh modified time, photo paths and location into the record. A
     * photo captured this session is copied through getPhoto under PREFIX_ID or PREFIX_ID_BACK;
     * otherwise the existing full path is kept. Without a fix, any earlier location values on the
     * record stay as they were.
     */
    private void fillRecordDetails(com.ralnevo.smart.sim_card.model.Subscriber subscriberNewRecord) {
        subscriberNewRecord.setSim_type(mActivity.sim_type);
        subscriberNewRecord.setSerial_number(mActivity.serial_number);
        subscriberNewRecord.setSubscriber_token(mActivity.subscriber_token);
        subscriberNewRecord.setModified(com.ralnevo.smart.sim_card.utils.DateTimeUtil.getDateToString(new Date(), com.ralnevo.smart.sim_card.utils.DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        if (mActivity.uri_tmp1 != null) {
            subscriberNewRecord.setImage_front(getPhoto(com.ralnevo.smart.sim_card.model.Subscriber.getPathFolderUriID(mActivity),
                    com.ralnevo.smart.sim_card.constants.PhotoConstants.PREFIX_ID, mActivity.uri_tmp1, subscriberNewRecord));
        } else {
            subscriberNewRecord.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));
        }
        if (mActivity.uri_tmp2 != null) {
            subscriberNewRecord.setImage_back(getPhoto(com.ralnevo.smart.sim_card.model.Subscriber.getPathFolderUriID(mActivity),
                    com.ralnevo.smart.sim_card.constants.PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2, subscriberNewRecord));
        } else {
            subscriberNewRecord.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));
        }
        if (lastLocation != null) {
            subscriberNewRecord.setLatitude(lastLocation.getLatitude());
            subscriberNewRecord.setLongitude(lastLocation.getLongitude());
            subscriberNewRecord.setAccuracy(lastLocation.hasAccuracy() ? String.valueOf(lastLocation.getAccuracy()) : "0");
        }
        // Marks the record unsent; the add-new-record observer sets it to sent only when the
        // server returns no queries.
        subscriberNewRecord.setIs_sent(false);
    }

    /**
     * The front photo must exist on disk. TYPES[0] needs nothing more, and TYPES[3] with a
     * nationality other than 1116 also needs the visa file. Every other ID type passes on the
     * front photo alone. Both toasts use the same template, filled with "" for the front photo and
     * with the visa label for the visa.
     */
    private boolean checkIdPhoto(String path_id_front, String path_id_back) {
        if (path_id_front == null || !new File(path_id_front).exists()) {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front),
                    ""), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            return false;
        } else {
            if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0]) {
                return true;
            }
            if (mActivity.subscriber.getId_type() == Subscriber.TYPES[3] && nationality != 1116) {
                if (path_id_back == null || !new File(path_id_back).exists()) {
                    KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front),
                            getString(R.string.visa)), Toast.LENGTH_SHORT, Gravity.CENTER).show();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Confirm dialog before upload, with the message shown in tvMsg2. Online, Yes rebuilds the
     * record from the form first, because getCustomerForm replaces mActivity.subscriber with a new
     * object. The MRZ flags and fillRecordDetails then have to be applied to that new object
     * before submitSubscriber snapshots it.
     */
    private void dialogConfirmSubmission(Context context, String msg) {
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
            if (com.ralnevo.smart.sim_card.utils.UIUtils.isOnline(mActivity)) {
                mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned,
                        mActivity.googleVisionProfile, mActivity.subscriber);
                mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);
                fillRecordDetails(mActivity.subscriber);
                submitSubscriber();
            } else {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                toast.show();
            }
        });
        dialog.show();
    }

    /**
     * Shown when activation returns 410: OK only closes the dialog, and the second button starts a
     * serial-number rescan.
     */
    private void dialogActivateFailedRescan(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);
        TextView tvMsg2 = dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(msg);
        Button btnEdit = dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.login_ok));
        btnEdit.setOnClickListener(v -> dialog.dismiss());
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_rescan_sn));
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            openReScanSR_Phone();
        });
        dialog.show();
    }

    /**
     * Reopens the serial-number activity in rescan mode with request code 30; its result comes
     * back through this fragment's onActivityResult.
     */
    private void openReScanSR_Phone() {
        Intent intent = new Intent(getActivity(), com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity.class);
        intent.putExtra(KEY_RE_SCAN, true);
        startActivityForResult(intent, 30);
    }

    /**
     * All three observers are tied to the view lifecycle, so they stop receiving states when the
     * view is destroyed. Each one maps Loading to a progress dialog, Success to a branch on the
     * response code, and ErrorResponse to a network or generic error.
     */
    private void observeViewModel() {
        sellSimKitViewModel.checkIdNumberUiState.observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof Success) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
                Object obj = ((Success) uiState).getData();
                if (obj instanceof MResponse) {
                    MResponse response = (MResponse) obj;
                    // Code 200 runs the same build, flag, fill and submit sequence as the confirm
                    // dialog's Yes button; 401 shows the token-expired dialog, and any other code
                    // shows the server's message.
                    if (response.getCode() == 200) {
                        mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                        mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned,
                                mActivity.googleVisionProfile, mActivity.subscriber);
                        mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                        mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);
                        fillRecordDetails(mActivity.subscriber);
                        submitSubscriber();
                    } else if (response.getCode() == 401) {
                        com.ralnevo.smart.sim_card.ui.MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                    } else {
                        String msg = response.getName();
                        NewSubscriberNewRecordStep3FillFormFragment.this.dialogError(mHostActivity, null, msg, false);
                    }
                }
            } else if (uiState instanceof Loading) {
                // Only this observer creates the progress dialog on Loading; the other two only
                // update the message and show the current dialog.
                com.ralnevo.smart.sim_card.utils.MProgressDialog.startProgresDialog(requireContext(),"",false);
                com.ralnevo.smart.sim_card.utils.MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
                com.ralnevo.smart.sim_card.utils.MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
                if (toast != null) {
                    toast.cancel();
                }
                toast = com.ralnevo.smart.sim_card.widget.KitKatToast.makeText(mActivity, getString(R.string.nextwork_error),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        });
        sellSimKitViewModel.activatePhoneNumberUiState.observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof Success) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
                Object obj = ((Success) uiState).getData();
                if (obj instanceof MResponse) {
                    MResponse response = (MResponse) obj;
                    // Code 200 refreshes the record with fillRecordDetails and uploads it, 410
                    // offers a rescan, and any other code except 401 shows the server message
                    // titled with the phone number.
                    if (response.getCode() == 200) {
                        fillRecordDetails(mActivity.subscriber);
                        com.ralnevo.smart.sim_card.utils.DebugUtil.logDebug(new Exception(), com.ralnevo.smart.sim_card.constants.LogConstants.DATA_LOG +
                                new Gson().toJson(mActivity.subscriber, com.ralnevo.smart.sim_card.model.Subscriber.class));
                        submitSubscriber();
                    } else if (response.getCode() == 401) {
                        com.ralnevo.smart.sim_card.ui.MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                    } else if (response.getCode() == 410) {
                        dialogActivateFailedRescan(getContext(), response.getName());
                    } else {
                        String msg = response.getName();
                        String msg_model = String.format(getResources().getString(R.string.new_record_title_tel), mActivity.subscriber.getPhone());
                        NewSubscriberNewRecordStep3FillFormFragment.this.dialogError(getActivity(), msg_model, msg, false);
                    }
                }
            } else if (uiState instanceof Loading) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.setMessage(getString(R.string.subscriber_new_activating_phonenumber));
                com.ralnevo.smart.sim_card.utils.MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        });
        sellSimKitViewModel.addNewRecordUiState.observe(getViewLifecycleOwner(), uiState -> {
            // submitSubscriber set it; the home's sending of unsent records waits while it is true.
            com.ralnevo.smart.sim_card.ui.MainActivity.is_sending = uiState instanceof Loading;
            if (uiState instanceof Success) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
                Object obj = ((Success) uiState).getData();
                com.ralnevo.smart.sim_card.utils.DebugUtil.logInfo(new Exception(), "test data="+obj.toString());
                // The data is cast to MResponse directly here, without the instanceof check the
                // other two observers use.
                MResponse response = (MResponse) obj;
                if (response.getCode() == 200) {
                    // The returned numbers and subscriber id are kept on the activity for the
                    // following screens.
                    mActivity.setEv_number1(response.getResult().getEv_number1());
                    mActivity.setEv_number2(response.getResult().getEv_number2());
                    mActivity.setSubscriberId("" + response.getResult().getSubscriber_id());
                    com.ralnevo.smart.sim_card.utils.DebugUtil.logInfo(new Exception(), "test getSubscriber_id="+mActivity.getSubscriberId());
                    _subscriber.deletedFiles(getContext());
                    // The captured photos (uri_tmp1/2) stay: the confirmation hands them to "add more number".
                    String[] queries = response.getResult().getQueries();
                    // When the server returns queries, they are run on the local database and
                    // _subscriber is not marked sent here; without queries, the record is marked
                    // sent and saved through SubscriberDAO.
                    if (queries != null) {
                        DatabaseUtils.ExecQueriesTask execQueriesTask = new DatabaseUtils.ExecQueriesTask() {
                            @Override
                            protected void onPostExecute(Boolean result) {
                                com.ralnevo.smart.sim_card.database.utils.DatabaseManager.getInstance().executeQuery(db -> {
                                });
                            }
                        };
                        execQueriesTask.execute(queries);
                    } else {
                        _subscriber.setIs_sent(true);
                        com.ralnevo.smart.sim_card.database.SubscriberDAO subscriberDAO = new com.ralnevo.smart.sim_card.database.SubscriberDAO();
                        subscriberDAO.saveCustomer(_subscriber);
                    }
                    // The next screen opens as soon as the queries have been started or the record
                    // saved.
                    openSuccessScreen(_subscriber);
                } else {
                    com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
                    String msg = response.getName();
                    NewSubscriberNewRecordStep3FillFormFragment.this.dialogError(getActivity(), null, msg, false);
                }
            } else if (uiState instanceof Loading) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
                com.ralnevo.smart.sim_card.utils.MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
                String msg = getString(R.string.something_went_wrong);
                NewSubscriberNewRecordStep3FillFormFragment.this.dialogError(getActivity(), null, msg, false);
            }
        });
    }

    /**
     * Shows the progress dialog, raises MainActivity.is_sending, and snapshots
     * mActivity.subscriber into _subscriber for the success handler. It resets the send counter
     * before the first send and passes the static incentive_alert flag from BaseSNFragment.
     */
    private void submitSubscriber() {
        AtomicReference<Context> context = new AtomicReference<>(getContext());
        com.ralnevo.smart.sim_card.utils.MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
        com.ralnevo.smart.sim_card.utils.MProgressDialog.showProgresDialog();
        com.ralnevo.smart.sim_card.ui.MainActivity.is_sending = true;
        _subscriber = mActivity.subscriber;
        context.set(mActivity.getApplicationContext());
        sellSimKitAddNewRecordCall = 0;
        submitSellSimKitSubscriberToServer(token, _subscriber.getSubscriber_token(), _subscriber,
                com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment.incentive_alert);
    }

    /**
     * Each call increments the counter and sends only while it is at most 3; after
     * submitSubscriber resets it, calls one to three send and the fourth does nothing.
     */
    public void submitSubscriberToServerWithRetry(String token, String subscriber_token, com.ralnevo.smart.sim_card.model.Subscriber subscriber, boolean incentive_alert) {
        sellSimKitAddNewRecordCall++;
        if (sellSimKitAddNewRecordCall <= 3) {
            submitSellSimKitSubscriberToServer(token, subscriber_token, subscriber, incentive_alert);
        }
    }

    /**
     * Builds the add-new-record multipart body; the result arrives through addNewRecordUiState.
     * The front image part is added unconditionally, and the back image only when image_back is
     * non-blank and the file exists. Token, timestamp and unique key are derived from one
     * timestamp, the same way as in mRequestJSONObjectHeader.
     */
    private void submitSellSimKitSubscriberToServer(String token, String subscriber_token, com.ralnevo.smart.sim_card.model.Subscriber subscriberNewRecord, boolean incentive_alert) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String uniqueKey = com.ralnevo.smart.sim_card.utils.Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        File file1 = new File(subscriberNewRecord.getIdentifyImageFrontFullPath(mHostActivity));
        MultipartBody.Part fileSubscriber1 = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, file1.getName(),
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"),
                        file1));
        parts.add(fileSubscriber1);
        File file2 = new File(subscriberNewRecord.getIdentifyImageBackFullPath(mHostActivity));
        if (subscriberNewRecord.getImage_back() != null && subscriberNewRecord.getImage_back().trim().length() > 0
                && file2.exists()) {
            MultipartBody.Part fileSubscriber2 = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, file2.getName(),
                    okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"),
                            file2));
            parts.add(fileSubscriber2);
        }
        // The linked phone part is sent only when the record has a non-blank value.
        if (subscriberNewRecord.getLink_phone() != null && subscriberNewRecord.getLink_phone().trim().length() > 0) {
            MultipartBody.Part fileSubscriber3 = MultipartBody.Part.createFormData(APIConstants.API_KEY_LINK_PHONE, subscriberNewRecord.getLink_phone());
            parts.add(fileSubscriber3);
        }
        MultipartBody.Part access_token = MultipartBody.Part.createFormData(APIConstants.API_KEY_ACCESS_TOKEN,
                com.ralnevo.smart.sim_card.utils.CheckLogText.encodeText(token, timestamp));
        parts.add(access_token);
        MultipartBody.Part ts = MultipartBody.Part.createFormData(APIConstants.API_KEY_TIMESTAMP, timestamp);
        parts.add(ts);
        MultipartBody.Part unique_key = MultipartBody.Part.createFormData(APIConstants.API_KEY_UNIQUE_KEY, uniqueKey);
        parts.add(unique_key);
        // The subscriber token is added only when non-null, and the log line prints "***" in its
        // place.
        if (subscriber_token != null) {
            MultipartBody.Part subscriberToken = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
            parts.add(subscriberToken);
        }
        com.ralnevo.smart.sim_card.utils.DebugUtil.log(new Exception(), com.ralnevo.smart.sim_card.constants.LogConstants.DATA_LOG + (subscriber_token != null ? "***" : "null"));
        // The serial number part is skipped when null; every part after this one is added on every
        // call.
        if (subscriberNewRecord.getSerial_number() != null) {
            MultipartBody.Part connectionName = MultipartBody.Part.createFormData(APIConstants.API_KEY_SERIAL_NUMBER, subscriberNewRecord.getSerial_number());
            parts.add(connectionName);
        }
        MultipartBody.Part phone = MultipartBody.Part.createFormData(APIConstants.API_KEY_PHONE, subscriberNewRecord.getPhone());
        parts.add(phone);
        MultipartBody.Part kit_type = MultipartBody.Part.createFormData(APIConstants.API_KEY_SIM_TYPE, String.valueOf(subscriberNewRecord.getSim_type()));
        parts.add(kit_type);
        MultipartBody.Part subscriber_id = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID, String.valueOf(subscriberNewRecord.getId()));
        parts.add(subscriber_id);
        MultipartBody.Part first_name = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, subscriberNewRecord.getFirst_name());
        parts.add(first_name);
        MultipartBody.Part last_name = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, subscriberNewRecord.getLast_name());
        parts.add(last_name);
        MultipartBody.Part id_type = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, String.valueOf(subscriberNewRecord.getId_type()));
        parts.add(id_type);
        MultipartBody.Part id_number = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, subscriberNewRecord.getId_number());
        parts.add(id_number);
        MultipartBody.Part nationality = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, String.valueOf(subscriberNewRecord.getNationality()));
        parts.add(nationality);
        MultipartBody.Part gender = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_GENDER, subscriberNewRecord.getGender());
        parts.add(gender);
        MultipartBody.Part birthday = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, subscriberNewRecord.getBirthday());
        parts.add(birthday);
        MultipartBody.Part status = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_STATUS, String.valueOf(subscriberNewRecord.getStatus()));
        parts.add(status);
        MultipartBody.Part latitude = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, String.valueOf(subscriberNewRecord.getLatitude()));
        parts.add(latitude);
        MultipartBody.Part longitude = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, String.valueOf(subscriberNewRecord.getLongitude()));
        parts.add(longitude);
        MultipartBody.Part accuracy = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriberNewRecord.getAccuracy());
        parts.add(accuracy);
        MultipartBody.Part isScanMrz = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ, String.valueOf(subscriberNewRecord.getMrz_scanned()));
        parts.add(isScanMrz);
        MultipartBody.Part dealer_edited_mrz = MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT, String.valueOf(subscriberNewRecord.getDealer_edited_mrz()));
        parts.add(dealer_edited_mrz);
        // The incentive flag is sent as "1" or "0".
        MultipartBody.Part incentive_alert_var = MultipartBody.Part.createFormData("incentive_alert", (incentive_alert ? "1" : "0"));
        parts.add(incentive_alert_var);
        com.ralnevo.smart.sim_card.utils.DebugUtil.logInfo(new Exception(), "test incentive_alert="+incentive_alert);
        com.ralnevo.smart.sim_card.utils.DebugUtil.logDebug(new Exception(),
                com.ralnevo.smart.sim_card.constants.LogConstants.DATA_LOG +
                new com.google.gson.Gson().toJson(mActivity.subscriber, com.ralnevo.smart.sim_card.model.Subscriber.class));
        sellSimKitViewModel.getApiSellSIMKitAddNewRecord(APIConstants.getApiSellSIMKitAddNewRecord2(mHostActivity), parts);
    }

    /**
     * Update-profile and no-profile SIM types go through the 4G SIM check first; every other type
     * goes straight to the confirmation screen.
     */
    private void openSuccessScreen(com.ralnevo.smart.sim_card.model.Subscriber subscriberNewRecord) {
        if (subscriberNewRecord.getSim_type() == Subscriber.SIM_TYPE_UPDATE_PROFILE || subscriberNewRecord.getSim_type() ==
                Subscriber.SIM_TYPE_NO_PROFILE) {
            checkSimIs4G(getContext(), subscriberNewRecord.getPhone());
        } else {
            mActivity.openNewRecordStep6Confirmation();
        }
    }

    /**
     * Calls the 4G SIM check for the phone and picks the confirmation screen from the answer. The
     * token is read again from preferences into a local that shadows the field. Code 200 with a 4G
     * SIM opens the plain confirmation, and 200 without one opens the swap-4G confirmation with
     * the dealer incentive.
     */
    private void checkSimIs4G(Context context, String phone) {
        com.ralnevo.smart.sim_card.utils.MProgressDialog.startProgresDialog(context,"",false);
        com.ralnevo.smart.sim_card.utils.MProgressDialog.setMessage(getString(R.string.swap_sim_4g_checking));
        com.ralnevo.smart.sim_card.utils.MProgressDialog.showProgresDialog();
        String token = com.ralnevo.smart.sim_card.utils.SharedPrefUtils.getString(context, com.ralnevo.smart.sim_card.model.User.KEY_TOKEN);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String uniqueKey = com.ralnevo.smart.sim_card.utils.Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD);
        String apiURL = String.format(APIConstants.getApiSwapSim4gCheckSim4g(context), com.ralnevo.smart.sim_card.utils.CheckLogText.encodeText(token, timestamp), timestamp, uniqueKey, phone, APIConstants.API_KEY_CHECK_SIM_4G_UPDATE_PROFILE);
        // The filled values go into the URL as they are, so spaces are replaced with %20 to keep
        // the URL valid.
        apiURL = apiURL.replace(" ", "%20");

        com.ralnevo.smart.sim_card.api.GetUpdateAPI getUpdateAPIUpdateProfile4G = new com.ralnevo.smart.sim_card.api.GetUpdateAPI(context, 35000);
        getUpdateAPIUpdateProfile4G.mRequestGetUpdateGzip(apiURL, response -> {
            com.ralnevo.smart.sim_card.utils.MProgressDialog.dismissProgresDialog();
            try {
                com.ralnevo.smart.sim_card.model.response.ResponseSIM4G responseSIM4G = new com.google.gson.Gson().fromJson(response, com.ralnevo.smart.sim_card.model.response.ResponseSIM4G.class);
                if (responseSIM4G.getCode() == 200) {
                    if (responseSIM4G.getResult().isIs_four_generation()) {
                        mActivity.openNewRecordStep6Confirmation();
                        return;
                    }
                    mActivity.openNewRecordStep6ConfirmationSwap4G_SIM(responseSIM4G.getResult().getDealer_incentive());
                    return;
                }
            } catch (Exception e) {
                // an unreadable response falls back to the default confirmation screen
            }
            // A non-200 code also reaches this line, so every answer other than a 200 leads to the
            // plain confirmation screen.
            mActivity.openNewRecordStep6Confirmation();
        });
    }
}
