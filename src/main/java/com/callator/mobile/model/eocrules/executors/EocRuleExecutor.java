package com.callator.mobile.model.eocrules.executors;

import android.content.Context;

import com.callator.mobile.features.callinfo.CallInfo;
import com.callator.mobile.model.eocrules.rules.EocRule;

/**
 * Base for actions tied to an EoC rule: the rule is fixed at construction, and run checks the
 * context, stores the call info, then calls performAction.
 */
public abstract class EocRuleExecutor<T extends EocRule> {
	
	private T rule;
	private CallInfo callInfo;
	
	public EocRuleExecutor(T rule) {
		if (rule == null) {
			throw new IllegalArgumentException("EoC rule must not be null");
		}
		this.rule = rule;
	}

	/**
	 * It is final, so every subclass passes the null-context check; callInfo itself is not
	 * checked.
	 */
	public final void run(Context context, CallInfo callInfo) {
		if (context == null) {
			throw new IllegalArgumentException("EoC context must not be null");
		}
		// Stored before performAction so subclasses can read it; each run overwrites it.
		this.callInfo =  callInfo;
		performAction(context);
	}
	
	protected abstract void performAction(Context context);

	protected T getRule() {
		return rule;
	}

	protected CallInfo getCallInfo() {
		return callInfo;
	}
	
}
