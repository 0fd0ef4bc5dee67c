package com.callator.mobile.dao;

import android.content.ContentValues;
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
}
