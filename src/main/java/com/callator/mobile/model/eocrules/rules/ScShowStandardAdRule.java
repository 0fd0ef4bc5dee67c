/*
 * ScRule with no parameter that builds an ScShowStandardAdRuleExecutor to show a standard ad.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.model.eocrules.executors.ScRuleExecutor;
import com.callator.mobile.model.eocrules.executors.ScShowStandardAdRuleExecutor;

public class ScShowStandardAdRule extends ScRule {

	public ScShowStandardAdRule() {
		// A fixed label is passed as the dialled number, which meets the base class's non-null
		// check.
		super("any other number");
	}

	@Override
	public ScRuleAction getAction() {
		return ScRuleAction.SHOW_STANDARD_AD;
	}

	@Override
	String getParameter() {
		return null;
	}

	@Override
	public ScRuleExecutor<? extends ScRule> createExecutor() {
		return new ScShowStandardAdRuleExecutor(this);
	}

}
