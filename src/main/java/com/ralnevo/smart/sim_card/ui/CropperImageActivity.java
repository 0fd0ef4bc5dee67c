package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops a captured ID photo (intent data) to the ID card's proportions around its centre, upright
 * as the camera saw it, and stores it resized as KEY_FILE_NAME in the app's photo folder. The
 * result carries KEY_PATH_FILE and KEY_FILE_NAME; a photo that cannot be read returns 3, on which
 * the callers take the photo again.
 */
public class CropperImageActivity extends BaseAppCompatActivity {
    public static final String KEY_PATH_FILE = "KEY_PATH_FILE";
    public static final String KEY_FILE_NAME = "KEY_FILE_NAME";
    public static final int RESULT_RETAKE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileName = getIntent().getStringExtra(KEY_FILE_NAME);
        String path = crop(getIntent().getData(), fileName);
        if (path == null) {
            setResult(RESULT_RETAKE);
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_PATH_FILE, path);
            intent.putExtra(KEY_FILE_NAME, fileName);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    private String crop(Uri uri, String fileName) {
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null || fileName == null)
                return null;
            int rotation = "file".equals(uri.getScheme()) ? PhotoRotationUtils.rotationForImage(uri.getPath()) : 0;
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The largest card-shaped area in the middle of the photo.
            int width = bitmap.getWidth();
            int height = width * PhotoConstants.ID_CARD_HEIGHT / PhotoConstants.ID_CARD_WIDTH;
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = height * PhotoConstants.ID_CARD_WIDTH / PhotoConstants.ID_CARD_HEIGHT;
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            File file = new File(Subscriber.getPathBaseExternalFolderUri(this), fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // A photo too small to resize is returned as cropped; the callers' size check refuses it.
            String resized = PhotoRotationUtils.getResizeImageWithoutLoosingProperty(file.getAbsolutePath());
            return resized != null && !PhotoRotationUtils.SMALL_IMAGE.equals(resized) ? resized : file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
