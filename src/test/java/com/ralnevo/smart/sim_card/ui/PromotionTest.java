/*
 * Robolectric tests that drive the promotion screens and the QR check-in through the app's real
 * activities, then check what the UI shows and what `PromotionArea` recorded on the server side.
 * Each test logs in with `Journeys.loginAs`, navigates or builds an activity from an intent, and
 * polls with `Loopers.idleUntil` until asynchronous replies have landed. `loaded` has to run
 * before any answer button is checked, because the detail shows those buttons only once the page
 * reports full progress. The `area` field is read after the UI has acted, so its `answers` list
 * and check-ins reflect what the screens actually sent.
 */
package com.ralnevo.smart.sim_card.ui;

import static com.ralnevo.smart.sim_card.testing.Journeys.drawer;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.promotion.PromotionDetailActivity;
import com.ralnevo.smart.sim_card.ui.qr_checkin.QR_CodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.PromotionArea;

/** Promotions (list, detail, answer, PDF) and the QR check-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    private static final String PHONE = "010000001";
    /**
     * Taken from the shared backend for each test instance; the tests read its `answers` list and
     * check-ins to see the server's side of what the UI sent.
     */
    private final PromotionArea area = Journeys.backend().area(PromotionArea.class);

    /** Waits for the detail's page and lets the web engine report it loaded (which shows the answer buttons). */
    private static void loaded(Activity detail) {
        WebView page = detail.findViewById(R.id.webview);
        // The activity hands its HTML to the WebView through `loadDataWithBaseURL`, and the shadow
        // keeps the last such call, so a non-null value means the page content arrived (polled for
        // up to 5 seconds).
        Loopers.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5_000);
        // Robolectric's WebView never renders, so the chrome client's progress callback is invoked
        // by hand with 100, the value for a finished load.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
    }

    /**
     * Builds the intent the detail screen reads when opened straight from an id rather than from
     * the list: the id is passed as a string and the type as an empty string; `setup()` runs the
     * activity through create, start and resume.
     */
    private static PromotionDetailActivity openById(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailActivity.class)
                .putExtra("EXTRA_MESSAGE_ID", "" + id).putExtra("EXTRA_MESSAGE_TYPE", "");
        return Robolectric.buildActivity(PromotionDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theListShowsTheServersPromotionsAndADetailDownloadsAndTakesAnAnswer() throws Exception {
        MainActivity main = Journeys.loginAs(PHONE);
        drawer(main, R.id.layout_promotion);
        // The ListView exists only after the drawer's fragment is in place, so both its presence
        // and the adapter's count are polled together.
        Loopers.idleUntil(() -> main.findViewById(R.id.lvPromotion) != null
                && ((ListView) main.findViewById(R.id.lvPromotion)).getAdapter().getCount() == 3, 5_000); // the ended one left
        ListView list = main.findViewById(R.id.lvPromotion);
        // The row is built straight from the adapter because Robolectric performs no real layout,
        // so position 1's title is readable without scrolling.
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.tvTitle);
        assertEquals("New scratch card design", second.getText().toString());
        shadowOf(list).performItemClick(1);
        PromotionDetailActivity detail = Journeys.next(main);
        loaded(detail);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("New scratch card design"));

        // The download menu action is triggered directly, and the confirmation dialog's yes button
        // is then tapped.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        // The PDF is handed to another app as a content URI whose authority is the package name
        // plus ".provider", so it is checked through that intent's type and URI rather than a file
        // path.
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());
        assertEquals(detail.getPackageName() + ".provider", pdf.getData().getAuthority());
        assertEquals("temp", pdf.getData().getPathSegments().get(0)); // provider_paths: the cache's temp/
        // The URI's last segment is the file name inside the cache's temp folder, which lets the
        // test read the bytes that were written.
        File file = new File(new File(detail.getCacheDir(), "temp"), pdf.getData().getLastPathSegment());
        // ISO-8859-1 maps each byte to exactly one character, so the binary PDF decodes without
        // errors and its "%PDF-" header and plain-text title can be searched.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-") && text.contains("New scratch card design"));

        // The answer bar is visible only because `loaded` reported progress 100.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_ok).getVisibility());
        tap(detail.findViewById(R.id.btnOk));
        // The screen finishes once the answer has been handled, so waiting for `isFinishing` is
        // what makes it safe to read `answers` afterwards.
        Loopers.idleUntil(detail::isFinishing, 5_000);
        PromotionArea.Answer answer = area.answers.get(0);
        // The answer must name promotion 12, the one behind the clicked second row, with the "ok"
        // button.
        assertEquals(12, answer.promotionId);
        assertEquals("ok", answer.button);
    }

    @Test
    public void aPromotionOpenedByIdAsksTheDealersDetailsBeforeTheAnswerGoes() {
        Journeys.loginAs(PHONE);
        // Promotion 13 is opened by id, not from the list; its detail offers the accept bar that
        // needs the dealer's details.
        PromotionDetailActivity detail = openById(13);
        loaded(detail);
        View accept = detail.findViewById(R.id.btnAccept);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_accept).getVisibility());
        tap(accept); // first shows the form
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_info).getVisibility());
        ((EditText) detail.findViewById(R.id.editDealerCode)).setText("D-1000123");
        ((EditText) detail.findViewById(R.id.editOwnerName)).setText("Dara Sok");
        ((EditText) detail.findViewById(R.id.editOwnerId)).setText("12345");
        tap(accept); // an ID number of 5 characters is refused by the form
        // A refused form sends nothing, so no answer is recorded.
        assertTrue(area.answers.isEmpty());
        ((EditText) detail.findViewById(R.id.editOwnerId)).setText("123456789");
        tap(accept);
        // The answer is sent asynchronously, so the test waits for it to be recorded before
        // reading its fields.
        Loopers.idleUntil(() -> !area.answers.isEmpty(), 5_000);
        PromotionArea.Answer answer = area.answers.get(0);
        assertEquals("accept", answer.button);
        assertEquals("D-1000123", answer.dealerCode);
        assertEquals("123456789", answer.ownerId);

        PromotionDetailActivity again = openById(13); // answered: shown without buttons
        loaded(again);
        assertEquals(View.GONE, again.findViewById(R.id.layout_accept).getVisibility());
    }

    @Test
    public void aListReplyAfterTheDealerWentBackHomeIsDropped() {
        MainActivity main = Journeys.loginAs(PHONE);
        // The drawer steps run inside `replyAfter` for the list request, so the back press happens
        // before the list reply is delivered.
        Journeys.replyAfter("news/getListPromotions.json", () -> {
            drawer(main, R.id.layout_promotion);
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false); // its slide's end
            // Idling runs the fragment transaction and callbacks the drawer and close posted, so
            // back acts on the promotion screen.
            shadowOf(Looper.getMainLooper()).idle();
            main.onBackPressed(); // home, before the list comes
        });
        // The late reply must leave the home fragment in place rather than bring the list back.
        assertTrue(Journeys.step(main) instanceof MainFragment);
    }

    @Test
    public void aCheckInShowsItsQrCodeAndClosingItIsRecorded() throws Exception {
        Journeys.loginAs(PHONE);
        // Opens a check-in for the logged-in dealer on the server side; its `id` and `qrCode` are
        // what the screen must fetch and display.
        PromotionArea.CheckIn checkIn = area.openCheckIn(Journeys.backend().dealers.get(PHONE), 300);
        // The static helper starts the screen from the application context; Robolectric only
        // records that start, so the screen is built from the recorded intent.
        QR_CodeActivity.openQR_CodeActivity(RuntimeEnvironment.getApplication(), checkIn.id);
        QR_CodeActivity qr = Robolectric.buildActivity(QR_CodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ImageView image = qr.findViewById(R.id.imgQRcode);
        // The QR image is generated after the data arrives, so the test polls until the ImageView
        // holds a bitmap drawable.
        Loopers.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable, 5_000);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied row by row into one array of width × height ints,
        // the input ZXing's luminance source expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing binarises the image and decodes whatever barcode it finds; decoding throws if no
        // code is found, which fails the test.
        String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded text must equal the code the server issued for this check-in.
        assertEquals(checkIn.qrCode, read);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.tvCountDownTimer).getVisibility());

        qr.onOptionsItemSelected(new RoboMenuItem(R.id.action_close));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRetry)); // "yes"
        Loopers.idleUntil(qr::isFinishing, 5_000);
        // Closing through the dialog must mark the check-in closed on the server.
        assertTrue(checkIn.closed);
    }
}
