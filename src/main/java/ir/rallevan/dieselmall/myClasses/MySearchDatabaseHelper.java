/*
 * Keeps a history of distinct search phrases in SQLite and returns them newest first. InsertKalame
 * adds a phrase once, DeleteKalame removes it, and GetKalamat reads every phrase ordered by
 * descending id.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySearchDatabaseHelper extends SQLiteOpenHelper {

    public static String db_name = "search.db";
    public static String tbl_name = "tbl_search";

    public MySearchDatabaseHelper(Context context) {
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, so a phrase deleted and inserted again gets a higher id
        // and moves to the front of GetKalamat. A repeated insert is ignored and keeps the
        // phrase's old place.
        db.execSQL("CREATE TABLE " + tbl_name + "(id INTEGER PRIMARY KEY AUTOINCREMENT, Kalame TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tbl_name);
        onCreate(db);
    }

    public boolean InsertKalame(String Kalame) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Kalame", Kalame);

        long result = db.insertWithOnConflict(tbl_name, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        return result != -1;
    }

    public boolean DeleteKalame(String Kalame) {
        if (Kalame == null) return false;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(tbl_name, "Kalame = ?", new String[]{Kalame}) >= 1;
    }

    public String[] GetKalamat() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT Kalame FROM " + tbl_name + " ORDER BY id DESC", null);
        // The array is sized from the cursor count before reading, so it holds one entry per row
        // and is empty when the table is.
        String[] kalamat = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            kalamat[i++] = cursor.getString(0);
        }
        cursor.close();
        return kalamat;
    }
}
