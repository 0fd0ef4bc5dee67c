package com.callator.mobile.model.eocrules.rules;

/**
 * Rule whose parameter is an app's package name. Rule types outside this package (RATE, INSTALL)
 * extend it, because they cannot implement the package-private getParameter themselves.
 */
public abstract class PackageEocRule extends EocRule {

	public PackageEocRule(String dialledNumber) {
		super(dialledNumber);
	}

	public abstract String getPackageName();

	@Override
	String getParameter() {
		return getPackageName();
	}

}
