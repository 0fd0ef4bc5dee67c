package com.ralnevo.smart.sim_card.database.utils;

/**
 * Single access point to the app database. executeQuery runs the executor on the caller's thread
 * and returns when it is done; calls from different threads run one at a time.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final SqliteOpenHelper mDatabaseHelper;

    private DatabaseManager(SqliteOpenHelper helper) {
        mDatabaseHelper = helper;
    }

    public static synchronized void initialize(SqliteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() + " is not initialized, call initialize(..) first.");
        }
        return instance;
    }

    public synchronized void executeQuery(QueryExecutor executor) {
        executor.run(mDatabaseHelper.getWritableDatabase());
    }
}
