/*
 * Serializable base for cursor-built row models such as Country.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable {

    public AbstractModel() {
    }
}
