/*
 * EoC rule with no parameter whose executor shows a standard ad through
 * ShowAdService.showAdAfterEoc.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.model.eocrules.executors.EocRuleExecutor;
import com.callator.mobile.model.eocrules.executors.ShowStandardAdRuleExecutor;

public class ShowStandardAdRule extends EocRule {

	public ShowStandardAdRule() {
		// A fixed label is passed as the dialled number, which meets the base class's non-null
		// check.
		super("any other number");
	}

	@Override
	public EocRuleAction getAction() {
		return EocRuleAction.SHOW_STANDARD_AD;
	}

	@Override
	String getParameter() {
		return null;
	}

	@Override
	public EocRuleExecutor<? extends EocRule> createExecutor() {
		return new ShowStandardAdRuleExecutor(this);
	}

}
