/*
 * Reads the signed-in user from the users table and reads or deletes name/value pairs in the
 * options table. Each method works on an SQLiteDatabase passed in by the caller.
 */
package com.ralnevo.smart.sim_card.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class UserDAO {


    /**
     * The query has no filter, so the User is built from the first row of users. If the table is
     * empty or the query fails, User gets a null cursor.
     */
    public User getUserByUserPhone(SQLiteDatabase sqLiteDatabase, String user_phone) {
        return new User(getCursorUserByUserPhone(sqLiteDatabase, user_phone));
    }

    private Cursor getCursorUserByUserPhone(SQLiteDatabase sqLiteDatabase, String user_phone) {

        try {
            String query = "SELECT * FROM users";
            Cursor c = sqLiteDatabase.rawQuery(query, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    return c;
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return null;

    }

    public String getOptionByName(SQLiteDatabase sqLiteDatabase, String key) {

        try {
            // COLLATE NOCASE makes the name match ignore letter case. The value of the first
            // matching row is returned, or null if none matches.
            String query = "SELECT * FROM options WHERE name=? COLLATE NOCASE ";
            Cursor c = sqLiteDatabase.rawQuery(query, new String[]{key});
            if (c != null) {
                if (c.moveToFirst()) {
                    String value = c.getString(c.getColumnIndex("value"));
                    c.close();
                    return value;
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Removes every options row whose name equals key. Nothing happens if none match.
     */
    public void deleteByKey(SQLiteDatabase sqLiteDatabase, String key) {
        sqLiteDatabase.delete("options", "name=?", new String[]{key});
    }

}
