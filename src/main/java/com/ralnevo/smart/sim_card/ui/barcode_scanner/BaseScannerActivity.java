package com.ralnevo.smart.sim_card.ui.barcode_scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base of the scanner screens. The device camera takes a photo of the barcode or QR code, the
 * code is read from the photo with ZXing, and its text goes back to the caller as KEY_RESULT. A
 * photo without a readable code opens the camera again; leaving the camera closes the scanner.
 * The screens use their own toolbar, so they need a theme without action bar.
 */
public class BaseScannerActivity extends BaseAppCompatActivity {
    public static final String KEY_RESULT = "KEY_RESULT";
    private static final int REQUEST_SCAN = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String FILE_SCAN = "scan.jpg";

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        meActionBar = getSupportActionBar();
        if (meActionBar != null)
            meActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        if (meActionBar != null)
            meActionBar.setTitle(title);
    }

    private File getScanFile() {
        return new File(Subscriber.getPathBaseExternalFolderUri(this), FILE_SCAN);
    }

    /**
     * The camera intent that writes the photo to the scan file.
     */
    public Intent getScanIntent() {
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", getScanFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public void startScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            startActivityForResult(getScanIntent(), REQUEST_SCAN);
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * Text of the barcode or QR code in the scan photo, or null when there is none.
     */
    public String decodeScan() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(getScanFile().getAbsolutePath(), options);
            // Photos are read at no more than about 1600 pixels a side.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1600);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(getScanFile().getAbsolutePath(), options);
            if (bitmap == null)
                return null;
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        } finally {
            getScanFile().delete();
        }
    }

    public void setResultScan(String text) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, text);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN) {
            if (resultCode != Activity.RESULT_OK) {
                finish();
                return;
            }
            String text = decodeScan();
            if (text != null)
                setResultScan(text);
            else
                startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startScan();
            else
                finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
