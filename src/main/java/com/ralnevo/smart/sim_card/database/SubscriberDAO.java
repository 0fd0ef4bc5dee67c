/*
 * Reads and writes the subscribers table of a local SQLite database, with most queries limited to
 * one user_id. Callers pass in an open SQLiteDatabase. Each public list method calls a private
 * builder that returns a cursor already on its first row, or null. The list method then turns each
 * row into a Subscriber and closes the cursor. Read errors are caught and logged, so callers get
 * false, 0, null or an empty list. The history queries share one set of filters: a created range
 * whose end day is inclusive, a sim_type filter that pairs two permission types, and an approval
 * code mapped to Subscriber constants.
 */
package com.ralnevo.smart.sim_card.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.history.HistorySummaryFragment;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;

import java.util.ArrayList;

public class SubscriberDAO {
    /**
     * True if this user already has a subscriber row with the given serial number, sent or not.
     * The serial number is bound as a parameter. The user id is written straight into the SQL
     * text. Any error gives false.
     */
    public boolean isExistBySerialNumber(SQLiteDatabase sqLiteDatabase, int user_id, String serial_number) {

        try {
            String query = "SELECT * FROM subscribers WHERE user_id = " + user_id + " AND serial_number=?";
            Cursor c = sqLiteDatabase.rawQuery(query, new String[]{serial_number});
            if (c != null) {
                // moveToFirst succeeds only when there is at least one row, so the count check
                // after it always passes once we get here.
                if (c.moveToFirst()) {
                    if (c.getCount() > 0) {
                        c.close();
                        return true;
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());

        }
        return false;
    }

    /**
     * Unlike the serial-number check, this one only counts rows with is_sent=0. A phone that has
     * already been sent returns false, so it can be entered again.
     */
    public boolean isExist(SQLiteDatabase sqLiteDatabase, int user_id, String phone) {
        try {
            String query = "SELECT * FROM subscribers WHERE user_id = " + user_id + " AND phone=? AND is_sent=0 ";
            Cursor c = sqLiteDatabase.rawQuery(query, new String[]{phone});
            if (c != null) {
                if (c.moveToFirst()) {
                    if (c.getCount() > 0) {
                        c.close();
                        return true;
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return false;
    }


    /**
     * Counts this user's rows created on the current date with sim_type 21. It returns true once
     * that count reaches the given limit.
     */
    public boolean isMaxSellSimPerDay(SQLiteDatabase sqLiteDatabase, int user_id, int number) {
        try {
            // Both sides are reduced to year-month-day. In SQLite, 'NOW' is the current UTC date,
            // so the day changes at UTC midnight.
            String query = "SELECT id FROM subscribers WHERE user_id = " + user_id + " AND  STRFTIME('%Y-%m-%d',created )=STRFTIME('%Y-%m-%d','NOW') AND sim_type=21 ";
            Cursor c = sqLiteDatabase.rawQuery(query, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    // With number=5 and five matching rows today, 5 >= 5 gives true. With no rows,
                    // moveToFirst fails and the result is false, whatever number is.
                    if (c.getCount() >=number) {
                        c.close();
                        return true;
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return false;
    }


    /**
     * True while this user has at least one row not yet sent (is_sent=0).
     */
    public boolean hasNew(SQLiteDatabase sqLiteDatabase, int user_id) {
        try {
            String query = "SELECT * FROM subscribers WHERE user_id =" + user_id + " AND is_sent=0 ";
            Cursor c = sqLiteDatabase.rawQuery(query, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    if (c.getCount() > 0) {
                        c.close();
                        return true;
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return false;
    }

    /**
     * Gives one Subscriber per unsent row for the user, newest modified first. Returns an empty
     * list when there are none or the query fails.
     */
    public ArrayList<Subscriber> getMissSynCustomers(SQLiteDatabase sqLiteDatabase, int user_id) {
        ArrayList<Subscriber> arrayList = new ArrayList<>();
        Cursor cursor = getMissSynCustomerCursor(sqLiteDatabase, user_id);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Subscriber customer = new Subscriber(cursor);
                arrayList.add(customer);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns the cursor on its first row, or null when the result is empty. The caller must close
     * a non-null cursor.
     */
    private Cursor getMissSynCustomerCursor(SQLiteDatabase sqLiteDatabase, int user_id) {

        try {
            String query = "SELECT * FROM subscribers WHERE user_id =" + user_id + " AND is_sent=0 ORDER BY modified DESC";
            Cursor c = sqLiteDatabase.rawQuery(query, null);
            if (c != null) {
                // The cursor is handed back open. Closing it here would leave the caller nothing
                // to read.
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

    /**
     * Lists subscribers for the history screen, filtered by approval code, sim type and a created
     * date range. Each row becomes a Subscriber built with the two-argument cursor constructor.
     */
    public ArrayList<Subscriber> getCustomersBySimType(SQLiteDatabase sqLiteDatabase, User user, int approval, int sim_type, String start_date, String end_date, boolean isPhotoExist) {
        ArrayList<Subscriber> arrayList = new ArrayList<>();
        DebugUtil.logInfo(new Exception(), "test getCustomersBySimType "+"000");
        Cursor cursor = getCustomerCursorBySimType(sqLiteDatabase, user, approval, sim_type, start_date, end_date);
        DebugUtil.logInfo(new Exception(), "test getCustomersBySimType "+"1111");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Subscriber customer = new Subscriber(cursor, 0);
                arrayList.add(customer);
            } while (cursor.moveToNext());
            cursor.close();
        }
        DebugUtil.logInfo(new Exception(), "test getCustomersBySimType "+"222");
        DebugUtil.logInfo(new Exception(), "test customers="+arrayList.size());
        return arrayList;
    }

    /**
     * Assembles the WHERE clause step by step and then drops it into the %s slot of the select.
     * Only the two dates are bound as parameters; the user id, sim type and approval values are
     * written straight into the SQL text.
     */
    private Cursor getCustomerCursorBySimType(SQLiteDatabase sqLiteDatabase, User user, int approval, int sim_type, String start_date, String end_date) {

        try {
            // This selects a fixed subset of columns, not *, so the Subscriber constructor used by
            // the caller only gets these columns.
            String query = "SELECT id,image_front,created,modified,phone,first_name,last_name,id_number,is_sent,status,approval,sim_type FROM subscribers  %s ORDER BY created DESC";
            String where = " WHERE user_id =" + user.getId() + " AND created>=? AND created <=?";
            // The end date has 23:59:59 added so that the whole end day is included. For end_date
            // D, a row created at "D 18:30:00" compares as text at or below "D 23:59:59". A bare
            // "D" would sort before it.
            String[] args = new String[]{start_date, end_date + " 23:59:59"};
            // The update-profile and no-profile permission types are treated as one group. Asking
            // for either lists both. SIM_TYPE_ALL comes first: without those permissions both are 0.
            if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL && (sim_type == user.getPermission_update_profile() || sim_type == user.getPermission_no_profile())) {
                where += " AND (sim_type=" + user.getPermission_update_profile() + " OR sim_type=" + user.getPermission_no_profile() + ")";
            } else if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL) {
                where += " AND sim_type=" + sim_type;
            }
            // Approval code 0, or any code outside 1 to 5, adds no approval filter. Code 3 also
            // needs is_sent=1, so unsent rows never count as pending.
            if (approval != 0) {
                if (approval == 1) {
                    where += " AND approval=" + Subscriber.APPROVAL_EDITED_BY_SMART;
                } else if (approval == 2) {
                    where += " AND approval=" + Subscriber.APPROVAL_REJECTED;
                } else if (approval == 3) {
                    where += " AND is_sent=1 AND approval=" + Subscriber.APPROVAL_PENDING;
                } else if (approval == 4) {
                    where += " AND approval=" + Subscriber.APPROVAL_ACCEPTED;
                } else if (approval == 5) {
                    where += " AND approval=" + Subscriber.APPROVAL_IN_PROGRESS_ACTIVATION;
                }
            }
            // The where string goes in as a format argument, not as the format itself, so any %
            // inside it is not parsed.
            query = String.format(query, where);
            Cursor c = sqLiteDatabase.rawQuery(query, args);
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


    /**
     * Returns one row of counts for the same user, date range and sim-type filter as the history
     * list: total, pending, accepted, rejected, edited_by_smart, in_progress_activation and
     * not_send. Every count except total and not_send also needs is_sent='1'. The caller reads the
     * columns by name and must close the cursor.
     */
    public Cursor getCustomerTotalCursorBySimType(SQLiteDatabase sqLiteDatabase, User user,  int sim_type, String start_date, String end_date) {

        try {
            // The seven %s slots (six subqueries plus the outer FROM) each take the same WHERE
            // clause. Each copy carries two ? marks, which is 14 parameters in all.
            String query = "SELECT COUNT(id)[total],\n" +
                    "(SELECT COUNT(id) FROM subscribers  %s AND approval='-1' AND is_sent='1')[pending],\n" +
                    "(SELECT COUNT(id) FROM subscribers  %s AND approval='1' AND is_sent='1')[accepted], \n" +
                    "(SELECT COUNT(id) FROM subscribers  %s AND (approval='0') AND is_sent='1')[rejected],\n" +
                    "(SELECT COUNT(id) FROM subscribers  %s AND (approval='2') AND is_sent='1')[edited_by_smart],\n" +
                    "(SELECT COUNT(id) FROM subscribers  %s AND (approval='-2') AND is_sent='1')[in_progress_activation],\n" +
                    "(SELECT COUNT(id) FROM subscribers  %s AND is_sent='0')[not_send]\n" +
                    "FROM subscribers %s ";
            String where = " WHERE user_id =" + user.getId() + " AND created>=? AND created <=? ";
            // The array is filled in start/end pairs. Every slot gets the same pair, so it does
            // not matter that the subqueries' ? marks come before the outer query's in the SQL
            // text.
            String[] args = new String[14];
            for (int i = 0; i < args.length; i += 2) {
                args[i] = start_date;
                args[i + 1] = end_date + " 23:59:59";
            }
            if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL && (sim_type == user.getPermission_update_profile() || sim_type == user.getPermission_no_profile())) {
                where += " AND (sim_type=" + user.getPermission_update_profile() + " OR sim_type=" + user.getPermission_no_profile() + ")";
            } else if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL) {
                where += " AND sim_type=" + sim_type;
            }
            // replace is used here, not String.format, because it substitutes the same clause into
            // all seven slots at once. Format would need seven separate arguments.
            query = query.replace("%s",where);
            Cursor c = sqLiteDatabase.rawQuery(query, args);
            DebugUtil.logInfo(new Exception(), "test user.getPermission_no_profile()="+user.getPermission_no_profile() +"\t user="+user.toJson() );
            DebugUtil.logInfo(new Exception(), "test cc="+c.getCount() +"\t query="+query);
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

    /**
     * Same filters as getCustomersBySimType, but capped at limit rows. Each row uses the
     * Subscriber(cursor, true) constructor.
     */
    public ArrayList<Subscriber> getCustomersBySimTypeLimit(SQLiteDatabase sqLiteDatabase, User user, int approval, int sim_type, String start_date, String end_date, int limit) {
        ArrayList<Subscriber> arrayList = new ArrayList<>();
        Cursor cursor = getCustomerCursorBySimTypeLimit(sqLiteDatabase, user, approval, sim_type, start_date, end_date, limit);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Subscriber customer = new Subscriber(cursor, true);
                arrayList.add(customer);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return arrayList;
    }

    private Cursor getCustomerCursorBySimTypeLimit(SQLiteDatabase sqLiteDatabase, User user, int approval, int sim_type, String start_date, String end_date, int limit) {

        try {
            // Rows are sorted by approval ascending, then newest created first, before the LIMIT
            // cuts the list. The limit is written straight into the SQL text, so a negative value
            // follows SQLite's rule of no limit.
            String query = "SELECT id,image_front,created,modified,phone,first_name,last_name,id_number,is_sent,status,approval,sim_type FROM subscribers  %s ORDER BY  approval,created DESC LIMIT " + limit;
            String where = " WHERE user_id =" + user.getId() + " AND created>=? AND created <=?";
            String[] args = new String[]{start_date, end_date + " 23:59:59"};
            if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL && (sim_type == user.getPermission_update_profile() || sim_type == user.getPermission_no_profile())) {
                where += " AND (sim_type=" + user.getPermission_update_profile() + " OR sim_type=" + user.getPermission_no_profile() + ")";
            } else if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL) {
                where += " AND sim_type=" + sim_type;
            }
            // Same mapping as the unlimited list.
            if (approval != 0) {
                if (approval == 1) {
                    where += " AND approval=" + Subscriber.APPROVAL_EDITED_BY_SMART;
                } else if (approval == 2) {
                    where += " AND approval=" + Subscriber.APPROVAL_REJECTED;
                } else if (approval == 3) {
                    where += " AND is_sent=1 AND approval=" + Subscriber.APPROVAL_PENDING;
                } else if (approval == 4) {
                    where += " AND approval=" + Subscriber.APPROVAL_ACCEPTED;
                } else if (approval == 5) {
                    where += " AND approval=" + Subscriber.APPROVAL_IN_PROGRESS_ACTIVATION;
                }
            }
            query = String.format(query, where);
            Cursor c = sqLiteDatabase.rawQuery(query, args);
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

    /**
     * Returns the number of rows matching the history filters, or 0 when there are none or the
     * query fails. Here only approval codes 1 to 4 add a filter; any other code counts across all
     * approvals.
     */
    public int getCustomerCursorBySimTypeCount(SQLiteDatabase sqLiteDatabase, User user, int approval, int sim_type, String start_date, String end_date) {

        try {
            // COUNT with no GROUP BY always yields exactly one row, so nb is read even when
            // nothing matches, and it is 0 then.
            String query = "SELECT COUNT(id)[nb] FROM subscribers  %s ORDER BY modified DESC ";
            String where = " WHERE user_id =" + user.getId() + " AND created>=? AND created <=? ";
            String[] args = new String[]{start_date, end_date + " 23:59:59"};
            if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL && (sim_type == user.getPermission_update_profile() || sim_type == user.getPermission_no_profile())) {
                where += " AND (sim_type=" + user.getPermission_update_profile() + " OR sim_type=" + user.getPermission_no_profile() + ")";
            } else if (sim_type != HistorySummaryFragment.SIM_TYPE_ALL) {
                where += " AND sim_type=" + sim_type;
            }
            if (approval != 0) {
                if (approval == 1) {
                    where += " AND approval=" + Subscriber.APPROVAL_EDITED_BY_SMART;
                } else if (approval == 2) {
                    where += " AND approval=" + Subscriber.APPROVAL_REJECTED;
                } else if (approval == 3) {
                    where += " AND is_sent=1 AND approval=" + Subscriber.APPROVAL_PENDING;
                } else if (approval == 4) {
                    where += " AND approval=" + Subscriber.APPROVAL_ACCEPTED;
                }
            }
            query = String.format(query, where);
            Cursor c = sqLiteDatabase.rawQuery(query, args);
            if (c != null) {
                if (c.moveToFirst()) {
                    int nb = c.getInt(c.getColumnIndex("nb"));
                    c.close();
                    return nb;
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());

        }
        return 0;
    }

    /**
     * Lists every subscriber of the user within a period based on modified, not created: 0 today,
     * 1 yesterday, 2 this week, 3 this month. Any other value gives all time.
     */
    public ArrayList<Subscriber> getCustomers(SQLiteDatabase sqLiteDatabase, int user_id, int periode) {
        ArrayList<Subscriber> arrayList = new ArrayList<>();
        Cursor cursor = getCustomerCursor(sqLiteDatabase, user_id, periode);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Subscriber customer = new Subscriber(cursor);
                arrayList.add(customer);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return arrayList;
    }


    private Cursor getCustomerCursor(SQLiteDatabase sqLiteDatabase, int user_id, int periode) {

        try {

            String query = "SELECT * FROM subscribers  %s ORDER BY modified DESC";
            String where = " WHERE user_id in (" + user_id + ") ";
            // Each branch compares only the period's parts of the date, e.g. %m-%Y matches any row
            // modified in the current month and year. %W is SQLite's Monday-based week number of
            // the year.
            if (periode == 0) {
                where += " AND STRFTIME('%d-%m-%Y',modified )=STRFTIME('%d-%m-%Y','NOW')";
            } else if (periode == 1) {
                where += " AND STRFTIME('%d-%m-%Y',modified )=STRFTIME('%d-%m-%Y','" + DateTimeUtil.getStringFromDate(HistorySummaryFragment.getDateYesterday(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss) + "')";
            } else if (periode == 2) {
                where += " AND strftime('%W-%Y',modified )=strftime('%W-%Y','now')";
            } else if (periode == 3) {
                where += " AND strftime('%m-%Y',modified )=strftime('%m-%Y','now')";
            }
            query = String.format(query, where);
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

    /**
     * Loads one subscriber by row id, whatever the user. It also adds nationality_title, the name
     * of the address_countries row whose id equals the subscriber's nationality. Returns null if
     * there is no such row or on error.
     */
    public Subscriber getCustomerById(SQLiteDatabase sqLiteDatabase, long customer_id) {
        try {
            String query = "SELECT * ,(SELECT name FROM address_countries WHERE id=subscribers.nationality)[nationality_title] FROM subscribers WHERE id = " + customer_id;
            Cursor c = sqLiteDatabase.rawQuery(query, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    Subscriber subscriber = new Subscriber(c);
                    c.close();
                    return subscriber;
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the earliest created value for the user, which serves as the lower bound of the
     * history range.
     */
    public String getStartDate(SQLiteDatabase sqLiteDatabase, int user_id) {

        try {
            String query = "SELECT MIN(created)[start_date] FROM subscribers WHERE user_id in (" + user_id + ")";
            Cursor c = sqLiteDatabase.rawQuery(query, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    // MIN over an empty set still returns one row holding NULL, so a user with no
                    // subscribers gets null from getString, not the fallback below.
                    String start_date = c.getString(c.getColumnIndex("start_date"));
                    c.close();
                    return start_date;
                }
                c.close();
            }
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test  Exception e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns five strings in fixed order: today, yesterday, this week, this month, all time. Each
     * count is wrapped in parentheses, so 3 becomes "(3)". The list is empty if the query fails.
     */
    public ArrayList<String> getCounts(SQLiteDatabase sqLiteDatabase, int user_id, String yesterday_date) {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = getCursorCount(sqLiteDatabase, user_id, yesterday_date);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The combined query yields one row, so this loop body runs once.
                arrayList.add("(" + cursor.getInt(cursor.getColumnIndex("today")) + ")");
                arrayList.add("(" + cursor.getInt(cursor.getColumnIndex("yesterday")) + ")");
                arrayList.add("(" + cursor.getInt(cursor.getColumnIndex("this_week")) + ")");
                arrayList.add("(" + cursor.getInt(cursor.getColumnIndex("this_month")) + ")");
                arrayList.add("(" + cursor.getInt(cursor.getColumnIndex("all_the_time")) + ")");
            } while (cursor.moveToNext());
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Each subquery is a one-row COUNT. Left-joining them with no ON condition produces a single
     * row that holds all five columns. Only the yesterday date is bound as a parameter.
     */
    private Cursor getCursorCount(SQLiteDatabase sqLiteDatabase, int user_id, String yesterday_date) {

        try {
            String query = "SELECT * from(" +
                    " (SELECT count(id)[today] FROM subscribers WHERE user_id in (" + user_id + ") AND strftime('%d-%m-%Y',modified )=strftime('%d-%m-%Y','now')" +
                    ")" +
                    "left join" +
                    "(SELECT count(id)[yesterday] FROM subscribers WHERE user_id in (" + user_id + ") AND strftime('%d-%m-%Y',modified )=strftime('%d-%m-%Y',?)" +
                    ")" +
                    "left join" +
                    "(SELECT count(id)[this_week] FROM subscribers WHERE user_id in (" + user_id + ") AND strftime('%W-%Y',modified )=strftime('%W-%Y','now') )" +
                    "left join" +
                    "(SELECT count(id)[this_month] FROM subscribers WHERE user_id in (" + user_id + ") AND strftime('%m-%Y',modified )=strftime('%m-%Y','now') )" +
                    " left join " +
                    "(SELECT count(id)[all_the_time] FROM subscribers WHERE user_id in (" + user_id + "))" +
                    " )";
            // yesterday_date goes through strftime('%d-%m-%Y', ?), so it must be in a date form
            // SQLite can parse. Otherwise the yesterday count matches nothing.
            Cursor c = sqLiteDatabase.rawQuery(query, new String[]{yesterday_date});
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

    /**
     * The write goes through DatabaseManager's executor, which passes the SQLiteDatabase to run,
     * so the caller does not open the database itself.
     */
    public void saveCustomer(final Subscriber customer) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase sqLiteDatabase) {
                saveOrUpdate(sqLiteDatabase, customer);
            }
        });
    }

    /**
     * A null list is ignored. Each entry is written on its own with replace, in list order.
     */
    public void saveOrUpdates(SQLiteDatabase sqLiteDatabase, ArrayList<Subscriber> customers) {
        if (customers != null) {
            for (Subscriber customer : customers) {
                saveOrUpdate(sqLiteDatabase, customer);
            }
        }
    }

    /**
     * Android's replace does INSERT OR REPLACE. A row that clashes on a unique key is deleted and
     * the new values are inserted in its place. It returns the new row id, or -1 on error.
     */
    public long saveOrUpdate(SQLiteDatabase sqLiteDatabase, Subscriber customer) {
        return sqLiteDatabase.replace("subscribers", null, customer.getContentValues());
    }
}
