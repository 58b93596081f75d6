/*
 * Exercises the product page ActivityProSingle and the screens it opens: the zoomed album,
 * favourites, the comment form, the share chooser, the video player, the variant choice and
 * add-to-basket, all against the test store. A page is opened either by clicking a product on the
 * home page or from an Intent built as a product list builds it, and page() waits until its first
 * answers have arrived. Lists are laid out by hand, since rows are only bound once measured, and
 * rows are found by the text they show. Checks read widget text and the store's JSON rows and
 * request log, so each action is seen both on screen and on the server.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ir.rallevan.dieselmall.Adapter.ProductListAdapterVertic;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.webService.userInfo;

/** The product page, its images, favourite, comment, share and video. */
public class ProductJobsTest extends JobTestBase {

    /**
     * Name of product 1; tests find it in home page rows and compare it with the page title and
     * the share text.
     */
    private static final String OIL_FILTER = "فیلتر روغن بوش";

    /** The basket as the home page leaves it when a product page opens. */
    @Before
    public void emptyBasket() {
        // MyBasket keeps its lines in static state, so it is emptied before each test.
        MyBasket.EmptyMyBasket(RuntimeEnvironment.getApplication());
    }

    /**
     * Product 1 opened from the home page: 185,000 with 170,000 payable is 15,000 off, about 8.1%,
     * shown as ۸% in Persian digits.
     */
    @Test
    public void viewProductDetailsFromHome() {
        MainActivity main = openHome("09121111111");
        product(main, OIL_FILTER).performClick();
        ActivityProSingle p = page(started(main));
        waitUntil("the metas and the brand they name", () -> shows(p, "ضمانت اصالت کالا") && shows(p, "برند: بوش"));
        p.findViewById(R.id.btn_txt_comments).performClick();
        waitUntil("the comments", () -> shows(p, "کیفیت عالی و ارسال سریع"));

        assertEquals(OIL_FILTER, text(p, R.id.txtname));
        assertEquals("185,000 تومان", text(p, R.id.MainPrice));
        assertEquals("170,000 تومان", text(p, R.id.offedPrice));
        assertEquals("۸%", text(p, R.id.off));
        assertEquals("ضمانت اصالت کالا", text(p, R.id.txtquaranty1));
        assertEquals("برند: بوش", text(p, R.id.txtBrand));
        assertEquals("رنگبندی: سفید", text(p, R.id.txtColors));
        assertEquals("لوازم یدکی امید", text(p, R.id.txtSellerName));
        assertEquals("اضافه به سبد", text(p, R.id.bttoorder));
        // Both album lists hold the product's three pictures.
        assertEquals(3, list(p, R.id.recyclerAlbum).getAdapter().getItemCount());
        assertEquals(3, list(p, R.id.recyclerAlbumnedh).getAdapter().getItemCount());
        assertTrue(String.join("|", texts(p.findViewById(R.id.recyclerByRelation))).contains("فیلتر هوا ایساکو"));
        assertTrue(shows(p, "سپاس از خرید شما"));
        assertEquals("4 از 2 نظر ", text(p, R.id.txtform));
    }

    /**
     * With shoprice set, a visitor who is not logged in gets the call-for-price text with the
     * shop's phone number instead of the price, and the comment box is hidden.
     */
    @Test
    public void pricesHiddenForGuestsAndBlacklisted() {
        MainInfo.setShoprice(1);
        ActivityProSingle guest = page(intent("6"));
        waitUntil("the metas", () -> shows(guest, "باتری کهنه را هنگام تحویل بازگردانید."));
        assertTrue(shows(guest, "برای استعلام قیمت وارد شوید یا تماس بگیرید\n" + MainInfo.getTell()));
        assertFalse(shows(guest, "3,650,000 تومان"));
        guest.findViewById(R.id.btn_txt_comments).performClick();
        assertEquals(View.GONE, guest.findViewById(R.id.txtcomment).getVisibility());
        assertTrue(shows(guest, "برای ثبت نظر وارد شوید یا ثبت نام کنید...!"));

        MainInfo.setShoprice(0);
        // Marks the first customer as black before logging in; the page then hides the price block
        // and shows the other call text.
        store.data().getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("black", 1);
        openHome("09121111111");
        ActivityProSingle black = page(intent("6"));
        assertTrue(shows(black, "برای اینکه بتوانید قیمت محصولات را ببینید تماس بگیرید. \n" + MainInfo.getTell()));
        assertEquals(View.GONE, black.findViewById(R.id.qeymats).getVisibility());
    }

    /**
     * Clicking an album picture opens the zoom screen with its thumbnails and no save button.
     * Picking the third thumbnail swaps the picture and moves the marker from the first row to the
     * third.
     */
    @Test
    public void zoomMoveThroughAlbumAndSave() {
        ActivityProSingle p = page(intent("1"));
        RecyclerView album = list(p, R.id.recyclerAlbum);
        waitUntil("the album", () -> album.getAdapter().getItemCount() == 3);
        row(album, 0).performClick();
        ActivityZoomImage zoom = Robolectric.buildActivity(ActivityZoomImage.class, started(p)).setup().get();
        RecyclerView thumbs = list(zoom, R.id.recyclerAlbum);
        assertEquals(View.VISIBLE, thumbs.getVisibility());
        assertEquals(3, thumbs.getAdapter().getItemCount());
        assertEquals(View.GONE, zoom.findViewById(R.id.save).getVisibility());
        ImageView big = zoom.findViewById(R.id.myZoomageView);
        waitUntil("the first picture", () -> big.getDrawable() != null);
        Drawable first = big.getDrawable();
        row(thumbs, 2).performClick();
        // The drawable must be a different object from the first one, not merely present.
        waitUntil("the third picture", () -> big.getDrawable() != null && big.getDrawable() != first);
        waitUntil("the third picture marked", () -> row(thumbs, 2).findViewById(R.id.bac).getVisibility() == View.VISIBLE
                && row(thumbs, 0).findViewById(R.id.bac).getVisibility() == View.GONE);

        // an attachment opened with save allowed, as the chat's messages do
        store.putFile("chat/a1.png", png());
        Intent attachment = new Intent(p, ActivityZoomImage.class).putExtra("url", store.baseUrl() + "chat/a1.png")
                .putExtra("save", true).putExtra("single", 1);
        // Gives the shadow environment an external storage directory so the save has somewhere to
        // write.
        ShadowEnvironment.addExternalDir("sdcard");
        ActivityZoomImage one = Robolectric.buildActivity(ActivityZoomImage.class, attachment).setup().get();
        // Waits until the served PNG is shown as a BitmapDrawable before saving.
        waitUntil("the picture", () -> ((ImageView) one.findViewById(R.id.myZoomageView)).getDrawable()
                instanceof BitmapDrawable);
        one.findViewById(R.id.save).performClick();
        assertEquals("تصویر در گالری ذخیره شد", ShadowToast.getTextOfLatestToast());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DMChat");
        // Exactly one file ends up in Pictures/DMChat.
        assertEquals(1, dir.listFiles().length);
        assertEquals(View.VISIBLE, one.findViewById(R.id.done).getVisibility());
    }

    /**
     * User 1 starts with one favourite, product 4. The heart on product 1 adds a second, and a
     * second click leaves only "4". The icon's state is read from the resource id the drawable was
     * created from.
     */
    @Test
    public void addAndRemoveFavourite() {
        MainActivity main = openHome("09121111111");
        ActivityProSingle p = page(intent("1"));
        ImageButton heart = p.findViewById(R.id.btnFavorite);
        waitUntil("the metas", () -> shows(p, "ضمانت اصالت کالا"));
        assertEquals(R.drawable.ic_baseline_favorite_border_24, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        waitUntil("the heart filled", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_baseline_favorite_24);
        assertEquals(2, favourites(1).size());

        // The favourites screen lists both, with the oil filter in row 1.
        main.findViewById(R.id.btnFavorite).performClick();
        Activity favs = Robolectric.buildActivity(FavoritesActivity.class, started(main)).setup().get();
        RecyclerView favList = list(favs, R.id.myRecycler);
        waitUntil("the favourites", () -> favList.getAdapter() != null);
        assertEquals(2, favList.getAdapter().getItemCount());
        assertTrue(texts(row(favList, 1)).get(0).startsWith(OIL_FILTER));

        heart.performClick();
        waitUntil("the heart emptied", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_baseline_favorite_border_24);
        assertEquals(List.of("4"), favourites(1));
    }

    /**
     * Checks run in order: a comment without stars is refused first, then one that is too short,
     * and neither sends str_user_add_comment.php. A valid one adds a comment row and empties the
     * field.
     */
    @Test
    public void rateAndComment() {
        openHome("09121111111");
        // the page's tips already seen: a tip's animation would run the clock past the messages
        for (String tip : new String[]{"IMG", "SHARE", "FAVOR", "STARS"})
            new MyDatabaseHelperHelp(RuntimeEnvironment.getApplication()).InsertHelpData(tip);
        ActivityProSingle p = page(intent("1"));
        EditText text = p.findViewById(R.id.txtcomment);
        // Number of comments already in the store, so the new one is read at this index.
        int before = store.data().getAsJsonArray("comments").size();

        text.setText("خوب فیلتر می‌کند");
        // The text is long enough, but no star is picked yet.
        clickShows(p, p.findViewById(R.id.btn_ok), "با انتخاب ستاره ها از ۱ تا ۵ به محصول امتیاز بدهید...!");
        p.findViewById(R.id.starfour).performClick();
        // Two letters are rejected even with four stars chosen.
        text.setText("خو");
        clickShows(p, p.findViewById(R.id.btn_ok), "نظر خود را وارد کنید...!");
        assertFalse(store.requests().contains("str_user_add_comment.php"));

        text.setText("خوب فیلتر می‌کند");
        // Four stars and the full text are accepted; the new row records product 1, user 1 and 4
        // stars.
        clickShows(p, p.findViewById(R.id.btn_ok), "نظر شما با موفقیت ثبت شد و بعد از تایید نمایش داده خواهد شد...!");
        JsonArray comments = store.data().getAsJsonArray("comments");
        assertEquals(before + 1, comments.size());
        JsonObject c = comments.get(before).getAsJsonObject();
        assertEquals("1", c.get("pid").getAsString());
        assertEquals(1, c.get("uid").getAsInt());
        assertEquals(4, c.get("star").getAsInt());
        assertEquals("خوب فیلتر می‌کند", c.get("comment").getAsString());
        assertEquals("", text.getText().toString());
    }

    /** Clicks and waits for the message it shows, with no earlier snackbar queued before it. */
    private static void clickShows(android.app.Activity a, View button, String text) {
        // SnackbarManager keeps one shared instance in a static field. Clearing it drops any
        // snackbar still queued from an earlier click, so the message looked for is shown at once
        // rather than after that one.
        try {
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        button.performClick();
        // Polls up to 150 times, each time moving the looper clock 100 ms and sleeping 20 ms of
        // real time for answers from other threads, which gives up to 15 s of looper time.
        for (int i = 0; i < 150 && !shows(a, text); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("shown: " + text, shows(a, text));
    }

    @Test
    public void shareProduct() {
        ActivityProSingle p = page(intent("1"));
        p.findViewById(R.id.btnShare).performClick();
        Intent chooser = started(p);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String port = "" + store.port();
        assertEquals(OIL_FILTER + "\nقیمت: 170,000 تومان\nخرید از " + p.getString(R.string.app_name)
                + "\nhttp://www.127.0.0.1:" + port + "/wonder?prd=1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void watchProductVideo() {
        // Product 3 has a video. Preparing it sends one views request and shows the count 102.
        // After a seek to 4000 and a pause, the position is kept in userInfo and restored on the
        // next prepare.
        ActivityProSingle p = page(intent("3"));
        waitUntil("the video tab", () -> p.findViewById(R.id.btn_card_video).getVisibility() == View.VISIBLE);
        p.findViewById(R.id.btn_txt_video).performClick();
        assertTrue(p.findViewById(R.id.btnPlay).isShown());
        p.findViewById(R.id.btnPlay).performClick();
        Intent play = started(p);
        assertEquals(store.baseUrl() + "video/oil.mp4", play.getStringExtra("video"));

        ActivityController<ActivityPlayVideo> c = Robolectric.buildActivity(ActivityPlayVideo.class, play).setup();
        VideoView video = c.get().findViewById(R.id.videoView);
        assertEquals(store.baseUrl() + "video/oil.mp4", shadowOf(video).getVideoURIString());
        // The shadow VideoView does not prepare on its own, so the test calls the listener.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        waitUntil("the count", () -> "102".equals(((TextView) c.get().findViewById(R.id.views)).getText().toString()));
        assertEquals(1, viewCount(store.baseUrl() + "video/oil.mp4"));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        video.seekTo(4000);
        c.pause().resume();
        assertEquals(4000, userInfo.getSeek());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // A second views request is sent, yet the store's count for the URL stays at 1.
        waitUntil("the second count", () -> store.requests().stream().filter("str_video_views.php"::equals).count() == 2);
        assertEquals(4000, video.getCurrentPosition());
        assertEquals(1, viewCount(store.baseUrl() + "video/oil.mp4"));
    }

    @Test
    public void variantChoiceChangesPriceAndStock() {
        // Product 3 has two variants. Choosing the second changes the prices and the discount,
        // 80,000 of 1,480,000, about 5.4%, shown as ۵%. Add-to-basket then passes id "3-2", the
        // variant's stock, its end price and its name as the comment.
        ActivityProSingle p = page(intent("3"));
        RecyclerView variants = list(p, R.id.recyclerProperty);
        waitUntil("the variants", () -> variants.getAdapter() != null && variants.getAdapter().getItemCount() == 2);
        waitUntil("the first variant", () -> "1,150,000 تومان".equals(text(p, R.id.offedPrice)));
        assertEquals("انتخاب حجم", text(p, R.id.txtproperty));

        row(variants, 1).performClick();
        waitUntil("the second variant", () -> "1,400,000 تومان".equals(text(p, R.id.offedPrice)));
        assertEquals("1,480,000 تومان", text(p, R.id.MainPrice));
        assertEquals("۵%", text(p, R.id.off));

        p.findViewById(R.id.bttoorder).performClick();
        Intent add = started(p);
        assertEquals(ActivityAddToBasket.class.getName(), add.getComponent().getClassName());
        assertEquals("3-2", add.getStringExtra("id"));
        assertEquals("20", add.getStringExtra("stack"));
        assertEquals("1400000.0", add.getStringExtra("endprice"));
        assertEquals("پنج لیتری", add.getStringExtra("comment"));
    }

    @Test
    public void stockStates() {
        // Product 1 is in stock and product 5 is not, which disables the add button and relabels
        // it. With ads and showStack set, the stock line also names product 11 as no longer made.
        ActivityProSingle inStock = page(intent("1")), out = page(intent("5"));
        Button add = inStock.findViewById(R.id.bttoorder), none = out.findViewById(R.id.bttoorder);
        assertTrue(add.isEnabled());
        assertEquals("اضافه به سبد", add.getText().toString());
        assertFalse(none.isEnabled());
        assertEquals("ناموجود", none.getText().toString());

        MainInfo.setAds(true);
        MainInfo.setShowStack(true);
        assertEquals("این محصول موجود است.", text(page(intent("1")), R.id.txtStack));
        assertEquals("این محصول ناموجود است.", text(page(intent("5")), R.id.txtStack));
        assertEquals("این محصول دیگر تولید نمی شود.", text(page(intent("11")), R.id.txtStack));
    }

    @Test
    public void relatedProductReloadsThePage() {
        // Clicking a related product reloads the same activity with that product: its name, metas,
        // comments and one-picture album replace the old ones.
        ActivityProSingle p = page(intent("1"));
        waitUntil("the metas", () -> shows(p, "رنگبندی: سفید"));
        RecyclerView related = list(p, R.id.recyclerByRelation);
        waitUntil("the related products", () -> item(related, "فیلتر هوا ایساکو") != null);
        item(related, "فیلتر هوا ایساکو").performClick();
        waitUntil("the other product", () -> "فیلتر هوا ایساکو".equals(text(p, R.id.txtname)));
        waitUntil("its metas", () -> "برند: ایساکو".equals(text(p, R.id.txtBrand)));
        assertEquals("240,000 تومان", text(p, R.id.offedPrice));
        p.findViewById(R.id.btn_txt_comments).performClick();
        waitUntil("its comments", () -> shows(p, "اولین نفری باشید که نظری ثبت میکنید..!"));
        waitUntil("its album", () -> list(p, R.id.recyclerAlbum).getAdapter().getItemCount() == 1);
        assertFalse(shows(p, "رنگبندی: سفید"));
    }

    @Test
    public void relatedProductsSizeWithoutPriceTakesItsPrice() throws Exception {
        // a size with no price of its own costs what the product shown costs, not the page's first one
        synchronized (store) { store.data().getAsJsonArray("properties").get(3).getAsJsonObject().addProperty("price", 0); }
        // Opens product 12, moves to the battery through the related list, and picks its second
        // size, whose price was just set to 0.
        ActivityProSingle p = page(intent("12"));
        RecyclerView related = list(p, R.id.recyclerByRelation);
        waitUntil("the battery among the related", () -> item(related, "باتری اتمی") != null);
        item(related, "باتری اتمی").performClick();
        RecyclerView sizes = list(p, R.id.recyclerProperty);
        waitUntil("its sizes", () -> sizes.getAdapter() != null && sizes.getAdapter().getItemCount() == 2);
        finishCalls();
        row(sizes, 1).performClick();
        // One idle of the main looper runs the price update before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3,650,000 تومان", text(p, R.id.offedPrice));
    }

    // ---- helpers ----

    /** The product page for an Intent, once its first answers have come. */
    private ActivityProSingle page(Intent intent) {
        // Fails at once if the Intent is aimed at another screen.
        assertEquals(ActivityProSingle.class.getName(), intent.getComponent().getClassName());
        ActivityProSingle p = Robolectric.buildActivity(ActivityProSingle.class, intent).setup().get();
        SwipeRefreshLayout refresh = p.findViewById(R.id.refresh);
        // The page counts as ready once the refresh indicator has stopped and the related list has
        // an adapter.
        waitUntil("the product page", () -> !refresh.isRefreshing() && list(p, R.id.recyclerByRelation).getAdapter() != null);
        return p;
    }

    /** The Intent a product list (ProductListAdapterVertic) builds for a product of the data file. */
    private Intent intent(String id) {
        // endprice is price minus off, so a price of 185,000 with off 15,000 gives 170,000.
        JsonObject d = store.row("products", id);
        double price = d.get("Price").getAsDouble();
        float off = d.get("off").getAsFloat(), stack = d.get("Stack").getAsFloat();
        int max = d.get("maxo").getAsInt();
        // A positive maxo below the stock caps it: stack 30 with maxo 10 gives 10.
        if (max > 0 && max < stack) stack = max;
        // off is sent without its trailing ".0", so 15000.0 becomes "15000"; stack goes out as the
        // float's text, such as "20.0".
        return new Intent(RuntimeEnvironment.getApplication(), ActivityProSingle.class)
                .putExtra("id", id).putExtra("name", d.get("P_name").getAsString()).putExtra("price", price)
                .putExtra("endprice", price - off).putExtra("img", d.get("img").getAsString())
                .putExtra("off", (off + "").replace(".0", "")).putExtra("stack", stack + "")
                .putExtra("cat1", d.get("cat1").getAsString()).putExtra("cat2", d.get("cat2").getAsString())
                .putExtra("up", d.get("up").getAsString()).putExtra("min", d.get("mino").getAsString())
                .putExtra("unit", d.get("vahed").getAsString()).putExtra("price2", d.get("Price2").getAsDouble())
                .putExtra("type", d.get("type").getAsInt()).putExtra("code", d.get("P_Code").getAsString())
                .putExtra("seen", d.get("p_views").getAsInt()).putExtra("buys", d.get("p_orders").getAsInt())
                .putExtra("box", d.get("box").getAsInt());
    }

    private List<String> favourites(int user) {
        // The pids of the user's rows in favorites, in the store's order.
        List<String> out = new ArrayList<>();
        for (JsonElement e : store.data().getAsJsonArray("favorites"))
            if (e.getAsJsonObject().get("user").getAsInt() == user) out.add(e.getAsJsonObject().get("pid").getAsString());
        return out;
    }

    private int viewCount(String url) {
        // The count of the first views row for the URL, or 0 when none is stored.
        for (JsonElement e : store.data().getAsJsonArray("views"))
            if (e.getAsJsonObject().get("url").getAsString().equals(url)) return e.getAsJsonObject().get("count").getAsInt();
        return 0;
    }

    private static byte[] png() {
        // A 20 by 10 PNG, served as the chat attachment.
        Bitmap b = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** A list's row, laid out. */
    private static View row(RecyclerView rv, int position) {
        // Scrolls first so a row off screen gets bound; the height may grow up to 1920 and the
        // layout uses the measured height. findViewHolderForAdapterPosition returns null for a row
        // still not laid out.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The home page's row of the named product, scrolled into its list. */
    private static View product(Activity a, String name) {
        // Waits until the home page shows at least one product list, then scrolls each list
        // through every position and searches for the name, failing if no list has it.
        waitUntil("the home page's products", () -> !lists(a.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        for (RecyclerView rv : lists(a.getWindow().getDecorView(), new ArrayList<>()))
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                waitUntil("the list scrolled", () -> true);
                View v = item(rv, name);
                if (v != null) return v;
            }
        throw new AssertionError(name + " not on the home page");
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        // Collects, depth first, every RecyclerView under v whose adapter is a
        // ProductListAdapterVertic, adding to out, which is also returned.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ProductListAdapterVertic) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The item view of a list row that shows the text, found in any list under the view. */
    private static View item(View v, String text) {
        // Subtrees that are not visible are skipped. A view matches when its parent is a
        // RecyclerView and its texts, joined with "|", contain the text; the first match in
        // depth-first order is returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getParent() instanceof RecyclerView && String.join("|", texts(v)).contains(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = item(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
