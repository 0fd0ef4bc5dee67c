/*
 * Captures the front of the subscriber's identity document for step 2 of the special-number
 * new-record flow and shows it in place of a sample picture. A photo goes from the camera launcher
 * to the crop launcher, and only a large enough crop is stored as mActivity.uri_tmp1. On Next, the
 * flow continues only if that file exists. It then either sends the photo to the server for an MRZ
 * read, copying the returned profile into mActivity.subscriber, or opens step 3 directly. All
 * state lives on the shared mActivity object (the photo uri, subscriber, id_type and flags), so it
 * outlasts this view.
 */
package com.ralnevo.smart.sim_card.ui.special_number.new_record;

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
import com.ralnevo.smart.sim_card.databinding.FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.BaseInterface;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.ui.special_number.NewSellSpecialNumberBaseFragment;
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
 * Every field it reads or writes beyond the binding belongs to mActivity, so a photo chosen here
 * is still present when the view is rebuilt.
 */
public class SellSpecialNumberNewRecordStep2CaptureFrontFragment extends NewSellSpecialNumberBaseFragment implements BaseInterface {

    private FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding binding;
    /**
     * Every stage of one capture (camera, output uri, crop) is given this same name, so they all
     * address one temp file.
     */
    public static String FILE_NAME = "tmp1.jpg";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before initializeView because the listeners are attached to its
        // views.
        binding = FragmentSellSpecialNumberNewRecordStep2CaptureFrontBinding.inflate(inflater, container, false);
        initializeView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null transformation shows the button label exactly as written, without the default
        // transformation such as upper-casing.
        binding.btnNext.setTransformationMethod(null);

        initialView(binding.layoutImgPhoto, binding.imgSample);
        initialObject();

        //set content page image
        setContentView(mActivity.uri_tmp1);
        binding.tvMsg.setText(getMessageStep(mActivity.id_type, false));
        // The passport sample is used only when the subscriber's type equals TYPES[3]; every other
        // type gets the generic ID sample.
        binding.imgSample.setImageResource(mActivity.subscriber.getId_type() == Subscriber.TYPES[3]?R.drawable.img_passport:R.drawable.img_id);

        //initial value
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", false);
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //save previous id_type
        mActivity.previous_id_type = mActivity.id_type;
    }

    /**
     * A local uri wins over the stored server image. When neither applies, the views keep their
     * layout defaults.
     */
    private void setContentView(Uri uri){
        if (uri != null) {
            binding.imgSample.setVisibility(View.GONE);
            binding.imgGallery.setVisibility(View.GONE);
            binding.imgCamera.setVisibility(View.GONE);
            binding.imgPhoto.setVisibility(View.VISIBLE);
            binding.imgRemove.setVisibility(View.VISIBLE);

            // ImageView skips reloading when given the same uri again, and FILE_NAME is always
            // reused. Clearing the drawable first makes a fresh crop at the same path actually
            // redraw.
            binding.imgPhoto.setImageDrawable(null);
            binding.imgPhoto.setImageURI(uri);
        }else if(mActivity.isEdit && !isEmptyImage(mActivity.subscriber.getImage_front())){
            binding.imgSample.setVisibility(View.GONE);
            binding.imgGallery.setVisibility(View.GONE);
            binding.imgCamera.setVisibility(View.GONE);
            binding.imgPhoto.setVisibility(View.VISIBLE);
            binding.imgRemove.setVisibility(View.VISIBLE);

            binding.imgPhoto.setImageDrawable(null);

            ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(requireActivity()), binding.imgPhoto, ImageLoaderHelper.getOptionDefault());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initializeView() {
        // Runs from onCreateView, before onViewCreated, so the handlers exist as soon as the view
        // is shown.
        binding.imgGallery.setOnClickListener(view -> imgGalleryClick());
        binding.imgCamera.setOnClickListener(view -> imgCameraClick());
        binding.imgRemove.setOnClickListener(view -> imgRemoveClick());
        binding.imgPhoto.setOnClickListener(view -> imgPhotoClick());
        binding.btnSeeExample.setOnClickListener(view-> btnSeeExampleClick());
        binding.btnNext.setOnClickListener(view -> btnNextClick());
    }

    public void imgGalleryClick() {
        // Only records that the front came from the gallery; nothing is opened here.
        mActivity.is_gallery_front = true;
    }

    private void imgCameraClick() {
        // Request code 2 and cameraActivityResultLauncher route the result into the
        // camera-then-crop chain. The gallery flag is cleared after the launch call.
        takePicture2 (FILE_NAME, 2, cameraActivityResultLauncher);
        mActivity.is_gallery_front = false;
    }


    private void imgRemoveClick() {
        // Clearing all three references makes btnNextClick reject Next and stops setContentView
        // from restoring the photo in edit mode.
        mFileTemp = null;
        mActivity.uri_tmp1 = null;
        mActivity.subscriber.setImage_front(null);

        binding.imgSample.setVisibility(View.VISIBLE);
        binding.imgCamera.setVisibility(View.VISIBLE);
        binding.imgPhoto.setVisibility(View.GONE);
        binding.imgRemove.setVisibility(View.GONE);
    }

    private void imgPhotoClick() {
        takePicture2 (FILE_NAME, 2, cameraActivityResultLauncher);
    }

    private void btnSeeExampleClick() {
        // The sample depends on both the subscriber's stored type and the activity's current
        // id_type.
        int sampleImageId = getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, false);
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front), mActivity.mTitle), sampleImageId);
    }

    private void btnNextClick() {
        // Both a uri and an existing file on disk are required, so a stale uri whose file was
        // deleted still counts as no photo. A uri without a path throws here.
        if (mActivity.uri_tmp1 != null && new File(Objects.requireNonNull(mActivity.uri_tmp1.getPath())).exists()) {
            // When MRZ is available, step 3 opens only after the server call succeeds. Otherwise
            // it opens at once.
            if(mActivity.is_mrz_available){
                getMrzFromServerTask();
            }else{
                mActivity.openNewRecordStep3FillForm(false);
            }
        }else{
            KitKatToast.makeText(getContext(),String.format(getString(R.string.new_record_msg_take_photo_front), mActivity.mTitle), 0, Gravity.CENTER).show();
        }
    }

    /**
     * On OK, the capture output file is sent to cropping. RESULT_FAILED, or code 3, relaunches the
     * camera through this same launcher, so the user stays in the capture loop.
     */
    public ActivityResultLauncher<Intent> cameraActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri uri = data.getData();
                            if(uri != null){
                                // The file the returned intent points at is deleted. The image
                                // carried forward is always the one at the capture output uri for
                                // FILE_NAME.
                                String filePath = getRealPathFromURI(uri);
                                Subscriber.deletedFiles(filePath);
                            }
                        }
                        Uri imageUri = NewRecordBaseFragment.getCaptureImageOutputUri(requireContext(), FILE_NAME);
                        cropperImageMaster2(imageUri, FILE_NAME, cropActivityResultLauncher);

                    } else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        //reopen camera
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }else if (result.getResultCode() == 3) {
                        //reopen camera
                        openCamera2(FILE_NAME, cameraActivityResultLauncher);
                    }
                }
            });

    /**
     * Receives the cropped file path, rejects crops that isSmallBitmap flags, and otherwise stores
     * the path as the front photo.
     */
    ActivityResultLauncher<Intent> cropActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        mFileTemp = null;

                        // The crop screen returns its file path in the extras; missing extras
                        // throw here.
                        String nPathFile = Objects.requireNonNull(data.getExtras()).getString(CropperImageActivity.KEY_PATH_FILE);
                        Bitmap bm = PhotoRotationUtils.getBitmapByPathFile(nPathFile);
                        // A too-small crop leaves uri_tmp1 as it was and only shows the warning
                        // dialog, so the user must capture again.
                        if(!isSmallBitmap(bm)) {
                            // Parsing a plain file path gives a uri whose getPath returns that
                            // path, which btnNextClick and requestMRZ then use.
                            mActivity.uri_tmp1 = Uri.parse(nPathFile);

                            DebugUtil.logInfo(new Exception(), "test nPathFile=" + nPathFile);
                            if (mActivity.uri_tmp1 != null) {
                                binding.imgPhoto.setVisibility(View.VISIBLE);
                                binding.imgRemove.setVisibility(View.VISIBLE);
                                binding.imgSample.setVisibility(View.GONE);

                                // Cleared first so the loader draws the new crop even though the
                                // path is unchanged.
                                binding.imgPhoto.setImageURI(null);
                                ImageLoaderHelper.diaplayImage(nPathFile, binding.imgPhoto, 0,0);
                            }else{
                                binding.imgPhoto.setVisibility(View.GONE);
                                binding.imgRemove.setVisibility(View.GONE);
                                binding.imgSample.setVisibility(View.VISIBLE);
                                binding.imgCamera.setVisibility(View.VISIBLE);
                            }
                        }else{
                            dialogTooSmallPhoto(getContext(), getString(R.string.new_record_capture_too_small_title), getString(R.string.new_record_capture_too_small_msg));
                        }

                    }else if (result.getResultCode() == CameraPreview.RESULT_FAILED) {
                        //reopen camera
                        openCamera(FILE_NAME, 2);
                    }else if (result.getResultCode() == 3) {
                        //reopen camera
                        openCamera(FILE_NAME, 2);
                    }
                }
            });

    /**
     * Resets the subscriber's scanned fields, shows a blocking progress dialog, and runs the
     * upload on a single background thread. The result is handled back on the main thread through
     * the Handler.
     */
    private void getMrzFromServerTask() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // AtomicReference lets the background lambda replace the captured context; it swaps in the
        // application context before building the API client.
        AtomicReference<Context> context = new AtomicReference<>(getContext());

        //reset mrz info to default
        ReSetSubscriberInfoFromGV();

        MProgressDialog.startProgresDialog(requireActivity(),"",  false);
        MProgressDialog.setMessage(getString(R.string.mrz_processing));
        MProgressDialog.showProgresDialog();
        executor.execute(() -> {
            //Background work here
            context.set(mActivity.getApplicationContext());
            BaseAPI baseAPI = new BaseAPI(context.get(), 100000);
            String response = baseAPI.requestMRZ(mActivity.phone, String.valueOf(mActivity.id_type), mActivity.uri_tmp1.getPath());
            handler.post(() -> {
                try{
                    MProgressDialog.dismissProgresDialog();
                    // The dialog is dismissed before the isAdded check, so it never stays up after
                    // the fragment has gone.
                    if (!isAdded()) return;
                    DebugUtil.logInfo(new Exception(),"test response11=" + response);
                    // With a null response, only the progress dialog closes and the user stays on
                    // this step.
                    if(response != null){
                        MResponse mResponse = new Gson().fromJson(response, MResponse.class);

                        if(mResponse.getCode() == 200){
                            // mrz_scanned is set from the id_type chosen before the scan, because
                            // the next lines overwrite id_type with the server's type.
                            if(mActivity.id_type == Subscriber.TYPES[0] || mActivity.id_type == Subscriber.TYPES[3]) {
                                mActivity.mrz_scanned = true;
                            }
                            mActivity.googleVisionProfile = mResponse.getResult().getProfile();
                            // The server's type is written to the activity, the profile and the
                            // subscriber, so all three agree when step 3 opens.
                            mActivity.id_type = mResponse.getResult().getProfileIdType();
                            mActivity.googleVisionProfile.setId_type(mActivity.id_type);
                            mActivity.subscriber.setId_type(mResponse.getResult().getProfileIdType());
                            DebugUtil.logInfo(new Exception(),"test mActivity.googleVisionProfile="+mActivity.googleVisionProfile.toJson());
                            getSubscriberInfoFromGV(mActivity.googleVisionProfile);
                            mActivity.openNewRecordStep3FillForm(false);
                        }else{
                            // For any code other than 200, the response name is shown as the
                            // message, and its OK button removes the photo.
                            dialogMrzConfirmError(requireActivity(), mResponse.getName());
                        }
                    }
                }catch (Exception e){
                    dialogConfirmNonIncentive(requireActivity());
                    DebugUtil.logInfo(new Exception(),"test eee="+e.getMessage());
                }
            });
        });
        // shutdown still lets the already submitted task finish, and the thread ends afterward.
        executor.shutdown();
    }

    //reset MRZ-derived info to default
    private void ReSetSubscriberInfoFromGV(){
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
     * Names, gender and nationality are always copied. ID number and birthday are copied only when
     * their check digits passed; otherwise they stay null from the reset.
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

        // The check-digit results are kept both in shared preferences and on the subscriber.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", profile.isCheck_digit_id_number());
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", profile.isCheck_digit_birthday());
        mActivity.subscriber.setCheckDigitIdNumber(profile.isCheck_digit_id_number());
        mActivity.subscriber.setCheckDigitBirthday(profile.isCheck_digit_birthday());
    }

    /**
     * Its single OK button both closes the dialog and discards the photo, forcing a new capture.
     */
    private void dialogConfirmNonIncentive(Activity context) {
        Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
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
     * Shows the server's message; OK discards the photo just as in dialogConfirmNonIncentive.
     */
    private void dialogMrzConfirmError(Activity context, String msg) {
        Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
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

}
