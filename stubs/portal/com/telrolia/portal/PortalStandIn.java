/*
 * Stand-in for the game portal's server (and the host of its published games config): answers,
 * over https on this machine's port 443, what the app asks: sign_in_from_social, share_url,
 * verify_purchase and the games config. The app's host names reach it through the JVM's
 * jdk.net.hosts.file (stubs/hosts); its certificate is made by stubs/make-certificate.sh.
 */
package com.telrolia.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Routes each request by its Host header and path: a Host not starting with the portal name gets
 * the config file or 404, while a missing Host counts as the portal. Parameters merge the query
 * with the form body, and on duplicates the body's value wins. Nothing is stored between requests.
 * Sign-in sets a cookie from the first 32 hex digits of SHA-256 over "provider:token", and
 * share_url rehashes that cookie and reads 8 hex digits as the id (0 to 4294967295).
 * verify_purchase compares the signature with the Base64 SHA-256 of the raw data. The handler
 * closes every exchange even when answering throws.
 */
public class PortalStandIn {

    private static final String PORTAL_HOST = "game-portal.example";
    private static final String SESSION_COOKIE = "portal_session";

    private final HttpsServer mServer;

    private PortalStandIn(HttpsServer server) {
        this.mServer = server;
    }

    /**
     * Starts the stand-in with the key store named by the system property portal.keystore
     * (default target/portal-key.p12, password "changeit").
     */
    public static PortalStandIn start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("portal.keystore", "target/portal-key.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, "changeit".toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);

        // Listens where the portal's host name points (stubs/hosts).
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(PORTAL_HOST), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return new PortalStandIn(server);
    }

    public void stop() {
        mServer.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = readParams(exchange);

        if (host != null && !host.startsWith(PORTAL_HOST)) {
            // The published games config, from its own host.
            if (path.endsWith("/games_on_opera_store.json")) {
                send(exchange, 200, Files.readAllBytes(Paths.get("stubs/portal/games_on_opera_store.json")));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } else if (path.equals("/sign_in_from_social")) {
            signInFromSocial(exchange, params);
        } else if (path.equals("/share_url")) {
            shareUrl(exchange);
        } else if (path.equals("/verify_purchase")) {
            verifyPurchase(exchange, params);
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /**
     * A token from a known provider opens a session for it: the session cookie is derived from
     * the provider and the token.
     */
    private static void signInFromSocial(HttpExchange exchange, Map<String, String> params) throws IOException {
        String token = params.get("access_token");
        String provider = params.get("provider");
        boolean knownProvider = "gp".equals(provider) || "od".equals(provider);
        if (!knownProvider || token == null || token.isEmpty() || token.equals("null")) {
            sendJson(exchange, "{\"status\": \"error\"}");
            return;
        }
        exchange.getResponseHeaders().add("Set-Cookie",
                SESSION_COOKIE + "=" + digest(provider + ":" + token).substring(0, 32) + "; Domain=" + PORTAL_HOST + "; Path=/");
        sendJson(exchange, "{\"status\": \"success\"}");
    }

    /**
     * The referral URL of the signed-in user: a number derived from the session cookie. Without a
     * session there is nothing to share (403).
     */
    private static void shareUrl(HttpExchange exchange) throws IOException {
        String session = readCookie(exchange, SESSION_COOKIE);
        if (session == null) {
            send(exchange, 403, "no session".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long userId = Long.parseLong(digest(session).substring(0, 8), 16);
        send(exchange, 200, ("https://" + PORTAL_HOST + "/ref/" + userId).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A purchase is verified when its data is a completed purchase (state 0) with a product and a
     * token, and the signature is the one the billing stand-in gives such data.
     */
    private static void verifyPurchase(HttpExchange exchange, Map<String, String> params) throws IOException {
        String data = params.get("purchase_data");
        String signature = params.get("signature");
        boolean verified = false;
        if (data != null && signature != null) {
            try {
                JSONObject purchase = new JSONObject(data);
                verified = purchase.optInt("purchaseState", -1) == 0
                        && !purchase.optString("productId").isEmpty()
                        && !purchase.optString("purchaseToken").isEmpty()
                        && signature.equals(Base64.getEncoder().encodeToString(sha256(data)));
            } catch (org.json.JSONException e) {
                verified = false;
            }
        }
        sendJson(exchange, "{\"status\": \"" + (verified ? "verified" : "failed") + "\"}");
    }

    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        String form = body.toString(StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int split = part.indexOf('=');
            if (split > 0) {
                params.put(URLDecoder.decode(part.substring(0, split), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String readCookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.<String>emptyList())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(text)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
