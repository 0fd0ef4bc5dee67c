/*
 * Walks the dealer's sales history through Robolectric against the in-memory DealerBackend: the
 * summary counts, the filtered record list, the record detail, and the edit-and-resubmit of a
 * rejected record. Each test seeds SIM-kit sales into the registration area with sale(), sets
 * their review state through the history area, and then logs in with summary(). The login's home
 * update copies the records into the local database, and pull() fetches later changes. The helpers
 * wait on the main looper and read the local database through query(), so the order matters: seed
 * first, log in next, review, then pull.
 */
package com.ralnevo.smart.sim_card.ui.history;

import static com.ralnevo.smart.sim_card.testing.Journeys.drawer;
import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import net.simonvt.numberpicker.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.model.HistorySummary;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.PhotoViewActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.EditRejectedSubscriberActivity;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import javax.imageio.ImageIO;

import backend.DealerBackend;
import backend.HistoryArea;
import backend.RegistrationArea;

/** The history (summary, list, detail) and the edit and resubmit of a rejected record, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The phone number the test dealer logs in with; it is also the key used to look that dealer
     * up in the backend.
     */
    private static final String PHONE = "010000001";
    private final DealerBackend backend = Journeys.backend();
    /**
     * The same dealer object is changed by summary() when it narrows the dealer's features, and
     * its id is used by sale() to tie each sale to this dealer.
     */
    private final DealerBackend.Dealer dealer = backend.dealers.get(PHONE);
    private final RegistrationArea registration = backend.area(RegistrationArea.class);
    private final HistoryArea history = backend.area(HistoryArea.class);

    @Before
    public void dealerReadsEnglish() {
        Journeys.english();
    }

    @Test
    public void pulledSalesAreCountedByTypeAndRangeFilteredByApprovalAndShownWithTheirPhoto() throws Exception {
        // One sale is dated today and one three days ago. The default summary range covers only
        // today, so the total on row 0 starts at 1.
        RegistrationArea.Subscriber rejected = sale(500001, "016555001", 4, 1211, daysAgo(0));
        sale(500002, "016555002", 4, 1211, daysAgo(3));
        MainActivity main = summary();
        ListView summary = main.findViewById(R.id.lvHistorySummary);
        Loopers.idleUntil(() -> summary.getCount() == 3 && row(summary, 0).getTotal() == 1, 10_000); // today only
        // The rejection takes a reason and a penalty of 2.0; the penalty later shows in the detail
        // as $2.00.
        history.review(rejected, HistoryArea.REJECTED, "The photo of the passport is blurred.", 2.0);
        // The app sees the review only after the summary is pulled, because the review changes
        // nothing but the backend.
        pull(main);
        Loopers.idleUntil(() -> row(summary, 0).getRejected() == 1, 10_000);

        tap(main.findViewById(R.id.btnStartDate));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's date is set a week back, which widens the range enough to include the
        // three-day-old sale and brings the total to 2.
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, -7);
        ((NumberPicker) picker.findViewById(R.id.year)).setValue(week.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewById(R.id.month)).setValue(week.get(Calendar.MONTH) + 1);
        ((NumberPicker) picker.findViewById(R.id.day)).setValue(week.get(Calendar.DAY_OF_MONTH));
        tap(picker.findViewById(R.id.btnPositive));
        Loopers.idleUntil(() -> row(summary, 0).getTotal() == 2, 10_000);
        View simKit = summary.getAdapter().getView(2, null, summary); // after the total and the profile updates
        assertEquals("Total: 2", text(simKit, R.id.tvTotal));
        assertEquals("Pending: 1", text(simKit, R.id.tvPending));
        assertEquals("Rejected: 1", text(simKit, R.id.tvRejected));

        summary.performItemClick(simKit, 2, 0);
        HistoryActivity list = Journeys.next(main);
        ListView records = list.findViewById(R.id.lvHistory);
        Loopers.idleUntil(() -> records.getCount() == 2, 10_000);
        ((Spinner) actionView(list, R.id.spinner)).setSelection(2); // "Rejected"
        Loopers.idleUntil(() -> records.getCount() == 1, 10_000);
        records.performItemClick(records.getAdapter().getView(0, null, records), 0, 0);

        HistoryDetailActivity detail = Journeys.next(list);
        TextView status = detail.findViewById(R.id.tvApprovalStatus);
        Loopers.idleUntil(() -> "Rejected".contentEquals(status.getText()), 10_000);
        assertTrue(text(detail, R.id.tvRejectedReason).contains("The photo of the passport is blurred."));
        assertTrue(text(detail, R.id.tvPhone).contains("016555001"));
        Loopers.idleUntil(() -> detail.findViewById(R.id.tvPenaltyAmount).getVisibility() == View.VISIBLE, 10_000);
        assertEquals("Penalty amount: $2.00", text(detail, R.id.tvPenaltyAmount));
        ImageView front = detail.findViewById(R.id.img_id_front);
        // A width of 200 tells the seeded photo apart from the placeholder, because sale() writes
        // a 200 by 120 JPEG.
        Loopers.idleUntil(() -> front.getDrawable() instanceof BitmapDrawable // the photo (200 wide), not the placeholder
                && ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth() == 200, 10_000);
        tap(front);
        PhotoViewActivity photo = Journeys.next(detail);
        // The full-size photo view is given a URL that ends in the record's id and the front side.
        assertTrue(photo.getIntent().getStringExtra(PhotoViewActivity.KEY_URL).endsWith("subscriberPhoto?id=500001&side=front"));
        ImageView full = photo.findViewById(R.id.img_photo);
        Loopers.idleUntil(() -> full.getDrawable() instanceof BitmapDrawable, 10_000);
    }

    @Test
    public void theTotalOfADealerWhoOnlySellsSimKitsCountsTheSalesOnItsCardAndListTitle() throws Exception {
        sale(500005, "016555005", 1, 1116, daysAgo(0));
        sale(500006, "016555006", 1, 1116, daysAgo(0));
        MainActivity main = simKitSummary();
        ListView summary = main.findViewById(R.id.lvHistorySummary);
        // A dealer who may only sell SIM kits has the total row at index 0, and that row shows its
        // count in tvPermission.
        Loopers.idleUntil(() -> summary.getCount() > 1 && row(summary, 0).getTotal() == 2, 10_000);
        View total = summary.getAdapter().getView(0, null, summary);
        assertEquals("Total: 2", text(total, R.id.tvPermission));
        summary.performItemClick(total, 0, 0);
        HistoryActivity list = Journeys.next(main);
        // The list screen takes the tapped row's total as its title.
        Loopers.idleUntil(() -> "Total: 2".contentEquals(((TextView) list.findViewById(R.id.tvTitle)).getText()), 10_000); // the action bar's title
    }

    @Test
    public void aRejectedRecordIsEditedAndResubmittedAndTheServerHoldsTheNewData() throws Exception {
        RegistrationArea.Subscriber s = sale(500003, "016555003", 1, 1116, daysAgo(1));
        // This rejection has no penalty, so the detail later hides the penalty line.
        history.review(s, HistoryArea.REJECTED, "The last name does not match the ID.", null);
        HistoryDetailActivity detail = rejectedDetail();
        EditRejectedSubscriberActivity form = editAndSubmit(detail, "Sokha");
        Loopers.idleUntil(form::isFinishing, 10_000);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Sokha", s.lastName);
        assertEquals(HistoryArea.PENDING, s.approval);
        // The local database picks up the new last name only after the app processes the
        // resubmission; the test waits for that.
        Loopers.idleUntil(() -> "Sokha".equals(query("SELECT last_name FROM subscribers WHERE id = 500003")), 5_000);
        // The form's result is handed to the detail by hand, which makes the detail reload and
        // show Pending.
        shadowOf(detail).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        Loopers.idleUntil(() -> "Pending".contentEquals(((TextView) detail.findViewById(R.id.tvApprovalStatus)).getText()), 10_000);
        assertTrue(text(detail, R.id.tvLastName).contains("Sok => Sokha")); // the changed field, with its history
        assertEquals(View.GONE, detail.findViewById(R.id.tvPenaltyAmount).getVisibility()); // reviewed without a penalty
        // The serial is built by sale() as the prefix plus the id: 89855060000000 followed by
        // 500003 gives 89855060000000500003.
        assertEquals("Serial number: 89855060000000500003", text(form, R.id.tvSerialNumber));
    }

    @Test
    public void aResubmissionOfARecordNoLongerRejectedIsRefusedAndShown() throws Exception {
        RegistrationArea.Subscriber s = sale(500004, "016555004", 1, 1116, daysAgo(1));
        history.review(s, HistoryArea.REJECTED, "The last name does not match the ID.", null);
        HistoryDetailActivity detail = rejectedDetail();
        // The backend accepts the record after the detail has already loaded it as rejected, so
        // the app still offers the edit and the server refuses the resubmission.
        history.review(s, HistoryArea.ACCEPTED, null, null); // the back office accepted it meanwhile
        EditRejectedSubscriberActivity form = editAndSubmit(detail, "Sokha");
        // The dialog showing at this point is the progress one, captured so the wait below finds
        // the error dialog that replaces it.
        Dialog before = ShadowDialog.getLatestDialog();
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != before // the error, not the progress dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null, 10_000);
        assertEquals("Only a rejected SIM kit record can be resubmitted.", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)));
        assertTrue(!form.isFinishing());
        // The refused submission leaves the form open and the backend's last name unchanged.
        assertEquals("Sok", s.lastName);
    }

    /** Logs in, pulls, and opens the detail of the (one) rejected record: the entry of the edit. */
    private HistoryDetailActivity rejectedDetail() throws Exception {
        pull(summary());
        // The id is taken from the first local row whose approval column is 0. This relies on each
        // test having a single such record, and parseLong throws if no row matches.
        long id = Long.parseLong(query("SELECT id FROM subscribers WHERE approval = 0"));
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class,
                HistoryDetailActivity.starterIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        TextView status = detail.findViewById(R.id.tvApprovalStatus);
        Loopers.idleUntil(() -> "Rejected".contentEquals(status.getText()), 10_000);
        return detail;
    }

    /** Taps the detail's edit action, changes the last name in the form and confirms the submission. */
    private static EditRejectedSubscriberActivity editAndSubmit(HistoryDetailActivity detail, String lastName) {
        // The edit action is found by its label anywhere in the window, starting from the action
        // bar view's root.
        View edit = viewWithText(actionView(detail, R.id.btnSubmit).getRootView(), detail.getString(R.string.history_detail_rejected_resubmit));
        tap(edit);
        EditRejectedSubscriberActivity form = Journeys.next(detail);
        EditText last = form.findViewById(R.id.editLastName);
        assertEquals("Sok", last.getText().toString());
        last.setText(lastName);
        tap(form.findViewById(R.id.btnSubmit));
        // Submitting first shows a confirmation dialog, and its OK button sends the form.
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null, 5_000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        return form;
    }

    /** A SIM-kit sale the backend holds for the dealer, as the add-record call leaves it (approval pending). */
    private RegistrationArea.Subscriber sale(int id, String phone, int idType, int nationality, String created) throws Exception {
        // Each sale gets the same fixed personal data. The serial and the ID number are built from
        // the id, so they differ from one sale to the next.
        RegistrationArea.Subscriber s = new RegistrationArea.Subscriber();
        s.id = id;
        s.dealerId = dealer.id;
        s.simType = 21;
        s.phone = phone;
        s.serial = "89855060000000" + id;
        s.firstName = "Dara";
        s.lastName = "Sok";
        s.gender = "M";
        s.birthday = "1990-01-31";
        s.idType = idType;
        s.idNumber = "N00" + id;
        s.nationality = nationality;
        s.latitude = 11.55;
        s.longitude = 104.91;
        s.accuracy = "10";
        s.created = created;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An all-black 200 by 120 JPEG is stored as the front photo, and the detail test checks
        // its width.
        ImageIO.write(new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        s.front = jpeg.toByteArray();
        registration.subscribers.add(s);
        return s;
    }

    /** As simKitSummary, for a dealer who may also update profiles. */
    private MainActivity summary() {
        return summary("sell_sim_kit", "update_profile");
    }

    /** Logs in a dealer who only sells SIM kits. */
    private MainActivity simKitSummary() {
        return summary("sell_sim_kit");
    }

    /** Logs in the dealer with just these features (the home's update brings the records so far) and opens the drawer's history. */
    private MainActivity summary(String... features) {
        // retainAll can only remove features, so the dealer ends up with just the features listed
        // here that it already had.
        dealer.features.retainAll(java.util.List.of(features));
        MainActivity main = Journeys.loginAs(PHONE);
        // A last_updated_date option for this dealer is written once the home screen's update has
        // finished, so its presence means the seeded records are now local.
        Loopers.idleUntil(() -> query("SELECT value FROM options WHERE name = 'last_updated_date_" + dealer.id + "'") != null, 10_000);
        drawer(main, R.id.layout_history);
        // The swipe layout exists only once the history summary has replaced the home content.
        Loopers.idleUntil(() -> main.findViewById(R.id.swipeRefreshLayout) != null, 5_000);
        return main;
    }

    /** Pulls the changes since the last update (the summary's swipe to refresh). */
    private void pull(MainActivity main) throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // No swipe gesture is performed. The refresh listener is read from SwipeRefreshLayout's
        // private mListener field and called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The wait ends only when the update request has reached the backend and the spinner has
        // stopped, meaning the response has been applied.
        Loopers.idleUntil(() -> backend.requests.contains("GET /app/getUpdateHistory.json") && !swipe.isRefreshing(), 10_000);
    }

    /** A summary row's counts. */
    private static HistorySummary row(ListView summary, int row) {
        return (HistorySummary) summary.getAdapter().getItem(row);
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // The date is written in the same yyyy-MM-dd HH:mm:ss form used for the sale's created
        // field, with the US locale so the digits do not change.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime());
    }

    /** The first column of the local database's first row for sql, or null. */
    private static String query(String sql) {
        // A one-element array carries the result out of the lambda, because a lambda cannot assign
        // a local variable.
        String[] name = new String[1];
        DatabaseManager.getInstance().executeQuery(db -> {
            try (android.database.Cursor c = db.rawQuery(sql, null)) {
                // A query with no rows gives null, which the polling waits treat as not ready yet.
                name[0] = c.moveToFirst() ? c.getString(0) : null;
            }
        });
        return name[0];
    }

    /** The action bar's view of the given id (the menu's action views live there). */
    private static View actionView(Activity a, int id) {
        // The options menu is built on a later frame, so the looper is advanced 100 ms before
        // searching the decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame that builds the menu
        return a.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Searches depth-first in pre-order and returns the first TextView whose text equals text, or
     * null if none matches.
     */
    private static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
