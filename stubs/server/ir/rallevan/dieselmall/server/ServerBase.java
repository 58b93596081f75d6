package ir.rallevan.dieselmall.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared HTTP part of the replacement servers: an in-memory JSON data set, form and multipart
 * parsing, dispatch by script name, and GET of uploaded files (any other *.png/*.jpg is drawn).
 */
public abstract class ServerBase {

    /** One endpoint: computes the answer (any Gson-serialisable object) from the request. */
    protected interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An HTML answer (web pages). */
    protected static final class Html {
        private final String text;

        Html(String title, String body) {
            text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** An uploaded file part. */
    public static final class Upload {
        public final String name, filename, contentType;
        public final byte[] data;

        Upload(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A parsed POST: text fields (JSON string literals decoded, digits normalised on demand) and files. */
    public static final class Req {
        public final String script;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Req(String script) {
            this.script = script;
        }

        public boolean has(String k) {
            return fields.containsKey(k);
        }

        public String s(String k) {
            String v = fields.get(k);
            return v == null ? "" : v;
        }

        /** Field as text with ASCII digits and Persian letters (for matching). */
        public String n(String k) {
            return norm(s(k)).trim();
        }

        public double d(String k) {
            try {
                return Double.parseDouble(digits(s(k)).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int i(String k) {
            return (int) d(k);
        }

        /** The first uploaded file, whatever its part name. */
        public Upload file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    protected static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    protected final JsonObject db;
    protected final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    protected final Map<String, Handler> routes = new HashMap<>();
    private final String prefix;
    private final List<String> log = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;

    protected ServerBase(String prefix, JsonObject db) {
        this.prefix = prefix;
        this.db = db;
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + prefix;
    }

    /** Script names requested so far, in order (e.g. "str_loohgin.php"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** The live data set (tables are arrays of objects); read or change it under this server's lock. */
    public JsonObject data() {
        return db;
    }

    /** Stores a file that GET serves under the base URL (path relative to it). */
    public void putFile(String path, byte[] data) {
        stored.put(path, data);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(prefix)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring(prefix.length());
            if ("POST".equals(ex.getRequestMethod())) {
                Req r = parse(name, ex);
                Handler h = routes.get(name);
                Object answer;
                synchronized (this) {
                    log.add(name);
                    answer = h == null ? unknown(name) : h.handle(r);
                }
                if (answer instanceof Html) send(ex, 200, "text/html; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] b = stored.get(name);
                String lower = name.toLowerCase(Locale.ROOT);
                if (b != null) {
                    send(ex, 200, mime(lower), b);
                } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                    send(ex, 200, "image/png", image(name));
                } else {
                    Object page = page(name, query(ex.getRequestURI().getRawQuery()));
                    if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answer for an unknown script. */
    protected Object unknown(String name) {
        return obj("success", "404", "message", "unknown script " + name);
    }

    /** HTML page for a GET of a non-image path, or null for 404. */
    protected Object page(String name, Map<String, String> query) {
        return null;
    }

    private static String mime(String lower) {
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".wav") || lower.endsWith(".m4a") || lower.endsWith(".mp3")) return "audio/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    // ---- request parsing ----

    private static Req parse(String name, HttpExchange ex) throws IOException {
        Req r = new Req(name);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) multipart(r, body, m.group(1));
        } else {
            r.fields.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        return r;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8).replace("%22", "\"");
            int dataStart = headEnd + 4, dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String partName = "", filename = null, ctype = "";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line);
                    if (m.find()) partName = m.group(1);
                    Matcher f = FILENAME.matcher(line);
                    if (f.find()) filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (filename != null) {
                r.files.put(partName, new Upload(partName, filename, ctype, data));
            } else {
                r.fields.put(partName, jsonText(new String(data, StandardCharsets.UTF_8)));
            }
            pos = next;
        }
    }

    /** A text part holding a JSON string literal ("value") is decoded; anything else stays raw. */
    private static String jsonText(String v) {
        String t = v.trim();
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
            try {
                JsonElement e = new JsonParser().parse(t);
                if (e.isJsonPrimitive()) return e.getAsString();
            } catch (RuntimeException ignored) {
            }
        }
        return v;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- text, dates, images ----

    /** Persian and Arabic digits to ASCII. */
    public static String digits(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            b.append(c);
        }
        return b.toString();
    }

    /** Digits to ASCII and Arabic ي/ك to Persian ی/ک, lower case, for matching text. */
    public static String norm(String s) {
        return digits(s == null ? "" : s).replace('\u064A', '\u06CC').replace('\u0643', '\u06A9').toLowerCase(Locale.ROOT);
    }

    /** Today's shamsi date as yyyy/MM/dd, the app's format, shifted by the given days. */
    public static String shamsi(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        int gy = c.get(Calendar.YEAR), gm = c.get(Calendar.MONTH) + 1, gd = c.get(Calendar.DAY_OF_MONTH);
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format(Locale.US, "%04d/%02d/%02d", jy, jm, jd);
    }

    public static String now() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    private final Map<String, byte[]> drawn = new ConcurrentHashMap<>();

    /** A small PNG drawn from the path: an 8x8 grid of light and dark cells, so each path gives its own picture. */
    protected byte[] image(String path) {
        return drawn.computeIfAbsent(path, p -> {
            try {
                java.util.SplittableRandom rnd = new java.util.SplittableRandom(p.hashCode());
                long bits = rnd.nextLong();
                int rgb = rnd.nextInt(0x1000000), light = rgb | 0x808080, dark = rgb & 0x7F7F7F;
                BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 32; y++)
                    for (int x = 0; x < 32; x++)
                        img.setRGB(x, y, (bits >>> ((y / 4) * 8 + x / 4) & 1) == 1 ? light : dark);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Keeps an upload under dir/ with a fresh name (no "-" in it) and returns the relative path. */
    protected String keep(String dir, Upload u) {
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')).replace("-", "") : ".jpg";
        String path = dir + "/u" + System.nanoTime() + ext;
        stored.put(path, u.data);
        return path;
    }

    /** Bytes behind a relative path: an upload, or the drawn image. */
    protected byte[] bytes(String path) {
        byte[] b = stored.get(path);
        return b != null ? b : image(path);
    }

    // ---- data helpers ----

    protected List<JsonObject> t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    protected JsonObject insert(String table, JsonObject row) {
        if (!db.has(table)) db.add(table, new JsonArray());
        if (!row.has("id")) row.addProperty("id", nextId(table));
        db.getAsJsonArray(table).add(row);
        return row;
    }

    protected void remove(String table, JsonObject row) {
        db.getAsJsonArray(table).remove(row);
    }

    protected int nextId(String table) {
        int max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, num(o, "id"));
        return max + 1;
    }

    protected JsonObject byId(String table, Object id) {
        String key = digits(String.valueOf(id)).trim();
        for (JsonObject o : t(table)) if (str(o, "id").equals(key)) return o;
        return null;
    }

    protected static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    protected static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(digits(str(o, k)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected static int num(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    protected static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return false;
        String s = e.getAsString();
        return s.equals("true") || s.equals("1");
    }

    /** A JSON object from key/value pairs. */
    protected static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    protected static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    protected static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, page) * size;
        if (size <= 0 || from >= list.size()) return size <= 0 ? list : new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    protected static <T> List<T> limit(List<T> list, int n) {
        return n > 0 && list.size() > n ? new ArrayList<>(list.subList(0, n)) : list;
    }

    protected static JsonObject load(InputStream in) throws IOException {
        try (InputStream i = in) {
            return new JsonParser().parse(new String(i.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
