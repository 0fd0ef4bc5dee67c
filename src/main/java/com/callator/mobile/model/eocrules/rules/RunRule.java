/*
 * EoC rule holding an app package name; it reports the RUN action, returns the name as its
 * parameter and builds a RunRuleExecutor to launch the app.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.model.eocrules.executors.EocRuleExecutor;
import com.callator.mobile.model.eocrules.executors.RunRuleExecutor;

public class RunRule extends EocRule {

	private String packageName;

	public RunRule(String dialledNumber, String packageName) {
		super(dialledNumber);
		// Only null is rejected; a package that is not installed is caught later, when the
		// executor finds no launch intent.
		if (packageName == null) {
			throw new IllegalArgumentException("Package name must not be null");
		}
		this.packageName = packageName;
	}

	@Override
	public EocRuleAction getAction() {
		return EocRuleAction.RUN;
	}

	@Override
	String getParameter() {
		return packageName;
	}

	@Override
	public EocRuleExecutor<? extends EocRule> createExecutor() {
		return new RunRuleExecutor(this);
	}

	public String getPackageName() {
		return packageName;
	}

}
