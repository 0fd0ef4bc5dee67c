package com.ralnevo.smart.sim_card.ui.special_number;

import android.content.Intent;
import android.lib_google.APIConstants;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.EPayment;
import com.ralnevo.smart.sim_card.model.payment.MPayment;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordConfirmationFragment;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordStep1ChooseIDTypeFragment;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordStep2CaptureFrontFragment;
import com.ralnevo.smart.sim_card.ui.special_number.new_record.SellSpecialNumberNewRecordStep3FillFormFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Registers the buyer of a booked special number (or of a SIM redemption), step by step: ID type,
 * front of the ID, form, then payment and the confirmation. Opened with the booked phone, the
 * blank SIM's serial, the booking token and the payment chosen; from the history also to finish an
 * incomplete sale (KEY_IS_INCOMPLETED_SELL) or to send the profile again (KEY_RESUBMIT). The steps
 * share the record through the public fields below. The result tells the caller whether the sale
 * is done.
 */
public class NewSellSpecialNumberActivity extends BaseAppCompatActivity {

    public Subscriber subscriber;
    public Uri uri_tmp1, uri_tmp2;
    public int id_type, previous_id_type;
    public boolean mrz_scanned, dealer_edited_mrz, is_mrz_available, isEdit, is_gallery_front, is_gallery_back;
    public GoogleVisionProfile googleVisionProfile;
    public String mTitle, phone, serial_number, subscriber_token, booking_token;
    public int sim_type;
    public boolean isInCompletedSell, isResubmit;
    /**
     * Server text shown by the confirmation step.
     */
    public String msg_success;
    public GoogleApiClient mGoogleApiClient;
    public LocationRequest mLocationRequest;
    public int REQUEST_CHECK_SETTINGS_GPS_FORM = 14;
    /**
     * Phone line under the title. This host's action bar has none, so it stays null; the steps
     * check for null before writing to it.
     */
    public TextView tvTel;

    private EPayment ePayment;
    private MPayment mPayment;
    private String imeiDevice;
    private String ev_number1, ev_number2, subscriberId;
    private boolean redemption = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString(NewRecordActivity.KEY_PHONE);
        serial_number = bundle.getString(NewRecordActivity.KEY_SERIEL_NUMBER);
        sim_type = bundle.getInt(NewRecordActivity.KEY_SIM_TYPE, Subscriber.SIM_TYPE_BLANK_SIM);
        booking_token = bundle.getString(APIConstants.API_KEY_BOOKING_TOKEN);
        isInCompletedSell = bundle.getBoolean("KEY_IS_INCOMPLETED_SELL", false);
        isResubmit = bundle.getBoolean("KEY_RESUBMIT", false);
        ePayment = (EPayment) bundle.getSerializable("ARG_RESULT_PAYMENT");
        mPayment = (MPayment) bundle.getSerializable(MPayment.KEY_M_PAYMENT);
        imeiDevice = bundle.getString(SpecialNumberIMEIActivity.KEY_IMEI, "");
        subscriber = (Subscriber) bundle.getSerializable(NewRecordActivity.KEY_SUBSCRIBER);
        if (subscriber == null)
            subscriber = new Subscriber();
        // A resubmitted profile keeps its ID photos, shown until new ones are taken.
        isEdit = isResubmit;
        // A profile sent again keeps the token it was first sent with.
        subscriber_token = bundle.getString(NewRecordActivity.KEY_SUBSCRIBER_TOKEN, subscriber.getSubscriber_token());
        subscriber.setPhone(phone);
        subscriber.setSim_type(sim_type);
        subscriber.setSerial_number(serial_number);
        subscriber.setSubscriber_token(subscriber_token);
        subscriber.setUser_id(User.getUser(this).getId());

        mTitle = getString(R.string.sell_special_number);
        setTitle(mTitle);

        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (savedInstanceState == null)
            openStep(new SellSpecialNumberNewRecordStep1ChooseIDTypeFragment(), true);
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
        if (first)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /**
     * The step 1 screens set id_type before calling; the ID type's name becomes the title the
     * capture and form steps show.
     */
    public void openNewRecordStep2CaptureFront(Subscriber.IDENTIFY_TYPE type, boolean isEdit) {
        this.isEdit = this.isEdit || isEdit;
        subscriber.setId_type(id_type);
        mTitle = getTitleByIDType(type, this);
        setTitle(mTitle);
        openStep(new SellSpecialNumberNewRecordStep2CaptureFrontFragment(), false);
    }

    public void openNewRecordStep3FillForm(boolean isEdit) {
        this.isEdit = this.isEdit || isEdit;
        openStep(new SellSpecialNumberNewRecordStep3FillFormFragment(), false);
    }

    /**
     * The earlier form (NewSellSpecialNumberStep3FillFormFragment) goes on to the preview; no
     * special-number step takes the back of the ID, so the preview takes the back photo as
     * optional.
     */
    public void openNewRecordStep4CaptureBack(boolean isEdit) {
        this.isEdit = this.isEdit || isEdit;
        openStep(new NewSellSpecialNumberStep5PreviewFragment(), false);
    }

    /**
     * The sale is sent: the confirmation replaces the steps, so back cannot return to a sent form.
     */
    public void openNewRecordStep6Confirmation() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        openStep(new SellSpecialNumberNewRecordConfirmationFragment(), true);
    }

    /**
     * Ends the sale. Success closes the search screens behind as well.
     */
    public void setResultSuccess(boolean isSuccess) {
        setResult(isSuccess ? RESULT_OK : RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * E-top-up is offered only when the dealer has an EV account.
     */
    public void setBtnGoToEtopUp(Button btnETopUp) {
        boolean hasEv = (ev_number1 != null && ev_number1.trim().length() > 0)
                || (ev_number2 != null && ev_number2.trim().length() > 0);
        btnETopUp.setVisibility(hasEv ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies a stored ID photo (a server address) into fileName in the app's photo folder, for a
     * resubmit. Call it off the main thread. Null when there is no photo or it cannot be read.
     */
    public Uri getUriFromUrl(String url, String fileName) {
        if (url == null || url.trim().length() == 0)
            return null;
        File file = new File(NewRecordBaseFragment.getCaptureImageOutputUri(this, fileName).getPath());
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            return Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * IMEI of the device that comes with a SIM redemption; empty for a plain sale.
     */
    public String getImeiDevice() {
        return imeiDevice;
    }

    public EPayment getePayment() {
        return ePayment;
    }

    public MPayment getmPayment() {
        return mPayment;
    }

    public String getEv_number1() {
        return ev_number1;
    }

    public void setEv_number1(String ev_number1) {
        this.ev_number1 = ev_number1;
    }

    public String getEvNumber2() {
        return ev_number2;
    }

    public void setEvNumber2(String ev_number2) {
        this.ev_number2 = ev_number2;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public boolean isRedemption() {
        return redemption;
    }

    public void setRedemption(boolean redemption) {
        this.redemption = redemption;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results the steps asked for through this activity (permission settings, GPS settings)
        // go on to the step on screen.
        if (requestCode == 12 || requestCode == REQUEST_CHECK_SETTINGS_GPS_FORM) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
