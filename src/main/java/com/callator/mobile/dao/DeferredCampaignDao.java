package com.callator.mobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.callator.mobile.dao.schema.DatabaseSchema;
import com.callator.mobile.model.DeferredCampaignInfo;
import com.callator.mobile.utils.log.SdkLog;

/**
 * The unlock trigger queue: realtime campaigns whose resources came too late to show at once.
 */
public class DeferredCampaignDao {

    /** A database failure is logged and the campaign is not queued. */
    public void add(DeferredCampaignInfo info) {
        ContentValues values = new ContentValues();
        values.put("campaign_id", info.getCampaignId());
        values.put("created_at", info.getCreatedAt());
        values.put("displayed", info.isDisplayed() ? 1 : 0);
        values.put("deferral_timeout", info.getDeferralTimeout());
        values.put("defer_type", info.getDeferType());
        try {
            DatabaseSchema.getInstance().getWritableDatabase().insertOrThrow(DatabaseSchema.TABLE_DEFERRED_CAMPAIGNS, null, values);
        } catch (SQLiteException e) {
            SdkLog.error(e);
        }
    }

    /**
     * Takes the oldest queued campaign still within its deferral timeout and marks it displayed;
     * null when none waits or the database can't be read.
     */
    public Long takeNext() {
        try {
            SQLiteDatabase db = DatabaseSchema.getInstance().getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT _id, campaign_id FROM " + DatabaseSchema.TABLE_DEFERRED_CAMPAIGNS
                    + " WHERE displayed = 0 AND (deferral_timeout IS NULL OR created_at + deferral_timeout * 1000 >= "
                    + "CAST(? AS INTEGER)) ORDER BY _id LIMIT 1", new String[]{String.valueOf(System.currentTimeMillis())});
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                db.execSQL("UPDATE " + DatabaseSchema.TABLE_DEFERRED_CAMPAIGNS + " SET displayed = 1 WHERE _id = ?",
                        new Object[]{cursor.getLong(0)});
                return cursor.getLong(1);
            } finally {
                cursor.close();
            }
        } catch (SQLiteException e) {
            SdkLog.error(e);
            return null;
        }
    }
}
