// Stand-in for the clinic's servers (they can't be had): a small JDK HttpServer answering the app from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /ads/api/v1/PATH (form fields) goes to the handler registered for PATH; POST /prod/endpoint,
 * /prod/service and /prod/partner (a JSON body) to the one registered for its functionName;
 * GET /files/NAME serves stubs/backend/files/NAME. Anything else is 404.
 */
public class BackendServer {

    private static final String API = "/ads/api/v1/";
    private static final Map<String, Handler> ROUTES = Collections.synchronizedMap(new HashMap<>());
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static int port;

    /** Starts the server once on a free loopback port (after stop(), again on that port); returns "http://127.0.0.1:PORT". */
    public static synchronized String start() {
        if (server == null) {
            run(port);
        }
        return Store.server;
    }

    /** Stops the server, as when the clinic's servers are down. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Registers (null: removes) a handler for a path or functionName; returns the one it replaces. */
    public static synchronized Handler route(String name, Handler handler) {
        return ROUTES.put(name, handler);
    }

    private static void run(int wanted) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0);
            port = server.getAddress().getPort();
            Store.server = "http://127.0.0.1:" + port;
            Store.reset();
            AccountApi.register(ROUTES);
            ProfileApi.register(ROUTES);
            AppointmentApi.register(ROUTES);
            CalendarApi.register(ROUTES);
            PatientApi.register(ROUTES);
            MessageApi.register(ROUTES);
            ChatApi.register(ROUTES);
            VideoApi.register(ROUTES);
            server.createContext("/", BackendServer::serve);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
            File file = new File(Store.DIR, path.substring(1));
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, path.endsWith(".pdf") ? "application/pdf" : "image/png", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        Map<String, String> fields = new HashMap<>();
        String route = null;
        if (path.startsWith(API)) {
            route = path.substring(API.length());
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        } else if (path.startsWith("/prod/")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    fields.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            route = fields.get("functionName");
        }
        Handler handler = route == null ? null : ROUTES.get(route);
        if (handler == null || !exchange.getRequestMethod().equals("POST")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Object reply;
        try {
            synchronized (Store.class) {
                reply = handler.handle(fields);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
