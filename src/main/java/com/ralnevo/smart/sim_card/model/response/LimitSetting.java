/*
 * Holds a numeric minimum and maximum; each stays 0 when it is not supplied.
 */
package com.ralnevo.smart.sim_card.model.response;

import java.io.Serializable;

public class LimitSetting implements Serializable {
    private double minimum;
    private double maximum;

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }
}
