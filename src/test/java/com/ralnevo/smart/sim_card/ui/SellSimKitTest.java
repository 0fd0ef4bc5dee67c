package com.ralnevo.smart.sim_card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordStep3FillFormFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.RegistrationArea;

/** J15, J16, J7: registering subscribers through NewRecordActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellSimKitTest {
    private static final String DEALER = "010000001";
    /** The machine-readable zones of a Cambodian ID card and a Cambodian passport (check digits valid). */
    private static final String ID_CARD = "IDKHM0102030402<<<<<<<<<<<<<<<\n9003152M3003150KHM<<<<<<<<<<<2\nSOK<<DARA<<<<<<<<<<<<<<<<<<<<<";
    private static final String PASSPORT = "P<KHMCHAN<<SOPHEA<<<<<<<<<<<<<<<<<<<<<<<<<<<\nN012345679KHM9507203F3107209<<<<<<<<<<<<<<06";

    private final RegistrationArea area = Journeys.backend().area(RegistrationArea.class);

    @Before
    public void deviceWithCameraAndFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(11.5564);
        fix.setLongitude(104.9282);
        fix.setAccuracy(12);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Journeys.backend().dealers.get(DEALER).features.add("sell_sim_kit");
    }

    @Test
    public void simKitSoldForCambodianId() throws Exception {
        NewRecordActivity record = sell("016555001", "8985506000000000001", R.id.btnNewCambodianID, ID_CARD);
        RegistrationArea.Subscriber s = area.subscriber("016555001");
        assertNotNull(s);
        assertEquals("010203040", s.idNumber);
        assertEquals(1, s.idType);
        assertEquals("DARA", s.firstName);
        assertEquals("1990-03-15", s.birthday);
        assertEquals(-1, s.approval);
        assertTrue(s.mrzScanned && s.front.length > 0);
    }

    /** From the home button to the confirmation: scan the kit, photograph the ID, read its MRZ, submit the form. */
    private NewRecordActivity sell(String phone, String serial, int idButton, String mrz) throws Exception {
        MainActivity main = Journeys.loginAs(DEALER);
        seedCountries();
        click(main, R.id.btnNewSubscriber);
        try { Loopers.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000); } catch (AssertionError e) { dbg("home"); throw e; }
        NewSubscriberSNActivity sn = Journeys.next(main);
        click(sn, R.id.imgQRcode);
        deliver(sn, new Intent().putExtra("KEY_RESULT", serial));
        ((EditText) sn.findViewById(R.id.editPhoneNumber)).setText(phone);
        click(sn, R.id.btnNext);
        try { Loopers.idleUntil(() -> shadowOf(sn).peekNextStartedActivity() != null, 5_000); } catch (AssertionError e) { System.out.println("DBG serial=" + ((EditText) sn.findViewById(R.id.editSerialNumber)).getText()); dbg("sn"); throw e; }
        NewRecordActivity record = Journeys.next(sn);

        record.findViewById(idButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(record, R.id.img_camera);
        Intent camera = shadowOf(record).getNextStartedActivity();
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writeIdPhoto(new File(NewRecordBaseFragment.getCaptureImageOutputUri(record, "tmp1.jpg").getPath()), mrz);
        shadowOf(record).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(record).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropperImageActivity.class, crop).setup().get();
        shadowOf(record).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        click(record, R.id.btnNext);
        String pth = shadowOf(cropper).getResultIntent().getStringExtra(CropperImageActivity.KEY_PATH_FILE);
        android.graphics.Bitmap bm = android.graphics.BitmapFactory.decodeFile(pth);
        System.out.println("DBG path " + pth + " len=" + new File(pth).length() + " bm=" + (bm == null ? null : bm.getWidth() + "x" + bm.getHeight()) + " mode=" + org.robolectric.shadows.ShadowView.useRealGraphics());
        android.graphics.Bitmap src = android.graphics.BitmapFactory.decodeFile(NewRecordBaseFragment.getCaptureImageOutputUri(record, "tmp1.jpg").getPath());
        System.out.println("DBG src " + (src == null ? null : src.getWidth() + "x" + src.getHeight()));
        System.out.println("DBG crop " + shadowOf(cropper).getResultCode() + " " + shadowOf(cropper).getResultIntent() + " step=" + step(record));
        try { Loopers.idleUntil(() -> step(record) instanceof NewSubscriberNewRecordStep3FillFormFragment, 10_000); } catch (AssertionError e) { dbg("mrz"); throw e; }

        click(record, R.id.btnSubmit);
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        Loopers.idleUntil(() -> step(record) instanceof NewSubscriberNewRecordConfirmationFragment, 10_000);
        return record;
    }

    static void dbg(String at) {
        System.out.println("DBG " + at + " requests=" + Journeys.backend().requests);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) System.out.println("DBG dialog " + d.isShowing() + " " + dump(d.getWindow().getDecorView()));
        System.out.println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    static String dump(android.view.View v) {
        if (v instanceof android.widget.TextView) return "[" + ((android.widget.TextView) v).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps a view once the main looper is idle (ButterKnife lets one click through per frame). */
    private static void click(Activity activity, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static Fragment step(NewRecordActivity record) {
        return record.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void deliver(Activity activity, Intent result) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    /** What the device camera writes: a photo of the ID, its machine-readable zone printed as a QR code. */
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

    /** The country list the app's form offers (address_countries), as the stand-in knows it. */
    private static void seedCountries() {
        DatabaseManager.getInstance().executeQuery(db -> {
            for (Object[] c : RegistrationArea.COUNTRIES.values()) {
                db.execSQL("INSERT OR REPLACE INTO address_countries (id, name) VALUES (?, ?)", c);
            }
        });
    }
}
