/*
 * Adapts PushNotification to the generic BaseDAO. It supplies the table name, the class and the
 * two row conversions, which delegate to the model's own Cursor constructor and
 * createContentValues.
 */
package com.ralnevo.smart.sim_card.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.smart.sim_card.database.BaseDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseParams;

import java.util.List;

public class PushNotificationDAO extends BaseDAO<PushNotification> {
    public PushNotificationDAO() {
        super(PushNotification.TABLE_NAME, PushNotification.class);
    }

    @Override
    protected PushNotification cursorToObject(Cursor cursor) {
        return new PushNotification(cursor);
    }

    @Override
    protected ContentValues getContentValues(PushNotification pushNotification) {
        return pushNotification.createContentValues();
    }

    /**
     * Newest first: the created text sorts in time order because of the Builder's date format.
     */
    public List<PushNotification> selectAll(SQLiteDatabase db) {
        DatabaseParams.Select params = newInstanceSelectParams();
        params.orderBy = "created DESC";

        return select(db, params);
    }
}
