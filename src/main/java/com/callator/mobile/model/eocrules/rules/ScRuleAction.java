package com.callator.mobile.model.eocrules.rules;

/**
 * What a start-of-call rule does.
 */
public enum ScRuleAction {
	SHOW_STANDARD_AD
}
