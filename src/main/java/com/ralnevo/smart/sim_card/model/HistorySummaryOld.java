/*
 * Mutable pair of title and date strings, both null until set.
 */
package com.ralnevo.smart.sim_card.model;

public class HistorySummaryOld {
    private String title;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
