/*
 * Runs the front-side ID photo step of a new SIM-swap record, using the host activity's shared
 * fields (mActivity.uri_tmp1, subscriber, id_type and others) as its state. A tap on the photo or
 * camera icon starts a capture through cameraActivityResultLauncher. A successful capture is
 * handed to the cropper through cropActivityResultLauncher, and the cropped file path is kept in
 * mActivity.uri_tmp1 and shown. On Next, the flow either opens the fill-form step directly or,
 * when mActivity.is_mrz_available is set, uploads the photo on a background thread. In that case
 * it clears the subscriber's identity fields and refills them from the returned profile before
 * moving on.
 */
package com.ralnevo.smart.sim_card.ui.swap_sim.new_record;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.BaseAPI;
import com.ralnevo.smart.sim_card.databinding.FragmentSwapSimNewRecordStep2CaptureFrontBinding;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fragment for the front-of-ID capture step; it also implements BaseInterface so that
 * initializeView can wire the click handlers.
 */
public class SwapSimNewRecordStep2CaptureFrontFragment extends NewRecordBaseFragment implements BaseInterface {
    private FragmentSwapSimNewRecordStep2CaptureFrontBinding binding;
    /**
     * One shared file name is used as the camera output, the crop input and the retake target, so
     * each new capture reuses the same temp file.
     */
    public static String FILE_NAME = "tmp1.jpg";

    /**
     * Handles the cropper's result: on RESULT_OK it reads the cropped file path from the extras
     * under KEY_PATH_FILE, and on RESULT_FAILED or result code 3 it reopens the camera with
     * openCamera rather than openCamera2.
     */
    ActivityResultLauncher<Intent> cropActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        mFileTemp = null;
                        // requireNonNull throws here if the cropper returned no extras, so a
                        // RESULT_OK without data ends in an exception instead of a silent skip.
                        String nPathFile = Objects.requireNonNull(intent.getExtras()).getString(CropperImageActivity.KEY_PATH_FILE);
                        Bitmap bitmap = PhotoRotationUtils.getBitmapByPathFile(nPathFile);
                        // The bitmap is decoded only to test its size; a photo judged too small is
                        // not stored, and the user instead gets a dialog built from the too-small
                        // strings.
                        if (!isSmallBitmap(bitmap)) {
                            // The plain file path is wrapped as a Uri so that btnNextClick can
                            // later call getPath() on it and check that the file still exists.
                            mActivity.uri_tmp1 = Uri.parse(nPathFile);
                            DebugUtil.logInfo(new Exception(), "test nPathFile=" + nPathFile);
                            if (mActivity.uri_tmp1 != null) {
                                binding.imgPhoto.setVisibility(View.VISIBLE);
                                binding.imgRemove.setVisibility(View.VISIBLE);
                                binding.imgSample.setVisibility(View.GONE);
                                // Clearing the view first means the earlier capture is not left on
                                // screen while the loader displays the new file.
                                binding.imgPhoto.setImageURI(null);
                                ImageLoaderHelper.diaplayImage(nPathFile, binding.imgPhoto, 0, 0);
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
                        openCamera(FILE_NAME, 2);
                    } else if (result.getResultCode() == 3) {
                        openCamera(FILE_NAME, 2);
                    }
                }
            });
    /**
     * Handles the camera result: on RESULT_OK it starts cropping of the FILE_NAME output image,
     * and on RESULT_FAILED or result code 3 it retakes through openCamera2 with this same
     * launcher.
     */
    public ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            Uri uri = intent.getData();
                            if (uri != null) {
                                // The image that gets cropped is the one at the FILE_NAME output
                                // URI, not the URI returned in the intent, so the returned one's
                                // real path is handed to Subscriber.deletedFiles.
                                Subscriber.deletedFiles(getRealPathFromURI(uri));
                            }
                        }
                        Uri mUri = getCaptureImageOutputUri(requireContext(), FILE_NAME);
                        cropperImageMaster2(mUri, FILE_NAME, cropActivityResultLauncher);

                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);

                    } else if (result.getResultCode() == 3) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }
                }
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before initializeView runs, because every click listener is
        // attached to one of its views.
        binding = FragmentSwapSimNewRecordStep2CaptureFrontBinding.inflate(inflater, container, false);
        initializeView();
        return binding.getRoot();
    }

    /**
     * Restores the display in a set order: the local capture or the edit-mode image first, then
     * the step message and sample image for the current ID type, and finally an analytics event.
     */
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnNext.setTransformationMethod(null);
        initialView(binding.layoutImgPhoto, binding.imgSample);
        initialObject();
        setContentView(mActivity.uri_tmp1);
        binding.tvMsg.setText(getMessageStep(mActivity.id_type, false));
        // The passport sample is shown only when the subscriber's type equals Subscriber.TYPES[3];
        // every other type shows the generic ID sample.
        binding.imgSample.setImageResource(mActivity.subscriber.getId_type() == Subscriber.TYPES[3]
                ? R.drawable.img_passport : R.drawable.img_id);
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(requireActivity()).getId() + "", mActivity.analytic_capture_id_front);

        // Both check-digit preference flags are reset to false each time the view is created, so
        // values left over from an earlier MRZ scan are cleared before any new scan writes them
        // again.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", false);
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Records the ID type in effect when the view is torn down; this value may already have
        // been replaced by the server's profile type in getMrzFromServerTask.
        mActivity.previous_id_type = mActivity.id_type;
    }

    /**
     * Sets which image the view shows, in order of priority: a local capture URI, then, in edit
     * mode, the subscriber's existing front image loaded from its full path. If neither exists,
     * the layout's own visibility is left unchanged.
     */
    private void setContentView(Uri uri) {
        if (uri != null) {
            binding.imgSample.setVisibility(View.GONE);
            binding.imgGallery.setVisibility(View.GONE);
            binding.imgCamera.setVisibility(View.GONE);
            binding.imgPhoto.setVisibility(View.VISIBLE);
            binding.imgRemove.setVisibility(View.VISIBLE);
            binding.imgPhoto.setImageDrawable(null);
            binding.imgPhoto.setImageURI(uri);
        } else if (mActivity.isEdit) {
            if (!isEmptyImage(mActivity.subscriber.getImage_front())) {
                binding.imgSample.setVisibility(View.GONE);
                binding.imgGallery.setVisibility(View.GONE);
                binding.imgCamera.setVisibility(View.GONE);
                binding.imgPhoto.setVisibility(View.VISIBLE);
                binding.imgRemove.setVisibility(View.VISIBLE);
                binding.imgPhoto.setImageDrawable(null);
                ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(requireActivity()), binding.imgPhoto, ImageLoaderHelper.getOptionDefault());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initializeView() {
        binding.imgGallery.setOnClickListener(v -> imgGalleryClick());
        binding.imgCamera.setOnClickListener(v -> imgCameraClick());
        binding.imgRemove.setOnClickListener(v -> imgRemoveClick());
        binding.imgPhoto.setOnClickListener(v -> imgPhotoClick());
        binding.btnSeeExample.setOnClickListener(v -> btnSeeExampleClick());
        binding.btnNext.setOnClickListener(v -> btnNextClick());
    }

    /**
     * Only records that the gallery was the chosen source; no picker is launched from this method.
     */
    public void imgGalleryClick() {
        mActivity.is_gallery_front = true;
    }

    private void imgCameraClick() {
        // Starts the camera with request code 2 through cameraActivityResultLauncher, and then
        // marks the front image as coming from the camera rather than the gallery.
        takePicture2(FILE_NAME, 2, cameraActivityResultLauncher);
        mActivity.is_gallery_front = false;
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(requireActivity()).getId() + "", mActivity.analytic_capture_id_front_click_capture);
    }

    /**
     * Drops all three references to the front image (the temp file, the activity URI and the
     * subscriber's image_front), then brings back the sample and camera icons so a new capture can
     * start.
     */
    private void imgRemoveClick() {
        mFileTemp = null;
        mActivity.uri_tmp1 = null;
        mActivity.subscriber.setImage_front(null);
        binding.imgSample.setVisibility(View.VISIBLE);
        binding.imgCamera.setVisibility(View.VISIBLE);
        binding.imgPhoto.setVisibility(View.GONE);
        binding.imgRemove.setVisibility(View.GONE);
    }

    private void imgPhotoClick() {
        takePicture2(FILE_NAME, 2, cameraActivityResultLauncher);
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(requireActivity()).getId() + "", mActivity.analytic_capture_id_front_click_capture);
    }

    private void btnSeeExampleClick() {
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front), mActivity.mTitle),
                getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, false));
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(requireActivity()).getId() + "", mActivity.analytic_capture_id_front_click_see_example);
    }

    /**
     * Next proceeds only when a captured URI exists and a file is present at its path;
     * requireNonNull throws if the URI carries no path.
     */
    private void btnNextClick() {
        if (mActivity.uri_tmp1 != null && new File(Objects.requireNonNull(mActivity.uri_tmp1.getPath())).exists()) {
            // With MRZ available, moving to step 3 is left to the server callback; the Next
            // analytics event is logged only on the direct branch.
            if (mActivity.is_mrz_available) {
                getMrzFromServerTask();
            } else {
                mActivity.openNewRecordStep3FillForm(false);
                ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(requireActivity()).getId() + "", mActivity.analytic_capture_id_front_click_next);
            }
        } else {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), mActivity.mTitle), Toast.LENGTH_SHORT, Gravity.CENTER).show();
        }
    }

    /**
     * Runs one upload on a fresh single-thread executor and posts the outcome back to the main
     * thread through a Handler on the main looper. Calling shutdown right after execute still lets
     * the queued task finish before the thread is released.
     */
    private void getMrzFromServerTask() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // The AtomicReference lets the worker lambda swap in the application context before it
        // constructs BaseAPI.
        AtomicReference<Context> context = new AtomicReference<>(getContext());
        // The identity fields are cleared before the request, so a failed or rejected scan leaves
        // them empty rather than holding data from a previous photo.
        ReSetSubscriberInfoFromGV();
        MProgressDialog.startProgresDialog(requireActivity(), "", false);
        MProgressDialog.setMessage(getString(R.string.mrz_processing));
        MProgressDialog.showProgresDialog();
        executor.execute(() -> {
            context.set(mActivity.getApplicationContext());
            BaseAPI baseAPI = new BaseAPI(context.get(), 100000);
            // Background work here
            String response = baseAPI.requestMRZ(mActivity.phone, String.valueOf(mActivity.id_type), mActivity.uri_tmp1.getPath());
            handler.post(() -> {
                // UI Thread work here
                try {
                    // The progress dialog is dismissed before the isAdded check, so it does not
                    // stay on screen if the fragment was detached during the request.
                    MProgressDialog.dismissProgresDialog();
                    if (!isAdded()) return;
                    DebugUtil.logInfo(new Exception(), "test response11=" + response);
                    // A null response only closes the progress dialog; the user stays on this step
                    // with the photo kept.
                    if (response != null) {
                        MResponse mResponse = new Gson().fromJson(response, MResponse.class);
                        if (mResponse.getCode() == 200) {
                            // The check uses id_type before the server's value replaces it:
                            // mrz_scanned is set only when the locally chosen type was TYPES[0] or
                            // TYPES[3].
                            if (mActivity.id_type == Subscriber.TYPES[0] || mActivity.id_type == Subscriber.TYPES[3]) {
                                mActivity.mrz_scanned = true;
                            }
                            mActivity.googleVisionProfile = mResponse.getResult().getProfile();
                            // The server's profile ID type replaces the local one in three places:
                            // the activity, the stored profile and the subscriber.
                            mActivity.id_type = mResponse.getResult().getProfileIdType();
                            mActivity.googleVisionProfile.setId_type(mActivity.id_type);
                            mActivity.subscriber.setId_type(mResponse.getResult().getProfileIdType());
                            DebugUtil.logInfo(new Exception(), "test mActivity.googleVisionProfile=" + mActivity.googleVisionProfile.toJson());
                            getSubscriberInfoFromGV(mActivity.googleVisionProfile);
                            mActivity.openNewRecordStep3FillForm(false);
                        } else {
                            dialogMrzConfirmError(requireActivity(), mResponse.getName());
                        }
                    }
                } catch (Exception e) {
                    dialogConfirmNonIncentive(requireActivity());
                    DebugUtil.logInfo(new Exception(), "test eee=" + e.getMessage());
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Clears exactly the fields that getSubscriberInfoFromGV fills, using 0 as the cleared
     * nationality id and false for both check-digit flags.
     */
    private void ReSetSubscriberInfoFromGV() {
        mActivity.subscriber.setFirst_name(null);
        mActivity.subscriber.setLast_name(null);
        mActivity.subscriber.setGender(null);
        mActivity.subscriber.setNationality(0);
        mActivity.subscriber.setNationality_title(null);
        mActivity.subscriber.setBirthday(null);
        mActivity.subscriber.setId_number(null);
        mActivity.subscriber.setCheckDigitIdNumber(false);
        mActivity.subscriber.setCheckDigitBirthday(false);
    }

    private void getSubscriberInfoFromGV(GoogleVisionProfile googleVisionProfile) {
        mActivity.subscriber.setFirst_name(googleVisionProfile.getFirst_name());
        mActivity.subscriber.setLast_name(googleVisionProfile.getLast_name());
        mActivity.subscriber.setGender(googleVisionProfile.getGender());
        mActivity.subscriber.setNationality(googleVisionProfile.getNationality_id());
        mActivity.subscriber.setNationality_title(googleVisionProfile.getNationality());
        // The ID number and birthday are copied only when their check digit passed; otherwise they
        // keep the null set by ReSetSubscriberInfoFromGV.
        if (googleVisionProfile.isCheck_digit_id_number()) {
            mActivity.subscriber.setId_number(googleVisionProfile.getId_number());
        }
        if (googleVisionProfile.isCheck_digit_birthday()) {
            mActivity.subscriber.setBirthday(googleVisionProfile.getBirthday());
        }

        // The same check-digit results are written both to shared preferences and to the
        // subscriber, which keeps the two sources in step for the later steps.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", googleVisionProfile.isCheck_digit_id_number());
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", googleVisionProfile.isCheck_digit_birthday());
        mActivity.subscriber.setCheckDigitIdNumber(googleVisionProfile.isCheck_digit_id_number());
        mActivity.subscriber.setCheckDigitBirthday(googleVisionProfile.isCheck_digit_birthday());
    }

    /**
     * Shows the fallback error dialog; its OK button dismisses it and removes the captured photo,
     * so the user has to retake it. The parameter shadows the mActivity field.
     */
    private void dialogConfirmNonIncentive(Activity mActivity) {
        Dialog dialog = new Dialog(mActivity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_non_incentive);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            imgRemoveClick();
        });

        dialog.show();
    }

    /**
     * Shows the server's error text (mResponse.getName()) in the MRZ error layout; its OK button
     * also dismisses the dialog and removes the photo.
     */
    private void dialogMrzConfirmError(Activity mActivity, String message) {
        Dialog dialog = new Dialog(mActivity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_mrz_error);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        tvMsg.setText(message);

        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            imgRemoveClick();
        });

        dialog.show();
    }
}
