/*
 * Drives the "my orders" screens for one logged-in customer against the test store: the list, one
 * order's lines and totals, cancelling, history, paying by wallet or gateway, and an order placed
 * at checkout. Tests add orders by copying the store's first order, open the list through the home
 * page's button, then open rows into ActivitySingelOrder and the screens after it. Because answers
 * arrive asynchronously, they wait on list sizes. Assertions read both the widgets and the store's
 * JSON rows, so each screen and the data it changed are checked together. ordersCtl keeps the
 * list's controller so a test can pause and resume it to reload the list.
 */
package ir.rallevan.dieselmall;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

/** My orders. */
public class OrdersJobsTest extends JobTestBase {

    /**
     * Mobile number used to log in through openHome; the orders listed and the wallet debited
     * below are those of customer 1.
     */
    private static final String ALI = "09121111111";
    private ActivityController<ActivityOrders> ordersCtl;

    /**
     * Moves the main looper's clock forward by ms and runs every task due within it, such as the
     * delayed finish of the pay screen.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Adds an order of customer cid copied from order 1 (two lines, 1,155,000 payable) in the given state. */
    private int addOrder(int cid, int localed, String ordstate) {
        // Synchronised on store, as the tests' other edits of its data are. The new id is the
        // array size plus one, so ids are assumed to run 1, 2, 3 by position: with only order 1
        // present, the first call returns 2 and the next 3. deepCopy keeps the template's lines
        // and totals, and the copy gets its own id, customer and state.
        synchronized (store) {
            JsonObject o = store.data().getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
            int id = store.data().getAsJsonArray("orders").size() + 1;
            o.addProperty("id", id);
            o.addProperty("cid", cid);
            o.addProperty("localed", localed);
            o.addProperty("ordstate", ordstate);
            store.data().getAsJsonArray("orders").add(o);
            return id;
        }
    }

    /**
     * Lays the list out in a 1080 by 4000 box so its holders get bound;
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
     * throw here.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Returns -1 until the screen has set an adapter, so a wait on an exact count keeps polling
     * until the data is in.
     */
    private static int count(Activity a, int recycler) {
        RecyclerView rv = a.findViewById(recycler);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The toast carries a custom view, so its message is read from txtToastMessage rather than as
     * plain toast text.
     */
    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.txtToastMessage);
    }

    /**
     * The formatted amount, a space and the shop's unit, as the list's total column shows it.
     */
    private static String money(String amount) {
        return PriceDecor.progress(amount) + " " + MainInfo.getUnit();
    }

    /** My orders from the profile's "my orders": the customer's orders, newest first, with total and state. */
    private ActivityOrders openOrders(int rows) {
        // Builds ActivityOrders from the Intent the home page started, then waits for the expected
        // number of rows.
        MainActivity main = openHome(ALI);
        main.findViewById(R.id.btnMyorders).performClick();
        ordersCtl = Robolectric.buildActivity(ActivityOrders.class, started(main)).setup();
        ActivityOrders orders = ordersCtl.get();
        waitUntil("the orders", () -> count(orders, R.id.myrecycler) == rows);
        return orders;
    }

    private ActivitySingelOrder openOrder(ActivityOrders orders, int i) {
        // Two lines is what a copy of order 1 holds.
        return openOrder(orders, i, 2);
    }

    private ActivitySingelOrder openOrder(ActivityOrders orders, int i, int lines) {
        // Clicks the row, then builds the order screen from the Intent that click started and
        // waits for its line list.
        row(orders.findViewById(R.id.myrecycler), i).performClick();
        ActivitySingelOrder one = Robolectric.buildActivity(ActivitySingelOrder.class, started(orders)).setup().get();
        waitUntil("the order lines", () -> count(one, R.id.myrecycler) == lines);
        return one;
    }

    /**
     * Customer 3's order (id 2) is left out, and customer 1's two come newest first. Order 3 shows
     * as waiting for payment because its localed is 5, and order 1 shows as delivered.
     */
    @Test
    public void listMyOrders() {
        addOrder(3, 0, "در انتظار بررسی");
        addOrder(1, 5, "در انتظار پرداخت");
        ActivityOrders orders = openOrders(2);
        View newest = row(orders.findViewById(R.id.myrecycler), 0), oldest = row(orders.findViewById(R.id.myrecycler), 1);
        assertEquals("شماره: 3", text(newest, R.id.orderid));
        assertEquals("در انتظار پرداخت", text(newest, R.id.state));
        assertEquals("شماره: 1", text(oldest, R.id.orderid));
        assertEquals("تحویل داده شد", text(oldest, R.id.state));
        assertEquals(money("1155000"), text(oldest, R.id.totalprice));
    }

    @Test
    public void viewOneOrder() {
        ActivitySingelOrder one = openOrder(openOrders(1), 0);
        View line = row(one.findViewById(R.id.myrecycler), 1);
        assertEquals("لنت ترمز جلو بوش", text(line, R.id.sharh));
        assertEquals(PriceDecor.progress("800000"), text(line, R.id.total));
        // The footer stacks 1,075,000, 0, 80,000 and the payable 1,155,000, which is 1,075,000 +
        // 80,000, followed by a tab and the unit.
        assertEquals(PriceDecor.progress("1075000") + "\n0\n" + PriceDecor.progress("80000") + "\n" + PriceDecor.progress("1155000") + "\t" + MainInfo.getUnit(),
                text(one.getWindow().getDecorView(), R.id.fottertotal));
        assertTrue(shows(one, "نوع تسویه: پرداخت در محل"));
        assertTrue(shows(one, "لطفا قبل از ارسال تماس بگیرید"));
        // delivered: no cancel, no pay
        assertEquals(View.GONE, one.findViewById(R.id.btnLaqv).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.btnPay).getVisibility());
    }

    /**
     * Two screens are opened on the same new order (id 2, localed 0) before either cancels, so the
     * second, stale one can still try a cancel the server no longer allows.
     */
    @Test
    public void cancelANewOrderOnlyOnce() {
        int id = addOrder(1, 0, "در انتظار بررسی");
        ActivityOrders orders = openOrders(2);
        ActivitySingelOrder one = openOrder(orders, 0), stale = openOrder(orders, 0);
        assertEquals(View.VISIBLE, one.findViewById(R.id.btnLaqv).getVisibility());
        // Stock of product 4 before the cancel. The cancel returns one unit, and the refused
        // second attempt must not return another.
        double stock = store.row("products", 4).get("Stack").getAsDouble();

        // Cancel takes a long click; the screen finishes once the server has cancelled.
        one.findViewById(R.id.btnLaqv).performLongClick();
        waitUntil("the order cancelled", one::isFinishing);
        // localed 6 is what the cancelled order is stored as, and the reloaded list shows it as
        // cancelled by the customer.
        assertEquals(6, store.row("orders", id).get("localed").getAsInt());
        assertEquals(stock + 1, store.row("products", 4).get("Stack").getAsDouble(), 0.001);
        // Pausing and resuming the list makes it fetch the orders again.
        ordersCtl.pause().resume();
        waitUntil("the list reloaded", () -> "لغو شده توسط مشتری".equals(text(row(orders.findViewById(R.id.myrecycler), 0), R.id.state)));

        // a cancelled order offers no cancel, and the server refuses a second one
        ActivitySingelOrder again = openOrder(orders, 0);
        assertEquals(View.GONE, again.findViewById(R.id.btnLaqv).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.txtLaqv).getVisibility());
        stale.findViewById(R.id.btnLaqv).performLongClick();
        // The button is enabled again once the refusal has been answered, and that is when the
        // toast can be read.
        waitUntil("the refusal", () -> stale.findViewById(R.id.btnLaqv).isEnabled());
        assertEquals("این سفارش دیگر قابل لغو نیست", toast());
        assertFalse(stale.isFinishing());
        assertEquals(stock + 1, store.row("products", 4).get("Stack").getAsDouble(), 0.001);
    }

    @Test
    public void orderHistory() {
        // Order 1's history has three entries; the first row carries the delivered comment and the
        // third the date checked.
        ActivitySingelOrder one = openOrder(openOrders(1), 0);
        one.findViewById(R.id.btnHistory).performClick();
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, started(one)).setup().get();
        waitUntil("the history", () -> count(history, R.id.recycler) == 3);
        RecyclerView rv = history.findViewById(R.id.recycler);
        assertEquals("تحویل داده شد", text(row(rv, 0), R.id.txtcomment));
        assertEquals("1403/08/20 - 10:15", text(row(rv, 2), R.id.txtdate));
    }

    @Test
    public void payAnUnpaidOrderByWalletOrGateway() throws Exception {
        // Orders 2 (wallet) and 3 (gateway), both localed 5. Newest first, order 3 is row 0 and
        // order 2 is row 1.
        int byWallet = addOrder(1, 5, "در انتظار پرداخت"), byGateway = addOrder(1, 5, "در انتظار پرداخت");
        ActivityOrders orders = openOrders(3);
        // a wallet payment is saved only against a debit of the wallet, used once
        APIInterface api = APIClient.GetClient().create(APIInterface.class);
        // A save with a made-up first argument is refused and leaves the order's localed at 5.
        assertFalse(api.WalletPaySave("" + Math.random(), 1155000, byWallet).execute().body().isSucsess());
        assertEquals(5, store.row("orders", byWallet).get("localed").getAsInt());
        ActivitySingelOrder one = openOrder(orders, 1);
        assertEquals(View.VISIBLE, one.findViewById(R.id.btnPay).getVisibility());
        one.findViewById(R.id.btnPay).performClick();
        ActivityPayOrder pay = Robolectric.buildActivity(ActivityPayOrder.class, started(one)).setup().get();
        waitUntil("the online and wallet methods", () -> count(pay, R.id.myrecycler) == 2);
        assertTrue(shows(pay, PriceDecor.progress("1155000")));

        // Row 1 is the wallet method and row 0 the gateway.
        row(pay.findViewById(R.id.myrecycler), 1).performClick(); // کیف پول
        // the wallet debited but the payment not saved: paying again only saves it
        JsonObject held = store.data().getAsJsonArray("orders").get(byWallet - 1).getAsJsonObject();
        // While the order reads as localed 0 the save is refused and the pay button comes back
        // enabled; restoring 5 lets the second click go through.
        synchronized (store) { held.addProperty("localed", 0); }
        pay.findViewById(R.id.btnPay).performClick();
        waitUntil("the refused save", () -> pay.findViewById(R.id.btnPay).isEnabled());
        synchronized (store) { held.addProperty("localed", 5); }
        pay.findViewById(R.id.btnPay).performClick();
        waitUntil("the payment answered", () -> MainInfo.refresh);
        assertEquals(0, store.row("orders", byWallet).get("localed").getAsInt());
        // The wallet is debited once across both clicks: 3,000,000 − 1,155,000 = 1,845,000.
        assertEquals(3000000 - 1155000, store.row("customers", 1).get("wallet").getAsDouble(), 0.001);
        assertEquals("پرداخت شده", store.row("orders", byWallet).get("ordstate").getAsString());
        // A save for order 3 without a wallet debit of its own is refused as well.
        assertFalse(api.WalletPaySave("" + Math.random(), 1155000, byGateway).execute().body().isSucsess());
        // The pay screen finishes only after a delay, so the clock is moved past it.
        later(1200);
        assertTrue(pay.isFinishing());

        // the gateway: the payment page opens in the browser and the order stays unpaid
        ordersCtl.pause().resume();
        waitUntil("the list reloaded", () -> "پرداخت شده".equals(text(row(orders.findViewById(R.id.myrecycler), 1), R.id.state)));
        ActivitySingelOrder other = openOrder(orders, 0);
        other.findViewById(R.id.btnPay).performClick();
        ActivityPayOrder gate = Robolectric.buildActivity(ActivityPayOrder.class, started(other)).setup().get();
        waitUntil("the methods", () -> count(gate, R.id.myrecycler) == 2);
        row(gate.findViewById(R.id.myrecycler), 0).performClick(); // زرین‌پال
        gate.findViewById(R.id.btnPay).performClick();
        Intent browser = started(gate);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The query is split off so only the page address is compared; orderid and pay are read as
        // parameters.
        assertEquals(store.baseUrl() + "str_pay.php", browser.getData().toString().split("\\?")[0]);
        assertEquals("" + byGateway, browser.getData().getQueryParameter("orderid"));
        assertEquals("2", browser.getData().getQueryParameter("pay"));
        // Opening the gateway page leaves the order at localed 5.
        assertEquals(5, store.row("orders", byGateway).get("localed").getAsInt());
    }

    /** Rule: an order placed at checkout shows in my orders with the totals the checkout showed. */
    @Test
    public void placedOrderShowsWithTheSameTotals() {
        // Logs in so the placed order belongs to customer 1, then puts one line with tot 1,600,000
        // in the basket.
        openHome(ALI);
        MyBasketDetail d = new MyBasketDetail();
        d.setId("4");
        d.setName("لنت ترمز جلو بوش");
        d.setPrice(890000);
        d.setNumber(2);
        d.setUp(1);
        d.setMin(1);
        d.setOff(180000);
        d.setStack(12);
        d.setTot(1600000);
        MyBasket.AddPro(d, false);
        // Checkout receives the 1,600,000 goods price and 120,000 shipping, so the total it shows
        // is 1,720,000.
        Intent checkout = new Intent(RuntimeEnvironment.getApplication(), ActivityAddressConfirm.class)
                .putExtra("price", 1600000.0).putExtra("shipping", 120000.0).putExtra("free", 0.0).putExtra("city", "پست پیشتاز").putExtra("extra", 0.0);
        ActivityAddressConfirm confirm = Robolectric.buildActivity(ActivityAddressConfirm.class, checkout).setup().get();
        waitUntil("the payment methods", () -> count(confirm, R.id.myrecycler) == 3);
        String shown = ((TextView) confirm.findViewById(R.id.total)).getText().toString();
        // Row 0 of the three methods is payment on delivery.
        row(confirm.findViewById(R.id.myrecycler), 0).performClick(); // پرداخت در محل
        confirm.findViewById(R.id.savekon).performClick();
        // Moves the clock half a second before waiting for order 2 to appear in the store.
        later(500);
        waitUntil("the order placed", () -> store.row("orders", 2) != null);

        // Opened directly rather than from the home page; the new order is row 0 as the newest.
        ActivityOrders orders = Robolectric.buildActivity(ActivityOrders.class).setup().get();
        waitUntil("the orders", () -> count(orders, R.id.myrecycler) == 2);
        View placed = row(orders.findViewById(R.id.myrecycler), 0);
        assertEquals("شماره: 2", text(placed, R.id.orderid));
        assertEquals(money("1720000"), shown);
        assertEquals(shown, text(placed, R.id.totalprice));
        ActivitySingelOrder one = openOrder(orders, 0, 1);
        // The same total ends the order's footer, with a tab in place of the space before the
        // unit.
        assertEquals(PriceDecor.progress("1600000") + "\n0\n" + PriceDecor.progress("120000") + "\n" + shown.replace(" ", "\t"),
                text(one.getWindow().getDecorView(), R.id.fottertotal));
    }
}
