/*
 * Common response fields, a numeric code and a name, inherited by the typed response classes.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
