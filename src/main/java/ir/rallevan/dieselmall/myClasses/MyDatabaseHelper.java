/*
 * A separate SQLite file, setting.db, holds registration data in one table with an autoincrement
 * id and the columns C_id, Mobile and OmKohr. InsertRegisterData appends a row, UpdateRegisterData
 * rewrites the row whose id is 1, and HaveRegister reports whether any row exists. The getters
 * read the first row a plain SELECT returns, falling back to "00" or 0 when the table is empty.
 * Each method gets its connection from getWritableDatabase instead of holding a field.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    public static String db_name = "setting.db";
    public static String tbl_name = "tbl_setting";

    public MyDatabaseHelper(Context context) {
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tbl_name + "(id INTEGER PRIMARY KEY AUTOINCREMENT, C_id TEXT," +
                "Mobile TEXT," +
                "OmKohr INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it, which discards any stored registration.
        db.execSQL("DROP TABLE IF EXISTS " + tbl_name);
        onCreate(db);
    }

    public boolean InsertRegisterData(String C_id,String Mobile,int OmKohr) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("C_id", C_id);
        contentValues.put("Mobile", Mobile);
        contentValues.put("OmKohr", OmKohr);

        // insert returns -1 on failure, which becomes false here.
        long result = db.insert(tbl_name, null, contentValues);
        if (result == -1) return false;
        else return true;
    }

    public boolean UpdateRegisterData(String C_id,String Mobile,int OmKohr) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Only the row with id 1 is updated. With AUTOINCREMENT, the first row ever inserted gets
        // id 1. If no such row exists, nothing is written and false is returned.
        contentValues.put("id", 1);
        contentValues.put("C_id", C_id);
        contentValues.put("Mobile", Mobile);
        contentValues.put("OmKohr", OmKohr);
        return db.update(tbl_name, contentValues, "id=?", new String[]{"1"}) >= 1 ? true : false;
    }

    public boolean HaveRegister() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tbl_name, null);
        // True once at least one row exists, whatever its contents.
        int count = cursor.getCount();
        cursor.close();
        return count >= 1 ? true : false;
    }

    public String GetId() {
        SQLiteDatabase db = this.getWritableDatabase();
        String str = "00";

        // The query has no ORDER BY, so "first" means the first row SQLite happens to return. An
        // empty table gives "00".
        Cursor cursor = db.rawQuery("SELECT * FROM " + tbl_name, null);
        if (cursor.moveToFirst()) {
            str = cursor.getString(cursor.getColumnIndex("C_id"));
        }
        cursor.close();

        return str;
    }

    public String GetMobile() {
        SQLiteDatabase db = this.getWritableDatabase();
        String str = "00";

        Cursor cursor = db.rawQuery("SELECT * FROM " + tbl_name, null);
        if (cursor.moveToFirst()) {
            str = cursor.getString(cursor.getColumnIndex("Mobile"));
        }
        cursor.close();

        return str;
    }

    /**
     * Returns 0 when the table has no rows.
     */
    public int GetOmKhor() {
        SQLiteDatabase db = this.getWritableDatabase();
        int str = 0;

        Cursor cursor = db.rawQuery("SELECT * FROM " + tbl_name, null);
        if (cursor.moveToFirst()) {
            str = cursor.getInt(cursor.getColumnIndex("OmKohr"));
        }
        cursor.close();

        return str;
    }
}
