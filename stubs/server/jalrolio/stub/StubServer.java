/*
 * Stand-in for the app's backend, which can't be had: a small in-memory HTTP server on
 * 127.0.0.1 that answers the app's /api/ endpoints (StubState), serves the seeded catalogue's
 * pictures as generated PNGs (/img/<id>.png) and uploaded files (/files/<name>).
 * Tests start it in-process with StubServer.start(0); main() runs it standalone.
 */
package jalrolio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import jalrolio.stub.StubHttp.ApiError;
import jalrolio.stub.StubHttp.Upload;

public final class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubState state;
    private final Map<Integer, byte[]> pngCache = new HashMap<>();
    private volatile boolean verbose;

    private StubServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.state = new StubState(baseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        StubServer stub = new StubServer(http, executor);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS stand-in: the last validation code sent to phone, or null. */
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        stub.verbose = true;
        System.out.println("stand-in backend listening on " + stub.baseUrl());
    }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (verbose) {
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            if (path.startsWith("/api/")) {
                handleApi(exchange, path.substring("/api/".length()));
            } else if (path.startsWith("/img/")) {
                handleImage(exchange, path.substring("/img/".length()));
            } else if (path.startsWith("/files/")) {
                StubState.StoredFile file = state.file(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.contentType, file.bytes);
                }
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the reply was already under way
            }
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String name = slash < 0 ? rest : rest.substring(0, slash);
        String pathArg = slash < 0 || slash == rest.length() - 1 ? null : rest.substring(slash + 1);
        Map<String, String> params = new HashMap<>();
        List<Upload> uploads = new ArrayList<>();
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            StubHttp.parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = StubHttp.readAll(exchange.getRequestBody());
            StubHttp.parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), body, params, uploads);
            Object data = state.call(name, pathArg, exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("token"), params, uploads);
            reply.put("code", 200);
            reply.put("data", data);
            reply.put("error", "");
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("data", StubHttp.list());
            reply.put("error", e.getMessage());
        }
        String json = StubHttp.json(reply);
        if (verbose) {
            System.out.println("  -> " + json);
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange exchange, String name) throws IOException {
        StubState.Pic pic = null;
        if (name.matches("\\d{1,6}\\.png")) {
            pic = state.picture(Integer.parseInt(name.substring(0, name.length() - 4)));
        }
        if (pic == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", png(pic));
    }

    /** A solid-colour PNG of the picture's size, one colour per picture. */
    private byte[] png(StubState.Pic pic) throws IOException {
        synchronized (pngCache) {
            byte[] cached = pngCache.get(pic.id);
            if (cached != null) {
                return cached;
            }
            BufferedImage image = new BufferedImage(pic.width, pic.height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((pic.id * 0.137f) % 1f, 0.55f, 0.9f));
            g.fillRect(0, 0, pic.width, pic.height);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            byte[] bytes = out.toByteArray();
            pngCache.put(pic.id, bytes);
            return bytes;
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
