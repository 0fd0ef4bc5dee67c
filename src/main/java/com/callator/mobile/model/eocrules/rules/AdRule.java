/*
 * EoC rule that carries an ad id; it reports the AD action, exposes the id as its parameter and
 * builds an AdRuleExecutor.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.model.eocrules.executors.AdRuleExecutor;
import com.callator.mobile.model.eocrules.executors.EocRuleExecutor;

public class AdRule extends EocRule {
	
	private String adId;
	
	public AdRule(String dialledNumber, String adId) {
		super(dialledNumber);
		// The id is only checked for null here; its numeric form is checked later, when the
		// executor parses it.
		if (adId == null) {
			throw new IllegalArgumentException("Ad ID must not be null");
		}
		this.adId = adId;
	}

	@Override
	public EocRuleAction getAction() {
		return EocRuleAction.AD;
	}
	
	@Override
	String getParameter() {
		return adId;
	}

	@Override
	public EocRuleExecutor<? extends EocRule> createExecutor() {
		return new AdRuleExecutor(this);
	}

	public String getAdId() {
		return adId;
	}
	
}
