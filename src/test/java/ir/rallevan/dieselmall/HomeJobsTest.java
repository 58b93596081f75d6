/*
 * Drives the home screen against the local replacement servers set up by JobTestBase, acting as
 * the user and checking what the app shows, starts and asks the servers for. Each test first edits
 * the seed data if it needs to, under the store's monitor, and only then calls home(), because
 * home() loads everything at once. home() opens the screen for one registered customer, waits
 * until the storefront, notices, banners and socials are bound, and drops the intents started on
 * the way. The helpers holder, tap and drawer run the paused main looper after each action, so
 * click handlers and posted work finish before the asserts read views, started intents or the
 * store's request log.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ir.rallevan.dieselmall.Adapter.AdapterSlider;
import ir.rallevan.dieselmall.Adapter.ProductListAdapter;
import ir.rallevan.dieselmall.Adapter.ProductListAdapterVertic;
import ir.rallevan.dieselmall.Adapter.VitrinAdapter;
import ir.rallevan.dieselmall.Model.HoriCate;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Vitrin_;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperNotif;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.SettingDB;
import ir.rallevan.dieselmall.webService.userInfo;

/**
 * The tests share the store's seed data and request log, the static settings the base class
 * restores, and the activity returned by home(); started() pops one intent per call, so each tap
 * is followed by exactly one read.
 */
public class HomeJobsTest extends JobTestBase {

    /**
     * Mobile number of a customer in the seed data; openHome registers it on the device under the
     * id the store gives for it.
     */
    private static final String CUSTOMER = "09121111111";

    /** Home opened and its storefront shown; the screens it started on the way are dropped. */
    private MainActivity home() {
        // Returns only after the store has logged the customer in, so the loads that follow go out
        // with the customer's token.
        MainActivity main = openHome(CUSTOMER);
        RecyclerView list = main.findViewById(R.id.recyclerBySells);
        // recyclerBySells holds a VitrinAdapter while the storefront is shown and a
        // ProductListAdapter once a category is chosen, so the adapter's type tells the two states
        // apart.
        waitUntil("the storefront", () -> list.getAdapter() instanceof VitrinAdapter);
        // After these loads the loop below pops every intent queued so far, so a test's first
        // started() returns the screen its own action opened.
        waitUntil("notices, banners and socials", () -> rec(main, R.id.recyclerNotif).getAdapter() != null
                && rec(main, R.id.recyclerBanner).getAdapter() != null && rec(main, R.id.recSocial).getAdapter() != null);
        while (started(main) != null) ;
        return main;
    }

    private static RecyclerView rec(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The holder at position i, scrolled into view and laid out as the user sees it. */
    private static RecyclerView.ViewHolder holder(RecyclerView r, int i) {
        // RecyclerView only creates holders for rows near the visible window, and
        // findViewHolderForAdapterPosition stays null until a layout pass runs; waitUntil idles
        // the looper so that pass happens.
        r.scrollToPosition(i);
        waitUntil("row " + i, () -> r.findViewHolderForAdapterPosition(i) != null);
        return r.findViewHolderForAdapterPosition(i);
    }

    private static void tap(RecyclerView r, int i) {
        // The click goes through the row's own listener; idling afterwards runs anything the
        // listener posted before the caller asserts.
        holder(r, i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawer(MainActivity main, int id) {
        // The item is taken from the navigation view's menu and handed straight to the activity's
        // listener, the same call a tap in the open drawer makes.
        MenuItem item = ((NavigationView) main.findViewById(R.id.navigations)).getMenu().findItem(id);
        main.onNavigationItemSelected(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pullToRefresh(MainActivity main) throws Exception {
        // The listener the activity registered is held in a private field with no getter; calling
        // its onRefresh directly runs the refresh as a swipe would, without the gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(main.findViewById(R.id.pullToRefresh))).onRefresh();
    }

    /**
     * Counts exact matches in the store's request log, one entry per request; if the sliders
     * script was fetched twice, count returns 2, so a later value above an earlier one proves a
     * new fetch.
     */
    private int count(String script) {
        int n = 0;
        for (String s : store.requests()) if (s.equals(script)) n++;
        return n;
    }

    @Test
    public void browseHomeChangeCategorySortAndRefresh() throws Exception {
        MainActivity main = home();
        RecyclerView strip = rec(main, R.id.recyclerCats), slider = rec(main, R.id.recyclerSlider);
        waitUntil("the sliders", () -> slider.getAdapter() != null);
        // The counts in this block come from the seed data: six strip entries, six slides each
        // with a dot, two banners, three socials and three feeds.
        assertEquals(6, strip.getAdapter().getItemCount());
        // On opening, the selected category is the pseudo-category that shows the storefront
        // rather than a product list.
        assertEquals("-10", main.idd);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(6, slider.getAdapter().getItemCount());
        assertEquals(6, rec(main, R.id.recyclerAlbumnedh).getAdapter().getItemCount());
        assertEquals(2, rec(main, R.id.recyclerBanner).getAdapter().getItemCount());
        assertEquals(3, rec(main, R.id.recSocial).getAdapter().getItemCount());
        assertEquals(3, rec(main, R.id.recyclerFeeds).getAdapter().getItemCount());
        assertTrue(shows(main, "ساعت کاری جدید"));
        assertTrue(shows(main, "پرفروش‌ترین‌ها"));
        // The sort bar is hidden while the storefront is shown and appears once a product list
        // replaces it.
        assertFalse(main.findViewById(R.id.laysort).isShown());
        assertEquals("ترمز و تعلیق", texts(holder(strip, 3).itemView).get(0));

        // the third slide counts down from its "timer" (minutes)
        TextView timer = holder(slider, 2).itemView.findViewById(R.id.txttimer);
        // The timer reads hours:minutes:seconds in Persian digits; only the prefix is checked
        // because the seconds move while the test runs, and the message argument prints the whole
        // text on failure.
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("۳:۰:"));
        slider.scrollToPosition(0);

        // another category in the strip: its products, newest first, with the sort bar
        tap(strip, 3);
        RecyclerView list = rec(main, R.id.recyclerBySells);
        // The strip entry tapped at position 3 is the category with id 2, as the idd assert below
        // shows.
        waitUntil("the category's products", () -> list.getAdapter() instanceof ProductListAdapter);
        assertEquals("2", main.idd);
        assertTrue(main.findViewById(R.id.laysort).isShown());
        // The list object is kept so the sort can be detected by reference: the activity replaces
        // pBySells with a new list rather than reordering this one.
        List<Product> brakes = main.pBySells;
        assertFalse(brakes.isEmpty());
        for (Product p : brakes) {
            JsonObject row = store.row("products", p.getId());
            // A product belongs to category 2 if its first category is 2 or its delimited list
            // holds "-2-"; the dashes stop a list such as "-12-" from matching.
            assertTrue(row.get("cat1").getAsInt() == 2 || row.get("cates").getAsString().contains("-2-"));
        }

        // sort by name from the spinner, as the user picks it in the drop-down
        MaterialSpinner spin = main.findViewById(R.id.spinnerCat1);
        // The drop-down must be expanded before its list view has rows; clicking row 0 is the
        // user's first choice, which the activity stores as sort 1.
        spin.expand();
        spin.getListView().performItemClick(null, 0, 0);
        waitUntil("the list sorted by name", () -> main.pBySells != brakes);
        assertEquals(1, main.sort);
        // Adjacent names must not decrease by String.compareTo, which compares UTF-16 code units,
        // so equal names may sit side by side.
        for (int i = 1; i < main.pBySells.size(); i++)
            assertTrue(main.pBySells.get(i - 1).getPName().compareTo(main.pBySells.get(i).getPName()) <= 0);

        // list-style toggle: the choice is kept and the list rebuilt
        MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(main);
        // The list style is a stored flag under "BIG", read before the toggle so the test holds
        // whichever value an earlier run left.
        boolean big = help.HaveHelp("BIG");
        RecyclerView.Adapter<?> before = list.getAdapter();
        main.findViewById(R.id.chngView).performClick();
        assertEquals(!big, help.HaveHelp("BIG"));
        // Toggling builds a new adapter instead of changing the old one's layout.
        assertNotSame(before, list.getAdapter());

        // pull to refresh loads what the shop published meanwhile
        synchronized (store) {
            JsonObject n = new JsonObject();
            n.addProperty("id", 3);
            n.addProperty("message", "تخفیف پاییزه");
            n.addProperty("N_message", "تا پایان آبان");
            store.data().getAsJsonArray("notices").add(n);
        }
        // The slider request count is taken before the refresh so the wait below needs a fresh
        // request, not an earlier one.
        int sliders = count("str_get_customer_sliders.php");
        pullToRefresh(main);
        waitUntil("the new notice", () -> rec(main, R.id.recyclerNotif).getAdapter().getItemCount() == 3);
        waitUntil("the sliders again", () -> count("str_get_customer_sliders.php") > sliders);
        // The refresh indicator must stop after the reloads, otherwise the spinner would stay on
        // screen.
        waitUntil("the spinner stopped", () -> !((SwipeRefreshLayout) main.findViewById(R.id.pullToRefresh)).isRefreshing());
    }

    @Test
    public void rules_rowHolders_bestSellers_emptySlider() {
        // Every slide placed on the main page is moved elsewhere before home() loads, leaving the
        // home slider with nothing to show.
        synchronized (store) {
            store.data().getAsJsonArray("sliders").forEach(s -> {
                if (s.getAsJsonObject().get("place").getAsString().equals("main")) s.getAsJsonObject().addProperty("place", "off");
            });
        }
        MainActivity main = home();
        // no slider: slider and dots hidden
        waitUntil("the slider hidden", () -> rec(main, R.id.recyclerSlider).getVisibility() == View.GONE);
        // The dots row is hidden with the slider it follows; earlier both held six items.
        assertEquals(View.GONE, rec(main, R.id.recyclerAlbumnedh).getVisibility());

        // each vitrin row is drawn by its holder in the way its type asks
        RecyclerView list = rec(main, R.id.recyclerBySells);
        // mVitring holds the storefront rows in adapter order, so row i is checked against the
        // holder at position i.
        List<Vitrin_> rows = main.mVitring;
        for (int i = 0; i < rows.size(); i++) {
            Vitrin_ row = rows.get(i);
            View v = holder(list, i).itemView;
            RecyclerView inner = v.findViewById(R.id.pRec);
            // A row's type and its "all" value choose the holder's layout: html rows show only the
            // web view, the footer hides the product part, banner rows show a banner slider with
            // no header, and other rows show a vertical product list.
            if (row.getType().equals("html")) {
                assertEquals(View.VISIBLE, v.findViewById(R.id.webHtml).getVisibility());
                assertEquals(View.GONE, v.findViewById(R.id.lay_notHtml).getVisibility());
            } else if (row.getAll().equals("FOOTER")) {
                assertEquals(View.GONE, v.findViewById(R.id.layppp).getVisibility());
                assertTrue(texts(v).get(0).startsWith("دیزل مال، فروشگاه آنلاین"));
            } else if (row.getAll().equals("banner")) {
                assertTrue(inner.getAdapter() instanceof AdapterSlider);
                assertEquals(2, inner.getAdapter().getItemCount());
                assertEquals(View.GONE, v.findViewById(R.id.info).getVisibility());
            } else {
                assertEquals(View.GONE, v.findViewById(R.id.webHtml).getVisibility());
                assertTrue(inner.getAdapter() instanceof ProductListAdapterVertic);
                assertEquals(row.getProducts().size(), inner.getAdapter().getItemCount());
                // A name that contains "#image" asks for no text header; the row then shows an
                // image instead, the offer image for "pbox" rows and the shuffle image for others.
                boolean header = !row.getName().contains("#image");
                assertEquals(header ? View.VISIBLE : View.GONE, v.findViewById(R.id.info).getVisibility());
                if (header) assertTrue(texts(v).contains(row.getName()));
                else assertEquals(View.VISIBLE, v.findViewById(row.getType().equals("pbox") ? R.id.imgoffer : R.id.imgshuffle).getVisibility());
            }
        }

        // the pseudo-category -11 lists the best sellers instead of the storefront
        tap(rec(main, R.id.recyclerCats), 1);
        // Position 1 of the strip is the best-sellers pseudo-category, which fetches its list from
        // the by-sells script and shows the sort bar like any category.
        waitUntil("the best sellers", () -> list.getAdapter() instanceof ProductListAdapter);
        assertEquals("-11", main.idd);
        assertTrue(store.requests().contains("str_get_products_by_sells_by_limitt.php"));
        assertTrue(main.findViewById(R.id.laysort).isShown());
    }

    /** A slide's countdown in seconds, read from the hours:minutes:seconds the user sees. */
    private static int seconds(RecyclerView slider, int i) {
        // The timer text is converted to Latin digits and split on colons; a text reading 1:0:59
        // gives (1 * 60 + 0) * 60 + 59 = 3659 seconds.
        String t = ((TextView) holder(slider, i).itemView.findViewById(R.id.txttimer)).getText().toString();
        String[] h = PersianNumber.ChangeToEnglish(t).split(":");
        return (Integer.parseInt(h[0]) * 60 + Integer.parseInt(h[1])) * 60 + Integer.parseInt(h[2]);
    }

    @Test
    public void rules_sliderTimers_eachCountsAloneOnceABadValueNone() {
        synchronized (store) {
            store.data().getAsJsonArray("sliders").forEach(s -> {
                JsonObject meta = s.getAsJsonObject().getAsJsonObject("meta");
                // Slides 4 and 5 sit at slider positions 3 and 4, as the checks below read them;
                // one gets a numeric timer and the other a value that is not a number.
                if (s.getAsJsonObject().get("id").getAsInt() == 4) meta.addProperty("timer", "60");
                if (s.getAsJsonObject().get("id").getAsInt() == 5) meta.addProperty("timer", "soon");
            });
        }
        MainActivity main = home();
        RecyclerView slider = rec(main, R.id.recyclerSlider);
        waitUntil("the sliders", () -> slider.getAdapter() != null);
        // a timer that is not a number shows none
        assertEquals(View.GONE, holder(slider, 4).itemView.findViewById(R.id.txttimer).getVisibility());

        // two timers, and one of them bound again: each loses one second a second
        ((AdapterSlider) slider.getAdapter()).onBindViewHolder((AdapterSlider.MyViewHolder) holder(slider, 2), 2);
        int third = seconds(slider, 2), fourth = seconds(slider, 3);
        // With the looper paused, idleFor moves the clock on five seconds and runs every tick due
        // in that span, so each timer must drop by exactly 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(third - 5, seconds(slider, 2));
        assertEquals(fourth - 5, seconds(slider, 3));
        assertTrue(((TextView) holder(slider, 3).itemView.findViewById(R.id.txttimer)).getText().toString().startsWith("۱:۰:"));
    }

    @Test
    public void followSlidersAndBanners() {
        MainActivity main = home();
        RecyclerView slider = rec(main, R.id.recyclerSlider);
        waitUntil("the sliders", () -> slider.getAdapter() != null);

        // A product slide sends a local broadcast rather than starting the page itself; delivery
        // takes a looper turn, hence the wait before popping the intent.
        tap(slider, 0); // _product_ → the product page, through the "getproduct" broadcast
        waitUntil("the product page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent i = started(main);
        assertEquals(ActivityProSingle.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("id"));

        // A category slide carries both category levels and the second level's title to the
        // category screen.
        tap(slider, 1); // _cat_
        i = started(main);
        assertEquals(ActivityProByCates.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("kate1", 0));
        assertEquals(21, i.getIntExtra("kate2", 0));
        assertEquals("لنت ترمز", i.getStringExtra("title2"));

        // A site slide opens the in-app browser and also records a view on the server.
        tap(slider, 2); // _site_ → the in-app browser, and the view counted
        i = started(main);
        assertEquals(ActivityBrowser.class.getName(), i.getComponent().getClassName());
        assertEquals("https://shop.example/app/str_blog.php", i.getStringExtra("url"));

        // An app slide leaves the app through a plain view intent on its link.
        tap(slider, 3); // _app_ → outside
        i = started(main);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://shop.example/app/str_about.php", i.getDataString());

        tap(slider, 4); // _vid_
        i = started(main);
        assertEquals(ActivityPlayVideo.class.getName(), i.getComponent().getClassName());
        // A video slide's path is relative to the store's base URL, which the app prefixes.
        assertEquals(store.baseUrl() + "video/intro.mp4", i.getStringExtra("video"));

        tap(slider, 5); // _store_
        i = started(main);
        assertEquals(StoreActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("id", 0));
        assertEquals("omidparts", i.getStringExtra("user"));

        // the two link clicks were counted on the server
        waitUntil("the views counted", () -> store.data().getAsJsonArray("views").size() == 2);
        for (JsonElement v : store.data().getAsJsonArray("views")) assertEquals(1, v.getAsJsonObject().get("count").getAsInt());

        // A banner opens the product list of that banner, passing its id as an int.
        tap(rec(main, R.id.recyclerBanner), 1); // a banner → its products
        i = started(main);
        assertEquals(ActivityProLists.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("bnr", 0));

        main.findViewById(R.id.imgBanner).performClick(); // the login banner → its page in the browser
        i = started(main);
        assertEquals(ActivityBrowser.class.getName(), i.getComponent().getClassName());
        // The login banner's page is opened over http, unlike the slide's link over https.
        assertEquals("http://shop.example/app/str_blog.php", i.getStringExtra("url"));

        tap(rec(main, R.id.recSocial), 0); // a social link, given without its scheme
        i = started(main);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://instagram.com/dieselmall", i.getDataString());
    }

    @Test
    public void readNoticeRememberLastAndClose() {
        MainActivity main = home();
        RecyclerView notices = rec(main, R.id.recyclerNotif);
        tap(notices, 0);
        Intent i = started(main);
        assertEquals(ActivityMess.class.getName(), i.getComponent().getClassName());
        // Robolectric records started activities without running them, so the message screen is
        // built from the recorded intent.
        ActivityMess mess = Robolectric.buildActivity(ActivityMess.class, i).setup().get();
        assertTrue(shows(mess, "ساعت کاری جدید"));
        assertTrue(shows(mess, "فروشگاه از شنبه تا پنجشنبه ساعت ۹ تا ۱۸ پاسخگو است."));
        mess.findViewById(R.id.btnOK).performClick();
        assertTrue(mess.isFinishing());

        // Reading a notice stores its id as the last one read; the first notice shown has id 2.
        try (Cursor c = new MyDatabaseHelperNotif(main).getReadableDatabase().rawQuery("SELECT N_id FROM tbl_notif", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("2", c.getString(0));
        }

        assertTrue(shows(main, "ساعت کاری جدید"));
        main.findViewById(R.id.imgclosenotif).performClick();
        // Closing the notice box hides the notice text on the home screen.
        assertFalse(shows(main, "ساعت کاری جدید"));
    }

    @Test
    public void staticPagesExitAndDoubleBack() {
        MainActivity main = home();
        String base = userInfo.getBaseUrl();
        // The two arrays are parallel: the drawer item at index k must open base plus the page at
        // index k in the browser.
        int[] items = {R.id.questions, R.id.about, R.id.agreement, R.id.ham_blog, R.id.aboutamatis};
        String[] pages = {"str_help.php", "str_about.php", "str_rules.php", "str_blog.php", "str_amatis_about.php"};
        for (int k = 0; k < items.length; k++) {
            drawer(main, items[k]);
            Intent i = started(main);
            assertEquals(ActivityBrowser.class.getName(), i.getComponent().getClassName());
            assertEquals(base + pages[k], i.getStringExtra("url"));
        }
        ActivityBrowser browser = Robolectric.buildActivity(ActivityBrowser.class, new Intent(main, ActivityBrowser.class)
                .putExtra("url", base + "str_rules.php")).setup().get();
        // The shadow web view records the last URL loaded, proving the browser loads the URL from
        // its extra.
        assertEquals(base + "str_rules.php", shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());

        // MainInfo is static; the base class saves and restores its fields, so setting it here
        // does not leak into later tests.
        MainInfo.inner = true; // the shop shows its pages from the app's own texts
        drawer(main, R.id.agreement);
        Intent i = started(main);
        assertEquals(ActivityMessage.class.getName(), i.getComponent().getClassName());
        ActivityMessage page = Robolectric.buildActivity(ActivityMessage.class, i).setup().get();
        assertTrue(shows(page, "شرایط و قوانین"));

        // exit from the open drawer asks for a second Back; the asking lapses after 2 s
        DrawerLayout dl = main.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so the exit item sees an open
        // drawer.
        dl.openDrawer(Gravity.START, false);
        drawer(main, R.id.exit);
        assertFalse(dl.isDrawerOpen(Gravity.START));
        assertEquals("برای خروج مجدد بازگشت را لمس کنید...", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Past the two-second window the first exit no longer counts, so the Back that follows
        // asks again instead of closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // That Back armed a new window, so the exit inside it finishes the activity.
        dl.openDrawer(Gravity.START, false);
        drawer(main, R.id.exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backgroundMusic() {
        // Every data source reports a 60-second track with no preparation delay, so playback
        // starts as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainInfo.music = true;
        MainActivity main = home();
        String base = userInfo.getBaseUrl();
        ShadowMediaPlayer player = shadowOf(main.mediaPlayer);
        waitUntil("the music playing", () -> main.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(base + "music/track1.mp3"), player.getDataSource());
        // The playing state is kept in the settings table as the text "TRUE" or "FALSE".
        assertEquals("TRUE", new SettingDB(main).GetSetting("PLAY_MUS"));
        assertTrue(((NavigationView) main.findViewById(R.id.navigations)).getMenu().findItem(R.id.stopMusic).isVisible());

        // Firing the completion listener stands for the track ending; the app then fetches the
        // next track and plays it on the same player.
        player.invokeCompletionListener(); // the track ended: the next one is fetched and played
        waitUntil("the next track", () -> DataSource.toDataSource(base + "music/track2.mp3").equals(player.getDataSource())
                && main.mediaPlayer.isPlaying());

        drawer(main, R.id.stopMusic);
        assertFalse(main.mediaPlayer.isPlaying());
        assertEquals("FALSE", new SettingDB(main).GetSetting("PLAY_MUS"));

        drawer(main, R.id.playMusic);
        waitUntil("the music again", () -> main.mediaPlayer.isPlaying());
        assertEquals("TRUE", new SettingDB(main).GetSetting("PLAY_MUS"));
    }

    @Test
    public void pushMessagePostsNotificationAndBadge() {
        MainActivity main = home();
        TextView badge = main.findViewById(R.id.txtnotif1);
        assertFalse(badge.isShown());
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The message carries only a body; the notification text asserted below does not come from
        // it.
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").addData("body", "سلام").build());

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("پیام جدید", shadowOf(posted.get(0)).getContentText().toString());
        assertEquals("fcm_default_channel", posted.get(0).getChannelId());
        // Tapping the notification opens the home screen through its content intent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // The badge is shown, and the count it displays comes from the chat server's new-messages
        // script, not from the push itself.
        waitUntil("the badge and the server's count", () -> badge.isShown()
                && chat.requests().contains("str_get_num_new_messages.php"));
        waitUntil("the count", () -> "۱".equals(badge.getText().toString()));
    }

    @Test
    public void homeBroadcastsReachTheirReceivers() throws Exception {
        MainActivity main = home();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(main);

        MyBasketDetail d = new MyBasketDetail();
        d.setId("1");
        d.setName("فیلتر");
        d.setNumber(2);
        // One line with two units: the badge below shows 1, so it counts lines rather than units.
        MyBasket.AddPro(d, false);
        lbm.sendBroadcast(new Intent("basketnotif"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = (TextView) main.findViewById(R.id.txtnotif);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("۱", count.getText().toString());
        // The basket is emptied again before the next broadcasts.
        MyBasket.EmptyMyBasket(main);

        List<HoriCate> cates = main.pct;
        lbm.sendBroadcast(new Intent("complete"));
        // An order-complete broadcast reloads the categories, seen as a new pct list object.
        waitUntil("categories reloaded after an order", () -> main.pct != cates);
        // Lets the reload's calls finish and their callbacks run here, before pct is edited below.
        finishCalls();

        // The intro broadcast adds an overlay to the window's decor view, seen as one more child
        // there.
        int views = ((android.view.ViewGroup) main.getWindow().getDecorView()).getChildCount();
        lbm.sendBroadcast(new Intent("intro"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((android.view.ViewGroup) main.getWindow().getDecorView()).getChildCount() > views);

        // The id arrives in Persian digits and the product page receives it in Latin digits.
        lbm.sendBroadcast(new Intent("getproduct").putExtra("id", "۱۰"));
        waitUntil("the product page", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("10", started(main).getStringExtra("id"));

        // The category broadcast loads whichever entry of pct is marked selected, so the marks are
        // moved from the first entry to the third.
        main.pct.get(0).setSelected(false);
        main.pct.get(2).setSelected(true);
        lbm.sendBroadcast(new Intent("categor"));
        waitUntil("the chosen category", () -> rec(main, R.id.recyclerBySells).getAdapter() instanceof ProductListAdapter);
        assertEquals(main.pct.get(2).getId(), main.idd);
    }

    @Test
    public void backgroundFetchesAndCarousels() {
        MainActivity main = home();
        // The chat link is a static setting filled from the server after home opens, and its
        // button is shown once it is set.
        waitUntil("the chat link", () -> MainInfo.ChatLink.equals("https://t.me/dieselmall_support"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.floatingActionButton).getVisibility());
        waitUntil("the story button", () -> main.findViewById(R.id.btnstory).getVisibility() == View.VISIBLE);
        assertTrue(store.requests().contains("str_get_stories_header.php"));
        assertTrue(store.requests().contains("str_get_music.php"));
        // These background loads must not start any screen on their own.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // the carousels step on their own: feed every 5 s, notices every 7.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7600));
        assertEquals(1, main.notifIndex);
        assertTrue(main.FeedIndex >= 1);
        assertNotNull(rec(main, R.id.recyclerFeeds).getAdapter());
        // the slider every 9 s, its dots following
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, main.SliderIndex);
        assertEquals(1, main.malb.get(1).getSelected());
        assertEquals(0, main.malb.get(0).getSelected());
    }
}
