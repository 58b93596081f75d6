/*
 * Answers the chat endpoints by script name: the constructor registers one handler per script in
 * the routes map that ServerBase consults, and each handler reads or edits the chat tables (chats,
 * messages, admins, tokens, pushes, avatars) and returns a Gson-ready object, mostly {suc, mes}
 * with a status code and a Persian message. ServerBase runs these handlers under this server's
 * lock, and adminSend, pushes and message take the same lock, so none of them run at once.
 * Deleting a chat or message only sets its deleted flag; chatMessages skips flagged messages and
 * orders the rest by id, and both the chat list and the message fetch build on it. After a change,
 * send, adminSend, delMessage, seen and like pass an event name and payload to the relay, which
 * does nothing until setRelay replaces it. When a StoreServer is given, its data set is shared and
 * setAvatar writes the customer's img under the store's lock; without one, avatars go to a local
 * user_avatars table.
 */
package ir.rallevan.dieselmall.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

/**
 * Replacement for the chat backend's HTTP part (base URL ".../chat/"), in memory. Its data is the
 * "chat" section of shop.json; customers (names, avatars) come from the StoreServer when one is given.
 * The socket.io relay plugs in through {@link #setRelay}: every event the HTTP side causes goes there.
 */
public class ChatServer extends ServerBase {

    private final StoreServer store;
    private BiConsumer<String, JsonObject> relay = (event, payload) -> { };

    public ChatServer() throws IOException {
        this(null);
    }

    public ChatServer(StoreServer store) throws IOException {
        super("/chat/", (store != null ? store.data() : StoreServer.defaultData()).getAsJsonObject("chat"));
        this.store = store;
        on("str_get_adminlist.php", this::admins);
        on("str_get_chatlist.php", this::chatList);
        on("str_get_num_new_messages.php", this::unread);
        on("str_send_firebase_token.php", this::saveToken);
        on("str_logout_firebase_token.php", this::dropToken);
        on("str_new_message.php", this::send);
        on("str_get_chat_messages.php", this::messages);
        on("str_get_admin_for_new_chat.php", this::oneAdmin);
        on("str_del_chat.php", this::delChat);
        on("str_del_message.php", this::delMessage);
        on("str_set_avatar.php", this::setAvatar);
        on("str_get_avatars.php", r -> obj("suc", 200, "mes", "", "avatars", java.util.stream.StreamSupport.stream(db.getAsJsonArray("avatars").spliterator(), false)
                .map(a -> obj("avatar", a.getAsString())).collect(Collectors.toList())));
        on("str_set_message_seen.php", this::seen);
        on("str_set_message_like.php", this::like);
        on("str_send_firebase_notif.php", this::notify);
    }

    /** Receives (event, payload) for the socket.io side: "new message" {to, from}, "seen" {from, by}, "new chat" {from}. */
    public void setRelay(BiConsumer<String, JsonObject> relay) {
        this.relay = relay;
    }

    /**
     * The admin side's send (the admin panel is not part of the app): stores the admin's message in
     * the chat and announces it as "new message" {to: chat, from: "admin"+admin}. Returns its id.
     */
    public synchronized int adminSend(int chatid, String type, String text, int productId) {
        JsonObject c = byId("chats", chatid);
        JsonObject m = insert("messages", obj("chatid", chatid, "usender", -1, "adsender", num(c, "admin"), "text", text, "type", type,
                "attach", "", "reply_id", 0, "product_id", productId, "liked", false, "seen", 0, "date", shamsi(0), "time", now(), "deleted", false));
        relay.accept("new message", obj("to", String.valueOf(chatid), "from", "admin" + num(c, "admin"), "message", str(m, "id")));
        return num(m, "id");
    }

    /** Pushes recorded by SendNotification (userid, mesid, tokens), oldest first. */
    public synchronized List<JsonObject> pushes() {
        return t("pushes").stream().map(ServerBase::copy).collect(Collectors.toList());
    }

    /** A message, as a copy, or null. */
    public synchronized JsonObject message(int id) {
        JsonObject m = byId("messages", id);
        return m == null ? null : copy(m);
    }

    private void on(String script, Handler h) {
        routes.put(script, h);
    }

    private static JsonObject mission(int suc, Object mes) {
        return obj("suc", suc, "mes", String.valueOf(mes));
    }

    private List<JsonObject> chatMessages(int chatid) {
        return t("messages").stream().filter(m -> num(m, "chatid") == chatid && !bool(m, "deleted"))
                .sorted(Comparator.comparingInt(m -> num(m, "id"))).collect(Collectors.toList());
    }

    /** A chat as the user sees it: the admin's name and picture, the last message and its state. */
    private JsonObject chatView(JsonObject c) {
        JsonObject a = byId("admins", num(c, "admin"));
        List<JsonObject> ms = chatMessages(num(c, "id"));
        JsonObject last = ms.isEmpty() ? null : ms.get(ms.size() - 1);
        String text = last == null ? "" : str(last, "type").equals("pho") ? "تصویر" : str(last, "type").equals("vcm") ? "پیام صوتی" : str(last, "text");
        int seen = last == null ? 1 : num(last, "usender") == num(c, "user") ? num(last, "seen") : num(last, "seen") == 0 ? 2 : 1;
        return obj("id", num(c, "id"), "name", str(a, "name"), "img", str(a, "img"), "date", last == null ? "" : str(last, "date") + " " + str(last, "time"),
                "last", text, "seen", seen, "type", str(c, "type"), "admin", str(c, "admin"), "deleted", bool(c, "deleted"));
    }

    private Object admins(Req r) {
        return obj("suc", 200, "mes", "", "chats", t("admins").stream().map(a -> obj("id", num(a, "id"), "name", str(a, "name"), "img", str(a, "img"),
                "date", "", "last", "", "seen", 0, "type", "admin", "admin", str(a, "id"), "deleted", false)).collect(Collectors.toList()));
    }

    private Object chatList(Req r) {
        List<JsonObject> l = t("chats").stream().filter(c -> num(c, "user") == r.i("userid") && !bool(c, "deleted"))
                .sorted(Comparator.comparingInt(c -> {
                    List<JsonObject> ms = chatMessages(num(c, "id"));
                    return ms.isEmpty() ? -num(c, "id") : -num(ms.get(ms.size() - 1), "id") * 1000;
                })).map(this::chatView).collect(Collectors.toList());
        return obj("suc", 200, "mes", "", "chats", l);
    }

    private Object unread(Req r) {
        long n = t("chats").stream().filter(c -> num(c, "user") == r.i("user") && !bool(c, "deleted"))
                .flatMap(c -> chatMessages(num(c, "id")).stream()).filter(m -> num(m, "usender") != r.i("user") && num(m, "seen") == 0).count();
        return obj("suc", 200, "mes", String.valueOf(n), "chats", new ArrayList<>());
    }

    private Object saveToken(Req r) {
        String token = r.s("firetoken").trim();
        if (token.isEmpty() || r.i("userid") <= 0) return mission(400, "توکن یا کاربر معتبر نیست");
        for (JsonObject o : t("tokens")) if (str(o, "firetoken").equals(token)) remove("tokens", o);
        insert("tokens", obj("userid", r.i("userid"), "firetoken", token));
        return mission(200, "ok");
    }

    private Object dropToken(Req r) {
        int n = 0;
        for (JsonObject o : t("tokens"))
            if (str(o, "firetoken").equals(r.s("firetoken").trim())) {
                remove("tokens", o);
                n++;
            }
        return mission(200, n);
    }

    private Object send(Req r) {
        JsonObject in;
        try {
            in = new JsonParser().parse(r.s("json")).getAsJsonObject();
        } catch (RuntimeException e) {
            return mission(400, "پیام معتبر نیست");
        }
        String type = str(in, "type");
        int user = num(in, "usender"), chatid = num(in, "chatid");
        if (user <= 0) return mission(401, "کاربر معتبر نیست");
        if (!type.equals("txt") && !type.equals("pho") && !type.equals("vcm") && !type.equals("pro") && !type.equals("loc"))
            return mission(400, "نوع پیام معتبر نیست");
        Upload u = r.files.containsKey("voice") ? r.files.get("voice") : r.files.get("image");
        if ((type.equals("pho") || type.equals("vcm")) && (u == null || u.data.length == 0)) return mission(400, "فایلی ارسال نشد");
        if (type.equals("txt") && str(in, "text").trim().isEmpty()) return mission(400, "متن پیام خالی است");
        JsonObject chat;
        boolean created = chatid == 0;
        if (created) {
            int admin = Math.abs(num(in, "seen"));
            if (byId("admins", admin) == null) return mission(404, "پشتیبان یافت نشد");
            chat = null;
            for (JsonObject c : t("chats")) if (num(c, "user") == user && num(c, "admin") == admin) chat = c;
            if (chat == null) chat = insert("chats", obj("user", user, "admin", admin, "type", "prv", "deleted", false));
            chat.addProperty("deleted", false);
        } else {
            chat = byId("chats", chatid);
            if (chat == null || num(chat, "user") != user) return mission(404, "گفتگو یافت نشد");
        }
        int reply = num(in, "reply_id");
        JsonObject m = insert("messages", obj("chatid", num(chat, "id"), "usender", user, "adsender", -1, "text", str(in, "text"), "type", type,
                "attach", u == null ? (type.equals("pro") ? str(in, "attach") : "") : keep("attachment", u),
                "reply_id", byId("messages", reply) == null ? 0 : reply, "product_id", num(in, "product_id"), "liked", false, "seen", 0,
                "date", shamsi(0), "time", now(), "deleted", false));
        relay.accept("new message", obj("to", str(chat, "id"), "from", "user" + user, "message", str(m, "id")));
        if (created) relay.accept("new chat", obj("from", "user" + user));
        return mission(200, created ? str(chat, "id") : str(m, "id"));
    }

    private Object messages(Req r) {
        List<JsonObject> l = chatMessages(r.i("chatid")).stream().filter(m -> num(m, "id") > r.i("mesid")).map(m -> {
            JsonObject v = copy(m);
            JsonObject reply = byId("messages", num(m, "reply_id"));
            v.addProperty("replay_message", reply == null || bool(reply, "deleted") ? "" : str(reply, "text"));
            return v;
        }).collect(Collectors.toList());
        return obj("suc", 200, "mes", "", "chatmes", l);
    }

    private Object oneAdmin(Req r) {
        JsonObject a = byId("admins", Math.abs(r.i("admin")));
        if (a == null) return obj("suc", 404, "mes", "پشتیبان یافت نشد", "chats", new ArrayList<>());
        for (JsonObject c : t("chats"))
            if (num(c, "user") == r.i("user") && num(c, "admin") == num(a, "id") && !bool(c, "deleted"))
                return obj("suc", 200, "mes", "", "chats", List.of(chatView(c)));
        return obj("suc", 200, "mes", "", "chats", List.of(obj("id", 0, "name", str(a, "name"), "img", str(a, "img"), "date", "", "last", "",
                "seen", 0, "type", "prv", "admin", str(a, "id"), "deleted", false)));
    }

    private Object delChat(Req r) {
        JsonObject c = byId("chats", r.i("chatid"));
        if (c == null) return mission(404, "گفتگو یافت نشد");
        c.addProperty("deleted", true);
        return mission(200, "ok");
    }

    private Object delMessage(Req r) {
        JsonObject m = byId("messages", r.i("mesid"));
        if (m == null || bool(m, "deleted")) return mission(404, "پیام یافت نشد");
        if (num(m, "usender") <= 0) return mission(403, "فقط پیام‌های خودتان را می‌توانید حذف کنید");
        m.addProperty("deleted", true);
        relay.accept("seen", obj("from", str(m, "chatid"), "by", "user" + num(m, "usender")));
        return mission(200, "ok");
    }

    private Object setAvatar(Req r) {
        String avatar = r.s("avatar").trim();
        boolean known = false;
        for (JsonElement e : db.getAsJsonArray("avatars")) known |= e.getAsString().equals(avatar);
        if (!known) return mission(404, "تصویر یافت نشد");
        if (store == null) {
            for (JsonObject o : t("user_avatars")) if (num(o, "userid") == r.i("userid")) remove("user_avatars", o);
            insert("user_avatars", obj("userid", r.i("userid"), "avatar", avatar));
            return mission(200, avatar);
        }
        synchronized (store) {
            JsonObject c = store.byId("customers", r.i("userid"));
            if (c == null) return mission(404, "کاربر یافت نشد");
            c.addProperty("img", avatar);
        }
        return mission(200, avatar);
    }

    private Object seen(Req r) {
        int n = 0;
        for (JsonObject m : chatMessages(r.i("chatid")))
            if (num(m, "id") <= r.i("mesid") && num(m, "usender") != r.i("sender") && num(m, "seen") == 0) {
                m.addProperty("seen", 1);
                n++;
            }
        relay.accept("seen", obj("from", String.valueOf(r.i("chatid")), "by", "user" + r.i("sender")));
        return mission(200, n);
    }

    private Object like(Req r) {
        JsonObject m = byId("messages", r.i("mesid"));
        if (m == null || bool(m, "deleted")) return mission(404, "پیام یافت نشد");
        m.addProperty("liked", r.i("like") == 1);
        relay.accept("seen", obj("from", str(m, "chatid"), "by", "user" + num(byId("chats", num(m, "chatid")), "user")));
        return mission(200, "ok");
    }

    private Object notify(Req r) {
        JsonObject m = byId("messages", r.i("mesid"));
        if (m == null) return mission(404, "پیام یافت نشد");
        List<String> tokens = t("tokens").stream().filter(o -> num(o, "userid") == r.i("userid")).map(o -> str(o, "firetoken")).collect(Collectors.toList());
        insert("pushes", obj("userid", r.i("userid"), "mesid", r.i("mesid"), "tokens", tokens));
        System.out.println("[ChatServer] push to " + r.i("userid") + " (" + tokens.size() + " tokens) for message " + r.i("mesid"));
        return mission(200, tokens.size());
    }
}
