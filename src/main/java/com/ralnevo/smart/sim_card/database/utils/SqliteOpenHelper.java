package com.ralnevo.smart.sim_card.database.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnevo.smart.sim_card.constants.DBConstants;
import com.ralnevo.smart.sim_card.utils.FileUtilities;

/**
 * Opens the app database. Its tables come from the schema script in the assets
 * (smart_sim_card.sql, statements ending with ";" at the end of a line); their rows come from the
 * SQL statements the server sends.
 */
public class SqliteOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "smart_sim_card.sqlite";
    private static final String SCHEMA_FILE = "smart_sim_card.sql";
    private static final int DATABASE_VERSION = 1;
    private final Context mContext;

    public SqliteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Opens the database once, which creates it from the schema script if it does not exist yet.
     */
    public void createDatabase() {
        getWritableDatabase();
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.execSQL(DBConstants.QUERY_ENABLE_FOREIGN_KEY);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseUtils.execSQLs(db, FileUtilities.readTextFileInAssets(mContext, SCHEMA_FILE).split(";\\s*(\\n|$)"));
    }

    /**
     * The schema script only creates what is missing, so running it again adds new tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
