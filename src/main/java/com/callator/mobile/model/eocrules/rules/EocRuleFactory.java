/*
 * Turns an EocRuleDto into the rule subclass that matches its action, then copies the DTO's dates
 * and flags onto the new rule.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.obfclss.InstallRule;
import com.callator.mobile.obfclss.RateRule;
import com.callator.mobile.utils.log.SdkLog;

import java.util.Locale;

public class EocRuleFactory {

	private static final String TAG = "EocRuleFactory";

	public EocRule createRule(EocRuleDto ruleDto) {
		EocRule rule;

		// A null action throws NullPointerException at the switch. SHOW_STANDARD_AD, for one, has
		// no case and falls to default, which logs a warning and returns null.
		switch (ruleDto.getAction()) {
		case RUN:
			// The RunRule, AdRule and LinkRule constructors throw IllegalArgumentException when
			// the dialled number or the parameter is null.
			rule = new RunRule(ruleDto.getDialledNumber(), ruleDto.getParameter());
			break;
		case AD:
			rule = new AdRule(ruleDto.getDialledNumber(), ruleDto.getParameter());
			break;
		case RATE:
			rule = new RateRule(ruleDto.getDialledNumber(), ruleDto.getParameter());
			break;
		case LINK:
			rule = new LinkRule(ruleDto.getDialledNumber(), ruleDto.getParameter());
		    break;
		case INSTALL:
            rule = new InstallRule(ruleDto.getDialledNumber(), ruleDto.getParameter());
            break;
		default:
			rule = null;
			SdkLog.warning(TAG, String.format(Locale.US, "Unknown value of EocRuleAction: %s", ruleDto.getAction().toString()));
		}

		if (rule == null) {
			return null;
		}

		rule.setStartDate(ruleDto.getStartDate());
		rule.setEndDate(ruleDto.getEndDate());
		rule.setRun(ruleDto.isRun());
		rule.setRunOnce(ruleDto.isRunOnce());

		return rule;
	}

}
