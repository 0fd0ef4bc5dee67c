package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;

/**
 * Hosts EditRejectedSubscriberFragment for a rejected record opened from the history detail. The
 * fragment edits the fields here and finishes this activity with RESULT_OK after the resubmit.
 */
public class EditRejectedSubscriberActivity extends BaseAppCompatActivity {
    public static final String KEY_PHONE = "KEY_PHONE";
    public static final String KEY_SIM_TYPE = "KEY_SIM_TYPE";
    public static final String KEY_SERIEL_NUMBER = "KEY_SERIEL_NUMBER";
    public static final String KEY_SUBSCRIBER = "KEY_SUBSCRIBER";
    public static final String KEY_IS_EDIT = "KEY_IS_EDIT";

    /**
     * The record being edited; the fragment replaces it with the form's values on submit.
     */
    public Subscriber subscriber;
    /**
     * The record as it came in, to tell whether anything was changed. The fragment builds a new
     * object for its edits, so this one is never written.
     */
    public Subscriber subscriber_old;
    public String subscriber_token;
    public String serial_number;
    public int sim_type;
    /**
     * ID type chosen in the form, starting from the record's.
     */
    public int type;
    /**
     * When set, the stored ID photos are shown until new ones are taken.
     */
    public boolean isEdit;
    /**
     * Newly taken front and back ID photos; null while the stored ones are kept.
     */
    public Uri uri_tmp1, uri_tmp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Bundle extras = getIntent().getExtras();
        subscriber = (Subscriber) extras.getSerializable(KEY_SUBSCRIBER);
        subscriber_old = subscriber;
        subscriber_token = subscriber.getSubscriber_token();
        serial_number = extras.getString(KEY_SERIEL_NUMBER);
        sim_type = extras.getInt(KEY_SIM_TYPE);
        type = subscriber.getId_type();
        isEdit = extras.getBoolean(KEY_IS_EDIT, false);
        setTitle(String.format(getString(R.string.new_record_title_tel), extras.getString(KEY_PHONE)));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new EditRejectedSubscriberFragment()).commit();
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
