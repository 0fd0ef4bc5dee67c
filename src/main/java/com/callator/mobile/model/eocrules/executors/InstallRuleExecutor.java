package com.callator.mobile.model.eocrules.executors;

import android.content.Context;
import android.content.pm.PackageManager;

import com.callator.mobile.obfclss.InstallRule;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

/**
 * Opens the store page of the rule's app so the user can install it, unless it is installed.
 */
public class InstallRuleExecutor extends EocRuleExecutor<InstallRule> {

    private static final String TAG = "EocInstallRuleExecutor";

    public InstallRuleExecutor(InstallRule installRule) {
        super(installRule);
    }

    @Override
    protected void performAction(Context context) {
        String packageName = getRule().getPackageName();
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            SdkLog.debug(TAG, String.format(Locale.US, "Application with package name %s is already installed", packageName));
            return;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: offer it
        }
        RateRuleExecutor.openStorePage(context, packageName);
    }

}
