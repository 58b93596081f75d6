/*
 * Stores string settings by tag in a single SQLite table, one row per tag. SetSetting overwrites
 * any earlier value for the same tag, and GetSetting reads it back.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SettingDB extends SQLiteOpenHelper {

    public static String db_name = "app_setting.db";
    public static String tbl_name = "tbl_app_setting";

    public SettingDB(Context context) {
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + tbl_name + "(TAG TEXT PRIMARY KEY, VAL TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored setting rather than carrying it over.
        db.execSQL("DROP TABLE IF EXISTS " + tbl_name);
        onCreate(db);
    }

    public void SetSetting(String TAG, String VAL) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TAG", TAG);
        contentValues.put("VAL", VAL);
        // With TAG as the primary key, the replace rule keeps only the latest value for each tag.
        db.insertWithOnConflict(tbl_name, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String GetSetting(String TAG) {
        SQLiteDatabase db = this.getWritableDatabase();
        String str = "";

        Cursor cursor = db.rawQuery("SELECT VAL FROM " + tbl_name + " WHERE TAG = ?", new String[]{TAG});
        if (cursor.moveToFirst()) {
            str = cursor.getString(0);
        }
        cursor.close();

        // A missing tag and a stored null both come back as an empty string, so callers can't tell
        // them apart.
        return str == null ? "" : str;
    }
}
