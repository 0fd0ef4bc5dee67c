/*
 * Defines the SDK's single SQLite file and its five tables, which the DAOs reach through
 * getInstance and share through one helper. onCreate sets the columns that the DAOs read by name
 * and by position. onUpgrade drops and recreates every table, and clearTables empties them while
 * keeping the schema.
 */
package com.callator.mobile.dao.schema;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.callator.mobile.sdk.CallatorService;

/**
 * The SDK's local database: stored campaigns, their triggers and end-of-call rules, the deferred
 * campaign queue and the ad logs waiting to be sent.
 */
public class DatabaseSchema extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "callator.db";
    /**
     * Raising this number makes onUpgrade run, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_ADS = "ads";
    public static final String TABLE_AD_TRIGGERS = "ad_triggers";
    public static final String TABLE_DEFERRED_CAMPAIGNS = "deferred_campaigns";
    public static final String TABLE_AD_LOGS = "ad_logs";
    public static final String TABLE_EOC_RULES = "eoc_rules";

    /**
     * onUpgrade and clearTables both walk this list, so a new table must be added here too.
     */
    private static final String[] TABLES = {TABLE_ADS, TABLE_AD_TRIGGERS, TABLE_DEFERRED_CAMPAIGNS, TABLE_AD_LOGS, TABLE_EOC_RULES};

    private static DatabaseSchema instance;

    private DatabaseSchema() {
        // The context is taken once, on the first getInstance call, and kept for the helper's
        // lifetime.
        super(CallatorService.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper.
     */
    public static synchronized DatabaseSchema getInstance() {
        if (instance == null) {
            instance = new DatabaseSchema();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // viewed_day is the day (yyyyMMdd) that viewed_today counts; end_date is in ms, null for none
        db.execSQL("CREATE TABLE " + TABLE_ADS + " (campaign_id INTEGER PRIMARY KEY, daily_limit INTEGER NOT NULL, "
                + "viewed_today INTEGER NOT NULL DEFAULT 0, viewed_day TEXT, end_date INTEGER, day_parts TEXT, "
                + "awaiting_resources INTEGER NOT NULL DEFAULT 0, deferral_timeout INTEGER, image_url TEXT)");
        // The (campaign_id, trigger_index) key allows several triggers per campaign, numbered by
        // their list position.
        db.execSQL("CREATE TABLE " + TABLE_AD_TRIGGERS + " (campaign_id INTEGER NOT NULL, trigger_index INTEGER NOT NULL, "
                + "type INTEGER NOT NULL, geofence_lat REAL, geofence_lon REAL, geofence_rad REAL, "
                + "geofence_enter INTEGER NOT NULL DEFAULT 0, geofence_exit INTEGER NOT NULL DEFAULT 0, "
                + "PRIMARY KEY (campaign_id, trigger_index))");
        // AUTOINCREMENT ids give the queue its first-in order, which takeNext reads through _id.
        db.execSQL("CREATE TABLE " + TABLE_DEFERRED_CAMPAIGNS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "campaign_id INTEGER NOT NULL, created_at INTEGER NOT NULL, displayed INTEGER NOT NULL DEFAULT 0, "
                + "deferral_timeout INTEGER, defer_type INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_AD_LOGS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id INTEGER, "
                + "event TEXT NOT NULL, timestamp INTEGER NOT NULL, detail TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_EOC_RULES + " (campaign_id INTEGER NOT NULL, action TEXT NOT NULL, "
                + "dialled_number TEXT NOT NULL, parameter TEXT, start_date INTEGER, end_date INTEGER, "
                + "run INTEGER NOT NULL DEFAULT 0, run_once INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: any version change drops every table, losing stored campaigns and
        // logs, before onCreate rebuilds them.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /** Deletes every row of every table; the tables stay. */
    public void clearTables() {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction, so either every table is emptied or none is.
        db.beginTransaction();
        try {
            for (String table : TABLES) {
                db.delete(table, null, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
