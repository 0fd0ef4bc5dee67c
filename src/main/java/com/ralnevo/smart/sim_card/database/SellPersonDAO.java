/*
 * Loads rows from the sell_person table, ordered by id, into SellPerson objects. getTOSs takes its
 * cursor from getTSOCursor, which returns null when there are no rows or the query throws, so the
 * loop only runs over a non-empty result.
 */
package com.ralnevo.smart.sim_card.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.smart.sim_card.model.SellPerson;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

import java.util.ArrayList;

public class SellPersonDAO {

    public ArrayList<SellPerson> getTOSs(SQLiteDatabase database) {
        ArrayList<SellPerson> tos = new ArrayList<>();
        Cursor cursor = this.getTSOCursor(database);
        if (cursor == null) return tos;
        if (cursor.moveToFirst()) {
            do {
                SellPerson tosModel = new SellPerson(cursor);
                tos.add(tosModel);
            } while (cursor.moveToNext());
            // This close sits inside the block, which always runs because getTSOCursor hands back
            // a cursor only after moveToFirst succeeded.
            cursor.close();
        }
        return tos;
    }

    private Cursor getTSOCursor(SQLiteDatabase database) {
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM sell_person ORDER BY id ASC", null);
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

    /**
     * Builds two fixed records in memory without reading the database; the first phone value holds
     * two numbers separated by a comma.
     */
    private ArrayList<SellPerson> getTOSSimulates() {
        ArrayList<SellPerson> tsoSimulate = new ArrayList<>();

        SellPerson s1 = new SellPerson();
        s1.setId(1);
        s1.setType("SellPerson");
        s1.setName("Jane Sample");
        s1.setCompany("Example Company");
        s1.setPhone("010000001, 010000002");
        s1.setPicture(null);

        tsoSimulate.add(s1);

        SellPerson s2 = new SellPerson();
        s2.setId(2);
        s2.setType("FSO");
        s2.setName("John Sample");
        s2.setCompany("Sample Telecom");
        s2.setPhone("010000003");
        s2.setPicture(null);
        tsoSimulate.add(s2);

        return tsoSimulate;
    }
}
