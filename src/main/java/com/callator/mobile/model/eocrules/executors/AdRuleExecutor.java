package com.callator.mobile.model.eocrules.executors;

import android.content.Context;

import com.callator.mobile.model.eocrules.rules.AdRule;

/**
 * Executor that AdRule.createExecutor pairs with AD rules.
 */
public class AdRuleExecutor extends EocRuleExecutor<AdRule> {

    private static final String TAG = "EocAdRuleExecutor";

    public AdRuleExecutor(AdRule adRule) {
        super(adRule);
    }

    @Override
    protected void performAction(Context context) {
        throw new IllegalArgumentException("Not implemented!");
    }

}
