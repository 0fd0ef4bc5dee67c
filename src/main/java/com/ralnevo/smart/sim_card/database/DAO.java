package com.ralnevo.smart.sim_card.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Data access object abstraction
 *
 * @param <E> The Object use in DAO
 */
interface DAO<E> {

    /**
     * insert entity to database
     *
     * @param: e entity
     * @return: on success it appropriate ROWID
     */
    long insert(SQLiteDatabase db, E e);

    /**
     * update a row of database
     *
     * @param: e object to be updated
     * @return: number of rows affected
     */
    int update(SQLiteDatabase db, String where, E e);

    int delete(SQLiteDatabase db, String where);

    /**
     * Returns nothing, so callers get no count of removed rows.
     */
    void deleteAll(SQLiteDatabase db);

    /**
     * In BaseDAO this returns the first mapped row, or null when there are none.
     */
    E select(SQLiteDatabase db, String where);
}
