package com.callator.mobile.utils.log;

import com.callator.mobile.obfclss.StringUtils;

/** Log levels enum that define what will be logged */
public enum CallatorLogLevel {

    /** Log is OFF */
    OFF(0),
    /** Shows only informative messages */
    INFO(1),
    /** Shows warnings in addition to INFO */
    WARNING(2),
    /** Shows errors in addition to WARNING */
    ERROR(3),
    /** Shows losts of information important for debug purpose in addition to INFO, WARNINGs and ERRORs */
    DEBUG(4);

    private int value;

    CallatorLogLevel(int i) {
        this.value = i;
    }

    /**
     * Levels are ordered by value, so a level is wider than itself, DEBUG is wider than all
     * others, and OFF is wider only than OFF.
     */
    public boolean isWiderScopeThan(CallatorLogLevel other) {
        if (this.value >= other.value) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * @param s value 
     * @param def default value
     * @return enum constant for specified value
     *         or default value if not found
     */
    public static final CallatorLogLevel valueOf(String s, CallatorLogLevel def) {
    	// Null, empty or unknown text gives def. Matching ignores case, so "warning" yields
    	// WARNING.
    	if (s == null) {
    		return def;
    	}
    	
    	if (StringUtils.isEmpty(s)) {
    		return def;
    	}
    	
		CallatorLogLevel[] values = CallatorLogLevel.values();
		for (CallatorLogLevel value : values) {
			final String name = value.toString();
			if (name.equalsIgnoreCase(s)) {
				return value;
			}
		}

		return def;
	}    
}
