/*
 * Starts the profile update and holds its shared values in public fields. The phone and token come
 * from the launching intent's extras, a new Subscriber and the title are set on each create, and
 * the verify-code fragment goes into the container first. openNewRecordStep0Summary swaps in the
 * summary, and openNewRecord hands its arguments to NewRecordActivity, whose RESULT_OK is passed
 * back up.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;

/**
 * First part of the profile update: the subscriber's code is verified
 * (NewRecordStep0VerifyCodeFragment), an existing profile is shown (NewRecordStep0SummaryFragment),
 * and the update itself runs in NewRecordActivity. A finished update closes this screen with
 * RESULT_OK.
 */
public class NewRecordStep0Activity extends BaseAppCompatActivity {
    /**
     * Ties NewRecordActivity's answer to onActivityResult; results under any other request code
     * are ignored there.
     */
    private static final int REQUEST_NEW_RECORD = 100;

    /**
     * phone and subscriber_token stay null when the intent has no extras.
     */
    public String phone, subscriber_token, mTitle;
    /**
     * Not set in this class, so it stays 0 unless another class assigns it.
     */
    public int sim_type;
    public Subscriber subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString(NewRecordActivity.KEY_PHONE);
            subscriber_token = bundle.getString(NewRecordActivity.KEY_SUBSCRIBER_TOKEN);
        }
        subscriber = new Subscriber();
        mTitle = getString(R.string.mainpage_subscriber_update);
        setTitle(mTitle);
        // Only on first creation: after recreation the fragment manager restores the current step,
        // and adding again would replace it with a new verify-code fragment.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new NewRecordStep0VerifyCodeFragment()).commit();
    }

    public void openNewRecordStep0Summary() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new NewRecordStep0SummaryFragment()).commit();
    }

    /**
     * Sends the arguments, not this activity's fields, so the caller decides which phone, SIM
     * type, token and subscriber the update gets.
     */
    public void openNewRecord(String phone, int simType, String token, Subscriber subscriber) {
        Intent intent = new Intent(this, NewRecordActivity.class);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(NewRecordActivity.KEY_SIM_TYPE, simType);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER_TOKEN, token);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER, subscriber);
        startActivityForResult(intent, REQUEST_NEW_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed update leaves this screen open on its current step.
        if (requestCode == REQUEST_NEW_RECORD && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
