/*
 * Backend stand-in for tests and local runs (stubs/server): the HTTP server on 127.0.0.1 that
 * answers the app's /api/v1 calls, the payment pages its WebViews load, and the images. Built on
 * the JDK's com.sun.net.httpserver and Gson; seed data from seed.json on the class path.
 */
package com.dalvevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final int DEFAULT_PORT = 18080;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Backend mBackend;
    private final byte[] mPlaceholder;

    private BackendServer(HttpServer server) throws IOException {
        mServer = server;
        JsonObject seed;
        try (InputStream in = resource("/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = resource("/placeholder.png")) {
            mPlaceholder = readAll(in);
        }
        mBackend = new Backend(seed, baseUrl());
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:18080/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The purchase order with this id, or null. Test code may call setStatus("PAID") on it, as the
     * gateway would confirm a payment; nothing in the server does.
     */
    public PurchaseOrder purchaseOrder(int id) {
        synchronized (mBackend) {
            return mBackend.purchaseOrder(id);
        }
    }

    /**
     * Test hook: the live seed.json entry with this id in that list ("products", "addons", ...).
     * Edits to it, such as removing a "price" (an item without a PLU), show in later answers.
     */
    public JsonObject seedEntry(String list, int id) {
        synchronized (mBackend) {
            return mBackend.mCatalogue.seedEntry(list, id);
        }
    }

    /**
     * Test hook: credits the user's wallet with a ledger line of any transaction and reference
     * type (e.g. one the app does not list), whose reference holds only an id.
     */
    public void ledgerEntry(String email, String transactionType, String referenceType, String amount) {
        synchronized (mBackend) {
            mBackend.ledgerEntry(email, transactionType, referenceType, amount);
        }
    }

    /** Runs until killed; the port is args[0], 18080 by default. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private static InputStream resource(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " is not on the class path (stubs/server/resources)");
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (mBackend) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        query(exchange.getRequestURI().getRawQuery()), body,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Reply.Failure failure) {
            reply = Reply.error(failure.mStatus, failure.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "Something went wrong on the server.");
        }
        if (reply.mContentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.mContentType);
        }
        if (reply.mAuthorization != null) {
            exchange.getResponseHeaders().set("Authorization", reply.mAuthorization);
        }
        if (reply.mLocation != null) {
            exchange.getResponseHeaders().set("Location", reply.mLocation);
        }
        exchange.sendResponseHeaders(reply.mStatus, reply.mBody == null ? -1 : reply.mBody.length);
        if (reply.mBody != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.mBody);
            }
        }
        exchange.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The signed-in user of a protected endpoint; 401 for a guest or a bad token. */
    private static Backend.User signedIn(Backend.User user) {
        if (user == null) {
            throw new Reply.Failure(401, "Unauthenticated.");
        }
        return user;
    }

    private static JsonObject json(String body) {
        try {
            JsonElement e = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
            if (!e.isJsonObject()) {
                throw new Reply.Failure(400, "The request body must be a JSON object.");
            }
            return e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw new Reply.Failure(400, "The request body is not valid JSON.");
        }
    }

    /**
     * Numeric path segments become "{}" in the route key, e.g. "GET stores/{}/product-subcategories",
     * and are passed on in order.
     */
    private Reply route(String method, String path, Map<String, String> q, String rawBody, String authorization) {
        if (path.equals("/media/placeholder.png")) {
            return Reply.bytes("image/png", mPlaceholder);
        }
        if (path.startsWith("/media/avatars/") && mBackend.avatar(path) != null) {
            return Reply.bytes(path.endsWith(".png") ? "image/png" : "image/jpeg", mBackend.avatar(path));
        }
        if (path.startsWith("/app.example/")) {
            // The return URLs the WebViews watch; they change nothing.
            return Reply.html(200, "<!DOCTYPE html><html><body><p>Processing&hellip;</p></body></html>");
        }
        boolean api = path.startsWith("/api/v1/");
        if (!api && !path.startsWith("/pay/")) {
            throw new Reply.Failure(404, "Not found.");
        }
        List<Integer> ids = new ArrayList<>();
        StringBuilder key = new StringBuilder(method).append(' ');
        for (String segment : path.substring(api ? 8 : 1).split("/")) {
            if (segment.matches("\\d{1,9}")) {
                ids.add(Integer.parseInt(segment));
                segment = "{}";
            }
            key.append(key.charAt(key.length() - 1) == ' ' ? "" : "/").append(segment);
        }
        if (!api) {
            String[] parts = path.split("/");
            String provider = parts.length > 2 ? parts[2] : "";
            String shape = key.toString().replace("/" + provider + "/", "/*/");
            if (shape.equals("GET pay/*/{}")) {
                return mBackend.paymentPage(provider, ids.get(0), q.get("t"));
            }
            if (shape.equals("GET pay/*/{}/complete") || shape.equals("POST pay/*/{}/complete")) {
                return mBackend.completePayment(provider, ids.get(0), q.get("t"), q.get("result"), method.equals("POST"));
            }
            throw new Reply.Failure(404, "Not found.");
        }
        Backend b = mBackend;
        // Public endpoints serve guests and ignore a bad token; protected ones (signedIn) answer 401.
        Backend.User user = b.userForToken(authorization);
        switch (key.toString()) {
            case "POST login":
                return b.login(json(rawBody));
            case "POST social/facebook":
                return b.facebook(json(rawBody));
            case "POST register":
                return b.register(json(rawBody));
            case "POST reset-password":
                return b.resetPassword(json(rawBody));
            case "GET stores":
                return Reply.ok(b.mCatalogue.stores(q));
            case "GET store-offerings":
                return Reply.ok(b.mCatalogue.offerings());
            case "GET cities":
                return Reply.ok(b.mCatalogue.cities());
            case "GET stores/{}/product-subcategories":
                return b.subcategories(user, String.valueOf(ids.get(0)), q.get("product_category_id"));
            case "GET products":
                return b.products(user, q.get("store_id"));
            case "GET products/best-sellers":
                return b.bestSellers();
            case "GET products/{}":
                return b.product(user, ids.get(0), q.get("store_id"));
            case "GET promos/featured":
                return Reply.ok(b.mCatalogue.featuredPromos());
            case "GET promos":
                return b.promos(q.get("status"), q.get("page"));
            case "GET promos/{}":
                return b.promo(ids.get(0));
            case "GET user/profile":
                return b.profile(signedIn(user));
            case "PUT user/profile":
                return b.updateProfile(signedIn(user), json(rawBody));
            case "POST change-password":
                return b.changePassword(signedIn(user), json(rawBody));
            case "POST logout":
                signedIn(user);
                return b.logout(authorization);
            case "GET product-favorites":
                return b.favoriteList(signedIn(user), q.get("store_id"));
            case "POST product-favorites":
                return b.favorite(signedIn(user), json(rawBody), true);
            case "DELETE product-favorites":
                return b.favorite(signedIn(user), json(rawBody), false);
            case "GET orders":
                return b.orders(signedIn(user));
            case "POST orders":
                return b.placeOrder(signedIn(user), json(rawBody));
            case "GET wallet":
                return b.wallet(signedIn(user));
            case "GET wallet/ledger-entries":
                return b.ledger(signedIn(user));
            case "POST wallet/gift":
                return b.gift(signedIn(user), q.get("wallet_number"), json(rawBody));
            case "POST wallet/purchase-orders/paynamics":
                return b.createPurchaseOrder(signedIn(user), "paynamics", json(rawBody));
            case "POST wallet/purchase-orders/pesopay":
                return b.createPurchaseOrder(signedIn(user), "pesopay", json(rawBody));
            case "POST wallet/purchase-orders/paypal":
                return b.createPurchaseOrder(signedIn(user), "paypal", json(rawBody));
            case "POST wallet/purchase-orders/paypal/update":
                return b.verifyPaypal(signedIn(user), json(rawBody));
            case "GET wallet/purchase-orders/{}":
                return b.purchaseOrderStatus(signedIn(user), ids.get(0));
            default:
                throw new Reply.Failure(404, "Not found.");
        }
    }
}
