/*
 * Stand-in for the ad server (www.adhost.example), which can't be had here. It answers the four
 * reports that ConsoleUtil sends and prints one line per request: its path and its parameters.
 * Start: java stubs/adserver/AdServer.java PORT W_ID, then point http.proxyHost/http.proxyPort
 * at 127.0.0.1 and PORT.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdServer {

    /** Each request seen, as "path {param=value, ...}". */
    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    private final HttpServer server;

    public AdServer(int port, String wId) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/android/ad/", exchange -> answer(exchange, wId));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String wId) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new TreeMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        String line = path + " " + params;
        System.out.println(line);
        requests.add(line);

        byte[] body;
        if (path.equals("/android/ad/screenRequest.do")) {
            body = ("{\"flag\":true,\"w_id\":\"" + wId + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.matches("/android/ad/screen(Show|Click|Install)\\.do")) {
            body = "ok".getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        new AdServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("ad server stand-in on 127.0.0.1:" + args[0]);
    }
}
