package ir.rallevan.dieselmall.server;

import com.google.gson.JsonObject;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;
import org.json.JSONObject;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the chat's socket.io host (engine.io over Jetty 9.4, path /socket.io/), speaking
 * to the app's socket.io-client. Each socket joins the rooms it names with "add user"; a number
 * names its chat room, which is also the "from" of its events. Client events go to the other
 * sockets of the room concerned: typing, stop typing, online and seen to its chat room as
 * {from: chat}; isonline(x) to room x as {from: x}; new message(text, to) to room to as
 * {to, from, message}; new chat to everyone. A socket that leaves sends "offline" {from: chat}.
 * Events of the HTTP side ({@link ChatServer#setRelay}) go to the room in "to" (else "from"),
 * skipping the sockets of whoever caused them ("by", else the "from" of new message and new chat),
 * since the app announces its own changes itself.
 */
public class ChatSocketServer {
    static {
        if (System.getProperty("org.eclipse.jetty.LEVEL") == null) System.setProperty("org.eclipse.jetty.LEVEL", "WARN");
    }

    private final Server jetty = new Server();
    private final EngineIoServer engine = new EngineIoServer(EngineIoServerOptions.newFromDefault().setPingInterval(2000).setPingTimeout(4000));
    private final Map<SocketIoSocket, List<String>> names = new ConcurrentHashMap<>();
    private final Map<SocketIoSocket, String> chatRoom = new ConcurrentHashMap<>();
    /**
     * Sends go out in order on a thread of their own: a socket's request thread holds that socket's
     * lock while its handlers run, so sending from there (or under this server's lock) can deadlock.
     */
    private final java.util.concurrent.ExecutorService out = new java.util.concurrent.ThreadPoolExecutor(0, 1, 1,
            java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.LinkedBlockingQueue<>());

    public ChatSocketServer(ChatServer chat) {
        SocketIoNamespace ns = new SocketIoServer(engine).namespace("/");
        ns.on("connection", args -> {
            SocketIoSocket s = (SocketIoSocket) args[0];
            names.put(s, new ArrayList<>());
            s.on("add user", a -> {
                String name = String.valueOf(a[0]);
                synchronized (this) {
                    if (!names.get(s).contains(name)) names.get(s).add(name);
                    if (a[0] instanceof Number) chatRoom.put(s, name);
                }
            });
            for (String event : new String[]{"typing", "stop typing", "online", "seen"})
                s.on(event, a -> toRoom(s, room(s), event, json("from", room(s))));
            s.on("isonline", a -> toRoom(s, String.valueOf(a[0]), "isonline", json("from", String.valueOf(a[0]))));
            s.on("new message", a -> {
                String to = a.length > 1 ? String.valueOf(a[1]) : room(s);
                toRoom(s, to, "new message", json("to", to, "from", room(s), "message", a.length > 0 ? String.valueOf(a[0]) : ""));
            });
            s.on("new chat", a -> toRoom(s, null, "new chat", json("from", room(s))));
            s.on("disconnect", a -> {
                toRoom(s, room(s), "offline", json("from", room(s)));
                names.remove(s);
                chatRoom.remove(s);
            });
        });
        chat.setRelay((event, payload) -> {
            String room = payload.has("to") ? payload.get("to").getAsString() : payload.has("from") ? payload.get("from").getAsString() : null;
            String by = payload.has("by") ? payload.get("by").getAsString() : payload.has("to") || event.equals("new chat") ? payload.get("from").getAsString() : "";
            JSONObject out = new JSONObject();
            for (String k : payload.keySet()) if (!k.equals("by")) json(out, k, payload.get(k).getAsString());
            send(event.equals("new chat") ? null : room, by, event, out);
        });
    }

    /** Starts on 127.0.0.1 at a free port. */
    public void start() throws Exception {
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        jetty.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        ServletHolder servlet = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engine.handleRequest(request, response);
            }
        });
        servlet.setAsyncSupported(true);
        context.addServlet(servlet, "/socket.io/*");
        NativeWebSocketServletContainerInitializer.configure(context, (servletContext, config) ->
                config.addMapping("/socket.io/*", (request, response) -> new JettyWebSocketHandler(engine)));
        WebSocketUpgradeFilter.configure(context);
        jetty.setHandler(context);
        jetty.start();
    }

    public void stop() throws Exception {
        engine.shutdown();
        jetty.stop();
    }

    /** The URL the app's socket.io client connects to. */
    public String url() {
        return "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    /** Names given by "add user" of each connected socket. */
    public synchronized List<List<String>> sockets() {
        List<List<String>> out = new ArrayList<>();
        for (List<String> n : names.values()) out.add(new ArrayList<>(n));
        return out;
    }

    private String room(SocketIoSocket s) {
        String r = chatRoom.get(s);
        if (r != null) return r;
        List<String> n = names.get(s);
        return n == null || n.isEmpty() ? "" : n.get(0);
    }

    private void toRoom(SocketIoSocket sender, String room, String event, JSONObject payload) {
        synchronized (this) {
            for (Map.Entry<SocketIoSocket, List<String>> e : names.entrySet())
                if (e.getKey() != sender && (room == null || e.getValue().contains(room))) out.execute(() -> e.getKey().send(event, payload));
        }
    }

    private void send(String room, String except, String event, JSONObject payload) {
        synchronized (this) {
            for (Map.Entry<SocketIoSocket, List<String>> e : names.entrySet())
                if ((room == null || e.getValue().contains(room)) && !e.getValue().contains(except))
                    out.execute(() -> e.getKey().send(event, payload));
        }
    }

    private static JSONObject json(String... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) json(o, kv[i], kv[i + 1]);
        return o;
    }

    private static void json(JSONObject o, String k, String v) {
        try {
            o.put(k, v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
