// Stand-in for the app's backend: the PK websocket server that passes answers on to the opponent's socket.
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The app opens ws://HOST:PORT/ws/WEBSOCKET_ID with an id that ws/pre-connect handed out, and only
 * listens: what a player sends goes by HTTP (ws/send-msg) and reaches the opponent here. A socket
 * whose id was not handed out is closed at once; a second socket with the same id replaces the first.
 */
class PkSockets extends WebSocketServer {

    static final String PATH = "/ws/";

    private final Predicate<String> known;
    private final Map<String, WebSocket> open = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    private PkSockets(int port, Predicate<String> known) {
        super(new InetSocketAddress(port));
        this.known = known;
        setReuseAddr(true);
    }

    /** Listens on the port, or throws when it cannot; known tells the ids handed out. */
    static PkSockets start(int port, Predicate<String> known) throws IOException {
        PkSockets sockets = new PkSockets(port, known);
        sockets.start();
        try {
            if (!sockets.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("PK websocket server did not start on port " + port);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting the PK websocket server", e);
        }
        if (sockets.failure != null) {
            throw new IOException("PK websocket server cannot listen on port " + port, sockets.failure);
        }
        return sockets;
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        open.clear();
    }

    boolean isOpen(String websocketId) {
        WebSocket socket = open.get(websocketId);
        return socket != null && socket.isOpen();
    }

    /** Sends a text frame to the socket of the id; false when it is not open. */
    boolean send(String websocketId, String text) {
        WebSocket socket = open.get(websocketId);
        if (socket == null || !socket.isOpen()) {
            return false;
        }
        try {
            socket.send(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        int query = path.indexOf('?');
        path = query < 0 ? path : path.substring(0, query);
        String id = path.startsWith(PATH) ? path.substring(PATH.length()) : "";
        if (id.isEmpty() || !known.test(id)) {
            System.out.println("PK socket " + path + " -> refused");
            socket.close(CloseFrame.POLICY_VALIDATION, "unknown websocket id");
            return;
        }
        socket.setAttachment(id);
        WebSocket before = open.put(id, socket);
        if (before != null && before != socket) {
            before.close(CloseFrame.NORMAL, "replaced");
        }
        System.out.println("PK socket " + id + " -> open");
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        String id = socket.getAttachment();
        if (id != null && open.remove(id, socket)) {
            System.out.println("PK socket " + id + " -> closed");
        }
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        // The app sends nothing over the socket.
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            failure = e;
            started.countDown();
        } else {
            System.out.println("PK socket error: " + e);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
