package com.callator.mobile.model.eocrules.rules;

/**
 * What an end-of-call rule does.
 */
public enum EocRuleAction {
	RUN,
	AD,
	RATE,
	LINK,
	INSTALL,
	SHOW_STANDARD_AD
}
