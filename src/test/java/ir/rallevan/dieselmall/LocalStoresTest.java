package ir.rallevan.dieselmall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ir.rallevan.dieselmall.Model.CartTitle;
import ir.rallevan.dieselmall.Model.StringValue;
import ir.rallevan.dieselmall.myClasses.CartDatabase;
import ir.rallevan.dieselmall.myClasses.MainDb;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.MySearchDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static MyBasketDetail line(String id, double price, float number, int up, String comment) {
        MyBasketDetail d = new MyBasketDetail();
        d.setId(id);
        d.setName("کالا " + id);
        d.setPrice(price);
        d.setNumber(number);
        d.setUp(up);
        d.setMin(up);
        d.setOff(100);
        d.setStack(20);
        d.setTot(price * number);
        d.setComment(comment);
        return d;
    }

    private static CartTitle title(int cid, double endprice, String paytype) {
        CartTitle t = new CartTitle();
        t.cid = cid;
        t.moaref = -1;
        t.off = 5000;
        t.extra = 30000;
        t.total = endprice;
        t.endpirce = endprice;
        t.comment = "زنگ نزنید";
        t.paytype = paytype;
        t.andrid = "a1b2c3";
        t.date = "1405/09/27 - 10:15";
        t.lat = 35.7;
        t.lng = 51.4;
        t.senddate = "1405/09/28 - 10 تا 12";
        t.city = 8;
        t.address = "تهران - خیابان آزادی - کدپستی: 1234567890";
        t.mobile = "09121234567";
        t.name = "علی رضایی";
        return t;
    }

    /** What ActivityAddressConfirm.setOrder writes and FinalSave / PayWallet read back. */
    @Test
    public void orderSnapshotReadsBackAsSaved() {
        CartDatabase earlier = new CartDatabase(app);
        earlier.saveCartTitle(title(3, 1, "old"));
        earlier.saveCart(line("99", 1, 1, 1, ""));

        MyBasket.EmptyMyBasket(app);
        MyBasket.AddPro(line("5", 12000, 1.5f, 1, ""), false);
        MyBasket.AddPro(line("12-3", 8000, 2, 2, "قرمز"), false);

        CartDatabase myCart = new CartDatabase(app);
        myCart.DeleteCart();
        myCart.saveCartTitle(title(17, 33800, "پرداخت در محل"));
        for (int i = 0; i < MyBasket.getProducts().size(); i++)
            myCart.saveCart(MyBasket.getProducts().get(i));
        myCart.saveCart(MyBasket.GetOne("5"));

        CartDatabase cart = new CartDatabase(app);
        CartTitle t = cart.GetCardTitle();
        assertEquals(17, t.cid);
        assertEquals(-1, t.moaref);
        assertEquals(5000, t.off, 0.001);
        assertEquals(30000, t.extra, 0.001);
        assertEquals(33800, t.total, 0.001);
        assertEquals(33800, t.endpirce, 0.001);
        assertEquals("زنگ نزنید", t.comment);
        assertEquals("پرداخت در محل", t.paytype);
        assertEquals("a1b2c3", t.andrid);
        assertEquals("1405/09/27 - 10:15", t.date);
        assertEquals(35.7, t.lat, 1e-9);
        assertEquals(51.4, t.lng, 1e-9);
        assertEquals("1405/09/28 - 10 تا 12", t.senddate);
        assertEquals(8, t.city);
        assertEquals("تهران - خیابان آزادی - کدپستی: 1234567890", t.address);
        assertEquals("09121234567", t.mobile);
        assertEquals("علی رضایی", t.name);

        List<MyBasketDetail> lines = cart.GetCardList();
        assertEquals(2, lines.size());
        assertEquals(2, cart.getCartSize());
        Map<String, MyBasketDetail> byId = new HashMap<>();
        for (MyBasketDetail d : lines) byId.put(d.getId(), d);
        MyBasketDetail a = byId.get("5");
        assertEquals("کالا 5", a.getName());
        assertEquals(12000, a.getPrice(), 0.001);
        assertEquals(1.5f, a.getNumber(), 0f);
        assertEquals(18000, a.getTot(), 0.001);
        assertEquals(100, a.getOff(), 0.001);
        assertEquals(20f, a.getStack(), 0f);
        MyBasketDetail b = byId.get("12-3");
        assertEquals(2, b.getUp());
        assertEquals(2, b.getMin());
        assertEquals("قرمز", b.getComment());

        JsonArray json = new JsonParser().parse(new Gson().toJson(lines)).getAsJsonArray();
        assertEquals(2, json.size());
        for (int i = 0; i < json.size(); i++) {
            JsonObject o = json.get(i).getAsJsonObject();
            MyBasketDetail d = byId.get(o.get("id").getAsString());
            assertEquals(d.getNumber(), o.get("number").getAsFloat(), 0f);
            assertEquals(d.getPrice(), o.get("price").getAsDouble(), 0.001);
        }

        cart.DeleteCart();
        assertEquals(0, cart.getCartSize());
        assertEquals(17, cart.GetCardTitle().cid);
    }

    @Test
    public void noOrderSnapshotYet() {
        CartDatabase cart = new CartDatabase(app);
        assertNull(cart.GetCardTitle());
        assertTrue(cart.GetCardList().isEmpty());
    }

    /** What the shipping step stores, and the delivery-date picker and address screen read. */
    @Test
    public void checkoutSettings() {
        MainDb db = new MainDb(app);
        assertEquals("", db.GetSetting("must_select_time"));
        db.SetSetting("must_select_time", "true");
        db.SetSetting("rest_time", "2");
        db.SetSetting("cities", "8@4");
        db.SetSetting("selected_lat", "35.6997");
        db.SetSetting("selected_lng", "51.3380");
        db.SetSetting("must_select_time", "");

        MainDb again = new MainDb(app);
        assertEquals("", again.GetSetting("must_select_time"));
        assertEquals("2", again.GetSetting("rest_time"));
        assertEquals("8@4", again.GetSetting("cities"));
        assertEquals(35.6997, Double.parseDouble(again.GetSetting("selected_lat")), 1e-9);
        assertEquals(51.3380, Double.parseDouble(again.GetSetting("selected_lng")), 1e-9);
        assertEquals("", again.GetSetting("selected"));
    }

    @Test
    public void checkoutAreasDatesAndTimes() {
        MainDb db = new MainDb(app);
        assertTrue(db.GetAreas().isEmpty());
        assertTrue(db.GetDates().isEmpty());
        assertTrue(db.GetTimes().isEmpty());

        db.SavePoint(35.70, 51.30);
        db.SavePoint(35.80, 51.40);
        db.SavePoint(35.60, 51.50);
        db.SaveDate("1405/09/28", "جمعه\n۲۸ آذر");
        db.SaveDate("1405/09/29", "شنبه\n۲۹ آذر");
        db.SaveTime("10:00 تا 12:00");
        db.SaveTime("16:00 تا 18:00");

        MainDb again = new MainDb(app);
        assertEquals(Arrays.asList(new LatLng(35.70, 51.30), new LatLng(35.80, 51.40), new LatLng(35.60, 51.50)),
                again.GetAreas());
        List<StringValue> dates = again.GetDates();
        assertEquals(2, dates.size());
        assertEquals("1405/09/28", dates.get(0).getVal1());
        assertEquals("جمعه\n۲۸ آذر", dates.get(0).getVal2());
        assertEquals("1405/09/29", dates.get(1).getVal1());
        assertEquals("شنبه\n۲۹ آذر", dates.get(1).getVal2());
        List<StringValue> times = again.GetTimes();
        assertEquals(2, times.size());
        assertEquals("10:00 تا 12:00", times.get(0).getVal1());
        assertEquals("16:00 تا 18:00", times.get(1).getVal1());

        again.clearArea();
        assertTrue(again.GetAreas().isEmpty());
        assertEquals(2, again.GetDates().size());
        again.clearDate();
        assertTrue(again.GetDates().isEmpty());
        assertEquals(2, again.GetTimes().size());
        again.clearTime();
        assertTrue(again.GetTimes().isEmpty());
    }

    @Test
    public void searchPhrases() {
        MySearchDatabaseHelper db = new MySearchDatabaseHelper(app);
        assertEquals(0, db.GetKalamat().length);
        assertTrue(db.InsertKalame("فیلتر روغن"));
        assertTrue(db.InsertKalame("لنت ترمز"));
        assertTrue(db.InsertKalame("روغن موتور"));
        assertArrayEquals(new String[]{"روغن موتور", "لنت ترمز", "فیلتر روغن"}, db.GetKalamat());

        assertFalse(db.InsertKalame("لنت ترمز"));
        assertEquals(3, new MySearchDatabaseHelper(app).GetKalamat().length);

        assertTrue(db.DeleteKalame("لنت ترمز"));
        assertFalse(db.DeleteKalame("لنت ترمز"));
        assertTrue(db.DeleteKalame("فیلتر روغن"));
        assertArrayEquals(new String[]{"روغن موتور"}, db.GetKalamat());
    }

    @Test
    public void helpMarkers() {
        MyDatabaseHelperHelp db = new MyDatabaseHelperHelp(app);
        assertFalse(db.HaveHelp("BIG"));
        assertTrue(db.InsertHelpData("BIG"));
        assertTrue(db.InsertHelpData("STARTHELP"));
        assertFalse(db.InsertHelpData("BIG"));

        MyDatabaseHelperHelp again = new MyDatabaseHelperHelp(app);
        assertTrue(again.HaveHelp("BIG"));
        assertTrue(again.HaveHelp("STARTHELP"));
        assertFalse(again.HaveHelp("CATEGORY"));

        assertTrue(again.DeleteHelp("BIG"));
        assertFalse(again.HaveHelp("BIG"));
        assertFalse(again.DeleteHelp("BIG"));
        assertTrue(again.HaveHelp("STARTHELP"));
    }
}
