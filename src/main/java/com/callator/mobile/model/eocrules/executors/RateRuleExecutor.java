package com.callator.mobile.model.eocrules.executors;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callator.mobile.obfclss.RateRule;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

/**
 * Opens the store page of the rule's app, where the user can rate it.
 */
public class RateRuleExecutor extends EocRuleExecutor<RateRule> {

    private static final String TAG = "EocRateRuleExecutor";

    public RateRuleExecutor(RateRule rateRule) {
        super(rateRule);
    }

    @Override
    protected void performAction(Context context) {
        openStorePage(context, getRule().getPackageName());
    }

    /**
     * Opens the app's page in the store app; without a store app nothing is shown.
     */
    static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Required because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdkLog.warning(TAG, String.format(Locale.US, "No store app to open %s", packageName));
        }
    }

}
