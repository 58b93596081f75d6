/*
 * Keeps a shopping cart on the device in SQLite, in two tables: line items keyed by a text id, and
 * a header table that is only ever written at id 1. The constructor opens one writable connection
 * and keeps it in db; every public read and write goes through it. Items and the header are
 * written as ContentValues built by helper methods and read back by cursor-mapping helpers. Both
 * writes use replace-on-conflict, so saving an existing item id overwrites that row, and every
 * header save replaces the single header row.
 */
package ir.rallevan.dieselmall.myClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import ir.rallevan.dieselmall.Model.CartTitle;
import ir.rallevan.dieselmall.MyBasketDetail;

import java.util.ArrayList;
import java.util.List;

public class CartDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cart.db";
    /**
     * Raising this makes an existing install run onUpgrade on its next open, while a new install
     * runs only onCreate.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String TABLE_CART = "cart";
    private static final String TABLE_CART_TOTLE = "cart_title";
    /**
     * Opened once in the constructor and shared by every method except onCreate, onUpgrade and
     * truncateDB, which use the database passed to them.
     */
    private SQLiteDatabase db;
    private Context context;

    //cart columns
    private static final String ID = "ID";
    private static final String NAME = "NAME";
    private static final String PRICE = "PRICE";
    private static final String OFF = "OFF";
    private static final String NUMBER = "NUMBER";
    private static final String STACK = "STACK";
    private static final String TOTAL = "TOTAL";
    private static final String UP = "UP";
    private static final String MIN = "MIN";
    private static final String COMMENT = "COMMENT";


    private static final String P_NUMBER = "NUMBER";
    private static final String P_STACK = "STACK";
    private static final String P_TOT = "TOTAL";
    private static final String P_OFF = "OFF";
    private static final String P_COMMENT = "COMMENT";
    private static final String P_UP = "UP";
    private static final String P_MIN = "MIN";
    private static final String P_PRICE = "PRICE";


    // cart title columns
    private static final String TITLEID = "ID";
    private static final String CID = "CID";
    private static final String MOAREF = "MOAREF";
    private static final String ENDPRICE = "ENDPRICE";
    private static final String EXTRA = "EXTRA";
    private static final String PAYTYPE = "PAYTYPE";
    private static final String ANDROID = "ANDROID";
    private static final String DATE = "DATE";
    private static final String LAT = "LAT";
    private static final String LNG = "LNG";
    private static final String MOBILE = "MOBILE";
    private static final String SENDDATE = "SENDDATE";
    private static final String ADDRESS = "ADDRESS";
    private static final String CITY = "CITY";


    public CartDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Calling getWritableDatabase here runs onCreate or onUpgrade as needed, so schema work
        // and disk I/O happen on whatever thread builds this object.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        //creating required tables
        this.createTableCart(database);
        this.createTableTitle(database);
    }

    private void createTableCart(SQLiteDatabase db){
        // ID is a TEXT primary key, which is what lets replace-on-conflict in saveCart overwrite
        // an item saved twice with the same id.
        db.execSQL("CREATE TABLE " + TABLE_CART + " (" + ID + " TEXT PRIMARY KEY, " + NAME + " TEXT, " + PRICE + " DOUBLE, " + OFF + " DOUBLE, " + NUMBER + " FLOAT, " + STACK + " FLOAT, " + TOTAL + " DOUBLE, " + UP + " INTEGER, " + MIN + " INTEGER, " + COMMENT + " TEXT " + " )");
    }

    private void createTableTitle(SQLiteDatabase db){
        // The key is declared AUTOINCREMENT, but getCartTitleValue always supplies 1, so the table
        // holds at most one row.
        db.execSQL("CREATE TABLE " + TABLE_CART_TOTLE + " (" + TITLEID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CID + " INTEGER, " + MOAREF + " INTEGER, " + OFF + " DOUBLE, " + EXTRA + " DOUBLE, " + TOTAL + " DOUBLE, " + COMMENT + " TEXT, " + ENDPRICE + " DOUBLE, " + PAYTYPE + " TEXT, " + ANDROID + " TEXT, " + DATE + " TEXT, " + NAME + " TEXT, " + ADDRESS + " TEXT, " + MOBILE + " TEXT, " + SENDDATE + " TEXT, " + CITY + " INGETER, " + LAT + " DOUBLE, " + LNG + " DOUBLE )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion , int newVersion)
    {
        // The oldVersion argument is never checked, so every upgrade tries all of these ALTERs. If
        // one throws, for example because the column already exists, the rest of this block is
        // skipped silently.
        try{
            database.execSQL("ALTER TABLE "+ TABLE_CART_TOTLE+" ADD COLUMN " + EXTRA + " DOUBLE DEFAULT 0");
            database.execSQL("ALTER TABLE "+ TABLE_CART_TOTLE+" ADD COLUMN " + NAME + " TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE "+ TABLE_CART_TOTLE+" ADD COLUMN " + ADDRESS + " TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE "+ TABLE_CART_TOTLE+" ADD COLUMN " + MOBILE + " TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE "+ TABLE_CART_TOTLE+" ADD COLUMN " + SENDDATE + " TEXT DEFAULT ''");
        }catch (Exception ex){}
        // CITY is tried in its own block, so it is still added when the earlier block stopped
        // part-way. Neither block lets an error escape, so the upgrade always completes, and the
        // item table is left unchanged.
        try{
            database.execSQL("ALTER TABLE "+ TABLE_CART_TOTLE+" ADD COLUMN " +CITY+" INTEGER DEFAULT 0" );
        }catch (Exception ex){}
        Log.d("DB ", "onUpgrade " + oldVersion +" to "+ newVersion);
    }

    /**
     * Only the cart table is dropped and then created again.
     */
    public void truncateDB(SQLiteDatabase db){
        // Only the item table is recreated; the header row survives.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_CART);
        createTableCart(db);
    }

    public void saveCart(MyBasketDetail bookmark) {
        // Any exception from building the values or from the insert is shown as a toast and not
        // rethrown, so the caller cannot tell that the save failed.
        try {
            ContentValues values = getCartValue(bookmark);
            db.insertWithOnConflict(TABLE_CART, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private ContentValues getCartValue(MyBasketDetail bookmark) {
        ContentValues values = new ContentValues();
        values.put(ID, bookmark.getId());
        values.put(NAME, bookmark.getName());
        values.put(PRICE, bookmark.getPrice());
        values.put(OFF, bookmark.getOff());
        values.put(NUMBER, bookmark.getNumber());
        values.put(STACK, bookmark.getStack());
        values.put(TOTAL, bookmark.getTot());
        values.put(UP, bookmark.getUp());
        values.put(MIN, bookmark.getMin());
        values.put(COMMENT, bookmark.getComment());
        return values;
    }

    // For get cart item by cursor
    private MyBasketDetail getCartByCursor(Cursor cur) {
        MyBasketDetail myBasketDetail = new MyBasketDetail();
        // getColumnIndex returns -1 for a column the cursor lacks, so the cursor must carry every
        // column read here, as SELECT * does.
        myBasketDetail.setId(cur.getString(cur.getColumnIndex(ID)));
        myBasketDetail.setName(cur.getString(cur.getColumnIndex(NAME)));
        myBasketDetail.setPrice(cur.getDouble(cur.getColumnIndex(PRICE)));
        myBasketDetail.setOff(cur.getDouble(cur.getColumnIndex(OFF)));
        // NUMBER and STACK are read as float, matching their FLOAT declaration, while the prices
        // are read as double.
        myBasketDetail.setNumber(cur.getFloat(cur.getColumnIndex(NUMBER)));
        myBasketDetail.setStack(cur.getFloat(cur.getColumnIndex(STACK)));
        myBasketDetail.setTot(cur.getDouble(cur.getColumnIndex(TOTAL)));
        myBasketDetail.setUp(cur.getInt(cur.getColumnIndex(UP)));
        myBasketDetail.setMin(cur.getInt(cur.getColumnIndex(MIN)));
        myBasketDetail.setComment(cur.getString(cur.getColumnIndex(COMMENT)));
        return myBasketDetail;
    }

    /**
     * Returns an empty list rather than null when the cart has no rows.
     */
    public List<MyBasketDetail> GetCardList() {
        List<MyBasketDetail> list = new ArrayList<>();
        String selectQuery = " SELECT * FROM " + TABLE_CART;
        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            list = getListCartByCursor(cur);
        }
        cur.close();
        return list;
    }

    // For getting list of cart items by cursor
    private List<MyBasketDetail> getListCartByCursor(Cursor cur) {
        List<MyBasketDetail> list = new ArrayList<>();
        // Rewinds to the first row itself, so the helper gives the same list whatever position the
        // cursor is at.
        if (cur.moveToFirst()) {
            do {
                list.add(getCartByCursor(cur));
            } while (cur.moveToNext());
        }
        return list;
    }

    //**********Header

    public void saveCartTitle(CartTitle bookmark) {
        // Unlike saveCart this has no try/catch, so a database error reaches the caller.
        ContentValues values = getCartTitleValue(bookmark);
        db.insertWithOnConflict(TABLE_CART_TOTLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private ContentValues getCartTitleValue(CartTitle bookmark) {
        ContentValues values = new ContentValues();
        // Pinning the key at 1 makes replace-on-conflict overwrite the previous header, and
        // GetCardTitle looks up exactly this id.
        values.put(TITLEID, 1);
        values.put(CID, bookmark.cid);
        values.put(MOAREF, bookmark.moaref);
        values.put(OFF, bookmark.off);
        values.put(TOTAL, bookmark.total);
        values.put(EXTRA, bookmark.extra);
        values.put(COMMENT, bookmark.comment);
        values.put(ENDPRICE, bookmark.endpirce);
        values.put(PAYTYPE, bookmark.paytype);
        values.put(ANDROID, bookmark.andrid);
        values.put(DATE, bookmark.date);
        values.put(LAT, bookmark.lat);
        values.put(LNG, bookmark.lng);
        values.put(NAME, bookmark.name);
        values.put(ADDRESS, bookmark.address);
        values.put(MOBILE, bookmark.mobile);
        values.put(SENDDATE, bookmark.senddate);
        values.put(CITY, bookmark.city);
        return values;
    }

    public CartTitle GetCardTitle() {
        // Stays null, and is returned as null, until a header has been saved.
        CartTitle cartTitle = null;
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_CART_TOTLE + " w WHERE w." +
                TITLEID + " = ?", new String[]{"1"});
        if (cur.moveToFirst()) {
            cur.moveToFirst();
            cartTitle = getCartTitleByCursor(cur);
        }
        cur.close();
        return cartTitle;
    }

    // For get cart title by cursor
    private CartTitle getCartTitleByCursor(Cursor cur) {
        CartTitle cartTitle = new CartTitle();
        cartTitle.cid = cur.getInt(cur.getColumnIndex(CID));
        cartTitle.moaref = cur.getInt(cur.getColumnIndex(MOAREF));
        cartTitle.off = cur.getDouble(cur.getColumnIndex(OFF));
        cartTitle.total = cur.getDouble(cur.getColumnIndex(TOTAL));
        cartTitle.extra = cur.getDouble(cur.getColumnIndex(EXTRA));
        cartTitle.comment = cur.getString(cur.getColumnIndex(COMMENT));
        cartTitle.endpirce = cur.getDouble(cur.getColumnIndex(ENDPRICE));
        cartTitle.paytype = cur.getString(cur.getColumnIndex(PAYTYPE));
        cartTitle.andrid = cur.getString(cur.getColumnIndex(ANDROID));
        cartTitle.date = cur.getString(cur.getColumnIndex(DATE));
        cartTitle.lat = cur.getDouble(cur.getColumnIndex(LAT));
        cartTitle.lng = cur.getDouble(cur.getColumnIndex(LNG));
        cartTitle.address = cur.getString(cur.getColumnIndex(ADDRESS));
        cartTitle.name = cur.getString(cur.getColumnIndex(NAME));
        cartTitle.mobile = cur.getString(cur.getColumnIndex(MOBILE));
        cartTitle.senddate = cur.getString(cur.getColumnIndex(SENDDATE));
        cartTitle.city = cur.getInt(cur.getColumnIndex(CITY));
        return cartTitle;
    }

    //delete
    public void DeleteCart() {
        // Empties the item table but keeps it and the header row; compare truncateDB, which drops
        // the table and creates it again.
        db.execSQL("DELETE FROM " + TABLE_CART);
    }

    public int getCartSize() {
        int size = 0;
        // queryNumEntries returns a long, which is narrowed to int here.
        size = (int) DatabaseUtils.queryNumEntries(db, TABLE_CART);
        return size;
    }
}
