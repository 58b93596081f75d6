/*
 * Stores one text value in a single-row SQLite table. UpdateRegisterData always writes row id 1
 * with the replace rule, so each call overwrites the previous value instead of adding a row.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelperNotif extends SQLiteOpenHelper {

    public static String db_name = "notif.db";
    public static String tbl_name = "tbl_notif";

    public MyDatabaseHelperNotif(Context context) {
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tbl_name + "(id INTEGER PRIMARY KEY, N_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tbl_name);
        onCreate(db);
    }

    public boolean UpdateRegisterData(String N_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", 1);
        contentValues.put("N_id", N_id);
        // Replace removes the existing id 1 row and inserts the new one in its place; the result
        // is true unless the insert failed.
        return db.insertWithOnConflict(tbl_name, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
