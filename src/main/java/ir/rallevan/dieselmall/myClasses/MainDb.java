/*
 * SQLite storage in main_db.db with four tables: map area points, dates, times, and key/value
 * settings. The constructor opens one writable connection, keeps it in db, and every method uses
 * that connection; onCreate builds all four tables the first time the file is opened. Settings are
 * upserted by TAG. The area, date and time tables have no key, so each Save call appends a row and
 * the clear methods empty a table. The readers turn rows into LatLng or StringValue lists and
 * return an empty list for an empty table.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import ir.rallevan.dieselmall.Model.StringValue;

import java.util.ArrayList;
import java.util.List;

public class MainDb extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "main_db.db";
    /**
     * onUpgrade only logs, so raising this number leaves existing tables and data untouched.
     */
    private static final int DATABASE_VERSION = 1;

    /*_SECTION_DECLARE_FIELDS*/
    //TABLE_Area FIELDS
    private static final String TABLE_AREA = "TBL_AREA";
    private static final String AREA_LAT = "LAT";
    private static final String AREA_LNG = "LNG";
    //TABLE_DATE FIELDS
    private static final String TABLE_DATE = "TBL_DATE";
    private static final String DT_SHORT_DATE = "SHORT_DATE";
    private static final String DT_LONG_DATE = "LONG_DATE";
    //TABLE_TIME FIELDS
    private static final String TABLE_TIME = "TBL_TIME";
    private static final String DT_TIME = "TIME";
    //TABLE_SETTING FIELDS
    private static final String TABLE_SETTING = "TBL_SETTING";
    private static final String SET_TAG = "TAG";
    private static final String SET_VALUE = "VAL";

    private SQLiteDatabase db;
    private Context context;

    public MainDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Opening the database here creates the file and runs onCreate on first use. Every later
        // query reuses this connection.
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /*_SECTION_RUN_MAIN_CREATORS*/
        createTableArea(db);
        createTableSetting(db);
        createTableDates(db);
        createTableTimes(db);
    }

    /*_SECTION_CREATE_FUNCs*/
    private void createTableArea(SQLiteDatabase db) {
        // There is no key or unique column, so saving the same point twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE_AREA + " (LAT DOUBLE, LNG DOUBLE)");
    }

    private void createTableSetting(SQLiteDatabase db) {
        // The TAG primary key is what lets SetSetting replace an existing value instead of adding
        // a second row.
        db.execSQL("CREATE TABLE " + TABLE_SETTING + " (TAG TEXT PRIMARY KEY, VAL TEXT)");
    }

    private void createTableDates(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DATE + " (SHORT_DATE TEXT, LONG_DATE TEXT)");
    }

    private void createTableTimes(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_TIME + " (TIME TEXT )");
    }

    /**
     * These are the key strings callers pass to SetSetting and GetSetting, plus the text "true".
     */
    public static final String TRUE = "true";
    public static final String cities = "cities";
    public static final String selected_lat = "selected_lat";
    public static final String selected_lng = "selected_lng";
    public static final String must_select_location = "must_select_location";
    public static final String point_selected = "point_selected";
    public static final String postal = "postal";
    public static final String address = "address";
    public static final String selected_date = "selected_date";
    public static final String selected_date_shoed = "selected_date_shoed";
    public static final String selected_time = "selected_time";
    public static final String rest_time = "rest_time";
    public static final String must_select_date = "must_select_time";
    public static final String date_selected = "date_selected";

    /**
     * CONFLICT_REPLACE removes any row with the same TAG before inserting, so each tag holds
     * exactly one value.
     */
    public void SetSetting(String TAG, String VAL) {
        ContentValues values = new ContentValues();
        values.put(SET_TAG, TAG);
        values.put(SET_VALUE, VAL);
        db.insertWithOnConflict(TABLE_SETTING, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns "" when no row has the tag. The tag is bound as a query argument rather than
     * concatenated into the SQL.
     */
    public String GetSetting(String TAG) {
        String value = "";
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_SETTING + " c WHERE  c." + SET_TAG + " = ?", new String[]{TAG});
        if (cur.moveToFirst()) {
            cur.moveToFirst();
            value = cur.getString(cur.getColumnIndex(SET_VALUE));
        }

        cur.close();
        return value;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("DB ", "onUpgrade " + oldVersion + " to " + newVersion);
    }

    public List<LatLng> GetAreas() {
        List<LatLng> areas = new ArrayList<>();
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_AREA, null);

        // For an empty table, the empty list created above is returned.
        if (cur.moveToFirst()) {
            areas = getListByCursor(cur);
        }
        cur.close();
        return areas;
    }

    public List<StringValue> GetDates() {
        List<StringValue> dates = new ArrayList<>();
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_DATE, null);

        if (cur.moveToFirst()) {
            dates = getDateListByCursor(cur);
        }
        cur.close();
        return dates;
    }

    public List<StringValue> GetTimes() {
        List<StringValue> times = new ArrayList<>();
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_TIME, null);

        if (cur.moveToFirst()) {
            times = getTimeListByCursor(cur);
        }
        cur.close();
        return times;
    }

    public void SavePoint(double lat, double lnd) {
        try {
            ContentValues values = new ContentValues();

            values.put(AREA_LAT, lat);
            values.put(AREA_LNG, lnd);

            // The table has no unique constraint, so CONFLICT_REPLACE never applies and every call
            // inserts. Failures show the exception message as a toast instead of propagating.
            db.insertWithOnConflict(TABLE_AREA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void SaveDate(String short_date, String long_date) {
        try {
            ContentValues values = new ContentValues();

            values.put(DT_SHORT_DATE, short_date);
            values.put(DT_LONG_DATE, long_date);

            db.insertWithOnConflict(TABLE_DATE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void SaveTime(String time) {
        try {
            ContentValues values = new ContentValues();

            values.put(DT_TIME, time);

            db.insertWithOnConflict(TABLE_TIME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The helper moves to the first row itself, so it reads every row whatever position the cursor
     * is in.
     */
    private List<LatLng> getListByCursor(Cursor cur) {
        List<LatLng> items = new ArrayList<>();
        if (cur.moveToFirst()) {
            do {
                items.add(getLanLngByCursor(cur));
            } while (cur.moveToNext());
        }
        return items;
    }

    private List<StringValue> getDateListByCursor(Cursor cur) {
        List<StringValue> items = new ArrayList<>();
        if (cur.moveToFirst()) {
            do {
                items.add(getDatesByCursor(cur));
            } while (cur.moveToNext());
        }
        return items;
    }

    private List<StringValue> getTimeListByCursor(Cursor cur) {
        List<StringValue> items = new ArrayList<>();
        if (cur.moveToFirst()) {
            do {
                items.add(getTimesByCursor(cur));
            } while (cur.moveToNext());
        }
        return items;
    }

    private LatLng getLanLngByCursor(Cursor cursor) {
        LatLng lanLng = new LatLng(
                cursor.getDouble(cursor.getColumnIndex(AREA_LAT)),
                cursor.getDouble(cursor.getColumnIndex(AREA_LNG)));

        return lanLng;
    }

    private StringValue getDatesByCursor(Cursor cursor) {
        StringValue dates = new StringValue();

        dates.setVal1(cursor.getString(cursor.getColumnIndex(DT_SHORT_DATE)));
        dates.setVal2(cursor.getString(cursor.getColumnIndex(DT_LONG_DATE)));
        return dates;
    }

    private StringValue getTimesByCursor(Cursor cursor) {
        StringValue times = new StringValue();

        times.setVal1(cursor.getString(cursor.getColumnIndex(DT_TIME)));
        // The time table has only one column, so val2 is set to "" rather than left unset.
        times.setVal2("");
        return times;
    }

    //_FUNCTION_CLEAR_TABLE
    public void clearArea() {
        // Deletes every row but keeps the table, so later SavePoint calls start from empty.
        db.execSQL("DELETE FROM " + TABLE_AREA);
    }

    public void clearDate() {
        db.execSQL("DELETE FROM " + TABLE_DATE);
    }

    public void clearTime() {
        db.execSQL("DELETE FROM " + TABLE_TIME);
    }
}
