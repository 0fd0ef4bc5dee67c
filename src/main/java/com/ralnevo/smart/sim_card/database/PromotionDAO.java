/*
 * Loads every promotion row, in ascending ordering column order, into a list with one Promotion
 * per cursor row.
 */
package com.ralnevo.smart.sim_card.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.smart.sim_card.model.Promotion;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

import java.util.ArrayList;

public class PromotionDAO {

    public ArrayList<Promotion> getPromotions(SQLiteDatabase database) {
        ArrayList<Promotion> promotions = new ArrayList<>();
        // Null means the query failed or had no rows; an empty list is returned then.
        Cursor cursor = getPromotionCursor(database);
        // The cursor arrives already on its first row, so the do-while reads that row before
        // moving on.
        if (cursor == null) return promotions;
        do {
            promotions.add(new Promotion(cursor));
        } while (cursor.moveToNext());
        cursor.close();
        return promotions;
    }

    /**
     * Returns an open cursor only when moveToFirst succeeds; an empty one is closed here, so the
     * caller closes only what it receives.
     */
    private Cursor getPromotionCursor(SQLiteDatabase database) {
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM " + Promotion.TABLE_NAME + " ORDER BY ordering ASC", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor;
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any exception, such as a missing table, is logged and swallowed here.
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return null;
    }
}
