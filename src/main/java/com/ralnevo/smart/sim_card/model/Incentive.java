/*
 * Serializable incentive line with id, name, quantity, amount and paid amount.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

/**
 * One incentive line of the statement. incentive_id -1 is the penalty line.
 */
public class Incentive implements Serializable {
    private int incentive_id;
    private String incentive_name;
    private int quantity;
    private double amount;
    /**
     * Not set by the constructor, so it is 0.0 for every instance built with it.
     */
    private double paid_amount;

    public Incentive(int incentive_id, String incentive_name, int quantity, double amount) {
        this.incentive_id = incentive_id;
        this.incentive_name = incentive_name;
        this.quantity = quantity;
        this.amount = amount;
    }

    public int getIncentive_id() {
        return incentive_id;
    }

    public String getIncentive_name() {
        return incentive_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getAmount() {
        return amount;
    }

    public double getPaid_amount() {
        return paid_amount;
    }
}
