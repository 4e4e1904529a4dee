/*
 * Stores receipt figures (gift-card balance, loyalty points, subtotal, total, tax, tender) as text
 * rows in a local SQLite table and reads them back. The nested helper creates the table on first
 * use, and it drops and recreates the table when the version changes. Each public data method
 * opens its own connection through open(), does one insert, query or update, then closes it, so
 * callers need no open or close calls around them. Reads return each row as a MillObj.
 */
package com.fenvarix.beachbumtanning.integration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class LastReceiptDB {

    private final Context ctx;
    /**
     * Both are set by open() and replaced on every call; close() closes the helper, which also
     * closes the database it handed out as sdb.
     */
    private DBHelper dbh;
    private SQLiteDatabase sdb;

    // DATABASE
    private static String DB_Name = "receipt.db";
    /**
     * Raising this value runs onUpgrade, which discards every stored receipt.
     */
    private static int DB_Version = 1;
    private static String DB_Table_MyAccount = "MyAccount";

    // KEYS

    private static String KEY_ROW_ID = "_id";
    private static String MY_Loyalty_Pts = "loyalty_pts";
    private static String MY_Gc_Bal = "gc_bal";
    private static String MY_SubTotal = "subtotal";
    private static String MY_Tax = "tax";
    private static String MY_Tender = "tender";
    private static String MY_Total = "total";


    /**
     * Every value is stored as TEXT, so amounts keep the caller's exact strings. Reads go by the
     * query's projection, not by this column order, so the two need not match.
     */
    private static final String Create_Table_MyAccount = "create table "
            + DB_Table_MyAccount + " (" + KEY_ROW_ID
            + " integer primary key autoincrement, " + MY_Gc_Bal + " TEXT,"
            + MY_Loyalty_Pts + " TEXT," + MY_SubTotal + " TEXT," + MY_Total
            + " TEXT," + MY_Tax + " TEXT," + MY_Tender + " TEXT);";

    private static class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context ctx) {
            super(ctx, DB_Name, null, DB_Version);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(Create_Table_MyAccount);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade keeps no data: the old table is removed and onCreate builds an empty one.
            db.execSQL("DROP TABLE IF EXISTS " + DB_Table_MyAccount);
            onCreate(db);

        }
    }

    public LastReceiptDB(Context ctx) {
        this.ctx = ctx;

    }

    public LastReceiptDB open() throws SQLException {
        dbh = new DBHelper(ctx);
        sdb = dbh.getWritableDatabase();
        return this;

    }

    public void close() {
        dbh.close();

    }

    public void InsertMyAccountData(String gc_bal, String loyalty_pts,
                                    String subtotal, String total, String tax, String tender) {
        open();
        ContentValues cv = new ContentValues();

        cv.put(MY_Gc_Bal, gc_bal);
        cv.put(MY_Loyalty_Pts, loyalty_pts);
        cv.put(MY_SubTotal, subtotal);
        cv.put(MY_Total, total);
        cv.put(MY_Tax, tax);
        cv.put(MY_Tender, tender);

        // _id is left out of the values so SQLite assigns the next autoincrement number.
        sdb.insert(DB_Table_MyAccount, null, cv);
        close();

    }

    public ArrayList<MillObj> getMyAccountData() {
        open();

        ArrayList<MillObj> mArray = new ArrayList<MillObj>();

        // The distinct flag cannot merge rows here, because _id is in the projection and is unique
        // per row. No orderBy is given, so the cursor order is whatever SQLite returns.
        Cursor cr = sdb.query(true, DB_Table_MyAccount, new String[]{
                KEY_ROW_ID, MY_Gc_Bal, MY_Loyalty_Pts, MY_SubTotal, MY_Total,
                MY_Tax, MY_Tender}, null, null, null, null, null, null);

        // CURSOR.MOVETOLAST FOR TRAVERSING FROM LAST TO FIRST ROW
        if (cr.moveToLast()) {
            // Walking from the last row back to the first reverses the cursor order. For example,
            // rows returned with _id 1, 2, 3 come out as 3, 2, 1. An empty table skips the loop
            // and yields an empty list.
            do {
                MillObj m1 = new MillObj();

                // Indexes follow the projection above: 0 is _id, 1 gc_bal, 2 loyalty_pts, 3
                // subtotal, 4 total, 5 tax, 6 tender.
                m1.id = cr.getString(0);
                m1.gcbal = cr.getString(1);
                m1.loyaltyPts = cr.getString(2);
                m1.subTotal = cr.getString(3);
                m1.total = cr.getString(4);
                m1.tax = cr.getString(5);
                m1.tender = cr.getString(6);

                mArray.add(m1);

            } while (cr.moveToPrevious());
        }
        if (cr != null && !cr.isClosed()) {
            cr.close();

        }

        close();
        return mArray;

    }

    public void update(String gc_bal, String loyalty_pts, String subtotal, String total, String tax, String tender, String id) {
        open();

        ContentValues cv = new ContentValues();

        cv.put(MY_Gc_Bal, gc_bal);
        cv.put(MY_Loyalty_Pts, loyalty_pts);
        cv.put(MY_SubTotal, subtotal);
        cv.put(MY_Total, total);
        cv.put(MY_Tax, tax);
        cv.put(MY_Tender, tender);
        // Matches at most one row by _id; an id with no matching row changes nothing.
        sdb.update(DB_Table_MyAccount, cv, KEY_ROW_ID + "=?", new String[]{String.valueOf(id)});
        close();

    }
}
