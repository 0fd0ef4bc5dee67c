package com.ralnevo.smart.sim_card.testing;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.RegistrationArea;

/** The ID-capture step of the registration screens: the device camera and the app's cropper. */
public final class IdCapture {
    private IdCapture() {}

    /**
     * Taps the capture step's camera, lets the camera write a photo of the ID (its machine-readable zone printed as a
     * QR code, as the MRZ stand-in reads it) to the file the step asked for, then crops it with CropperImageActivity.
     */
    public static void photographFront(Activity host, String mrz) throws Exception {
        photograph(host, "tmp1.jpg", mrz);
    }

    /** The same for the capture step whose photo file is fileName (the back's: tmp2.jpg). */
    public static void photograph(Activity host, String fileName, String mrz) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        tap(host.findViewById(R.id.img_camera));
        Intent camera = shadowOf(host).getNextStartedActivity();
        writeIdPhoto(new File(NewRecordBaseFragment.getCaptureImageOutputUri(host, fileName).getPath()), mrz);
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(host).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropperImageActivity.class, crop).setup().get();
        shadowOf(host).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static void writeIdPhoto(File file, String mrz) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(mrz, BarcodeFormat.QR_CODE, 600, 600);
        BufferedImage img = new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 1000; y++) {
            for (int x = 0; x < 1600; x++) {
                boolean dark = x >= 500 && x < 1100 && y >= 200 && y < 800 && qr.get(x - 500, y - 200);
                img.setRGB(x, y, dark ? 0 : 0xFFFFFF);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(img, "jpg", file);
    }

    /** The country list the registration forms offer (address_countries), as the stand-in knows it. */
    public static void seedCountries() {
        DatabaseManager.getInstance().executeQuery(db -> {
            for (Object[] c : RegistrationArea.COUNTRIES.values()) {
                db.execSQL("INSERT OR REPLACE INTO address_countries (id, name) VALUES (?, ?)", c);
            }
        });
    }
}
