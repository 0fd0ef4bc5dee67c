/*
 * Carries one end-of-call rule's fields as received. The constructor sets every field and the
 * getters only read them back, so nothing here validates, converts or checks them against each
 * other.
 */
package com.callator.mobile.model.eocrules.rules;

import java.util.Date;

/**
 * An end-of-call rule as the server sends it; EocRuleFactory turns it into an EocRule.
 */
public class EocRuleDto {

	private EocRuleAction action;
	private String dialledNumber;
	private String parameter;
	private Date startDate;
	private Date endDate;
	private boolean run;
	private boolean runOnce;

	/**
	 * Leaves action and every reference null and both flags false; being private, it is reachable
	 * from outside the class only by reflection.
	 */
	private EocRuleDto() {
	}

	public EocRuleDto(EocRuleAction action, String dialledNumber, String parameter, Date startDate, Date endDate,
			boolean run, boolean runOnce) {
		this.action = action;
		this.dialledNumber = dialledNumber;
		this.parameter = parameter;
		this.startDate = startDate;
		this.endDate = endDate;
		this.run = run;
		this.runOnce = runOnce;
	}

	public EocRuleAction getAction() {
		return action;
	}

	public String getDialledNumber() {
		return dialledNumber;
	}

	public String getParameter() {
		return parameter;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public boolean isRun() {
		return run;
	}

	public boolean isRunOnce() {
		return runOnce;
	}

}
