package com.ralnevo.smart.sim_card.database.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import com.ralnevo.smart.sim_card.utils.DebugUtil;

public class DatabaseUtils {

    public static Cursor select(SQLiteDatabase db, DatabaseParams.Select params) {
        return db.query(params.table, null, params.where, null, null, null, params.orderBy);
    }

    public static long insert(SQLiteDatabase db, DatabaseParams.Insert params) {
        return db.insert(params.table, null, params.values);
    }

    public static int update(SQLiteDatabase db, DatabaseParams.Update params) {
        return db.update(params.table, params.values, params.where, null);
    }

    public static int delete(SQLiteDatabase db, DatabaseParams.Delete params) {
        return db.delete(params.table, params.where, null);
    }

    /**
     * Runs the statements (as the server sends them) in one transaction. A failing statement is
     * skipped and the others are kept. A null array does nothing.
     *
     * @return true when every statement ran
     */
    public static boolean execSQLs(SQLiteDatabase db, String[] queries) {
        boolean success = true;
        if (queries == null)
            return success;
        db.beginTransaction();
        try {
            for (String query : queries) {
                try {
                    db.execSQL(query);
                } catch (SQLiteException e) {
                    success = false;
                    DebugUtil.logError(new Exception(), "test execSQLs query=" + query + " e=" + e.getMessage());
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return success;
    }

    /**
     * Runs the given statements in the background through DatabaseManager; the result is true when
     * every statement ran.
     */
    public static class ExecQueriesTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(final String... queries) {
            final boolean[] success = new boolean[1];
            DatabaseManager.getInstance().executeQuery(db -> success[0] = execSQLs(db, queries));
            return success[0];
        }
    }
}
