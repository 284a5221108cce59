/*
 * Replacement for the app's server, for the read report the post screen sends. JDK only, not built
 * into the app. Run: java stubs/server/AppServer.java [port]   (default 8089, as in ApiUrls)
 *
 * POST /post/read with the form fields post_id, device_id, app_key and app_secret (others are
 * taken as they come). Each post's reads are counted once per device; the answer is JSON with the
 * post id and its read count. A request missing a field gets 400 and an error JSON.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppServer {

    private static final String[] REQUIRED = {"post_id", "device_id", "app_key", "app_secret"};
    private static final Map<String, Set<String>> readers = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/post/read", AppServer::postRead);
        server.start();
        System.out.println("app server on http://localhost:" + port + "/");
    }

    private static synchronized void postRead(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String answer;
        String missing = null;
        for (String field : REQUIRED) {
            if (!form.containsKey(field)) {
                missing = field;
                break;
            }
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            status = 405;
            answer = "{\"status\":\"error\",\"message\":\"POST only\"}";
        } else if (missing != null) {
            status = 400;
            answer = "{\"status\":\"error\",\"message\":\"missing " + missing + "\"}";
        } else {
            Set<String> devices = readers.computeIfAbsent(form.get("post_id"), k -> new HashSet<>());
            devices.add(form.get("device_id"));
            answer = "{\"status\":\"ok\",\"post_id\":\"" + form.get("post_id").replace("\"", "\\\"")
                    + "\",\"read_count\":" + devices.size() + "}";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form
                + " -> " + status + " " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
