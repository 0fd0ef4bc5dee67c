/*
 * Holds a required package name for an end-of-call rule whose action is INSTALL; its executor
 * checks the package manager and opens the app's store page only when the package is not
 * installed.
 */
package com.callator.mobile.obfclss;

import com.callator.mobile.model.eocrules.executors.EocRuleExecutor;
import com.callator.mobile.model.eocrules.executors.InstallRuleExecutor;
import com.callator.mobile.model.eocrules.rules.EocRule;
import com.callator.mobile.model.eocrules.rules.EocRuleAction;
import com.callator.mobile.model.eocrules.rules.PackageEocRule;

/**
 * Rule offering the store page of the app with the parameter's package name, for install.
 */
public class InstallRule extends PackageEocRule {

	private String packageName;

	public InstallRule(String dialledNumber, String packageName) {
		super(dialledNumber);
		// Refused here so getPackageName, and the parameter PackageEocRule builds from it, are
		// never null.
		if (packageName == null) {
			throw new IllegalArgumentException("Package name must not be null");
		}
		this.packageName = packageName;
	}

	@Override
	public EocRuleAction getAction() {
		return EocRuleAction.INSTALL;
	}

	@Override
	public EocRuleExecutor<? extends EocRule> createExecutor() {
		return new InstallRuleExecutor(this);
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

}
