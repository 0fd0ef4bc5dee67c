/*
 * Wraps one InvoiceResult that can carry a list of sales with a single sale detail, a list of
 * invoice history entries with a single invoice detail, and an invoice_pdf string. Each field is
 * filled only when set and otherwise stays null. InvoiceResult is an inner class, so creating it
 * with new needs an enclosing InvoiceResponse.
 */
package com.ralnevo.smart.sim_card.model.response;

import com.ralnevo.smart.sim_card.model.Invoice;
import com.ralnevo.smart.sim_card.model.InvoiceHistory;
import com.ralnevo.smart.sim_card.model.InvoiceHistoryDetail;

import java.util.ArrayList;

public class InvoiceResponse extends BaseResponse {

    public class InvoiceResult extends BaseResult {
        /**
         * The list fields are stored and returned by reference, not copied.
         */
        ArrayList<Invoice> sales;
        Invoice sale_detail;
        ArrayList<InvoiceHistory> list_invoices;
        InvoiceHistoryDetail invoice_detail;
        /**
         * Held as a plain String, and nothing here checks or decodes its content.
         */
        String invoice_pdf;

        public ArrayList<Invoice> getSales() {
            return sales;
        }

        public void setSales(ArrayList<Invoice> sales) {
            this.sales = sales;
        }

        public Invoice getSale_detail() {
            return sale_detail;
        }

        public void setSale_detail(Invoice sale_detail) {
            this.sale_detail = sale_detail;
        }

        public ArrayList<InvoiceHistory> getList_invoices() {
            return list_invoices;
        }

        public void setList_invoices(ArrayList<InvoiceHistory> list_invoices) {
            this.list_invoices = list_invoices;
        }

        public InvoiceHistoryDetail getInvoice_detail() {
            return invoice_detail;
        }

        public void setInvoice_detail(InvoiceHistoryDetail invoice_detail) {
            this.invoice_detail = invoice_detail;
        }

        public String getInvoice_pdf() {
            return invoice_pdf;
        }

        public void setInvoice_pdf(String invoice_pdf) {
            this.invoice_pdf = invoice_pdf;
        }

    }


    InvoiceResult result;

    public InvoiceResult getResult() {
        return result;
    }

    public void setResult(InvoiceResult result) {
        this.result = result;
    }

}
