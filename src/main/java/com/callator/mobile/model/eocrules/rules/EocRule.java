/*
 * Abstract EoC rule holding the dialled number it applies to, an optional start and end date, and
 * the run-once and run flags. Each subclass supplies its action, its parameter and its executor.
 */
package com.callator.mobile.model.eocrules.rules;

import com.callator.mobile.model.eocrules.executors.EocRuleExecutor;

import java.util.Date;

public abstract class EocRule {

	private String dialledNumber;
	/**
	 * Both dates stay null and both flags false until set, as EocRuleFactory does from the DTO.
	 */
	private Date startDate = null;
	private Date endDate = null;
	private boolean runOnce = false;
	private boolean run = false;
	
	public EocRule(String dialledNumber) {
		if (dialledNumber == null) {
			throw new IllegalArgumentException("Dialled number must not be null");
		}
		this.dialledNumber = dialledNumber;
	}

	public abstract EocRuleAction getAction();
	/**
	 * Package-private, so only types in this package can read the parameter.
	 */
	abstract String getParameter();
	public abstract EocRuleExecutor<? extends EocRule> createExecutor();
	
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
	public String getDialledNumber() {
		return dialledNumber;
	}

	public Date getEndDate() {
		return endDate;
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

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setRunOnce(boolean runOnce) {
		this.runOnce = runOnce;
	}

}
