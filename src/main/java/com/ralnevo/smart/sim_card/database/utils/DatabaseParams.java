package com.ralnevo.smart.sim_card.database.utils;

import android.content.ContentValues;

/**
 * Parameters of the statements DatabaseUtils runs. A null where means every row of the table.
 */
public class DatabaseParams {

    public static class Select {
        public String table;
        public String where;
        public String orderBy;
    }

    public static class Insert {
        public String table;
        public ContentValues values;
    }

    public static class Update {
        public String table;
        public ContentValues values;
        public String where;
    }

    public static class Delete {
        public String table;
        public String where;
    }
}
