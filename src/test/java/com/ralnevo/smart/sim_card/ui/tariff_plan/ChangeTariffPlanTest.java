/*
 * Robolectric tests of ChangeTariffPlanActivity. One test reaches it through a full SIM-kit sale
 * with Journeys.submit. The others add a subscriber to RegistrationArea and build the screen
 * directly with the extras the sale's confirmation passes. The steps are fragments in
 * R.id.container (the plan list, TariffPlan2ConfirmFragment and TariffPlan3SuccessFragment), and
 * shown and text read whichever step is current. Outcomes are checked in TariffPlanArea, in the
 * e-top-up account balance and in the backend's request log.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import static com.ralnevo.smart.sim_card.testing.Journeys.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.testing.Journeys;
import com.ralnevo.smart.sim_card.testing.Loopers;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.DealerBackend;
import backend.ETopUpArea;
import backend.RegistrationArea;
import backend.TariffPlanArea;

/** Changing the plan of a subscriber just sold a SIM kit, as the sale's confirmation opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeTariffPlanTest {
    /** The machine-readable zone of a Cambodian ID card (check digits valid). */
    private static final String ID_CARD = "IDKHM0102030402<<<<<<<<<<<<<<<\n9003152M3003150KHM<<<<<<<<<<<2\nSOK<<DARA<<<<<<<<<<<<<<<<<<<<<";
    private final DealerBackend backend = Journeys.backend();
    private final TariffPlanArea plans = backend.area(TariffPlanArea.class);

    @Test
    public void planIsChangedAfterASimKitSale() throws Exception {
        Journeys.english();
        NewRecordActivity record = sellSimKit("016555001", "8985506000000000001");
        RegistrationArea.Subscriber sold = backend.area(RegistrationArea.class).subscriber("016555001");
        // Idling lets the sale's confirmation settle before its change-plan button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(record.findViewById(R.id.btnChangePlan));
        ChangeTariffPlanActivity change = Journeys.next(record);
        // Position 1 of the two loaded plans is the one asserted as Smart Unlimited $5.
        chooseConfirm(change, 1);
        assertEquals("Plan: Smart Unlimited $5", text(change, R.id.tvPLan));
        ((EditText) change.findViewById(R.id.editEvPwd)).setText("123456");
        tap(change.findViewById(R.id.btnConfirm));
        Loopers.idleUntil(() -> shown(change) instanceof TariffPlan3SuccessFragment, 5_000);
        assertEquals("The plan of 016555001 is changed to Smart Unlimited $5.", text(change, R.id.tvMsg));
        assertEquals("Smart Unlimited $5", plans.subscriberPlans.get(sold.id).name);
        // The balance is a double, so it is compared within 0.001 after the plan's charge.
        assertEquals(95.0, backend.area(ETopUpArea.class).accounts.get("010800001").balance, 0.001);
        tap(change.findViewById(R.id.btnDone));
        assertTrue(change.isFinishing());
        // The success flag is static, so the sale's confirmation can read it when the plan screen
        // returns.
        assertTrue(ChangeTariffPlanActivity.isIsSuccess()); // the sale's confirmation closes on return
    }

    /** With two EV accounts the dealer must pick one; an empty account and a wrong EV password are refused. */
    @Test
    public void confirmNeedsAnAccountWithCreditAndTheEvPassword() {
        // A subscriber with id 100051 is added for dealer 010000002, who has two EV accounts.
        ChangeTariffPlanActivity change = afterSale("010000002", 100051, "016555002").get();
        chooseConfirm(change, 1);
        ((EditText) change.findViewById(R.id.editEvPwd)).setText("654321");
        tap(change.findViewById(R.id.btnConfirm));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no account chosen, confirming sends no confirmChangePlan request, as the backend's
        // request log shows.
        assertFalse(backend.requests.toString().contains("confirmChangePlan"));

        tap(change.findViewById(R.id.rbAcount2));
        // Account 2 lacks the credit for the plan, and this is refused with the named number.
        assertEquals("The balance of 010800003 is not enough for Smart Unlimited $5.", confirmError(change));
        tap(change.findViewById(R.id.rbAcount1));
        ((EditText) change.findViewById(R.id.editEvPwd)).setText("111111");
        assertEquals("The EV password is incorrect.", confirmError(change));
        // After both refusals, no plan has been changed.
        assertTrue(plans.subscriberPlans.isEmpty());
    }

    /** Recreated at the confirm step (e.g. rotated), the screen keeps the step, its plan and its back stack. */
    @Test
    public void confirmStepSurvivesARecreation() {
        ActivityController<ChangeTariffPlanActivity> controller = afterSale("010000002", 100051, "016555002");
        chooseConfirm(controller.get(), 1);
        String plan = text(controller.get(), R.id.tvPLan);
        // The back-stack depth is recorded so the test can show that recreation restores it.
        int steps = controller.get().getSupportFragmentManager().getBackStackEntryCount();
        // recreate() destroys the activity and builds a new one from its saved state, so the step
        // and plan must come back from that state.
        ChangeTariffPlanActivity change = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(change) instanceof TariffPlan2ConfirmFragment);
        assertEquals(plan, text(change, R.id.tvPLan));
        assertEquals(steps, change.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * A SIM kit sold by dealer 1 through the app's screens, as SellSimKitTest does: scan the kit, photograph the ID (the
     * MRZ stand-in reads it), submit and confirm; returns at the sale's confirmation.
     */
    private static NewRecordActivity sellSimKit(String phone, String serial) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journeys.locationOn();
        // Dealer 010000001 sells the kit with the Cambodian ID button and ID_CARD; submit returns
        // at the sale's confirmation.
        return Journeys.submit(Journeys.simKitForm("010000001", phone, serial, R.id.btnNewCambodianID, ID_CARD));
    }

    /** The dealer's subscriber as a SIM-kit sale leaves it, and the plan screen opened with the confirmation's extras. */
    private ActivityController<ChangeTariffPlanActivity> afterSale(String dealer, int id, String phone) {
        Journeys.loginAs(dealer);
        RegistrationArea.Subscriber s = new RegistrationArea.Subscriber();
        s.id = id;
        s.dealerId = backend.dealers.get(dealer).id;
        s.phone = phone;
        s.simType = 21; // SIM kit
        backend.area(RegistrationArea.class).subscribers.add(s);
        // The plan screen gets the same extras the sale's confirmation sends: empty EV numbers,
        // the register id as a string, and from_ set to sell_sim_kit.
        Intent intent = new Intent().putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone)
                .putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, "").putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, "")
                .putExtra("subscriber_register_id", String.valueOf(id)).putExtra("from_", "sell_sim_kit");
        return Robolectric.buildActivity(ChangeTariffPlanActivity.class, intent).setup();
    }

    private static void chooseConfirm(ChangeTariffPlanActivity change, int position) {
        ListView list = change.findViewById(R.id.lvTariffPlan);
        // The list is filled after its request returns, so the wait is for both plans.
        Loopers.idleUntil(() -> list.getAdapter().getCount() == 2, 5_000);
        // performItemClick calls the item listener with a null view, which is enough to open the
        // confirm step.
        list.performItemClick(null, position, 0);
        Loopers.idleUntil(() -> shown(change) instanceof TariffPlan2ConfirmFragment, 5_000);
    }

    private static String confirmError(ChangeTariffPlanActivity change) {
        // The dialog shown so far is remembered, so the wait below needs a newer error dialog with
        // an OK button.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(change.findViewById(R.id.btnConfirm));
        Loopers.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null, 5_000); // the error, not the progress
        Dialog error = ShadowDialog.getLatestDialog();
        String msg = ((TextView) error.findViewById(R.id.tvMsg)).getText().toString();
        tap(error.findViewById(R.id.btnOk));
        return msg;
    }

    private static Fragment shown(ChangeTariffPlanActivity change) {
        return change.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(ChangeTariffPlanActivity change, int id) {
        // The text is read from the current fragment's view, so ids shared between steps resolve
        // in the step that is shown.
        return ((TextView) shown(change).getView().findViewById(id)).getText().toString();
    }
}
