/*
 * Drives the start and registration screens under Robolectric against the test store. It checks
 * what the screens show and what ends up in the local register table, the shop config, and the
 * store's records. Tests seed state through reg, or by editing the store's config object before a
 * screen opens. startedOf drains every started activity into the passed list and takes out the
 * first one of the wanted class, so Intents started earlier stay available to later lookups in any
 * order. smsStep and confirmCode together carry a number through the SMS confirmation and hand the
 * result back to the phone screen.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.webService.userInfo;

/** Start and registration and the rules they rest on. */
public class StartJobsTest extends JobTestBase {

    /**
     * Opened on the application context, so GetId, GetMobile and the row count read the same
     * register table the screens write.
     */
    private final MyDatabaseHelper reg = new MyDatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void launchRoutesRegisteredCustomerHome() {
        // A stored id and mobile mark the customer as registered, so splash must go straight to
        // home with prd and shop both "0", as opposed to the shared-link case where prd carries a
        // product id.
        reg.InsertRegisterData("1", "09121111111", 0);
        Activity start = Robolectric.buildActivity(splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent home = startedOf(MainActivity.class);
        assertEquals("0", home.getStringExtra("prd"));
        assertEquals("0", home.getStringExtra("shop"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void sharedLinksOpenProductAndStore() {
        reg.InsertRegisterData("1", "09121111111", 0);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/wonder?prd=3"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must route this browsable link to ActivityPass, while the download-update
        // path on the same host must resolve to no activity at all.
        assertEquals(ActivityPass.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        assertNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/app/str_downloadUpdate.php")).addCategory(Intent.CATEGORY_BROWSABLE), 0));
        // setClass pins the Intent to ActivityPass, as the resolution above showed. The prd query
        // value 3 travels through splash into home's prd extra, and home then opens product 3 with
        // its stored P_name.
        Intent home = throughPassAndSplash(link.setClass(RuntimeEnvironment.getApplication(), ActivityPass.class));
        assertEquals("3", home.getStringExtra("prd"));
        Robolectric.buildActivity(MainActivity.class, home).setup();
        Intent product = startedOf(ActivityProSingle.class);
        assertEquals("3", product.getStringExtra("id"));
        assertEquals(str(store.row("products", "3"), "P_name"), product.getStringExtra("name"));

        // The u query value becomes home's shop extra, and home passes it on to StoreActivity as
        // user.
        home = throughPassAndSplash(new Intent(RuntimeEnvironment.getApplication(), ActivityPass.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://shop.example/wonder?u=omidparts")));
        assertEquals("omidparts", home.getStringExtra("shop"));
        Robolectric.buildActivity(MainActivity.class, home).setup();
        assertEquals("omidparts", startedOf(StoreActivity.class).getStringExtra("user"));
    }

    @Test
    public void registerRefusalsThenStoredCustomer() {
        // A seven-digit number is refused first, then a full eleven-digit one with the rules box
        // unticked. Neither may send the code request.
        ActivityPhone phone = Robolectric.buildActivity(ActivityPhone.class).setup().get();
        ((EditText) phone.findViewById(R.id.txtphone)).setText("0912555");
        phone.findViewById(R.id.btn_send).performClick();
        waitUntil("too short refused", () -> shows(phone, "شماره را بررسی کنید"));
        ((EditText) phone.findViewById(R.id.txtphone)).setText("09125556677");
        phone.findViewById(R.id.btn_send).performClick();
        waitUntil("rules refused", () -> shows(phone, "موافقت خود را با قوانین فروشگاه اعلام کنید."));
        assertFalse(store.requests().contains("str_3nd_foneaa.php"));

        ActivityConfirmation confirm = smsStep(phone, "09125556677");
        String code = store.lastCode("09125556677");
        ((EditText) confirm.findViewById(R.id.txtcode)).setText(code.equals("11111") ? "22222" : "11111");
        confirm.findViewById(R.id.btn_send).performClick();
        waitUntil("wrong code refused", () -> shows(confirm, "کد وارد شده صحیح نیست"));
        assertFalse(confirm.isFinishing());
        confirmCode(phone, confirm, code);

        // The store's customer id for the number must be copied into the single register row, and
        // the phone screen then restarts splash.
        int cid = store.customerId("09125556677");
        assertTrue(cid > 0);
        assertEquals("" + cid, reg.GetId());
        assertEquals("09125556677", reg.GetMobile());
        assertEquals(1, registerRows());
        assertEquals(splash.class.getName(), started(phone).getComponent().getClassName());
    }

    @Test
    public void unknownCustomerResetsRowThenLoginUpdatesIt() {
        // Home is expected to reset this seeded row in place to id and mobile "0". Logging in
        // afterwards fills that same row, so it is still the only one.
        reg.InsertRegisterData("999", "09129999999", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("prd", "0").putExtra("shop", "0")).setup().get();
        waitUntil("the row reset", () -> "0".equals(reg.GetId()));
        assertEquals("0", reg.GetMobile());

        main.findViewById(R.id.btnLogin).performClick();
        ActivityPhone phone = Robolectric.buildActivity(ActivityPhone.class, startedOf(ActivityPhone.class)).setup().get();
        ActivityConfirmation confirm = smsStep(phone, "09121111111");
        confirmCode(phone, confirm, store.lastCode("09121111111"));
        assertEquals(1, registerRows());
        assertEquals("1", reg.GetId());
        assertEquals("09121111111", reg.GetMobile());
        // The login completes asynchronously, so userInfo's token is polled until it holds the
        // store's value; the name must then match customer 1's C_name.
        waitUntil("the customer logged in", () -> "yesyes".equals(userInfo.getToken()));
        assertEquals(str(store.row("customers", 1), "C_name"), userInfo.getName());
    }

    @Test
    public void referrerNamedAfterLogin() {
        // With moaref set to 1 in config, home starts ActivityMoaref. An unmatched number shows
        // the not-found message and a matching one shows that customer's name. Accepting writes
        // referrer 3 to the store record and to userInfo, and records the MOAREF help locally.
        config().addProperty("moaref", 1);
        openHome("09121111111");
        ActivityMoaref moaref = Robolectric.buildActivity(ActivityMoaref.class, startedOf(ActivityMoaref.class)).setup().get();
        TextView message = moaref.findViewById(R.id.message);
        ((EditText) moaref.findViewById(R.id.txtMoaref)).setText("09129999999");
        moaref.findViewById(R.id.btncheck).performClick();
        waitUntil("no referrer found", () -> message.getText().toString().equals("معرفی با این شماره پیدا نشد."));
        ((EditText) moaref.findViewById(R.id.txtMoaref)).setText("09123333333");
        moaref.findViewById(R.id.btncheck).performClick();
        waitUntil("the referrer found", () -> shows(moaref, str(store.row("customers", 3), "C_name")));
        moaref.findViewById(R.id.btnyes).performClick();
        waitUntil("the referrer saved", moaref::isFinishing);
        assertEquals(3, store.row("customers", 1).get("moaref").getAsInt());
        assertEquals(3, userInfo.getMoaref());
        assertTrue(new MyDatabaseHelperHelp(moaref).HaveHelp("MOAREF"));
    }

    @Test
    public void introductionAndBasketTipShownOnce() {
        MainActivity main = openHome("09121111111");
        ActivityInstruction intro = Robolectric.buildActivity(ActivityInstruction.class, startedOf(ActivityInstruction.class)).setup().get();
        TextView next = intro.findViewById(R.id.btn_next);
        // Three taps on next reach the last page, where next's label changes and skip is hidden;
        // the fourth tap closes the introduction.
        for (int i = 0; i < 3; i++) next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("شروع", next.getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.btn_skip).getVisibility());
        next.performClick();
        assertTrue(intro.isFinishing());

        // Finishing the introduction records STARTHELP, while SEE_BASKET is recorded only once the
        // first basket add has shown its tip.
        MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(main);
        assertTrue(help.HaveHelp("STARTHELP"));
        assertFalse(help.HaveHelp("SEE_BASKET"));
        MyBasket.AddPro(item("3"), false);
        waitUntil("the basket tip", () -> prompts(main.getWindow().getDecorView()) > 0);
        assertTrue(help.HaveHelp("SEE_BASKET"));
        // The count of visible prompt views is taken again after a second add, so the tip must not
        // be shown a second time.
        int shown = prompts(main.getWindow().getDecorView());
        MyBasket.AddPro(item("4"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, prompts(main.getWindow().getDecorView()));
    }

    @Test
    public void shopNoticesAtStart() {
        // With ordering off, home starts ActivityMess carrying config's ordering_mes under a fixed
        // title; the separate bbmess notice is shown by ActivityMessageBeforeBuy.
        config().addProperty("ordering", false);
        config().addProperty("bbmess", "ارسال سفارش‌ها از شنبه انجام می‌شود");
        openHome("09121111111");
        Intent closed = startedOf(ActivityMess.class);
        assertEquals("پیام مهم", closed.getStringExtra("title"));
        Activity mess = Robolectric.buildActivity(ActivityMess.class, closed).setup().get();
        assertTrue(shows(mess, str(config(), "ordering_mes")));
        mess.findViewById(R.id.btnOK).performClick();
        assertTrue(mess.isFinishing());

        Activity before = Robolectric.buildActivity(ActivityMessageBeforeBuy.class,
                startedOf(ActivityMessageBeforeBuy.class)).setup().get();
        assertTrue(shows(before, "ارسال سفارش‌ها از شنبه انجام می‌شود"));
    }

    @Test
    public void orderingClosedBlocksBasket() {
        config().addProperty("ordering", false);
        reg.InsertRegisterData("1", "09121111111", 0);
        MyBasket.EmptyMyBasket(RuntimeEnvironment.getApplication());
        MyBasket.AddPro(item("3"), false);
        ActivityBasket basket = Robolectric.buildActivity(ActivityBasket.class).setup().get();
        // The assertions depend on the shop settings, so the wait for mustRegister to read 1 marks
        // the settings answer as arrived before checkout is tapped.
        waitUntil("the shop's settings", () -> MainInfo.getMustRegister() == 1);
        basket.findViewById(R.id.savekon).performClick();
        // The shipping screen must send the customer to ActivityMess with ordering_mes and finish
        // at once, without the buy request ever being sent.
        Activity shipping = Robolectric.buildActivity(ActivityShipping.class, startedOf(ActivityShipping.class)).setup().get();
        Intent closed = startedOf(ActivityMess.class);
        assertEquals(str(config(), "ordering_mes"), closed.getStringExtra("message"));
        assertTrue(shipping.isFinishing());
        assertFalse(store.requests().contains("str_buy_0rd3rr.php"));
    }

    @Test
    public void updateCardWhenServerVersionNewer() throws Exception {
        config().addProperty("version", 1);
        MainActivity same = openHome("09121111111");
        // The check's request is awaited before visibility is read, so the hidden card reflects
        // the server's answer for version 1 and not the state before it. Version 3 must then show
        // the card.
        waitUntil("the update check", () -> store.requests().contains("str_chek_4_up_date.php"));
        finishCalls();
        assertEquals(View.GONE, same.findViewById(R.id.up).getVisibility());

        config().addProperty("version", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(same, MainActivity.class)
                .putExtra("prd", "0").putExtra("shop", "0")).setup().get();
        waitUntil("the update card", () -> main.findViewById(R.id.up).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.txtup).performClick();
        Intent browser;
        // Earlier started activities are skipped until the first VIEW Intent. If none exists,
        // browser ends null and the next line throws NullPointerException; tapping the card must
        // also hide it.
        do browser = started(main); while (browser != null && !Intent.ACTION_VIEW.equals(browser.getAction()));
        assertEquals(userInfo.getBaseUrl() + "str_downloadUpdate.php", browser.getDataString());
        assertEquals(View.GONE, main.findViewById(R.id.up).getVisibility());
    }

    @Test
    public void deviceLoginLoadsShopSettings() {
        // Each value set here must come back through the device login into MainInfo and onto the
        // home screen, and only one device record may exist afterwards.
        JsonObject c = config();
        c.addProperty("unit", "ریال");
        c.addProperty("minBuy", 250000);
        c.addProperty("showprice", 1);
        c.addProperty("mustRegister", 0);
        c.addProperty("tell", "02188887777");
        MainActivity main = openHome("09121111111");
        waitUntil("the device logged in", () -> MainInfo.loged_in);
        assertEquals("ریال", MainInfo.getUnit());
        assertEquals(250000, MainInfo.getMinBuy(), 0);
        assertEquals(1, MainInfo.getShoprice());
        assertEquals(0, MainInfo.getMustRegister());
        assertEquals(View.GONE, main.findViewById(R.id.btnLogin).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.txtcall)).getText().toString().endsWith("02188887777"));
        // The non-waiting lookup returns null at once rather than timing out, proving no notice
        // screen was started.
        assertNull(startedOf(ActivityMess.class, false));
        assertEquals(1, store.data().getAsJsonArray("devices").size());
    }

    // ---- helpers ----

    private JsonObject config() {
        return store.data().getAsJsonObject("config");
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    /**
     * Builds a basket line for product id, priced 1250000 with quantity 1 and stock 10; its total
     * is 1250000 × 1 = 1250000.
     */
    private static MyBasketDetail item(String id) {
        MyBasketDetail d = new MyBasketDetail();
        d.setId(id);
        d.setName("کالا " + id);
        d.setPrice(1250000);
        d.setNumber(1);
        d.setUp(1);
        d.setMin(1);
        d.setStack(10);
        d.setTot(1250000);
        return d;
    }

    /** Started activities that startedOf passed over, still there for a later look. */
    private final java.util.List<Intent> passed = new java.util.ArrayList<>();

    /** The next started activity of that class, waiting for it; others started before it are kept aside. */
    private Intent startedOf(Class<?> c) {
        return startedOf(c, true);
    }

    /**
     * hit is a one-element array so the lambda can hand the found Intent out. Each poll first
     * drains every newly started activity into passed, then scans passed in start order. Intents
     * without a component, such as implicit VIEW Intents, are never matched.
     */
    private Intent startedOf(Class<?> c, boolean wait) {
        Intent[] hit = new Intent[1];
        java.util.function.BooleanSupplier found = () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) passed.add(i);
            for (Intent i : passed)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                    hit[0] = i;
                    // remove returns true once the Intent leaves the list, which ends the wait,
                    // and a second call for the same class gets the next one.
                    return passed.remove(i);
                }
            return false;
        };
        // Without waiting the scan runs once, and hit stays null if nothing matched.
        if (wait) waitUntil(c.getSimpleName() + " started", found);
        else found.getAsBoolean();
        return hit[0];
    }

    /** The link as the system hands it to ActivityPass, then splash's wait: the Intent for home. */
    private Intent throughPassAndSplash(Intent link) {
        Activity pass = Robolectric.buildActivity(ActivityPass.class, link).setup().get();
        // ActivityPass must finish at once; splash is then built from the Intent it started and
        // given 4 s before home's Intent is taken.
        assertTrue(pass.isFinishing());
        Robolectric.buildActivity(splash.class, startedOf(splash.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return startedOf(MainActivity.class);
    }

    private ActivityConfirmation smsStep(ActivityPhone phone, String mobile) {
        ((EditText) phone.findViewById(R.id.txtphone)).setText(mobile);
        // The box is clicked only when unticked, since a click on a ticked box would untick it and
        // the send would be refused.
        if (!((android.widget.CheckBox) phone.findViewById(R.id.chkAgree)).isChecked())
            phone.findViewById(R.id.chkAgree).performClick();
        phone.findViewById(R.id.btn_send).performClick();
        // Built from the Intent the phone screen started, so the confirmation screen gets the
        // extras the phone screen put there.
        return Robolectric.buildActivity(ActivityConfirmation.class, startedOf(ActivityConfirmation.class)).setup().get();
    }

    private static void confirmCode(ActivityPhone phone, ActivityConfirmation confirm, String code) {
        ((EditText) confirm.findViewById(R.id.txtcode)).setText(code);
        confirm.findViewById(R.id.btn_send).performClick();
        waitUntil("the code accepted", confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Delivers the confirmation's result to the phone screen by hand, with a request Intent
        // naming only ActivityConfirmation.
        shadowOf(phone).receiveResult(new Intent(phone, ActivityConfirmation.class), Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
    }

    private int registerRows() {
        // Counts every row of the register table; tests expect exactly 1 after any registration or
        // login, so an extra row per login would show here.
        try (Cursor c = reg.getReadableDatabase().rawQuery("SELECT * FROM " + MyDatabaseHelper.tbl_name, null)) {
            return c.getCount();
        }
    }

    private static int prompts(View v) {
        // Counts visible views whose class name contains PromptView anywhere under v, recursing
        // into every ViewGroup. A hidden parent does not stop its children from being counted.
        int n = v.getClass().getName().contains("PromptView") && v.getVisibility() == View.VISIBLE ? 1 : 0;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += prompts(((ViewGroup) v).getChildAt(i));
        return n;
    }
}
