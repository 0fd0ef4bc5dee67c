/*
 * Takes the phone, SIM type, serial, token and an optional subscriber from the intent, completes
 * the subscriber with them and the stored user's id, and chooses the title and the analytics names
 * by SIM type. Every open method puts the step matching the current SIM type into the one
 * container, so a step moves the flow on by calling the next open method on this activity. A
 * location client built in onCreate is connected between onStart and onStop, and GPS settings
 * results come back here to be passed on to the step on screen.
 */
package com.ralnevo.smart.sim_card.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordStep1ChooseIDTypeFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordStep2CaptureFrontFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.new_record.NewSubscriberNewRecordStep3FillFormFragment;
import com.ralnevo.smart.sim_card.ui.subscriber_update.SubscriberUpdateAskSwapSIMFragment;
import com.ralnevo.smart.sim_card.ui.subscriber_update.new_record.UpdateSubscriberNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.subscriber_update.new_record.UpdateSubscriberNewRecordStep1ChooseIDTypeFragment;
import com.ralnevo.smart.sim_card.ui.subscriber_update.new_record.UpdateSubscriberNewRecordStep2CaptureFrontFragment;
import com.ralnevo.smart.sim_card.ui.subscriber_update.new_record.UpdateSubscriberNewRecordStep3FillFormFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.new_record.SwapSimNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.new_record.SwapSimNewRecordStep1ChooseIDTypeFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.new_record.SwapSimNewRecordStep2CaptureFrontFragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.new_record.SwapSimNewRecordStep3FillFormFragment;

/**
 * Registers a subscriber's ID and profile, step by step. The SIM type it is opened with picks the
 * family of steps: SIM kit sale (new_subscriber), swap (swap_sim), profile update
 * (subscriber_update), any other type the original six-step flow (NewRecordStep1...6). The steps
 * share the record through the public fields below.
 */
public class NewRecordActivity extends BaseAppCompatActivity {
    /**
     * Intent extra keys for starting this activity; any of them may be missing, since each is read
     * on its own with a null or 0 fallback.
     */
    public static final String KEY_PHONE = "KEY_PHONE";
    public static final String KEY_SIM_TYPE = "KEY_SIM_TYPE";
    public static final String KEY_SERIEL_NUMBER = "KEY_SERIEL_NUMBER";
    public static final String KEY_SUBSCRIBER = "KEY_SUBSCRIBER";
    public static final String KEY_SUBSCRIBER_TOKEN = "KEY_SUBSCRIBER_TOKEN";

    public Subscriber subscriber;
    public Uri uri_tmp1, uri_tmp2;
    /**
     * openNewRecordStep2CaptureFront copies id_type, not its type argument, into the subscriber.
     */
    public int id_type, previous_id_type;
    public boolean mrz_scanned, dealer_edited_mrz, is_mrz_available, isEdit, is_gallery_front, is_gallery_back;
    public GoogleVisionProfile googleVisionProfile;
    public String mTitle, phone, serial_number, subscriber_token;
    public int sim_type;
    public GoogleApiClient mGoogleApiClient;
    public LocationRequest mLocationRequest;
    /**
     * Request code the steps use for the GPS settings dialog; onActivityResult forwards only this
     * code to the step on screen.
     */
    public int REQUEST_CHECK_SETTINGS_GPS_FORM = 12;
    /**
     * Phone line under the title. This host's action bar has none, so it stays null; the steps
     * check for null before writing to it.
     */
    public TextView tvTel;

    public String analytic_choose_id, analytic_click_cambodian_id, analytic_click_passport, analytic_click_monk_id,
            analytic_click_government_id, analytic_click_driver_license,
            analytic_capture_id_front, analytic_capture_id_front_click_capture, analytic_capture_id_front_click_next,
            analytic_capture_id_front_click_see_example,
            analytic_capture_id_back, analytic_capture_id_back_click_capture, analytic_capture_id_back_click_next,
            analytic_capture_id_back_click_see_example,
            analytic_form, analytic_form_click_submit, analytic_submitted;

    /**
     * Filled by the steps through the accessors below; setBtnGoToEtopUp reads the two EV numbers.
     */
    private String ev_number1, ev_number2, subscriberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString(KEY_PHONE);
            // A missing SIM type reads as 0, and a missing string or subscriber reads as null.
            sim_type = bundle.getInt(KEY_SIM_TYPE, 0);
            serial_number = bundle.getString(KEY_SERIEL_NUMBER);
            subscriber_token = bundle.getString(KEY_SUBSCRIBER_TOKEN);
            subscriber = (Subscriber) bundle.getSerializable(KEY_SUBSCRIBER);
        }
        // Without a subscriber extra a new one is made, so later steps can always write to
        // subscriber.
        if (subscriber == null)
            subscriber = new Subscriber();
        // A subscriber passed in (profile update) keeps its serial and token unless new ones come.
        subscriber.setPhone(phone);
        // Unlike the serial and the token, the phone above and the SIM type are always written, as
        // null or 0 when their extras are absent.
        subscriber.setSim_type(sim_type);
        if (serial_number != null)
            subscriber.setSerial_number(serial_number);
        if (subscriber_token != null)
            subscriber.setSubscriber_token(subscriber_token);
        // The record is tied to the stored user's id, read again on each creation, including after
        // recreation.
        subscriber.setUser_id(User.getUser(this).getId());

        // Example: a swap gives "swap4g_", so analytic_form becomes "swap4g_form"; of the
        // remaining types, no-profile and update-profile give "update_profile_" and any other
        // gives "new_record_", and all of them share the update title.
        String prefix;
        if (sim_type == Subscriber.SIM_TYPE_SIM_KIT) {
            mTitle = getString(R.string.mainpage_subscriber_new);
            prefix = "sell_sim_";
        } else if (sim_type == Subscriber.SIM_TYPE_SWAP) {
            mTitle = getString(R.string.mainpage_subscriber_swap_sim);
            prefix = "swap4g_";
        } else {
            mTitle = getString(R.string.mainpage_subscriber_update);
            prefix = isUpdateProfile() ? "update_profile_" : "new_record_";
        }
        setAnalytic(prefix);
        setTitle(mTitle);

        // Built here but connected in onStart and disconnected in onStop, so the steps can only
        // use it while the screen is started.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        mLocationRequest = LocationRequest.create();
        // Asks for a location fix every 10 seconds, takes them as often as every 5 seconds, and
        // requests high accuracy.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // After recreation the fragment manager restores the steps and their back stack, so step 1
        // opens only on a fresh start.
        if (savedInstanceState == null)
            openNewRecordStep1();
    }

    /**
     * Event names of the steps, one set per flow (for example "sell_sim_choose_id").
     */
    private void setAnalytic(String prefix) {
        analytic_choose_id = prefix + "choose_id";
        analytic_click_cambodian_id = prefix + "click_cambodian_id";
        analytic_click_passport = prefix + "click_passport";
        analytic_click_monk_id = prefix + "click_monk_id";
        analytic_click_government_id = prefix + "click_government_id";
        analytic_click_driver_license = prefix + "click_driver_license";
        analytic_capture_id_front = prefix + "capture_id_front";
        // The click names extend the capture name, for example
        // "sell_sim_capture_id_front_click_next".
        analytic_capture_id_front_click_capture = analytic_capture_id_front + "_click_capture";
        analytic_capture_id_front_click_next = analytic_capture_id_front + "_click_next";
        analytic_capture_id_front_click_see_example = analytic_capture_id_front + "_click_see_example";
        analytic_capture_id_back = prefix + "capture_id_back";
        analytic_capture_id_back_click_capture = analytic_capture_id_back + "_click_capture";
        analytic_capture_id_back_click_next = analytic_capture_id_back + "_click_next";
        analytic_capture_id_back_click_see_example = analytic_capture_id_back + "_click_see_example";
        analytic_form = prefix + "form";
        analytic_form_click_submit = prefix + "form_click_submit";
        analytic_submitted = prefix + "submitted";
    }

    private boolean isUpdateProfile() {
        // Both types use the update_profile steps and analytics names.
        return sim_type == Subscriber.SIM_TYPE_NO_PROFILE || sim_type == Subscriber.SIM_TYPE_UPDATE_PROFILE;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * The first step replaces the container; each later step goes on the back stack, so back
     * returns to the step before.
     */
    private void openStep(Fragment fragment, boolean first) {
        // Example: steps 1, 2 and 3 leave two back stack entries; back from step 3 shows step 2,
        // and back from step 1 leaves the activity.
        if (first)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    private void openNewRecordStep1() {
        // The same four-way choice by SIM type is repeated in each open method, so a new flow has
        // to be added to every one of them.
        if (sim_type == Subscriber.SIM_TYPE_SIM_KIT)
            openStep(new NewSubscriberNewRecordStep1ChooseIDTypeFragment(), true);
        else if (sim_type == Subscriber.SIM_TYPE_SWAP)
            openStep(new SwapSimNewRecordStep1ChooseIDTypeFragment(), true);
        else if (isUpdateProfile())
            openStep(new UpdateSubscriberNewRecordStep1ChooseIDTypeFragment(), true);
        else
            openStep(new NewRecordStep1ChooseIDTypeFragment(), true);
    }

    /**
     * The step 1 screens set id_type before calling; the ID type's name becomes the title the
     * capture and form steps show.
     */
    public void openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE type, boolean isEdit) {
        // The step being opened reads isEdit; each call that takes the flag overwrites the earlier
        // value.
        this.isEdit = isEdit;
        subscriber.setId_type(id_type);
        mTitle = getTitleByIDType(type, this);
        setTitle(mTitle);
        if (sim_type == Subscriber.SIM_TYPE_SIM_KIT)
            openStep(new NewSubscriberNewRecordStep2CaptureFrontFragment(), false);
        else if (sim_type == Subscriber.SIM_TYPE_SWAP)
            openStep(new SwapSimNewRecordStep2CaptureFrontFragment(), false);
        else if (isUpdateProfile())
            openStep(new UpdateSubscriberNewRecordStep2CaptureFrontFragment(), false);
        else
            openStep(new NewRecordStep2CaptureFrontFragment(), false);
    }

    public void openNewRecordStep3FillForm(boolean isEdit) {
        this.isEdit = isEdit;
        if (sim_type == Subscriber.SIM_TYPE_SIM_KIT)
            openStep(new NewSubscriberNewRecordStep3FillFormFragment(), false);
        else if (sim_type == Subscriber.SIM_TYPE_SWAP)
            openStep(new SwapSimNewRecordStep3FillFormFragment(), false);
        else if (isUpdateProfile())
            openStep(new UpdateSubscriberNewRecordStep3FillFormFragment(), false);
        else
            openStep(new NewRecordStep3FillFormFragment(), false);
    }

    /**
     * Back of the ID and the preview belong to the original flow only.
     */
    public void openNewRecordStep4CaptureBack(boolean isEdit) {
        this.isEdit = isEdit;
        // Always opens the original flow's screen, whatever the SIM type.
        openStep(new NewRecordStep4CaptureBackFragment(), false);
    }

    public void openNewRecordStep5Form() {
        openStep(new NewRecordStep5PreviewFragment(), false);
    }

    /**
     * The record is sent: the confirmation replaces the steps, and back from it closes the flow,
     * so it cannot return to a sent form. The steps stay on the back stack until then: their
     * photos (uri_tmp1, uri_tmp2) are handed on from the confirmation (add more number).
     */
    public void openNewRecordStep6Confirmation() {
        // The callback stays enabled for the rest of the activity's life, so once the confirmation
        // is shown, every back press closes the activity, including the up button, which calls
        // onBackPressed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
        // With first set to true, the confirmation replaces the container without a back stack
        // entry of its own.
        if (sim_type == Subscriber.SIM_TYPE_SIM_KIT)
            openStep(new NewSubscriberNewRecordConfirmationFragment(), true);
        else if (sim_type == Subscriber.SIM_TYPE_SWAP)
            openStep(new SwapSimNewRecordConfirmationFragment(), true);
        else if (isUpdateProfile())
            openStep(new UpdateSubscriberNewRecordConfirmationFragment(), true);
        else
            openStep(new NewRecordStep6ConfirmationFragment(), true);
    }

    /**
     * Confirmation for a subscriber whose SIM is not 4G: it offers the swap with the dealer's
     * incentive.
     */
    public void openNewRecordStep6ConfirmationSwap4G_SIM(String dealerIncentive) {
        // Pops every entry, the first included, before the offer replaces the container;
        // popBackStackImmediate runs at once, so the pops finish before the new transaction, and
        // with an empty stack back leaves the activity.
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        SubscriberUpdateAskSwapSIMFragment fragment = new SubscriberUpdateAskSwapSIMFragment();
        fragment.setParam(dealerIncentive);
        openStep(fragment, true);
    }

    /**
     * E-top-up is offered only when the dealer has an EV account.
     */
    public void setBtnGoToEtopUp(Button btnETopUp) {
        // Example: ev_number1 "  " and ev_number2 null count as no account and hide the button,
        // because a blank number is trimmed to nothing; any number in either field shows it.
        boolean hasEv = (ev_number1 != null && ev_number1.trim().length() > 0)
                || (ev_number2 != null && ev_number2.trim().length() > 0);
        btnETopUp.setVisibility(hasEv ? View.VISIBLE : View.GONE);
    }

    public String getEv_number1() {
        return ev_number1;
    }

    public void setEv_number1(String ev_number1) {
        this.ev_number1 = ev_number1;
    }

    public String getEv_number2() {
        return ev_number2;
    }

    public void setEv_number2(String ev_number2) {
        this.ev_number2 = ev_number2;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The GPS settings dialog the steps open through this activity answers here; the answer
        // goes on to the step on screen.
        if (requestCode == REQUEST_CHECK_SETTINGS_GPS_FORM) {
            // The result goes to whichever fragment is in the container now, with the request code
            // unchanged.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back: it returns to the previous step, or closes the activity once a
            // confirmation has added its callback.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
