/*
 * Stand-in for the app's own backend server (see README), written from the app's calls in LogicUser and
 * LogicTalk. It speaks the app's protocol: form fields in, the JSON envelope {code, message, content,
 * data} out, code 0 for success. Every answer comes from its Store. The app's URLs stay as they are: the
 * app's process is pointed at this server as its HTTP proxy (http.proxyHost/http.proxyPort), so every
 * request for a *.example host arrives here, and the files that ApiUrl's spaces name are served here too.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A small HTTP server on this machine's loopback address that answers the app's API paths. */
public class BackendServer {
    private final Store mStore;
    private HttpServer mServer;

    public BackendServer(Store store) {
        mStore = store;
    }

    /** Starts on 127.0.0.1 at the given port (0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * Points this JVM's HTTP traffic (the app's OkHttp included) at the server on the given port. HTTPS
     * goes there too, so no SDK's request leaves this machine (the server refuses to tunnel it).
     */
    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        int api = path.indexOf("/api/");
        try {
            if (api >= 0) {
                Map<String, String> params = parseForm(uri.getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] form = readAll(exchange.getRequestBody());
                params.putAll(type != null && type.startsWith("multipart/form-data")
                        ? UploadRoutes.multipart(type, form) : parseForm(new String(form, StandardCharsets.UTF_8)));
                Store.Reply reply = mStore.call(path.substring(api + 5), params);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", reply.code);
                body.put("message", reply.message);
                body.put("content", reply.content);
                body.put(reply.key, reply.data);
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body));
            } else if (UploadRoutes.served(mStore, path) != null) {
                Map<String, Object> upload = UploadRoutes.served(mStore, path);
                byte[] bytes = java.util.Base64.getDecoder().decode((String) upload.get("data"));
                exchange.getResponseHeaders().set("Content-Type", (String) upload.get("mime"));
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                String page = mStore.page(path);
                if (page == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found: " + path);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the server alone: `java backend.BackendServer [port] [store file]`. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Store store = args.length > 1 ? Store.open(new java.io.File(args[1])) : new Store();
        System.out.println("backend stand-in on 127.0.0.1:" + new BackendServer(store).start(port));
    }
}
