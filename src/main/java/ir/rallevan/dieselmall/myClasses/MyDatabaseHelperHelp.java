/*
 * Keeps a set of distinct strings in a one-table SQLite database. InsertHelpData adds a string
 * once, HaveHelp reports whether it is stored, and DeleteHelp removes it. Each method opens the
 * writable database through the helper, so the table is created on first use.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelperHelp extends SQLiteOpenHelper {

    public static String db_name = "help.db";
    public static String tbl_name = "tbl_help";

    public MyDatabaseHelperHelp(Context context) {
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on Help is what makes the table a set, and the insert below relies
        // on it to leave a repeated string out.
        db.execSQL("CREATE TABLE " + tbl_name + "(id INTEGER PRIMARY KEY AUTOINCREMENT, Help TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version passed to super runs this, and it discards every stored string
        // instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + tbl_name);
        onCreate(db);
    }

    public boolean InsertHelpData(String Help) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Help", Help);

        long result = db.insertWithOnConflict(tbl_name, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        return result != -1;
    }

    public boolean HaveHelp(String Help) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM " + tbl_name + " WHERE Help = ?", new String[]{Help});
        // Any matching row counts as present, so HaveHelp is true once a string has been inserted
        // and until DeleteHelp removes it.
        boolean have = cursor.getCount() >= 1;
        cursor.close();
        return have;
    }

    public boolean DeleteHelp(String Help) {
        SQLiteDatabase db = this.getWritableDatabase();
        // True only when at least one row was removed, so deleting a string that isn't stored
        // returns false.
        return db.delete(tbl_name, "Help = ?", new String[]{Help}) >= 1;
    }
}
