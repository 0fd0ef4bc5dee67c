package com.ralnevo.smart.sim_card.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;

import java.io.File;

/**
 * Base of the registration steps: the shared record lives in the host NewRecordActivity, and the
 * ID photo steps share the camera, crop, sample and size helpers below. A photo is taken by the
 * device camera into the app's photo folder, then cropped by CropperImageActivity.
 */
public class NewRecordBaseFragment extends BaseFragment {
    /**
     * Preference set by ResizableCameraPreview when the in-app camera cannot focus, asking for the
     * device camera app; the steps here always take photos with the device camera app.
     */
    public static final String KEY_NATIVE_CAMERA = "KEY_NATIVE_CAMERA";

    protected NewRecordActivity mActivity;
    /**
     * The photo being taken, until its crop comes back.
     */
    protected File mFileTemp;
    protected int width_image, height_image;
    /**
     * The steps' last toast, cancelled before they show the next one.
     */
    protected Toast toast;

    protected void initialObject() {
        mActivity = (NewRecordActivity) getActivity();
    }

    /**
     * Sizes the photo area and the sample to the screen width, with an ID card's proportions.
     */
    protected void initialView(RelativeLayout layout_img_photo, ImageView img_sample) {
        int padding = (getResources().getDimensionPixelSize(R.dimen.padding_medium)
                + getResources().getDimensionPixelSize(R.dimen.padding_large)) * 2;
        width_image = getWidthImage(getActivity(), padding, 1, 1);
        height_image = getHeightImage(PhotoConstants.ID_CARD_WIDTH, PhotoConstants.ID_CARD_HEIGHT, width_image);
        layout_img_photo.getLayoutParams().width = width_image;
        layout_img_photo.getLayoutParams().height = height_image;
        img_sample.getLayoutParams().width = width_image;
        img_sample.getLayoutParams().height = height_image;
        layout_img_photo.requestLayout();
        img_sample.requestLayout();
    }

    /**
     * "Take a photo of the front/back of ..." with the name of the ID type.
     */
    protected String getMessageStep(int idType, boolean back) {
        String title = getTitleByIDType(getIdentityType(idType), getActivity());
        return String.format(getString(back ? R.string.new_record_msg_take_photo_back : R.string.new_record_msg_take_photo_front), title);
    }

    private boolean hasCameraPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            return true;
        requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        return false;
    }

    /**
     * Opens the camera once the CAMERA permission is granted; without it the permission is asked
     * and the user taps again.
     */
    protected void takePicture(String fileName, int requestCode) {
        if (hasCameraPermission(requestCode))
            openCamera(fileName, requestCode);
    }

    protected void takePicture2(String fileName, int requestCode, ActivityResultLauncher<Intent> launcher) {
        if (hasCameraPermission(requestCode))
            openCamera2(fileName, launcher);
    }

    private Intent getCameraIntent(String fileName) {
        mFileTemp = new File(getCaptureImageOutputUri(requireContext(), fileName).getPath());
        Uri output = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", mFileTemp);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    protected void openCamera(String fileName, int requestCode) {
        startActivityForResult(getCameraIntent(fileName), requestCode);
    }

    protected void openCamera2(String fileName, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(getCameraIntent(fileName));
    }

    /**
     * Where the camera writes fileName: the app's photo folder.
     */
    public static Uri getCaptureImageOutputUri(Context context, String fileName) {
        return Uri.fromFile(new File(Subscriber.getPathBaseExternalFolderUri(context), fileName));
    }

    private Intent getCropIntent(Uri uri, String fileName) {
        Intent intent = new Intent(getActivity(), CropperImageActivity.class);
        intent.setData(uri);
        intent.putExtra(CropperImageActivity.KEY_FILE_NAME, fileName);
        return intent;
    }

    protected void cropperImageMaster(Uri uri, String fileName, int requestCode) {
        startActivityForResult(getCropIntent(uri, fileName), requestCode);
    }

    protected void cropperImageMaster2(Uri uri, String fileName, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(getCropIntent(uri, fileName));
    }

    /**
     * File path of a content or file uri; null when it cannot be resolved.
     */
    protected String getRealPathFromURI(Uri contentUri) {
        if ("file".equals(contentUri.getScheme()))
            return contentUri.getPath();
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    protected boolean isEmptyImage(String image) {
        return image == null || image.trim().length() == 0;
    }

    /**
     * A photo lower than PhotoRotationUtils.HEIGHT_MIN is too small to read.
     */
    protected boolean isSmallBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getHeight() < PhotoRotationUtils.HEIGHT_MIN;
    }

    protected void dialogTooSmallPhoto(Context context, String title, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        ((TextView) dialog.findViewById(R.id.tvMsg)).setText(msg);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the sample photo of the ID side to capture.
     */
    protected void openSeeSample(String title, int drawable) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_record_see_sample, null, false);
        ((ImageView) view.findViewById(R.id.img_photo)).setImageResource(drawable);
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(view)
                .setPositiveButton(R.string.login_ok, null)
                .show();
    }

    public static int getWidthImage(Activity activity, int padding, int divi, int multi) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return (displaymetrics.widthPixels - padding) / divi * multi;
    }

    public static int getHeightImage(int img_w, int img_h, int width_image) {
        return img_h * width_image / img_w;
    }
}
