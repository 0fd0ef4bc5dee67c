/*
 * EoC rule holding a URL; it reports the LINK action, returns the URL as its parameter and builds
 * a LinkRuleExecutor to open it.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.model.eocrules.executors.EocRuleExecutor;
import com.callator.mobile.model.eocrules.executors.LinkRuleExecutor;

public class LinkRule extends EocRule {

	private String url;

	public LinkRule(String dialledNumber, String url) {
		super(dialledNumber);
		// Only null is rejected; an empty string is accepted.
		if (url == null) {
			throw new IllegalArgumentException("URL link must not be null");
		}
		this.url = url;
	}

	@Override
	public EocRuleAction getAction() {
		return EocRuleAction.LINK;
	}

	@Override
	String getParameter() {
		return url;
	}

	@Override
	public EocRuleExecutor<? extends EocRule> createExecutor() {
		return new LinkRuleExecutor(this);
	}

	public String getUrl() {
		return url;
	}

}
