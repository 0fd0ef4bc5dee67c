/*
 * Base for ScRule actions with the same flow as the EoC executor base: a rule is required, and run
 * checks the context, stores the call info, then calls performAction.
 */
package com.callator.mobile.model.eocrules.executors;

import android.content.Context;

import com.callator.mobile.features.callinfo.CallInfo;
import com.callator.mobile.model.eocrules.rules.ScRule;

public abstract class ScRuleExecutor<T extends ScRule> {

	private T rule;
	private CallInfo callInfo;

	public ScRuleExecutor(T rule) {
		if (rule == null) {
			throw new IllegalArgumentException("EoC rule must not be null");
		}
		this.rule = rule;
	}

	public final void run(Context context, CallInfo callInfo) {
		if (context == null) {
			throw new IllegalArgumentException("EoC context must not be null");
		}
		// Set before performAction so subclasses can read it through getCallInfo; each run
		// overwrites it.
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
