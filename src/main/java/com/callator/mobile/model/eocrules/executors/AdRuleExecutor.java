/*
 * Executes an ad rule: the rule's string id is parsed to a long and passed to ShowAdService, and a
 * false result is logged as a warning.
 */
package com.callator.mobile.model.eocrules.executors;

import android.content.Context;

import com.callator.mobile.dao.AdsDao;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.eocrules.rules.AdRule;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.sdk.service.ad.ShowAdService;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

public class AdRuleExecutor extends EocRuleExecutor<AdRule> {

    private static final String TAG = "EocAdRuleExecutor";

    public AdRuleExecutor(AdRule adRule) {
        super(adRule);
    }

    /**
     * Shows the stored campaign whose id the rule holds.
     */
    @Override
    protected void performAction(Context context) {
        try {
            // Long.valueOf throws NumberFormatException for a non-numeric id, and only
            // DbOpenException is caught, so that error escapes performAction.
            if (!ShowAdService.showCampaign(context, Long.valueOf(getRule().getAdId()))) {
                SdkLog.warning(TAG, String.format(Locale.US, "Campaign %s is not stored", getRule().getAdId()));
            }
        } catch (DbOpenException e) {
            // A database open failure is logged and swallowed, so the caller sees a normal return.
            SdkLog.logException(e);
        }
    }

}
