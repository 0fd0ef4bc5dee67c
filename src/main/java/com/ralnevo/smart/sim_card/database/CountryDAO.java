/*
 * Reads the countries table with raw SQL and maps rows to Country objects or single column values.
 * getCountries gets its cursor from getCursorCountries, which returns it already on its first row,
 * or null when there are no rows or the query throws. Failures are logged and replaced by fallback
 * values.
 */
package com.ralnevo.smart.sim_card.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.smart.sim_card.model.Country;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

import java.util.ArrayList;

public class CountryDAO {

    /**
     * Rows arrive sorted by name, and a row whose name matches ignoring case is put at index 0:
     * for "france" with Austria, France, Spain the result is France, Austria, Spain. Returns an
     * empty list when no cursor comes back.
     */
    public ArrayList<Country> getCountries(SQLiteDatabase database, String name) {
        ArrayList<Country> countries = new ArrayList<>();
        Cursor cursor = getCursorCountries(database);
        if (cursor == null)
            return countries;
        if (cursor.moveToFirst()) {
            do {
                Country countryModel = new Country(cursor);
                if (countryModel.getName().equalsIgnoreCase(name))
                    countries.add(0, countryModel);
                else
                    countries.add(countryModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countries;
    }

    /**
     * Null for an empty result lets the caller skip both the loop and the close.
     */
    private Cursor getCursorCountries(SQLiteDatabase database) {
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM " + Country.TABLE_COUNTRIES + " ORDER BY name ASC ", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor;
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return null;
    }

    public String getCountryById(SQLiteDatabase database, int id) {
        try {
            // The id is an int, so only a number is concatenated into the SQL.
            Cursor cursor = database.rawQuery("SELECT * FROM " + Country.TABLE_COUNTRIES + " WHERE id = " + id, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String countryName = cursor.getString(cursor.getColumnIndex(Country.COLUMN_COUNTRY_NAME));
                    cursor.close();
                    return countryName;
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        // An empty string stands for both a missing id and a failed query.
        return "";
    }

    public int getCountryByName(SQLiteDatabase database, String name) {
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM " + Country.TABLE_COUNTRIES + " WHERE name = ?", new String[]{name});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int countryId = cursor.getInt(cursor.getColumnIndex(Country.COLUMN_COUNTRY_ID));
                    cursor.close();
                    return countryId;
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        // Returns 1 both when no name matches exactly and on failure, so callers cannot tell these
        // apart from a real id of 1.
        return 1;
    }
}
