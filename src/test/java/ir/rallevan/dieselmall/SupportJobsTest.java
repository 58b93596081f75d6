/*
 * Drives the support screens under Robolectric against the store inherited from JobTestBase, which
 * backs the app's requests and records them. Each test seeds or edits the store's JSON while
 * holding its lock, then reaches a screen by clicking through from the home page as ALI. Each test
 * follows every started Intent into the next activity through open. Replies come back
 * asynchronously, so the tests wait on adapter counts or flags before reading rows. They check
 * results on screen (texts, toasts, visibility, the next Intent) and in the store's tables or its
 * list of requests.
 */
package ir.rallevan.dieselmall;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import ir.rallevan.dieselmall.myClasses.PersianNumber;

/** Support and tickets. */
public class SupportJobsTest extends JobTestBase {

    /**
     * Phone number passed to openHome. In the tests below, tickets seeded with uid 1 show up in
     * this user's list.
     */
    private static final String ALI = "09121111111";

    /**
     * Appends a ticket row while holding the store's lock, so the served data is not read while
     * half built. The id is the array size plus one. With one ticket already in the store, the
     * three added in myTicketsOpenClosedAndClose get ids 2, 3 and 4, which is why that test checks
     * rows 3 and 4.
     */
    private void addTicket(int uid, String subject, String state, String message) {
        synchronized (store) {
            int id = store.data().getAsJsonArray("tickets").size() + 1;
            JsonObject k = new JsonObject();
            k.addProperty("id", id);
            k.addProperty("uid", uid);
            k.addProperty("subject", subject);
            k.addProperty("state", state);
            k.addProperty("date", "1403/09/0" + id);
            k.addProperty("message", message);
            k.addProperty("sms", 0);
            store.data().getAsJsonArray("tickets").add(k);
        }
    }

    /**
     * Measures and lays out the list at a fixed 1080×4000 before the lookup. Until a layout pass
     * runs, no ViewHolder is bound and findViewHolderForAdapterPosition gives null. The height
     * leaves room for every row these tests read.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Gives -1 while the screen has set no adapter, so a waitUntil on it keeps polling instead of
     * throwing before the data arrives.
     */
    private static int count(Activity a, int recycler) {
        RecyclerView rv = a.findViewById(recycler);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The app's toasts carry a custom view, so the text is read from its txtToastMessage and not
     * from a plain toast text.
     */
    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.txtToastMessage);
    }

    /**
     * Fails at once with both class names when the Intent targets another screen. setup() then
     * takes the activity through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Support from the profile's support button. */
    private ActivitySupport openSupport() {
        // On the home screen, btnCall is the button that starts ActivitySupport.
        MainActivity main = openHome(ALI);
        main.findViewById(R.id.btnCall).performClick();
        return open(ActivitySupport.class, started(main));
    }

    /** My tickets from the hub: the open tab once loaded. */
    private ActivityTickets openTickets(int open) {
        ActivitySupport hub = openSupport();
        hub.findViewById(R.id.btnTickets).performClick();
        ActivityTickets tickets = open(ActivityTickets.class, started(hub));
        // Both checks are needed: the count must match the expected open tickets, and getedall
        // must be set, or the rows could still be changing.
        waitUntil("the tickets", () -> count(tickets, R.id.myrecycler) == open && tickets.getedall);
        while (started(tickets) != null) ; // the home page's first-run help
        return tickets;
    }

    @Test
    public void supportHub() {
        // Built without openHome, so no user is signed in. The tickets button must then refuse
        // with a toast and start nothing.
        ActivitySupport guest = Robolectric.buildActivity(ActivitySupport.class).setup().get();
        guest.findViewById(R.id.btnTickets).performClick();
        assertEquals("برای ارسال تیکت باید وارد شده یا عضو شوید", toast());
        assertNull(started(guest));

        ActivitySupport hub = openSupport();
        // The expected title keeps its trailing space.
        assertTrue(shows(hub, "پشتیبانی "));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btnTickets).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.floatingActionButton).getVisibility());
        hub.findViewById(R.id.btnTickets).performClick();
        assertEquals(ActivityTickets.class.getName(), started(hub).getComponent().getClassName());
        hub.findViewById(R.id.btnright).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void callSupport() {
        synchronized (store) {
            // Two numbers joined by "-". The call screen shows one row per number.
            store.data().getAsJsonObject("config").addProperty("tell", "02166554433-09121234567");
        }
        ActivitySupport hub = openSupport();
        // The shop's numbers reach MainInfo after a reply, so the test waits until the seeded "-"
        // form is there before opening the call screen.
        waitUntil("the shop's numbers", () -> MainInfo.getTell().contains("-"));
        hub.findViewById(R.id.btnCall).performClick();
        ActivityCallSupport calls = open(ActivityCallSupport.class, started(hub));
        RecyclerView rv = calls.findViewById(R.id.myRecycler);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 holds the first number, shown in Persian digits.
        assertEquals(PersianNumber.ChangeToPersian("02166554433"), text(row(rv, 0), R.id.txtname));
        row(rv, 1).performClick();
        Intent dial = started(calls);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping row 1 dials the second number. ACTION_DIAL with a tel: Uri only fills in the
        // dialer.
        assertEquals("tel:09121234567", dial.getData().toString());
    }

    /** My tickets and the rules: open and closed tabs, each ticket's state, closing one. */
    @Test
    public void myTicketsOpenClosedAndClose() {
        addTicket(1, "SALE", "CLOSED", "فاکتور رسمی می‌خواهم");
        addTicket(1, "SALE", "WAITING", "قیمت عمده چقدر است؟");
        addTicket(3, "SUPPORT", "WAITING", "تیکت مشتری دیگر");
        // ALI has two open tickets: the seeded WAITING one and one already in the store. The uid 3
        // ticket belongs to another customer and must stay hidden.
        ActivityTickets tickets = openTickets(2);
        RecyclerView rv = tickets.findViewById(R.id.myrecycler);
        // Row 0 is the newest open ticket. Row 1, its state answered and its subject support, is
        // the one already in the store.
        assertEquals("قیمت عمده چقدر است؟", text(row(rv, 0), R.id.lblComment));
        assertEquals("در انتظار پاسخ", text(row(rv, 0), R.id.state));
        assertEquals("در ارتباط با فروش", text(row(rv, 0), R.id.subject));
        assertEquals("پاسخ داده شده", text(row(rv, 1), R.id.state));
        assertEquals("در ارتباط با پشتیبانی", text(row(rv, 1), R.id.subject));

        // The activity's btnCloses switches the list to the closed tab. Inside a row, btnCloses is
        // the button that closes that ticket.
        tickets.btnCloses.performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        View closed = row(rv, 0);
        assertEquals("فاکتور رسمی می‌خواهم", text(closed, R.id.lblComment));
        assertEquals("بسته شده", text(closed, R.id.state));
        // A closed ticket has no close button. Its detail screen below has no message box, so it
        // cannot be answered.
        assertEquals(View.GONE, closed.findViewById(R.id.btnCloses).getVisibility());
        closed.performClick();
        ActivityTicketDetail detail = open(ActivityTicketDetail.class, started(tickets));
        assertEquals("بسته شده", text(detail.getWindow().getDecorView(), R.id.state));
        assertEquals(View.GONE, detail.findViewById(R.id.txtmessage).getVisibility());

        tickets.btnOpens.performClick();
        // A long click closes the ticket, which takes a server round trip, so the test then waits
        // for the open tab to shrink to one row.
        row(rv, 0).findViewById(R.id.btnCloses).performLongClick();
        waitUntil("the ticket closed", () -> rv.getAdapter().getItemCount() == 1);
        // Only the ticket closed here changes: the other customer's ticket, row 4, is still
        // WAITING.
        assertEquals("CLOSED", store.row("tickets", 3).get("state").getAsString());
        assertEquals("WAITING", store.row("tickets", 4).get("state").getAsString());
    }

    @Test
    public void newTicket() {
        ActivityTickets tickets = openTickets(1);
        tickets.findViewById(R.id.btnNew).performClick();
        // A user with an open ticket may not start another. The form is not opened.
        assertEquals("شما 1 تیکت باز دارید.\nامکان ایجاد تیکت جدید وجود ندارد.", toast());
        assertNull(started(tickets));
        RecyclerView rv = tickets.findViewById(R.id.myrecycler);
        // Closes that ticket so the next click on btnNew opens the form.
        row(rv, 0).findViewById(R.id.btnCloses).performLongClick();
        waitUntil("the ticket closed", () -> rv.getAdapter().getItemCount() == 0);

        tickets.findViewById(R.id.btnNew).performClick();
        Intent intent = started(tickets);
        ActivityNewTicket form = open(ActivityNewTicket.class, intent);
        EditText message = form.findViewById(R.id.txtmessage);
        // The first check is that a unit was chosen. It fails before the message text is checked.
        form.findViewById(R.id.btnOK).performClick();
        assertEquals("واحد مربوطه ارسال تیکت را مشخص کنید", toast());
        form.findViewById(R.id.rdSupp).performClick();
        message.setText("خراب است");
        form.findViewById(R.id.btnOK).performClick();
        // Two words count as too short. Neither failed attempt sends the add-ticket request.
        assertEquals("سوال یا مشکل خود را کامل مطرح کنید", toast());
        assertFalse(store.requests().contains("str_user_add_ticket.php"));

        message.setText("قطعه سفارش 12 هنوز نرسیده است");
        // Ticks the SMS option, which the store keeps as sms = 1.
        form.findViewById(R.id.chSMS).performClick();
        form.findViewById(R.id.btnOK).performClick();
        waitUntil("the ticket sent", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject k = store.row("tickets", 2);
        assertEquals("SUPPORT", k.get("subject").getAsString());
        assertEquals("WAITING", k.get("state").getAsString());
        assertEquals(1, k.get("sms").getAsInt());
        // The message is stored with its digits converted to Persian ones.
        assertEquals(PersianNumber.ChangeToPersian("قطعه سفارش 12 هنوز نرسیده است"), k.get("message").getAsString());

        // Hands the form's RESULT_OK back to the list screen, which then loads the list again and
        // shows the new ticket.
        shadowOf(tickets).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil("the list reloaded", () -> tickets.getedall && rv.getAdapter().getItemCount() == 1);
        assertEquals("در انتظار پاسخ", text(row(rv, 0), R.id.state));
    }

    @Test
    public void readTicketAndReplyWithImage() throws Exception {
        ActivityTickets tickets = openTickets(1);
        row(tickets.findViewById(R.id.myrecycler), 0).performClick();
        Intent intent = started(tickets);
        ActivityTicketDetail detail = open(ActivityTicketDetail.class, intent);
        // The seeded conversation has two messages: the question and the support reply.
        waitUntil("the conversation", () -> count(detail, R.id.myrecycler) == 2);
        RecyclerView rv = detail.findViewById(R.id.myrecycler);
        assertEquals("سفارش من کی ارسال می‌شود؟", text(row(rv, 0), R.id.lblComment));
        assertEquals("پاسخ توسط: پشتیبانی", text(row(rv, 1), R.id.user));
        assertEquals("سفارش شما فردا ارسال می‌شود.", text(row(rv, 1), R.id.lblComment));
        assertEquals("پاسخ داده شده", text(detail.getWindow().getDecorView(), R.id.state));

        // the gallery hands back a picture the test drew
        File png = File.createTempFile("part", ".png");
        // A real 64×48 PNG, so the app can decode and upload it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.fromFile(png);
        // Answers the app's query on the picked Uri. Column DATA is index 0 and maps to the temp
        // file's path; every other column is -1.
        shadowOf(detail.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1; }
            @Override public String getString(int column) { return png.getPath(); }
            @Override public void close() { }
        });
        ShadowEnvironment.addExternalDir("sdcard");
        detail.findViewById(R.id.btn_attach).performClick();
        Intent pick = started(detail);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer to the ACTION_PICK Intent, with the picked image's Uri as data.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        ((EditText) detail.findViewById(R.id.txtmessage)).setText("عکس قطعه را فرستادم");
        detail.findViewById(R.id.btn_send).performClick();
        // Sending adds the reply as a third message. The ticket's state goes back to waiting for
        // an answer.
        waitUntil("the reply", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals("در انتظار پاسخ", text(detail.getWindow().getDecorView(), R.id.state));
        // Row 3, because the reply follows the two seeded messages.
        JsonObject reply = store.row("ticket_messages", 3);
        assertEquals("عکس قطعه را فرستادم", reply.get("message").getAsString());
        assertEquals("QUESTION", reply.get("type").getAsString());
        assertEquals("WAITING", store.row("tickets", 1).get("state").getAsString());
        String attach = reply.get("attach").getAsString();
        // The attachment the server serves must match the bytes of the file at detail.imagePath,
        // the file the app sent.
        try (InputStream in = new URL(store.baseUrl() + attach).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(detail.imagePath).toPath()), in.readAllBytes());
        }

        // opened again: the reply shows its picture, and a tap zooms it
        ActivityTicketDetail again = open(ActivityTicketDetail.class, intent);
        waitUntil("the conversation", () -> count(again, R.id.myrecycler) == 3);
        View picture = row(again.findViewById(R.id.myrecycler), 2).findViewById(R.id.img);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        Intent zoom = started(again);
        assertEquals(ActivityZoomImage.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the attachment's full URL: the store's base URL plus the stored
        // path.
        assertEquals(store.baseUrl() + attach, zoom.getStringExtra("url"));
    }
}
