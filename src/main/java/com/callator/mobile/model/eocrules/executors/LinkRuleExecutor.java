/*
 * Opens the rule's URL by starting the SDK's web view activity with the URL as a string extra.
 */
package com.callator.mobile.model.eocrules.executors;

import android.content.Context;
import android.content.Intent;

import com.callator.mobile.model.eocrules.rules.LinkRule;
import com.callator.mobile.sdk.UiHelper;

public class LinkRuleExecutor extends EocRuleExecutor<LinkRule> {

    private static final String TAG = "EocLinkRuleExecutor";

    public LinkRuleExecutor(LinkRule linkRule) {
        super(linkRule);
    }

    @Override
    protected void performAction(Context context) {
        Intent intent = new Intent(context, UiHelper.getWebViewActivityClass());
        intent.putExtra("extra_url_to_load", getRule().getUrl());
        // Android requires this flag when an activity is started from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
