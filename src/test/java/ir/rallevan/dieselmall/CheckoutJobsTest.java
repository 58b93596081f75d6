/*
 * Walks the shop's basket, checkout and payment screens under Robolectric against the fake store
 * server in `store`, checking what each screen shows and what the server records. Each screen is
 * built from the Intent the previous screen started: home() opens the main screen and records the
 * store's order count, then openBasket, openShipping and chooseShipping each click a button, read
 * the started Intent, build the next activity and wait for its list to load. Tests then check
 * MyBasket's static contents, MainDb settings and the store's saved rows, often editing
 * store.data() first to change the server's answers. openShipping must run before chooseShipping,
 * because it saves the Intent the shipping result is delivered against, and lastOrder needs the
 * count home() saves.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.Scanner;

import ir.rallevan.dieselmall.myClasses.MainDb;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PriceDecor;

/** Basket, checkout and payment jobs against the replacement store server. */
public class CheckoutJobsTest extends JobTestBase {

    /**
     * Mobile number of the registered customer; it opens home as that customer, re-registers the
     * device as logged out, and is typed back into the checkout form as the valid number.
     */
    private static final String ALI = "09121111111";

    // ---- helpers ----

    private int ordersBefore;

    /** Home for the registered customer; the screens it opened by itself are left behind. */
    private MainActivity home() {
        // The empty loop pops every Intent the home screen started while opening, so a later
        // started(home) returns only the Intent a test click produced.
        MainActivity home = openHome(ALI);
        while (started(home) != null) ;
        // the checkout tips already seen: a tip's animation would run the clock past the messages
        for (String tip : new String[]{"SAVEORDER", "SAVEORDERYEK"})
            new MyDatabaseHelperHelp(home).InsertHelpData(tip);
        // lastOrder compares against this count, so home() must run before any order is placed in
        // a test; every test here calls it first.
        ordersBefore = store.data().getAsJsonArray("orders").size();
        return home;
    }

    /**
     * Moves the main looper's clock forward by ms and runs delayed tasks that fall due; placeOrder
     * uses 600 ms, and the online-payment test uses 3600 ms to let the address screen finish.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A toast or snackbar on the screen says the text. */
    private static boolean said(Activity a, String text) {
        // Idling first lets pending posts show their toast or snackbar; the latest toast is
        // searched by substring, and otherwise the activity's own views are searched through
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null) for (String s : texts(t.getView())) if (s.contains(text)) return true;
        return shows(a, text);
    }

    /** The item view of the list row showing the text (rows laid out as a user scrolls to them). */
    private static View row(RecyclerView rv, String text) {
        // Collects what each position showed, with "-" for a position that got no view holder, so
        // the failure message lists the whole list.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A RecyclerView only binds rows it lays out, so each position is scrolled to and the
            // list re-measured and laid out at a fixed 1080 by 1920 before its holder is asked
            // for; the first row with any text containing the substring wins.
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null) for (String s : texts(h.itemView)) if (s.contains(text)) return h.itemView;
            seen.append(h == null ? "-" : texts(h.itemView)).append(' ');
        }
        throw new AssertionError("no row shows " + text + ": " + seen);
    }

    /**
     * Pattern "#" writes no fraction digits and no grouping before PriceDecor.progress decorates
     * it, so 4 * 300000 becomes "1200000" before decoration, the same string the screens are
     * expected to show.
     */
    private static String money(double v) {
        return PriceDecor.progress(new DecimalFormat("#").format(v));
    }

    /** The product list a home section opens, loaded. */
    private ActivityProLists productList() {
        // The list is built straight from an Intent, not through home, so tests can call it again
        // after editing store data and get rows reflecting the change.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityProLists.class).putExtra("sorting", 0).putExtra("title", "همه");
        ActivityProLists list = Robolectric.buildActivity(ActivityProLists.class, i).setup().get();
        RecyclerView rv = list.findViewById(R.id.myRecycler);
        // Products arrive from the server asynchronously, so the list is returned only once its
        // adapter has at least one row.
        waitUntil("the products", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Discount and line total are the unit values times n, so off holds the whole line's discount:
     * line("1", ..., 170000, 15000, 2) gives tot 340000 and off 30000, with step 1, minimum 1 and
     * stock 10.
     */
    private static MyBasketDetail line(String id, String name, double unit, double off, int n) {
        MyBasketDetail d = new MyBasketDetail();
        d.setId(id);
        d.setName(name);
        d.setPrice(unit);
        d.setOff(off * n);
        d.setNumber(n);
        d.setTot(unit * n);
        d.setUp(1);
        d.setMin(1);
        d.setStack(10);
        return d;
    }

    /** Basket from home (title-bar basket button). */
    private ActivityBasket openBasket(MainActivity home) {
        // btnleft is the title-bar basket button; it starts the basket screen, which is then built
        // from that Intent.
        home.findViewById(R.id.btnleft).performClick();
        Intent i = started(home);
        assertEquals(ActivityBasket.class.getName(), i.getComponent().getClassName());
        ActivityBasket basket = Robolectric.buildActivity(ActivityBasket.class, i).setup().get();
        // Waits until the store has logged two or more requests for str_loohgin.php, so the shop
        // settings (minimum buy, registration rule) are loaded before checkout is clicked.
        waitUntil("the shop settings", () -> store.requests().stream().filter("str_loohgin.php"::equals).count() >= 2);
        return basket;
    }

    /**
     * Saved by openShipping so chooseShipping can hand the shipping screen's result back as the
     * answer to that same request.
     */
    private Intent shippingIntent;

    /** Basket → shipping list loaded. */
    private ActivityShipping openShipping(ActivityBasket basket) {
        basket.findViewById(R.id.savekon).performClick();
        Intent i = shippingIntent = started(basket);
        assertEquals(ActivityShipping.class.getName(), i.getComponent().getClassName());
        ActivityShipping s = Robolectric.buildActivity(ActivityShipping.class, i).setup().get();
        RecyclerView rv = s.findViewById(R.id.myrecycler);
        waitUntil("the shipping methods", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return s;
    }

    /** Chooses a shipping method; the basket then opens the address screen with the Intent it builds. */
    private ActivityAddressConfirm chooseShipping(ActivityBasket basket, ActivityShipping s, String method) {
        // Clicking a method finishes the shipping screen with a result, which Robolectric does not
        // deliver by itself; receiveResult below passes it to the basket, which then starts the
        // address screen.
        row(s.findViewById(R.id.myrecycler), method).performClick();
        assertTrue(s.isFinishing());
        shadowOf(basket).receiveResult(shippingIntent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        Intent i = started(basket);
        assertEquals(ActivityAddressConfirm.class.getName(), i.getComponent().getClassName());
        ActivityAddressConfirm a = Robolectric.buildActivity(ActivityAddressConfirm.class, i).setup().get();
        RecyclerView pays = a.findViewById(R.id.myrecycler);
        waitUntil("the payment methods", () -> pays.getAdapter() != null && pays.getAdapter().getItemCount() > 0);
        return a;
    }

    /**
     * Returns null while the store's order count still equals the count taken in home(); otherwise
     * the newest array entry's id is looked up again through store.row.
     */
    private JsonObject lastOrder() {
        JsonArray orders = store.data().getAsJsonArray("orders");
        return orders.size() == ordersBefore ? null : store.row("orders", orders.get(orders.size() - 1).getAsJsonObject().get("id").getAsInt());
    }

    /**
     * Picks the payment row, submits, then runs 600 ms of looper time so work the screen posts
     * after submitting gets to run.
     */
    private void placeOrder(ActivityAddressConfirm a, String payment) {
        row(a.findViewById(R.id.myrecycler), payment).performClick();
        a.findViewById(R.id.savekon).performClick();
        later(600);
    }

    @Test
    public void addToBasketWithBoxesStepsAndVariant() throws Exception {
        MainActivity home = home();
        ActivityProLists list = productList();
        // oil filter: 20 to a box, at most 10 may be ordered
        row(list.findViewById(R.id.myRecycler), "فیلتر روغن بوش").findViewById(R.id.addtobasket).performClick();
        Intent i = started(list);
        assertEquals(ActivityAddToBasket.class.getName(), i.getComponent().getClassName());
        ActivityAddToBasket add = Robolectric.buildActivity(ActivityAddToBasket.class, i).setup().get();
        // The box button fills the count with one box of 20; the first confirm refuses it against
        // the maximum of 10, clamps the field to 10 and adds nothing, and only the second confirm
        // adds.
        add.findViewById(R.id.btn_addtobox).performClick();
        assertEquals("20", ((EditText) add.findViewById(R.id.txtnumber)).getText().toString());
        add.findViewById(R.id.btnyes).performClick();
        assertTrue(said(add, "حداکثر سفارش این کالا"));
        assertEquals("10", ((EditText) add.findViewById(R.id.txtnumber)).getText().toString());
        assertEquals(0, MyBasket.getSize());
        add.findViewById(R.id.btnyes).performClick();
        MyBasketDetail filter = MyBasket.GetOne("1");
        assertEquals(10f, filter.getNumber(), 0f);
        // Line totals are unit price and unit discount times the count: 10 * 170000 and 10 *
        // 15000.
        assertEquals(10 * 170000, filter.getTot(), 0.1);
        assertEquals(10 * 15000, filter.getOff(), 0.1);

        // glow plugs: sold in steps of 4; a typed 7 is rounded down to a step
        row(list.findViewById(R.id.myRecycler), "شمع گرمکن").findViewById(R.id.addtobasket).performClick();
        add = Robolectric.buildActivity(ActivityAddToBasket.class, started(list)).setup().get();
        // Each press adds one step of 4, so two presses give 8; a typed 7 is then stored as 4.
        add.findViewById(R.id.btnaddtoorder).performClick();
        add.findViewById(R.id.btnaddtoorder).performClick();
        assertEquals("8", ((EditText) add.findViewById(R.id.txtnumber)).getText().toString());
        ((EditText) add.findViewById(R.id.txtnumber)).setText("7");
        add.findViewById(R.id.btnyes).performClick();
        assertEquals(4f, MyBasket.GetOne("12").getNumber(), 0f);
        // a minimum of 6 between steps: the count goes up to the next step, 8, which is then added
        synchronized (store) { store.data().getAsJsonArray("products").get(11).getAsJsonObject().addProperty("mino", 6); }
        list = productList();
        row(list.findViewById(R.id.myRecycler), "شمع گرمکن").findViewById(R.id.addtobasket).performClick();
        add = Robolectric.buildActivity(ActivityAddToBasket.class, started(list)).setup().get();
        // The first confirm only shows the minimum-order message and raises the count to 8; the
        // second confirm adds those 8.
        add.findViewById(R.id.btnyes).performClick();
        assertTrue(said(add, "حداقل سفارش این کالا 8 عدد"));
        add.findViewById(R.id.btnyes).performClick();
        assertEquals(8f, MyBasket.GetOne("12").getNumber(), 0f);

        // engine oil has sizes: the product page asks for one, then adds "pid-propertyId"
        MainInfo.omde = false;
        list = productList();
        // This product has sizes, so its row button starts the product page instead of the add
        // screen, as the next assertion checks.
        row(list.findViewById(R.id.myRecycler), "روغن موتور دیزلی").findViewById(R.id.btnAddTo).performClick();
        Intent pi = started(list);
        assertEquals(ActivityProSingle.class.getName(), pi.getComponent().getClassName());
        ActivityProSingle page = Robolectric.buildActivity(ActivityProSingle.class, pi).setup().get();
        RecyclerView props = page.findViewById(R.id.recyclerProperty);
        waitUntil("the sizes", () -> props.getAdapter() != null && props.getAdapter().getItemCount() == 2);
        finishCalls(); // the page asks for its sizes twice; a later answer would reset the choice made below
        row(props, "پنج لیتری").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.bttoorder).performClick();
        Intent vi = started(page);
        // The basket id joins the product id and the chosen size's property id, so the size chosen
        // here is stored as a separate line from other sizes of the same product.
        assertEquals("3-2", vi.getStringExtra("id"));
        add = Robolectric.buildActivity(ActivityAddToBasket.class, vi).setup().get();
        assertTrue(shows(add, "پنج لیتری"));
        // Two presses of the count button give 2, so tot is 2 * 1400000 and off 2 * 80000.
        add.findViewById(R.id.btn_addtoadad).performClick();
        add.findViewById(R.id.btn_addtoadad).performClick();
        add.findViewById(R.id.btnyes).performClick();
        assertEquals(2f, MyBasket.GetOne("3-2").getNumber(), 0f);
        assertEquals(2 * 1400000, MyBasket.GetOne("3-2").getTot(), 0.1);
        assertEquals(2 * 80000, MyBasket.GetOne("3-2").getOff(), 0.1);

        // the badges follow the basket
        shadowOf(Looper.getMainLooper()).idle();
        // The badge counts basket lines, not units: ids "1", "12" and "3-2" make three, shown as a
        // Persian digit.
        assertEquals("۳", ((TextView) home.findViewById(R.id.txtnotif)).getText().toString());
    }

    @Test
    public void quickAddAndStepFromProductRow() {
        home();
        MainInfo.omde = false;
        ActivityProLists list = productList();
        RecyclerView rv = list.findViewById(R.id.myRecycler);
        View r = row(rv, "شمع گرمکن");
        // With stock at least one step, the quick-add button adds one step of 4 at once, and the
        // row's price shows 4 * 300000 followed by the currency unit.
        r.findViewById(R.id.btnAddTo).performClick();
        MyBasketDetail d = MyBasket.GetOne("12");
        assertEquals(4f, d.getNumber(), 0f);
        assertEquals(4 * 300000, d.getTot(), 0.1);
        assertEquals(4 * 20000, d.getOff(), 0.1);
        assertEquals(money(4 * 300000) + " " + MainInfo.getUnit(), ((TextView) r.findViewById(R.id.ShowingPrice)).getText().toString());
        r.findViewById(R.id.btnPlus).performClick();
        assertEquals(8f, MyBasket.GetOne("12").getNumber(), 0f);
        assertEquals(8 * 300000, MyBasket.GetTotal(), 0.1);
        // Each remove takes off one step, 8 to 4 to 0, and a line reaching zero leaves the basket,
        // which hides the badge.
        r.findViewById(R.id.btnRemove).performClick();
        r.findViewById(R.id.btnRemove).performClick();
        assertEquals(0, MyBasket.getSize());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewById(R.id.txtnotif).getVisibility());

        // fewer in stock than one step: nothing is added
        synchronized (store) { store.data().getAsJsonArray("products").get(11).getAsJsonObject().addProperty("Stack", 3); }
        ActivityProLists few = productList();
        row(few.findViewById(R.id.myRecycler), "شمع گرمکن").findViewById(R.id.btnAddTo).performClick();
        assertEquals(0, MyBasket.getSize());
    }

    @Test
    public void basketChangeRemoveTotalsAndCheckoutRefusals() {
        // Set before home() so the shop settings the basket loads already carry a minimum buy of
        // 1000000.
        store.data().getAsJsonObject("config").addProperty("minBuy", 1000000);
        MainActivity home = home();
        MyBasket.AddPro(line("1", "فیلتر روغن بوش", 170000, 15000, 2), false);
        MyBasket.AddPro(line("2", "فیلتر هوا ایساکو", 240000, 0, 1), false);
        ActivityBasket basket = openBasket(home);
        RecyclerView rv = basket.findViewById(R.id.myRecycler);
        // The plus button adds one unit (step 1 from line()), taking the filter from 2 to 3.
        row(rv, "فیلتر روغن بوش").findViewById(R.id.btnPlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3f, MyBasket.GetOne("1").getNumber(), 0f);
        // txtend sums the line totals: 3 * 170000 + 240000 = 750000; txtoff is 3 * 15000 = 45000;
        // txttotal adds the discounts back, 3 * 185000 + 240000 = 795000.
        assertEquals(money(3 * 170000 + 240000) + " تومان", ((TextView) basket.findViewById(R.id.txtend)).getText().toString());
        assertEquals(money(45000), ((TextView) basket.findViewById(R.id.txtoff)).getText().toString());
        assertEquals(money(3 * 185000 + 240000) + " تومان", ((TextView) basket.findViewById(R.id.txttotal)).getText().toString());
        // Deleting the second line leaves 510000, under the 1000000 minimum, which the next click
        // refuses without starting a screen.
        row(rv, "فیلتر هوا ایساکو").findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MyBasket.getSize());
        assertEquals(money(3 * 170000) + " تومان", ((TextView) basket.findViewById(R.id.txtend)).getText().toString());

        // under the shop's minimum buy checkout is refused
        basket.findViewById(R.id.savekon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(basket, "حداقل سفارش " + money(1000000)));
        assertEquals(null, started(basket));

        // the shop requires registration: a logged-out device is sent to register
        new MyDatabaseHelper(basket).UpdateRegisterData("0", ALI, 0);
        basket.findViewById(R.id.savekon).performClick();
        assertEquals(ActivityPhone.class.getName(), started(basket).getComponent().getClassName());
    }

    @Test
    public void shippingChoiceStoresItsRules() {
        // The extra charge is read from the shop config and passed on in the shipping result,
        // where it is added to the method's price.
        store.data().getAsJsonObject("config").addProperty("shipping_extra", 25000);
        MainActivity home = home();
        MyBasket.AddPro(line("1", "فیلتر روغن بوش", 170000, 15000, 2), false);
        ActivityBasket basket = openBasket(home);
        ActivityShipping s = openShipping(basket);
        ActivityAddressConfirm a = chooseShipping(basket, s, "پیک فروشگاه");
        // Choosing the courier writes its rules into MainDb: location and time required, address
        // required, no postal code, the cities string, the rest time, and its areas, dates and
        // time slots.
        MainDb db = new MainDb(s);
        assertEquals("true", db.GetSetting("must_select_location"));
        assertEquals("true", db.GetSetting("must_select_time"));
        assertEquals("true", db.GetSetting("address"));
        assertEquals("", db.GetSetting("postal"));
        assertEquals("8@5", db.GetSetting("cities"));
        assertEquals(2f, Float.parseFloat(db.GetSetting("rest_time")), 0f);
        assertEquals(4, db.GetAreas().size());
        assertEquals(4, db.GetDates().size());
        assertEquals(2, db.GetTimes().size());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals(80000, result.getDoubleExtra("price", 0), 0.1);
        assertEquals(5000000, result.getDoubleExtra("free", 0), 0.1);
        assertEquals("پیک فروشگاه (تهران)", result.getStringExtra("city"));
        assertEquals(25000, result.getDoubleExtra("extra", 0), 0.1);
        // The address screen shows the method price plus the extra: 80000 + 25000.
        assertEquals(money(80000 + 25000) + " تومان", ((TextView) a.findViewById(R.id.shipping)).getText().toString());
    }

    @Test
    public void deliveryDayAndSlot() {
        // every weekday open, and a night slot that is always too soon for today
        JsonObject courier = store.data().getAsJsonArray("shippings").get(0).getAsJsonObject();
        // Without closed_weekday every day can be listed; the added 00:00–06:00 slot has already
        // started on any day, so the picker must refuse it for today.
        courier.remove("closed_weekday");
        courier.getAsJsonArray("times").add("00:00 تا 06:00");
        MainActivity home = home();
        MyBasket.AddPro(line("1", "فیلتر روغن بوش", 170000, 15000, 2), false);
        ActivityBasket basket = openBasket(home);
        ActivityAddressConfirm a = chooseShipping(basket, openShipping(basket), "پیک فروشگاه");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_send_time).getVisibility());
        ((MaterialSpinner) a.findViewById(R.id.spinCity)).setSelectedIndex(1);
        a.findViewById(R.id.savekon).performClick();
        assertTrue(said(a, "زمان مناسب تحویل را انتخاب کنید"));
        a.findViewById(R.id.txt_sending_time_selection).performClick();
        Intent i = started(a);
        SelectDeliveryDate pick = Robolectric.buildActivity(SelectDeliveryDate.class, i).setup().get();
        // OK with no day chosen is refused before any time is checked.
        pick.findViewById(R.id.btnOK).performClick();
        assertTrue(said(pick, "لطفا روز تحویل را انتخاب کنید"));
        RecyclerView dates = pick.findViewById(R.id.recycler_dates);
        row(dates, "امروز").findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(pick.findViewById(R.id.recycler_times), "00:00").findViewById(R.id.text).performClick();
        // A refused slot leaves selected_time empty, so nothing half-chosen reaches the address
        // screen.
        assertTrue(said(pick, "امروز نمیتوانید این ساعت را انتخاب کنید"));
        MainDb db = new MainDb(pick);
        assertEquals("", db.GetSetting("selected_time"));
        // Position 1 is taken as the day after today; its label is kept to check the summary text
        // shown later.
        View tomorrow = dates.findViewHolderForAdapterPosition(1).itemView;
        String day = ((TextView) tomorrow.findViewById(R.id.text)).getText().toString();
        tomorrow.findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(pick.findViewById(R.id.recycler_times), "00:00").findViewById(R.id.text).performClick();
        pick.findViewById(R.id.btnOK).performClick();
        assertEquals("true", db.GetSetting("date_selected"));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The result carries no data, so the address screen builds its summary from what the
        // picker saved in MainDb.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        assertEquals(day + " بین 00:00 تا 06:00", ((TextView) a.findViewById(R.id.txt_sending_time_selection)).getText().toString());
    }

    @Test
    public void coupon() {
        MainActivity home = home();
        MyBasket.AddPro(line("1", "فیلتر روغن بوش", 170000, 15000, 2), false);
        ActivityBasket basket = openBasket(home);
        ActivityAddressConfirm a = chooseShipping(basket, openShipping(basket), "پست پیشتاز");
        EditText code = a.findViewById(R.id.txtkopon);
        code.setText("OLD");
        // "OLD" is refused after only idling the looper, while "OLD99" needs waitUntil, since its
        // refusal comes from the server's answer.
        a.findViewById(R.id.btnkopon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(a, "کد تخفیف وارد شده معتبر نیست"));
        code.setText("OLD99");
        a.findViewById(R.id.btnkopon).performClick();
        waitUntil("the refusal", () -> shows(a, "مهلت استفاده از این کد تمام شده است"));
        code.setText("FIX50");
        a.findViewById(R.id.btnkopon).performClick();
        // An accepted code hides the apply button; the total is goods 340000 plus the post price
        // 120000 minus the 50000 discount.
        waitUntil("the discount", () -> a.findViewById(R.id.btnkopon).getVisibility() == View.GONE);
        assertEquals(money(50000) + " تومان", ((TextView) a.findViewById(R.id.koponprice)).getText().toString());
        assertEquals(money(340000 + 120000 - 50000) + " تومان", ((TextView) a.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void placeOrder_refusalsThenStoredWithSameTotals() {
        MainActivity home = home();
        MyBasket.AddPro(line("1", "فیلتر روغن بوش", 170000, 15000, 2), false);
        MyBasket.AddPro(line("4", "لنت ترمز جلو بوش", 800000, 90000, 1), false);
        ActivityBasket basket = openBasket(home);
        ActivityAddressConfirm a = chooseShipping(basket, openShipping(basket), "پست پیشتاز");
        EditText name = a.findViewById(R.id.txtname), mobile = a.findViewById(R.id.txtmoblie), address = a.findViewById(R.id.lbladdress);
        // The name field is filled from the registered customer's record when the screen opens.
        assertEquals("علی رضایی", name.getText().toString());
        ((EditText) a.findViewById(R.id.txtkopon)).setText("FIX50");
        a.findViewById(R.id.btnkopon).performClick();
        waitUntil("the discount", () -> a.findViewById(R.id.btnkopon).getVisibility() == View.GONE);
        // Kept to check that the stored order's end price shows as the same text.
        String total = ((TextView) a.findViewById(R.id.total)).getText().toString();

        // The checks refuse in this order: name too short, phone number invalid, address empty,
        // and finally no payment method; no order reaches the server meanwhile.
        name.setText("عل");
        a.findViewById(R.id.savekon).performClick();
        assertTrue(said(a, "نام و نام خانوادگی را کامل وارد کنید"));
        name.setText("علی رضایی");
        mobile.setText("0912");
        a.findViewById(R.id.savekon).performClick();
        assertTrue(said(a, "شماره تماس خود صحیح وارد کنید"));
        mobile.setText(ALI);
        String kept = address.getText().toString();
        address.setText("");
        a.findViewById(R.id.savekon).performClick();
        assertTrue(said(a, "آدرس کامل وارد کنید"));
        address.setText(kept);
        a.findViewById(R.id.savekon).performClick();
        assertTrue(said(a, "یک روش پرداختی انتخاب کنید"));
        assertEquals(null, lastOrder());

        // paid from the wallet: the goods total shown (discounts counted once); the wallet pays the end price
        assertEquals(money(1140000) + " تومان", ((TextView) a.findViewById(R.id.price)).getText().toString());
        placeOrder(a, "کیف پول");
        waitUntil("the order", () -> MyBasket.getSize() == 0);
        // The customer's wallet started at 3000000 and is charged the end price: 1140000 - 50000
        // coupon + 120000 shipping.
        assertEquals(3000000 - (1140000 - 50000 + 120000), store.row("customers", 1).get("wallet").getAsDouble(), 0.1);
        JsonObject o = lastOrder();
        assertEquals(2, o.getAsJsonArray("lines").size());
        assertEquals(1140000, o.get("price").getAsDouble(), 0.1);
        assertEquals(50000, o.get("off").getAsDouble(), 0.1);
        assertEquals(120000, o.get("extra").getAsDouble(), 0.1);
        assertEquals(total, money(o.get("endprice").getAsDouble()) + " تومان");
        assertEquals("کیف پول", o.get("paytype").getAsString());
        // A wallet payment is stored with localed 0; an online payment gets 5, as
        // onlinePaymentLeavesOrderUnpaid checks.
        assertEquals(0, o.get("localed").getAsInt());
        // Success starts the message screen with the configured order text and finishes the
        // address screen with RESULT_OK.
        Intent mess = started(a);
        assertEquals(ActivityMess.class.getName(), mess.getComponent().getClassName());
        assertEquals("سفارش موفق", mess.getStringExtra("title"));
        assertEquals(store.data().getAsJsonObject("config").get("order_text").getAsString(), mess.getStringExtra("message"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void totals_freeShippingAndRefusedOrderAnswer() {
        MainActivity home = home();
        // goods over the courier's free-shipping threshold (5 000 000)
        MyBasket.AddPro(line("10", "انژکتور دیزل دنسو", 12000000, 500000, 1), false);
        ActivityBasket basket = openBasket(home);
        ActivityShipping s = openShipping(basket);
        ActivityAddressConfirm a = chooseShipping(basket, s, "پیک فروشگاه");
        // 12000000 in goods is over the courier's 5000000 free threshold, so shipping is 0 and the
        // total equals the goods total.
        assertEquals(money(0) + " تومان", ((TextView) a.findViewById(R.id.shipping)).getText().toString());
        assertEquals(money(12000000) + " تومان", ((TextView) a.findViewById(R.id.total)).getText().toString());
        // the point and the time the courier needs
        MainDb db = new MainDb(a);
        // The courier requires a time and a point, so both are written into MainDb directly
        // instead of going through the picker and map screens.
        db.SetSetting("date_selected", "true");
        db.SetSetting("selected_date", "1405/01/01");
        db.SetSetting("selected_time", "09:00 تا 12:00");
        db.SetSetting("point_selected", "true");
        db.SetSetting("selected_lat", "35.7");
        db.SetSetting("selected_lng", "51.4");
        // the courier serves two provinces: the customer's own is chosen; cleared, one must be chosen
        MaterialSpinner province = a.findViewById(R.id.spinCity);
        assertEquals("تهران", province.getText().toString());
        // Index 0 clears the province, which the order submit refuses.
        province.setSelectedIndex(0);
        placeOrder(a, "پرداخت در محل");
        assertTrue(said(a, "استان را انتخاب کنید"));
        ((MaterialSpinner) a.findViewById(R.id.spinCity)).setSelectedIndex(1);
        // the server refuses ("202&text"): nothing stored, the refusal shown, the basket kept
        JsonObject config = store.data().getAsJsonObject("config");
        // With ordering off the server answers with a refusal; the message screen shows its
        // configured text, no order is stored and the basket keeps its line.
        config.addProperty("ordering", false);
        a.findViewById(R.id.savekon).performClick();
        later(600);
        Intent[] mess = new Intent[1];
        // The answer arrives asynchronously, so started(a) is polled until an Intent appears.
        waitUntil("the answer", () -> (mess[0] = started(a)) != null);
        assertEquals("ثبت ناموفق", mess[0].getStringExtra("title"));
        assertEquals(config.get("ordering_mes").getAsString(), mess[0].getStringExtra("message"));
        assertEquals(null, lastOrder());
        assertEquals(1, MyBasket.getSize());
        // accepted ("200&id&text"): stored with no shipping, the same total, the point and the slot
        config.addProperty("ordering", true);
        a.findViewById(R.id.savekon).performClick();
        later(600);
        waitUntil("the order", () -> lastOrder() != null);
        JsonObject o = lastOrder();
        assertEquals(0, o.get("extra").getAsDouble(), 0.1);
        assertEquals(12000000, o.get("endprice").getAsDouble(), 0.1);
        assertEquals(35.7, o.get("lat").getAsDouble(), 1e-9);
        assertEquals("1405/01/01 - 09:00 تا 12:00", o.get("senddate").getAsString());
        // City 8 is the first id in the courier's cities setting, and the address is prefixed with
        // the chosen province's name.
        assertEquals(8, o.get("city").getAsInt());
        assertTrue(o.get("address").getAsString().startsWith("تهران - "));
        waitUntil("the success", () -> MyBasket.getSize() == 0);
    }

    @Test
    public void onlinePaymentLeavesOrderUnpaid() throws Exception {
        MainActivity home = home();
        MyBasket.AddPro(line("2", "فیلتر هوا ایساکو", 240000, 0, 1), false);
        ActivityBasket basket = openBasket(home);
        ActivityAddressConfirm a = chooseShipping(basket, openShipping(basket), "پست پیشتاز");
        placeOrder(a, "زرین");
        waitUntil("the order", () -> MyBasket.getSize() == 0);
        JsonObject o = lastOrder();
        // An online payment is saved before paying, with localed 5, and the basket is emptied
        // right away.
        assertEquals(5, o.get("localed").getAsInt());
        assertEquals(ActivityMess.class.getName(), started(a).getComponent().getClassName());
        // the pay page opens in the browser with the saved order; no second order is saved
        Intent browser = started(a);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(store.baseUrl() + "str_pay.php", browser.getData().toString().split("\\?")[0]);
        assertEquals(o.get("id").getAsString(), browser.getData().getQueryParameter("orderid"));
        assertEquals("2", browser.getData().getQueryParameter("pay"));
        // The page is fetched from the fake server itself to check it names the order in its
        // title.
        String page = new Scanner(new URL(browser.getData().toString()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("<title>پرداخت سفارش " + o.get("id").getAsString() + "</title>"));
        // After 3600 ms the address screen finishes on its own, and the order count and localed
        // stay unchanged.
        later(3600);
        assertTrue(a.isFinishing());
        assertEquals(ordersBefore + 1, store.data().getAsJsonArray("orders").size());
        assertEquals(5, lastOrder().get("localed").getAsInt());
        // a return from the Zarinpal gateway is verified as unpaid: no order is saved again
        int orders = store.data().getAsJsonArray("orders").size();
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("return://deieselmallzarin?Authority=1&Status=OK"));
        // The package manager resolves the return URI through the manifest, proving
        // ActivityAddressConfirm handles it before it is built with that Intent.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(ActivityAddressConfirm.class.getName(), target.name);
        back.setClassName(target.packageName, target.name);
        ActivityAddressConfirm r = Robolectric.buildActivity(ActivityAddressConfirm.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The return is checked, the screen finishes, and the order count does not change.
        assertTrue(r.isFinishing());
        assertEquals(orders, store.data().getAsJsonArray("orders").size());
    }

    @Test
    public void myCouponsAndCopy() {
        // Set before home() so the offers button leads to the coupon list.
        MainInfo.mykopons = true;
        MainActivity home = home();
        home.findViewById(R.id.btnOffers).performClick();
        Intent i = started(home);
        assertEquals(ActivityMyKopons.class.getName(), i.getComponent().getClassName());
        ActivityMyKopons k = Robolectric.buildActivity(ActivityMyKopons.class, i).setup().get();
        RecyclerView rv = k.findViewById(R.id.recycler);
        waitUntil("the coupons", () -> rv.getAdapter() != null);
        // row throws if no row shows the code, so this line alone checks that ALI77 is listed.
        row(rv, "ALI77");
        row(rv, "FIX50").findViewById(R.id.btn_copy).performClick();
        ClipboardManager cb = (ClipboardManager) k.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FIX50", cb.getPrimaryClip().getItemAt(0).getText().toString());
        // The expired code is not among the list's texts.
        assertFalse(texts(rv).contains("OLD99"));
    }

    @Test
    public void deliveryPointOnMap() {
        // Set before home() so the address screen offers the map button.
        MainInfo.map = true;
        MainActivity home = home();
        MyBasket.AddPro(line("1", "فیلتر روغن بوش", 170000, 15000, 2), false);
        ActivityBasket basket = openBasket(home);
        ActivityAddressConfirm a = chooseShipping(basket, openShipping(basket), "پیک فروشگاه");
        a.findViewById(R.id.map).performClick();
        Intent i = started(a);
        assertEquals(MapActivity.class.getName(), i.getComponent().getClassName());
        MapActivity m = Robolectric.buildActivity(MapActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(m.map);
        // The camera is moved to a point outside the courier's area, so selecting is refused and
        // point_selected does not become "true".
        m.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.3, 59.6), 13));
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.select_text).performClick();
        assertTrue(said(m, "لطفا یک نقطه در محدوده تعیین شده انتخاب کنید"));
        MainDb db = new MainDb(m);
        assertFalse("true".equals(db.GetSetting("point_selected")));
        // A point inside the area is taken from the camera's position, the map screen finishes,
        // and its coordinates are saved in MainDb.
        m.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.7, 51.4), 13));
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.select_text).performClick();
        assertTrue(m.isFinishing());
        assertEquals("true", db.GetSetting("point_selected"));
        assertEquals(35.7, Double.parseDouble(db.GetSetting("selected_lat")), 1e-9);
        assertEquals(51.4, Double.parseDouble(db.GetSetting("selected_lng")), 1e-9);
    }
}
