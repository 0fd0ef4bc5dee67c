/*
 * Serializable detail of a past invoice: number, date, dealer, agent, agent VAT number, assigner,
 * exchange rate, the three totals and the item lines. All scalar fields are kept as strings, and
 * none of the fields can be set through this class.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceHistoryDetail implements Serializable {
    private String invoice_no;
    private String invoice_date;
    private String dealer_name;
    private String agent_name;
    private String agent_vat_number;
    private String assigned_by;
    /**
     * Text like the totals; this class does not apply it to any amount.
     */
    private String exchange_rate;
    private String sub_total;
    private String discount_total;
    private String grand_total;
    /**
     * Reuses Invoice.ItemSale for the lines, so a change to that class changes these lines too.
     */
    private ArrayList<Invoice.ItemSale> details;

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getAgent_vat_number() {
        return agent_vat_number;
    }

    public String getAssigned_by() {
        return assigned_by;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public String getSub_total() {
        return sub_total;
    }

    public String getDiscount_total() {
        return discount_total;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public ArrayList<Invoice.ItemSale> getDetails() {
        return details;
    }
}
