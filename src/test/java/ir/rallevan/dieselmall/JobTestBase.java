package ir.rallevan.dieselmall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ir.rallevan.dieselmall.ChatModel.ChConstants;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.server.ChatServer;
import ir.rallevan.dieselmall.server.StoreServer;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.webService.userInfo;

/**
 * Base of the jobs' tests: the replacement servers up on 127.0.0.1, the app's settings pointed at
 * them, the app's static settings restored after each test, and a bounded wait that idles the main
 * looper until the screen shows a result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTestBase {
    protected StoreServer store;
    protected ChatServer chat;
    private final Map<Field, Object> saved = new HashMap<>();

    @Before
    public void startServers() throws Exception {
        for (Class<?> c : new Class<?>[]{MainInfo.class, userInfo.class, ChatAPIClient.class, ChConstants.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
            }
        }
        store = new StoreServer();
        store.start();
        chat = new ChatServer(store);
        chat.start();
        userInfo.setBaseUrl(store.baseUrl());
        ChatAPIClient.BASE_URL = chat.baseUrl();
        ChatAPIClient.SOCKET_URL = "http://127.0.0.1:" + chat.port();
    }

    @After
    public void stopServers() throws Exception {
        finishCalls();
        // Image loads still running end now and their callbacks run in this test: one landing later
        // would lay out this test's screens in the next test's start-up.
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar manager keeps the snackbar shown last, whose time-out went with this test's
        // looper: the next test's snackbars would wait behind it.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // The broadcast manager outlives the test with the receivers of this test's screens, which
        // no screen unregisters: the next tests' broadcasts would reach them and send their calls.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        store.stop();
        chat.stop();
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    /**
     * Lets the app's calls still in flight finish and their callbacks run in this test, so none of
     * them lands in the next test's main looper.
     */
    protected static void finishCalls() throws Exception {
        List<Dispatcher> dispatchers = new ArrayList<>();
        for (Field f : new Field[]{APIClient.class.getDeclaredField("retrofit"),
                APIClient.class.getDeclaredField("retrofitLong"), ChatAPIClient.class.getDeclaredField("retrofit")}) {
            f.setAccessible(true);
            Retrofit r = (Retrofit) f.get(null);
            if (r != null) dispatchers.add(((OkHttpClient) r.callFactory()).dispatcher());
        }
        long deadline = System.currentTimeMillis() + 5000;
        boolean busy = true;
        while (busy && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            for (Dispatcher d : dispatchers) busy |= d.runningCallsCount() + d.queuedCallsCount() > 0;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the home page as splash does for a customer of the data file registered on this device,
     * and waits until the server has logged the customer in.
     */
    protected MainActivity openHome(String mobile) {
        new MyDatabaseHelper(RuntimeEnvironment.getApplication())
                .InsertRegisterData("" + store.customerId(mobile), mobile, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("prd", "0").putExtra("shop", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil("the customer logged in", () -> "yesyes".equals(userInfo.getToken()));
        return main;
    }

    /** Idles the main looper, with short sleeps for the servers' answers, until done() holds. */
    protected static void waitUntil(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The activity that the given one started last, as an Intent (null if none). */
    protected static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    protected static boolean shows(Activity a, String text) {
        for (String t : texts(a.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
