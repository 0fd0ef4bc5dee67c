/*
 * Captures and crops a photo of the front of an ID, shows it as a preview, and on Next either
 * sends it to an MRZ-reading server or moves straight to the form step. State lives on the host
 * activity (mActivity): the photo URI uri_tmp1, the subscriber record, the id type and the MRZ
 * flags. A capture runs as request 2 (camera) and then request 3 (cropper) through
 * onActivityResult. Only a crop that passes the size check becomes uri_tmp1. The background task
 * clears subscriber fields, calls the server, copies the parsed profile back and opens step 3; on
 * failure it shows a dialog that removes the photo.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.BaseAPI;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.io.File;

public class NewSellSpecialNumberStep2CaptureFrontFragment extends NewSellSpecialNumberBaseFragment {
    /**
     * Shared file name for the camera output and the cropper input; it is static and mutable, so
     * every instance uses the same value.
     */
    public static String FILE_NAME = "tmp1.jpg";
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.img_gallery)
    ImageView img_gallery;
    @BindView(R.id.img_camera)
    ImageView img_camera;
    @BindView(R.id.img_sample)
    ImageView img_sample;
    @BindView(R.id.layout_img_photo)
    RelativeLayout layout_img_photo;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.img_remove)
    ImageView img_remove;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_record_step2_4_capture_id, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removing the transformation method drops the button's default all-caps display, so the
        // label shows exactly as written.
        btnNext.setTransformationMethod(null);
        initialView(layout_img_photo, img_sample);
        initialObject();

        // Restores a photo already taken in this flow, or in edit mode the stored front image, so
        // coming back to this step keeps the preview.
        setContentView(mActivity.uri_tmp1);

        tvMsg.setText(getMessageStep(mActivity.id_type, false));
        img_sample.setImageResource(mActivity.subscriber.getId_type() == Subscriber.TYPES[3] ? R.drawable.img_passport : R.drawable.img_id);
        // Both check-digit flags are reset each time the step opens; they become true again only
        // if an MRZ result in getSubscriberInfoFromGV reports them.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", false);
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the type this step was shown for on the activity as previous_id_type whenever the
        // view is torn down.
        mActivity.previous_id_type = mActivity.id_type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_gallery)
    public void clickGallery(View view) {
        mActivity.is_gallery_front = true;
    }

    @OnClick(R.id.img_camera)
    public void clickCamera(View view) {
        // Starts capture as request code 2; onActivityResult then passes the image on to the
        // cropper as request 3.
        takePicture(FILE_NAME, 2);
        mActivity.is_gallery_front = false;
    }

    @OnClick(R.id.img_remove)
    public void clickRemovePhoto(View view) {
        // Clears the photo from the fragment, the activity URI and the subscriber, so Next refuses
        // to continue, and shows the sample and camera icon again.
        mFileTemp = null;
        mActivity.uri_tmp1 = null;
        mActivity.subscriber.setImage_front(null);

        img_sample.setVisibility(View.VISIBLE);
        img_camera.setVisibility(View.VISIBLE);
        img_photo.setVisibility(View.GONE);
        img_remove.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_photo)
    public void clickPhoto(View view) {
        // Tapping the preview starts a new capture with the same file name and request code as the
        // camera icon.
        takePicture(FILE_NAME, 2);
    }

    @OnClick(R.id.btnSeeExample)
    public void click_btnSeeExample(View v) {
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front), mActivity.mTitle),
                getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, false));
    }

    @OnClick(R.id.btnNext)
    public void clickNext(View view) {
        // Needs both a URI and an existing file at its path; a URI whose file is gone gets the
        // take-photo toast instead.
        if (mActivity.uri_tmp1 != null && new File(mActivity.uri_tmp1.getPath()).exists()) {
            if (mActivity.is_mrz_available) {
                // Task arguments are, in order, phone, id type as text and image path, matching
                // strings[0], [1] and [2] in doInBackground.
                new getMrzFromServerTask().execute(mActivity.phone, mActivity.id_type + "", mActivity.uri_tmp1.getPath());
            } else {
                mActivity.openNewRecordStep3FillForm(false);
            }
        } else {
            KitKatToast.makeText(getContext(),
                    String.format(getString(R.string.new_record_msg_take_photo_front), mActivity.mTitle),
                    Toast.LENGTH_SHORT,
                    Gravity.CENTER).show();
        }
    }

    private void setResultSuccess() {
        Intent result = new Intent();

        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataImage) {
        super.onActivityResult(requestCode, resultCode, dataImage);
        // For non-OK results, a camera failure reopens the camera, and so does any failure of the
        // cropper (request 3) other than a cancel; a plain cancel leaves the screen as it is.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == CameraPreview.RESULT_FAILED) {
                openCamera(FILE_NAME, 2);
            } else if (resultCode != Activity.RESULT_CANCELED && requestCode == 3) {
                openCamera(FILE_NAME, 2);
            }
        } else {
            switch (requestCode) {
                case 2:
                    // The path behind any URI the camera returned is passed to
                    // Subscriber.deletedFiles, and the cropper gets the capture URI built from
                    // FILE_NAME.
                    if (dataImage != null) {
                        Uri uri = dataImage.getData();
                        if (uri != null) {
                            String path = getRealPathFromURI(uri);
                            Subscriber.deletedFiles(path);
                        }
                    }
                    Uri url = getCaptureImageOutputUri(getContext(), FILE_NAME);

                    cropperImageMaster(url, FILE_NAME, 3);
                    break;
                case 3:
                    // Relies on the cropper's result carrying both the file name and path extras.
                    mFileTemp = null;
                    String fileName = dataImage.getExtras().getString(CropperImageActivity.KEY_FILE_NAME);
                    String pathFile = dataImage.getExtras().getString(CropperImageActivity.KEY_PATH_FILE);
                    Bitmap bitmap = PhotoRotationUtils.getBitmapByPathFile(pathFile);
                    // A photo that isSmallBitmap flags is rejected with a dialog, and uri_tmp1
                    // keeps its earlier value.
                    if (!isSmallBitmap(bitmap)) {
                        mActivity.uri_tmp1 = Uri.parse(pathFile);
                        if (mActivity.uri_tmp1 != null) {
                            img_photo.setVisibility(View.VISIBLE);
                            img_remove.setVisibility(View.VISIBLE);
                            img_sample.setVisibility(View.GONE);

                            img_photo.setImageURI(null);
                            ImageLoaderHelper.diaplayImage(pathFile, img_photo, 0, 0);
                        } else {
                            img_photo.setVisibility(View.GONE);
                            img_remove.setVisibility(View.GONE);
                            img_sample.setVisibility(View.VISIBLE);
                            img_camera.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dialogTooSmallPhoto(getContext(), getString(R.string.new_record_capture_too_small_title), getString(R.string.new_record_capture_too_small_msg));
                    }
                    break;
            }
        }
    }

    /**
     * Chooses what the preview shows: a local URI wins; otherwise, in edit mode, a stored front
     * image is loaded from the subscriber's full path; with neither, the layout's default
     * visibility stays.
     */
    private void setContentView(Uri uri) {
        if (uri != null) {
            img_sample.setVisibility(View.GONE);
            img_gallery.setVisibility(View.GONE);
            img_camera.setVisibility(View.GONE);
            img_photo.setVisibility(View.VISIBLE);
            img_remove.setVisibility(View.VISIBLE);

            img_photo.setImageDrawable(null);
            img_photo.setImageURI(uri);
        } else if (mActivity.isEdit && !isEmptyImage(mActivity.subscriber.getImage_front())) {
            img_sample.setVisibility(View.GONE);
            img_gallery.setVisibility(View.GONE);
            img_camera.setVisibility(View.GONE);
            img_photo.setVisibility(View.VISIBLE);
            img_remove.setVisibility(View.VISIBLE);

            img_photo.setImageDrawable(null);
            ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(getActivity()), img_photo, ImageLoaderHelper.getOptionDefault());
        }
    }

    /**
     * Runs the MRZ request off the main thread, with a blocking progress dialog before it and
     * result handling back on the main thread.
     */
    class getMrzFromServerTask extends AsyncTask<String, Void, String> {
        Context mContext = getContext();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Subscriber fields are cleared before the request, so values from an earlier scan do
            // not survive a failed or partial read.
            ReSetSubscriberInfoFromGV();
            MProgressDialog.startProgresDialog(getActivity(), "", false);
            MProgressDialog.setMessage(getString(R.string.mrz_processing));
            MProgressDialog.showProgresDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            mContext = mActivity.getApplicationContext();
            BaseAPI baseAPI = new BaseAPI(mContext, 100000);
            return baseAPI.requestMRZ(strings[0], strings[1], strings[2]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            try {
                MProgressDialog.dismissProgresDialog();
                // The dialog is dismissed first, then the result is dropped if the fragment was
                // detached while the request was running.
                if (!isAdded()) return;
                DebugUtil.logInfo(new Exception(), "test responce11=" + json);
                // A null response shows no dialog and does not navigate, leaving the user on this
                // step.
                if (json != null) {
                    MResponse mResponse = new Gson().fromJson(json, MResponse.class);
                    if (mResponse.getCode() == 200) {
                        // mrz_scanned is set only for the first and fourth entries of
                        // Subscriber.TYPES; the profile is still copied for other types.
                        if (mActivity.id_type == Subscriber.TYPES[0] || mActivity.id_type == Subscriber.TYPES[3]) {
                            mActivity.mrz_scanned = true;
                        }
                        mActivity.googleVisionProfile = mResponse.getResult().getProfile();
                        // The server profile is stamped with the local id type before it is copied
                        // into the subscriber.
                        mActivity.googleVisionProfile.setId_type(mActivity.id_type);

                        DebugUtil.logInfo(new Exception(), "test mActivity.googleVisionProfile=" + mActivity.googleVisionProfile.toJson());
                        getSubscriberInfoFromGV(mActivity.googleVisionProfile);

                        mActivity.openNewRecordStep3FillForm(false);
                    } else {
                        dialogConfirmNonIncentive(requireActivity());
                    }
                }
            } catch (Exception e) {
                dialogConfirmNonIncentive(requireActivity());
                DebugUtil.logInfo(new Exception(), "test eee=" + e.getMessage());
            }
        }
    }

    /**
     * Clears exactly the fields that getSubscriberInfoFromGV can fill.
     */
    private void ReSetSubscriberInfoFromGV() {
        mActivity.subscriber.setFirst_name(null);
        mActivity.subscriber.setLast_name(null);
        mActivity.subscriber.setGender(null);
        mActivity.subscriber.setNationality(0);
        mActivity.subscriber.setNationality_title(null);
        mActivity.subscriber.setBirthday(null);
        mActivity.subscriber.setId_number(null);

    }

    private void getSubscriberInfoFromGV(GoogleVisionProfile googleVisionProfile) {
        mActivity.subscriber.setFirst_name(googleVisionProfile.getFirst_name());
        mActivity.subscriber.setLast_name(googleVisionProfile.getLast_name());
        mActivity.subscriber.setGender(googleVisionProfile.getGender());
        mActivity.subscriber.setNationality(googleVisionProfile.getNationality_id());
        mActivity.subscriber.setNationality_title(googleVisionProfile.getNationality());
        // Id number and birthday are copied only when their check digit passed; otherwise they
        // stay null from the reset. For example, a failed birthday check leaves the birthday empty
        // while the names still fill in.
        if (googleVisionProfile.isCheck_digit_id_number())
            mActivity.subscriber.setId_number(googleVisionProfile.getId_number());
        if (googleVisionProfile.isCheck_digit_birthday())
            mActivity.subscriber.setBirthday(googleVisionProfile.getBirthday());

        // The same two results are written under the preference keys reset in onActivityCreated
        // and also on the subscriber.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", googleVisionProfile.isCheck_digit_id_number());
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", googleVisionProfile.isCheck_digit_birthday());
        mActivity.subscriber.setCheckDigitIdNumber(googleVisionProfile.isCheck_digit_id_number());
        mActivity.subscriber.setCheckDigitBirthday(googleVisionProfile.isCheck_digit_birthday());

    }

    private void dialogConfirmNonIncentive(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_non_incentive);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        // OK both closes the dialog and discards the photo, so a new capture is needed before Next
        // can succeed.
        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            clickRemovePhoto(img_remove);
        });


        dialog.show();
    }

}
