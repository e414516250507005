// Stand-in for the VPN servers' web API: serves the region list (get-list.php) and each region's
// OpenVPN client config (get-config.php?region=CODE) from regions.conf, on the loopback address.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServerStandIn {

    /** Starts the server on the loopback address (port 0 picks a free port). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, StringBuilder> regions = new LinkedHashMap<>();
        StringBuilder current = null;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new StringBuilder();
                regions.put(line.substring(1, line.length() - 1), current);
            } else if (current != null && !line.isEmpty()) {
                current.append(line).append('\n');
            }
        }
        String list = "[\"" + String.join("\",\"", regions.keySet()) + "\"]";
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            StringBuilder config = query != null && query.startsWith("region=")
                    ? regions.get(query.substring("region=".length())) : null;
            boolean get = "GET".equals(exchange.getRequestMethod());
            if (get && path.equals("/vpn/get-list.php")) {
                send(exchange, 200, "application/json", list);
            } else if (get && path.equals("/vpn/get-config.php") && config != null) {
                send(exchange, 200, "text/plain; charset=utf-8", config.toString());
            } else {
                send(exchange, 404, "text/plain", "not found\n");
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, String body)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port, Paths.get("stubs/server/regions.conf"));
        System.out.println("Server stand-in on http://"
                + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/vpn/");
    }
}
