/*
 * Runs the screen where the front of the subscriber's identity document is photographed, cropped,
 * checked and, when the host activity allows it, sent to the server for MRZ reading before step 3
 * opens. A tap on the photo or camera goes to takePicture2 with cameraActivityResultLauncher. Its
 * callback passes the fixed output file FILE_NAME to the cropper, and cropActivityResultLauncher
 * stores the cropped path in mActivity.uri_tmp1. Next then either opens step 3 at once or runs
 * getMrzFromServerTask, which clears the old scan fields, posts the upload on a background thread
 * and copies the returned profile into mActivity.subscriber on the main thread. All state is kept
 * on the shared mActivity, not in the fragment.
 */
package com.ralnevo.smart.sim_card.ui.subscriber_update.new_record;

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
import com.ralnevo.smart.sim_card.databinding.FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding;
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
 * Every value this step produces (photo URI, scanned profile, id type, check digit flags) goes to
 * mActivity, so it is still there for the other steps after this view is destroyed.
 */
public class UpdateSubscriberNewRecordStep2CaptureFrontFragment extends NewRecordBaseFragment
        implements BaseInterface {

    /**
     * The camera launch, the capture output URI and both cropper calls all use this one name, so
     * each new capture writes over the file of the one before.
     */
    public static String FILE_NAME = "tmp1.jpg";

    private FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The click listeners are set here, before onViewCreated fills the views from the activity
        // state.
        binding = FragmentUpdateSubscriberNewRecordStep2CaptureFrontBinding.inflate(inflater, container, false);
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnNext.setTransformationMethod(null);

        initialView(binding.layoutImgPhoto, binding.imgSample);
        initialObject();

        // Restores whatever this step already holds: a photo captured earlier in this session, or
        // the stored front image when an existing record is edited.
        setContentView(mActivity.uri_tmp1);
        binding.tvMsg.setText(getMessageStep(mActivity.id_type, false));
        // The passport sample is shown only when the subscriber's id type equals TYPES[3]; any
        // other type shows the generic ID sample.
        binding.imgSample.setImageResource(mActivity.subscriber.getId_type() == Subscriber.TYPES[3] ? R.drawable.img_passport : R.drawable.img_id);

        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front);

        //init check digit
        SharedPrefUtils.setBoolean(requireActivity(),"CHECK_DIGIT_ID_NUMBER",false);
        SharedPrefUtils.setBoolean(requireActivity(),"CHECK_DIGIT_BIRTHDAY",false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the id type in use as previous_id_type when the view is torn down; an MRZ reply
        // may have changed id_type by this point.
        mActivity.previous_id_type = mActivity.id_type;
    }

    /**
     * A non-null uri takes priority. The saved server image is used only in edit mode and only
     * when uri is null and the subscriber has a front image. If neither holds, the layout keeps
     * its default visibility.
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

    public void imgGalleryClick() {
        // Only records that the front image came from the gallery; this handler opens no picker.
        mActivity.is_gallery_front = true;
    }

    private void imgCameraClick() {
        // The launcher passed here is the one whose callback below deals with the capture result.
        // The gallery flag is cleared because this image comes from the camera.
        takePicture2(FILE_NAME, 2, cameraActivityResultLauncher);
        mActivity.is_gallery_front = false;
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_capture);
    }

    private void imgRemoveClick() {
        // Clears the temp file, the session URI and the subscriber's stored front image, so Next
        // will ask for a new photo and an edit no longer shows the old server image.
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
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_capture);
    }

    private void btnSeeExampleClick() {
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front), mActivity.mTitle), getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, false));
        ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_see_example);
    }

    private void btnNextClick() {
        // Besides a non-null URI, the file at its path must still exist, because the MRZ upload
        // and step 3 read the image from that path.
        if (mActivity.uri_tmp1 != null &&
                new File(Objects.requireNonNull(mActivity.uri_tmp1.getPath())).exists()) {
            // When MRZ is not available, step 3 opens without any scan, and the subscriber fields
            // keep their current values.
            if (mActivity.is_mrz_available) {
                getMrzFromServerTask();
            } else {
                mActivity.openNewRecordStep3FillForm(false);
                ((NewRecordActivity) requireActivity()).logEvent(getString(R.string.analytic_dealer_id), String.valueOf(User.getUser(requireActivity()).getId()), mActivity.analytic_capture_id_front_click_next);
            }
        } else {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front), mActivity.mTitle),
                    0, Gravity.CENTER).show();
        }
    }

    private void getMrzFromServerTask() {
        // A new single-thread executor is made for each tap. shutdown at the end lets the queued
        // task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        final AtomicReference<Context> context = new AtomicReference<>(getContext());

        // Clears the fields filled by an earlier scan before the request, so a failed or partial
        // reply cannot leave old values from a previous document.
        ReSetSubscriberInfoFromGV();

        MProgressDialog.startProgresDialog(requireActivity(), "", false);
        MProgressDialog.setMessage(getString(R.string.mrz_processing));
        MProgressDialog.showProgresDialog();

        executor.execute(() -> {
            //Background work here
            context.set(mActivity.getApplicationContext());
            BaseAPI baseAPI = new BaseAPI(context.get(), 100000);
            String response = baseAPI.requestMRZ(mActivity.phone, String.valueOf(mActivity.id_type), mActivity.uri_tmp1.getPath());
            // The result is posted to the main looper, because the dialogs, views and fragment
            // state may only be touched on the UI thread.
            handler.post(() -> {
                try {
                    //UI Thread work here
                    MProgressDialog.dismissProgresDialog();
                    // The progress dialog is dismissed before this check, so it closes even when
                    // the fragment is no longer attached; the rest of the reply is then dropped.
                    if (!isAdded()) return;
                    DebugUtil.logInfo(new Exception(), "test response11=" + response);
                    // A null response only closes the progress dialog; the user stays on this step
                    // with the photo kept.
                    if (response != null) {
                        MResponse mResponse = new Gson().fromJson(response, MResponse.class);
                        DebugUtil.logInfo(new Exception(), "test response11=" + new Gson().toJson(mResponse, MResponse.class));
                        if (mResponse.getCode() == 200) {
                            // This test uses the id type the user picked, because the next lines
                            // replace id_type with the type the server returns.
                            if (mActivity.id_type == Subscriber.TYPES[0] || mActivity.id_type == Subscriber.TYPES[3]) {
                                mActivity.mrz_scanned = true;
                            }
                            mActivity.googleVisionProfile = mResponse.getResult().getProfile();
                            //get type id from server
                            mActivity.id_type = mResponse.getResult().getProfileIdType();
                            mActivity.googleVisionProfile.setId_type(mActivity.id_type);
                            mActivity.subscriber.setId_type(mResponse.getResult().getProfileIdType());
                            DebugUtil.log(new Exception(), LogConstants.DATA_LOG + mResponse.getResult().getProfile().toJson());
                            DebugUtil.logInfo(new Exception(), "test mActivity.googleVisionProfile=" + mActivity.googleVisionProfile.toJson());
                            getSubscriberInfoFromGV(mActivity.googleVisionProfile);
                            mActivity.openNewRecordStep3FillForm(false);
                        } else {
                            // A non-200 reply shows the server's name field as the message, and
                            // its OK button throws the photo away.
                            dialogMrzConfirmError(requireActivity(), mResponse.getName());
                        }
                    }
                } catch (Exception ex) {
                    // Any exception in parsing or reading the reply, such as a null result, is
                    // caught here, and the dialog's OK button also clears the photo.
                    dialogConfirmNonIncentive(requireActivity());
                    DebugUtil.logInfo(new Exception(), "test eee=" + ex.getMessage());
                }
            });
        });
        executor.shutdown();
    }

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
     * Name, gender and nationality are always copied. The id number and birthday are copied only
     * when their check digit passed; otherwise they stay null from the reset. For example, a
     * profile with check_digit_id_number false leaves id_number null and stores false in the pref.
     */
    private void getSubscriberInfoFromGV(GoogleVisionProfile googleVisionProfile) {
        mActivity.subscriber.setFirst_name(googleVisionProfile.getFirst_name());
        mActivity.subscriber.setLast_name(googleVisionProfile.getLast_name());
        mActivity.subscriber.setGender(googleVisionProfile.getGender());
        mActivity.subscriber.setNationality(googleVisionProfile.getNationality_id());
        mActivity.subscriber.setNationality_title(googleVisionProfile.getNationality());
        if(googleVisionProfile.isCheck_digit_id_number()) {
            mActivity.subscriber.setId_number(googleVisionProfile.getId_number());
        }
        if(googleVisionProfile.isCheck_digit_birthday()) {
            mActivity.subscriber.setBirthday(googleVisionProfile.getBirthday());
        }
        // The flags are stored twice: in shared preferences, which onViewCreated resets on each
        // entry, and on the subscriber object.
        SharedPrefUtils.setBoolean(requireActivity(),"CHECK_DIGIT_ID_NUMBER", googleVisionProfile.isCheck_digit_id_number());
        SharedPrefUtils.setBoolean(requireActivity(),"CHECK_DIGIT_BIRTHDAY", googleVisionProfile.isCheck_digit_birthday());
        mActivity.subscriber.setCheckDigitIdNumber(googleVisionProfile.isCheck_digit_id_number());
        mActivity.subscriber.setCheckDigitBirthday(googleVisionProfile.isCheck_digit_birthday());
    }

    /**
     * Shown when the MRZ reply could not be handled. Dismissing with OK calls imgRemoveClick so
     * the user has to capture again.
     */
    private void dialogConfirmNonIncentive(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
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
     * Same flow as dialogConfirmNonIncentive but with a server-supplied message; message is set as
     * the dialog text without any check.
     */
    private void dialogMrzConfirmError(Activity activity, String message) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_mrz_error);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        tvMsg.setText(message);

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            imgRemoveClick();
        });

        dialog.show();
    }

    /**
     * Registered in a field initializer, so it already exists when the fragment is created, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    DebugUtil.logDebug(new Exception(), LogConstants.DATA_LOG + result.getResultCode());
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        if(data != null){
                            // When the result intent carries a URI, the file it resolves to is
                            // deleted; the image used next is always taken from FILE_NAME.
                            Uri uri = data.getData();
                            if(uri != null){
                                //Xóa file cũ
                                String absolutePath = getRealPathFromURI(uri);
                                Subscriber.deletedFiles(absolutePath);
                            }
                        }

                        // The cropper is given the FILE_NAME capture URI and
                        // cropActivityResultLauncher, whose callback stores the cropped result.
                        Uri uri = getCaptureImageOutputUri(requireContext(),FILE_NAME);
                        cropperImageMaster2(uri, FILE_NAME, cropActivityResultLauncher);

                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        // Both RESULT_FAILED and code 3 open the camera again at once with the
                        // same file name and launcher.
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    } else if (result.getResultCode() == 3) {
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }
                }
            });

    ActivityResultLauncher<Intent> cropActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        mFileTemp = null;

                        // The cropped image is read only from the KEY_PATH_FILE extra;
                        // Objects.requireNonNull throws if the result has no extras.
                        String nPathFile = Objects.requireNonNull(data.getExtras()).getString(CropperImageActivity.KEY_PATH_FILE);
                        Bitmap bmp = PhotoRotationUtils.getBitmapByPathFile(nPathFile);
                        // The bitmap is decoded only for the size check; when isSmallBitmap says
                        // it is too small, uri_tmp1 keeps its old value and a warning dialog
                        // appears.
                        if (!isSmallBitmap(bmp)) {
                            // Only this assignment sets the URI that btnNextClick later checks and
                            // that the MRZ upload reads.
                            mActivity.uri_tmp1 = Uri.parse(nPathFile);
                            DebugUtil.logInfo(new Exception(), "test nPathFile=" + nPathFile);
                            if (mActivity.uri_tmp1 != null) {
                                binding.imgPhoto.setVisibility(View.VISIBLE);
                                binding.imgRemove.setVisibility(View.VISIBLE);
                                binding.imgSample.setVisibility(View.GONE);
                                binding.imgPhoto.setImageURI(null);
                                // setImageURI(null) first clears the view, so the loader shows the
                                // new file even though its path may match the last one.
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
                        // Failures after cropping reopen the camera through openCamera with code
                        // 2, not through openCamera2 as the capture callback does.
                        openCamera(FILE_NAME, 2);
                    } else if (result.getResultCode() == 3) {
                        openCamera(FILE_NAME, 2);
                    }
                }
            });
}
