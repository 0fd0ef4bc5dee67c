/*
 * Copies the phone, subscriber token, serial number and subscriber from the caller's intent into
 * public fields that the summary fragment can read. openNewRecord hands these values on to
 * NewRecordActivity. A record finished there comes back as RESULT_OK, which this screen passes to
 * its own caller before closing. Any other result leaves the summary showing.
 */
package com.ralnevo.smart.sim_card.ui.change_sim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;

/**
 * Change of a lost or damaged SIM: shows the subscriber found for the phone
 * (SubscriberChangeSIMSummaryFragment) and then registers the record on the new SIM serial in
 * NewRecordActivity. The up button stays hidden: the screen closes with back or when the record
 * is done.
 */
public class SubscriberChangeSIMSerialCodeActivity extends BaseAppCompatActivity {
    /**
     * Matched in onActivityResult, so only the new-record screen's answer can close this activity.
     */
    private static final int REQUEST_NEW_RECORD = 100;

    public String phone, subscriber_token, serial_number;
    /**
     * Starts as the change-SIM type; onCreate never reads it from the intent.
     */
    public int sim_type = Subscriber.SIM_TYPE_CHANGE_SIM;
    public Subscriber subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (meActionBar != null)
            meActionBar.setDisplayHomeAsUpEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString(NewRecordActivity.KEY_PHONE);
            subscriber_token = bundle.getString(NewRecordActivity.KEY_SUBSCRIBER_TOKEN);
            serial_number = bundle.getString(NewRecordActivity.KEY_SERIEL_NUMBER);
            subscriber = (Subscriber) bundle.getSerializable(NewRecordActivity.KEY_SUBSCRIBER);
        }
        // A missing extra or an absent bundle still leaves a non-null subscriber, so readers of
        // this field never get null.
        if (subscriber == null)
            subscriber = new Subscriber();
        setTitle(getString(R.string.mainpage_subscriber_change_sim));
        // On recreation the fragment manager restores the summary itself; replacing it again would
        // reset that fragment.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SubscriberChangeSIMSummaryFragment()).commit();
    }

    /**
     * Every value travels under NewRecordActivity's keys. The subscriber goes in as a Serializable
     * extra, matching how onCreate reads it back with getSerializable.
     */
    public void openNewRecord(String phone, int simType, String token, Subscriber subscriber, String serialNumber) {
        Intent intent = new Intent(this, NewRecordActivity.class);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(NewRecordActivity.KEY_SIM_TYPE, simType);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER_TOKEN, token);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER, subscriber);
        intent.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, serialNumber);
        startActivityForResult(intent, REQUEST_NEW_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: if the user backs out of the new-record screen, the answer is RESULT_CANCELED,
        // so this screen stays open on the summary.
        if (requestCode == REQUEST_NEW_RECORD && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
