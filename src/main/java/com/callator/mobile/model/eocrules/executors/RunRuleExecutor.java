/*
 * Launches the installed app whose package name the rule holds, using the package manager's launch
 * intent.
 */
package com.callator.mobile.model.eocrules.executors;

import android.content.Context;
import android.content.Intent;

import com.callator.mobile.model.eocrules.rules.RunRule;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

public class RunRuleExecutor extends EocRuleExecutor<RunRule> {

    private static final String TAG = "EocRunRuleExecutor";

    public RunRuleExecutor(RunRule runRule) {
        super(runRule);
    }

    @Override
    protected void performAction(Context context) {
        String packageName = getRule().getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(getRule().getPackageName());

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; in that case the rule only logs a warning.
        if (intent == null) {
            SdkLog.warning(TAG, String.format(Locale.US, "Application with package name %s is not installed and will not be launched", packageName));
            return;
        }

        context.startActivity(intent);
    }

}
