/*
 * Runs the step where the user photographs the front of an identity document, with all progress
 * held on the host activity (mActivity): its subscriber, id_type, uri_tmp1 and flags. Tapping the
 * camera or the photo starts a camera activity through cameraActivityResultLauncher. A successful
 * capture goes to the cropper through cropActivityResultLauncher, and the cropped file's path
 * becomes uri_tmp1. On Next the file must exist on disk. Then the flow either opens the fill-form
 * step directly or, when MRZ reading is available, uploads the photo on a worker thread. On
 * success it copies the returned profile into the subscriber before moving on.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber.new_record;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.lib_google.UIUtils;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.BaseAPI;
import com.ralnevo.smart.sim_card.constants.LogConstants;
import com.ralnevo.smart.sim_card.databinding.FragmentNewSubscriberNewRecordStep2CaptureFrontBinding;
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
 * Front-capture step fragment; the BaseInterface contract is met through initializeView, which
 * attaches every click handler.
 */
public class NewSubscriberNewRecordStep2CaptureFrontFragment extends NewRecordBaseFragment implements BaseInterface {

    /**
     * Assigned in onCreateView and never cleared, so every widget access below relies on the view
     * having been inflated first.
     */
    private FragmentNewSubscriberNewRecordStep2CaptureFrontBinding binding;

    /**
     * Passed to the camera, output-URI and cropper helpers for every capture in this class; it is
     * public, static and mutable, so changing it changes all of them.
     */
    public static String FILE_NAME = "tmp1.jpg";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Click listeners are attached before the root is returned, so the view is never shown
        // without its handlers.
        binding = FragmentNewSubscriberNewRecordStep2CaptureFrontBinding.inflate(inflater, container, false);
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the transformation method turns off the button's default all-caps rendering.
        binding.btnNext.setTransformationMethod(null);
        initialView(binding.layoutImgPhoto, binding.imgSample);
        initialObject();

        // Restores the photo already taken for this step when the user navigates back to it.
        setContentView(mActivity.uri_tmp1);

        binding.tvMsg.setText(getMessageStep(mActivity.id_type, false));
        // The passport sample appears only when the subscriber's id type equals
        // Subscriber.TYPES[3]; every other type shows the generic ID sample.
        binding.imgSample.setImageResource(mActivity.subscriber.getId_type() == Subscriber.TYPES[3] ? R.drawable.img_passport : R.drawable.img_id);

        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front);

        // Both check-digit flags are reset on each entry so a previous scan's result does not
        // carry over; getSubscriberInfoFromGV writes them again after a successful scan.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", false);
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the id type that was active when this view is torn down into previous_id_type.
        mActivity.previous_id_type = mActivity.id_type;
    }

    /**
     * A local capture URI takes priority; only when it is null, in edit mode and with a non-empty
     * stored front image, does the server copy load. Otherwise the inflated layout (sample and
     * camera) stays.
     */
    private void setContentView(Uri mUri) {
        if (mUri != null) {
            binding.imgSample.setVisibility(View.GONE);
            binding.imgGallery.setVisibility(View.GONE);
            binding.imgCamera.setVisibility(View.GONE);
            binding.imgPhoto.setVisibility(View.VISIBLE);
            binding.imgRemove.setVisibility(View.VISIBLE);
            // ImageView skips reloading when given the same URI again, and the capture file name
            // never changes, so the drawable is cleared first to force the new photo to display.
            binding.imgPhoto.setImageDrawable(null);
            binding.imgPhoto.setImageURI(mUri);
        } else {
            if (mActivity.isEdit) {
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
     * Only records that the front image is marked as a gallery pick; nothing is launched from
     * here.
     */
    public void imgGalleryClick() {
        mActivity.is_gallery_front = true;
    }

    /**
     * Starts a capture into FILE_NAME, then marks the front image as not coming from the gallery.
     */
    private void imgCameraClick() {
        takePicture2(FILE_NAME, 2, cameraActivityResultLauncher);
        mActivity.is_gallery_front = false;
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_capture);
    }

    /**
     * Clears every source setContentView would read (temp file, uri_tmp1 and the subscriber's
     * stored front image), so returning to this step shows the empty state. Both error dialogs
     * also call this, which forces a retake after a failed scan.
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

    /**
     * Tapping an existing photo retakes it into the same file name, replacing the current capture.
     */
    private void imgPhotoClick() {
        takePicture2(FILE_NAME, 2, cameraActivityResultLauncher);
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_capture);
    }

    private void btnSeeExampleClick() {
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front), mActivity.mTitle), getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, false));
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_see_example);
    }

    /**
     * Next needs a non-null uri_tmp1 whose path exists on disk; a photo shown only from the server
     * in edit mode leaves uri_tmp1 null and ends at the toast.
     */
    private void btnNextClick() {
        if (mActivity.uri_tmp1 != null && new File(Objects.requireNonNull(mActivity.uri_tmp1.getPath())).exists()) {
            // The MRZ path advances only after the server replies; the direct path advances at
            // once and logs the analytics event.
            if (mActivity.is_mrz_available) {
                getMrzFromServerTask();
            } else {
                mActivity.openNewRecordStep3FillForm(false);
                ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_next);
            }
        } else {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), mActivity.mTitle), 0, Gravity.CENTER).show();
        }
    }

    /**
     * Uploads the captured front photo and fills the subscriber from the returned MRZ data.
     */
    private void getMrzFromServerTask() {
        // A fresh single-thread executor is used per call and shut down right after submitting, so
        // it finishes this one task and then lets its thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        AtomicReference<Context> context = new AtomicReference<>(getContext());

        // Fields from any earlier scan are cleared before the request, so a failed or partial scan
        // cannot leave stale name, birthday or id number behind.
        ReSetSubscriberInfoFromGV();

        // The progress dialog is shown before the work starts and dismissed first in the posted
        // callback, whatever the outcome.
        MProgressDialog.startProgresDialog(requireActivity(), "", false);
        MProgressDialog.setMessage(getString(R.string.mrz_processing));
        MProgressDialog.showProgresDialog();
        executor.execute(() -> {
            // The worker builds its API client from the application context instead of the
            // fragment's.
            context.set(mActivity.getApplicationContext());
            DebugUtil.log(new Exception(), LogConstants.DATA_LOG + UIUtils.getLocaleLanguage(requireContext()));
            //Background work here
            String response = null;
            BaseAPI baseAPI = new BaseAPI(context.get(), 100000);
            // Blocking network call on the worker thread; it may yield null, which later leaves
            // the user on this step with only the dialog dismissed.
            response = baseAPI.requestMRZ(mActivity.phone, String.valueOf(mActivity.id_type), mActivity.uri_tmp1.getPath());

            String finalResponse = response;
            // Results go back to the main thread through the handler, since dialogs, views and
            // navigation must be touched there.
            handler.post(() -> {
                //UI Thread work here
                try {
                    MProgressDialog.dismissProgresDialog();
                    // If the fragment was detached while waiting, no UI or state update happens.
                    if (!isAdded()) return;
                    DebugUtil.logInfo(new Exception(), "test response11=" + finalResponse);

                    if (finalResponse != null) {
                        MResponse mResponse = new Gson().fromJson(finalResponse, MResponse.class);
                        // mrz_scanned is set only for TYPES[0] or TYPES[3], and it is judged on
                        // the id type chosen before the request, because the next lines overwrite
                        // id_type with the server's value.
                        if (mResponse.getCode() == 200) {
                            if (mActivity.id_type == Subscriber.TYPES[0] || mActivity.id_type == Subscriber.TYPES[3]) {
                                mActivity.mrz_scanned = true;
                            }

                            // The server-detected id type replaces the local one in the activity,
                            // the profile and the subscriber, so later steps all see the same
                            // type.
                            mActivity.googleVisionProfile = mResponse.getResult().getProfile();
                            mActivity.id_type = mResponse.getResult().getProfileIdType();
                            mActivity.googleVisionProfile.setId_type(mActivity.id_type);
                            mActivity.subscriber.setId_type(mResponse.getResult().getProfileIdType());
                            DebugUtil.log(new Exception(), LogConstants.DATA_LOG + mActivity.subscriber.getId_type());
                            DebugUtil.logInfo(new Exception(), "test mActivity.googleVisionProfile="
                                    + mActivity.googleVisionProfile.toJson());

                            getSubscriberInfoFromGV(mActivity.googleVisionProfile);
                            mActivity.openNewRecordStep3FillForm(false);
                        } else {
                            // Any non-200 code shows the response's name field as the message; OK
                            // then removes the photo.
                            dialogMrzConfirmError(requireActivity(), mResponse.getName());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in this block, such as malformed JSON or a missing result,
                    // ends here; the dialog's OK clears the photo as well.
                    dialogConfirmNonIncentive(requireActivity());

                    DebugUtil.logInfo(new Exception(), "test eee=" + e.getMessage());
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Clears exactly the fields and check-digit flags that getSubscriberInfoFromGV may fill,
     * returning nationality to 0.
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

    /**
     * Name, gender and nationality are copied unconditionally; id number and birthday only when
     * their check digit passed, otherwise they stay null from the reset. For example, id-number
     * check true and birthday check false gives a filled id number, a null birthday, and stored
     * flags true and false.
     */
    private void getSubscriberInfoFromGV(GoogleVisionProfile profile) {
        mActivity.subscriber.setFirst_name(profile.getFirst_name());
        mActivity.subscriber.setLast_name(profile.getLast_name());
        mActivity.subscriber.setGender(profile.getGender());
        mActivity.subscriber.setNationality(profile.getNationality_id());
        mActivity.subscriber.setNationality_title(profile.getNationality());

        if (profile.isCheck_digit_id_number()) {
            mActivity.subscriber.setId_number(profile.getId_number());
        }
        if (profile.isCheck_digit_birthday()) {
            mActivity.subscriber.setBirthday(profile.getBirthday());
        }
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", profile.isCheck_digit_id_number());
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", profile.isCheck_digit_birthday());
        mActivity.subscriber.setCheckDigitIdNumber(profile.isCheck_digit_id_number());
        mActivity.subscriber.setCheckDigitBirthday(profile.isCheck_digit_birthday());
    }

    /**
     * Title-less dialog whose OK dismisses it and discards the current photo.
     */
    private void dialogConfirmNonIncentive(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_non_incentive);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            imgRemoveClick();
        });

        dialog.show();
    }

    /**
     * Same as dialogConfirmNonIncentive but shows the server's message text.
     */
    private void dialogMrzConfirmError(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_mrz_error);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        tvMsg.setText(msg);

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            imgRemoveClick();
        });

        dialog.show();
    }

    /**
     * Registered during field initialization, which is required because result launchers must be
     * registered before the fragment reaches STARTED.
     */
    public ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // On success, a file behind any returned content URI is deleted; the capture
                    // itself is then read from FILE_NAME's output URI and handed to the cropper.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            final Uri contentURI = data.getData();
                            if (contentURI != null) {
                                String path = getRealPathFromURI(contentURI);
                                Subscriber.deletedFiles(path);
                            }
                        }
                        Uri uri = getCaptureImageOutputUri(requireContext(), FILE_NAME);
                        cropperImageMaster2(uri, FILE_NAME, cropActivityResultLauncher);
                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    } else if (result.getResultCode() == 3) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }
                }
            });

    /**
     * Receives the cropper's output file path in the extras under
     * CropperImageActivity.KEY_PATH_FILE.
     */
    ActivityResultLauncher<Intent> cropActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        mFileTemp = null;
                        // A RESULT_OK reply is assumed to carry extras; without them
                        // requireNonNull throws.
                        Bundle bun = Objects.requireNonNull(data.getExtras());
                        String nPathFile = bun.getString(CropperImageActivity.KEY_PATH_FILE);

                        Bitmap bitmap = PhotoRotationUtils.getBitmapByPathFile(nPathFile);
                        // Too-small images are rejected with a dialog and uri_tmp1 is left
                        // unchanged, so the previous photo, if any, still counts for Next.
                        if (!isSmallBitmap(bitmap)) {
                            // A plain path such as /x/tmp1.jpg parses to a scheme-less URI whose
                            // getPath() returns /x/tmp1.jpg, which is what btnNextClick checks on
                            // disk.
                            mActivity.uri_tmp1 = Uri.parse(nPathFile);
                            DebugUtil.logInfo(new Exception(), "test nPathFile=" + nPathFile);
                            if (mActivity.uri_tmp1 != null) {
                                binding.imgPhoto.setVisibility(View.VISIBLE);
                                binding.imgRemove.setVisibility(View.VISIBLE);
                                binding.imgSample.setVisibility(View.GONE);
                                // The old image is cleared before the loader draws the new file
                                // into the same view.
                                binding.imgPhoto.setImageURI(null);
                                ImageLoaderHelper.diaplayImage(nPathFile, binding.imgPhoto, 0, 0);
                            } else {
                                binding.imgPhoto.setVisibility(View.GONE);
                                binding.imgRemove.setVisibility(View.GONE);
                                binding.imgSample.setVisibility(View.VISIBLE);
                                binding.imgCamera.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dialogTooSmallPhoto(getContext(),
                                    getString(R.string.new_record_capture_too_small_title),
                                    getString(R.string.new_record_capture_too_small_msg));
                        }
                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        openCamera(FILE_NAME, 2);
                    } else if (result.getResultCode() == 3) {
                        openCamera(FILE_NAME, 2);
                    }
                }
            });
}
