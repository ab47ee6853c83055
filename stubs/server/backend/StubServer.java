// Stand-in for the app's backend: an HTTP server that maps each call path to a handler.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers one call. Handlers run one at a time, so they may read and change state freely. */
    public interface Handler {
        Reply handle(Request request);
    }

    /** Makes a web page from the fields of its address; null when there is no such page. */
    public interface PageMaker {
        String page(Request request);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Folders whose files are served as they are, by GET FOLDER/NAME. */
    static final String[] FILE_FOLDERS = {"images", "media"};

    private final State state;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Set<String> openPaths = ConcurrentHashMap.newKeySet();
    private final Map<String, PageMaker> pageMakers = new ConcurrentHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<ExecutorService> pools = new ArrayList<>();
    private final ShiLianApi shiLian;
    /** The ending of the media files held back for a test ("output10.ts"), or null. */
    private String heldMedia;

    StubServer(State state) {
        this.state = state;
        SignInApi.install(this);
        ProfileApi.install(this);
        TikuApi tiku = TikuApi.install(this);
        TikuExtraApi.install(this, tiku);
        shiLian = ShiLianApi.install(this, tiku);
        KeChengApi.install(this);
        DayiApi.install(this);
    }

    /**
     * Starts the API host, the PK match host and, on the port after the PK host's, the PK
     * websocket server; all share one state.
     */
    public static StubServer start(int apiPort, int pkPort) throws IOException {
        StubServer server = new StubServer(State.load());
        server.listen(apiPort);
        server.listen(pkPort);
        try {
            server.shiLian.openSockets(pkPort + 1);
        } catch (IOException e) {
            server.stop();
            throw e;
        }
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(8686, 8687);
        System.out.println("Stand-in backend listening on http://localhost:8686 (PK on 8687, PK websocket on 8688)");
    }

    public State state() {
        return state;
    }

    /** Adds a handler for a path such as "Common/login"; a call naming a user must carry its current AuthKey. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Adds a web page made on each call, such as "message.html" for "message.html?id=1". */
    public void pageRoute(String path, PageMaker maker) {
        pageMakers.put(path, maker);
    }

    /** The handler of a path added so far, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** Adds a handler whose calls are never answered with 401 (sign-in paths). */
    public void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        openPaths.add(path);
    }

    public int apiPort() {
        return servers.get(0).getAddress().getPort();
    }

    public int pkPort() {
        return servers.get(1).getAddress().getPort();
    }

    /** The port of the PK websocket server. */
    public int socketPort() {
        return shiLian.socketPort();
    }

    /**
     * For tests: media files whose path ends with ending wait until this is called again with
     * null, so that a lesson's download stays in progress meanwhile.
     */
    public synchronized void holdMedia(String ending) {
        heldMedia = ending;
        notifyAll();
    }

    private synchronized void awaitMedia(String path) {
        while (heldMedia != null && path.endsWith(heldMedia)) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The PK area, for tests: its matches and sockets. */
    public ShiLianApi shiLian() {
        return shiLian;
    }

    public void stop() {
        shiLian.closeSockets();
        for (HttpServer server : servers) {
            server.stop(0);
        }
        for (ExecutorService pool : pools) {
            pool.shutdownNow();
        }
    }

    private void listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        servers.add(server);
        pools.add(pool);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            for (String folder : FILE_FOLDERS) {
                if (path.startsWith(folder + "/")) {
                    awaitMedia(path);
                    // A lesson's high.m3u8 and mid.m3u8 list the same segments as its one playlist.
                    sendFile(exchange, folder, path.substring(folder.length() + 1)
                            .replaceFirst("/(high|mid)\\.m3u8$", "/" + KeChengApi.PLAYLIST));
                    return;
                }
            }
            PageMaker maker = pageMakers.get(path);
            String page = maker == null ? state.page(path) : makePage(maker, new Request(path,
                    Request.parseForm(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("Host")));
            if (page != null) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(exchange, 200, page);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                System.out.println(path + " -> HTTP 404");
                send(exchange, 404, "");
                return;
            }
            Map<String, String> fields = Request.parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, Request.Upload> files = new LinkedHashMap<>();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String boundary = Request.boundary(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (boundary != null) {
                Request.parseMultipart(body, boundary, fields, files);
            } else {
                Request.parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            Reply reply = dispatch(new Request(path, fields, exchange.getRequestHeaders().getFirst("Host"), files), handler);
            System.out.println(path + " -> " + reply.code);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("Code", reply.code);
            envelope.put("Message", reply.message);
            envelope.put("Data", reply.data);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, GSON.toJson(envelope));
        } finally {
            exchange.close();
        }
    }

    private String makePage(PageMaker maker, Request request) {
        synchronized (state) {
            return maker.page(request);
        }
    }

    private Reply dispatch(Request request, Handler handler) {
        synchronized (state) {
            if (!openPaths.contains(request.path()) && !authKeyOk(request)) {
                return Reply.expired();
            }
            try {
                return handler.handle(request);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Reply.fail("服务器开小差了，请稍后再试");
            }
        }
    }

    /**
     * A call naming a user (UserGroupId) and carrying an AuthKey must carry that user's current key;
     * UserGroupId 0 names no user (the PK robot's result comes so).
     */
    private boolean authKeyOk(Request request) {
        String userId = request.get("UserGroupId").trim();
        if (userId.isEmpty() || userId.equals("0") || !request.has("AuthKey")) {
            return true;
        }
        return state.isCurrentAuthKey(request.get("UserGroupId"), request.get("AuthKey"));
    }

    /**
     * A file under the system property stub.FOLDER, else stubs/server/FOLDER: images (ad banners,
     * course pictures) and media (lesson videos: HLS playlists, segments and their key).
     */
    private static void sendFile(HttpExchange exchange, String folder, String name) throws IOException {
        Path dir = Paths.get(System.getProperty("stub." + folder, "stubs/server/" + folder)).toAbsolutePath().normalize();
        Path file = dir.resolve(name).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t"
                : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
