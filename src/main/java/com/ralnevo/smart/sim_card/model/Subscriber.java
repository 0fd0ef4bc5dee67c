/*
 * Holds one subscriber registration and moves it between three forms. The Cursor constructor reads
 * a row, turning absent or NULL columns into 0 or null, except approval, which keeps its default.
 * getContentValues writes the row back for an insert or update, and toJson produces the Gson
 * payload. The static path helpers resolve the stored image_front and image_back values to files
 * in the ID folder under the app's photo directory, creating folders on the way, and deletedFiles
 * removes those files. The two check-digit flags are set from outside and leave the object only
 * through toJson, never through the table.
 */
package com.ralnevo.smart.sim_card.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;

import java.io.File;
import java.io.Serializable;

/**
 * A subscriber record being registered: a row of the subscribers table, the form's data and the
 * payload sent to the server.
 */
public class Subscriber implements Serializable {
    /**
     * Database row id; 0 means the record has no row yet, and getContentValues then leaves the
     * column out.
     */
    private long id;
    private int user_id;
    private String phone;
    private String serial_number;
    private String link_phone;
    private String first_name;
    private String last_name;
    private String gender;
    private String birthday;
    private int id_type;
    private String id_number;
    private int nationality;
    private String nationality_title;
    /**
     * Photo references: usually a bare file name inside the ID folder, but getFullPath also
     * accepts an absolute path or a value starting with PhotoConstants.START_HTTP and keeps it
     * unchanged.
     */
    private String image_front;
    private String image_back;
    private int status;
    /**
     * Starts as pending rather than 0, because 0 is APPROVAL_REJECTED and a new record must not
     * look rejected.
     */
    private int approval = APPROVAL_PENDING;
    private int sim_type;
    /**
     * Kept as a boolean here but stored as 0 or 1 in the table.
     */
    private boolean is_sent;
    private String created;
    private String modified;
    private String subscriber_token;
    /**
     * Both stay 0 when the row has no location columns or they are NULL.
     */
    private double latitude;
    private double longitude;
    private String accuracy;
    private int mrz_scanned;
    private int dealer_edited_mrz;
    private String rejected_reason;

    public static final int[] TYPES = {1, 2, 3, 4, 5, 6};
    public static final String[] GENDERS = {"M", "F"};
    /**
     * Values for sim_type. A record read without a sim_type column gets 0, which matches none of
     * them.
     */
    public static final int SIM_TYPE_SIM_KIT = 21;
    public static final int SIM_TYPE_BLANK_SIM = 22;
    public static final int SIM_TYPE_SWAP = 23;
    public static final int SIM_TYPE_CHANGE_SIM = 24;
    public static final int SIM_TYPE_NO_PROFILE = 25;
    public static final int SIM_TYPE_UPDATE_PROFILE = 26;
    /**
     * Values for approval. 0 means rejected, so code reading approval must not treat 0 as unset.
     */
    public static final int APPROVAL_PENDING = -1;
    public static final int APPROVAL_ACCEPTED = 1;
    public static final int APPROVAL_REJECTED = 0;
    public static final int APPROVAL_EDITED_BY_SMART = 2;
    public static final int APPROVAL_IN_PROGRESS_ACTIVATION = -2;

    public enum IDENTIFY_TYPE {
        CambodianID, CambodianOldID, GovernmentID, MonkID, Passport, DrivingLicense
    }

    /**
     * Written only through their setters and absent from getContentValues, so they exist only on
     * the in-memory object and in toJson's output.
     */
    private boolean check_digit_id_number;
    private boolean check_digit_birthday;

    public Subscriber() {
    }

    /**
     * Fills the fields from the cursor's current row; a column the query did not select keeps its
     * default, and a null cursor leaves them all.
     */
    public Subscriber(Cursor c) {
        if (c != null) {
            // Each helper looks the column up by name, so the same constructor serves full and
            // partial projections.
            id = getLong(c, "id");
            // Integer columns are read with getLong and narrowed with a cast; a stored value
            // outside int range would wrap.
            user_id = (int) getLong(c, "user_id");
            phone = getString(c, "phone");
            serial_number = getString(c, "serial_number");
            link_phone = getString(c, "link_phone");
            first_name = getString(c, "first_name");
            last_name = getString(c, "last_name");
            gender = getString(c, "gender");
            birthday = getString(c, "birthday");
            id_type = (int) getLong(c, "id_type");
            id_number = getString(c, "id_number");
            nationality = (int) getLong(c, "nationality");
            nationality_title = getString(c, "nationality_title");
            image_front = getString(c, "image_front");
            image_back = getString(c, "image_back");
            status = (int) getLong(c, "status");
            // Read separately rather than through getLong, which would turn a missing or NULL
            // column into 0, that is APPROVAL_REJECTED; skipping the assignment keeps
            // APPROVAL_PENDING.
            int approvalIndex = c.getColumnIndex("approval");
            if (approvalIndex >= 0 && !c.isNull(approvalIndex)) {
                approval = c.getInt(approvalIndex);
            }
            sim_type = (int) getLong(c, "sim_type");
            // Any non-zero stored value counts as sent.
            is_sent = getLong(c, "is_sent") != 0;
            created = getString(c, "created");
            modified = getString(c, "modified");
            subscriber_token = getString(c, "subscriber_token");
            latitude = getDouble(c, "latitude");
            longitude = getDouble(c, "longitude");
            accuracy = getString(c, "accuracy");
            mrz_scanned = (int) getLong(c, "mrz_scanned");
            dealer_edited_mrz = (int) getLong(c, "dealer_edited_mrz");
            rejected_reason = getString(c, "rejected_reason");
        }
    }

    /**
     * For the short list projection (id, image_front, created, modified, phone, names, id_number,
     * is_sent, status, approval, sim_type).
     */
    public Subscriber(Cursor c, int ignored) {
        // Delegates to the full constructor. Columns left out of the short projection get 0 or
        // null, and approval stays pending if it is absent.
        this(c);
    }

    /**
     * Same as the one-argument constructor; the flag is not read.
     */
    public Subscriber(Cursor c, boolean ignored) {
        this(c);
    }

    /**
     * A column missing from the projection (index -1) and an SQL NULL both give 0, so callers
     * cannot tell them apart from a stored 0.
     */
    private static long getLong(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? 0 : c.getLong(index);
    }

    private static double getDouble(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 || c.isNull(index) ? 0 : c.getDouble(index);
    }

    /**
     * A missing column gives null; a present column is returned as the cursor reports it.
     */
    private static String getString(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        return index < 0 ? null : c.getString(index);
    }

    /**
     * Builds the column map for an insert or update. nationality_title and the two check-digit
     * flags are not written, so they are lost after a round trip through the table.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        if (id != 0) { // a record not yet known to the server gets its row id from the database
            values.put("id", id);
        }
        values.put("user_id", user_id);
        values.put("phone", phone);
        values.put("serial_number", serial_number);
        values.put("link_phone", link_phone);
        values.put("first_name", first_name);
        values.put("last_name", last_name);
        values.put("gender", gender);
        values.put("birthday", birthday);
        values.put("id_type", id_type);
        values.put("id_number", id_number);
        values.put("nationality", nationality);
        values.put("image_front", image_front);
        values.put("image_back", image_back);
        values.put("status", status);
        values.put("approval", approval);
        values.put("sim_type", sim_type);
        // Stored as 1 or 0 to match the constructor, which reads it back with != 0.
        values.put("is_sent", is_sent ? 1 : 0);
        values.put("created", created);
        values.put("modified", modified);
        values.put("subscriber_token", subscriber_token);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("accuracy", accuracy);
        values.put("mrz_scanned", mrz_scanned);
        values.put("dealer_edited_mrz", dealer_edited_mrz);
        values.put("rejected_reason", rejected_reason);
        return values;
    }

    /**
     * Serializes every instance field through Gson, including nationality_title and the
     * check-digit flags. Static constants are not part of the output, and with Gson's default
     * settings, fields that are still null are left out.
     */
    public String toJson() {
        return new Gson().toJson(this, Subscriber.class);
    }

    /**
     * The app's photo folder on external storage, ending with a separator.
     */
    public static String getPathBaseExternalFolderUri(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead and the photo folder then lives there.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, PhotoConstants.BASE_DIRECTORY_NAME);
        // The result is ignored: the path is returned whether or not the folder could be created,
        // and a folder that already exists is fine.
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * The folder holding the identity photos, ending with a separator.
     */
    public static String getPathFolderUriID(Context context) {
        // Each call creates the base folder and this folder if needed, so callers need no setup
        // step.
        File folder = new File(getPathBaseExternalFolderUri(context) + "ID");
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * A photo is stored by file name in the ID folder; a full path or an URL is kept as it is. No photo
     * gives a path where no file is (not the folder), so the callers' exists() checks leave it out.
     */
    static String getFullPath(Context context, String image) {
        // Example: "/sdcard/x.jpg" comes back unchanged, while "front.jpg" becomes
        // "<base>/ID/front.jpg".
        if (image != null && (image.startsWith(File.separator) || image.startsWith(PhotoConstants.START_HTTP))) {
            return image;
        }
        // Empty and null end the same way: concatenating null appends the text "null", giving
        // "<base>/ID/null", whereas an empty name would give the folder path itself.
        if (image != null && image.isEmpty()) {
            image = null;
        }
        return getPathFolderUriID(context) + image;
    }

    public String getIdentifyImageFrontFullPath(Context context) {
        return getFullPath(context, image_front);
    }

    public String getIdentifyImageBackFullPath(Context context) {
        return getFullPath(context, image_back);
    }

    /**
     * isFile keeps a directory path, such as the ID folder, from being deleted. A missing file is
     * skipped, and the result of delete is not checked.
     */
    public static void deletedFiles(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Deletes this subscriber's identity photos from the ID folder.
     */
    public void deletedFiles(Context context) {
        // Null and empty names are skipped before resolving, so this method never checks a
        // ".../ID/null" path. An http reference resolves to itself and is not a local file, so
        // nothing is deleted for it.
        if (image_front != null && !image_front.isEmpty()) {
            deletedFiles(getIdentifyImageFrontFullPath(context));
        }
        if (image_back != null && !image_back.isEmpty()) {
            deletedFiles(getIdentifyImageBackFullPath(context));
        }
    }

    public void setCheckDigitIdNumber(boolean check_digit_id_number) {
        this.check_digit_id_number = check_digit_id_number;
    }

    public void setCheckDigitBirthday(boolean check_digit_birthday) {
        this.check_digit_birthday = check_digit_birthday;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getNationality_title() {
        return nationality_title;
    }

    public void setNationality_title(String nationality_title) {
        this.nationality_title = nationality_title;
    }

    public String getImage_front() {
        return image_front;
    }

    public void setImage_front(String image_front) {
        this.image_front = image_front;
    }

    public String getImage_back() {
        return image_back;
    }

    public void setImage_back(String image_back) {
        this.image_back = image_back;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * There is no setter; within this class approval is set only from the approval column.
     */
    public int getApproval() {
        return approval;
    }

    public int getSim_type() {
        return sim_type;
    }

    public void setSim_type(int sim_type) {
        this.sim_type = sim_type;
    }

    public boolean isIs_sent() {
        return is_sent;
    }

    public void setIs_sent(boolean is_sent) {
        this.is_sent = is_sent;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getSubscriber_token() {
        return subscriber_token;
    }

    public void setSubscriber_token(String subscriber_token) {
        this.subscriber_token = subscriber_token;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getMrz_scanned() {
        return mrz_scanned;
    }

    public void setMrz_scanned(int mrz_scanned) {
        this.mrz_scanned = mrz_scanned;
    }

    public int getDealer_edited_mrz() {
        return dealer_edited_mrz;
    }

    public void setDealer_edited_mrz(int dealer_edited_mrz) {
        this.dealer_edited_mrz = dealer_edited_mrz;
    }

    /**
     * Read-only here; filled from the rejected_reason column.
     */
    public String getRejected_reason() {
        return rejected_reason;
    }
}
