/*
 * Executes a standard-ad EoC rule by passing the context and the call info stored by run to
 * ShowAdService.showAdAfterEoc.
 */
package com.callator.mobile.model.eocrules.executors;

import android.content.Context;

import com.callator.mobile.model.eocrules.rules.ShowStandardAdRule;
import com.callator.mobile.sdk.service.ad.ShowAdService;

public class ShowStandardAdRuleExecutor extends EocRuleExecutor<ShowStandardAdRule> {

	private static final String TAG = "EocShowStandardAdRuleExecutor";

	public ShowStandardAdRuleExecutor(ShowStandardAdRule rule) {
		super(rule);
	}

	@Override
	protected void performAction(Context context) {
		// The call info may be null, since run does not check it.
		ShowAdService.showAdAfterEoc(context, getCallInfo());
	}

}
