/*
 * Walks the app's first run end to end under Robolectric with native graphics, each step feeding
 * the next. The Intent an activity started is read back and passed to launch, which builds that
 * activity from the class the Intent names, runs the main looper for 2 s of simulated time, then
 * calls show. The SMS code typed on the confirmation screen is the test store's last code for the
 * number. show prints the screen's texts and writes a PNG named after the activity's simple class
 * name.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;

/**
 * The program's start, as a new user walks it: splash, phone registration with the SMS code the
 * server sent, splash again, then the home page. Prints each screen's texts and saves a picture of
 * each under target/screens. Run with: mvn -B -ntp test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = launch(new Intent(Intent.ACTION_MAIN).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), splash.class));
        // Advancing the main looper's clock 4 s carries splash past its wait, so it has started
        // its follow-up screen by the time it is read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = started(splash);
        assertEquals(ActivityPhone.class.getName(), next.getComponent().getClassName());

        Activity phone = launch(next);
        ((EditText) phone.findViewById(R.id.txtphone)).setText("09121234567");
        phone.findViewById(R.id.chkAgree).performClick();
        phone.findViewById(R.id.btn_send).performClick();
        // The send is awaited until the phone screen has started an activity, which is then taken
        // as the confirmation screen's Intent.
        waitUntil("the SMS code screen", () -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent confirmIntent = started(phone);

        Activity confirm = launch(confirmIntent);
        ((EditText) confirm.findViewById(R.id.txtcode)).setText(store.lastCode("09121234567"));
        confirm.findViewById(R.id.btn_send).performClick();
        waitUntil("the code accepted", confirm::isFinishing);
        // Each screen here is built on its own, so the confirmation's result code and data are
        // handed to the phone screen's shadow by hand before the register row is checked.
        shadowOf(phone).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(new MyDatabaseHelper(phone).HaveRegister());

        // After registration the phone screen starts splash again, and this time splash must lead
        // to MainActivity.
        Activity splash2 = launch(started(phone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next = started(splash2);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = launch(next);
        // The first catname in the store's categories1 list is awaited on the home page, so the
        // final picture is taken only after categories have loaded.
        String category = store.data().getAsJsonArray("categories1").get(0).getAsJsonObject().get("catname").getAsString();
        waitUntil("the home page's categories", () -> shows(main, category));
        show(main);
    }

    private Activity launch(Intent intent) throws Exception {
        // Builds whichever activity the Intent names by looking up its component class; asSubclass
        // throws ClassCastException if that class is not an Activity.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Two seconds of simulated time let posted work and callbacks run before the screen is
        // printed and drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        show(a);
        return a;
    }

    private static void show(Activity a) throws Exception {
        String name = a.getClass().getSimpleName();
        System.out.println("== " + name + ": " + String.join(" | ", texts(a.getWindow().getDecorView())));
        View root = a.getWindow().getDecorView();
        // Sizes are clamped to at least 1 because Bitmap.createBitmap throws on a zero width or
        // height, as a decor view that was never laid out would have.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by class, so a later screen of the same class, such as the second
        // splash, replaces the earlier picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
