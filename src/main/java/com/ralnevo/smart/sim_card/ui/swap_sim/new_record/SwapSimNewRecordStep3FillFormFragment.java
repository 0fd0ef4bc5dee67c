/*
 * Runs the form step of a SIM swap record. It fills the name, ID number, nationality, birthday and
 * gender fields from mActivity.subscriber, and can capture a back or visa photo. Submitting
 * validates the form, then builds a fused location request, checks location settings and
 * permissions, and waits for a fix with accuracy under 1500 metres before asking for confirmation.
 * Confirming sends the swap request through SwapSimViewModel; the observers in observeViewModel
 * then run the multipart record upload and, on its success, open the confirmation screen,
 * sometimes after a 4G check. State passes through mActivity: subscriber, uri_tmp1/uri_tmp2,
 * sim_type, serial_number and the MRZ flags.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim.new_record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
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
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.databinding.FragmentSwapSimNewRecordStep3FillFormBinding;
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
import com.ralnevo.smart.sim_card.viewmodel.SwapSimViewModel;
import com.ralnevo.smart.sim_card.widget.DatePickerDialog;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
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
 * The fragment is its own date listener, so click_btnDOB passes this to the picker and the picked
 * date arrives in onDateSet.
 */
public class SwapSimNewRecordStep3FillFormFragment extends NewRecordBaseFragment
        implements BaseInterface, DatePickerDialog.OnDateSetListener {

    /**
     * Set in onCreateView before anything else runs, because every view access in the methods
     * below goes through it.
     */
    private FragmentSwapSimNewRecordStep3FillFormBinding binding;
    private Activity mHostActivity;
    private SwapSimViewModel swapSimViewModel;
    /**
     * Read once from shared preferences in initializeObject. Request builders add it in plain
     * form, and mRequestJSONObjectHeader replaces it with an encoded copy when it is not blank.
     */
    private String token;
    public EditText editFirstName;
    /**
     * Nationality id that means nothing is chosen; validateForm marks the nationality field as an
     * error while nationality still equals it.
     */
    private final int COUNTRY_0 = 0;
    /**
     * Id of the chosen country. It is 0 until setContentView or the nationality dialog sets it,
     * and CountryAdapter compares each row's id to it to switch that row's radio image on.
     */
    public int nationality = 0;
    public String nationality_title;
    /**
     * Created as the current time in initialView. It holds the loaded or last picked birthday, and
     * datePickerDialog opens on its year, month and day.
     */
    private Calendar dobCalendar;
    /**
     * click_btnDOB resets it to false before opening the picker; onDateSet ignores the picked date
     * while it is true.
     */
    private boolean dob_cancel = false;
    private CountryAdapter countryAdapter;
    /**
     * Full country list, replaced by the query in onViewCreated; countries_filter is the subset
     * the nationality dialog shows, and list clicks index into that subset.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    private ArrayList<Country> countries_filter = new ArrayList<>();
    private final String COUNTRY_POPULAR = "Cambodia";
    /**
     * Null until a birthday is loaded or picked, and validateForm only tests it for null.
     * setContentView leaves it in the DATE_FORMAT_dd_MM_yyyy form and onDateSet in the
     * DATE_FORMAT_yyyyMMdd form; getCustomerForm reads the button text instead of this field.
     */
    public String dob;
    /**
     * Years taken off the picker's start year when the stored year is the current one or later;
     * AGE_MAX sets how far back the earliest selectable year goes.
     */
    public static final int AGE_POPULAR = 20;
    public static final int AGE_MAX = 120;
    /**
     * Collects the validators that initialView attaches to the first name, last name and ID number
     * fields; validateForm runs them all through form.validate().
     */
    private final Form form = new Form();
    /**
     * Lets checkNationality bind the capture buttons' listeners only on its first run.
     */
    private boolean captureVisaInitiated = false;
    ArrayAdapter<String> genderSelectorAdapter;
    String[] genders;
    /**
     * -1 means no gender picked; 0 and 1 are positions in the genders array and also index
     * Subscriber.GENDERS in getCustomerForm.
     */
    private int gender = -1;
    /**
     * File name used for the back photo capture; the camera and crop launchers reopen the camera
     * with it when a capture fails.
     */
    public String FILE_NAME = "tmp2.jpg";

    /**
     * Cached when the swap request goes out, so that an add-record error dialog can show the phone
     * number in its title.
     */
    private String phone = "";
    /**
     * The record handed to the upload; the add-record observer deletes its photos, may save it
     * locally, and passes it to openSuccessScreen.
     */
    Subscriber _subscriber;

    /**
     * Handles the camera result. RESULT_OK deletes the file behind the returned data uri, if there
     * is one, then sends the capture output for FILE_NAME to the cropper through
     * cropActivityResultLauncher. RESULT_FAILED and result code 3 reopen the camera, and any other
     * code ends the capture with nothing changed.
     */
    ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                Subscriber.deletedFiles(getRealPathFromURI(uri));
                            }
                        }
                        Uri outputFileUri = getCaptureImageOutputUri(requireContext(), FILE_NAME);

                        cropperImageMaster2(outputFileUri, FILE_NAME, cropActivityResultLauncher);
                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    } else if (result.getResultCode() == 3) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }
                }
            }
    );

    /**
     * Handles the cropper result. The cropped file path comes from the KEY_PATH_FILE extra; a
     * bitmap that isSmallBitmap rejects opens the too-small dialog and leaves the previous photo
     * in place. Otherwise the path becomes mActivity.uri_tmp2, which fillRecordDetails later turns
     * into the subscriber's back image.
     */
    ActivityResultLauncher<Intent> cropActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        mFileTemp = null;
                        // requireNonNull throws if RESULT_OK arrives without extras, and data
                        // itself is read without a null check on this path.
                        String filePath = Objects.requireNonNull(data.getExtras()).getString(CropperImageActivity.KEY_PATH_FILE);
                        Bitmap bm2 = PhotoRotationUtils.getBitmapByPathFile(filePath);
                        if (!isSmallBitmap(bm2)) {
                            // The plain file path is parsed into a Uri, so uri_tmp2.getPath()
                            // returns that path again when the add-record observer deletes the
                            // file.
                            mActivity.uri_tmp2 = Uri.parse(filePath);
                            if (mActivity.uri_tmp2 != null) {
                                //remove caches
                                binding.imgPhoto.setImageDrawable(null);

                                ImageLoaderHelper.diaplayImage(filePath, binding.imgPhoto, 0, 0);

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
                            dialogTooSmallPhoto(getContext(), getString(R.string.new_record_capture_too_small_title), getString(R.string.new_record_capture_too_small_msg));
                        }
                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        // Unlike the camera launcher, a failed crop reopens the camera through
                        // openCamera with request code 2, not through the launcher.
                        openCamera(FILE_NAME, 2);
                    } else if (result.getResultCode() == 3) {
                        openCamera(FILE_NAME, 2);
                    }
                }
            }
    );

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding has to exist before initializeObject and initializeView run, because
        // initializeView wires listeners on its views.
        binding = FragmentSwapSimNewRecordStep3FillFormBinding.inflate(inflater, container, false);

        initializeObject();
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setContentView's branch for ID types other than TYPES[3] reads countries.get(0), so this
        // list must hold at least one country before setContentView runs below.
        DatabaseManager.getInstance().executeQuery(db -> countries = new CountryDAO().getCountries(db, COUNTRY_POPULAR));

        initialObject();
        // initialView must come before setContentView, which writes the loaded birthday into the
        // dobCalendar created there. The observers are attached last, to the view lifecycle owner.
        initialView();
        setContentView(mActivity.subscriber);
        observeViewModel();
    }

    @Override
    public void onResume() {
        // startLocationUpdates does nothing until initialLocationRequest has built the client,
        // request and callback on the first submit; after that, each resume restarts the updates.
        super.onResume();
        //GPS
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        //GPS
        stopLocationUpdates();
        // Updates stop before the fragment pauses, so the callback no longer replaces lastLocation
        // while the screen is not in front.
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the keep-screen-on window flag from the host activity when this view goes away.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the back photo state kept on the host activity, so a later form does not start
        // with this screen's visa photo.
        mFileTemp = null;
        mActivity.uri_tmp2 = null;
        mActivity.subscriber.setImage_back(null);
    }

    private void initializeObject() {
        mHostActivity = requireActivity();
        // Scoped to this fragment, so the LiveData objects observed in observeViewModel live as
        // long as the fragment.
        swapSimViewModel = new ViewModelProvider(this).get(SwapSimViewModel.class);
        token = SharedPrefUtils.getString(mHostActivity, User.KEY_TOKEN);
        // The order of this array fixes the meaning of gender indexes 0 and 1 used across the
        // class.
        genders = new String[]{
                mHostActivity.getString(R.string.new_record_male),
                mHostActivity.getString(R.string.new_record_female)
        };
    }

    @Override
    public void initializeView() {
        editFirstName = binding.editFirstName;
        binding.btnNationality.setOnClickListener(v -> click_btnNationality());
        binding.btnDOB.setOnClickListener(v -> click_btnDOB());
        binding.btnSubmit.setOnClickListener(v -> click_btnNext());

        initGenderSelector();
    }

    private void initGenderSelector(){
        //gender
        binding.genderSelector.setInputType(InputType.TYPE_NULL);
        genderSelectorAdapter = new ArrayAdapter<>(
                mHostActivity,
                R.layout.gender_list_item,
                genders
        );
        binding.genderSelector.setAdapter(genderSelectorAdapter);
        binding.genderSelector.setOnItemClickListener((parent, view1, position, id) -> {
            binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
            // getDimension returns pixels, and dividing by scaledDensity turns that back into sp;
            // a 16sp dimension at scaledDensity 2 gives 32 px, and 32 / 2 sets 16 sp.
            binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)/ getResources().getDisplayMetrics().scaledDensity);
            // Hiding the hint once an item is chosen stops it from sitting over the chosen text.
            binding.genderSelectorLayout.setHintEnabled(false);
            gender = position;
            String selectedItem = parent.getItemAtPosition(position).toString();
            // The false argument stops the selector from filtering its dropdown by the text just
            // set.
            binding.genderSelector.setText(selectedItem, false);
        });

    }

    public void click_btnNationality() {
        dialogChooseNationality(getContext());
    }

    private void dialogChooseNationality(final Context ctx) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_nationality);
        //edittext
        final EditText editText = dialog.findViewById(R.id.editText);
        editText.setHint(getString(R.string.new_record_form_nationality_hint));

        // Starts each dialog with the full list; an empty keyword makes getFilterCountry return
        // the countries list itself, not a copy.
        countries_filter = getFilterCountry(countries, "");
        ListView lvNationality = dialog.findViewById(R.id.lvNationality);
        countryAdapter = new CountryAdapter(mHostActivity, countries_filter);
        lvNationality.setAdapter(countryAdapter);
        // position indexes countries_filter, the same list the TextWatcher last gave the adapter,
        // so the picked row and the country read here stay in line.
        lvNationality.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            final Country country = countries_filter.get(position);
            nationality = country.getId();
            nationality_title = country.getName();
            binding.btnNationality.setText(nationality_title);
            binding.imgErrorNationality.setVisibility(View.GONE);
            // Runs after nationality is set, so its check on id 1116 and later validation see the
            // new value.
            checkNationality(nationality);
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

                // Each text change filters the full countries list again, never the current
                // subset, so deleting characters brings countries back.
                countries_filter = getFilterCountry(countries, arg0.toString());
                countryAdapter.setParam(countries_filter);
                countryAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });

        dialog.show();
    }

    private void checkNationality(int maNationality) {
        // Every nationality change drops any back photo already taken, because the new nationality
        // may change whether the visa section is shown.
        imgRemoveClick();

        // setContentView can also call initCaptureVisa without setting this flag; binding a second
        // time only replaces the same click listeners.
        if (!captureVisaInitiated) {
            initCaptureVisa();
            captureVisaInitiated = true;
        }

        // Nationality id 1116 hides the visa section, and checkIdPhoto does not require a back
        // photo for passport records with that nationality.
        if (maNationality == 1116) {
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
     * Returns the original list for a null or blank keyword, otherwise a new list of countries
     * whose lowercased name contains the trimmed, lowercased keyword. For example, " CAM" matches
     * any name containing "cam" in any case; countries with a null name are skipped.
     */
    private ArrayList<Country> getFilterCountry(ArrayList<Country> original_countries, String keyword) {
        ArrayList<Country> arr = new ArrayList<>();
        if (keyword == null || keyword.trim().length() == 0) {
            return original_countries;
        }
        for (Country country : original_countries) {
            if (country.getName() != null && country.getName().toLowerCase()
                    .contains(keyword.trim().toLowerCase())) {
                arr.add(country);
            }
        }
        return arr;
    }

    public void click_btnDOB() {
        // The picker range runs from the current year minus AGE_MAX up to the current year; for a
        // current year Y that is Y - 120 to Y.
        Calendar dobMax = Calendar.getInstance();
        int year_max = dobMax.get(Calendar.YEAR);
        dobMax.set(Calendar.YEAR, dobMax.get(Calendar.YEAR) - AGE_MAX);
        int year_min = dobMax.get(Calendar.YEAR);
        dob_cancel = false;
        datePickerDialog(getContext(), this, dobCalendar, year_max, year_min);
    }

    public void click_btnNext() {
        // validateForm may already have shown the gender toast; the branch below cancels it and
        // shows it again, so only one copy is on screen.
        if (validateForm()) {
            //start submit
            checkGPSPermission();
        } else {
            if (gender == -1) {
                if (toast != null)
                    toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
            } else {
                if (toast != null)
                    toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_complete), Toast.LENGTH_LONG);
                toast.show();
            }
        }

    }

    /**
     * Sends an ID number check through the view model; the result arrives in checkIdNumberUiState,
     * whose code-200 branch does the same work as the confirmation dialog's yes button. A
     * JsonIOException while building the body dismisses the progress dialog and shows the network
     * error toast.
     */
    private void checkIdNumber(final Context ctx, String idNumber) {

        try {
            JsonObject requestParam = new JsonObject();
            requestParam.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, token);
            requestParam.addProperty(APIConstants.API_KEY_ID_NUMBER, idNumber);
            // Must run after the plain token is added, because it overwrites that member with the
            // encoded token.
            mRequestJSONObjectHeader(requestParam);
            swapSimViewModel.getApiCheckIdNumber(APIConstants.getApiCheckIdNumber2(ctx), requestParam);

        } catch (JsonIOException e) {
            MProgressDialog.dismissProgresDialog();
            if (toast != null)
                toast.cancel();
            toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Adds the shared request header fields. The timestamp is the current time in milliseconds,
     * and the unique key and encoded token are both derived from that same timestamp string, so
     * all three fields belong to one call.
     */
    private void mRequestJSONObjectHeader(JsonObject requestParam) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        requestParam.addProperty(APIConstants.API_KEY_TIMESTAMP, timeStamp);
        requestParam.addProperty(APIConstants.API_KEY_UNIQUE_KEY,
                Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD));
        if (token != null
                && token.trim().length() > 0) {
            // JsonObject.addProperty replaces a member with the same name, so a non-blank token
            // sent in plain form by the caller becomes the encoded one; a blank or null token is
            // left as the caller added it.
            requestParam.addProperty(
                    APIConstants.API_KEY_ACCESS_TOKEN,
                    CheckLogText.encodeText(token, timeStamp));
        }
    }

    /**
     * Builds a new Subscriber instead of editing the one passed in. Anything not set here is lost
     * when the result replaces mActivity.subscriber: latitude, longitude, accuracy, MRZ flags and
     * link phone. The image paths are carried over, and fillRecordDetails puts the location back
     * before the record is uploaded.
     */
    public Subscriber getCustomerForm(Subscriber subscriber) {
        Subscriber subscriberResult = new Subscriber();

        subscriberResult.setId(subscriber.getId());
        // sim_type, serial_number and subscriber_token come from the host activity, not from the
        // passed-in record, so they reflect this swap.
        subscriberResult.setSim_type(mActivity.sim_type);
        subscriberResult.setSerial_number(mActivity.serial_number);
        subscriberResult.setSubscriber_token(mActivity.subscriber_token);
        subscriberResult.setUser_id(subscriber.getUser_id());
        subscriberResult.setStatus(subscriber.getStatus());
        subscriberResult.setPhone(subscriber.getPhone());
        subscriberResult.setId_type(subscriber.getId_type());
        subscriberResult.setCreated(subscriber.getCreated());
        subscriberResult.setImage_front(subscriber.getImage_front());
        subscriberResult.setImage_back(subscriber.getImage_back());
        // The modified time is set to now each time the form is read.
        subscriberResult.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        // Text fields are trimmed; requireNonNull throws if an EditText returns a null Editable.
        subscriberResult.setFirst_name(Objects.requireNonNull(binding.editFirstName.getText()).toString().trim());
        subscriberResult.setLast_name(Objects.requireNonNull(binding.editLastName.getText()).toString().trim());
        subscriberResult.setId_number(Objects.requireNonNull(binding.editIDNumber.getText()).toString().trim());
        subscriberResult.setNationality(nationality);
        subscriberResult.setNationality_title(nationality_title);
        // With gender still -1, no gender is set on the new record.
        if (gender == 0)
            subscriberResult.setGender(Subscriber.GENDERS[0]);
        else if (gender == 1)
            subscriberResult.setGender(Subscriber.GENDERS[1]);
        // The birthday comes from the button text, converted from the DATE_FORMAT_dd_MM_yyyy
        // pattern to DATE_FORMAT_yyyyMMdd; an empty button leaves the birthday unset.
        if (binding.btnDOB.getText().toString().trim().length() > 0) {
            subscriberResult.setBirthday(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, DateTimeUtil.DATE_FORMAT_yyyyMMdd, binding.btnDOB.getText().toString()));
        }
        subscriberResult.setIs_sent(false);

        return subscriberResult;
    }

    /**
     * Returns false only when MRZ was scanned and all eight fields read by the scanner match the
     * form, with case-insensitive text and exact equality on the nationality id and id type. When
     * isMRZ is false the result is true, and so is any mismatch. The confirm path stores the
     * result as the dealer_edited_mrz flag.
     */
    public static boolean isScanByMRZ_Edit(boolean isMRZ, GoogleVisionProfile googleVisionProfile, Subscriber customer) {
        boolean result = true;
        if (isMRZ) {
            try {

                if (googleVisionProfile.getFirst_name().equalsIgnoreCase(customer.getFirst_name())
                        && googleVisionProfile.getLast_name().equalsIgnoreCase(customer.getLast_name())
                        && googleVisionProfile.getGender().equalsIgnoreCase(customer.getGender())
                        && googleVisionProfile.getNationality_id() == customer.getNationality()
                        && googleVisionProfile.getNationality().equalsIgnoreCase(customer.getNationality_title())
                        && googleVisionProfile.getId_number().equalsIgnoreCase(customer.getId_number())
                        && googleVisionProfile.getBirthday().equalsIgnoreCase(customer.getBirthday())
                        && googleVisionProfile.getId_type() == customer.getId_type()) {
                    result = false;
                }
            } catch (Exception e) {
                DebugUtil.log(new Exception(), "error: " + e);
                result = true;
            }

        }
        return result;
    }

    /**
     * initial view
     */
    public void initialView() {
        // Passing null removes the button's text transformation, so the text shows exactly as set,
        // without forced capitals.
        binding.btnNationality.setTransformationMethod(null);
        binding.btnDOB.setTransformationMethod(null);
        binding.btnSubmit.setTransformationMethod(null);
        // Starts as the current time; setContentView or onDateSet overwrite it with the birthday.
        dobCalendar = Calendar.getInstance();

        //first_name
        final Validate validate_first_name = new Validate(binding.editFirstName);
        validate_first_name.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
        form.addValidates(validate_first_name);

        //last_name
        final Validate validate_last_name = new Validate(binding.editLastName);
        validate_last_name.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
        form.addValidates(validate_last_name);

        //id_number
        final Validate validate_IdNumber = new Validate(binding.editIDNumber);
        // ID types TYPES[0] and TYPES[5] get ValidatorIDNumber, and every other ID type gets
        // ValidatorMonkID.
        if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0] || mActivity.subscriber.getId_type() == Subscriber.TYPES[5]) {
            validate_IdNumber.addValidator(new ValidatorIDNumber(getContext(), R.string.validator_error_id_number));
        } else {
            validate_IdNumber.addValidator(new ValidatorMonkID(getContext(), R.string.validator_error_id_number));
        }
        form.addValidates(validate_IdNumber);
    }

    /**
     * Closes the keyboard and clears the old nationality and birthday error marks, then re-checks
     * in a fixed order: text validators, nationality, birthday, gender. Only the first missing
     * item among nationality, birthday and gender is marked, so fixing it may reveal the next one
     * on the next press.
     */
    private boolean validateForm() {
        UIUtils.dismissKeyboard(binding.editFirstName);

        binding.imgErrorNationality.setVisibility(View.GONE);
        binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        boolean bFlag = true;
        // Runs every validator added in initialView, before the other checks.
        final boolean id_validatedOK = form.validate();
        if (id_validatedOK) {
            if (nationality == COUNTRY_0) {
                binding.imgErrorNationality.setVisibility(View.VISIBLE);
                bFlag = false;
            } else if (dob == null) {
                binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.indicator_input_error, 0);
                bFlag = false;
            } else if (gender == -1) {
                if (toast != null)
                    toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
                bFlag = false;
            }
        } else if (nationality == COUNTRY_0) {
            binding.imgErrorNationality.setVisibility(View.VISIBLE);
            bFlag = false;
        } else if (dob == null) {
            binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.indicator_input_error, 0);
            bFlag = false;
        } else {
            bFlag = false;
        }

        return bFlag;
    }

    /**
     * Copies a loaded record into the form and decides which fields stay editable. A null
     * subscriber leaves the form untouched.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber == null) {
            return;
        }
        if (subscriber.getFirst_name() != null) {
            binding.editFirstName.setText("");
            binding.editFirstName.append(subscriber.getFirst_name());
        }
        if (subscriber.getLast_name() != null) {
            binding.editLastName.setText("");
            binding.editLastName.append(subscriber.getLast_name());
        }

        Subscriber.IDENTIFY_TYPE id_type = getIdentityType(subscriber.getId_type());
        String identity_type = getTitleByIDType(id_type, mHostActivity);
        // The serial number shown comes from the host activity, not from the record.
        binding.tvSerialNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_serial), mActivity.serial_number)));
        binding.tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), identity_type)));

        //tvIDTypeText
        binding.tvIDTypeText.setText(String.format(getResources().getString(R.string.new_record_form_id_number), identity_type));
        //editIDNumber
        binding.editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), identity_type));
        if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
            binding.editIDNumber.setText("");
            binding.editIDNumber.append(subscriber.getId_number());
        }

        // Only ID type TYPES[3] keeps nationality editable and takes it from the record; other
        // types are fixed to the first entry of countries.
        if (subscriber.getId_type() == Subscriber.TYPES[3]) {
            binding.btnNationality.setEnabled(true);
            nationality = subscriber.getNationality();
            nationality_title = subscriber.getNationality_title();
        } else {
            binding.btnNationality.setEnabled(false);

            Country country = countries.get(0);
            nationality = country.getId();
            nationality_title = country.getName();
        }

        // When the stored nationality is 0, the button stays enabled so a country can be picked;
        // otherwise it shows the title chosen above.
        if (Objects.equals(subscriber.getNationality(), "") || Objects.equals(subscriber.getNationality(), 0)) {
            binding.btnNationality.setEnabled(true);
        } else {
            binding.btnNationality.setText(nationality_title);
        }

        //birthday
        String birthday = null;
        boolean isValidBirthday = false;
        // A stored birthday is validated and parsed in the DATE_FORMAT_yyyyMMdd pattern, loaded
        // into dobCalendar for the picker, and shown in the DATE_FORMAT_dd_MM_yyyy pattern.
        if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
            dob = subscriber.getBirthday();
            isValidBirthday = DateTimeUtil.isValidStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob);
            dobCalendar.setTime(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));
            birthday = DateTimeUtil.getStringToString_2(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
            // From here dob holds the display form of the date, the same text the button shows.
            dob = birthday;
            binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)/ getResources().getDisplayMetrics().scaledDensity);
            binding.btnDOB.setText(birthday);
        }

        //gender
        if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {
            binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
            binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)/ getResources().getDisplayMetrics().scaledDensity);
            gender = 0;
            binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_male), false);
            binding.genderSelectorLayout.setHintEnabled(false);
            binding.genderSelector.setTextColor(getResources().getColor(R.color.bg_actionbar));
        } else if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[1])) {
            binding.genderSelector.setTextColor(getResources().getColor(R.color.input_text_color));
            binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)/ getResources().getDisplayMetrics().scaledDensity);
            gender = 1;
            binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_female), false);
            binding.genderSelectorLayout.setHintEnabled(false);
            binding.genderSelector.setTextColor(getResources().getColor(R.color.bg_actionbar));
        }

        // These two preference flags decide which loaded fields are locked.
        final boolean checkIdNumber = SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_ID_NUMBER");
        boolean checkBirthday = SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_BIRTHDAY");

        // a birthday that cannot be parsed stays editable
        if (!isValidBirthday) {
            checkBirthday = false;
        }

        // Both flags lock every field; a single flag locks only its own field. checkEnableField
        // runs afterwards and re-enables any field the record left empty, so a locked form can
        // still be completed.
        if (checkIdNumber && checkBirthday) {
            binding.editFirstName.setEnabled(false);
            binding.editLastName.setEnabled(false);
            binding.btnNationality.setEnabled(false);
            binding.editIDNumber.setEnabled(false);
            binding.btnDOB.setEnabled(false);
            binding.genderSelector.setEnabled(false);
            binding.genderSelectorLayout.setEnabled(false);
        } else if (checkIdNumber) {
            binding.editIDNumber.setEnabled(false);
        } else if (checkBirthday) {
            binding.btnDOB.setEnabled(false);
        }

        //check enable
        checkEnableField(subscriber);

        //image_front
        if (mActivity.uri_tmp1 != null) {
            binding.ivImgFront.setImageDrawable(null);
            binding.ivImgFront.setImageURI(mActivity.uri_tmp1);
        } else if (mActivity.isEdit && !isEmptyImage(mActivity.subscriber.getImage_front())) {
            binding.ivImgFront.setImageDrawable(null);
            ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(mHostActivity), binding.ivImgFront, ImageLoaderHelper.getOptionDefault());
        }

        //Capture Passport/VISA back
        if (mActivity.subscriber.getId_type() == Subscriber.TYPES[3] && mActivity.subscriber.getNationality() != 1116) {

            binding.layoutCaptureVisa.setVisibility(View.VISIBLE);
            binding.btnSeeExample.setVisibility(View.VISIBLE);
            binding.tvVisa.setVisibility(View.VISIBLE);
            binding.tvImgFront.setText(mHostActivity.getString(R.string.passport_photo));

            initCaptureVisa();
        }
    }

    //check enable field
    private void checkEnableField(Subscriber customer) {
        if (customer.getFirst_name() == null
                || Objects.equals(customer.getFirst_name(), "")) {
            binding.editFirstName.setEnabled(true);
        }
        if (customer.getLast_name() == null
                || Objects.equals(customer.getLast_name(), "")) {
            binding.editLastName.setEnabled(true);
        }
        if (customer.getGender() == null
                || Objects.equals(customer.getGender(), "")){
            binding.genderSelector.setEnabled(true);
            binding.genderSelectorLayout.setEnabled(true);
        }

        if (Objects.equals(customer.getNationality(), "")
                || Objects.equals(customer.getNationality(), 0)) {
            binding.btnNationality.setEnabled(true);
        }

    }

    private void initCaptureVisa() {
        // The gallery button only records that the back image should come from the gallery; it
        // starts nothing itself.
        binding.imgGallery.setOnClickListener(v -> mActivity.is_gallery_back = true);
        binding.imgCamera.setOnClickListener(v -> imgCameraClick());
        binding.imgRemove.setOnClickListener(v -> imgRemoveClick());
        binding.imgPhoto.setOnClickListener(v -> imgPhotoClick());
        binding.btnSeeExample.setOnClickListener(v -> btnSeeExampleClick());
    }

    private void imgCameraClick() {
        // Request code 5 goes to takePicture2 with the camera launcher, and the gallery flag is
        // cleared so the back image is treated as a camera capture.
        takePicture2(FILE_NAME, 5, cameraActivityResultLauncher);
        mActivity.is_gallery_back = false;
        ((NewRecordActivity) mHostActivity).logEvent(
                getString(R.string.analytic_dealer_id),
                String.valueOf(User.getUser(mHostActivity).getId()),
                mActivity.analytic_capture_id_back_click_capture
        );
    }

    /**
     * Clears the back photo in all three places that hold it: the base class's mFileTemp,
     * mActivity.uri_tmp2 and the record's image_back. The sample image and camera button show
     * again.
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

    private void imgPhotoClick() {
        takePicture2(FILE_NAME, 5, cameraActivityResultLauncher);
        ((NewRecordActivity) mHostActivity).logEvent(
                getString(R.string.analytic_dealer_id),
                String.valueOf(User.getUser(mHostActivity).getId()),
                mActivity.analytic_capture_id_back_click_capture
        );
    }

    private void btnSeeExampleClick() {
        // The sample drawable is chosen by the record's id type and the host activity's id_type,
        // with the third argument set to true.
        openSeeSample(
                String.format(getResources().getString(R.string.new_record_sample_title_front), getResources().getString(R.string.visa)),
                getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, true)
        );
        ((NewRecordActivity) mHostActivity).logEvent(
                getString(R.string.analytic_dealer_id),
                String.valueOf(User.getUser(mHostActivity).getId()),
                mActivity.analytic_capture_id_back_click_see_example
        );
    }

    /**
     * Opens the picker on the calendar's date. If the stored year is the current year or later, as
     * it is for the unset dobCalendar, the start year moves back AGE_POPULAR years: with current
     * year Y it opens on Y - 20, same month and day.
     */
    public void datePickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, Calendar calendar, int year_max, int year_min) {

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (year >= Calendar.getInstance().get(Calendar.YEAR)) {
            year = year - AGE_POPULAR;
        }

        // MIN_YEAR and MAX_YEAR are static and must be set before the dialog is built; they also
        // stay in force for any later picker.
        DatePickerDialog.MIN_YEAR = year_min;
        DatePickerDialog.MAX_YEAR = year_max;
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, callBack, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(com.ralnevo.smart.sim_card.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (!dob_cancel) {
            dobCalendar.set(Calendar.YEAR, year);
            dobCalendar.set(Calendar.MONTH, monthOfYear);
            dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            dob = DateTimeUtil.getStringFromDate(dobCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            String sDateTime = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);
            binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium)/ getResources().getDisplayMetrics().scaledDensity);
            binding.btnDOB.setText(sDateTime);
            binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    //GPS
    public GoogleApiClient mGoogleApiClient;
    public LocationRequest mLocationRequest;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback mLocationCallback;
    public Location lastLocation;
    public static final int REQUEST_CHECK_SETTINGS_GPS = 12;
    /**
     * Starts far above any real reading, so the first fix always replaces lastLocation; after
     * that, only a fix with a smaller accuracy radius does, and lastLocation keeps the best fix
     * seen.
     */
    public float accuracy = 1000000f;

    /**
     * Order matters: the location request and callback must exist before the settings check leads
     * to checkUserPermissionGPS, which uses fusedLocationClient.
     */
    public void checkGPSPermission() {

        //GPS
        initialLocationRequest();
        checkSettingGPSEnable();
    }

    //****************** Location service **********************************

    private void checkSettingGPSEnable() {
        // The settings check uses the host activity's mLocationRequest and mGoogleApiClient, not
        // the ones this fragment builds.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mActivity.mLocationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mActivity.mGoogleApiClient, builder.build());

        // Only SUCCESS continues the submission. RESOLUTION_REQUIRED opens the system dialog with
        // the host activity's request code, and every other status ends the chain here without a
        // message.
        result.setResultCallback(locationSettingsResult -> {
            final Status status = locationSettingsResult.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied.
                    checkUserPermissionGPS();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        status.startResolutionForResult(mActivity, mActivity.REQUEST_CHECK_SETTINGS_GPS_FORM);
                    } catch (IntentSender.SendIntentException e) {
                        //ignore.
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we wont show the dialog.
                    break;
                default:
                    break;
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void checkUserPermissionGPS() {
        MProgressDialog.dismissProgresDialog();
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            // Start location updates
            startLocationUpdates();

            fusedLocationClient.getLastLocation().addOnCompleteListener(requireActivity(), task1 -> {
                if (task1.isSuccessful()) {
                    // The last known location replaces lastLocation only when it is more accurate,
                    // so a stale coarse fix cannot undo a better one.
                    if (task1.getResult() != null && task1.getResult().getAccuracy() < accuracy) {
                        lastLocation = task1.getResult();
                        accuracy = lastLocation.getAccuracy();
                    }

                    // A refused fix stops here, and the user has to press submit again to retry
                    // with whatever fix has arrived since.
                    if (checkAccuracyLocation(lastLocation, nbRetryLocation)) {
                        // The fake GPS dialog appears only when both BaseSNFragment checks report
                        // mock locations.
                        if (BaseSNFragment.isMockSettingsON(getContext(), lastLocation) && BaseSNFragment.areThereMockPermissionApps(requireContext())) {
                            dialogError(getActivity(), null, getString(R.string.location_fake_gps), false);
                        } else {
                            // The record gets its image paths and location before checkIdPhoto
                            // reads the image paths from it.
                            fillRecordDetails(mActivity.subscriber);

                            if (checkIdPhoto(mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()),
                                    mActivity.subscriber.getIdentifyImageBackFullPath(getContext()))) {
                                //confirm submission
                                dialogConfirmSubmission(mActivity, getString(R.string.new_record_form_confirm_submission_title));
                            }
                        }
                    }
                    // Counts each completed attempt, accepted or not; checkAccuracyLocation
                    // receives the count as it stood before this increment.
                    nbRetryLocation++;
                } else {
                    // A failed last location task shows the location permission error and does not
                    // move to the next attempt.
                    dialogError(getActivity(), null, getString(R.string.location_permission), false);
                }

            });
        }
    }

    public void initialLocationRequest() {
        // The old callback is removed before the client and callback are replaced, or it would
        // keep receiving updates with no way to remove it.
        stopLocationUpdates();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());

        // High accuracy updates every 10 seconds, and no faster than every 5 seconds.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10 * 1000); // update every 10 seconds
        mLocationRequest.setFastestInterval(5 * 1000); // Fastest update interval of 5 seconds
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A batch can hold several fixes; each one is compared with the best accuracy so
                // far.
                for (Location location : locationResult.getLocations()) {
                    if (location.getAccuracy() < accuracy){
                        lastLocation = location;
                        accuracy = location.getAccuracy();
                    }
                }
            }
        };

        // Start location updates here
        startLocationUpdates();
    }

    public void startLocationUpdates() {
        // Returns when both location permissions are missing; with either one granted it goes on
        // to request updates.
        if (ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Handle the case where location permissions are not granted
            return;
        }

        // Before the first initialLocationRequest these are null, which makes the onResume call do
        // nothing.
        if (fusedLocationClient != null && mLocationRequest != null && mLocationCallback != null) {
            fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        }
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null && mLocationCallback != null) {
            fusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Attempts made in checkUserPermissionGPS; with MAX_RETRY_LOCATION at 5, the accuracy error
     * dialog appears once the count reaches 5.
     */
    public int nbRetryLocation = 0;
    public final float MAX_ACCURACY = 1500;
    public final int MAX_RETRY_LOCATION = 5;

    /**
     * Accepts a non-null fix whose accuracy is below MAX_ACCURACY. For example, 40 passes and 1600
     * fails. On a failure the dialog appears only when nbRetry is 5 or more: attempts one to five
     * pass counts 0 to 4 and fail quietly, and the sixth passes 5 and shows the dialog.
     */
    public boolean checkAccuracyLocation(Location location, int nbRetry){
        if (location != null && location.getAccuracy() < MAX_ACCURACY)
            return true;
        else {
            if (nbRetry >= MAX_RETRY_LOCATION) {
                dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
            }

            return false;
        }
    }

    /**
     * Updates the passed record in place. Fresh captures in uri_tmp1 and uri_tmp2 are turned into
     * stored photos through getPhoto; otherwise the existing full paths from mActivity.subscriber
     * are kept.
     */
    private void fillRecordDetails(Subscriber customer) {
        customer.setSim_type(mActivity.sim_type);
        customer.setSerial_number(mActivity.serial_number);
        customer.setSubscriber_token(mActivity.subscriber_token);
        customer.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

        if (mActivity.uri_tmp1 != null) {
            // getPhoto takes the subscriber ID folder, a prefix that tells front from back, the
            // capture uri and the record.
            customer.setImage_front(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID, mActivity.uri_tmp1, customer));
        } else {
            customer.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));
        }

        if (mActivity.uri_tmp2 != null) {
            customer.setImage_back(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2, customer));
        } else {
            customer.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));
        }

        //GPS
        if (lastLocation != null) {
            customer.setLatitude(lastLocation.getLatitude());
            customer.setLongitude(lastLocation.getLongitude());
            customer.setAccuracy(lastLocation.hasAccuracy() ? String.valueOf(lastLocation.getAccuracy()) : "0");
        }
        customer.setIs_sent(false);
    }

    /**
     * check ID Photo
     */
    private boolean checkIdPhoto(String file_front, String file_back) {
        // The front image file must exist for every ID type. ID type TYPES[0] needs nothing more.
        // A passport (TYPES[3]) with a nationality other than 1116 also needs the back file, and
        // its toast reuses the front message template with the visa label.
        if (!(file_front != null && new File(file_front).exists())) {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), ""), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            return false;
        } else if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0]) {
            return true;
        } else if (mActivity.subscriber.getId_type() == Subscriber.TYPES[3] && nationality != 1116) {//Passport
            if ((file_back != null && new File(file_back).exists())) {
                return true;
            } else {
                String text = String.format(getString(R.string.new_record_msg_take_photo_front), getString(R.string.visa));
                KitKatToast.makeText(getContext(), text, Toast.LENGTH_SHORT, Gravity.CENTER).show();
                return false;
            }
        } else {
            return true;
        }
    }

    //**** confirm dialog**** confirm dialog
    private void dialogConfirmSubmission(final Context ctx, String msg) {
        final Dialog dialog = new Dialog(ctx, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        ((TextView)dialog.findViewById(R.id.tvMsg)).setVisibility(View.GONE);
        ((TextView)dialog.findViewById(R.id.tvMsg2)).setText(msg);
        //no
        Button btnOk = dialog.findViewById(R.id.btnEdit);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_cancel_no));
        btnOk.setOnClickListener(v -> dialog.dismiss());

        //yes
        Button btnEdit = dialog.findViewById(R.id.btnOk);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.new_record_cancel_yes));
        btnEdit.setOnClickListener(v -> {
            dialog.dismiss();

            // The online check comes first; offline, the record is left as it was and only a toast
            // appears.
            if (UIUtils.isOnline(mActivity)) {
                //customer
                mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned, mActivity.googleVisionProfile, mActivity.subscriber);

                mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);

                String serialnumber = mActivity.subscriber.getSerial_number();
                phone = mActivity.subscriber.getPhone();

                // The serial number and subscriber token sent are the activity values that
                // getCustomerForm just copied into the record.
                swapSIM_NewSerial(mActivity, token, mActivity.subscriber.getSubscriber_token(), serialnumber);
            } else {
                if (toast != null)
                    toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.no_internet), Toast.LENGTH_LONG);
                toast.show();
            }
        });
        dialog.show();
    }

    /**
     * view model handler
     */
    private void observeViewModel() {
        // Progress for the ID check: Loading starts and shows the dialog; Success and
        // ErrorResponse dismiss it. Code 200 continues with the same steps as the confirm button,
        // 401 opens the token-expired dialog, and any other code shows the server's message.
        swapSimViewModel.checkIdNumberUiState.observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof Success) {
                MProgressDialog.dismissProgresDialog();
                Object data = ((Success) uiState).getData();
                if (data instanceof MResponse) {
                    MResponse response = (MResponse) data;
                    if (response.getCode() == 200) {
                        mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                        mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned, mActivity.googleVisionProfile, mActivity.subscriber);
                        mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                        mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);

                        String serialnumber = mActivity.subscriber.getSerial_number();
                        phone = mActivity.subscriber.getPhone();
                        swapSIM_NewSerial(mActivity, token, mActivity.subscriber.getSubscriber_token(), serialnumber);

                    } else if (response.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                    } else {
                        dialogError(mHostActivity, null, response.getName(), false);
                    }
                }
            } else if (uiState instanceof Loading) {
                MProgressDialog.startProgresDialog(requireContext(), "", false);
                MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
                MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                MProgressDialog.dismissProgresDialog();
                if (toast != null)
                    toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                toast.show();
            }
        });

        // Result of the swap request. On code 200, any returned queries run in a background task,
        // the record gets its details again, and the upload starts; 401 and other codes end the
        // flow with a dialog.
        swapSimViewModel.swapSimUiState.observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof Success) {
                MProgressDialog.dismissProgresDialog();
                Object data = ((Success) uiState).getData();
                if (data instanceof MResponse) {
                    MResponse response = (MResponse) data;

                    if (response.getCode() == 200) {
                        //execute queries
                        String[] queries = response.getResult().getQueries();
                        if (queries != null) {
                            // The completion callback runs an empty query, so nothing else waits
                            // for these queries before the upload starts.
                            new DatabaseUtils.ExecQueriesTask() {

                                @Override
                                protected void onPostExecute(Boolean aBoolean) {
                                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

                                        @Override
                                        public void run(SQLiteDatabase db) {
                                        }
                                    });
                                }
                            }.execute(queries);
                        }

                        //set Subscriber.SIM_TYPE_UPDATE_PROFILE
                        fillRecordDetails(mActivity.subscriber);

                        DebugUtil.logDebug(new Exception(), LogConstants.DATA_LOG + new Gson().toJson(mActivity.subscriber, Subscriber.class));
                        // This runs after fillRecordDetails has restored the image paths and
                        // location. The confirm step had replaced the subscriber with one that has
                        // no location, and the upload reads both from mActivity.subscriber.
                        submitSubscriber();

                    } else if (response.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                    } else {
                        // The error title uses the phone of the record being swapped.
                        dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), mActivity.subscriber.getPhone()), response.getName(), false);
                    }
                }
            } else if (uiState instanceof Loading) {
                //show progress
                MProgressDialog.setMessage(getString(R.string.subscriber_swapping_sim));
                MProgressDialog.showProgresDialog();

            } else if (uiState instanceof ErrorResponse) {
                MProgressDialog.dismissProgresDialog();
                if (toast != null)
                    toast.cancel();
                toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                toast.show();
            }
        });

        //AddNewRecord
        swapSimViewModel.addNewRecordUiState.observe(getViewLifecycleOwner(), uiState -> {
            // submitSubscriber set it; the home's sending of unsent records waits while it is true.
            MainActivity.is_sending = uiState instanceof Loading;
            if (uiState instanceof Success) {

                MProgressDialog.dismissProgresDialog();
                // The cast assumes Success data is an MResponse; other data throws a
                // ClassCastException.
                MResponse response = (MResponse) ((Success) uiState).getData();

                if (response.getCode() == 200) {
                    // The two ev numbers go to the host activity before the confirmation screen
                    // opens.
                    mActivity.setEv_number1(response.getResult().getEv_number1());
                    mActivity.setEv_number2(response.getResult().getEv_number2());

                    // delete local photo
                    _subscriber.deletedFiles(getContext());

                    if (mActivity.uri_tmp1 != null) {
                        Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());
                    }
                    if (mActivity.uri_tmp2 != null) {
                        Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());
                    }

                    //execute queries
                    String[] queries = response.getResult().getQueries();
                    // When the server returns queries, they run in the background; when it returns
                    // none, the record is marked as sent and saved locally through SubscriberDAO.
                    if (queries != null) {
                        new DatabaseUtils.ExecQueriesTask() {

                            @Override
                            protected void onPostExecute(Boolean aBoolean) {
                                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {

                                    @Override
                                    public void run(SQLiteDatabase db) {
                                    }
                                });
                            }
                        }.execute(queries);
                    } else {
                        _subscriber.setIs_sent(true);
                        SubscriberDAO subscriberDAO = new SubscriberDAO();
                        subscriberDAO.saveCustomer(_subscriber);
                    }

                    //success
                    openSuccessScreen(_subscriber);
                } else if (response.getCode() == 401) {
                    MProgressDialog.dismissProgresDialog();
                    MainActivity.dialogErrorTokenExpire(mActivity, response.getName());
                } else {
                    MProgressDialog.dismissProgresDialog();
                    dialogError(getActivity(), String.format(getResources().getString(R.string.new_record_title_tel), phone), response.getName(), false);
                }

            } else if (uiState instanceof Loading) {
                //show progress
                MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
                MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                MProgressDialog.dismissProgresDialog();
                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
            }
        });
    }

    /**
     * Builds the swap request body: subscriber token, new serial number, an is-updated-profile
     * flag of "1", and the best location fix when there is one.
     */
    private void swapSIM_NewSerial(final Context ctx, String token, String subscriber_token, String serial_number) {
        JsonObject requestParam = new JsonObject();

        requestParam.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, token);
        requestParam.addProperty(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token);
        requestParam.addProperty(APIConstants.API_KEY_SERIAL_NUMBER, serial_number);
        //is_updated_profile
        requestParam.addProperty(APIConstants.API_KEY_IS_UPDATED_PROFILE, "1");

        //GPS
        if (lastLocation != null) {
            requestParam.addProperty(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, lastLocation.getLongitude());
            requestParam.addProperty(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, lastLocation.getLatitude());
            requestParam.addProperty(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, lastLocation.hasAccuracy() ? String.valueOf(lastLocation.getAccuracy()) : "0");
        }

        // Called after the plain token is added, so the header step can overwrite it with the
        // encoded token.
        mRequestJSONObjectHeader(requestParam);

        swapSimViewModel.getApiSwapSim4G(APIConstants.getApiSwapSim4g_2(ctx), requestParam);
    }

    /**
     * submit Subscriber to Server
     */
    private void submitSubscriber() {
        AtomicReference<Context> ctx = new AtomicReference<>(getContext());
        MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
        MProgressDialog.showProgresDialog();
        MainActivity.is_sending = true;

        // The record is kept in _subscriber before the upload starts, so the add-record observer
        // works on the same object even if mActivity.subscriber is replaced later.
        _subscriber = mActivity.subscriber;

        ctx.set(mActivity.getApplicationContext());
        submitSellSimKitSubscriberToServer(token, _subscriber.getSubscriber_token(), _subscriber, BaseSNFragment.incentive_alert);
    }

    /**
     * Builds the multipart upload. The front image is always attached, while the back image and
     * link phone are added only when present. The token, timestamp and unique key are built from
     * one timestamp, and the rest are the record's fields as text. The view model posts the
     * outcome to addNewRecordUiState.
     */
    private void submitSellSimKitSubscriberToServer(String token, String subscriber_token, Subscriber subscriber, boolean incentive_alert) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The front part is built from the file path without an existence check; checkIdPhoto
        // checked that file before confirmation.
        File fileFront = new File(subscriber.getIdentifyImageFrontFullPath(mHostActivity));
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT,
                        fileFront.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), fileFront)
                )
        );

        File fileBack = new File(subscriber.getIdentifyImageBackFullPath(mHostActivity));
        // The back image goes only when the record names one and that file exists, so records that
        // need no back photo send none.
        if (subscriber.getImage_back() != null
                && subscriber.getImage_back().trim().length() > 0 && fileBack.exists()) {
            parts.add(
                    MultipartBody.Part.createFormData(
                            APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK,
                            fileBack.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), fileBack)
                    )
            );
        }

        if (subscriber.getLink_phone() != null && subscriber.getLink_phone().trim().length() > 0) {
            parts.add(
                    MultipartBody.Part.createFormData(
                            APIConstants.API_KEY_LINK_PHONE,
                            subscriber.getLink_phone()
                    )
            );
        }

        // The token is encoded with the same timestamp as the timestamp and unique key parts
        // below.
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_ACCESS_TOKEN,
                        CheckLogText.encodeText(token, timeStamp)
                )
        );

        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_TIMESTAMP,
                        timeStamp
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_UNIQUE_KEY,
                        Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD)
                )
        );
        // The subscriber token and serial number parts are left out when null.
        if (subscriber_token != null) {
            parts.add(
                    MultipartBody.Part.createFormData(
                            APIConstants.API_KEY_SUBSCRIBER_TOKEN,
                            subscriber_token
                    )
            );
        }
        if (subscriber.getSerial_number() != null) {
            parts.add(
                    MultipartBody.Part.createFormData(
                            APIConstants.API_KEY_SERIAL_NUMBER,
                            subscriber.getSerial_number()
                    )
            );
        }

        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_PHONE,
                        subscriber.getPhone()
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SIM_TYPE,
                        String.valueOf(subscriber.getSim_type())
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_ID,
                        String.valueOf(subscriber.getId())
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME,
                        subscriber.getFirst_name()
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_LAST_NAME,
                        subscriber.getLast_name()
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_ID_TYPE,
                        String.valueOf(subscriber.getId_type())
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER,
                        subscriber.getId_number()
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_NATIONALITY,
                        String.valueOf(subscriber.getNationality())
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_GENDER,
                        subscriber.getGender()
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY,
                        subscriber.getBirthday()
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_STATUS,
                        String.valueOf(subscriber.getStatus())
                )
        );

        // Coordinates and accuracy come from the record, which fillRecordDetails filled from
        // lastLocation just before the upload.
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_LATITUDE,
                        String.valueOf(subscriber.getLatitude())
                )
        );
        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_LONGITUDE,
                        String.valueOf(subscriber.getLongitude())
                )
        );

        parts.add(
                MultipartBody.Part.createFormData(
                        APIConstants.API_KEY_SUBSCRIBER_ACCURACY,
                        subscriber.getAccuracy()
                )
        );

        parts.add(MultipartBody.Part.createFormData(
                APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ,
                String.valueOf(subscriber.getMrz_scanned())
        ));

        //isScan_MRZ_edit
        parts.add(MultipartBody.Part.createFormData(
                APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT,
                String.valueOf(subscriber.getDealer_edited_mrz())
        ));

        //incentive_alert
        parts.add(
                MultipartBody.Part.createFormData(
                        "incentive_alert",
                        incentive_alert ? "1" : "0"
                )
        );
        DebugUtil.logInfo(new Exception(), "test incentive_alert=" + incentive_alert);

        DebugUtil.logDebug(new Exception(), LogConstants.DATA_LOG + new Gson().toJson(mActivity.subscriber, Subscriber.class));

        swapSimViewModel.getApiSwapSimAddNewRecord(APIConstants.getApiSwapSimAddNewRecord_2(mHostActivity), parts);
    }

    private void openSuccessScreen(Subscriber customer) {
        // Records whose sim_type is neither SIM_TYPE_UPDATE_PROFILE nor SIM_TYPE_NO_PROFILE go
        // straight to confirmation; those two types first run the 4G check.
        if (customer.getSim_type() != Subscriber.SIM_TYPE_UPDATE_PROFILE
                && customer.getSim_type() != Subscriber.SIM_TYPE_NO_PROFILE) {

            mActivity.openNewRecordStep6Confirmation();

        } else {
            //check sim phone 4G
            checkSimIs4G(getContext(), customer.getPhone());
        }
    }

    //swap_sim
    private void checkSimIs4G(Context ctx, String phone) {
        // Starts a new progress dialog for the check; the response callback dismisses it before it
        // chooses a screen.
        MProgressDialog.startProgresDialog(ctx, "", false);
        MProgressDialog.setMessage(getString(R.string.swap_sim_4g_checking));
        MProgressDialog.showProgresDialog();

        final String userToken = SharedPrefUtils.getString(ctx, User.KEY_TOKEN);
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        // Fills the endpoint template with the encoded token, the timestamp, the unique key, the
        // phone and the update-profile constant. Spaces are then replaced with %20, so a value
        // containing a space still forms a valid URL.
        final String endcodedParams = String.format(
                APIConstants.getApiSwapSim4gCheckSim4g(ctx),
                CheckLogText.encodeText(userToken, timeStamp),
                timeStamp,
                Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD),
                phone,
                APIConstants.API_KEY_CHECK_SIM_4G_UPDATE_PROFILE
        ).replace(" ", "%20");

        GetUpdateAPI getUpdateAPI = new GetUpdateAPI(ctx, 35000);
        // Only a code-200 response that says the SIM is not 4G opens the swap-4G confirmation,
        // with the dealer incentive. A 4G SIM, any other code or a response that fails to parse
        // opens the standard confirmation, so every path leads to a screen.
        getUpdateAPI.mRequestGetUpdateGzip(endcodedParams, result -> {
            MProgressDialog.dismissProgresDialog();
            try {
                ResponseSIM4G response = new Gson().fromJson(result, ResponseSIM4G.class);
                if (response.getCode() == 200) {
                    if (response.getResult().isIs_four_generation()) {

                        mActivity.openNewRecordStep6Confirmation();
                    } else {

                        mActivity.openNewRecordStep6ConfirmationSwap4G_SIM(response.getResult().getDealer_incentive());
                    }
                } else {
                    mActivity.openNewRecordStep6Confirmation();
                }

            } catch (Exception e) {
                mActivity.openNewRecordStep6Confirmation();
            }
        });
    }

    /**
     * List adapter for the nationality dialog. It shares the list it is given, and reads the outer
     * nationality field to mark the selected row.
     */
    class CountryAdapter extends BaseAdapter {

        private final Context context;
        private ArrayList<Country> items;

        public CountryAdapter(Context context, ArrayList<Country> items) {

            super();
            this.context = context;
            this.items = items;
        }

        /**
         * Only swaps the list; the caller must call notifyDataSetChanged, as the TextWatcher does.
         */
        public void setParam(ArrayList<Country> items){
            this.items = items;
        }

        @Override
        public int getCount() {

            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row returns id 0, so clicks are read by position, never by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Row views are recycled: a new row inflates the layout and stores its holder as the
            // view's tag, and a reused row takes the holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_spinner_item, null);
                viewHolder = new ViewHolder(convertView);
                viewHolder.tvTitle = convertView.findViewById(R.id.tvTitle);
                viewHolder.rb = convertView.findViewById(R.id.rb);
                viewHolder.rb.setVisibility(View.VISIBLE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvTitle.setText(items.get(position).getName());
            // Rows are rebuilt on every refresh, so the radio image follows the current
            // nationality after a pick or a filter change.
            viewHolder.rb
                    .setImageResource(items.get(position).getId() == nationality ? R.drawable.apptheme_btn_radio_on_holo_light
                            : R.drawable.apptheme_btn_radio_off_holo_light);

            return convertView;
        }

        class ViewHolder {

            TextView tvTitle;
            ImageView rb;

            public ViewHolder(View view) {

                ButterKnife.bind(this, view);
            }
        }

    }
}
