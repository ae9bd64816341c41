// Stand-in for the app catalogue server: not the real service.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves GET app_link/NAME/225 from the data file NAME.json in dataDir, and takes the POST to
 * storeGCM/demo_apps, keeping its body. Every request is listed, as "METHOD path", in requests.
 */
public class CatalogServer {

    public HttpServer server;
    public File dataDir;
    public String baseUrl;
    public List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    public List<String> registrations = Collections.synchronizedList(new ArrayList<String>());

    /** Starts on a free loopback port; baseUrl is the address the app's paths are added to. */
    public CatalogServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange);
            }
        });
        server.start();
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/";
    }

    void respond(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        byte[] body = null;
        String[] parts = path.split("/");
        if (method.equals("POST") && path.equals("/storeGCM/demo_apps")) {
            registrations.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = ("{\"stored\":" + registrations.size() + "}").getBytes(StandardCharsets.UTF_8);
        } else if (method.equals("GET") && parts.length == 4 && parts[1].equals("app_link")) {
            File file = new File(dataDir, parts[2] + ".json");
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }
}
