package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for every server the app talks to (not part of the app: compiled with the tests).
 * One local HTTP server on the loopback address. The app reaches it through the JVM's proxy
 * settings (http.proxyHost/Port; https.proxyHost/Port, where it answers CONNECT and ends TLS with
 * a certificate for the requested host, signed by a CA that the run trusts), and the Retrofit API
 * through the setting api_base_url. It answers by path from the routing table data/routes.txt
 * with the made-up data files beside it; see that file for the columns.
 * Start: {@code standin.StandInServer.start();} before the app starts (tests, AppHost).
 */
public final class StandInServer {

    private static final File DATA = new File(System.getProperty("standin.data", "stubs/server/data"));
    private static final List<Route> ROUTES = new ArrayList<>();

    private StandInServer() {}

    /**
     * Starts the server once per JVM and points the JVM's proxies, trust store and api_base_url
     * at it. Returns its port.
     */
    public static synchronized int start() throws IOException {
        if (System.getProperty("standin.port") != null) return Integer.parseInt(System.getProperty("standin.port"));
        loadRoutes();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket server = new ServerSocket(0, 50, loopback);
        int port = server.getLocalPort();
        Tls.trustCa(new File(System.getProperty("java.io.tmpdir"), "standin-ca.p12"));
        String host = loopback.getHostAddress();
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("api_base_url", "http://" + host + ":" + port + "/");
        System.setProperty("standin.port", String.valueOf(port));
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket), "standin-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return port;
    }

    /**
     * Requests whose URL contains this text answer 500 until called again with null. Kept in a
     * system property, like the log below: each Robolectric sandbox loads this class anew, and the
     * one server of the JVM serves them all.
     */
    public static void fail(String urlPart) {
        if (urlPart == null) System.clearProperty("standin.fail");
        else System.setProperty("standin.fail", urlPart);
    }

    /** Every request served so far, as "METHOD url status", for tests to check. */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        return (List<String>) System.getProperties().computeIfAbsent("standin.requests", k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    private static void loadRoutes() throws IOException {
        for (String line : Files.readAllLines(new File(DATA, "routes.txt").toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            ROUTES.add(new Route(line.split("\\s+")));
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            Map<String, String> headers = readHeaders(in);
            String[] parts = requestLine.split(" ");
            if ("CONNECT".equals(parts[0])) {
                String host = parts[1].substring(0, parts[1].lastIndexOf(':'));
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                try (Socket tls = Tls.serverSocket(s, host)) {
                    InputStream tlsIn = tls.getInputStream();
                    String inner = readLine(tlsIn);
                    if (inner == null || inner.isEmpty()) return;
                    String[] innerParts = inner.split(" ");
                    Map<String, String> innerHeaders = readHeaders(tlsIn);
                    answer(innerParts[0], "https://" + host + innerParts[1], innerHeaders, tlsIn, tls.getOutputStream());
                }
                return;
            }
            String target = parts[1];
            if (target.startsWith("/")) target = "http://" + headers.getOrDefault("host", "localhost") + target;
            answer(parts[0], target, headers, in, s.getOutputStream());
        } catch (Exception e) {
            requests().add("error " + e);
        }
    }

    private static void answer(String method, String url, Map<String, String> headers, InputStream in, OutputStream out) throws IOException {
        byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
        URI uri = URI.create(url);
        String pathAndQuery = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        Reply reply = null;
        String failing = System.getProperty("standin.fail");
        if (failing != null && url.contains(failing)) {
            reply = new Reply(500, "application/json", "{\"status\":false,\"message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8));
        } else if ((reply = Accounts.answer(method, uri, headers, body)) == null // the app's account API (Accounts.java)
                && (reply = Feedback.answer(method, uri, headers, body)) == null) { // and its feedback form (Feedback.java)
            for (Route route : ROUTES) {
                reply = route.answer(method, pathAndQuery);
                if (reply != null) break;
            }
        }
        if (reply == null) reply = new Reply(404, "application/json", "{\"status\":false,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
        requests().add(method + " " + url + " " + reply.status);
        String head = "HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : reply.status == 404 ? " Not Found" : " Error") + "\r\n"
                + "Content-Type: " + reply.type + "\r\n"
                + "Content-Length: " + reply.body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply.body);
        out.flush();
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') line.write(b);
        }
        if (b == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * One line of routes.txt: METHOD PATTERN FILE [list=PATH] [where=FIELD={var}] [size=N].
     * PATTERN matches the path and query: "**" is any text, {name} one path segment or query
     * value (given to FILE and where=), [..] an optional part. With list=, the array at PATH in
     * FILE ("." for the top level) keeps only the items whose FIELD equals the value (ignoring
     * case) and, with size=, only page {page} of N items (none: page 0; first=1 when the pages
     * count from 1); a page past the end answers 404, as the server's pages run out.
     */
    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();
        final String file;
        final Map<String, String> options = new LinkedHashMap<>();

        Route(String[] columns) {
            method = columns[0];
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\*\\*|\\{(\\w+)\\}|\\[|\\]|[^*{\\[\\]]+").matcher(columns[1]);
            while (m.find()) {
                String token = m.group();
                if (token.equals("**")) regex.append(".*");
                else if (m.group(1) != null) {
                    vars.add(m.group(1));
                    regex.append("([^/?&]+)");
                } else if (token.equals("[")) regex.append("(?:");
                else if (token.equals("]")) regex.append(")?");
                else regex.append(Pattern.quote(token));
            }
            pattern = Pattern.compile(regex.toString());
            file = columns[2];
            for (int i = 3; i < columns.length; i++) {
                int eq = columns[i].indexOf('=');
                options.put(columns[i].substring(0, eq), columns[i].substring(eq + 1));
            }
        }

        Reply answer(String requestMethod, String pathAndQuery) throws IOException {
            if (!method.equals(requestMethod)) return null;
            Matcher m = pattern.matcher(pathAndQuery);
            if (!m.matches()) return null;
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < vars.size(); i++) {
                if (m.group(i + 1) != null) values.put(vars.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            String name = fill(file, values);
            if (name.contains("..")) return new Reply(404, "text/plain", new byte[0]);
            File f = new File(DATA, name);
            if (!f.isFile()) return new Reply(404, "application/json", "{\"status\":false,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            byte[] bytes = Files.readAllBytes(f.toPath());
            if (!options.containsKey("list")) return new Reply(200, type(name), bytes);

            Object doc = Json.parse(new String(bytes, StandardCharsets.UTF_8));
            List<Object> items = Json.listAt(doc, options.get("list"));
            List<Object> kept = new ArrayList<>();
            String where = options.get("where");
            for (Object item : items) {
                if (where == null) {
                    kept.add(item);
                    continue;
                }
                String field = where.substring(0, where.indexOf('='));
                String wanted = fill(where.substring(where.indexOf('=') + 1), values);
                Object value = item instanceof Map ? ((Map<?, ?>) item).get(field) : null;
                if (value != null && String.valueOf(value).equalsIgnoreCase(wanted)) kept.add(item);
            }
            if (options.containsKey("total")) ((Map<String, Object>) doc).put(options.get("total"), kept.size());
            if (options.containsKey("size")) {
                int size = Integer.parseInt(options.get("size"));
                int page = Integer.parseInt(values.getOrDefault("page", "0")) - Integer.parseInt(options.getOrDefault("first", "0"));
                int from = page * size;
                if (page > 0 && from >= kept.size()) {
                    return new Reply(404, "application/json", "{\"status\":false,\"message\":\"No more records\"}".getBytes(StandardCharsets.UTF_8));
                }
                kept = new ArrayList<>(kept.subList(Math.min(from, kept.size()), Math.min(from + size, kept.size())));
            }
            items.clear();
            items.addAll(kept);
            // a PHP script answers with PHP's default type, text/html, and its JSON hex-escapes
            // tags and ampersands (json_encode's JSON_HEX_TAG, JSON_HEX_AMP): the same values
            if (pathAndQuery.contains(".php")) {
                String json = Json.write(doc).replace("<", "\\u003C").replace(">", "\\u003E").replace("&", "\\u0026");
                return new Reply(200, "text/html", json.getBytes(StandardCharsets.UTF_8));
            }
            return new Reply(200, "application/json", Json.write(doc).getBytes(StandardCharsets.UTF_8));
        }

        private static String fill(String text, Map<String, String> values) {
            for (Map.Entry<String, String> e : values.entrySet()) text = text.replace("{" + e.getKey() + "}", e.getValue());
            return text;
        }

        private static String type(String name) {
            if (name.endsWith(".png")) return "image/png";
            if (name.endsWith(".jpg")) return "image/jpeg";
            if (name.endsWith(".mp3")) return "audio/mpeg";
            if (name.endsWith(".wav")) return "audio/wav";
            if (name.endsWith(".html")) return "text/html";
            if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
            if (name.endsWith(".mp4") || name.endsWith(".m4s")) return "audio/mp4";
            return "application/json";
        }
    }
}
