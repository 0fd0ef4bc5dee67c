/*
 * Collects and submits the customer identity form for selling a special number: names, ID number,
 * nationality, date of birth, gender and, for some passports, a visa photo. The form and the
 * submission share state through the host activity mActivity, which holds the subscriber, the
 * front and back image URIs, the phone, the serial number, the booking token and the payment data.
 * The view is built in onCreateView and filled in onViewCreated. Then "next" runs the steps in
 * order: form validation, a location settings check, a location permission check, an accuracy and
 * mock location check, a photo check and a confirmation dialog. After that a multipart upload goes
 * through SellSpecialNumberViewModel, and the observers in observeViewModel act on the server
 * code. A 200 code opens the e-payment web view, whose result either runs the returned queries or
 * saves the subscriber locally.
 */
package com.ralnevo.smart.sim_card.ui.special_number.new_record;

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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.ErrorResponse;
import com.ralnevo.smart.sim_card.api.Loading;
import com.ralnevo.smart.sim_card.api.Success;
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.CountryDAO;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.databinding.FragmentSellSpecialNumberNewRecordStep3FillFormBinding;
import com.ralnevo.smart.sim_card.model.Country;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.payment.MPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.NewRecordStep5PreviewFragment;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.ui.epayment.WebViewEPaymentActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.WebViewPaymentActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.BaseSNFragment;
import com.ralnevo.smart.sim_card.ui.special_number.NewSellSpecialNumberBaseFragment;
import com.ralnevo.smart.sim_card.ui.special_number.SpecialNumberSNActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.viewmodel.SellSpecialNumberViewModel;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A step fragment that reads and writes the host activity's subscriber and image URIs rather than
 * keeping its own copy, so a value changed here is seen by the other steps of the same activity.
 */
public class SellSpecialNumberNewRecordStep3FillFormFragment extends NewSellSpecialNumberBaseFragment implements BaseInterface, DatePickerDialog.OnDateSetListener {

    /**
     * Oldest age the birth date picker allows: click_btnDOB sets the earliest year to the current
     * year minus 120.
     */
    public static final int AGE_MAX = 120;
    /**
     * Years taken off the picker's starting year when dobCalendar still holds the current year or
     * a later one, so a blank form opens about 20 years back instead of on today.
     */
    public static final int AGE_POPULAR = 20;

    /**
     * Created once in initializeObject; its two LiveData streams are observed in observeViewModel
     * and drive all server results on this screen.
     */
    private SellSpecialNumberViewModel sellSpecialNumberViewModel;
    private FragmentSellSpecialNumberNewRecordStep3FillFormBinding binding;

    private Activity mHostActivity;

    private CountryAdapter countryAdapter;
     /**
      * _subscriber is set in submitSubscriber to the object that was uploaded. _subscriberFinal
      * keeps it after a 200 or 201 reply, and the e-payment result passes it to successAction.
      */
     Subscriber _subscriber, _subscriberFinal;
    private String token;
    /**
     * Queries returned with a 200 reply, kept until the e-payment succeeds; successAction runs
     * them, or saves the subscriber locally when they are null.
     */
    String[] queriesFinal;

    /**
     * Nationality id 0 means "nothing chosen yet"; validateForm flags the nationality button while
     * nationality still equals it.
     */
    private final int COUNTRY_0 = 0;
    public int nationality = COUNTRY_0;
    public String nationality_title;
    /**
     * onDateSet ignores a picked date while this is true; click_btnDOB resets it to false before
     * each picker is shown.
     */
    private boolean dob_cancel = false;
    /**
     * Backing calendar for the picker; created in initialView and moved to the subscriber's stored
     * birthday in setContentView, so the picker reopens on the last known date.
     */
    private Calendar dobCalendar;
    /**
     * Null means no birth date yet, which validateForm reports. onDateSet stores it as yyyyMMdd
     * and setContentView stores the dd_MM_yyyy form of a saved birthday.
     */
    public String dob;
    /**
     * Filled from CountryDAO in onViewCreated. setContentView takes entry 0 as the nationality for
     * every ID type that is not TYPES[3], so the list must not be empty by then.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    /**
     * The list currently shown in the nationality dialog; a row click indexes into this list, not
     * into countries, so the two must stay in step with the adapter.
     */
    private ArrayList<Country> countries_filter = new ArrayList<>();
    private final String COUNTRY_POPULAR = "Cambodia";
    /**
     * Holds the three text validators added in initialView; validate() checks first name, last
     * name and ID number together.
     */
    private final Form form = new Form();
    public EditText editFirstName;
    /**
     * Guards initCaptureVisa in checkNationality so the visa click listeners are attached only on
     * the first nationality choice.
     */
    private boolean captureVisaInitiated = false;
    /**
     * -1 means no gender picked. 0 and 1 are positions in genders, and getCustomerForm maps them
     * to Subscriber.GENDERS[0] and [1].
     */
    private int gender = -1;
    ArrayAdapter<String> genderSelectorAdapter;
    String[] genders;

    /**
     * Name of the temporary file that the camera writes and the cropper reads; the same name is
     * used for every visa capture, so each new capture replaces the last one.
     */
    public String FILE_NAME = "tmp2.jpg";

    /**
     * Camera result: on RESULT_OK it deletes any file at the returned data URI and then crops the
     * capture saved under FILE_NAME. RESULT_FAILED and a result code of 3 both reopen the camera
     * through openCamera2 with this same launcher.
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
                                // Only a file path returned in the data URI is deleted here; the
                                // capture itself is found again by FILE_NAME on the next line.
                                String selectedImagePath = getRealPathFromURI(uri);
                                Subscriber.deletedFiles(selectedImagePath);
                            }
                        }

                        // Rebuilds the output URI from FILE_NAME rather than trusting the intent,
                        // so cropping works even when the camera returns no data.
                        Uri imageUri = NewRecordBaseFragment.getCaptureImageOutputUri(requireContext(), FILE_NAME);
                        cropperImageMaster2(imageUri, FILE_NAME, cropActivityResultLauncher);
                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    } else if (result.getResultCode() == 3) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }
                }
            });

    /**
     * The cropped file becomes uri_tmp2, the visa image that fillRecordDetails stores as
     * image_back. A photo that is too small only shows a dialog and stores nothing. RESULT_FAILED
     * and a result code of 3 reopen the camera.
     */
    ActivityResultLauncher<Intent> cropActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // Clears the base fragment's pending temp file once a crop has finished.
                        mFileTemp = null;
                        // Throws if the crop activity returned no extras; the path under
                        // KEY_PATH_FILE is the cropped image on disk.
                        String filePath = Objects.requireNonNull(data.getExtras()).getString(CropperImageActivity.KEY_PATH_FILE);

                        Bitmap bitmap = PhotoRotationUtils.getBitmapByPathFile(filePath);
                        // The size test is done on the decoded bitmap, so a too-small crop is
                        // rejected before uri_tmp2 or the preview changes.
                        if (!isSmallBitmap(bitmap)) {
                            mActivity.uri_tmp2 = Uri.parse(filePath);
                            if (mActivity.uri_tmp2 != null) {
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
                        // Unlike the camera launcher, this path reopens the camera through
                        // openCamera with request code 2 rather than through openCamera2.
                        openCamera(FILE_NAME, 2);
                    } else if (result.getResultCode() == 3) {
                        openCamera(FILE_NAME, 2);
                    }
                }
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initializeObject must run first: initializeView needs genders and mHostActivity.
        binding = FragmentSellSpecialNumberNewRecordStep3FillFormBinding.inflate(inflater, container, false);
        initializeObject();
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the country list on the database manager, passing "Cambodia" as the popular name
        // to the DAO; the assignment happens inside the query callback.
        DatabaseManager.getInstance().executeQuery(database -> countries = new CountryDAO().getCountries(database, COUNTRY_POPULAR));
        initialObject();
        initialView();
        // Fills the form from the activity's subscriber; it must follow initialView, because
        // setContentView uses dobCalendar, which initialView creates.
        setContentView(mActivity.subscriber);
        // Observers are bound to the view lifecycle, so results that arrive after onDestroyView
        // are not delivered to the old binding.
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes updates only if initialLocationRequest has already built the client, request and
        // callback; before the first "next" tap this does nothing.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        // Stops updates while the fragment is paused; lastLocation and accuracy are kept, so the
        // best fix so far survives a pause.
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the keep-screen-on window flag so that it does not stay set on the activity after
        // this view is gone.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the visa capture state from the shared activity so that a later step or a new form
        // does not pick up this fragment's back image.
        mFileTemp = null;
        mActivity.uri_tmp2 = null;
        mActivity.subscriber.setImage_back(null);
    }

    private void initializeObject() {
        mHostActivity = requireActivity();
        // Define the view model
        sellSpecialNumberViewModel = new ViewModelProvider(this).get(SellSpecialNumberViewModel.class);
        // Session token used for both the ID check request and the upload; it is encoded with a
        // timestamp before it is sent.
        token = SharedPrefUtils.getString(mHostActivity, User.KEY_TOKEN);

        // The order matters: index 0 is male and index 1 is female, matching how gender positions
        // map to Subscriber.GENDERS.
        genders = new String[]{mHostActivity.getString(R.string.new_record_male), mHostActivity.getString(R.string.new_record_female)};
    }

    @Override
    public void initializeView() {
        editFirstName = binding.editFirstName;
        binding.btnNationality.setOnClickListener(view -> click_btnNationality());
        binding.btnDOB.setOnClickListener(v -> click_btnDOB());
        binding.btnSubmit.setOnClickListener(v -> click_btnNext());
        initGenderSelector();
    }

    private void initGenderSelector() {
        // Input type 0 stops typing into the dropdown, so a gender can only come from the list.
        binding.genderSelector.setInputType(0);
        genderSelectorAdapter = new ArrayAdapter<>(mHostActivity, R.layout.gender_list_item, genders);
        binding.genderSelector.setAdapter(genderSelectorAdapter);

        binding.genderSelector.setOnItemClickListener((parent, view, position, id) -> {
            // getDimension returns pixels, and dividing by scaledDensity turns them back into sp
            // for COMPLEX_UNIT_SP; for example 32 px at scaledDensity 2 gives 16 sp.
            binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / this.getResources().getDisplayMetrics().scaledDensity);
            binding.genderSelector.setTextColor(this.getResources().getColor(R.color.input_text_color));
            binding.genderSelectorLayout.setHintEnabled(false);

            gender = position;
            String selectedGender = parent.getItemAtPosition(position).toString();
            // Passing false keeps the dropdown from filtering its list by the text just set.
            binding.genderSelector.setText(selectedGender, false);
        });
    }

    public void click_btnNationality() {
        dialogChooseNationality(getContext());
    }

    /**
     * Shows a searchable nationality list. Typing refilters through getFilterCountry, and choosing
     * a row stores its id and name, clears the nationality error and calls checkNationality.
     */
    private void dialogChooseNationality(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_nationality);

        EditText editSearch = dialog.findViewById(R.id.editText);
        editSearch.setHint(getString(R.string.new_record_form_nationality_hint));
        // An empty filter returns the full countries list itself, so the dialog starts with every
        // country.
        countries_filter = getFilterCountry(countries, "");
        ListView lv = dialog.findViewById(R.id.lvNationality);
        countryAdapter = new CountryAdapter(mHostActivity, countries_filter);
        lv.setAdapter(countryAdapter);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Replaces the adapter's list on every edit; notifyDataSetChanged is needed
                // because setParam only swaps the reference.
                countries_filter = getFilterCountry(countries, editable.toString());
                countryAdapter.setParam(countries_filter);
                countryAdapter.notifyDataSetChanged();
            }
        });
        lv.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Reads from countries_filter, the list the adapter shows, so the click position
            // matches the visible row after filtering.
            Country country = countries_filter.get(position);
            nationality = country.getId();
            nationality_title = country.getName();
            binding.btnNationality.setText(nationality_title);
            binding.imgErrorNationality.setVisibility(View.GONE);
            checkNationality(nationality);
        });
        dialog.show();
    }

    /**
     * Runs on every nationality choice. It first removes any visa photo, because a photo taken for
     * the previous nationality no longer applies, then attaches the visa listeners once. The visa
     * section is hidden for id 1116 and shown for any other id.
     */
    private void checkNationality(int id) {
        imgRemoveClick();
        if (!captureVisaInitiated) {
            initCaptureVisa();
            captureVisaInitiated = true;
        }

        if (id == 1116) {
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
     * Returns the same list object for a null or blank filter. Otherwise it returns a new list of
     * countries whose name contains the trimmed filter, ignoring case, and skips entries with no
     * name; for example "  CAM " keeps "Cambodia".
     */
    private ArrayList<Country> getFilterCountry(ArrayList<Country> countries, String str_filter) {
        if (str_filter == null || str_filter.trim().length() == 0) {
            return countries;
        }

        ArrayList<Country> ret = new ArrayList<>();
        for (Country country : countries) {
            if (country.getName() != null && country.getName().toLowerCase().contains(str_filter.trim().toLowerCase())) {
                ret.add(country);
            }
        }
        return ret;
    }

    /**
     * List adapter for the nationality dialog; it marks the row whose id equals the fragment's
     * current nationality.
     */
    class CountryAdapter extends BaseAdapter {
        private ArrayList<Country> items;
        private final Context context;

        public CountryAdapter(Context context, ArrayList<Country> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Swaps the backing list without notifying; the caller has to call notifyDataSetChanged
         * afterwards.
         */
        public void setParam(ArrayList<Country> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list is shown as empty rather than failing.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (items != null) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The row view is built once and reused through its tag; only the title and the
                // radio image change on reuse.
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
            // Compares against the outer fragment field nationality, so the radio mark follows the
            // latest choice without any state in the adapter.
            holder.rb.setImageResource(items.get(position).getId() == nationality ? R.drawable.apptheme_btn_radio_on_holo_light : R.drawable.apptheme_btn_radio_off_holo_light);
            return convertView;
        }

        /**
         * Holder for a row's title and radio image; getView also assigns both fields with
         * findViewById after the ButterKnife bind.
         */
        class ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.rb)
            ImageView rb;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Limits the picker to the last 120 years: with current year Y, MAX_YEAR is Y and MIN_YEAR is
     * Y-120.
     */
    public void click_btnDOB() {
        Calendar mCalendar = Calendar.getInstance();
        int MAX_YEAR = mCalendar.get(Calendar.YEAR);
        mCalendar.set(Calendar.YEAR, mCalendar.get(Calendar.YEAR) - AGE_MAX);
        int MIN_YEAR = mCalendar.get(Calendar.YEAR);

        dob_cancel = false;
        datePickerDialog(getContext(), this, dobCalendar, MAX_YEAR, MIN_YEAR);
    }

    /**
     * A valid form moves on to the location checks. An invalid form shows a single toast: the
     * gender error if no gender is picked, otherwise a general "form not complete" message.
     */
    public void click_btnNext() {
        if (validateForm()) {
            checkGPSPermission();
        } else {
            if (gender == -1) {
                // Cancels the previous toast first, so repeated taps replace the message instead
                // of queueing toasts.
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
                return;
            }
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(mActivity, getString(R.string.new_record_form_not_complete), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Sends the ID number with the session token to the check endpoint; the reply arrives in
     * checkIdNumberUiState, whose 200 branch rebuilds and submits the subscriber. Only a Gson JSON
     * error is caught here, and it ends the progress dialog and shows a network error.
     */
    private void checkIdNumber(Context context, String id_number) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, token);
            jsonObject.addProperty(APIConstants.API_KEY_ID_NUMBER, id_number);
            mRequestJSONObjectHeader(jsonObject);
            DebugUtil.logInfo(new Exception(), "test request checkIdNumber");
            sellSpecialNumberViewModel.getApiCheckIdNumber(APIConstants.getApiCheckIdNumber2(context), jsonObject);
        } catch (JsonIOException e) {
            MProgressDialog.dismissProgresDialog();
            if (toast != null) {
                toast.cancel();
            }
            toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Adds the request header fields: the current time in milliseconds, a unique key derived from
     * that time, and, when the token is not blank, the token encoded with the same time. Adding
     * the access token key again replaces the plain token set by the caller.
     */
    private void mRequestJSONObjectHeader(JsonObject jsonObject) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        jsonObject.addProperty(APIConstants.API_KEY_TIMESTAMP, timestamp);
        jsonObject.addProperty(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
        if (token != null && token.trim().length() > 0)
            jsonObject.addProperty(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(token, timestamp));
    }

    /**
     * Builds a new Subscriber. Id, user, status, phone, ID type, created date, images and link
     * phone come from the given one, the SIM fields from the activity, and the identity fields
     * from the views.
     * Modified is set to now.
     */
    public Subscriber getCustomerForm(Subscriber _subscriber) {
        Subscriber subscriber = new Subscriber();
        subscriber.setId(_subscriber.getId());
        subscriber.setSim_type(mActivity.sim_type);
        subscriber.setSerial_number(mActivity.serial_number);
        subscriber.setSubscriber_token(mActivity.subscriber_token);
        subscriber.setUser_id(_subscriber.getUser_id());
        subscriber.setStatus(_subscriber.getStatus());
        subscriber.setPhone(_subscriber.getPhone());
        subscriber.setId_type(_subscriber.getId_type());
        subscriber.setCreated(_subscriber.getCreated());
        subscriber.setImage_front(_subscriber.getImage_front());
        subscriber.setImage_back(_subscriber.getImage_back());
        subscriber.setLink_phone(_subscriber.getLink_phone());
        subscriber.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

        // requireNonNull throws if an EditText returns null text; the trimmed values are what the
        // server receives.
        subscriber.setFirst_name(Objects.requireNonNull(binding.editFirstName.getText()).toString().trim());
        subscriber.setLast_name(Objects.requireNonNull(binding.editLastName.getText()).toString().trim());
        subscriber.setId_number(Objects.requireNonNull(binding.editIDNumber.getText()).toString().trim());
        subscriber.setNationality(nationality);
        subscriber.setNationality_title(nationality_title);

        //Set gender
        if (gender == 0) {
            subscriber.setGender(Subscriber.GENDERS[0]);//male
        } else if (gender == 1) {
            subscriber.setGender(Subscriber.GENDERS[1]);//female
        }

        // The button shows dd_MM_yyyy, and it is converted to yyyyMMdd for storage; an empty
        // button leaves birthday unset.
        if (binding.btnDOB.getText().toString().trim().length() > 0)
            subscriber.setBirthday(DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, DateTimeUtil.DATE_FORMAT_yyyyMMdd, binding.btnDOB.getText().toString()));

        subscriber.setIs_sent(false);
        return subscriber;
    }

    /**
     * Reports whether a dealer changed scanned data. It returns true when no MRZ scan took place
     * or when any of the eight compared fields differs from the scan profile. It also returns true
     * when the comparison throws, for example on a null profile or field, and false only when a
     * scan exists and every field matches.
     */
    public static boolean isScanByMRZ_Edit(boolean scanByMrz, GoogleVisionProfile googleVisionProfile, Subscriber _subscriber) {
        if (!scanByMrz)
            return true;

        try {
            return !googleVisionProfile.getFirst_name().equalsIgnoreCase(_subscriber.getFirst_name()) || !googleVisionProfile.getLast_name().equalsIgnoreCase(_subscriber.getLast_name()) || !googleVisionProfile.getGender().equalsIgnoreCase(_subscriber.getGender()) || googleVisionProfile.getNationality_id() != _subscriber.getNationality() || !googleVisionProfile.getNationality().equalsIgnoreCase(_subscriber.getNationality_title()) || !googleVisionProfile.getId_number().equalsIgnoreCase(_subscriber.getId_number()) || !googleVisionProfile.getBirthday().equalsIgnoreCase(_subscriber.getBirthday()) || googleVisionProfile.getId_type() != _subscriber.getId_type();
        } catch (Exception e) {
            DebugUtil.log(new Exception(), "error: " + e);
        }
        return true;
    }

    public void initialView() {
        // Passing null removes the transformation, so these buttons show their text as given
        // rather than, for example, all caps.
        binding.btnNationality.setTransformationMethod(null);
        binding.btnDOB.setTransformationMethod(null);
        binding.btnSubmit.setTransformationMethod(null);

        // For an incomplete sell the submit label stays as it is in the layout; otherwise a device
        // IMEI means a redemption label and no IMEI means a payment label.
        if (!mActivity.isInCompletedSell) {
            //Update subscriber has IMEI (Redemption)
            if (mActivity.getImeiDevice() != null && mActivity.getImeiDevice().trim().length() > 0) {
                binding.btnSubmit.setText(getString(R.string.new_record_form_submit));
            } else {
                binding.btnSubmit.setText(getString(R.string.process_payment));
            }
        }

        dobCalendar = Calendar.getInstance();

        Validate validate = new Validate(binding.editFirstName);
        validate.addValidator(new ValidatorName(getContext(), R.string.validator_error_name));
        form.addValidates(validate);

        Validate validate1 = new Validate(binding.editLastName);
        validate1.addValidator(new ValidatorName(getContext(), R.string.validator_error_family_name));
        form.addValidates(validate1);

        Validate validate2 = new Validate(binding.editIDNumber);
        // ID types TYPES[0] and TYPES[5] use the ID number validator; every other type uses
        // ValidatorMonkID, with the same error text.
        if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0] || mActivity.subscriber.getId_type() == Subscriber.TYPES[5])
            validate2.addValidator(new ValidatorIDNumber(getContext(), R.string.validator_error_id_number));
        else
            validate2.addValidator(new ValidatorMonkID(getContext(), R.string.validator_error_id_number));
        form.addValidates(validate2);
    }

    /**
     * Clears the old error marks first, so only the current problems show. After the text
     * validators pass, it reports just the first of three problems, in this order: nationality,
     * birth date, gender. When the text validators fail, it still marks nationality or birth date
     * but says nothing about gender.
     */
    private boolean validateForm() {
        UIUtils.dismissKeyboard(binding.editFirstName);
        binding.imgErrorNationality.setVisibility(View.GONE);
        binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (form.validate()) {
            if (nationality == COUNTRY_0) {
                binding.imgErrorNationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.indicator_input_error, 0);
            } else if (gender == -1) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.validator_error_gender), Toast.LENGTH_LONG);
                toast.show();
            } else {
                return true;
            }
        } else {
            if (nationality == COUNTRY_0) {
                binding.imgErrorNationality.setVisibility(View.VISIBLE);
            } else if (dob == null) {
                binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.indicator_input_error, 0);
            }
        }

        return false;
    }

    /**
     * Puts a stored subscriber into the form, sets the ID type labels and nationality, then locks
     * fields according to the saved check-digit preferences. It finally shows the front image and,
     * for passports with a nationality other than 1116, the visa section.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber != null) {
            if (subscriber.getFirst_name() != null) {
                // Clearing and then appending leaves the cursor at the end of the restored text.
                binding.editFirstName.setText("");
                binding.editFirstName.append(subscriber.getFirst_name());
            }

            if (subscriber.getLast_name() != null) {
                binding.editLastName.setText("");
                binding.editLastName.append(subscriber.getLast_name());
            }

            String idType = getTitleByIDType(getIdentityType(subscriber.getId_type()), mHostActivity);
            binding.tvSerialNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_serial), mActivity.serial_number)));
            binding.tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), idType)));
            binding.tvIDTypeText.setText(String.format(getResources().getString(R.string.new_record_form_id_number), idType));
            binding.editIDNumber.setHint(String.format(getResources().getString(R.string.new_record_form_id_number), idType));

            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                binding.editIDNumber.setText("");
                binding.editIDNumber.append(subscriber.getId_number());
            }

            // Only TYPES[3] keeps the subscriber's own nationality and an enabled button; every
            // other ID type takes the first country from the DAO list and locks the button.
            if (subscriber.getId_type() == Subscriber.TYPES[3]) {//Passport
                binding.btnNationality.setEnabled(true);
                nationality = subscriber.getNationality();
                nationality_title = subscriber.getNationality_title();
            } else {
                binding.btnNationality.setEnabled(false);
                Country country = countries.get(0);
                nationality = country.getId();
                nationality_title = country.getName();
            }

            // A nationality of "" or 0 counts as unset, so the button is re-enabled for the user
            // to choose one.
            if (!Objects.equals(subscriber.getNationality(), "") && !Objects.equals(subscriber.getNationality(), 0)) {
                binding.btnNationality.setText(nationality_title);
            } else {
                binding.btnNationality.setEnabled(true);
            }

            boolean isValidStringToDate = false;
            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                dob = subscriber.getBirthday();
                // The birthday validity test is done before the reformat; an unparseable birthday
                // later stops the birthday lock from applying.
                isValidStringToDate = DateTimeUtil.isValidStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob);
                dobCalendar.setTime(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, dob));
                // From here dob holds the dd_MM_yyyy display form, which is also what the button
                // shows.
                dob = DateTimeUtil.getStringToString_2(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / this.getResources().getDisplayMetrics().scaledDensity);
                binding.btnDOB.setText(dob);
            }

            //Set gender
            if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])) {//Male
                binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / this.getResources().getDisplayMetrics().scaledDensity);
                binding.genderSelector.setTextColor(this.getResources().getColor(R.color.input_text_color));
                gender = 0;
                binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_male), false);
                binding.genderSelectorLayout.setHintEnabled(false);
                binding.genderSelector.setTextColor(this.getResources().getColor(R.color.bg_actionbar));
            } else if (subscriber.getGender() != null && subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[1])) {//Female
                binding.genderSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / this.getResources().getDisplayMetrics().scaledDensity);
                binding.genderSelector.setTextColor(this.getResources().getColor(R.color.input_text_color));
                gender = 1;
                binding.genderSelector.setText(mHostActivity.getString(R.string.new_record_female), false);
                binding.genderSelectorLayout.setHintEnabled(false);
                binding.genderSelector.setTextColor(this.getResources().getColor(R.color.bg_actionbar));
            }

            // The flag read from "CHECK_DIGIT_ID_NUMBER" locks the ID number field, and the flag
            // read from "CHECK_DIGIT_BIRTHDAY" locks the birth date button. When both are set the
            // whole form is locked; the birthday flag is dropped when the stored birthday did not
            // parse.
            boolean dob_check_digit = SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_ID_NUMBER");
            boolean id_number_check_digit = SharedPrefUtils.getBoolean(mHostActivity, "CHECK_DIGIT_BIRTHDAY");
            if (!isValidStringToDate)
                id_number_check_digit = false;
            if (dob_check_digit && id_number_check_digit) {
                binding.editFirstName.setEnabled(false);
                binding.editLastName.setEnabled(false);
                binding.btnNationality.setEnabled(false);
                binding.editIDNumber.setEnabled(false);
                binding.btnDOB.setEnabled(false);
                binding.genderSelector.setEnabled(false);
                binding.genderSelectorLayout.setEnabled(false);
            } else if (dob_check_digit) {
                binding.editIDNumber.setEnabled(false);
            } else if (id_number_check_digit) {
                binding.btnDOB.setEnabled(false);
            }
            // Runs after the locks and re-enables first name, last name, gender and nationality
            // wherever the stored value is missing, so a lock cannot leave those fields empty and
            // uneditable.
            checkEnableField(subscriber);

            // A new capture in uri_tmp1 takes priority; the saved front image is shown only in
            // edit mode and only when it is not empty.
            if (mActivity.uri_tmp1 != null) {
                binding.ivImgFront.setImageDrawable(null);
                binding.ivImgFront.setImageURI(mActivity.uri_tmp1);
            } else if (mActivity.isEdit && !isEmptyImage(mActivity.subscriber.getImage_front())) {
                binding.ivImgFront.setImageDrawable(null);
                ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(mHostActivity), binding.ivImgFront, ImageLoaderHelper.getOptionDefault());
            }


            if (mActivity.subscriber.getId_type() == Subscriber.TYPES[3] && mActivity.subscriber.getNationality() != 1116) {
                binding.layoutCaptureVisa.setVisibility(View.VISIBLE);
                binding.btnSeeExample.setVisibility(View.VISIBLE);
                binding.tvVisa.setVisibility(View.VISIBLE);
                binding.tvImgFront.setText(mHostActivity.getString(R.string.passport_photo));
                initCaptureVisa();

            }
        }
    }

    /**
     * Enables each field whose subscriber value is null or empty, and never disables one.
     */
    private void checkEnableField(Subscriber subscriber) {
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

        // Treats "" and 0 as no nationality, as setContentView does.
        if (Objects.equals(subscriber.getNationality(), "") || Objects.equals(subscriber.getNationality(), 0)) {
            binding.btnNationality.setEnabled(true);
        }

    }

    private void initCaptureVisa() {
        // The gallery icon only records that the back image should come from the gallery; it
        // starts no picker itself.
        binding.imgGallery.setOnClickListener(v -> mActivity.is_gallery_back = true);

        binding.imgCamera.setOnClickListener(v -> imgCameraClick());

        binding.imgRemove.setOnClickListener(v -> imgRemoveClick());

        binding.imgPhoto.setOnClickListener(v -> imgPhotoClick());

        binding.btnSeeExample.setOnClickListener(v -> btnSeeExampleClick());
    }

    private void imgCameraClick() {
        // Launches the camera with request code 5, and afterwards marks the back image as not
        // coming from the gallery.
        takePicture2(FILE_NAME, 5, cameraActivityResultLauncher);
        mActivity.is_gallery_back = false;
    }

    /**
     * Clears every trace of the visa image, the temp file, uri_tmp2 and the subscriber's
     * image_back, and brings back the sample and camera icons.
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
    }

    private void btnSeeExampleClick() {
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front), getResources().getString(R.string.visa)), getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, true));
    }


     /**
      * MIN_YEAR and MAX_YEAR are static on DatePickerDialog, so they are set right before each
      * dialog is built and apply to every picker opened afterwards. For example, a calendar
      * holding the current year Y opens on Y-20 with the same month and day.
      */
     public void datePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, Calendar calendar, int max_year, int min_year) {
        int dob_year = calendar.get(Calendar.YEAR);
        if (dob_year >= Calendar.getInstance().get(Calendar.YEAR))
            dob_year = dob_year - AGE_POPULAR;
        int dob_month = calendar.get(Calendar.MONTH);
        int dob_day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.MIN_YEAR = min_year;
        DatePickerDialog.MAX_YEAR = max_year;
        new DatePickerDialog(context, listener, dob_year, dob_month, dob_day).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Stores yyyyMMdd in dob, shows dd_MM_yyyy on the button, and removes any error icon left
        // by validateForm.
        if (!dob_cancel) {
            dobCalendar.set(Calendar.YEAR, year);
            dobCalendar.set(Calendar.MONTH, month);
            dobCalendar.set(Calendar.DAY_OF_MONTH, day);
            dob = DateTimeUtil.getStringFromDate(dobCalendar.getTime(), DateTimeUtil.DATE_FORMAT_yyyyMMdd);
            String dob_title = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, dob);
            binding.btnDOB.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.text_medium) / this.getResources().getDisplayMetrics().scaledDensity);
            binding.btnDOB.setText(dob_title);
            binding.btnDOB.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * BEGIN GET NOT FAKE LOCATION GPS
     **/

    public static final int REQUEST_CHECK_SETTINGS_GPS = 12;
    /* Services */
    public FusedLocationProviderClient fusedLocationClient;

    /* Google API Client */
    public GoogleApiClient mGoogleApiClient;
    /* Location */
    public LocationRequest mLocationRequest;
    public LocationCallback mLocationCallback;
    public Location lastLocation;
    /**
     * Starts at 1,000,000 m, so the first fix with a smaller accuracy replaces it. After that only
     * strictly better fixes replace lastLocation, and the value is never reset while the fragment
     * lives.
     */
    public float accuracy = 1000000;

    /**
     * A fix must be more accurate than 1500 m; for example 1400 m passes and 1500 m fails.
     */
    public final float MAX_ACCURACY = 1500.0f; /* meters */
    public final int MAX_RETRY_LOCATION = 5;
    /**
     * Counts completed last-location lookups; it goes up after every successful lookup, whether or
     * not the accuracy passed.
     */
    public int nbRetryLocation = 0;

    /**
     * Entry point after a valid form: it rebuilds the location request and then checks the device
     * location settings.
     */
    public void checkGPSPermission() {
        initialLocationRequest();
        checkSettingGPSEnable();
    }

    private void checkSettingGPSEnable() {
        // Uses the activity's own request and API client, not this fragment's mLocationRequest,
        // for the settings check.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mActivity.mLocationRequest);
        PendingResult<LocationSettingsResult> locationSettingsResultPendingResult = LocationServices.SettingsApi.checkLocationSettings(mActivity.mGoogleApiClient, builder.build());

        locationSettingsResultPendingResult.setResultCallback(result -> {
            final com.google.android.gms.common.api.Status status = result.getStatus();
            // SUCCESS moves on to the permission check. RESOLUTION_REQUIRED shows the system
            // dialog, whose result goes to the activity, and any other status does nothing.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    checkUserPermissionGPS();
                    break;

                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Ask the user to turn on location.
                        status.startResolutionForResult(mActivity, mActivity.REQUEST_CHECK_SETTINGS_GPS_FORM);
                    } catch (IntentSender.SendIntentException ignore) {
                    }
                    break;
            }
        });
    }

    public void checkUserPermissionGPS() {
        MProgressDialog.dismissProgresDialog();
        // Both fine and coarse location must be granted; otherwise permissions are requested and
        // the flow stops until the user taps "next" again.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
            fusedLocationClient.getLastLocation().addOnCompleteListener(requireActivity(), task -> {
                if (task.isSuccessful()) {
                    // The last known fix only replaces lastLocation if it beats the best accuracy
                    // seen so far, including fixes from the update callback.
                    if (task.getResult() != null && task.getResult().getAccuracy() < accuracy) {
                        accuracy = (lastLocation = task.getResult()).getAccuracy();
                    }

                    // A missing or inaccurate fix just ends this tap; the user must tap "next"
                    // again. Call k sees nbRetryLocation k-1, so the "too far" dialog appears from
                    // the sixth failing tap.
                    if (checkAccuracyLocation(lastLocation, nbRetryLocation)) {
                        // The submission is blocked only when both mock checks are true; either
                        // one alone lets it through.
                        if (BaseSNFragment.isMockSettingsON(getContext(), lastLocation) && BaseSNFragment.areThereMockPermissionApps(requireContext())) {
                            dialogError(getActivity(), null, getString(R.string.location_fake_gps), false);
                        } else {
                            // Images and location are written into the subscriber here so that
                            // checkIdPhoto can test the stored image paths before the
                            // confirmation.
                            fillRecordDetails(mActivity.subscriber);
                            getString(R.string.new_record_form_confirm_submission_title);
                            // Picks the confirmation text: an incomplete sell uses the submission
                            // title, a device IMEI gives the redemption text with phone and IMEI,
                            // and otherwise the payment text with phone, amount and payment title.
                            String msg_confirm = mActivity.isInCompletedSell ? getString(R.string.new_record_form_confirm_submission_title) : mActivity.getImeiDevice() != null && mActivity.getImeiDevice().trim().length() > 0 ? String.format(getString(R.string.sim_redemption_confirm_msg), mActivity.phone, mActivity.getImeiDevice()) : String.format(getString(R.string.confirm_process_payment), mActivity.phone, "" + mActivity.getmPayment().getPaymentAmount(), mActivity.getmPayment().getTitle());
                            if (checkIdPhoto(mActivity.subscriber.getIdentifyImageFrontFullPath(getContext()), mActivity.subscriber.getIdentifyImageBackFullPath(getContext())))
                                dialogConfirmSubmission(mActivity, msg_confirm);
                        }
                    }
                    nbRetryLocation++;
                } else {
                    // Any failed lookup shows the location permission error, whatever the cause.
                    dialogError(getActivity(), null, getString(R.string.location_permission), false);
                }
            });

        } else {
            // Request code 1; the result goes to the host activity, and nothing here resumes the
            // flow.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Stops the old callback before replacing it, so a repeated "next" tap does not leave an
     * earlier callback registered. It then asks for high-accuracy fixes every 10 s, never faster
     * than every 5 s, and starts updates, which is a no-op without permission.
     */
    public void initialLocationRequest() {
        stopLocationUpdates();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Checks every location in the batch and keeps the most accurate one; the fields
                // it updates are shared with the last-location lookup.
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
        // Returns only when both permissions are missing; either one being granted is enough to
        // request updates.
        if (ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mHostActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Nothing happens before initialLocationRequest has run, so onResume before the first
        // "next" tap is safe to call.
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
     * Returns true only for a non-null fix under MAX_ACCURACY. When the fix fails and nbRetry is
     * already 5 or more, it also shows the "too far" dialog.
     */
    public boolean checkAccuracyLocation(Location lastLocation, int nbRetry) {
        if (lastLocation == null || lastLocation.getAccuracy() >= MAX_ACCURACY) {
            if (nbRetry >= MAX_RETRY_LOCATION) {
                dialogError(getContext(), null, getString(R.string.location_accuracy_too_far), false);
            }
            return false;
        }
        return true;
    }

    /**
     * END GET NOT FAKE LOCATION GPS
     **/


    private void fillRecordDetails(Subscriber subscriber) {
        subscriber.setSim_type(mActivity.sim_type);
        subscriber.setSerial_number(mActivity.serial_number);
        subscriber.setSubscriber_token(mActivity.subscriber_token);
        subscriber.setModified(DateTimeUtil.getDateToString(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));

        if (mActivity.uri_tmp1 != null) {
            subscriber.setImage_front(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID, mActivity.uri_tmp1, subscriber));
        } else {
            subscriber.setImage_front(mActivity.subscriber.getIdentifyImageFrontFullPath(mActivity));
        }

        if (mActivity.uri_tmp2 != null) {
            subscriber.setImage_back(getPhoto(Subscriber.getPathFolderUriID(mActivity), PhotoConstants.PREFIX_ID_BACK, mActivity.uri_tmp2, subscriber));
        } else {
            subscriber.setImage_back(mActivity.subscriber.getIdentifyImageBackFullPath(mActivity));
        }


        // Without a fix, latitude, longitude and accuracy stay at whatever the subscriber already
        // held.
        if (lastLocation != null) {
            subscriber.setLatitude(lastLocation.getLatitude());
            subscriber.setLongitude(lastLocation.getLongitude());
            subscriber.setAccuracy(lastLocation.hasAccuracy() ? String.valueOf(lastLocation.getAccuracy()) : "0");
        }

        subscriber.setIs_sent(false);
    }

    /**
     * The front photo must exist on disk for every ID type. A back photo is needed only for
     * TYPES[3] with a nationality other than 1116. Each failure shows a toast and returns false,
     * which stops the confirmation.
     */
    private boolean checkIdPhoto(String front, String back) {
        if (front != null && new File(front).exists()) {
            if (mActivity.subscriber.getId_type() == Subscriber.TYPES[0]) {
                return true;
            } else if (mActivity.subscriber.getId_type() == Subscriber.TYPES[3] && nationality != 1116) {
                if (back != null && new File(back).exists()) {
                    return true;
                } else {
                    KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), getString(R.string.visa)), Toast.LENGTH_SHORT, Gravity.CENTER).show();
                    return false;
                }
            } else {
                return true;
            }
        } else {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), ""), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            return false;
        }
    }

    /**
     * Confirmation dialog: Cancel only dismisses. Confirm, when online, rebuilds the subscriber
     * and submits it; offline it only shows a toast.
     */
    private void dialogConfirmSubmission(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm_process_payment);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);

        // For an incomplete sell the upper message is hidden; for a redemption it gets the
        // redemption title, and otherwise it keeps the layout's text.
        if (mActivity.isInCompletedSell) {
            tvMsg.setVisibility(View.GONE);
        } else {
            //Update subscriber has IMEI (Redemption)
            if (mActivity.getImeiDevice() != null && mActivity.getImeiDevice().trim().length() > 0) {
                tvMsg.setText(context.getText(R.string.sim_redemption_confirm_title));
            }
        }
        TextView tvMsg2 = dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(BaseFragment.fromHtml(msg));

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setTransformationMethod(null);
        btnCancel.setText(getString(R.string.new_record_cancel_no));
        btnCancel.setOnClickListener(view -> dialog.dismiss());

        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setTransformationMethod(null);
        btnConfirm.setText(getString(R.string.new_record_cancel_yes));
        btnConfirm.setOnClickListener(view -> {
            // getCustomerForm returns a new Subscriber without location or MRZ flags. So
            // the order must stay as it is: rebuild from the form, compare against the MRZ
            // profile, set both flags, then let fillRecordDetails put images and location back onto
            // that same object.
            dialog.dismiss();

            if (UIUtils.isOnline(mActivity)) {
                mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned, mActivity.googleVisionProfile, mActivity.subscriber);
                mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);
                fillRecordDetails(mActivity.subscriber);
                submitSubscriber();
            } else {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity,  getString(R.string.no_internet), Toast.LENGTH_LONG);
                toast.show();
            }
        });
        dialog.show();
    }

    private void observeViewModel() {
        // Result of the ID number check: 200 rebuilds and submits the subscriber the same way the
        // confirmation dialog does, 401 shows the token expiry dialog, and any other code shows
        // the server's message.
        sellSpecialNumberViewModel.checkIdNumberUiState.observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof Success) {
                MProgressDialog.dismissProgresDialog();
                Object data = ((Success) uiState).getData();
                if (data instanceof MResponse) {
                    MResponse _response = (MResponse) data;
                    if (_response.getCode() == 200) {
                        mActivity.subscriber = getCustomerForm(mActivity.subscriber);
                        mActivity.dealer_edited_mrz = isScanByMRZ_Edit(mActivity.mrz_scanned, mActivity.googleVisionProfile, mActivity.subscriber);
                        mActivity.subscriber.setMrz_scanned(mActivity.mrz_scanned ? 1 : 0);
                        mActivity.subscriber.setDealer_edited_mrz(mActivity.dealer_edited_mrz ? 1 : 0);
                        fillRecordDetails(mActivity.subscriber);
                        submitSubscriber();
                    } else if (_response.getCode() == 401) {
                        MainActivity.dialogErrorTokenExpire(mActivity, _response.getName());
                    } else {
                        dialogError(mHostActivity, null, _response.getName(), false);
                    }
                }
            } else if (uiState instanceof Loading) {
                MProgressDialog.startProgresDialog(requireContext(), "", false);
                MProgressDialog.setMessage(getString(R.string.new_record_check_id_number));
                MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                MProgressDialog.dismissProgresDialog();
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(mActivity, getString(R.string.nextwork_error), Toast.LENGTH_LONG);
                toast.show();
            }
        });

        // Result of the upload. A Success payload is cast to ResponseEPayment, so the view model
        // must deliver that type here.
        sellSpecialNumberViewModel.addNewRecordUiState.observe(getViewLifecycleOwner(), uiState -> {
            if (uiState instanceof Success) {
                // Clears the global sending flag that submitSubscriber set, before any code is
                // examined.
                MainActivity.is_sending = false;
                MProgressDialog.dismissProgresDialog();
                ResponseEPayment dataFeed = (ResponseEPayment) ((Success) uiState).getData();
                // 200 means payment is still due. The local and gallery photos are deleted, the EV
                // numbers and booking token are stored, the queries are kept and the e-payment
                // page opens; completion waits for ePaymentResultLauncher.
                if (dataFeed.getCode() == 200) {
                    _subscriber.deletedFiles(mHostActivity);//Delete photo in folder
                    if (mActivity.uri_tmp1 != null)
                        Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());//Delete photo in gallery
                    if (mActivity.uri_tmp2 != null)
                        Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());//Delete photo in gallery

                    _subscriberFinal = _subscriber;
                    mActivity.setEv_number1(dataFeed.getResult().getEv_number1());
                    mActivity.setEvNumber2(dataFeed.getResult().getEv_number2());
                    mActivity.setSubscriberId(mActivity.booking_token);
                    queriesFinal = dataFeed.getResult().getQueries();
                    mActivity.msg_success = dataFeed.getName();

                    //Process epayment
                    openEPayment(mActivity.getePayment(), dataFeed.getResult(), mActivity.getmPayment().getBooking_token());
                } else if (dataFeed.getCode() == 201) {
                    _subscriber.deletedFiles(mHostActivity);//Delete photo in folder
                    if (mActivity.uri_tmp1 != null)
                        Subscriber.deletedFiles(mActivity.uri_tmp1.getPath());//Delete photo in gallery
                    if (mActivity.uri_tmp2 != null)
                        Subscriber.deletedFiles(mActivity.uri_tmp2.getPath());//Delete photo in gallery

                    _subscriberFinal = _subscriber;
                    mActivity.msg_success = dataFeed.getName();
                    mActivity.setRedemption(true);
                    mActivity.setEv_number1(dataFeed.getResult().getEv_number1());
                    mActivity.setEvNumber2(dataFeed.getResult().getEv_number2());
                    mActivity.setSubscriberId(dataFeed.getResult().getSubscriber_id());
                    mActivity.openNewRecordStep6Confirmation();
                } else if (dataFeed.getCode() == 4409) {
                    dialogErrorReScan(getContext(), getString(R.string.sell_special_number_error), dataFeed.getName());
                } else if (dataFeed.getCode() == 4408) {
                    dialogErrorFSO(getContext(), getString(R.string.sell_special_number_failed), dataFeed.getName());
                } else {
                    dialogError(getActivity(), null, dataFeed.getName(), false);
                }
            } else if (uiState instanceof Loading) {
                // Only updates the message; the dialog itself was started in submitSubscriber
                // before the request went out.
                MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
                MProgressDialog.showProgresDialog();
            } else if (uiState instanceof ErrorResponse) {
                MProgressDialog.dismissProgresDialog();
                dialogError(getActivity(), null, getString(R.string.something_went_wrong), false);
            }
        });
    }

    /**
     * Shows the progress dialog, sets the global sending flag, keeps a reference to the subscriber
     * being sent and starts the upload; the reply is handled in the addNewRecordUiState observer.
     */
    private void submitSubscriber() {
        MProgressDialog.startProgresDialog(getContext(), "", false);
        MProgressDialog.setMessage(getString(R.string.new_record_form_re_submitting));
        MProgressDialog.showProgresDialog();
        MainActivity.is_sending = true;
        // _subscriber points at the activity's subscriber object itself, so later changes to
        // mActivity.subscriber through setters show up in it too.
        _subscriber = mActivity.subscriber;
        submitSellSimKitSubscriberToServer(token, _subscriber.getSubscriber_token(), _subscriber, BaseSNFragment.incentive_alert);
    }

    /**
     * Builds the multipart upload. The front image is always attached. The back image is attached
     * only when image_back is set, not blank and on disk, and the link phone only when it is not
     * blank. The subscriber token and serial number are skipped when null, and every other field
     * is always sent as text.
     */
    private void submitSellSimKitSubscriberToServer(String access_token, String subscriber_token, Subscriber subscriber, boolean incentive_alert) {
        List<MultipartBody.Part> multipartBody = new ArrayList<>();
        String timeStamp = String.valueOf(System.currentTimeMillis());

        // The front path goes straight into the File constructor, so it must not be null at this
        // point.
        File image_front = new File(subscriber.getIdentifyImageFrontFullPath(mHostActivity));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IMAGE_FRONT, image_front.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image_front)));

        //If file back exit.
        File image_back = new File(subscriber.getIdentifyImageBackFullPath(mHostActivity));
        if (subscriber.getImage_back() != null && subscriber.getImage_back().trim().length() > 0 && image_back.exists()) {
            multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IMAGE_BACK, image_back.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image_back)));
        }

        if (subscriber.getLink_phone() != null && subscriber.getLink_phone().trim().length() > 0) {
            multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_LINK_PHONE, subscriber.getLink_phone()));
        }

        // The access token is encoded with the same timestamp sent in the timestamp and unique key
        // fields, so all three must come from one timeStamp value.
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(access_token, timeStamp)));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_TIMESTAMP, timeStamp));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timeStamp, KeyConstants.PASSWORD)));
        if (subscriber_token != null)
            multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_TOKEN, subscriber_token));
        if (subscriber.getSerial_number() != null)
            multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SERIAL_NUMBER, subscriber.getSerial_number()));

        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_PHONE, subscriber.getPhone()));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SIM_TYPE, String.valueOf(subscriber.getSim_type())));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID, String.valueOf(subscriber.getId())));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_FIRST_NAME, subscriber.getFirst_name()));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LAST_NAME, subscriber.getLast_name()));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID_TYPE, String.valueOf(subscriber.getId_type())));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ID_NUMBER, subscriber.getId_number()));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_NATIONALITY, String.valueOf(subscriber.getNationality())));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_GENDER, subscriber.getGender()));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_BIRTHDAY, subscriber.getBirthday()));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_STATUS, String.valueOf(subscriber.getStatus())));
        // The booking token comes from the activity, not from the subscriber.
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_BOOKING_TOKEN, mActivity.booking_token));//New scan booking SR Phone token
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LATITUDE, String.valueOf(subscriber.getLatitude())));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_LONGITUDE, String.valueOf(subscriber.getLongitude())));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_ACCURACY, subscriber.getAccuracy()));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ, String.valueOf(subscriber.getMrz_scanned())));
        multipartBody.add(MultipartBody.Part.createFormData(APIConstants.API_KEY_SUBSCRIBER_IS_SCAN_MRZ_EDIT, String.valueOf(subscriber.getDealer_edited_mrz())));
        // Sent as "1" or "0" from the alert flag passed in by submitSubscriber.
        multipartBody.add(MultipartBody.Part.createFormData("incentive_alert", incentive_alert ? "1" : "0"));
        DebugUtil.logDebug(new Exception(), LogConstants.DATA_LOG + new Gson().toJson(subscriber, Subscriber.class));
        sellSpecialNumberViewModel.getApiAddSubscriberSpecialNumber(APIConstants.getAPI_ADD_SUBSCRIBER_SPECIAL_NB2_2(mHostActivity), multipartBody);
    }

    /**
     * Error dialog that cannot be dismissed by tapping outside or by Back. Cancel only closes it,
     * and Scan opens the special number scan again with the current payment, phone and booking
     * token.
     */
    private void dialogErrorReScan(Context context, String title, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_50);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_special_number_error);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        Button btnScan = dialog.findViewById(R.id.btnScan);
        btnScan.setOnClickListener(v -> {
            dialog.dismiss();
            openReScanSR_Phone(mActivity.getmPayment(), mActivity.phone, mActivity.booking_token);
        });
        dialog.show();
    }

    /**
     * Rescan result: it copies the new phone and serial number into the activity and the
     * subscriber, updates the phone title if present and refills the form. A result with no data,
     * as after a cancelled rescan, throws and is only logged.
     */
    ActivityResultLauncher<Intent> rescanResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            try {
                Bundle extras = result.getData().getExtras();
                mActivity.phone = extras.getString(NewRecordActivity.KEY_PHONE, null);
                mActivity.serial_number = extras.getString(NewRecordActivity.KEY_SERIEL_NUMBER, null);
                mActivity.subscriber.setPhone(mActivity.phone);
                mActivity.subscriber.setSerial_number(mActivity.serial_number);
                if (mActivity.tvTel != null)
                    mActivity.tvTel.setText(String.format(getResources().getString(R.string.new_record_title_tel), mActivity.phone));
                setContentView(mActivity.subscriber);
            } catch (Exception e) {
                DebugUtil.logInfo(new Exception(), "test onActivityResult Exception e=" + e.getMessage());
            }
        }
    });

    /**
     * Starts the scan activity in rescan mode; its result comes back through rescanResultLauncher.
     */
    private void openReScanSR_Phone(MPayment _mPayment, String phone, String booking_token) {
        Intent intent = new Intent(getActivity(), SpecialNumberSNActivity.class);
        intent.putExtra(NewRecordStep5PreviewFragment.KEY_RE_SCAN, true);
        intent.putExtra(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(MPayment.KEY_M_PAYMENT, _mPayment);
        rescanResultLauncher.launch(intent);
    }

    /**
     * Final dialog for code 4408 on the success layout, not cancelable; Done ends the activity
     * flow with a not-successful result.
     */
    private void dialogErrorFSO(Context context, String title, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog_50);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_special_number_success);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);

        Button btnDone = dialog.findViewById(R.id.btnDone);
        btnDone.setAllCaps(true);
        btnDone.setOnClickListener(v -> {
            dialog.dismiss();
            mActivity.setResultSuccess(false);
        });
        dialog.show();
    }

    /**
     * E-payment result: on success it stores the page's message, opens the confirmation step and
     * runs successAction with the values saved from the 200 reply. Any other outcome sets a
     * not-successful result, and missing extras are only logged.
     */
    ActivityResultLauncher<Intent> ePaymentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            try {
                Intent intent = result.getData();
                boolean isSuccess = Objects.requireNonNull(intent.getExtras()).getBoolean(WebViewPaymentActivity.KEY_IS_SUCCESS);
                if (isSuccess) {
                    mActivity.msg_success = intent.getExtras().getString(WebViewPaymentActivity.KEY_MSG_SUCCESS);
                    mActivity.openNewRecordStep6Confirmation();
                    successAction(queriesFinal, _subscriberFinal);
                } else {
                    mActivity.setResultSuccess(false);
                }
            } catch (Exception e) {
                DebugUtil.logInfo(new Exception(), "test onActivityResult Exception e=" + e.getMessage());
            }
        }
    });

    /**
     * Puts the booking token into the server's payment result before passing it, so the web page
     * gets it both inside the object and as KEY_PURCHASE_TOKEN.
     */
    void openEPayment(EPayment ePayment, ResponseEPayment.ResultEpayment resultEpayment, String booking_token) {
        DebugUtil.logInfo(new Exception(), "test openEPayment booking_token=" + booking_token);
        DebugUtil.logInfo(new Exception(), "test openEPayment resultEpayment=" + new Gson().toJson(resultEpayment));
        Intent intent = new Intent(getContext(), WebViewEPaymentActivity.class);
        resultEpayment.setPurchase_token(booking_token);
        intent.putExtra("KEY_EPAYMENT_RESULT", resultEpayment);
        intent.putExtra("ARG_RESULT_PAYMENT", ePayment);
        intent.putExtra(WebViewPaymentActivity.KEY_PURCHASE_TOKEN, booking_token);
        intent.putExtra("KEY_FEATURE", WebViewPaymentActivity.FEATURE.SELL_SPECIAL_NUMBER.getValue());
        intent.putExtra("KEY_SALE_ID", "0");
        ePaymentResultLauncher.launch(intent);
    }

    /**
     * With server queries, they are run on a background task. Without them, the subscriber is
     * marked as sent and saved through SubscriberDAO, so it is recorded locally in one way or the
     * other.
     */
    private void successAction(String[] queries, Subscriber _subscriber) {
        if (queries != null) {
            new DatabaseUtils.ExecQueriesTask() {
                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    DatabaseManager.getInstance().executeQuery(database -> {
                    });
                }
            }.execute(queries);
        } else {
            _subscriber.setIs_sent(true);
            new SubscriberDAO().saveCustomer(_subscriber);
        }
    }
}
