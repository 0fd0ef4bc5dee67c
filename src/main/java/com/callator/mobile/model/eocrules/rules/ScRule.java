/*
 * Abstract base for ScRule types, laid out like EocRule but with a start date and no end date.
 * Subclasses supply the ScRuleAction, the parameter and an ScRuleExecutor.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.model.eocrules.executors.ScRuleExecutor;

import java.util.Date;

public abstract class ScRule {

	private String dialledNumber;
	private Date startDate = null;
	/**
	 * Both flags start false and change only through their setters.
	 */
	private boolean runOnce = false;
	private boolean run = false;

	public ScRule(String dialledNumber) {
		if (dialledNumber == null) {
			throw new IllegalArgumentException("Dialled number must not be null");
		}
		this.dialledNumber = dialledNumber;
	}

	public abstract ScRuleAction getAction();
	/**
	 * Package-private, so only types in this package can read it.
	 */
	abstract String getParameter();
	public abstract ScRuleExecutor<? extends ScRule> createExecutor();

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getDialledNumber() {
		return dialledNumber;
	}

	public Date getStartDate() {
		return startDate;
	}

	public boolean isRun() {
		return run;
	}

	public boolean isRunOnce() {
		return runOnce;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	public void setRunOnce(boolean runOnce) {
		this.runOnce = runOnce;
	}

}
