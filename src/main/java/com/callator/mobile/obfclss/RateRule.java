/*
 * Holds a required package name for an end-of-call rule whose action is RATE; its executor opens
 * that app's store page without checking whether it is installed, and logs a warning when no store
 * app exists.
 */
package com.callator.mobile.obfclss;

import com.callator.mobile.model.eocrules.executors.EocRuleExecutor;
import com.callator.mobile.model.eocrules.executors.RateRuleExecutor;
import com.callator.mobile.model.eocrules.rules.EocRule;
import com.callator.mobile.model.eocrules.rules.EocRuleAction;
import com.callator.mobile.model.eocrules.rules.PackageEocRule;

/**
 * Rule asking the user to rate the app with the parameter's package name in the store.
 */
public class RateRule extends PackageEocRule {

	private String packageName;

	public RateRule(String dialledNumber, String packageName) {
		super(dialledNumber);
		// Refused here so getPackageName and the rule parameter derived from it are never null.
		if (packageName == null) {
			throw new IllegalArgumentException("Package name must not be null");
		}
		this.packageName = packageName;
	}

	@Override
	public EocRuleAction getAction() {
		return EocRuleAction.RATE;
	}

	@Override
	public EocRuleExecutor<? extends EocRule> createExecutor() {
		return new RateRuleExecutor(this);
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

}
