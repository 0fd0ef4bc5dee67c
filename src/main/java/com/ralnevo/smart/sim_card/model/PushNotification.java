/*
 * Models a push notification and moves it between three forms. A Builder makes fresh messages; the
 * Cursor constructor and createContentValues map it to and from a database row; the Parcelable
 * members map it to and from a Parcel. The Builder stamps the creation time as yyyy-MM-dd HH:mm:ss
 * text, which the DAO sorts on. isNewNotification and createdDisplay live only in memory and in
 * parcels, never in the row.
 */
package com.ralnevo.smart.sim_card.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushNotification extends BaseObservable implements Parcelable {
    /**
     * Package-private so PushNotificationDAO in this package can name the table.
     */
    static final String TABLE_NAME = "notifications";
    private static final String COLUMN_FROM_TOPIC = "from_topic";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_MESSAGE = "message";
    private static final String COLUMN_PAYLOAD = "payload";

    private long id;
    private String fromTopic;
    private String title;
    private String message;
    private String payload;
    private String created;
    /**
     * Marked transient and absent from the row mapping, so a value set here is lost after a
     * database round trip but kept across a Parcel.
     */
    private transient boolean isNewNotification;
    private transient String createdDisplay;

    public PushNotification() {
    }

    private PushNotification(PushNotification.Builder builder) {
        this.fromTopic = builder.fromTopic;
        this.title = builder.title;
        this.message = builder.message;
        this.payload = builder.payload;
        this.created = builder.create;
    }

    /**
     * Unlike Promotion, nothing is caught here: a read that throws, such as for a missing column,
     * propagates to the caller. The cursor must already sit on a row.
     */
    PushNotification(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex("id"));
        this.fromTopic = cursor.getString(cursor.getColumnIndex(COLUMN_FROM_TOPIC));
        this.title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
        this.message = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE));
        this.payload = cursor.getString(cursor.getColumnIndex(COLUMN_PAYLOAD));
        this.created = cursor.getString(cursor.getColumnIndex("created"));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one side must be
     * mirrored in the other, or values shift into the wrong fields.
     */
    protected PushNotification(Parcel in) {
        this.id = in.readLong();
        this.fromTopic = in.readString();
        this.title = in.readString();
        this.message = in.readString();
        this.payload = in.readString();
        this.created = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any positive byte reads
        // back as true.
        this.isNewNotification = in.readByte() > 0;
        this.createdDisplay = in.readString();
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.fromTopic);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.payload);
        dest.writeString(this.created);
        dest.writeByte((byte) (isNewNotification ? 1 : 0));
        dest.writeString(this.createdDisplay);
    }

    /**
     * Leaves id out, so these values set no id; created is copied as the stored text.
     */
    ContentValues createContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_FROM_TOPIC, this.fromTopic);
        contentValues.put(COLUMN_TITLE, this.title);
        contentValues.put(COLUMN_MESSAGE, this.message);
        contentValues.put(COLUMN_PAYLOAD, this.payload);
        contentValues.put("created", this.created);
        return contentValues;
    }

    public boolean isNewNotification() {
        return isNewNotification;
    }

    public void setNewNotification(boolean newNotification) {
        isNewNotification = newNotification;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFromTopic() {
        return fromTopic;
    }

    public void setFromTopic(String fromTopic) {
        this.fromTopic = fromTopic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreatedDisplay() {
        return createdDisplay;
    }

    public void setCreatedDisplay(String createdDisplay) {
        this.createdDisplay = createdDisplay;
    }

    /**
     * Collects the fields for a new notification. build copies them into a fresh instance, so
     * changing the builder afterwards does not touch notifications already built.
     */
    public static class Builder {
        private String fromTopic;
        private String title;
        private String message;
        private String payload;
        private String create;
        /**
         * Uses the default locale and time zone. The year-first, zero-padded, 24-hour layout makes
         * text order match time order, which the created DESC sort relies on.
         */
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");

        /**
         * The topic is required and the timestamp defaults to the moment of construction; title,
         * message and payload stay null unless set.
         */
        public Builder(String topic) {
            this.fromTopic = topic;
            this.create = mDateFormat.format(new Date());
        }

        public PushNotification.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PushNotification.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PushNotification.Builder setPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public PushNotification.Builder setCreate(Date date) {
            this.create = mDateFormat.format(date);
            return this;
        }

        public PushNotification build() {
            return new PushNotification(this);
        }
    }
}
