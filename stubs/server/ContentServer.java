// Stands in for the app's content server: a small HTTP server on this machine (JDK HttpServer) that
// answers the app's API calls in its envelope {code, desc, data}, from catalogue.json and per-account
// state kept in memory.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {

    /** One endpoint: reads the request, returns the envelope's data or throws {@link ApiError}. */
    interface Handler {
        Object handle(Req req);
    }

    /** A refused request: its code and desc go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final List<Object[]> PATTERNS = new ArrayList<>();
    private static HttpServer http;
    static Store store;

    private ContentServer() {
    }

    static void route(String path, Handler handler) {
        if (path.contains("{")) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) {
                names.add(m.group(1));
            }
            PATTERNS.add(new Object[]{Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), names, handler});
        } else {
            ROUTES.put(path, handler);
        }
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port) and returns the port it listens on. */
    public static synchronized int start(int port) {
        if (http != null) {
            return http.getAddress().getPort();
        }
        try {
            store = new Store(Catalogue.load());
            if (ROUTES.isEmpty()) {
                Routes.registerAll();
            }
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", ContentServer::serve);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return http.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("content server could not start", e);
        }
    }

    /** This server's own address, ending in a slash (the app's base-URL setting points here). */
    static String baseUrl() {
        return "http://127.0.0.1:" + (http == null ? 0 : http.getAddress().getPort()) + "/";
    }

    /** The last code this server mailed to an address (its outbox), or null: for tests to type it in. */
    public static synchronized String emailCode(String email) {
        if (store == null) {
            return null;
        }
        synchronized (store) {
            return store.emailCodes.get(email.trim().toLowerCase(java.util.Locale.ROOT));
        }
    }

    /** The seconds read today that the app last reported for an account (0 for none): for tests. */
    public static synchronized int readSeconds(int accountId) {
        synchronized (store) {
            Store.Account a = store.accounts.get(accountId);
            return a == null ? 0 : a.readSeconds;
        }
    }

    /** Adds an entry (an ad placement, say) to a list of the running server's catalogue, as its operators would: for tests. */
    public static synchronized void addToCatalogue(String list, Map<String, Object> entry) {
        synchronized (store) {
            store.catalogue.list(list).add(entry);
        }
    }

    /** Sets (or with null removes) an entry of a map of the running server's catalogue (a page's pop-ups, say): for tests. */
    @SuppressWarnings("unchecked")
    public static synchronized void putInCatalogue(String map, String key, Object value) {
        synchronized (store) {
            Map<String, Object> entries = (Map<String, Object>) store.catalogue.root.computeIfAbsent(map, k -> new LinkedHashMap<>());
            if (value == null) {
                entries.remove(key);
            } else {
                entries.put(key, value);
            }
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Runs on its own: the port comes from the system property content.port (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = start(Integer.getInteger("content.port", 8080));
        System.out.println("content server on http://127.0.0.1:" + port + "/");
        new java.util.concurrent.CountDownLatch(1).await();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("cover/")) {
                byte[] png = Png.cover(path.substring(6));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, png.length == 0 ? 404 : 200, png);
                return;
            }
            if (path.startsWith("upload/")) {
                byte[] file = store.uploads.get(path.substring(7));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            Req req = new Req(ex, path, readAll(ex.getRequestBody()));
            Handler handler = ROUTES.get(path);
            if (handler == null) {
                for (Object[] p : PATTERNS) {
                    Matcher m = ((Pattern) p[0]).matcher(path);
                    if (m.matches()) {
                        @SuppressWarnings("unchecked") List<String> names = (List<String>) p[1];
                        for (int i = 0; i < names.size(); i++) {
                            req.params.put(names.get(i), m.group(i + 1));
                        }
                        handler = (Handler) p[2];
                        break;
                    }
                }
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            if (handler == null) {
                envelope.put("code", 404);
                envelope.put("desc", "Unknown request: " + path);
                envelope.put("data", null);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = handler.handle(req);
                    }
                    envelope.put("code", 200);
                    // A message answer's text rides in the envelope, where the app reads a MessageModel's desc
                    // (a "message" that is not text, such as the badges' message entry, stays in data alone).
                    Object message = data instanceof Map ? ((Map<?, ?>) data).get("message") : null;
                    envelope.put("desc", message instanceof String ? message : "success");
                    envelope.put("data", data);
                } catch (ApiError e) {
                    envelope.put("code", e.code);
                    envelope.put("desc", e.getMessage());
                    envelope.put("data", null);
                }
            }
            byte[] body = JSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, body);
        } catch (RuntimeException e) {
            byte[] body = ("{\"code\":500,\"desc\":\"" + String.valueOf(e).replace("\"", "'") + "\",\"data\":null}")
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 500, body);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** One request: path parameters, query, form or JSON body fields, and the caller's account. */
    static final class Req {
        final String path;
        final Map<String, Object> params = new LinkedHashMap<>();
        final Map<String, List<String>> multi = new LinkedHashMap<>();
        final List<byte[]> files = new ArrayList<>();
        final String token;
        final String device;
        final byte[] body;
        Object json;

        Req(HttpExchange ex, String path, byte[] body) {
            this.path = path;
            this.body = body;
            this.token = ex.getRequestHeaders().getFirst("Authorization");
            this.device = ex.getRequestHeaders().getFirst("Device-Uuid");
            parseForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (type.startsWith("application/json") || text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JSON.fromJson(text);
                } catch (IOException | RuntimeException e) {
                    json = null;
                }
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                        params.putIfAbsent(String.valueOf(e.getKey()), e.getValue());
                    }
                }
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type, body);
            }
        }

        /** Multipart parts: text fields go to params, file parts (those with a filename) to files. */
        private void parseMultipart(String type, byte[] body) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) {
                return;
            }
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!n.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.add(bytes);
                } else {
                    params.putIfAbsent(n.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                multi.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                params.putIfAbsent(k, v);
            }
        }

        String str(String name) {
            Object v = params.get(name);
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
                return String.valueOf(((Double) v).longValue());
            }
            return v == null ? null : String.valueOf(v);
        }

        String str(String name, String def) {
            String v = str(name);
            return v == null ? def : v;
        }

        int num(String name, int def) {
            String v = str(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Ids given as a list, a JSON array or a comma-separated string (the app uses all three). */
        List<Integer> ids(String name) {
            List<Integer> out = new ArrayList<>();
            Object v = params.get(name);
            List<String> many = multi.get(name);
            if (many == null) {
                many = multi.get(name + "[]");
            }
            List<Object> items = new ArrayList<>();
            if (v instanceof List) {
                items.addAll((List<?>) v);
            } else if (many != null && many.size() > 1) {
                items.addAll(many);
            } else if (v != null) {
                for (String s : String.valueOf(v).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    items.add(s);
                }
            }
            for (Object o : items) {
                if (o instanceof Map) {
                    o = ((Map<?, ?>) o).containsKey("id") ? ((Map<?, ?>) o).get("id") : ((Map<?, ?>) o).get("bookId");
                }
                try {
                    out.add((int) Double.parseDouble(String.valueOf(o)));
                } catch (NumberFormatException e) {
                    // not an id
                }
            }
            return out;
        }

        Store.Account account() {
            return store.account(this);
        }
    }
}
