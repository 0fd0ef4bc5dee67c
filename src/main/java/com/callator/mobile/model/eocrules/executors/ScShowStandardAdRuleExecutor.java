/*
 * Executes a standard-ad ScRule by passing the context and the call info stored by run to
 * ShowAdService.showAdAfterStartCall.
 */
package com.callator.mobile.model.eocrules.executors;

import android.content.Context;

import com.callator.mobile.model.eocrules.rules.ScShowStandardAdRule;
import com.callator.mobile.sdk.service.ad.ShowAdService;

public class ScShowStandardAdRuleExecutor extends ScRuleExecutor<ScShowStandardAdRule> {

	private static final String TAG = "EocShowStandardAdRuleExecutor";

	public ScShowStandardAdRuleExecutor(ScShowStandardAdRule rule) {
		super(rule);
	}

	@Override
	protected void performAction(Context context) {
		// getCallInfo holds whatever run received, which may be null.
		ShowAdService.showAdAfterStartCall(context, getCallInfo());
	}

}
