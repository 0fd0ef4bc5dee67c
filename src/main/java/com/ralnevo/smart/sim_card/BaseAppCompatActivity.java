/*
 * Base activity that applies the saved language, puts a custom TextView in place of the action bar
 * title and gets the Firebase Analytics instance in onCreate. While the activity is in front, it
 * listens for broadcasts sent with MyFirebaseMessagingService.BROADCAST_ACTION and opens
 * PendingInvoiceDetailActivity for the invoice ID they carry. It also offers setTitle overloads
 * that write into the custom title view, analytics logging helpers, dialogs that confirm opening a
 * pending invoice or send the user to this app's system settings page, and display labels for
 * identity document types.
 */
package com.ralnevo.smart.sim_card;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.fcm.MyFirebaseMessagingService;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailActivity;
import com.ralnevo.smart.sim_card.ui.invoice.PendingInvoiceDetailFragment;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Stays null when the theme gives no action bar, and tvTitle then stays null too.
     */
    protected ActionBar meActionBar;
    private TextView tvTitle;
    /**
     * Set at the end of onCreate; logEvent checks it for null, logEvent_old does not.
     */
    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Request code that openSettingApp passes to startActivityForResult, so the return from the
     * settings page can be matched in onActivityResult.
     */
    public int REQUEST_PERMISSION_SETTING = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored true picks Constants.EN, anything else Constants.KM. The language call runs
        // before getActionbar inflates the header view.
        String lang = SharedPrefUtils.getBoolean(this, Constants.KEY_SETTING_LANGUAGE) ? Constants.EN : Constants.KM;
        UIUtils.changeLenguage(lang, this);
        getActionbar();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Opens the detail screen for the invoice ID stored under
     * PendingInvoiceDetailFragment.KEY_INVOICE. A broadcast without extras throws inside the try
     * and is ignored, so nothing opens.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                String saleId = bundle.getString(PendingInvoiceDetailFragment.KEY_INVOICE);
                openDetail(context, saleId);
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onResume() {
        // Registered here and unregistered in onPause, so broadcasts reach the receiver only while
        // the activity is in front. The calls must stay paired, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyFirebaseMessagingService.BROADCAST_ACTION);
        // From API 33 the flag form is used, and RECEIVER_NOT_EXPORTED limits delivery to this
        // app. Older versions instead require the sender to hold the permission named from this
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(receiver);
        super.onPause();
    }

    /**
     * Confirmation dialog that neither the back key nor an outside touch can close. Cancel only
     * closes it, while OK closes it and opens the invoice detail for saleId. msg is rendered as
     * HTML.
     */
    private void dialogSalePending(Context context, String saleId, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_dialog_confirm_submit);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(BaseFragment.fromHtml(msg));

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        // A null transformation method removes any all-caps styling the button theme applies, so
        // the label shows as written.
        btnCancel.setTransformationMethod(null);
        btnCancel.setText(getString(R.string.cancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        btnOK.setTransformationMethod(null);
        btnOK.setText(getString(R.string.login_ok));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openDetail(context, saleId);
            }
        });
        dialog.show();
    }

    /**
     * The intent names this activity as its source, but it is started through the given context,
     * which is the receiver's context or the dialog's.
     */
    private void openDetail(Context context, String invoiceID) {
        Intent intent = new Intent(BaseAppCompatActivity.this, PendingInvoiceDetailActivity.class);
        intent.putExtra(PendingInvoiceDetailFragment.KEY_INVOICE, invoiceID);
        context.startActivity(intent);
    }

    /**
     * Installs the custom title view only when an action bar exists, hides the built-in title and
     * shows the up arrow. Selecting tvTitle lets a marquee-styled TextView scroll.
     */
    private void getActionbar() {
        meActionBar = getSupportActionBar();  // CAlling the ActionBar
        if (meActionBar != null) {
            View headerLayout = LayoutInflater.from(this).inflate(R.layout.title_textview, null);
            tvTitle = (TextView) headerLayout.findViewById(R.id.tvTitle);
            tvTitle.setSelected(true);
            meActionBar.setCustomView(headerLayout);
            meActionBar.setDisplayShowTitleEnabled(false);
            meActionBar.setDisplayHomeAsUpEnabled(true);
            meActionBar.setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Writes only to the custom title view; before getActionbar has run, or without an action bar,
     * the call has no effect.
     */
    public void setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    /**
     * Does not call super, so the title goes only to the custom view, which is the one visible
     * since getActionbar hides the built-in title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }


    /**
     * Logs SELECT_CONTENT with the item ID and name, and always sets the content type to "image".
     */
    public void logEvent_old(String itemID, String itemName, String itemType) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemID);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Logs an event named itemType with one parameter, itemID as the key and itemName as the
     * value. A null itemName sends the event with an empty bundle, and nothing is logged while
     * mFirebaseAnalytics is null.
     */
    public void logEvent(String itemID, String itemName, String itemType) {
        if (mFirebaseAnalytics != null) {
            Bundle params = new Bundle();
            if (itemName != null)
                params.putString(itemID, itemName);
            mFirebaseAnalytics.logEvent(itemType, params);
        }
    }

    /**
     * Opens this app's details page in system settings; a failure to start it is ignored.
     */
    private void openSettingApp(final Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
        } catch (Exception e) {
        }
    }

    /**
     * Error dialog that shows msg as plain text, not HTML. Back and outside touches are disabled,
     * so its button is the only way out, and it closes the dialog and opens the app settings page.
     */
    public void dialogSettingApp(final Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_dialog_error);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
        dialogButton.setTransformationMethod(null);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openSettingApp(context);
            }
        });
        dialog.show();
    }

    public ActionBar getMeActionBar() {
        return meActionBar;
    }

    public void setMeActionBar(ActionBar meActionBar) {
        this.meActionBar = meActionBar;
    }

    /**
     * Maps each listed identity type to its label; any other type, null included, falls to
     * new_record_choose_id_6.
     */
    public String getTitleByIDType(Subscriber.IDENTIFY_TYPE type, Activity mContext) {
        if (type == Subscriber.IDENTIFY_TYPE.CambodianID) {
            return mContext.getResources().getString(R.string.new_record_choose_id_1_new);
        } else if (type == Subscriber.IDENTIFY_TYPE.GovernmentID) {
            return mContext.getResources().getString(R.string.new_record_choose_id_2);
        } else if (type == Subscriber.IDENTIFY_TYPE.MonkID) {
            return mContext.getResources().getString(R.string.new_record_choose_id_3);
        } else if (type == Subscriber.IDENTIFY_TYPE.Passport) {
            return mContext.getResources().getString(R.string.new_record_choose_id_4);
        } else if (type == Subscriber.IDENTIFY_TYPE.DrivingLicense) {
            return mContext.getResources().getString(R.string.new_record_choose_id_5);
        } else {
            return mContext.getResources().getString(R.string.new_record_choose_id_6);
        }
    }
}
