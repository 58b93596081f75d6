package ir.rallevan.dieselmall.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Replacement for the shop's PHP backend (base URL ".../app/"). Every answer is computed from the
 * in-memory data set (loaded from shop.json) and the request.
 */
public class StoreServer extends ServerBase {

    static final int PAGE = 20, LIMIT = 50, OTP_MINUTES = 5, OTP_TRIES = 5;
    private static final String[] WEEKDAYS = {"", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};

    private final SecureRandom random = new SecureRandom();
    private int musicIndex;

    public StoreServer() throws IOException {
        this(defaultData());
    }

    public StoreServer(JsonObject data) {
        super("/app/", data);
        on("str_loohgin.php", this::login);
        on("str_3nd_foneaa.php", this::sendPhone);
        on("str_cnfrm_kodeaa.php", this::sendCode);
        on("str_get_vizitor_customer.php", this::getCustomer);
        on("str_3elf_3ditt.php", this::completeInfo);
        on("str_3t_moaref.php", this::setMoaref);
        on("str_chk_moaref.php", this::checkMoaref);
        on("str_get_kateOne.php", this::getCates);
        on("str_get_kategoryOne.php", this::getKateOne);
        on("str_get_kategoryTwo.php", this::getKateTwo);
        on("str_shopkeeper_get_kategories.php", this::storeGetCates);
        on("str_get_products_by_vitrin_new.php", this::vitrin);
        on("str_get_customer_sliders.php", this::sliders);
        on("str_get_banners.php", this::banners);
        on("str_get_CusNofits.php", this::notifs);
        on("str_get_socials.php", this::socials);
        on("str_get_stories_header.php", this::storyIcon);
        on("str_get_chatlink.php", r -> message(200, str(config(), "chatlink")));
        on("str_chek_4_up_date.php", r -> message(200, str(config(), "version")));
        on("str_get_bbmess.php", r -> message(200, str(config(), "bbmess")));
        on("str_get_customer_starts.php", this::customerStars);
        on("str_get_music.php", this::music);
        on("str_get_products_by_id.php", this::productsById);
        on("str_get_products_by_searchh.php", this::search);
        on("str_get_products_by_sells.php", r -> list(r, sorted(filter(p -> stack(p) > r.d("mojudi")), 4)));
        on("str_get_products_by_views.php", r -> list(r, sorted(filter(p -> stack(p) > r.d("mojudi")), 3)));
        on("str_get_products_by_offf.php", r -> list(r, sorted(filter(p -> stack(p) > r.d("mojudi") && dbl(p, "off") > 0), 2)));
        on("str_get_products_by_sells_by_limitt.php", this::sellsLimited);
        on("str_get_productsbycates.php", r -> list(r, sorted(filter(p -> inCat(p, r.i("Kate"), r.i("Kote"))), r.i("sort"))));
        on("str_get_products_by_cates_by_limitt.php", r -> list(r, limit(sorted(filter(p -> inCat(p, r.i("an1d"), 0)), r.i("sort")), LIMIT)));
        on("str_get_products_by_cat_by_limitt.php", this::related);
        on("str_get_products_by_benner.php", this::byBanner);
        on("str_get_products_by_brands.php", this::byBrands);
        on("str_get_products_by_favorites.php", this::byFavorites);
        on("str_get_products_by_image.php", this::byImage);
        on("str_get_products_pr0p3rties.php", this::properties);
        on("str_get_products_metatags.php", this::productMetas);
        on("str_get_Album.php", this::album);
        on("str_get_brands.php", this::brands);
        on("str_get_brand.php", this::brand);
        on("str_get_brand1.php", this::brand);
        on("str_get_colors.php", r -> obj("success", "200", "colors", t("colors")));
        on("str_add_favorites.php", this::addFavorite);
        on("str_get_comments.php", this::comments);
        on("str_user_add_comment.php", this::insertComment);
        on("str_video_views.php", this::views);
        on("str_get_shipping.php", this::shipping);
        on("str_get_send_date.php", this::sendDate);
        on("str_get_payments.php", r -> obj("success", "200", "payment", t("payments")));
        on("str_koponing.php", this::koponing);
        on("str_get_kopons.php", this::kopons);
        on("str_buy_0rd3rr.php", this::buyOrder);
        on("str_get_my_orders.php", this::myOrders);
        on("str_get_one_0rd3r.php", this::order);
        on("str_get_order_history.php", this::orderHistory);
        on("str_cancel_order_by_customer.php", this::cancelOrder);
        on("str_pay_with_wallet.php", this::walletPay);
        on("str_set_payed_with_wallet.php", this::walletPaySave);
        on("str_get_tickets.php", this::tickets);
        on("str_close_tik3t.php", this::closeTicket);
        on("str_get_ticket_messages.php", this::ticketMessages);
        on("str_new_question.php", this::newQuestion);
        on("str_user_add_ticket.php", this::newTicket);
        on("str_get_stories.php", this::stories);
        on("str_story_seen.php", this::storySeen);
        on("str_get_store_data.php", this::storeData);
        on("str_get_my_store.php", this::myStore);
        on("str_get_stores.php", this::stores);
        on("str_get_single_store.php", this::singleStore);
        on("str_get_my_store_products.php", this::myStoreProducts);
        on("str_get_products_by_store.php", r -> list(r, sorted(filter(p -> num(p, "store_id") == r.i("s_id") && storeOpen(num(p, "store_id"))), 0)));
        on("str_shopkeeper_get_one_product.php", this::shopGetOneProduct);
        on("str_shopkeeper_add_product.php", this::shopNewProduct);
        on("str_shopkeeper_edit_product.php", this::shopEditProduct);
        on("str_shopkeeper_edit_product_image.php", this::shopEditProductImage);
        on("str_shopkeeper_add_product_album.php", this::shopAddAlbum);
        on("str_new_store_request.php", this::storeRequest);
    }

    /** The data file: a class path resource "/shop.json", else stubs/server/shop.json from the working directory up. */
    public static JsonObject defaultData() throws IOException {
        InputStream in = StoreServer.class.getResourceAsStream("/shop.json");
        if (in != null) return load(in);
        Path dir = Paths.get("").toAbsolutePath();
        for (; dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/shop.json");
            if (Files.exists(p)) return load(new FileInputStream(p.toFile()));
        }
        throw new IOException("stubs/server/shop.json not found");
    }

    private void on(String script, Handler h) {
        routes.put(script, h);
    }

    // ---- public helpers for runs and tests ----

    /** The last SMS code made for this phone (as sent in "fona"), or null. */
    public synchronized String lastCode(String phone) {
        String code = null;
        for (JsonObject o : t("otps")) if (str(o, "phone").equals(digits(phone).trim())) code = str(o, "code");
        return code;
    }

    /** The customer id registered for a mobile, or 0. */
    public synchronized int customerId(String mobile) {
        JsonObject c = customerByMobile(mobile);
        return c == null ? 0 : num(c, "id");
    }

    /** A copy of one row of a table (e.g. "products", "orders", "customers"), or null. */
    public synchronized JsonObject row(String table, Object id) {
        JsonObject o = byId(table, id);
        return o == null ? null : copy(o);
    }

    // ---- shared helpers ----

    private JsonObject config() {
        return db.getAsJsonObject("config");
    }

    private static JsonObject message(int code, String text) {
        return obj("sucsess", code, "message", text);
    }

    private static double stack(JsonObject p) {
        return dbl(p, "Stack");
    }

    private boolean shown(JsonObject p) {
        return num(p, "visible") == 1 && num(p, "disable") == 0;
    }

    private List<JsonObject> filter(Predicate<JsonObject> f) {
        return t("products").stream().filter(this::shown).filter(f).collect(Collectors.toList());
    }

    private static boolean inCat(JsonObject p, int kate, int kote) {
        boolean c1 = kate <= 0 || num(p, "cat1") == kate || str(p, "cates").contains("-" + kate + "-");
        return c1 && (kote <= 0 || num(p, "cat2") == kote);
    }

    /** Sort codes of the app: 0 newest, 1 name, 2 largest discount, 3 most viewed, 4 best selling. */
    private static List<JsonObject> sorted(List<JsonObject> list, int sort) {
        Comparator<JsonObject> c;
        switch (sort) {
            case 1: c = Comparator.comparing(p -> norm(str(p, "P_name"))); break;
            case 2: c = Comparator.comparingDouble(p -> -dbl(p, "off")); break;
            case 3: c = Comparator.comparingDouble(p -> -dbl(p, "p_views")); break;
            case 4: c = Comparator.comparingDouble(p -> -dbl(p, "p_orders")); break;
            default: c = Comparator.comparingDouble(p -> -(p.has("created") ? dbl(p, "created") : dbl(p, "id")));
        }
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(c);
        return out;
    }

    /** Unit price of a product for a price tier. */
    private static double price(JsonObject p, int omkhor) {
        JsonObject tiers = p.has("tiers") ? p.getAsJsonObject("tiers") : null;
        if (omkhor > 0 && tiers != null && tiers.has("" + omkhor)) return tiers.get("" + omkhor).getAsDouble();
        return dbl(p, "Price");
    }

    /** What the app gets of a product: the Product keys, priced for the tier. */
    private static JsonObject view(JsonObject p, int omkhor) {
        JsonObject v = copy(p);
        for (String k : new String[]{"tiers", "meta", "pname", "store_id", "created"}) v.remove(k);
        v.addProperty("Price", price(p, omkhor));
        return v;
    }

    private JsonObject list(Req r, List<JsonObject> products) {
        int omkhor = r.i("omkhor");
        return obj("success", "200", "products", products.stream().map(p -> view(p, omkhor)).collect(Collectors.toList()));
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids != null) for (JsonElement e : ids) {
            JsonObject p = byId("products", e.getAsString());
            if (p != null && shown(p)) out.add(p);
        }
        return out;
    }

    private JsonObject meta(JsonObject o) {
        if (!o.has("meta")) o.add("meta", new JsonObject());
        return o.getAsJsonObject("meta");
    }

    private static List<JsonObject> tags(JsonObject meta) {
        List<JsonObject> out = new ArrayList<>();
        for (Entry<String, JsonElement> e : meta.entrySet()) out.add(obj("tag", e.getKey(), "value", e.getValue().getAsString()));
        return out;
    }

    private List<JsonObject> brandProducts(int brandId) {
        return filter(p -> num(meta(p), "BRAND") == brandId || num(meta(p), "BRAND1") == brandId);
    }

    private JsonObject customerByMobile(String mobile) {
        String m = digits(mobile).trim();
        for (JsonObject c : t("customers")) if (!m.isEmpty() && str(c, "mobile").equals(m)) return c;
        return null;
    }

    private String today() {
        return shamsi(0);
    }

    private String stamp() {
        return today() + " - " + now();
    }

    private boolean storeOpen(int storeId) {
        JsonObject s = byId("stores", storeId);
        return s != null && !bool(s, "disable");
    }

    private static JsonObject storeView(JsonObject s) {
        JsonObject v = copy(s);
        v.remove("meta");
        v.remove("owner");
        return v;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%,.0f", d);
    }

    /** A path kept relative to the data answered as a full URL on this server. */
    private String full(String path) {
        return path.isEmpty() || path.contains("://") ? path : baseUrl() + path;
    }

    private String province(int index) {
        JsonArray p = config().getAsJsonArray("provinces");
        return p != null && index > 0 && index < p.size() ? p.get(index).getAsString() : "";
    }

    // ---- start, login, customers ----

    private Object login(Req r) {
        String device = r.s("wasport");
        JsonObject d = null;
        for (JsonObject o : t("devices")) if (str(o, "android_id").equals(device)) d = o;
        if (d == null) d = insert("devices", obj("android_id", device, "first", stamp(), "visits", 0));
        d.addProperty("last", stamp());
        d.addProperty("visits", num(d, "visits") + 1);
        JsonObject c = config(), out = obj("success", "200");
        for (String k : new String[]{"unit", "company", "cat", "minBuy", "extname", "extprice", "holoo", "canmanfi", "showprice",
                "tell", "mustRegister", "moaref", "bennerurl", "benner", "ordering", "ordering_mes"})
            out.add(k, c.get(k));
        return out;
    }

    private Object sendPhone(Req r) {
        String phone = digits(r.s("fona")).trim();
        if (!phone.matches("09\\d{9}")) return message(400, "شماره موبایل معتبر نیست");
        String code = String.valueOf(10000 + random.nextInt(90000));
        JsonObject otp = insert("otps", obj("phone", phone, "code", code, "created", System.currentTimeMillis(), "tries", 0, "used", false));
        System.out.println("[StoreServer] SMS code for " + phone + ": " + code);
        return message(200, str(otp, "id"));
    }

    private Object sendCode(Req r) {
        String phone = digits(r.s("fona")).trim();
        JsonObject otp = null;
        for (JsonObject o : t("otps")) if (str(o, "phone").equals(phone)) otp = o;
        if (otp == null || bool(otp, "used")) return message(404, "ابتدا شماره موبایل را ارسال کنید");
        if (System.currentTimeMillis() - (long) dbl(otp, "created") > OTP_MINUTES * 60_000L) return message(410, "کد منقضی شده است، دوباره درخواست کنید");
        otp.addProperty("tries", num(otp, "tries") + 1);
        if (num(otp, "tries") > OTP_TRIES) return message(429, "تعداد تلاش‌ها بیش از حد مجاز است");
        if (!str(otp, "code").equals(digits(r.s("koda")).trim())) return message(401, "کد وارد شده صحیح نیست");
        otp.addProperty("used", true);
        JsonObject c = customerByMobile(phone);
        if (c == null) c = insert("customers", obj("mobile", phone, "C_name", "", "phone", "", "address", "", "city", 0, "sex", 0,
                "postal", "", "birthdate", "", "omkhor", 0, "black", 0, "moaref", 0, "C_acc", "0", "wallet", 0, "img", "",
                "lastVisit", "", "lastOrder", "", "shopname", "", "lat", "", "lng", ""));
        return message(200, str(c, "id"));
    }

    private Object getCustomer(Req r) {
        JsonObject c = byId("customers", r.n("an1d"));
        String phone = r.n("phoneade");
        if (c == null || (!phone.isEmpty() && !str(c, "mobile").equals(phone))) return obj("success", "404");
        JsonObject out = obj("success", "200");
        for (String k : new String[]{"C_name", "address", "phone", "mobile", "black", "moaref", "sex", "city", "postal", "birthdate",
                "omkhor", "lastVisit", "lastOrder", "C_acc", "img"})
            out.add(k, c.get(k));
        c.addProperty("lastVisit", today());
        return out;
    }

    private Object completeInfo(Req r) {
        JsonObject c = byId("customers", r.n("cid"));
        if (c == null) return message(404, "مشتری یافت نشد");
        String name = r.s("mane").trim();
        if (name.length() < 2) return message(400, "نام را کامل وارد کنید");
        int city = r.i("city");
        if (city < 0 || city >= config().getAsJsonArray("provinces").size()) return message(400, "استان معتبر نیست");
        c.addProperty("C_name", name);
        c.addProperty("shopname", r.s("3hn").trim());
        c.addProperty("phone", r.n("dell"));
        c.addProperty("lat", r.n("lat"));
        c.addProperty("lng", r.n("lng"));
        c.addProperty("address", r.s("adr3").trim());
        c.addProperty("city", city);
        c.addProperty("sex", r.i("sex"));
        c.addProperty("postal", r.n("postal"));
        c.addProperty("birthdate", r.n("birth"));
        return message(200, "200");
    }

    private Object setMoaref(Req r) {
        JsonObject c = byId("customers", r.i("cdi")), m = byId("customers", r.i("moaref"));
        if (c == null || m == null) return message(404, "کاربر یافت نشد");
        if (c == m) return message(400, "نمی‌توانید خودتان را معرف کنید");
        if (num(c, "moaref") != 0) return message(409, "معرف شما قبلا ثبت شده است");
        c.addProperty("moaref", num(m, "id"));
        return message(200, "200");
    }

    private Object checkMoaref(Req r) {
        JsonObject m = customerByMobile(r.s("moarefmobile"));
        return m == null ? obj("message", "0", "message1", "") : obj("message", str(m, "id"), "message1", str(m, "C_name"));
    }

    private Object customerStars(Req r) {
        Map<String, Integer> counts = new HashMap<>();
        int total = 0;
        for (JsonObject c : t("comments"))
            if (num(c, "uid") == r.i("id") && num(c, "approved") == 1) {
                counts.merge(str(c, "kind"), 1, Integer::sum);
                total++;
            }
        List<JsonObject> list = new ArrayList<>();
        counts.forEach((k, v) -> list.add(obj("desc", k, "count", v)));
        return obj("sucsess", 200, "score", Math.min(5f, total), "counts", list);
    }

    private Object music(Req r) {
        JsonArray m = config().getAsJsonArray("music");
        if (m == null || m.size() == 0) return obj("suc", 404, "mes", "");
        String track = m.get(musicIndex++ % m.size()).getAsString();
        return obj("suc", 200, "mes", full(track));
    }

    // ---- categories, home ----

    private Object getCates(Req r) {
        List<JsonObject> list = new ArrayList<>();
        list.add(obj("id", "-10", "catname", "ویترین", "img", ""));
        list.add(obj("id", "-11", "catname", "پرفروش‌ها", "img", ""));
        list.addAll(t("categories1"));
        return obj("success", "200", "catgoryone", cats(list), "catgorytwo", cats(t("categories2")));
    }

    private static List<JsonObject> cats(List<JsonObject> list) {
        return list.stream().map(c -> {
            JsonObject v = copy(c);
            v.remove("desc");
            return v;
        }).collect(Collectors.toList());
    }

    private Object getKateOne(Req r) {
        return obj("success", "200", "catgoryone", cats(t("categories1")));
    }

    private Object getKateTwo(Req r) {
        return obj("success", "200", "catgorytwo", t("categories2").stream().filter(c -> num(c, "cat") == r.i("an1d")).collect(Collectors.toList()));
    }

    private Object storeGetCates(Req r) {
        List<JsonObject> one = new ArrayList<>();
        one.add(obj("id", "0", "catname", "انتخاب کنید", "img", ""));
        one.addAll(cats(t("categories1")));
        return obj("success", "200", "catgoryone", one, "catgorytwo", t("categories2"));
    }

    private List<JsonObject> section(JsonObject s) {
        switch (str(s, "type")) {
            case "pcat": return sorted(filter(p -> inCat(p, num(s, "listid"), 0)), 0);
            case "brnd": return sorted(brandProducts(num(s, "listid")), 0);
        }
        switch (str(s, "rule")) {
            case "off": return sorted(filter(p -> dbl(p, "off") > 0 && stack(p) > 0), 2);
            case "sells": return sorted(filter(p -> true), 4);
            case "views": return sorted(filter(p -> true), 3);
            case "new": return sorted(filter(p -> true), 0);
            default: return byIds(s.getAsJsonArray("items"));
        }
    }

    private JsonObject slider(JsonObject s) {
        JsonObject m = copy(meta(s));
        if (str(s, "type").equals("_vid_")) m.addProperty("url", full(str(m, "url")));
        return obj("type", str(s, "type"), "meta", tags(m));
    }

    private Object vitrin(Req r) {
        int omkhor = r.i("omkhor");
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonObject f : t("feeds")) {
            JsonObject p = byId("products", str(f, "pid"));
            if (num(f, "pid") > 0 && (p == null || !shown(p))) continue;
            JsonObject v = p != null ? view(p, omkhor) : obj("id", "0", "P_name", "", "Stack", 0, "vahed", "", "img", str(f, "img"));
            for (String k : new String[]{"title", "loc", "click"}) v.add(k, f.get(k));
            if (f.has("img")) v.add("img", f.get("img"));
            feeds.add(v);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : t("vitrin")) {
            List<JsonObject> sl = new ArrayList<>();
            for (JsonElement id : s.getAsJsonArray("slider")) {
                JsonObject o = byId("sliders", id.getAsString());
                if (o != null) sl.add(slider(o));
            }
            String name = str(s, "all").equals("FOOTER") ? str(config(), "about") : str(s, "name");
            List<JsonObject> products = limit(section(s), 10).stream().map(p -> view(p, omkhor)).collect(Collectors.toList());
            rows.add(obj("listid", num(s, "listid"), "name", name, "all", str(s, "all"), "type", str(s, "type"), "img", str(s, "img"),
                    "products", products, "slider", sl));
        }
        return obj("success", "200", "feeds", feeds, "vitrin", rows);
    }

    private Object sliders(Req r) {
        return obj("message", "200", "slider", t("sliders").stream().filter(s -> str(s, "place").equals("main")).map(this::slider).collect(Collectors.toList()));
    }

    private Object banners(Req r) {
        return obj("success", "200", "banner", t("banners").stream().map(b -> obj("id", num(b, "id"), "img", str(b, "img"))).collect(Collectors.toList()));
    }

    private Object notifs(Req r) {
        List<JsonObject> list = t("notices");
        list.sort(Comparator.comparingInt(n -> num(n, "id")));
        return obj("success", "200", "notifs", list);
    }

    private Object socials(Req r) {
        return obj("success", "200", "social", t("socials"));
    }

    // ---- products ----

    private Object productsById(Req r) {
        JsonObject p = byId("products", r.n("an1d"));
        List<JsonObject> l = new ArrayList<>();
        if (p != null && shown(p)) {
            p.addProperty("p_views", num(p, "p_views") + 1);
            l.add(p);
        }
        return list(r, l);
    }

    private Object search(Req r) {
        String q = r.n("sherchofmi");
        int mojudi = r.i("mojudi");
        List<JsonObject> found = filter(p -> {
            if (!inCat(p, r.i("kate"), r.i("kote"))) return false;
            if (mojudi == -1000) return !q.isEmpty() && norm(str(p, "P_Code")).equals(q);
            if (stack(p) <= mojudi) return false;
            return q.isEmpty() || norm(str(p, "P_name")).contains(q) || norm(str(p, "P_Code")).contains(q);
        });
        return list(r, sorted(found, 0));
    }

    private Object sellsLimited(Req r) {
        for (JsonObject s : t("vitrin"))
            if (num(s, "listid") == r.i("an1d") && !str(s, "type").equals("pcat") && !str(s, "type").equals("brnd"))
                return list(r, section(s));
        return list(r, limit(sorted(filter(p -> true), r.i("an1d")), LIMIT));
    }

    private Object related(Req r) {
        JsonObject p = byId("products", r.n("aydih"));
        if (p == null) return obj("success", "کالا یافت نشد", "products", new JsonArray(), "comment", "", "comment0", "", "views", "0", "catname", "", "cat1name", "");
        int kate = r.i("kate"), kote = r.i("kote");
        List<JsonObject> rel = limit(sorted(filter(o -> o != p && inCat(o, kate, kote)), 4), 10);
        JsonObject c1 = byId("categories1", kate), c2 = byId("categories2", kote);
        return obj("success", "200", "products", list(r, rel).get("products"), "comment", str(p, "P_comment"), "comment0", str(c1, "desc"),
                "views", str(p, "p_views"), "catname", str(c1, "catname"), "cat1name", c2 == null ? "" : " > " + str(c2, "cat1name"));
    }

    private Object byBanner(Req r) {
        JsonObject b = byId("banners", r.i("mojudi"));
        if (r.i("mojudi") > 0 && b == null) return obj("success", "بنر یافت نشد", "products", new JsonArray());
        return list(r, b != null ? byIds(b.getAsJsonArray("products")) : sorted(filter(p -> dbl(p, "off") > 0), 2));
    }

    private Object byBrands(Req r) {
        List<JsonObject> l;
        if (r.i("id") > 0) l = brandProducts(r.i("id"));
        else {
            List<Integer> ids = t("brands").stream().filter(b -> r.i("brand") <= 0 || num(b, "group") == r.i("brand")).map(b -> num(b, "id")).collect(Collectors.toList());
            l = filter(p -> ids.contains(num(meta(p), "BRAND")));
        }
        return list(r, page(sorted(l, 0), r.i("page"), PAGE));
    }

    private Object byFavorites(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : t("favorites"))
            if (num(f, "user") == r.i("user")) {
                JsonObject p = byId("products", str(f, "pid"));
                if (p != null && shown(p)) l.add(p);
            }
        return list(r, l);
    }

    /** Average hash (8x8 grey) of an image, or null when it cannot be read. */
    private static Long hash(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) return null;
            int[] g = new int[64];
            long sum = 0;
            for (int y = 0; y < 8; y++)
                for (int x = 0; x < 8; x++) {
                    int rgb = img.getRGB(x * img.getWidth() / 8, y * img.getHeight() / 8);
                    g[y * 8 + x] = ((rgb >> 16 & 255) * 3 + (rgb >> 8 & 255) * 6 + (rgb & 255)) / 10;
                    sum += g[y * 8 + x];
                }
            long h = 0;
            for (int i = 0; i < 64; i++) if (g[i] * 64L >= sum) h |= 1L << i;
            return h;
        } catch (IOException e) {
            return null;
        }
    }

    private Object byImage(Req r) {
        Upload u = r.file();
        Long h = u == null ? null : hash(u.data);
        if (h == null) return obj("success", "تصویر قابل خواندن نیست", "products", new JsonArray());
        Map<JsonObject, Integer> dist = new HashMap<>();
        for (JsonObject p : filter(p -> inCat(p, r.i("kate"), r.i("kote")))) {
            List<String> imgs = new ArrayList<>();
            imgs.add(str(p, "img"));
            for (JsonObject a : t("album")) if (str(a, "pid").equals(str(p, "id"))) imgs.add(str(a, "img"));
            int best = 65;
            for (String i : imgs) {
                Long ph = hash(bytes(i));
                if (ph != null) best = Math.min(best, Long.bitCount(ph ^ h));
            }
            if (best <= 12) dist.put(p, best);
        }
        List<JsonObject> l = new ArrayList<>(dist.keySet());
        l.sort(Comparator.comparingInt(dist::get));
        return list(r, limit(l, LIMIT));
    }

    private Object properties(Req r) {
        JsonObject p = byId("products", r.i("an1d"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : t("properties"))
            if (p != null && str(o, "pid").equals(str(p, "id"))) {
                JsonObject v = copy(o);
                v.remove("pid");
                l.add(v);
            }
        return obj("success", "200", "pname", str(p, "pname"), "properties", l);
    }

    private Object productMetas(Req r) {
        JsonObject p = byId("products", r.i("PID"));
        if (p == null) return obj("success", "کالا یافت نشد", "metum", new JsonArray());
        JsonObject m = copy(meta(p));
        if (m.has("VIDEO")) m.addProperty("VIDEO", full(str(m, "VIDEO")));
        JsonObject s = byId("stores", num(p, "store_id"));
        if (s != null && !bool(s, "disable")) {
            m.addProperty("SELID", str(s, "id"));
            m.addProperty("SELUSER", str(s, "username"));
            m.addProperty("SELNAME", str(s, "name"));
        }
        boolean fav = t("favorites").stream().anyMatch(f -> num(f, "user") == r.i("user") && str(f, "pid").equals(str(p, "id")));
        m.addProperty("FAVOR", fav ? "TRUE" : "FALSE");
        return obj("success", "200", "metum", tags(m));
    }

    private Object album(Req r) {
        return obj("message", "200", "album", t("album").stream().filter(a -> str(a, "pid").equals(r.n("pId")))
                .map(a -> obj("id", str(a, "id"), "img", str(a, "img"))).collect(Collectors.toList()));
    }

    private Object brands(Req r) {
        int group = r.has("brand") ? r.i("brand") : 0;
        return obj("success", "200", "brands", t("brands").stream().filter(b -> group <= 0 || num(b, "group") == group)
                .map(b -> obj("id", num(b, "id"), "brand", str(b, "brand"), "img", str(b, "img"))).collect(Collectors.toList()));
    }

    private Object brand(Req r) {
        JsonObject b = byId("brands", r.i("an1d"));
        return b == null ? obj("message", "404", "message1", "") : obj("message", str(b, "img"), "message1", str(b, "brand"));
    }

    private Object addFavorite(Req r) {
        JsonObject p = byId("products", r.i("pid"));
        if (byId("customers", r.i("user")) == null) return message(401, "ابتدا وارد حساب کاربری شوید");
        if (p == null) return message(404, "کالا یافت نشد");
        for (JsonObject f : t("favorites"))
            if (num(f, "user") == r.i("user") && num(f, "pid") == r.i("pid")) {
                remove("favorites", f);
                return message(201, "از علاقه‌مندی‌ها حذف شد");
            }
        insert("favorites", obj("user", r.i("user"), "pid", r.i("pid")));
        return message(200, "به علاقه‌مندی‌ها اضافه شد");
    }

    private JsonObject commentView(JsonObject c) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject o : t("comments")) if (num(o, "cmid") == num(c, "id") && num(o, "approved") == 1) replies.add(commentView(o));
        return obj("cmid", num(c, "cmid"), "username", str(c, "username"), "comment", str(c, "comment"), "cdate", str(c, "cdate"),
                "star", num(c, "star"), "comments", replies);
    }

    private Object comments(Req r) {
        List<JsonObject> l = t("comments").stream().filter(c -> str(c, "pid").equals(r.n("an1d")) && num(c, "cmid") == 0 && num(c, "approved") == 1)
                .sorted(Comparator.comparingInt(c -> -num(c, "id"))).map(this::commentView).collect(Collectors.toList());
        return obj("success", "200", "comments", l);
    }

    private Object insertComment(Req r) {
        JsonObject c = byId("customers", r.n("uid")), p = byId("products", r.n("pid"));
        if (c == null) return message(401, "ابتدا وارد حساب کاربری شوید");
        if (p == null) return message(404, "کالا یافت نشد");
        String text = r.s("comment").trim();
        if (text.length() < 3) return message(400, "متن نظر کوتاه است");
        int star = r.i("cmid") > 0 ? 0 : Math.max(1, Math.min(5, r.i("an1d")));
        String name = str(c, "C_name").isEmpty() ? "کاربر" : str(c, "C_name");
        insert("comments", obj("pid", str(p, "id"), "uid", num(c, "id"), "username", name, "star", star, "comment", text, "cdate", today(),
                "cmid", r.i("cmid"), "approved", bool(config(), "comment_auto_approve") ? 1 : 0, "kind", r.i("cmid") > 0 ? "پاسخ" : "نظر درباره کالا"));
        return message(200, "200");
    }

    private Object views(Req r) {
        String url = r.s("video").trim();
        JsonObject v = null;
        for (JsonObject o : t("views")) if (str(o, "url").equals(url)) v = o;
        if (v == null) v = insert("views", obj("url", url, "count", 0));
        if (!r.s("nekot").equals("TRUE")) v.addProperty("count", num(v, "count") + 1);
        return message(200, str(v, "count"));
    }

    // ---- checkout ----

    private List<JsonObject> basket(String json) {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) out.add(e.getAsJsonObject());
        } catch (RuntimeException ignored) {
        }
        return out;
    }

    private Object shipping(Req r) {
        JsonObject c = config();
        if (!bool(c, "ordering")) return obj("message", "200", "ordering", false, "ordering_mes", str(c, "ordering_mes"), "shipping", new JsonArray());
        double total = 0;
        for (JsonObject i : basket(r.s("an1d"))) total += dbl(i, "price") * dbl(i, "number");
        boolean map = false, date = false;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : t("shippings")) {
            List<JsonObject> dates = new ArrayList<>();
            for (int d = 0, n = 0; n < num(s, "days") && d < 30; d++) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, d);
                int wd = cal.get(Calendar.DAY_OF_WEEK);
                if (s.has("closed_weekday") && wd == num(s, "closed_weekday")) continue;
                dates.add(obj("val1", shamsi(d), "val2", (d == 0 ? "امروز" : WEEKDAYS[wd]) + " " + shamsi(d)));
                n++;
            }
            List<JsonObject> times = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("times")) times.add(obj("val1", e.getAsString()));
            double free = dbl(s, "free");
            list.add(obj("id", str(s, "id"), "cityname", str(s, "cityname"), "price", free > 0 && total >= free ? 0 : dbl(s, "price"),
                    "free", free, "must_select_in_map", bool(s, "must_select_in_map"), "must_select_date_time", bool(s, "must_select_date_time"),
                    "rest_time", dbl(s, "rest_time"), "area", s.get("area"), "dates", dates, "times", times,
                    "cities", str(s, "cities"), "require_fields", str(s, "require_fields")));
            map |= bool(s, "must_select_in_map");
            date |= bool(s, "must_select_date_time");
        }
        return obj("message", "200", "ordering", true, "ordering_mes", "", "must_select_in_map", map, "must_select_date_time", date,
                "extra", dbl(c, "shipping_extra"), "shipping", list);
    }

    private Object sendDate(Req r) {
        JsonObject c = byId("customers", r.i("id"));
        if (!bool(config(), "ordering")) return message(200, str(config(), "ordering_mes"));
        if (c == null) return message(400, "400");
        if (num(c, "black") != 0) return message(200, "امکان ثبت سفارش برای حساب شما وجود ندارد");
        for (int d = num(config(), "send_days_ahead"); d < 30; d++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, d);
            if (cal.get(Calendar.DAY_OF_WEEK) != num(config(), "closed_weekday")) return message(200, shamsi(d));
        }
        return message(400, "400");
    }

    private JsonObject coupon(String code) {
        for (JsonObject k : t("coupons")) if (str(k, "kopon").equalsIgnoreCase(code.trim())) return k;
        return null;
    }

    private boolean usedBy(JsonObject u, String cid, String device) {
        return (!cid.equals("0") && str(u, "cid").equals(cid)) || (!device.isEmpty() && str(u, "andid").equals(device));
    }

    private static double discount(JsonObject k, double price) {
        double off = dbl(k, "off");
        double amount = str(k, "type").equals("درصد") ? price * off / 100 : off;
        if (dbl(k, "maxoff") > 0) amount = Math.min(amount, dbl(k, "maxoff"));
        return Math.floor(Math.max(0, Math.min(amount, price)));
    }

    private Object koponing(Req r) {
        String cid = r.n("an1d").isEmpty() ? "0" : r.n("an1d"), device = r.s("andid");
        JsonObject k = coupon(digits(r.s("kpon")));
        if (k == null) return message(404, "کد تخفیف معتبر نیست");
        if (str(k, "expire").compareTo(today()) < 0) return message(410, "مهلت استفاده از این کد تمام شده است");
        if (num(k, "customer") > 0 && !String.valueOf(num(k, "customer")).equals(cid)) return message(403, "این کد تخفیف برای حساب شما نیست");
        JsonObject pending = null;
        int used = 0;
        for (JsonObject u : t("coupon_uses"))
            if (str(u, "kopon").equals(str(k, "kopon")) && usedBy(u, cid, device)) {
                if (num(u, "order") == 0) pending = u;
                else used++;
            }
        if (pending == null && num(k, "uses") <= 0) return message(410, "ظرفیت استفاده از این کد تمام شده است");
        if (used >= num(k, "per_customer")) return message(409, "شما قبلا از این کد استفاده کرده‌اید");
        double price = r.d("price");
        if (price < dbl(k, "minprice")) return message(400, "حداقل مبلغ خرید برای این کد " + money(dbl(k, "minprice")) + " " + str(config(), "unit") + " است");
        double amount = discount(k, price);
        if (pending == null) {
            for (JsonObject u : t("coupon_uses")) if (num(u, "order") == 0 && usedBy(u, cid, device)) remove("coupon_uses", u);
            insert("coupon_uses", obj("kopon", str(k, "kopon"), "cid", cid, "andid", device, "amount", amount, "order", 0));
        } else pending.addProperty("amount", amount);
        return message(200, String.format(Locale.US, "%.0f", amount));
    }

    private Object kopons(Req r) {
        String cid = String.valueOf(r.i("user"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject k : t("coupons")) {
            if (str(k, "expire").compareTo(today()) < 0 || num(k, "uses") <= 0) continue;
            if (num(k, "customer") > 0 && num(k, "customer") != r.i("user")) continue;
            long used = t("coupon_uses").stream().filter(u -> str(u, "kopon").equals(str(k, "kopon")) && num(u, "order") > 0 && usedBy(u, cid, "")).count();
            if (used >= num(k, "per_customer")) continue;
            l.add(obj("kopon", str(k, "kopon"), "off", str(k, "off"), "type", str(k, "type"), "maxoff", str(k, "maxoff"), "expire", str(k, "expire"), "uses", str(k, "uses")));
        }
        return obj("success", "200", "kopons", l);
    }

    private static JsonObject answer(String text) {
        return message(200, text);
    }

    private Object buyOrder(Req r) {
        JsonObject c = config();
        if (!bool(c, "ordering")) return answer("202&" + str(c, "ordering_mes"));
        List<JsonObject> items = basket(r.s("json"));
        if (items.isEmpty()) return answer("202&سبد خرید خالی است");
        JsonObject cus = byId("customers", r.n("kass"));
        if (num(c, "mustRegister") != 0 && cus == null) return answer("202&ابتدا وارد حساب کاربری شوید");
        if (cus != null && num(cus, "black") != 0) return answer("202&امکان ثبت سفارش برای حساب شما وجود ندارد");
        int omkhor = cus == null ? 0 : num(cus, "omkhor");
        double total = 0;
        JsonArray lines = new JsonArray();
        List<Object[]> stock = new ArrayList<>();
        for (JsonObject i : items) {
            String[] id = digits(str(i, "id")).split("-");
            JsonObject p = byId("products", id[0]), prop = id.length > 1 ? byId("properties", id[1]) : null;
            if (p == null || !shown(p) || (id.length > 1 && (prop == null || !str(prop, "pid").equals(str(p, "id")))))
                return answer("202&کالای «" + str(i, "name") + "» دیگر موجود نیست");
            double number = dbl(i, "number");
            String name = str(p, "P_name") + (prop == null ? "" : " - " + str(prop, "name"));
            double unit = prop != null && dbl(prop, "price") > 0 ? dbl(prop, "price") - dbl(prop, "off") : price(p, omkhor) - dbl(p, "off");
            double have = prop != null ? Math.min(dbl(prop, "stack"), stack(p)) : stack(p);
            if (number <= 0 || number < Math.max(1, num(p, "mino"))) return answer("202&تعداد «" + name + "» معتبر نیست");
            if (num(p, "maxo") > 0 && number > num(p, "maxo")) return answer("202&حداکثر تعداد سفارش «" + name + "» " + num(p, "maxo") + " است");
            if (have < number) return answer("202&موجودی «" + name + "» کافی نیست");
            total += unit * number;
            JsonObject line = obj("pid", str(i, "id"), "P_name", name, "count", number, "price", unit, "comment", str(i, "comment"));
            lines.add(line);
            stock.add(new Object[]{p, prop, number});
        }
        if (total < dbl(c, "minBuy")) return answer("202&حداقل مبلغ خرید " + money(dbl(c, "minBuy")) + " " + str(c, "unit") + " است");
        String cid = cus == null ? "0" : str(cus, "id");
        JsonObject use = null;
        for (JsonObject u : t("coupon_uses")) if (num(u, "order") == 0 && usedBy(u, cid, r.s("ndid"))) use = u;
        double off = 0;
        if (use != null && r.d("of") > 0) off = Math.min(r.d("of"), discount(coupon(str(use, "kopon")), total));
        double extra = Math.max(0, r.d("ex"));
        int localed = r.i("localed") == 5 ? 5 : 0;
        JsonObject order = insert("orders", obj("cid", num(cus, "id"), "date", r.n("date").isEmpty() ? stamp() : r.s("date"), "moaref", r.n("v1zitor"),
                "price", total, "off", off, "extra", extra, "endprice", total - off + extra, "paytype", r.s("paytyp"), "comment", r.s("cm"),
                "lat", r.d("lat"), "lng", r.d("lng"), "emer", r.s("emer"), "android_id", r.s("ndid"), "localed", localed,
                "ordstate", localed == 5 ? "در انتظار پرداخت" : "در انتظار بررسی", "address", r.s("address"), "name", r.s("name"),
                "mobile", r.n("mobile"), "senddate", r.s("senddate"), "city", r.i("city"), "version", r.i("version"), "visitorid", "-1",
                "v_name", "", "tasvie", r.s("paytyp"), "lines", lines));
        int oid = num(order, "id");
        for (Object[] s : stock) {
            JsonObject p = (JsonObject) s[0], prop = (JsonObject) s[1];
            double n = (Double) s[2];
            p.addProperty("Stack", stack(p) - n);
            p.addProperty("p_orders", num(p, "p_orders") + 1);
            if (prop != null) prop.addProperty("stack", String.valueOf(dbl(prop, "stack") - n));
        }
        if (use != null && off > 0) {
            use.addProperty("order", oid);
            JsonObject k = coupon(str(use, "kopon"));
            k.addProperty("uses", String.valueOf(num(k, "uses") - 1));
        }
        if (cus != null) cus.addProperty("lastOrder", today());
        history(oid, str(order, "ordstate"));
        return answer("200&" + oid + "&" + str(c, "order_text"));
    }

    private void history(int oid, String text) {
        insert("order_history", obj("oid", oid, "insert_date", stamp(), "comment", text));
    }

    private void restock(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            String[] id = digits(str(l, "pid")).split("-");
            JsonObject p = byId("products", id[0]), prop = id.length > 1 ? byId("properties", id[1]) : null;
            if (p != null) p.addProperty("Stack", stack(p) + dbl(l, "count"));
            if (prop != null) prop.addProperty("stack", String.valueOf(dbl(prop, "stack") + dbl(l, "count")));
        }
    }

    @Override
    protected Object page(String name, Map<String, String> q) {
        switch (name) {
            case "str_pay.php": {
                JsonObject o = byId("orders", digits(q.getOrDefault("orderid", "")));
                JsonObject p = byId("payments", digits(q.getOrDefault("pay", "")));
                if (o == null || p == null) return new Html("404", "<p>سفارش یا روش پرداخت یافت نشد</p>");
                return new Html("پرداخت سفارش " + str(o, "id"), "<p>" + str(p, "payname") + ": " + money(dbl(o, "endprice")) + " " + str(config(), "unit") + "</p>");
            }
            case "str_downloadUpdate.php":
                return new Html("به‌روزرسانی", "<p>نسخه " + str(config(), "version") + "</p>");
            case "str_about.php":
                return new Html(str(config(), "company"), str(config(), "about"));
            default:
                JsonObject pages = config().getAsJsonObject("pages");
                return pages != null && pages.has(name) ? new Html(str(config(), "company"), str(pages, name)) : null;
        }
    }

    // ---- orders, wallet ----

    private Object myOrders(Req r) {
        List<JsonObject> l = t("orders").stream().filter(o -> str(o, "cid").equals(r.n("c_1d"))).sorted(Comparator.comparingInt(o -> -num(o, "id")))
                .map(o -> obj("id", str(o, "id"), "date", str(o, "date"), "v_name", str(o, "v_name"), "visitorid", str(o, "visitorid"),
                        "price", dbl(o, "price"), "off", dbl(o, "off"), "extra", dbl(o, "extra"), "endprice", dbl(o, "endprice"),
                        "ordstate", str(o, "ordstate"), "localed", str(o, "localed"))).collect(Collectors.toList());
        return obj("success", "200", "orders", l);
    }

    private Object order(Req r) {
        JsonObject o = byId("orders", r.n("an1d"));
        if (o == null) return obj("success", "سفارش یافت نشد", "ordetail", new JsonArray(), "date", "", "tasvie", "", "comment", "");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(obj("P_name", str(l, "P_name"), "count", dbl(l, "count"), "price", dbl(l, "price")));
        }
        return obj("success", "200", "ordetail", lines, "date", str(o, "date"), "tasvie", str(o, "tasvie"), "comment", str(o, "comment"));
    }

    private Object orderHistory(Req r) {
        return obj("success", "200", "order_history", t("order_history").stream().filter(h -> num(h, "oid") == r.i("oid"))
                .sorted(Comparator.comparingInt(h -> -num(h, "id"))).map(h -> obj("insert_date", str(h, "insert_date"), "comment", str(h, "comment")))
                .collect(Collectors.toList()));
    }

    private Object cancelOrder(Req r) {
        JsonObject o = byId("orders", r.i("an1d"));
        if (o == null) return message(404, "سفارش یافت نشد");
        if (num(o, "localed") != 0) return message(409, "این سفارش دیگر قابل لغو نیست");
        o.addProperty("localed", 6);
        o.addProperty("ordstate", "لغو شده توسط مشتری");
        restock(o);
        history(num(o, "id"), "لغو شده توسط مشتری");
        return message(200, "200");
    }

    private Object walletPay(Req r) {
        JsonObject c = byId("customers", r.i("id"));
        double amount = r.d("amount");
        if (c == null) return message(404, "مشتری یافت نشد");
        if (amount <= 0) return message(400, "مبلغ معتبر نیست");
        if (dbl(c, "wallet") < amount) return message(402, "موجودی کیف پول کافی نیست");
        c.addProperty("wallet", dbl(c, "wallet") - amount);
        insert("wallet_log", obj("cid", num(c, "id"), "amount", -amount, "date", stamp(), "order", 0));
        return message(200, "مبلغ " + money(amount) + " " + str(config(), "unit") + " از کیف پول کسر شد");
    }

    private Object walletPaySave(Req r) {
        JsonObject o = byId("orders", r.i("id"));
        if (o == null) return message(404, "سفارش یافت نشد");
        if (num(o, "localed") != 5) return message(409, "این سفارش در انتظار پرداخت نیست");
        JsonObject debit = null;
        for (JsonObject w : t("wallet_log"))
            if (num(w, "cid") == num(o, "cid") && num(w, "order") == 0 && -dbl(w, "amount") >= dbl(o, "endprice")) debit = w;
        if (debit == null) return message(402, "مبلغ سفارش از کیف پول کسر نشده است");
        debit.addProperty("order", num(o, "id"));
        o.addProperty("localed", 0);
        o.addProperty("ordstate", "پرداخت شده");
        o.addProperty("tasvie", "کیف پول");
        history(num(o, "id"), "پرداخت با کیف پول");
        return message(200, "پرداخت سفارش ثبت شد");
    }

    // ---- tickets ----

    private Object tickets(Req r) {
        return obj("success", "200", "tickets", t("tickets").stream().filter(k -> str(k, "uid").equals(r.n("an1d")))
                .sorted(Comparator.comparingInt(k -> -num(k, "id"))).map(k -> obj("id", num(k, "id"), "subject", str(k, "subject"),
                        "state", str(k, "state"), "date", str(k, "date"), "message", str(k, "message"), "c_name", "")).collect(Collectors.toList()));
    }

    private Object closeTicket(Req r) {
        JsonObject k = byId("tickets", r.i("an1d"));
        if (k == null) return message(404, "تیکت یافت نشد");
        k.addProperty("state", "CLOSED");
        return message(200, "200");
    }

    private Object ticketMessages(Req r) {
        return obj("success", "200", "tickmessages", t("ticket_messages").stream().filter(m -> num(m, "ticketId") == r.i("an1d"))
                .sorted(Comparator.comparingInt(m -> num(m, "id"))).map(m -> obj("id", str(m, "id"), "ticketId", num(m, "ticketId"),
                        "sender", str(m, "sender"), "date", str(m, "date"), "message", str(m, "message"), "type", str(m, "type"), "attach", str(m, "attach")))
                .collect(Collectors.toList()));
    }

    private Object newQuestion(Req r) {
        JsonObject k = byId("tickets", r.i("tickeid"));
        if (k == null) return message(404, "تیکت یافت نشد");
        if (str(k, "state").equals("CLOSED")) return message(409, "این تیکت بسته شده است");
        String text = r.s("message").trim();
        if (text.isEmpty()) return message(400, "متن پیام خالی است");
        Upload u = r.file();
        JsonObject c = byId("customers", str(k, "uid"));
        insert("ticket_messages", obj("ticketId", num(k, "id"), "sender", r.s("3nder").isEmpty() ? str(c, "C_name") : r.s("3nder"), "date", today(),
                "message", text, "type", r.s("type").isEmpty() ? "QUESTION" : r.s("type"), "attach", u == null ? "" : keep("ticket", u)));
        k.addProperty("state", "WAITING");
        return message(200, "200");
    }

    private Object newTicket(Req r) {
        JsonObject c = byId("customers", r.n("uid"));
        if (c == null) return message(401, "ابتدا وارد حساب کاربری شوید");
        String type = r.s("type");
        if (!type.equals("SALE") && !type.equals("SUPPORT")) return message(400, "موضوع تیکت معتبر نیست");
        String text = r.s("message").trim();
        if (text.length() < 10) return message(400, "متن تیکت کوتاه است");
        if (t("tickets").stream().anyMatch(k -> num(k, "uid") == num(c, "id") && !str(k, "state").equals("CLOSED")))
            return message(409, "شما یک تیکت باز دارید");
        insert("tickets", obj("uid", num(c, "id"), "subject", type, "state", "WAITING", "date", today(), "message", text, "sms", r.i("sms")));
        return message(200, "200");
    }

    // ---- stories ----

    private boolean seen(int story, String device) {
        return t("story_seen").stream().anyMatch(s -> num(s, "story") == story && str(s, "device").equals(device));
    }

    private Object stories(Req r) {
        String device = digits(r.s("PID"));
        return obj("success", "200", "story", t("stories").stream().filter(s -> num(s, "active") == 1).map(s -> obj("id", num(s, "id"),
                "image", str(s, "image"), "date", str(s, "date"), "pid", num(s, "pid"), "seen", seen(num(s, "id"), device))).collect(Collectors.toList()));
    }

    private Object storyIcon(Req r) {
        String device = digits(r.s("PID"));
        List<JsonObject> active = t("stories").stream().filter(s -> num(s, "active") == 1).collect(Collectors.toList());
        if (active.isEmpty()) return message(200, "100");
        return message(200, active.stream().allMatch(s -> seen(num(s, "id"), device)) ? "200" : "300");
    }

    private Object storySeen(Req r) {
        JsonObject s = byId("stories", r.i("an1d"));
        String device = digits(r.s("PID"));
        if (s == null) return message(404, "404");
        if (!seen(num(s, "id"), device)) insert("story_seen", obj("story", num(s, "id"), "device", device));
        return message(200, "200");
    }

    // ---- stores and shopkeepers ----

    private Object storeData(Req r) {
        JsonObject s = byId("stores", r.i("s_id"));
        if (s == null) return obj("success", "فروشگاه یافت نشد", "metum", new JsonArray());
        return obj("success", "200", "metum", tags(meta(s)));
    }

    private JsonObject storeOf(int customer) {
        for (JsonObject s : t("stores")) if (num(s, "owner") == customer && customer > 0) return s;
        return null;
    }

    private Object myStore(Req r) {
        JsonObject s = storeOf(r.i("c_id"));
        return s == null ? obj("success", "202") : obj("success", "200", "store", storeView(s));
    }

    private Object stores(Req r) {
        List<JsonObject> l = t("stores").stream().filter(s -> !bool(s, "disable")).sorted(Comparator.comparingDouble(s -> -dbl(s, "score")))
                .map(StoreServer::storeView).collect(Collectors.toList());
        return obj("success", "200", "stores", limit(l, r.i("count")), "lable", str(config(), "stores_label"), "all", str(config(), "stores_all"));
    }

    private Object singleStore(Req r) {
        JsonObject s = r.i("s_id") > 0 ? byId("stores", r.i("s_id")) : null;
        if (s == null) for (JsonObject o : t("stores")) if (str(o, "username").equalsIgnoreCase(r.s("s_usr").trim())) s = o;
        if (s == null) return obj("success", "فروشگاه یافت نشد");
        if (bool(s, "disable")) return obj("success", "این فروشگاه غیرفعال است");
        return obj("success", "200", "store", storeView(s));
    }

    private Object myStoreProducts(Req r) {
        List<JsonObject> l = sorted(t("products").stream().filter(p -> num(p, "store_id") == r.i("s_id")).collect(Collectors.toList()), 0);
        return list(r, limit(l, (Math.max(0, r.i("page")) + 1) * PAGE));
    }

    /** The product if it belongs to the store the customer owns. */
    private JsonObject ownProduct(int customer, int pid) {
        JsonObject s = storeOf(customer), p = byId("products", pid);
        return s != null && p != null && num(p, "store_id") == num(s, "id") ? p : null;
    }

    private Object shopGetOneProduct(Req r) {
        JsonObject p = byId("products", r.i("pid"));
        if (p == null || num(p, "store_id") != r.i("sid")) return obj("code", 404, "message", "کالا یافت نشد");
        JsonObject c1 = byId("categories1", str(p, "cat1")), c2 = byId("categories2", str(p, "cat2"));
        JsonObject m = meta(p), out = new JsonObject();
        for (String k : new String[]{"COLOR", "BRAND", "GUAR1"}) out.addProperty(k, str(m, k));
        out.addProperty("BRANDNAME", str(byId("brands", str(m, "BRAND")), "brand"));
        return obj("code", 200, "message", "", "products", view(p, 0),
                "cat1", obj("id", c1 == null ? "0" : str(c1, "id"), "catname", str(c1, "catname")),
                "cat2", obj("id", c2 == null ? "0" : str(c2, "id"), "cat1name", str(c2, "cat1name")),
                "album", t("album").stream().filter(a -> str(a, "pid").equals(str(p, "id")))
                        .map(a -> obj("id", str(a, "id"), "img", str(a, "img"))).collect(Collectors.toList()),
                "meta", tags(out));
    }

    private String productError(Req r) {
        if (r.s("pname").trim().length() < 2) return "نام کالا را وارد کنید";
        if (r.d("price") <= 0) return "قیمت کالا معتبر نیست";
        if (r.i("cat1") > 0 && byId("categories1", r.i("cat1")) == null) return "دسته‌بندی معتبر نیست";
        if (r.i("cat2") > 0 && byId("categories2", r.i("cat2")) == null) return "زیردسته معتبر نیست";
        if (!r.n("brand").isEmpty() && byId("brands", r.n("brand")) == null) return "برند معتبر نیست";
        return null;
    }

    private void fill(JsonObject p, Req r) {
        p.addProperty("P_name", r.s("pname").trim());
        p.addProperty("Price", r.d("price"));
        p.addProperty("cat1", String.valueOf(r.i("cat1")));
        p.addProperty("cat2", String.valueOf(r.i("cat2")));
        p.addProperty("cates", r.s("cates"));
        p.addProperty("Stack", r.d("stack"));
        p.addProperty("P_comment", r.s("desc"));
        JsonObject m = meta(p);
        m.addProperty("COLOR", r.s("color"));
        m.addProperty("BRAND", r.n("brand"));
        m.addProperty("GUAR1", r.s("guar"));
    }

    private Object shopNewProduct(Req r) {
        int owner = r.has("shopkeperid") ? r.i("shopkeperid") : r.i("useid");
        JsonObject s = r.i("storeid") > 0 ? byId("stores", r.i("storeid")) : storeOf(owner);
        if (s == null || (owner > 0 && num(s, "owner") != owner)) return message(403, "فروشگاهی برای شما ثبت نشده است");
        if (bool(s, "disable")) return message(403, "فروشگاه شما غیرفعال است");
        String err = productError(r);
        if (err != null) return message(400, err);
        Upload u = r.file();
        JsonObject p = obj("id", String.valueOf(nextId("products")), "off", 0, "Price2", 0, "maxo", 0, "mino", 1, "up", 1, "box", 0, "vahed", "عدد",
                "type", 0, "P_Code", "", "p_views", 0, "p_orders", 0, "img", u == null ? "" : keep("img", u), "visible", 1, "disable", 1,
                "store_id", num(s, "id"), "created", nextId("products"));
        fill(p, r);
        insert("products", p);
        return message(200, "کالا ثبت شد و پس از تایید نمایش داده می‌شود");
    }

    private Object shopEditProduct(Req r) {
        JsonObject p = ownProduct(r.i("shopkeperid"), r.i("pid"));
        if (p == null) return message(403, "این کالا متعلق به فروشگاه شما نیست");
        String err = productError(r);
        if (err != null) return message(400, err);
        fill(p, r);
        return message(200, "تغییرات ذخیره شد");
    }

    private Object shopEditProductImage(Req r) {
        JsonObject p = ownProduct(r.i("useid"), r.i("pid"));
        if (p == null) return message(403, "این کالا متعلق به فروشگاه شما نیست");
        Upload u = r.file();
        if (u == null || u.data.length == 0) return message(400, "تصویری ارسال نشد");
        String path = keep("img", u);
        stored.remove(str(p, "img"));
        p.addProperty("img", path);
        return message(200, path);
    }

    private Object shopAddAlbum(Req r) {
        JsonObject p = ownProduct(r.i("useid"), r.i("pid"));
        if (p == null) return message(403, "این کالا متعلق به فروشگاه شما نیست");
        Upload u = r.file();
        if (u == null || u.data.length == 0) return message(400, "تصویری ارسال نشد");
        JsonObject a = insert("album", obj("pid", num(p, "id"), "img", keep("album", u)));
        return message(200, str(a, "id") + "-" + str(a, "img"));
    }

    private Object storeRequest(Req r) {
        JsonObject c = byId("customers", r.n("uid"));
        if (c == null) return message(401, "ابتدا وارد حساب کاربری شوید");
        String name = r.s("name").trim(), user = r.s("username").trim().toLowerCase(Locale.ROOT);
        if (name.length() < 2) return message(400, "نام فروشگاه را وارد کنید");
        if (!user.matches("[a-z0-9_.]{3,30}")) return message(400, "نام کاربری باید حداقل ۳ حرف لاتین باشد");
        if (province(r.i("city")).isEmpty()) return message(400, "استان را انتخاب کنید");
        JsonObject s = r.i("store_id") > 0 ? byId("stores", r.i("store_id")) : null;
        if (r.i("store_id") > 0 && (s == null || num(s, "owner") != num(c, "id"))) return message(403, "این فروشگاه متعلق به شما نیست");
        if (s == null && storeOf(num(c, "id")) != null) return message(409, "شما قبلا درخواست فروشگاه داده‌اید");
        for (JsonObject o : t("stores")) if (o != s && str(o, "username").equalsIgnoreCase(user)) return message(409, "این نام کاربری قبلا ثبت شده است");
        Upload u = r.file();
        String img = u != null && u.data.length > 0 ? keep("store", u) : r.s("last_img");
        if (s == null) s = insert("stores", obj("owner", num(c, "id"), "score", 0, "disable", true, "meta", obj("CAL_MBL", r.n("mobile"))));
        s.addProperty("name", name);
        s.addProperty("username", user);
        s.addProperty("bio", r.s("bio").trim());
        s.addProperty("city", province(r.i("city")));
        s.addProperty("location", r.i("city"));
        s.addProperty("img", img);
        meta(s).addProperty("CAL_MBL", r.n("mobile"));
        return message(200, r.i("store_id") > 0 ? "اطلاعات فروشگاه به‌روز شد" : "درخواست شما ثبت شد و پس از بررسی فعال می‌شود");
    }
}
