/*
 * Read-only serializable invoice history row: number, date, amount as text, payment type, and the
 * created_by and assigned_by values.
 */
package com.ralnevo.smart.sim_card.model;

import java.io.Serializable;

public class InvoiceHistory implements Serializable {
    private String invoice_no;
    private String invoice_date;
    /**
     * Kept as text like Invoice's totals, so parse it before comparing or summing.
     */
    private String invoice_amount;
    private String payment_type;
    private String created_by;
    private String assigned_by;

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getAssigned_by() {
        return assigned_by;
    }
}
