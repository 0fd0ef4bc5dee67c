package com.ralnevo.smart.sim_card.database.utils;

import android.database.sqlite.SQLiteDatabase;

/**
 * Represents an object that can run a query on a given SQLiteDatabase instance.
 */
public interface QueryExecutor {

    /**
     * Run a query on the given SQLiteDatabase instance
     * 
     * @param db SQLite Database
     */
    void run(SQLiteDatabase db);
}
