/*
 * Holds one promotion row: title, content and their title_km and content_km counterparts, a banner
 * image reference, start and end text, and an ordering value. The cursor constructor copies the
 * cursor's current row into the fields by column name. The no-argument constructor and the setters
 * build an instance by hand instead. Nothing here moves or closes the cursor, so the caller owns
 * iteration and cleanup.
 */
package com.ralnevo.smart.sim_card.model;

import android.database.Cursor;

public class Promotion extends AbstractModel {

    /**
     * Static and public, so the table name is read from the class without an instance; the column
     * names below are instance fields instead.
     */
    public static String TABLE_NAME = "promotions";
    private static final long serialVersionUID = 1L;
    /**
     * Column keys are instance fields, initialized before the constructor body runs, so the cursor
     * constructor can already use them.
     */
    private String COLUMN_ID = "id";
    private String COLUMN_TITLE = "title";
    private String COLUMN_TITLE_KM = "title_km";
    private String COLUMN_CONTENT = "content";
    private String COLUMN_CONTENT_KM = "content_km";
    private String COLUMN_IMAGE_BANNER = "image_banner";
    private String COLUMN_START_DATE = "start_date";
    private String COLUMN_END_DATE = "end_date";
    private String COLUMN_ORDERING = "ordering";
    private int id;
    private String title;
    private String title_km;
    private String content;
    private String content_km;
    private String image_banner;
    private String start_date;
    private String end_date;
    /**
     * Kept as text, so sorting on it in Java compares characters, not numbers: "10" sorts before
     * "9".
     */
    private String ordering;

    @SuppressWarnings("unused")
    public Promotion() {
        super();
    }

    /**
     * Reads each column by name from the cursor's current row, in the order shown. Any exception
     * from a read, as for a missing column whose index comes back as -1, is swallowed. The field
     * that failed and every later one then keep their defaults (0 or null), while earlier ones
     * stay filled.
     */
    public Promotion(Cursor c) {
        super();
        // A null cursor yields an instance with id 0 and every text field null.
        if (c != null) {
            try {
                int index;
                index = c.getColumnIndex(COLUMN_ID);
                this.id = c.getInt(index);
                index = c.getColumnIndex(COLUMN_TITLE);
                this.title = c.getString(index);
                index = c.getColumnIndex(COLUMN_TITLE_KM);
                this.title_km = c.getString(index);
                index = c.getColumnIndex(COLUMN_CONTENT);
                this.content = c.getString(index);
                index = c.getColumnIndex(COLUMN_CONTENT_KM);
                this.content_km = c.getString(index);
                index = c.getColumnIndex(COLUMN_IMAGE_BANNER);
                this.image_banner = c.getString(index);
                index = c.getColumnIndex(COLUMN_START_DATE);
                this.start_date = c.getString(index);
                index = c.getColumnIndex(COLUMN_END_DATE);
                this.end_date = c.getString(index);
                index = c.getColumnIndex(COLUMN_ORDERING);
                this.ordering = c.getString(index);

            } catch (Exception ignored) {
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_km() {
        return title_km;
    }

    public void setTitle_km(String title_km) {
        this.title_km = title_km;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_km() {
        return content_km;
    }

    public void setContent_km(String content_km) {
        this.content_km = content_km;
    }

    public String getImage_banner() {
        return image_banner;
    }

    public void setImage_banner(String image_banner) {
        this.image_banner = image_banner;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }
}
