/*
 * Shows the screen where the back of the subscriber's ID is photographed. On start it rebuilds the
 * preview from the activity's uri_tmp2 or, when editing, from the stored back image. It also sets
 * the message and sample picture for the ID type. Taking a photo starts request 5, whose result is
 * passed to the cropper as request 6; the cropped file's path is size-checked and saved into
 * uri_tmp2. Next advances to step 5 only once a back image exists, and the host activity holds all
 * the state shared across these steps.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;

import java.io.File;

public class NewRecordStep4CaptureBackFragment extends NewRecordBaseFragment {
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
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Temporary file name used by both the camera (request 5) and the cropper (request 6). The
     * crop input is the capture output URI built from this name.
     */
    public String FILE_NAME = "tmp2.jpg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container (false), because a fragment must
        // return its view unattached.
        return inflater.inflate(R.layout.fragment_new_record_step2_4_capture_id, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing the transformation method turns off any all-caps transformation, so the button
        // label shows as written.
        btnNext.setTransformationMethod(null);

        // These setup calls from the base fragment run before setContentView, so that the
        // visibility changes setContentView makes are applied last.
        initialView(layout_img_photo, img_sample);
        initialObject();

        // uri_tmp2 lives on the activity, so a back photo chosen before this view was rebuilt is
        // shown again.
        setContentView(mActivity.uri_tmp2);

        // true selects the back-side wording, matching the true passed for the sample drawable in
        // click_btnSeeExample.
        tvMsg.setText(getMessageStep(mActivity.id_type, true));

        // The visa sample appears only when the ID type equals Subscriber.TYPES[3]. Every other
        // type shows the ID-back sample.
        img_sample.setImageResource(mActivity.subscriber.getId_type() == Subscriber.TYPES[3] ? R.drawable.img_visa : R.drawable.img_id_back);

        ((NewRecordActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", mActivity.analytic_capture_id_back);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_gallery)
    public void clickGallery(View mView) {
        // Only records that the back image came from the gallery. clickPhoto reads this flag to
        // decide whether tapping the photo retakes it.
        mActivity.is_gallery_back = true;
    }

    @OnClick(R.id.img_camera)
    public void clickCamera(View mView) {
        // Starts capture with request code 5. The flag is then cleared so that a later tap on the
        // photo opens the camera again.
        takePicture(FILE_NAME, 5);
        mActivity.is_gallery_back = false;

        ((NewRecordActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", mActivity.analytic_capture_id_back_click_capture);
    }

    @OnClick(R.id.img_remove)
    public void clickRemovePhoto(View mView) {
        // Clears the pending temp file, the activity's photo URI and the subscriber's stored back
        // image. The first check in clickNext then fails, and in edit mode it falls back to the
        // stored back image, now null.
        mFileTemp = null;
        mActivity.uri_tmp2 = null;
        mActivity.subscriber.setImage_back(null);

        // Returns the view to its empty state. img_gallery is not made visible again here, so
        // after a removal only the camera is offered.
        img_sample.setVisibility(View.VISIBLE);
        img_camera.setVisibility(View.VISIBLE);
        img_photo.setVisibility(View.GONE);
        img_remove.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_photo)
    public void clickPhoto(View mView) {
        // Tapping a gallery photo does nothing. Only a camera photo is retaken, again with request
        // code 5.
        if (!mActivity.is_gallery_back) {
            takePicture(FILE_NAME, 5);

            ((NewRecordActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", mActivity.analytic_capture_id_back_click_capture);
        }
    }

    @OnClick(R.id.btnSeeExample)
    public void click_btnSeeExample(View mView) {
        // The title fills mActivity.mTitle into a format string. The drawable is picked from the
        // subscriber's and the activity's ID type, with true for the back side.
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_back), mActivity.mTitle)
                , getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, true));

        ((NewRecordActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", mActivity.analytic_capture_id_back_click_see_example);
    }

    @OnClick(R.id.btnNext)
    public void clickNext(View mView) {
        // A fresh photo counts only if uri_tmp2 is set and its file still exists on disk. A URI
        // whose file was deleted falls through to the checks below.
        if (mActivity.uri_tmp2 != null && new File(mActivity.uri_tmp2.getPath()).exists()) {
            mActivity.openNewRecordStep5Form();
            ((NewRecordActivity)getActivity()).logEvent(getString(R.string.analytic_dealer_id), User.getUser(getActivity()).getId()+"", mActivity.analytic_capture_id_back_click_next);
        } else {
            // When editing, an existing saved back image is enough to continue, and no analytics
            // event is logged on that path.
            if (mActivity.isEdit) {
                if (isEmptyImage(mActivity.subscriber.getImage_back())) {
                    KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_back), mActivity.mTitle), Toast.LENGTH_SHORT, Gravity.CENTER).show();
                } else {
                    mActivity.openNewRecordStep5Form();
                }
            } else {
                // A new record with no photo on disk cannot continue; the toast includes the ID
                // type title.
                KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_back), mActivity.mTitle), Toast.LENGTH_SHORT, Gravity.CENTER).show();
            }

        }
    }


    // Request code 5 is the camera capture, 6 is the cropper.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK carries a usable image. Other results either reopen the camera or are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5: {
                    // When the capture returns a data URI, the file at its resolved path is
                    // deleted. The crop always reads from the capture output URI for FILE_NAME,
                    // not from that data URI.
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            Subscriber.deletedFiles(getRealPathFromURI(uri));
                        }
                    }
                    // Chains into the cropper with request code 6, so the cropped result arrives
                    // in the next case.
                    cropperImageMaster(getCaptureImageOutputUri(getContext(), FILE_NAME), FILE_NAME, 6);
                    break;
                }
                case 6: {
                    mFileTemp = null;
                    data.getExtras().getString(CropperImageActivity.KEY_FILE_NAME);
                    // Case 6 reads the extras without a null check, so the cropper must return
                    // data carrying KEY_PATH_FILE.
                    String pathFile = data.getExtras().getString(CropperImageActivity.KEY_PATH_FILE);

                    Bitmap mImg = PhotoRotationUtils.getBitmapByPathFile(pathFile);
                    // A photo below the base fragment's size threshold is rejected with a dialog.
                    // uri_tmp2 keeps its previous value, so an earlier photo stays valid.
                    if (!isSmallBitmap(mImg)) {
                        mActivity.uri_tmp2 = Uri.parse(pathFile);
                        if (mActivity.uri_tmp2 != null) {
                            // Clearing the drawable first keeps the old bitmap from showing while
                            // the loader fetches the new file into the same view.
                            img_photo.setImageDrawable(null);
                            ImageLoaderHelper.diaplayImage(pathFile, img_photo, 0, 0);
                            img_photo.setVisibility(View.VISIBLE);
                            img_remove.setVisibility(View.VISIBLE);
                            img_sample.setVisibility(View.GONE);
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
        } else if (resultCode == CameraPreview.RESULT_FAILED) {
            // When the camera screen reports failure, the camera is reopened with the same file
            // and request code.
            openCamera(FILE_NAME, 5);
        } else {
            // A result from the cropper that is neither OK nor cancelled restarts capture; a
            // cancel leaves the current photo as it is.
            if (resultCode != Activity.RESULT_CANCELED) {
                switch (requestCode) {
                    case 6: {
                        openCamera(FILE_NAME, 5);
                        break;
                    }
                }

            }
        }

    }

    /**
     * Chooses the preview for the current state. A URI held in memory wins; failing that, and only
     * in edit mode with a stored back image, that image is loaded from its full path. With
     * neither, nothing is changed here.
     */
    private void setContentView(Uri uri_photo) {
        if (uri_photo != null) {
            img_sample.setVisibility(View.GONE);
            img_gallery.setVisibility(View.GONE);
            img_camera.setVisibility(View.GONE);

            img_photo.setVisibility(View.VISIBLE);
            img_remove.setVisibility(View.VISIBLE);

            img_photo.setImageDrawable(null);
            // A local URI is loaded directly with setImageURI, while the stored image goes through
            // ImageLoaderHelper with default options.
            img_photo.setImageURI(uri_photo);

        } else {
            if (mActivity.isEdit) {
                if (!isEmptyImage(mActivity.subscriber.getImage_back())) {
                    img_sample.setVisibility(View.GONE);
                    img_gallery.setVisibility(View.GONE);
                    img_camera.setVisibility(View.GONE);

                    img_photo.setVisibility(View.VISIBLE);
                    img_remove.setVisibility(View.VISIBLE);

                    img_photo.setImageDrawable(null);
                    ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageBackFullPath(getActivity()), img_photo, ImageLoaderHelper.getOptionDefault());
                }
            }
        }
    }
}
