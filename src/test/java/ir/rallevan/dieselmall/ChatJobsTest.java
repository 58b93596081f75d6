/*
 * Drives the app's chat screens under Robolectric against a chat server fixture and a socket.io
 * relay. A fresh relay starts before each test and stops after it. Each test builds the next
 * screen from the intent the previous screen started, found with next, and waits on network
 * results with waitUntil. Sockets made by admin join rooms the way the admin side would, and
 * record every event they hear in a queue. The tests then check that queue to see what the relay
 * delivered and to whom.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;

import io.socket.client.IO;
import io.socket.client.Socket;

import ir.rallevan.dieselmall.ChatModel.ChConstants;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.server.ChatSocketServer;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.webService.userInfo;

/** The chat jobs against the chat server and its socket.io relay. */
public class ChatJobsTest extends JobTestBase {
    /**
     * Created per test, so rooms and sockets joined in an earlier test cannot leak into the next
     * one.
     */
    private ChatSocketServer sockets;
    /**
     * Every socket made by admin, kept so stopSockets can disconnect them all.
     */
    private final List<Socket> clients = new ArrayList<>();

    @Before
    public void startSockets() throws Exception {
        sockets = new ChatSocketServer(chat);
        sockets.start();
        // The app reads its socket address from this static field, so it must be set before any
        // chat screen connects; the static flags set below also outlive a test and are reset here.
        ChatAPIClient.SOCKET_URL = sockets.url();
        MainInfo.InAppChat = true;
        ChConstants.showrah = false;
        ChConstants.contactSelected = false;
        // The shadow media player needs media info for each data source it plays; both sound
        // resources get a 300 ms duration with no preparation delay, so the send and receive
        // sounds can play.
        for (int sound : new int[]{R.raw.send, R.raw.recive})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void stopSockets() throws Exception {
        // Clients disconnect first, while the relay is still up to receive it.
        for (Socket s : clients) s.disconnect();
        sockets.stop();
    }

    /** The admin side's socket.io client (not part of the app), in the given rooms; what it hears goes to got. */
    private Socket admin(Queue<String> got, Object... rooms) {
        IO.Options o = new IO.Options();
        // forceNew gives each admin its own connection instead of a shared manager for the same
        // URL.
        o.forceNew = true;
        Socket s = IO.socket(java.net.URI.create(sockets.url()), o);
        for (String e : new String[]{"new message", "typing", "stop typing", "online", "offline", "isonline", "seen"})
            s.on(e, a -> got.add(e + " " + a[0]));
        s.connect();
        // Each room is joined with an "add user" emit; tests pass a customer id and an admin name,
        // such as 1 and "admin1".
        for (Object r : rooms) s.emit("add user", r);
        clients.add(s);
        return s;
    }

    /** The pull-to-refresh listener the screen set, as a pull calls it. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout pull) {
        try {
            // SwipeRefreshLayout exposes no getter for its listener, so the private field is read;
            // the test can then fire exactly what a pull calls without simulating a drag. A failed
            // lookup is rethrown unchecked.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) f.get(pull);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at pos of the list, laid out. */
    private static View row(RecyclerView list, int pos) {
        // Without a measure and layout at a fixed 1080x1920 size, no holders are bound and the
        // lookup returns null; rows off screen are also null, which is why tests scroll before
        // reading later rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The next start of the given screen (starts of other screens on the way are passed over). */
    private static Intent next(Class<?> screen) {
        // A one-element array, because the lambda can only write into an effectively final holder.
        Intent[] found = new Intent[1];
        waitUntil("the start of " + screen.getSimpleName(), () -> {
            // Drains the application's started-activity queue, dropping starts of other screens,
            // and stops at the first match so later starts stay queued for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void tap(RecyclerView list, int pos) {
        row(list, pos).performClick();
    }

    private static String status(ChatSingle c) {
        return ((TextView) c.findViewById(R.id.chat_last_seen)).getText().toString();
    }

    private void register(int id, String mobile) {
        // Stores a signed-in customer locally, with the id passed as a string; tests use id 1 with
        // the same mobile as openHome.
        new MyDatabaseHelper(RuntimeEnvironment.getApplication()).InsertRegisterData("" + id, mobile, 0);
    }

    /** The chat as its customer opens it from the inbox (the rules already read). */
    private ChatSingle openChat(int row) {
        // Storing the CHATRULE help row means the inbox lists chats instead of starting the rules
        // screen (compare chatRulesFirstTime).
        new MyDatabaseHelperHelp(RuntimeEnvironment.getApplication()).InsertHelpData("CHATRULE");
        ActivityInAppChat inbox = Robolectric.buildActivity(ActivityInAppChat.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recycler);
        waitUntil("the chats", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        tap(list, row);
        ChatSingle c = Robolectric.buildActivity(ChatSingle.class, next(ChatSingle.class)).setup().get();
        // Waits for both the history and a relay entry containing user1, so that live events sent
        // later are not lost before the customer's socket has joined.
        waitUntil("the history and the socket", () -> c.messages.size() > 0 && sockets.sockets().stream().anyMatch(n -> n.contains("user1")));
        return c;
    }

    /** Taps the message at pos and then the action of the sheet that opens. */
    private static void act(ChatSingle c, int pos, int action) {
        tap(c.findViewById(R.id.recycler), pos);
        // Runs the main looper so the sheet the tap opens is showing before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    /** From home, the inbox lists the chats; a new chat with an admin is started, then deleted. */
    @Test
    public void inboxStartAndDeleteChat() {
        // A concurrent queue, because socket listeners add from their own threads while waitUntil
        // reads on the test thread.
        Queue<String> got = new ConcurrentLinkedQueue<>();
        // Listens in room admin2, the room the new chat's first message must reach.
        admin(got, "admin2");
        MainActivity home = openHome("09121111111");
        home.findViewById(R.id.btnChat).performClick();
        // The controller is kept so the inbox can be paused and resumed to reload its list.
        ActivityController<ActivityInAppChat> inboxCtl = Robolectric.buildActivity(ActivityInAppChat.class, next(ActivityInAppChat.class)).setup();
        ActivityInAppChat inbox = inboxCtl.get();
        waitUntil("the chat listed", () -> shows(inbox, "پشتیبانی فروش") && shows(inbox, "فیلتر روغن بوش"));

        inbox.findViewById(R.id.fa_chat).performClick();
        ActivityInAppChat admins = Robolectric.buildActivity(ActivityInAppChat.class, next(ActivityInAppChat.class)).setup().get();
        waitUntil("the admins", () -> shows(admins, "مشاوره فنی"));
        // Row 1 of the admin list is the admin whose id is 2, as the extra "other" asserted below
        // shows; picking it finishes the picker.
        tap(admins.findViewById(R.id.recycler), 1);
        assertTrue(admins.isFinishing());
        // After the pause and resume the inbox starts the chat screen; chatid 0 in its intent
        // means the chat has no server id yet.
        inboxCtl.pause().resume();
        Intent open = next(ChatSingle.class);
        assertEquals(0, open.getIntExtra("chatid", -1));
        assertEquals(2, open.getIntExtra("other", 0));
        ChatSingle c = Robolectric.buildActivity(ChatSingle.class, open).setup().get();
        ((EditText) c.findViewById(R.id.txtmessage)).setText("سوال فنی دارم");
        c.findViewById(R.id.btn_send).performClick();
        // The server creates the chat on the first send; its id must exceed 1, because chat 1
        // already exists in the fixture.
        waitUntil("the chat created", () -> c.chatid > 1 && shows(c, "سوال فنی دارم"));
        waitUntil("the admin told", () -> got.stream().anyMatch(e -> e.startsWith("new message {\"to\":\"admin2\"")));
        chat.adminSend(c.chatid, "txt", "بفرمایید", 0);
        waitUntil("the admin's answer live", () -> shows(c, "بفرمایید"));

        // A second resume reloads the list, which now holds the new chat at row 0 next to the
        // existing one.
        inboxCtl.pause().resume();
        RecyclerView list = inbox.findViewById(R.id.recycler);
        waitUntil("two chats", () -> list.getAdapter().getItemCount() == 2 && shows(inbox, "مشاوره فنی"));
        // A long press opens the chat's sheet, whose delete button is clicked after the looper
        // runs.
        row(list, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.botBtnDel).performClick();
        waitUntil("the chat deleted", () -> list.getAdapter().getItemCount() == 1 && !shows(inbox, "مشاوره فنی"));
        // Only the new chat may be flagged deleted on the server; every other chat must keep
        // deleted false.
        for (com.google.gson.JsonElement e : chat.data().getAsJsonArray("chats"))
            assertEquals(e.getAsJsonObject().get("id").getAsInt() == c.chatid, e.getAsJsonObject().get("deleted").getAsBoolean());
    }

    /** The first opening of the inbox shows the chat rules; once read they do not come again. */
    @Test
    public void chatRulesFirstTime() {
        register(1, "09121111111");
        ActivityInAppChat inbox = Robolectric.buildActivity(ActivityInAppChat.class).setup().get();
        // With no CHATRULE row stored, the first inbox opening starts the rules screen.
        Intent rules = started(inbox);
        assertEquals(ChatRulesActivity.class.getName(), rules.getComponent().getClassName());
        ActivityController<ChatRulesActivity> ctl = Robolectric.buildActivity(ChatRulesActivity.class, rules).setup();
        // More than 20 characters shows that the rules text was actually loaded.
        assertTrue(((TextView) ctl.get().findViewById(R.id.txt)).getText().length() > 20);
        ctl.get().findViewById(R.id.btnOK).performClick();
        assertTrue(ctl.get().isFinishing());
        ctl.pause().stop().destroy();
        // Reset again so the second opening is not shaped by the static flag the first one left.
        ChConstants.showrah = false;
        ActivityInAppChat again = Robolectric.buildActivity(ActivityInAppChat.class).setup().get();
        Intent next = started(again);
        // The second opening may start nothing or another screen, but never the rules.
        assertTrue(next == null || !next.getComponent().getClassName().equals(ChatRulesActivity.class.getName()));
    }

    /**
     * A customer and an admin chat live: online, typing, a message each way, seen, offline; after
     * the first page only later messages are fetched, and a pull reloads the history.
     */
    @Test
    public void chatLiveWithAdmin() {
        Queue<String> got = new ConcurrentLinkedQueue<>();
        // Joins customer room 1 and admin1, so it hears what the customer emits.
        Socket admin = admin(got, 1, "admin1");
        register(1, "09121111111");
        ChatSingle c = openChat(0);
        assertEquals(1, c.chatid);
        waitUntil("the history", () -> shows(c, "بله، موجود است"));
        // Once its socket joins, the customer announces itself online with from 1.
        waitUntil("the admin hears the customer online", () -> got.contains("online {\"from\":\"1\"}"));

        admin.emit("online");
        waitUntil("online shown", () -> status(c).equals("آنلاین"));
        admin.emit("typing");
        waitUntil("typing shown", () -> status(c).equals("در حال نوشتن..."));

        ((EditText) c.findViewById(R.id.txtmessage)).setText("قیمت چند است؟");
        // Typing in the box alone, before any send, must emit typing to the admin.
        waitUntil("the admin sees typing", () -> got.contains("typing {\"from\":\"1\"}"));
        c.findViewById(R.id.btn_send).performClick();
        // The history holds 3 messages, so the sent one makes 4.
        waitUntil("the message sent", () -> c.messages.size() == 4 && shows(c, "قیمت چند است؟"));
        waitUntil("the admin told", () -> got.stream().anyMatch(e -> e.startsWith("new message {\"to\":\"1\"")));

        int id = chat.adminSend(1, "txt", "۲۵۰ هزار تومان", 0);
        waitUntil("the answer shown live", () -> shows(c, "۲۵۰ هزار تومان"));
        // Showing the answer live marks it seen on the server, and the customer also emits seen
        // over the relay.
        waitUntil("the answer seen", () -> chat.message(id).get("seen").getAsInt() == 1);
        waitUntil("the admin hears seen", () -> got.contains("seen {\"from\":\"1\"}"));
        // 5 = 3 from history, the customer's message and the admin's answer.
        assertEquals(5, c.messages.size());
        admin.emit("seen");
        // Index 3 is the customer's own message; the admin's seen event must mark it seen.
        waitUntil("own message seen", () -> c.messages.get(3).getSeen() == 1);
        admin.disconnect();
        // When the admin disconnects, the status switches from online to the last-seen text.
        waitUntil("offline shown", () -> status(c).equals("بازدید به تازگی"));

        SwipeRefreshLayout pull = c.findViewById(R.id.pullToRefresh);
        // Kept to compare identity: a pull must replace the list with a freshly loaded one, still
        // 5 long since nothing new was sent.
        List<?> before = c.messages;
        refreshListener(pull).onRefresh();
        waitUntil("the whole history again", () -> c.messages != before && c.messages.size() == 5);
    }

    /** Reply, like, delete (gone for both) and search in a chat. */
    @Test
    public void replyLikeDeleteSearch() {
        register(1, "09121111111");
        ChatSingle c = openChat(0);
        waitUntil("the history", () -> shows(c, "بله، موجود است"));

        // Row 1 is the admin's message with id 2; the reply label shows the sender name, a colon
        // and the quoted text.
        act(c, 1, R.id.botBtnReply);
        assertEquals("پشتیبانی فروش: بله، موجود است", ((TextView) c.findViewById(R.id.lbl_reply)).getText().toString());
        ((EditText) c.findViewById(R.id.txtmessage)).setText("چند عدد دارید؟");
        c.findViewById(R.id.btn_send).performClick();
        waitUntil("the reply sent", () -> c.messages.size() == 4);
        // The sent reply must carry both the id and the text of the message it quotes.
        assertEquals(2, c.messages.get(3).getReply_id());
        assertEquals("بله، موجود است", c.messages.get(3).getReplay_message());

        act(c, 1, R.id.botBtnLike);
        waitUntil("liked", () -> chat.message(2).get("liked").getAsBoolean());

        // Row 0 is message 1; after deleting it, 3 messages remain and the list starts at message
        // 2.
        act(c, 0, R.id.botBtnDel);
        waitUntil("deleted", () -> c.messages.size() == 3 && c.messages.get(0).getId() == 2);
        assertTrue(chat.message(1).get("deleted").getAsBoolean());
        // A new screen from the same intent reloads from the server, showing the deletion holds
        // for both sides and not just locally.
        ChatSingle other = Robolectric.buildActivity(ChatSingle.class, c.getIntent()).setup().get();
        waitUntil("reopened", () -> other.messages.size() == 3);
        assertFalse(shows(other, "سلام، فیلتر روغن موجود است؟"));

        // Tapping the title opens the search box.
        c.findViewById(R.id.img_chat_title).performClick();
        ((EditText) c.findViewById(R.id.txt_search)).setText("موجود");
        // Each query matching one message shows a current-of-total count; a query with no match
        // shows the not-found text instead.
        assertEquals("1 از 1 نتیجه", ((TextView) c.findViewById(R.id.srchcount)).getText().toString());
        ((EditText) c.findViewById(R.id.txt_search)).setText("فیلتر");
        assertEquals("1 از 1 نتیجه", ((TextView) c.findViewById(R.id.srchcount)).getText().toString());
        ((EditText) c.findViewById(R.id.txt_search)).setText("ناموجود");
        assertEquals("نتیجه ای یافت نشد...", ((TextView) c.findViewById(R.id.srchcount)).getText().toString());
    }

    /** An image and a voice message are stored by the chat server; a product message opens the product. */
    @Test
    public void imageVoiceAndProduct() throws Exception {
        register(1, "09121111111");
        // Recording needs the audio permission, and saving needs storage access and an external
        // directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        ChatSingle c = openChat(0);

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.png");
        // A real 40x30 PNG is written so the screen has a decodable image to preview and send.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "png", png);
        c.findViewById(R.id.btn_attach_picture).performClick();
        Intent pick = started(c);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the file URI as if the content picker had returned it, which shows the preview.
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(View.VISIBLE, c.findViewById(R.id.selected_img).getVisibility());
        c.findViewById(R.id.btn_send).performClick();
        // The sent image is the fourth message, with type "pho".
        waitUntil("the image sent", () -> c.messages.size() == 4 && c.messages.get(3).getType().equals("pho"));
        // The stored attachment path must be downloadable from the chat server.
        assertTrue(download(c.messages.get(3).getAttach()).length > 0);
        RecyclerView list = c.findViewById(R.id.recycler);
        list.scrollToPosition(3);
        row(list, 3).findViewById(R.id.send_img).performClick();
        // The zoom screen gets the full URL, the server base URL followed by the attachment path.
        assertEquals(chat.baseUrl() + c.messages.get(3).getAttach(), next(ActivityZoomImage.class).getStringExtra("url"));

        c.findViewById(R.id.btn_attach).performClick();
        c.findViewById(R.id.btn_attach_voice).performClick();
        View record = c.findViewById(R.id.btn_recordVoice);
        // Down, then two seconds of main-looper time, then up: the record button is held long
        // enough for a recording to end in the send-voice state.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, c.findViewById(R.id.btn_send_voice).getVisibility());
        // Eight known bytes are written to the recording file, so the download below can check
        // that the upload stored exactly this file.
        Files.write(new File(c.recordName).toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        c.findViewById(R.id.btn_send_voice).performClick();
        waitUntil("the voice sent", () -> c.messages.size() == 5 && c.messages.get(4).getType().equals("vcm"));
        assertEquals(8, download(c.messages.get(4).getAttach()).length);

        list.scrollToPosition(2);
        // Row 2 is a product message from the history; tapping its image opens the product screen
        // with id "1".
        row(list, 2).findViewById(R.id.rec_img).performClick();
        assertEquals("1", next(ActivityProSingle.class).getStringExtra("id"));
    }

    /** The profile picture on home opens the avatar choice; the pick is stored and the profile shows it. */
    @Test
    public void chooseAvatar() {
        MainActivity home = openHome("09121111111");
        // Home loads the profile, filling userInfo with the current avatar path.
        waitUntil("the profile loaded", () -> "avatars/a2.png".equals(userInfo.getImg()));
        home.findViewById(R.id.imgprof).performClick();
        Intent pick = next(ChatSelectAvatar.class);
        // The avatar screen receives the current avatar, so its entry (index 1) starts selected.
        assertEquals("avatars/a2.png", pick.getStringExtra("avatar"));
        ChatSelectAvatar select = Robolectric.buildActivity(ChatSelectAvatar.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler);
        waitUntil("the avatars", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertTrue(select.avatars.get(1).isSelected());
        // Row 2 is the avatar a3; picking it saves it and closes the screen.
        row(list, 2).findViewById(R.id.img).performClick();
        waitUntil("the avatar saved", select::isFinishing);
        // The pick is stored on customer 1's row in the fixture store.
        assertEquals("avatars/a3.png", store.row("customers", 1).get("img").getAsString());
        home.onResume();
        // The Glide target tag on the image view is read as text, to check that the URL it loaded
        // contains the new avatar path.
        Object shown = home.findViewById(R.id.imgprof).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(shown), String.valueOf(shown).contains(chat.baseUrl() + "avatars/a3.png"));
    }

    /** Without the in-app chat, the home chat button opens the shop's web chat link. */
    @Test
    public void webChatLink() {
        // With the in-app chat off, home shows the floating button that opens the web chat screen.
        MainInfo.InAppChat = false;
        MainActivity home = openHome("09121111111");
        waitUntil("the chat button", () -> home.findViewById(R.id.floatingActionButton).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.floatingActionButton).performClick();
        Intent web = next(ActivityChat.class);
        assertEquals("https://t.me/dieselmall_support", web.getStringExtra("url"));
        ActivityChat page = Robolectric.buildActivity(ActivityChat.class, web).setup().get();
        assertEquals("https://t.me/dieselmall_support", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // An empty url extra makes the web chat screen finish at once.
        ActivityChat none = Robolectric.buildActivity(ActivityChat.class, new Intent().putExtra("url", "")).setup().get();
        assertTrue(none.isFinishing());
    }

    /** Rules: unread counts on home and in the inbox; a new message reaches only its own chat. */
    @Test
    public void unreadCountsAndDeliveryToTheirChat() {
        Queue<String> other = new ConcurrentLinkedQueue<>();
        // Joins rooms 2 and user2, to check that messages for customer 2 reach them and messages
        // for customer 1 never do.
        admin(other, 2, "user2");
        MainActivity home = openHome("09121111111");
        TextView badge = home.findViewById(R.id.txtnotif1);
        // The badge shows the count in Persian digits; the fixture starts with one unread message.
        waitUntil("one unread", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("۱"));
        chat.adminSend(1, "txt", "ارسال شد", 0);
        chat.adminSend(2, "txt", "برای مشتری دیگر", 0);
        // A push message with an empty bundle is enough to make home fetch the count again, which
        // now includes the message in chat 1.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(new Bundle()));
        waitUntil("two unread", () -> badge.getText().toString().equals("۲"));

        ActivityInAppChat inbox = Robolectric.buildActivity(ActivityInAppChat.class).setup().get();
        // The inbox lists only chat 1, and its seen value of 2 marks it unread, with the new
        // message as preview.
        waitUntil("the chat marked unread", () -> inbox.chats.size() == 1 && inbox.chats.get(0).getSeen() == 2 && shows(inbox, "ارسال شد"));
        ChatSingle c = openChat(0);
        // Opening chat 1 marks its new message 5 seen, while message 6 in chat 2 stays unseen.
        waitUntil("read", () -> chat.message(5).get("seen").getAsInt() == 1);
        assertEquals(0, chat.message(6).get("seen").getAsInt());
        // Counts history fetches so far, to check how many more the live messages below cause.
        int fetched = (int) chat.requests().stream().filter("str_get_chat_messages.php"::equals).count();
        chat.adminSend(2, "txt", "فقط برای گفتگوی دوم", 0);
        chat.adminSend(1, "txt", "فقط برای گفتگوی اول", 0);
        waitUntil("chat 1's message live", () -> shows(c, "فقط برای گفتگوی اول"));
        // Exactly one more fetch: the message for chat 1 causes one, and the message for chat 2
        // causes none.
        assertEquals(fetched + 1, chat.requests().stream().filter("str_get_chat_messages.php"::equals).count());
        assertFalse(shows(c, "فقط برای گفتگوی دوم") || shows(c, "برای مشتری دیگر"));
        assertTrue(other.stream().anyMatch(e -> e.startsWith("new message {\"to\":\"2\"")));
        // The other room heard chat 2's messages but nothing addressed to customer 1.
        assertFalse(other.stream().anyMatch(e -> e.contains("\"to\":\"1\"")));
        home.onResume();
        // With nothing unread, the badge is hidden rather than showing zero.
        waitUntil("nothing unread", () -> badge.getVisibility() == View.GONE);
    }

    private byte[] download(String path) throws Exception {
        // Reads the whole body of the server base URL plus path.
        try (java.io.InputStream in = new java.net.URL(chat.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }
}
