/*
 * Drives the shop keeper screens under Robolectric against the fake server fixture `store`: the
 * dashboard grid with its paging and unapproved badges, the shop request form, adding a product
 * through the category, colour and brand pickers, and editing a product's fields, main image and
 * album. Each test runs with MainInfo.shop set and the external storage app-op granted by the
 * @Before method. dashboard opens the shop screen from MainActivity and returns its controller, so
 * tests can pause, resume or destroy it. Child activities are built from the intents started()
 * captures, and picker answers go back through receiveResult, with pickImage writing a real PNG
 * file for the image picker. Server effects are checked by counting requests per endpoint and
 * reading the stored rows.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The shop keeper's jobs and the rules they rest on. */
public class ShopKeeperJobsTest extends JobTestBase {

    @Before
    public void flags() {
        // The shop flag is set before every test, ahead of any activity being built.
        MainInfo.shop = true;
        // the storage permission granted, as the user does on the settings page the app opens
        ShadowEnvironment.addExternalDir("sdcard");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // The package and the allowed mode are registered for the process uid, the calling uid and
        // the application uid, so a check keyed on any of these three sees the package and the op
        // allowed.
        for (int uid : new int[]{Process.myUid(), Binder.getCallingUid(), RuntimeEnvironment.getApplication().getApplicationInfo().uid}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(uid, pkg);
            shadowOf(ops).setMode("android:manage_external_storage", uid, pkg, AppOpsManager.MODE_ALLOWED);
        }
    }

    @Test
    public void dashboardPagesProductsAndMarksUnapproved() throws Exception {
        ActivityController<ShopKeeperActivity> c = dashboard("09122222222");
        ShopKeeperActivity shop = c.get();
        // Store 1's header shows its city.
        assertEquals("تهران", text(shop, R.id.location));
        RecyclerView grid = shop.findViewById(R.id.lay_product);
        // Counts the fixture products with store_id 1; after paging, the grid must hold exactly
        // this many items.
        int own = ownProducts(1);
        waitUntil("the products", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == own);
        // the item six from the end asks for the next page; a page no longer than the last ends the paging
        layout(grid);
        // The first full layout binds the item that asks for more, so a second request to the
        // products endpoint follows.
        waitUntil("the next page", () -> calls("str_get_my_store_products.php") == 2);
        finishCalls();
        // Further layouts after the last page has arrived must not ask for a third page, so the
        // count stays at two.
        layout(grid);
        layout(grid);
        finishCalls();
        assertEquals(2, calls("str_get_my_store_products.php"));

        layout(grid);
        int badges = 0;
        View unapproved = null;
        // The tall layout binds every position, so each holder exists; exactly one item may show
        // the not-approved badge.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            if (item.findViewById(R.id.not_confirm).getVisibility() == View.VISIBLE) {
                badges++;
                unapproved = item;
            }
        }
        assertEquals(1, badges);
        // Tapping the unapproved item's image opens the editor with product id 13 and store id 1.
        unapproved.findViewById(R.id.img).performClick();
        Intent edit = started(shop);
        assertEquals(ShopKeeperEditProduct.class.getName(), edit.getComponent().getClassName());
        assertEquals(13, edit.getIntExtra("id", 0));
        assertEquals(1, edit.getIntExtra("storeid", 0));

        // a closed dashboard fetches no page when another grid asks for the next one
        ActivityController<ShopKeeperActivity> closed = Robolectric.buildActivity(ShopKeeperActivity.class, shop.getIntent()).setup();
        RecyclerView closedGrid = closed.get().findViewById(R.id.lay_product);
        waitUntil("its products", () -> closedGrid.getAdapter() != null && closedGrid.getAdapter().getItemCount() == own);
        // Request count once the second dashboard has loaded; after that dashboard is destroyed,
        // the broadcast asking for more products must add no request.
        int fetched = calls("str_get_my_store_products.php");
        closed.pause().stop().destroy();
        LocalBroadcastManager.getInstance(shop).sendBroadcast(new Intent("get_store_products"));
        finishCalls();
        assertEquals(fetched, calls("str_get_my_store_products.php"));
    }

    @Test
    public void customerWithoutShopRequestsOneWithLogo() throws Exception {
        ShopKeeperActivity shop = dashboard("09121111111").get();
        // Customer 1 owns no shop, so the dashboard shows the request panel.
        waitUntil("the request panel", () -> shop.findViewById(R.id.lay_request).getVisibility() == View.VISIBLE);
        shop.findViewById(R.id.btnAddShop).performClick();
        Intent open = started(shop);
        assertEquals(ShopKeeperRequestActivity.class.getName(), open.getComponent().getClassName());
        ShopKeeperRequestActivity req = Robolectric.buildActivity(ShopKeeperRequestActivity.class, open).setup().get();
        // The empty form fails first on the name check.
        req.findViewById(R.id.btnOK).performClick();
        assertEquals("نام را بررسی کنید", ShadowToast.getTextOfLatestToast());
        pickImage(req, R.id.picking);
        ((EditText) req.findViewById(R.id.name)).setText("قطعات علی");
        ((EditText) req.findViewById(R.id.username)).setText("ali_parts");
        ((EditText) req.findViewById(R.id.biography)).setText("لوازم یدکی دیزل");
        MaterialSpinner city = req.findViewById(R.id.spinCity);
        // Picks the ninth city in the spinner's list, matched by its own text.
        pick(city, city.getItems().get(8).toString());
        req.findViewById(R.id.btnOK).performClick();
        // The username with an underscore is refused, and the same name without it is accepted.
        assertEquals("نام کاربری را بررسی کنید", ShadowToast.getTextOfLatestToast());
        ((EditText) req.findViewById(R.id.username)).setText("aliparts");
        req.findViewById(R.id.btnOK).performClick();
        waitUntil("the request sent", req::isFinishing);
        JsonObject s = null;
        for (JsonElement e : store.data().getAsJsonArray("stores"))
            if (e.getAsJsonObject().get("owner").getAsInt() == 1) s = e.getAsJsonObject();
        assertEquals("قطعات علی", s.get("name").getAsString());
        assertEquals("aliparts", s.get("username").getAsString());
        assertTrue(s.get("disable").getAsBoolean());
        assertTrue(s.get("img").getAsString().length() > 0);
    }

    @Test
    public void addProductWithPickersAndImageShowsInDashboard() throws Exception {
        MainInfo.add_shop = true;
        ActivityController<ShopKeeperActivity> c = dashboard("09122222222");
        ShopKeeperActivity shop = c.get();
        RecyclerView grid = shop.findViewById(R.id.lay_product);
        int own = ownProducts(1);
        waitUntil("the products", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == own);
        // The add action goes straight to onOptionsItemSelected through a RoboMenuItem, with no
        // inflated menu, and the started intent must carry store 1.
        shop.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        Intent open = started(shop);
        assertEquals(1, open.getIntExtra("storeid", 0));
        ShopKeeperAddProductActivity add = Robolectric.buildActivity(ShopKeeperAddProductActivity.class, open).setup().get();

        // The checks run in order: category first, then name, then price, each refusal shown as a
        // toast.
        add.findViewById(R.id.btnOK).performClick();
        assertEquals("دسته بندی محصول را انتخاب کنید.", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.txtSelectCat).performClick();
        Intent catIntent = started(add);
        ActivitySelectCat cat = Robolectric.buildActivity(ActivitySelectCat.class, catIntent).setup().get();
        MaterialSpinner cat1 = cat.findViewById(R.id.spinnerCat1);
        waitUntil("the categories", () -> cat1.getItems() != null && cat1.getItems().size() > 1);
        pick(cat1, "ترمز و تعلیق");
        pick(cat.findViewById(R.id.spinnerCat2), "کمک فنر");
        cat.findViewById(R.id.btnOK).performClick();
        // The picker's result code and intent are handed back to the add screen by hand; the label
        // then joins the two category levels with " > ".
        shadowOf(add).receiveResult(catIntent, shadowOf(cat).getResultCode(), shadowOf(cat).getResultIntent());
        assertEquals("ترمز و تعلیق > کمک فنر", text(add, R.id.txtSelectCat));

        add.findViewById(R.id.txtSelectColor).performClick();
        Intent colIntent = started(add);
        ActivitySelectColor col = Robolectric.buildActivity(ActivitySelectColor.class, colIntent).setup().get();
        MaterialSpinner colors = col.findViewById(R.id.spinnerColors);
        waitUntil("the colours", () -> colors.getItems() != null && colors.getItems().size() > 1);
        pick(colors, "سفید");
        // In the colour picker the chosen colour is added with btnAdd before btnOK returns the
        // list.
        col.findViewById(R.id.btnAdd).performClick();
        col.findViewById(R.id.btnOK).performClick();
        shadowOf(add).receiveResult(colIntent, shadowOf(col).getResultCode(), shadowOf(col).getResultIntent());
        assertEquals("سفید", text(add, R.id.txtSelectColor));

        add.findViewById(R.id.txtSelectBrand).performClick();
        Intent brIntent = started(add);
        ActivitySelectBrand br = Robolectric.buildActivity(ActivitySelectBrand.class, brIntent).setup().get();
        MaterialSpinner brands = br.findViewById(R.id.spinnerBrands);
        waitUntil("the brands", () -> brands.getItems() != null && brands.getItems().size() > 1);
        pick(brands, "بوش");
        br.findViewById(R.id.btnOK).performClick();
        shadowOf(add).receiveResult(brIntent, shadowOf(br).getResultCode(), shadowOf(br).getResultIntent());
        assertEquals("بوش", text(add, R.id.txtSelectBrand));

        add.findViewById(R.id.btnOK).performClick();
        assertEquals("نام محصول را بررسی کنید.", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txtname)).setText("لنت عقب بوش");
        add.findViewById(R.id.btnOK).performClick();
        assertEquals("قیمت محصول را وارد کنید.", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txtprice)).setText("450000");
        pickImage(add, R.id.imgMain);
        add.findViewById(R.id.btnOK).performClick();
        waitUntil("the product sent", add::isFinishing);

        JsonObject p = null;
        for (JsonElement e : store.data().getAsJsonArray("products"))
            if (e.getAsJsonObject().get("P_name").getAsString().equals("لنت عقب بوش")) p = e.getAsJsonObject();
        assertEquals(1, p.get("store_id").getAsInt());
        // The new product is stored disabled, under the category ids "2" and "22".
        assertEquals(1, p.get("disable").getAsInt());
        assertEquals("2", p.get("cat1").getAsString());
        assertEquals("22", p.get("cat2").getAsString());
        assertTrue(p.get("img").getAsString().length() > 0);

        // Pausing and resuming the dashboard, then idling 300ms, lets it reload until the grid
        // lists one more product.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil("the new product listed", () -> grid.getAdapter().getItemCount() == own + 1);
    }

    @Test
    public void editProductFieldsMainImageAndAlbum() throws Exception {
        ShopKeeperActivity shop = dashboard("09122222222").get();
        RecyclerView grid = shop.findViewById(R.id.lay_product);
        waitUntil("the products", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        layout(grid);
        while (started(shop) != null) ;
        // A long click on an item's image also opens the editor; the product id is read from that
        // intent.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performLongClick();
        Intent open = started(shop);
        assertEquals(ShopKeeperEditProduct.class.getName(), open.getComponent().getClassName());
        String pid = "" + open.getIntExtra("id", 0);
        JsonObject before = store.row("products", pid);
        ShopKeeperEditProduct edit = Robolectric.buildActivity(ShopKeeperEditProduct.class, open).setup().get();
        waitUntil("the product", () -> text(edit, R.id.txtname).equals(before.get("P_name").getAsString()));

        pickImage(edit, R.id.imgMain);
        // Picking a main image saves it at once, without btnOK, and the stored img value must
        // change.
        waitUntil("the main image saved", () -> "تصویر با موفقیت عوض شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before.get("img").getAsString(), store.row("products", pid).get("img").getAsString());

        RecyclerView album = edit.findViewById(R.id.recycler);
        int tiles = album.getAdapter().getItemCount();
        layout(album);
        // Clicking the first album tile starts the picker; idling lets it launch, and pickImage
        // with view 0 only answers it.
        album.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickImage(edit, 0);
        waitUntil("the album image added", () -> album.getAdapter().getItemCount() == tiles + 1);
        int stored = 0;
        for (JsonElement e : store.data().getAsJsonArray("album"))
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) stored++;
        // The stored album rows for the product equal the tile count from before the add, so the
        // adapter shows one tile more than the stored rows: with 2 tiles before, there are 2
        // stored rows and 3 tiles after.
        assertEquals(tiles, stored);

        ((EditText) edit.findViewById(R.id.txtname)).setText("");
        edit.findViewById(R.id.btnOK).performClick();
        assertEquals("نام محصول را بررسی کنید.", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.txtname)).setText("فیلتر روغن بوش اصل");
        ((EditText) edit.findViewById(R.id.txtprice)).setText("520000");
        edit.findViewById(R.id.btnOK).performClick();
        waitUntil("the changes saved", edit::isFinishing);
        JsonObject after = store.row("products", pid);
        assertEquals("فیلتر روغن بوش اصل", after.get("P_name").getAsString());
        // Price is compared as a number within 0.1, so a stored 520000 passes whether held as text
        // or as a number.
        assertEquals(520000, after.get("Price").getAsDouble(), 0.1);
    }

    private ActivityController<ShopKeeperActivity> dashboard(String mobile) {
        MainActivity main = openHome(mobile);
        while (started(main) != null) ;
        main.findViewById(R.id.btnShop).performClick();
        Intent open = started(main);
        assertEquals(ShopKeeperActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ShopKeeperActivity> c = Robolectric.buildActivity(ShopKeeperActivity.class, open).setup();
        // Idles the main looper for 300ms of virtual time, so work posted with a delay during
        // setup runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShopKeeperActivity shop = c.get();
        // The header name is awaited only for customer id 2; customer 1, as another test shows,
        // gets the request panel instead.
        if (store.customerId(mobile) == 2)
            waitUntil("the header", () -> text(shop, R.id.name).equals("لوازم یدکی امید"));
        return c;
    }

    /** The image picker's answer: a PNG the test writes, as a file Uri. */
    private void pickImage(Activity a, int view) throws Exception {
        // A nanoTime suffix gives each call its own file in the cache directory.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
        // A 64 by 64 bitmap filled with one colour and written as PNG at quality 100.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // View 0 means the caller has already started the picker, so nothing is clicked.
        if (view != 0) a.findViewById(view).performClick();
        Intent picker = started(a);
        // The test fails if no picker launch was captured.
        if (picker == null) fail("no picker started");
        // Answers the picker with RESULT_OK and the file Uri as its data, then idles so the screen
        // handles the result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int calls(String endpoint) {
        int n = 0;
        // Counts exact matches of the endpoint name across every request recorded so far.
        for (String r : store.requests()) if (r.equals(endpoint)) n++;
        return n;
    }

    private int ownProducts(int storeId) {
        int n = 0;
        for (JsonElement e : store.data().getAsJsonArray("products"))
            if (e.getAsJsonObject().get("store_id").getAsInt() == storeId) n++;
        return n;
    }

    private static void layout(RecyclerView r) {
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 40000 exact size is tall enough here that every item is laid out and
        // findViewHolderForAdapterPosition returns a holder for each position; idling before and
        // after flushes pending adapter updates and work started by binding.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 40000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(MaterialSpinner spinner, String item) {
        ListView items = spinner.getListView();
        // Matches items by toString and clicks the first equal one through the list's item click
        // with a null view; with no match the test fails, listing the spinner's items.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (items.getAdapter().getItem(i).toString().equals(item)) {
                items.performItemClick(null, i, i);
                return;
            }
        fail("the spinner has no " + item + " in " + spinner.getItems());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
