/*
 * Holds record counts by status for one SIM type and permission. The cursor constructor reads each
 * count by column name from the cursor's current row and then closes the cursor, so each cursor
 * serves a single summary. The no-argument constructor and the setters let callers fill the object
 * by hand instead.
 */
package com.ralnevo.smart.sim_card.model;

import android.database.Cursor;

public class HistorySummary {
    private int sim_type;
    private String permission;
    private int total;
    private int pending;
    private int accepted;
    private int rejected;
    private int edited_by_smart;
    private int in_progress_activation;
    private int not_send;

    public HistorySummary() {
    }

    /**
     * Reads the counts of SubscriberDAO.getCustomerTotalCursorBySimType's row and closes the
     * cursor; a null cursor leaves every count at 0.
     */
    public HistorySummary(Cursor c, int sim_type, String permission) {
        // Set before the cursor is checked, so these two values are kept even when the cursor is
        // null or the reads fail.
        this.sim_type = sim_type;
        this.permission = permission;
        if (c != null) {
            try {
                // Reads run in order and stop at the first exception; for example, if reading
                // rejected fails, total, pending and accepted keep their values and the remaining
                // counts stay 0.
                this.total = c.getInt(c.getColumnIndex("total"));
                this.pending = c.getInt(c.getColumnIndex("pending"));
                this.accepted = c.getInt(c.getColumnIndex("accepted"));
                this.rejected = c.getInt(c.getColumnIndex("rejected"));
                this.edited_by_smart = c.getInt(c.getColumnIndex("edited_by_smart"));
                this.in_progress_activation = c.getInt(c.getColumnIndex("in_progress_activation"));
                this.not_send = c.getInt(c.getColumnIndex("not_send"));
            } catch (Exception ignored) {
            }
            // Runs after the catch, so the cursor is closed whether or not the reads succeed; the
            // caller must not use it afterwards.
            c.close();
        }
    }

    public int getSim_type() {
        return sim_type;
    }

    public void setSim_type(int sim_type) {
        this.sim_type = sim_type;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public int getRejected() {
        return rejected;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public int getEdited_by_smart() {
        return edited_by_smart;
    }

    public int getIn_progress_activation() {
        return in_progress_activation;
    }

    public void setNot_send(int not_send) {
        this.not_send = not_send;
    }
}
