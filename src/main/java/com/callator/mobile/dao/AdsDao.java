/*
 * Stores campaigns in SQLite and rebuilds them for the SDK. save writes an ad row plus its trigger
 * and end-of-call rule rows in one transaction, and the query paths rebuild Ad objects from the
 * ads table with a second trigger lookup per row. Each public method opens the database through
 * open(), so calls made while CallatorService has no context fail with DbOpenException. save,
 * addView, getAdsByTriggerType and query share the daily view count through the yyyyMMdd stamp in
 * viewed_day, and a count stamped with another day is treated as zero. Ad logs are appended by
 * addLog, read back in _id order by getLogs and removed by deleteLogs.
 */
package com.callator.mobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.callator.mobile.dao.schema.DatabaseSchema;
import com.callator.mobile.model.Ad;
import com.callator.mobile.model.AdLog;
import com.callator.mobile.model.ad.trigger.AdTriggerType;
import com.callator.mobile.model.eocrules.rules.EocRuleAction;
import com.callator.mobile.model.eocrules.rules.EocRuleDto;
import com.callator.mobile.sdk.CallatorService;
import com.callator.mobile.sdk.exception.DbOpenException;
import com.callator.mobile.utils.log.SdkLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stored campaigns with their triggers, end-of-call rules and daily view counts, and the ad logs
 * not sent yet.
 */
public class AdsDao {

    /**
     * Column order matters: query reads these by index, from 0 for campaign_id to 8 for image_url,
     * so a column added here must also be read there at its position, and every select built from
     * this string must alias the ads table as a.
     */
    private static final String AD_COLUMNS = "a.campaign_id, a.daily_limit, a.viewed_today, a.viewed_day, a.end_date, "
            + "a.day_parts, a.awaiting_resources, a.deferral_timeout, a.image_url";

    /** Fails while the SDK has no context (not started) or the database can't be opened. */
    private SQLiteDatabase open() throws DbOpenException {
        // This is checked before the helper is touched because DatabaseSchema builds its
        // SQLiteOpenHelper from CallatorService's context.
        if (CallatorService.getContext() == null) {
            throw new DbOpenException();
        }
        try {
            // All DAO calls share the one helper; an SQLiteException from opening is logged and
            // turned into DbOpenException, so callers handle a single checked type.
            return DatabaseSchema.getInstance().getWritableDatabase();
        } catch (SQLiteException e) {
            SdkLog.error(e);
            throw new DbOpenException();
        }
    }

    /** The day viewed_today counts, e.g. "20240131". */
    private static String today() {
        // Locale.US keeps the digits plain, so the stored day compares as text; the device's
        // default time zone decides where a day ends.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Campaign ids of all stored ads, as reported to the engine. */
    public List<Long> getStoredAds() throws DbOpenException {
        List<Long> ids = new ArrayList<>();
        // Ordering by id keeps the reported list stable from one call to the next.
        Cursor cursor = open().rawQuery("SELECT campaign_id FROM " + DatabaseSchema.TABLE_ADS + " ORDER BY campaign_id", null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    public List<Ad> getAll() throws DbOpenException {
        // A null trigger type makes query load every trigger of each ad.
        return query(open(), "SELECT " + AD_COLUMNS + " FROM " + DatabaseSchema.TABLE_ADS + " a ORDER BY a.campaign_id",
                new String[0], null);
    }

    /**
     * Ads having a trigger of the given type, each with only its triggers of that type. Ads that
     * reached their daily limit today are left out unless the type ignores the daily limit. Empty
     * when the database can't be read.
     */
    public List<Ad> getAdsByTriggerType(AdTriggerType triggerType) {
        // The subquery keeps only campaigns with at least one trigger of this type; getTriggers
        // later narrows each ad's trigger list to that type.
        String sql = "SELECT " + AD_COLUMNS + " FROM " + DatabaseSchema.TABLE_ADS + " a WHERE a.campaign_id IN "
                + "(SELECT campaign_id FROM " + DatabaseSchema.TABLE_AD_TRIGGERS + " WHERE type = ?)";
        String[] args = {String.valueOf(triggerType.getType())};
        if (!triggerType.isIgnoreDailyLimit()) {
            // An ad passes when its count belongs to another day (IS NOT also treats a null day as
            // different) or it still has views left today. Example: daily_limit 3, viewed_today 3
            // and viewed_day today excludes the ad; the same row stamped yesterday includes it,
            // because that count has expired.
            sql += " AND (a.viewed_day IS NOT ? OR a.viewed_today < a.daily_limit)";
            // The day fills the second placeholder, after the trigger type.
            args = new String[]{args[0], today()};
        }
        try {
            // The type is passed again so that each returned ad carries only its matching
            // triggers.
            return query(open(), sql + " ORDER BY a.campaign_id", args, triggerType.getType());
        } catch (DbOpenException | SQLiteException e) {
            // Open failures and query errors both give an empty list, so a trigger check never
            // throws.
            SdkLog.error(e);
            return new ArrayList<>();
        }
    }

    /** Inserts the ad with its triggers, replacing a stored ad with the same campaign id (its view count is kept). */
    public void save(Ad ad) throws DbOpenException {
        SQLiteDatabase db = open();
        // Everything below is one transaction: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and rolls back, so the earlier ad, triggers and rules stay as
        // they were.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("daily_limit", ad.getAdDailyLimit());
            values.put("end_date", ad.getEndDate() != null ? ad.getEndDate().getTime() : null);
            values.put("day_parts", TextUtils.join(",", ad.getDayParts()));
            values.put("awaiting_resources", Boolean.TRUE.equals(ad.getAwaitingResources()) ? 1 : 0);
            values.put("deferral_timeout", ad.getDeferralTimeout());
            values.put("image_url", ad.getImageUrl());
            String[] id = {String.valueOf(ad.getCampaignId())};
            // Updating first lets an existing row keep its viewed_today and viewed_day; the
            // campaign is inserted with a starting count only when no row matched.
            if (db.update(DatabaseSchema.TABLE_ADS, values, "campaign_id = ?", id) == 0) {
                values.put("campaign_id", ad.getCampaignId());
                // A null count from the reply starts at 0, and it is stamped with today so that
                // query treats it as current.
                values.put("viewed_today", ad.getViewedToday() != null ? ad.getViewedToday() : 0);
                values.put("viewed_day", today());
                db.insertOrThrow(DatabaseSchema.TABLE_ADS, null, values);
            }
            // The old triggers and rules are deleted and then rewritten from the ad, so a save
            // replaces both lists instead of merging them.
            db.delete(DatabaseSchema.TABLE_AD_TRIGGERS, "campaign_id = ?", id);
            db.delete(DatabaseSchema.TABLE_EOC_RULES, "campaign_id = ?", id);
            for (EocRuleDto rule : ad.getEocRules()) {
                ContentValues row = new ContentValues();
                row.put("campaign_id", ad.getCampaignId());
                // The enum name is stored so that getEocRules can rebuild the action with
                // EocRuleAction.valueOf.
                row.put("action", rule.getAction().name());
                row.put("dialled_number", rule.getDialledNumber());
                row.put("parameter", rule.getParameter());
                row.put("start_date", rule.getStartDate() != null ? rule.getStartDate().getTime() : null);
                row.put("end_date", rule.getEndDate() != null ? rule.getEndDate().getTime() : null);
                row.put("run", rule.isRun() ? 1 : 0);
                row.put("run_once", rule.isRunOnce() ? 1 : 0);
                db.insertOrThrow(DatabaseSchema.TABLE_EOC_RULES, null, row);
            }
            // trigger_index records each trigger's list position; it is part of the table key, and
            // getTriggers sorts by it to return the triggers in saved order.
            int index = 0;
            for (AdTriggerType trigger : ad.getAdTriggerTypes()) {
                ContentValues row = new ContentValues();
                row.put("campaign_id", ad.getCampaignId());
                row.put("trigger_index", index++);
                row.put("type", trigger.getType());
                // The geofence values are written as the trigger gives them; getTriggers reads a
                // null latitude as a trigger without a geofence.
                row.put("geofence_lat", trigger.getGeofenceLat());
                row.put("geofence_lon", trigger.getGeofenceLon());
                row.put("geofence_rad", trigger.getGeofenceRad());
                row.put("geofence_enter", trigger.getGeofenceEnter() ? 1 : 0);
                row.put("geofence_exit", trigger.getGeofenceExit() ? 1 : 0);
                db.insertOrThrow(DatabaseSchema.TABLE_AD_TRIGGERS, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Counts one more view today for the campaign; the count restarts on a new day. */
    public void addView(Long campaignId) throws DbOpenException {
        // The day check and the increment run in one statement. Example: a row stamped yesterday
        // with viewed_today 4 becomes 1 stamped today, and a second call on the same day makes it
        // 2. An unknown campaign id updates no row.
        open().execSQL("UPDATE " + DatabaseSchema.TABLE_ADS + " SET viewed_today = CASE WHEN viewed_day IS ? "
                + "THEN viewed_today + 1 ELSE 1 END, viewed_day = ? WHERE campaign_id = ?",
                new Object[]{today(), today(), campaignId});
    }

    /** The end-of-call rules stored for the dialled number. */
    public List<EocRuleDto> getEocRules(String dialledNumber) throws DbOpenException {
        List<EocRuleDto> rules = new ArrayList<>();
        Cursor cursor = open().rawQuery("SELECT action, dialled_number, parameter, start_date, end_date, run, run_once FROM "
                + DatabaseSchema.TABLE_EOC_RULES + " WHERE dialled_number = ?", new String[]{String.valueOf(dialledNumber)});
        try {
            while (cursor.moveToNext()) {
                // Dates are stored as epoch milliseconds and come back null where the column is
                // null; run and run_once are stored as 0 or 1.
                rules.add(new EocRuleDto(EocRuleAction.valueOf(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                        cursor.isNull(3) ? null : new Date(cursor.getLong(3)), cursor.isNull(4) ? null : new Date(cursor.getLong(4)),
                        cursor.getInt(5) != 0, cursor.getInt(6) != 0));
            }
        } finally {
            cursor.close();
        }
        return rules;
    }

    /** Marks the rule as run, so a run-once rule runs no more. */
    public void setRuleRun(EocRuleDto rule) throws DbOpenException {
        // Rows match on action, number and parameter; IS rather than = lets a null parameter match
        // a null column.
        open().execSQL("UPDATE " + DatabaseSchema.TABLE_EOC_RULES + " SET run = 1 WHERE action = ? AND dialled_number = ? "
                + "AND parameter IS ?", new Object[]{rule.getAction().name(), rule.getDialledNumber(), rule.getParameter()});
    }

    public void setResourcesDownloaded(Long campaignId) throws DbOpenException {
        // This clears the flag that save set from the ad's awaitingResources.
        open().execSQL("UPDATE " + DatabaseSchema.TABLE_ADS + " SET awaiting_resources = 0 WHERE campaign_id = ?",
                new Object[]{campaignId});
    }

    public void delete(List<Ad> ads) throws DbOpenException {
        SQLiteDatabase db = open();
        db.beginTransaction();
        // Each listed ad's triggers, rules and row are deleted in one transaction, so a failure
        // partway leaves every listed ad in place.
        try {
            for (Ad ad : ads) {
                String[] id = {String.valueOf(ad.getCampaignId())};
                db.delete(DatabaseSchema.TABLE_AD_TRIGGERS, "campaign_id = ?", id);
                db.delete(DatabaseSchema.TABLE_EOC_RULES, "campaign_id = ?", id);
                db.delete(DatabaseSchema.TABLE_ADS, "campaign_id = ?", id);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void addLog(AdLog log) throws DbOpenException {
        ContentValues values = new ContentValues();
        values.put("campaign_id", log.getCampaignId());
        values.put("event", log.getEvent());
        values.put("timestamp", log.getTimestamp());
        values.put("detail", log.getDetail());
        // insertOrThrow returns the new row's _id, which is kept on the log so that deleteLogs can
        // later remove exactly this row.
        log.setId(open().insertOrThrow(DatabaseSchema.TABLE_AD_LOGS, null, values));
    }

    /** Logs in the order they were added. */
    public List<AdLog> getLogs() throws DbOpenException {
        List<AdLog> logs = new ArrayList<>();
        Cursor cursor = open().rawQuery("SELECT _id, campaign_id, event, timestamp, detail FROM "
                + DatabaseSchema.TABLE_AD_LOGS + " ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                // A null campaign_id stays null instead of being read as 0.
                AdLog log = new AdLog(cursor.isNull(1) ? null : cursor.getLong(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getString(4));
                log.setId(cursor.getLong(0));
                logs.add(log);
            }
        } finally {
            cursor.close();
        }
        return logs;
    }

    /** Removes logs once they have been sent. */
    public void deleteLogs(List<AdLog> logs) throws DbOpenException {
        SQLiteDatabase db = open();
        // Each log is removed by the _id that addLog or getLogs set on it, one statement per log
        // and without a transaction.
        for (AdLog log : logs) {
            db.delete(DatabaseSchema.TABLE_AD_LOGS, "_id = ?", new String[]{String.valueOf(log.getId())});
        }
    }

    /**
     * Reads ads from rows of AD_COLUMNS with their triggers, only those of triggerType when it is
     * not null.
     */
    private List<Ad> query(SQLiteDatabase db, String sql, String[] args, Integer triggerType) {
        List<Ad> ads = new ArrayList<>();
        String today = today();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                long campaignId = cursor.getLong(0);
                // A count stamped with another day reads as 0: a row with viewed_day yesterday and
                // viewed_today 5 comes back with 0 views today.
                int viewedToday = today.equals(cursor.getString(3)) ? cursor.getInt(2) : 0;
                String dayParts = cursor.getString(5);
                Ad ad = new Ad(campaignId,
                        cursor.getInt(1),
                        viewedToday,
                        cursor.isNull(4) ? null : new Date(cursor.getLong(4)),
                        TextUtils.isEmpty(dayParts) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(dayParts.split(","))),
                        cursor.getInt(6) != 0,
                        cursor.isNull(7) ? null : cursor.getLong(7),
                        getTriggers(db, campaignId, triggerType));
                ad.setImageUrl(cursor.getString(8));
                ads.add(ad);
            }
        } finally {
            cursor.close();
        }
        return ads;
    }

    private List<AdTriggerType> getTriggers(SQLiteDatabase db, long campaignId, Integer triggerType) {
        List<AdTriggerType> triggers = new ArrayList<>();
        String sql = "SELECT type, geofence_lat, geofence_lon, geofence_rad, geofence_enter, geofence_exit FROM "
                + DatabaseSchema.TABLE_AD_TRIGGERS + " WHERE campaign_id = ?";
        String[] args = {String.valueOf(campaignId)};
        // When a type is given, only the ad's triggers of that type are returned.
        if (triggerType != null) {
            sql += " AND type = ?";
            args = new String[]{args[0], String.valueOf(triggerType)};
        }
        Cursor cursor = db.rawQuery(sql + " ORDER BY trigger_index", args);
        try {
            while (cursor.moveToNext()) {
                AdTriggerType trigger = new AdTriggerType(cursor.getInt(0));
                // A null latitude means the trigger was saved without a geofence, so the other
                // geofence columns are not applied.
                if (!cursor.isNull(1)) {
                    trigger.setGeofence(cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3),
                            cursor.getInt(4) != 0, cursor.getInt(5) != 0);
                }
                triggers.add(trigger);
            }
        } finally {
            cursor.close();
        }
        return triggers;
    }
}
