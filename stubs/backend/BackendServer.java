/*
 * Stand-in for the app's own backend server (see README), written from the app's calls in LogicUser and
 * LogicTalk. It speaks the app's protocol: form fields in, the JSON envelope {code, message, content,
 * data} out, code 0 for success. Every answer comes from its Store. The app's URLs stay as they are: the
 * app's process is pointed at this server as its HTTP proxy (http.proxyHost/http.proxyPort), so every
 * request for a *.example host arrives here, and the files that ApiUrl's spaces name are served here too.
 * HTTPS for the app's own hosts (its API and its update checks) arrives through a CONNECT tunnel and is answered under a
 * certificate made at run time, which useAsProxy has the JVM trust.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/** A small HTTP server on this machine's loopback address that answers the app's API paths. */
public class BackendServer {
    /** The hosts the app asks over HTTPS (LogicUser's API, MainActivity's and SettingActivity's update checks). */
    private static final List<String> TLS_HOSTS = Arrays.asList("update.example", "update.app.example", "api.voicechat.example");
    private static final char[] TLS_PASSWORD = "backend".toCharArray();
    /** The tunnel port of each server running in this JVM, by its HTTP port. */
    private static final Map<Integer, Integer> TUNNELS = new ConcurrentHashMap<>();
    /** The key and certificate for TLS_HOSTS, made once per JVM, and the trust store that trusts the certificate. */
    private static KeyStore sKeys;
    private static File sTrustStore;

    private final Store mStore;
    private HttpServer mServer;
    private ServerSocket mTunnel;

    public BackendServer(Store store) {
        mStore = store;
    }

    /** Starts on 127.0.0.1 at the given port (0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        mTunnel = new ServerSocket(0, 50, mServer.getAddress().getAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = mTunnel.accept();
                    Thread tunnel = new Thread(() -> tunnel(client));
                    tunnel.setDaemon(true);
                    tunnel.start();
                } catch (IOException e) {
                    return; // closed by stop()
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        TUNNELS.put(mServer.getAddress().getPort(), mTunnel.getLocalPort());
        return mServer.getAddress().getPort();
    }

    public void stop() {
        TUNNELS.remove(mServer.getAddress().getPort());
        mServer.stop(0);
        try {
            mTunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * Points this JVM's HTTP traffic (the app's OkHttp included) at the server on the given port. HTTPS
     * goes to its tunnel, so no SDK's request leaves this machine (the tunnel refuses all but TLS_HOSTS),
     * and the JVM trusts the certificate the tunnel answers those hosts under.
     */
    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(TUNNELS.getOrDefault(port, port)));
        keys();
        System.setProperty("javax.net.ssl.trustStore", sTrustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(TLS_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Makes the key and certificate for TLS_HOSTS with the JDK's keytool, once, and the trust store holding it. */
    private static synchronized KeyStore keys() {
        if (sKeys == null) {
            try {
                File dir = Files.createTempDirectory("backend-tls").toFile();
                File keys = new File(dir, "keys.p12");
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "backend", "-keyalg", "EC", "-validity", "30",
                        "-dname", "CN=" + TLS_HOSTS.get(0), "-ext", "SAN=dns:" + String.join(",dns:", TLS_HOSTS),
                        "-storetype", "PKCS12", "-keystore", keys.getPath(),
                        "-storepass", new String(TLS_PASSWORD), "-keypass", new String(TLS_PASSWORD))
                        .redirectErrorStream(true).start();
                String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + output);
                }
                KeyStore key = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(keys.toPath())) {
                    key.load(in, TLS_PASSWORD);
                }
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("backend", key.getCertificate("backend"));
                sTrustStore = new File(dir, "trust.p12");
                try (OutputStream out = Files.newOutputStream(sTrustStore.toPath())) {
                    trust.store(out, TLS_PASSWORD);
                }
                keys.deleteOnExit();
                sTrustStore.deleteOnExit();
                dir.deleteOnExit();
                sKeys = key;
            } catch (IOException | InterruptedException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return sKeys;
    }

    /**
     * The server's side of TLS under that certificate, made per connection from the providers installed then
     * (Robolectric puts Conscrypt first during each test, and the JDK's own TLS then fails).
     */
    private static SSLContext tls() throws GeneralSecurityException {
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys(), TLS_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), null, null);
        return tls;
    }

    /**
     * One proxy connection: a CONNECT to one of TLS_HOSTS is answered, then its TLS is ended here and the
     * requests inside go on to this server's HTTP port; anything else is refused.
     */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String[] request = line(in).split(" ");
            while (!line(in).isEmpty()) {
                // the request's headers
            }
            OutputStream out = client.getOutputStream();
            String host = request.length > 1 && request[0].equals("CONNECT") ? request[1].replaceFirst(":\\d+$", "") : "";
            if (!TLS_HOSTS.contains(host)) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket tls = (SSLSocket) tls().getSocketFactory().createSocket(client, host, client.getPort(), true);
            tls.setUseClientMode(false);
            Socket http = new Socket(mServer.getAddress().getAddress(), mServer.getAddress().getPort());
            Thread up = new Thread(() -> copy(tls, http));
            up.setDaemon(true);
            up.start();
            copy(http, tls);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            close(client);
        }
    }

    /** Copies one direction of a tunnel until either side ends, then closes both. */
    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** One line of a request's head, without its line end. */
    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            line.append((char) c);
        }
        return line.toString().trim();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().replaceAll("/{2,}", "/"); // as a web server reads a doubled slash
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
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply.key == null ? reply.data : body));
            } else if (UploadRoutes.served(mStore, path) != null) {
                Map<String, Object> upload = UploadRoutes.served(mStore, path);
                send(exchange, 200, (String) upload.get("mime"), java.util.Base64.getDecoder().decode((String) upload.get("data")));
            } else if (mStore.picture(path) != null) {
                send(exchange, 200, "image/png", java.util.Base64.getDecoder().decode(mStore.picture(path)));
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
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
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
