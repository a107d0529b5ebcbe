// Stand-in for the app's backend: IP lookup, app data (encrypted as CryptoManager decrypts it), privacy and terms pages, and the servers' ports, all on 127.0.0.1.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import libv2ray.V2RayPoint;

/**
 * Serves /api/v1/home and /api/v1/home2 (the data file with its "data" encrypted), /ip, /privacy/
 * and /tos/ on backend.port, and accepts and closes connections on each server port of the data
 * file. Settings as the keys stand-in reads them: system property, else environment variable
 * (upper case, '_' for '.'), else default.
 */
public class Backend {

    private static final SecureRandom random = new SecureRandom();
    private static HttpServer server;
    private static final Map<Integer, ServerSocket> serverPorts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend on http://127.0.0.1:" + server.getAddress().getPort() + "/, servers on " + serverPorts.keySet());
    }

    public static String setting(String name, String def) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name.toUpperCase().replace('.', '_'));
        }
        return value != null ? value : def;
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        InetAddress local = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(local, Integer.parseInt(setting("backend.port", "18480"))), 0);
        server.createContext("/", Backend::handle);
        server.start();
        try {
            listen(local);
        } catch (Exception e) {
            stop();
            throw e;
        }
    }

    private static void listen(InetAddress local) throws IOException {
        for (JsonElement config : data().getAsJsonObject("data").getAsJsonArray("configsApp")) {
            int port = port(config.getAsJsonObject());
            ServerSocket socket = new ServerSocket(port, 50, local);
            serverPorts.put(port, socket);
            // The accepting thread closes each connection at once without speaking any proxy
            // protocol, so a real server would carry traffic but these only answer a reachability
            // check; the thread ends once takeDown or stop closes the socket.
            Thread accepter = new Thread(() -> {
                while (true) {
                    try (Socket client = socket.accept()) {
                        // accept-and-close is all a reachability check needs
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            accepter.setDaemon(true);
            accepter.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        for (int port : serverPorts.keySet().toArray(new Integer[0])) {
            takeDown(port);
        }
    }

    /** Closes one server port, so connecting to that server fails. */
    public static synchronized void takeDown(int port) {
        try {
            ServerSocket socket = serverPorts.remove(port);
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The data file (backend.data, read on each request). */
    public static JsonObject data() throws IOException {
        String path = setting("backend.data", "stubs/backend/appdata.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Base64(iv text) ":" Base64(cipher text), the cipher of CryptoManager with keys.key and keys.rounds. */
    public static String encrypt(String plain) throws Exception {
        String iv = String.format("%016x", random.nextLong());
        byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
        int rounds = Integer.parseInt(setting("keys.rounds", "1000"));
        byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
                new PBEKeySpec(setting("keys.key", "local stand-in key").toCharArray(), ivBytes, rounds, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(ivBytes));
        Base64.Encoder base64 = Base64.getEncoder();
        return base64.encodeToString(ivBytes) + ":" + base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** The port of a server: its link's, or for a "Custom" v2ray JSON its first outbound's, as the core stand-in reads it. */
    private static int port(JsonObject config) {
        String link = config.get("configContent").getAsString();
        if (config.get("type").getAsString().equals("Custom")) {
            return V2RayPoint.server(link).getPort();
        }
        if (link.startsWith("vmess://")) {
            String json = new String(Base64.getDecoder().decode(link.substring(8)), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject().get("port").getAsInt();
        }
        return URI.create(link).getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json";
        String body;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/api/v1/home":
                case "/api/v1/home2":
                    JsonObject reply = data();
                    reply.addProperty("data", encrypt(reply.get("data").toString()));
                    body = reply.toString();
                    break;
                case "/ip":
                    JsonObject ip = new JsonObject();
                    ip.addProperty("query", setting("backend.ip", "127.0.0.1"));
                    ip.addProperty("countryCode", setting("backend.country", "DE"));
                    body = ip.toString();
                    break;
                case "/privacy/":
                    type = "text/html";
                    body = "<html><body><h1>Privacy policy</h1><p>Page of the local backend stand-in.</p></body></html>";
                    break;
                case "/tos/":
                    type = "text/html";
                    body = "<html><body><h1>Terms of service</h1><p>Page of the local backend stand-in.</p></body></html>";
                    break;
                default:
                    status = 404;
                    type = "text/plain";
                    body = "not found";
            }
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
