/*
 * Robolectric tests that walk the catalogue screens as a user would and check what they show
 * against the shop data of the base class's store. Each test clicks a view, takes the started
 * intent with next and builds that screen with open. It then waits with list until a RecyclerView
 * holds enough items and reads the labels with names or assertNames. Some tests first edit
 * store.data() inside synchronized(store), and some count the shop scripts requested through
 * store.requests().
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.MySearchDatabaseHelper;

/** Product lists, the category tree, brands, and search by text, barcode and image. */
public class CatalogueJobsTest extends JobTestBase {

    @Test
    public void showAllAndSpecialSaleLists() {
        MainActivity main = openHome("09121111111");
        // One row is enough to wait for here; row then searches every row the tall layout has
        // bound.
        RecyclerView vitrin = list(main, R.id.recyclerBySells, 1);
        row(vitrin, "پرفروش\u200cترین\u200cها").findViewById(R.id.gotolist).performClick();
        ActivityProLists all = open(ActivityProLists.class, next(ActivityProLists.class));
        // every shown product, the best sellers first (p_orders 88, 41, 30)
        List<String> best = names(list(all, R.id.myRecycler, 12), R.id.name);
        // Twelve products are expected in all; only the first three are pinned to an order.
        assertEquals(12, best.size());
        assertStarts(best.subList(0, 3), "روغن موتور دیزلی", "فیلتر روغن بوش", "لنت ترمز جلو بوش");
        assertTrue(shows(all, "پرفروش\u200cترین\u200cها"));

        // the special sale, as the shared link "?prd=offers" opens it: discounted products, largest discount first
        Intent offers = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("prd", "offers").putExtra("shop", "0");
        Robolectric.buildActivity(MainActivity.class, offers).setup();
        ActivityProLists sale = open(ActivityProLists.class, next(ActivityProLists.class));
        assertTrue(shows(sale, "فروش ویژه"));
        // Seven discounted products are expected, each checked by name prefix, in the stated
        // order.
        assertNames(list(sale, R.id.myRecycler, 7), R.id.name, "انژکتور دیزل دنسو", "باتری اتمی", "روغن موتور دیزلی",
                "لنت ترمز جلو بوش", "تسمه تایم دنسو", "شمع گرمکن", "فیلتر روغن بوش");
    }

    @Test
    public void categoryTree() {
        MainActivity main = openHome("09121111111");
        // The categories tab fills recyclerCategoryOne; four top-level rows are awaited before
        // tapping.
        main.findViewById(R.id.navi_cat).performClick();
        tap(list(main, R.id.recyclerCategoryOne, 4), "ترمز و تعلیق");
        ActivityCateTwo two = open(ActivityCateTwo.class, next(ActivityCateTwo.class));
        RecyclerView subs = list(two, R.id.recycler, 2);
        assertNames(subs, R.id.txtname, "لنت ترمز", "کمک فنر");
        tap(subs, "لنت ترمز");
        ActivityProByCates products = open(ActivityProByCates.class, next(ActivityProByCates.class));
        // The title is expected to join the parent and child category names with " > ".
        assertTrue(shows(products, "ترمز و تعلیق > لنت ترمز"));
        assertNames(list(products, R.id.myRecycler, 1), R.id.name, "لنت ترمز جلو بوش");
    }

    @Test
    public void categorySortOrdersAndListStyle() {
        MainActivity main = openHome("09121111111");
        // The home section's gotolist button leads to the product screen for that category.
        row(list(main, R.id.recyclerBySells, 1), "ترمز و تعلیق").findViewById(R.id.gotolist).performClick();
        ActivityProByCates cates = open(ActivityProByCates.class, next(ActivityProByCates.class));
        // category 2 holds products 4 and 5, and product 9 through its extra categories
        RecyclerView rv = list(cates, R.id.myRecycler, 3);
        assertNames(rv, R.id.name, "واشر سرسیلندر", "کمک فنر جلو ایساکو", "لنت ترمز جلو بوش");
        // Each pick waits until the screen installs a new adapter, so the order is read only after
        // the reload.
        MaterialSpinner sort = cates.findViewById(R.id.spinnerCat1);
        pick(rv, sort, "مرتبسازی بر اساس نام");
        assertNames(rv, R.id.name, "لنت ترمز جلو بوش", "واشر سرسیلندر", "کمک فنر جلو ایساکو");
        pick(rv, sort, "مرتبسازی بر اساس بیشترین تخفیفات");
        assertNames(rv, R.id.name, "لنت ترمز جلو بوش", "کمک فنر جلو ایساکو", "واشر سرسیلندر");
        // The ninth product in the store's list gets 900 views, inside synchronized(store) like
        // every data edit in this class. The most-viewed order is then expected to start with واشر
        // سرسیلندر.
        synchronized (store) {
            store.data().getAsJsonArray("products").get(8).getAsJsonObject().addProperty("p_views", 900);
        }
        pick(rv, sort, "مرتبسازی بر اساس پربازدیدترین");
        assertNames(rv, R.id.name, "واشر سرسیلندر", "لنت ترمز جلو بوش", "کمک فنر جلو ایساکو");
        pick(rv, sort, "مرتبسازی بر اساس پرفروشترین");
        assertNames(rv, R.id.name, "لنت ترمز جلو بوش", "کمک فنر جلو ایساکو", "واشر سرسیلندر");

        // the list style is remembered and the list is drawn again with the same products
        MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(cates);
        assertFalse(help.HaveHelp("BIG"));
        RecyclerView.Adapter<?> before = rv.getAdapter();
        cates.findViewById(R.id.chngView).performClick();
        assertTrue(help.HaveHelp("BIG"));
        // A new adapter is expected for the new style, while the order of products stays the same.
        assertTrue(rv.getAdapter() != before);
        assertNames(rv, R.id.name, "لنت ترمز جلو بوش", "کمک فنر جلو ایساکو", "واشر سرسیلندر");
        cates.findViewById(R.id.chngView).performClick();
        assertFalse(help.HaveHelp("BIG"));
    }

    @Test
    public void brandsFromTheDrawer() {
        MainActivity main = openHome("09121111111");
        NavigationView drawer = main.findViewById(R.id.navigations);
        // The drawer item is passed straight to onNavigationItemSelected instead of opening the
        // drawer and tapping it.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.ham_brand1));
        ActivityBrands brands = open(ActivityBrands.class, next(ActivityBrands.class));
        RecyclerView grid = list(brands, R.id.recycler, 4);
        assertNames(grid, R.id.txtname, "بوش", "ایساکو", "بهران", "دنسو");
        tap(grid, "بوش");
        ProductsByBrand bosch = open(ProductsByBrand.class, next(ProductsByBrand.class));
        assertTrue(shows(bosch, "بوش"));
        // its products, the newest first; product 10 names the brand as its second brand
        assertNames(list(bosch, R.id.myRecycler, 5), R.id.name, "شمع گرمکن", "پمپ گازوئیل", "انژکتور دیزل دنسو",
                "لنت ترمز جلو بوش", "فیلتر روغن بوش");
    }

    @Test
    public void brandRowOfTheHomePageIsPaged() {
        // Adds twenty deep copies of the twelfth stored product, with ids and creation values from
        // 101 to 120 and numbered names. Together with the five original products, the brand list
        // is expected to hold 25 items.
        synchronized (store) {
            JsonArray products = store.data().getAsJsonArray("products");
            for (int i = 1; i <= 20; i++) {
                JsonObject p = products.get(11).getAsJsonObject().deepCopy();
                p.addProperty("id", "" + (100 + i));
                p.addProperty("created", 100 + i);
                p.addProperty("P_name", "کالای بوش " + i);
                products.add(p);
            }
        }
        MainActivity main = openHome("09121111111");
        row(list(main, R.id.recyclerBySells, 1), "محصولات بوش").findViewById(R.id.gotolist).performClick();
        ProductsByBrand bosch = open(ProductsByBrand.class, next(ProductsByBrand.class));
        RecyclerView rv = bosch.findViewById(R.id.myRecycler);
        // The first page is expected to hold 20 items and to cost one request to the brand script.
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() > 0);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(1, calls("str_get_products_by_brands.php"));
        // scrolling to the end loads the next page, once more finds the brand's end, and then asks no more
        scrollToEnd(rv);
        // The second request is expected to add the remaining five, for 25 in all.
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 25);
        scrollToEnd(rv);
        View more = bosch.findViewById(R.id.progress);
        // The third request returns nothing, and the progress footer is expected to be hidden
        // afterwards.
        waitUntil("the empty third page", () -> calls("str_get_products_by_brands.php") == 3 && more.getVisibility() == View.GONE);
        scrollToEnd(rv);
        // Idling the main looper runs anything the last scroll queued before the request count is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, calls("str_get_products_by_brands.php"));
        List<String> shown = names(rv, R.id.name);
        // Newest first: the copy with creation value 120, named 20, leads, and the copy named 1
        // sits at index 19, just before the original products.
        assertStarts(shown.subList(0, 2), "کالای بوش 20", "کالای بوش 19");
        assertStarts(shown.subList(19, 25), "کالای بوش 1", "شمع گرمکن", "پمپ گازوئیل", "انژکتور دیزل دنسو", "لنت ترمز جلو بوش", "فیلتر روغن بوش");
    }

    @Test
    public void searchByTextWithCategoriesRemembersPhrases() {
        ActivitySearch search = openSearch();
        MaterialSpinner cat1 = search.findViewById(R.id.spinnerCat1), cat2 = search.findViewById(R.id.spinnerCat2);
        // Waits until the spinner holds more than one item, which this test takes as the sign that
        // the categories have loaded.
        waitUntil("the categories", () -> cat1.getItems() != null && cat1.getItems().size() > 1);
        AutoCompleteTextView box = search.findViewById(R.id.txtsh);
        box.setText("بوش");
        search.findViewById(R.id.btnsh).performClick();
        RecyclerView rv = list(search, R.id.myRecycler, 2);
        assertNames(rv, R.id.name, "لنت ترمز جلو بوش", "فیلتر روغن بوش");

        // pick is given no list here, so it returns right after the click; the search itself runs
        // on btnsh below.
        pick(null, cat1, "روغن و فیلتر");
        assertEquals(View.VISIBLE, search.findViewById(R.id.layCat2).getVisibility());
        pick(null, cat2, "فیلتر");
        RecyclerView.Adapter<?> before = rv.getAdapter();
        search.findViewById(R.id.btnsh).performClick();
        // The old adapter is captured first, so the wait ends only when the filtered result
        // replaces it.
        waitUntil("the filtered result", () -> rv.getAdapter() != before);
        assertNames(rv, R.id.name, "فیلتر روغن بوش");

        // the term and the phrases around it in the names found are offered while typing
        List<String> phrases = Arrays.asList("روغن بوش", "جلو بوش", "بوش");
        // GetKalamat returns newest first, so the typed term comes last, having the lowest id of
        // the three.
        assertEquals(phrases, Arrays.asList(new MySearchDatabaseHelper(search).GetKalamat()));
        // The box's suggestion adapter is expected to offer the same three phrases in the same
        // order.
        assertEquals(3, box.getAdapter().getCount());
        assertEquals("روغن بوش", box.getAdapter().getItem(0));
    }

    @Test
    public void searchStockFilterAndNothingFound() {
        ActivitySearch search = openSearch();
        MaterialSpinner cats = search.findViewById(R.id.spinnerCat1);
        waitUntil("the categories", () -> cats.getItems() != null && cats.getItems().size() > 1);
        Switch inStock = search.findViewById(R.id.swch);
        // The in-stock switch starts on; the first click turns it off so out-of-stock products are
        // searched too.
        assertTrue(inStock.isChecked());
        inStock.performClick();
        ((AutoCompleteTextView) search.findViewById(R.id.txtsh)).setText("کمک فنر");
        search.findViewById(R.id.btnsh).performClick();
        // with every product, the one out of stock is found
        RecyclerView rv = list(search, R.id.myRecycler, 1);
        assertNames(rv, R.id.name, "کمک فنر جلو ایساکو");
        MySearchDatabaseHelper phrases = new MySearchDatabaseHelper(search);
        assertTrue(Arrays.asList(phrases.GetKalamat()).contains("کمک فنر"));

        // in stock only: the search runs again, finds nothing, and forgets the term
        inStock.performClick();
        // No button press follows the switch, so the screen is expected to search again by itself.
        waitUntil("nothing found", () -> search.findViewById(R.id.notfound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertFalse(Arrays.asList(phrases.GetKalamat()).contains("کمک فنر"));
    }

    @Test
    public void searchByBarcode() throws Exception {
        ActivitySearch search = openSearch();
        MaterialSpinner cats = search.findViewById(R.id.spinnerCat1);
        waitUntil("the categories", () -> cats.getItems() != null && cats.getItems().size() > 1);
        // Camera permission is granted up front so the scan button starts the scanner screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        search.findViewById(R.id.btnScan).performClick();
        Intent scanning = next(ActivityScanBarcode.class);
        ActivityScanBarcode scan = open(ActivityScanBarcode.class, scanning);
        // Reflection reaches the scanner's private decode callback, so a decoded CODE_128 result
        // can be delivered without a camera frame.
        Field f = ActivityScanBarcode.class.getDeclaredField("mCodeScanner"), c = CodeScanner.class.getDeclaredField("decodeCallback");
        f.setAccessible(true);
        c.setAccessible(true);
        ((DecodeCallback) c.get(f.get(scan))).onDecoded(new Result("6260001000059", null, null, BarcodeFormat.CODE_128));
        // A decoded code is expected to make the scanner screen finish with a result.
        assertTrue(scan.isFinishing());
        // receiveResult hands that result code and intent to the search screen as the reply to the
        // scanning intent.
        shadowOf(search).receiveResult(scanning, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // a code finds its product even when it is out of stock
        assertNames(list(search, R.id.myRecycler, 1), R.id.name, "کمک فنر جلو ایساکو");
    }

    @Test
    public void searchByImage() throws Exception {
        // The static flag is set before openSearch, so the search screen is created with it on.
        MainInfo.advanceSearch = true;
        ActivitySearch search = openSearch();
        search.findViewById(R.id.btnImageSearch).performClick();
        ActivitySearchByImage byImage = open(ActivitySearchByImage.class, next(ActivitySearchByImage.class));
        // the device's shared storage, and the user's leave to read it
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        byImage.findViewById(R.id.imgMain).performClick();
        Intent picker = started(byImage);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // the picked picture is the photo of product 6, as the shop serves it
        File png = new File(byImage.getCacheDir(), "picked.png");
        try (InputStream in = new URL(store.baseUrl() + "img/p6.png").openStream()) {
            Files.write(png.toPath(), in.readAllBytes());
        }
        shadowOf(byImage).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertNames(list(byImage, R.id.myRecycler, 1), R.id.name, "باتری اتمی");
        assertTrue(shows(byImage, "1 محصول مرتبط یافت شد."));
        // The image search is expected to have reached the shop's image script.
        assertTrue(store.requests().contains("str_get_products_by_image.php"));
    }

    // ---- helpers ----

    /** The search screen, as the search box of the home page opens it. */
    private ActivitySearch openSearch() {
        // Clicking the home page's search box is expected to start ActivitySearch, which next then
        // finds.
        openHome("09121111111").findViewById(R.id.txtsh).performClick();
        return open(ActivitySearch.class, next(ActivitySearch.class));
    }

    private int calls(String script) {
        // Counts requests whose script name equals the given one exactly.
        return (int) store.requests().stream().filter(script::equals).count();
    }

    /**
     * A phone-sized 1080x1800 viewport, unlike layout, gives the list a real end to reach. The
     * huge scrollBy then jumps to that end, so any scroll listener of the screen can react.
     */
    private static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        rv.scrollBy(0, 1000000);
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup drives the activity through creation to a resumed, visible state.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The next started activity of the given class (others started before it are passed over). */
    private static Intent next(Class<?> c) {
        // getNextStartedActivity removes each intent it returns, so intents of other classes
        // passed over here are gone for later calls.
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        fail("no " + c.getSimpleName() + " was started");
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    /** The list, once it holds at least min items, laid out tall enough to bind them all. */
    private static RecyclerView list(Activity a, int id, int min) {
        RecyclerView rv = a.findViewById(id);
        waitUntil("a list of " + min + " in " + a.getClass().getSimpleName(),
                () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= min);
        return layout(rv);
    }

    private static RecyclerView layout(RecyclerView rv) {
        // A 30000-pixel tall viewport makes RecyclerView bind every item, so
        // findViewHolderForAdapterPosition returns a holder for each position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv;
    }

    /** The item view of the list that shows the text. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Relies on the list having been laid out tall enough; an unbound position would give
            // a null holder.
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            for (String t : texts(v)) if (t.equals(text)) return v;
        }
        fail("no row shows " + text);
        return null;
    }

    private static void tap(RecyclerView rv, String text) {
        row(rv, text).performClick();
    }

    /** The labels of the list's items, in order. */
    private static List<String> names(RecyclerView rv, int labelId) {
        // The list is laid out again first, because the adapter may have been replaced since the
        // last layout.
        layout(rv);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            shown.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(labelId)).getText().toString());
        return shown;
    }

    /** The labels of the list's items start with the given texts, in order, and there are no others. */
    private static void assertNames(RecyclerView rv, int labelId, String... expected) {
        assertStarts(names(rv, labelId), expected);
    }

    private static void assertStarts(List<String> shown, String... expected) {
        boolean same = shown.size() == expected.length;
        // Prefix matching lets a label carry more text than the expected name, while the size
        // check rejects extra or missing items.
        for (int i = 0; same && i < expected.length; i++) same = shown.get(i).startsWith(expected[i]);
        if (!same) fail("expected " + Arrays.toString(expected) + " but the list shows " + shown);
    }

    /** Chooses an item of the spinner as a user does, then waits until the list is loaded again. */
    private static void pick(RecyclerView rv, MaterialSpinner spinner, String item) {
        // The current adapter is captured before the click, so the wait can tell when the screen
        // replaces it.
        RecyclerView.Adapter<?> before = rv == null ? null : rv.getAdapter();
        ListView items = spinner.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (items.getAdapter().getItem(i).toString().equals(item)) {
                // performItemClick with the index as both position and id mimics a user's choice
                // in the spinner's popup list.
                items.performItemClick(null, i, i);
                if (rv != null) waitUntil("the list after " + item, () -> rv.getAdapter() != before);
                return;
            }
        fail("the spinner has no " + item);
    }
}
