/*
 * Read-only serializable denomination: id, name, amount kept as text, and current stock count;
 * nothing in this class sets them.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class Denomination implements Serializable {
    private int id;
    private String name;
    private String amount;
    private int current_stock;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public int getCurrent_stock() {
        return current_stock;
    }
}
