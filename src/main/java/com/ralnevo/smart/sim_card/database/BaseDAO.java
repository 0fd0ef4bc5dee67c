package com.ralnevo.smart.sim_card.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.smart.sim_card.database.utils.DatabaseParams;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Base class for Data Access Object
 *
 * @param <E> The Object use in DAO
 */
public abstract class BaseDAO<E> implements DAO<E> {
    /**
     * Every params object this class builds targets this table.
     */
    protected final String mTableName;
    /**
     * Kept because E is erased at runtime, so arrays of E must be built by reflection from this
     * class.
     */
    private final Class<E> mClass;

    public BaseDAO(String tableName, Class<E> pClass) {
        this.mTableName = tableName;
        this.mClass = pClass;
    }

    /**
     * Create Select Params
     *
     * @return an instance of Select Params
     */
    public DatabaseParams.Select newInstanceSelectParams() {
        // Only the table is set here; other fields keep their defaults.
        final DatabaseParams.Select select = new DatabaseParams.Select();
        select.table = mTableName;
        return select;
    }

    /**
     * Create Insert Params
     *
     * @return an instance of Insert Params
     */
    public DatabaseParams.Insert newInstanceInsertParams(E e) {
        final DatabaseParams.Insert insert = new DatabaseParams.Insert();
        insert.table = mTableName;
        // Values are taken from e when the params are built; later changes to e are not seen.
        insert.values = getContentValues(e);
        return insert;
    }

    /**
     * Create Update Params
     *
     * @return an instance of Update Params
     */
    public DatabaseParams.Update newInstanceUpdateParams(E e) {
        final DatabaseParams.Update update = new DatabaseParams.Update();
        update.table = mTableName;
        update.values = getContentValues(e);
        return update;
    }

    /**
     * Create Delete Params
     *
     * @return an instance of Delete Params
     */
    protected DatabaseParams.Delete newInstanceDeleteParams() {
        final DatabaseParams.Delete delete = new DatabaseParams.Delete();
        delete.table = mTableName;
        return delete;
    }


    public E[] cursorToArrayObject(Cursor cursor) {
        // Returns null, not an empty array, for a null or empty cursor, so callers must
        // null-check.
        if (cursor == null || cursor.getCount() == 0) return null;
        // Sized to getCount, so each row fills exactly one slot.
        E[] object = (E[]) Array.newInstance(mClass, cursor.getCount());
        if (cursor.moveToFirst()) {
            int i = 0;
            do {
                    object[i] = cursorToObject(cursor);
                    i++;

            } while (cursor.moveToNext());
        }
        return object;
    }

    public static void closeCursor(Cursor c) {
        if (c != null) {
            c.close();
        }

    }

    @Override
    public E select(SQLiteDatabase db, String where) {
        // Only the first row is mapped; e stays null when the result is empty.
        final DatabaseParams.Select select = newInstanceSelectParams();
        select.where = where;
        final Cursor cursor = DatabaseUtils.select(db, select);
        E e = null;
        if (cursor.moveToFirst()) {
            e = cursorToObject(cursor);
        }

        // The cursor is closed right after mapping, so cursorToObject must copy values out rather
        // than keep the cursor.
        closeCursor(cursor);

        return e;
    }

    /**
     * Execute SQL and return objects of E
     *
     * @param db database
     * @return An array of E, or null when there are no rows
     */
    public E[] select(SQLiteDatabase db, String sql, String[] selectionArgs) {
        final Cursor cursor = db.rawQuery(sql, selectionArgs);
        final E[] object = cursorToArrayObject(cursor);
        // Closed before returning; the array already holds the built objects.
        closeCursor(cursor);
        return object;
    }

    @Override
    public long insert(SQLiteDatabase db, E object) {
        final long ret = DatabaseUtils.insert(db, newInstanceInsertParams(object));
        return ret;
    }

    @Override
    public int update(SQLiteDatabase db, String where, E object) {
        final DatabaseParams.Update update = newInstanceUpdateParams(object);
        update.where = where;
        final int ret = DatabaseUtils.update(db, update);
        return ret;
    }

    @Override
    public int delete(SQLiteDatabase db, String where) {
        final DatabaseParams.Delete delete = newInstanceDeleteParams();
        delete.where = where;
        final int ret = DatabaseUtils.delete(db, delete);
        return ret;
    }

    @Override
    public void deleteAll(SQLiteDatabase db) {
        DatabaseUtils.delete(db, newInstanceDeleteParams());
    }


    public ArrayList<E> select(final SQLiteDatabase db, final DatabaseParams.Select dbParams) {
        // A null dbParams falls back to a select on this table with default params.
        final Cursor cursor = DatabaseUtils.select(db, dbParams == null ? newInstanceSelectParams() : dbParams);
        final ArrayList<E> objects = cursorToArrayListObjet(cursor);
        closeCursor(cursor);
        return objects;
    }

    /**
     * Create a list of E from Cursor
     *
     * @param cursor the cursor use to create objects
     * @return A list of E, or null when there are no rows
     */
    public ArrayList<E> cursorToArrayListObjet(Cursor cursor) {
        // Returns null, not an empty list, when there are no rows.
        if (cursor == null || cursor.getCount() == 0)
            return null;
        ArrayList<E> object = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                object.add(cursorToObject(cursor));
            } while (cursor.moveToNext());
        }
        return object;
    }

    /**
     * Create values for Insert or update
     *
     * @param object of object use to update
     * @return ContentValues use for insert to database
     */
    protected abstract ContentValues getContentValues(E object);

    /**
     * Create object of E from Cursor
     *
     * @param cursor the cursor use to create object
     * @return An object of E
     */
    protected abstract E cursorToObject(Cursor cursor);


}
