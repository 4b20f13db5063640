/*
 * Replacement for the shop's API server, which can't be had here: a small working server on the
 * JDK's com.sun.net.httpserver. Its state lives in memory, seeded from data/seed.json beside this
 * folder, and every action the app calls answers in the form the app's parsers expect.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** The port of the app's API base (C.API.API_RELEASE): that of the setting riyahaitao.host, 8095 by default. */
    public static final int DEFAULT_PORT = java.net.URI.create(System.getProperty("riyahaitao.host", "http://127.0.0.1:8095/")).getPort();

    /** An action answers the request's parameters with the text the app reads. */
    public interface Action {
        String handle(Map<String, String> params, ShopData data) throws Exception;
    }

    private static ShopServer shared;

    private final Map<String, Action> actions = new HashMap<String, Action>();
    private final ShopData data = new ShopData();
    private HttpServer http;

    public ShopServer() {
        registerActions();
    }

    /** Each part of the app registers the actions it calls. */
    private void registerActions() {
        AddressActions.register(this);
        PayActions.register(this);
        UserActions.register(this);
        HomeActions.register(this);
        DetailActions.register(this);
        CartActions.register(this);
        InfoActions.register(this);
        OrderActions.register(this);
    }

    /** Adds an action, found by the last segment of the request's path. */
    public void on(String name, Action action) {
        actions.put(name, action);
    }

    public ShopData data() {
        return data;
    }

    /**
     * The server the tests share, started once on the default port; its data is seeded again and
     * its actions registered again, in place of any a test replaced.
     */
    public static synchronized ShopServer startShared() throws IOException {
        if (shared == null) {
            shared = new ShopServer();
            shared.start(DEFAULT_PORT);
        }
        shared.registerActions();
        shared.data.reset();
        return shared;
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(ShopData.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Action action = actions.get(name);
        int status = 200;
        String answer;
        if (action == null) {
            status = 404;
            answer = "no action " + name;
        } else {
            try {
                synchronized (data) {
                    answer = action.handle(params, data);
                }
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e);
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ShopServer server = new ShopServer();
        server.data.reset();
        server.start(port);
        System.out.println("shop server on http://127.0.0.1:" + port + "/api/");
    }
}
