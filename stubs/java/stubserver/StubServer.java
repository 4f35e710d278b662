/*
 * A small stand-in for the app's server, for runs and tests on this machine. It listens on the
 * loopback address and answers the paths of com.dalrinex.base.core.Request: a POST whose form field
 * "data" holds a MobileMessage ({"error":0,"id":..,"data":..}) gets a MobileMessage back as JSON.
 * Users, the form lists and the sermons come from the JSON files of a data folder; PIN hashes, added
 * people, notes and privacy settings are kept in memory, per instance. Only the JDK and Gson are used.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonArray users;
    private final JsonObject lists;
    private final JsonArray sermons;
    private final Map<Integer, String> pins = new HashMap<>();
    private final List<JsonObject> people = new ArrayList<>();
    private final Map<Integer, String> notes = new HashMap<>();
    private final Map<Integer, JsonElement> privacy = new HashMap<>();
    private int nextPersonID = 1001;

    private StubServer(int port, Path dataDir) throws IOException {
        users = read(dataDir.resolve("users.json"), JsonArray.class);
        lists = read(dataDir.resolve("lists.json"), JsonObject.class);
        sermons = read(dataDir.resolve("sermons.json"), JsonArray.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        StubServer stub = new StubServer(port, dataDir);
        stub.http.start();
        return stub;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address to give the app, ending in "/". */
    public String url() {
        InetAddress address = http.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        return "http://" + host + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String pinHash(int userID) {
        return pins.get(userID);
    }

    public synchronized List<JsonObject> people() {
        return new ArrayList<>(people);
    }

    public synchronized String notes(int notesID) {
        return notes.get(notesID);
    }

    public synchronized JsonElement privacy(int involvementID) {
        return privacy.get(involvementID);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject reply;
        try {
            reply = answer(path, GSON.fromJson(formValue(readBody(ex.getRequestBody()), "data"), JsonObject.class));
        } catch (RuntimeException e) {
            reply = reply(400, 0, null);
        }
        if (reply == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found: /" + path);
        } else {
            send(ex, 200, "application/json; charset=utf-8", reply.toString());
        }
    }

    /** The reply to a request message, or null for an unknown path. */
    private synchronized JsonObject answer(String path, JsonObject message) {
        int id = message != null && message.has("id") ? message.get("id").getAsInt() : 0;
        JsonElement data = message != null ? message.get("data") : null;
        switch (path) {
            case "authorize/setpin": {
                JsonObject user = find(users, "id", id);
                if (user == null) return reply(404, id, null);
                if (!isString(data) || !data.getAsString().matches("[0-9a-f]{64}")) return reply(400, id, null);
                pins.put(id, data.getAsString());
                return reply(0, id, user);
            }
            case "system/maritalstatuses": return reply(0, id, lists.get("maritalStatuses"));
            case "system/states": return reply(0, id, lists.get("states"));
            case "system/countries": return reply(0, id, lists.get("countries"));
            case "system/titles": return reply(0, id, lists.get("titles"));
            case "people/add": {
                if (data == null || !data.isJsonObject()) return reply(400, id, null);
                JsonObject person = data.getAsJsonObject().deepCopy();
                if (!isString(person.get("firstName")) || person.get("firstName").getAsString().trim().isEmpty()
                        || !isString(person.get("lastName")) || person.get("lastName").getAsString().trim().isEmpty()) {
                    return reply(400, id, null);
                }
                person.addProperty("id", nextPersonID++);
                people.add(person);
                return reply(0, id, person.get("id"));
            }
            case "sermon/freeform": {
                JsonObject sermon = find(sermons, "notesID", id);
                if (sermon == null) return reply(404, id, null);
                JsonObject details = sermon.deepCopy();
                details.remove("notesID");
                JsonObject out = new JsonObject();
                out.addProperty("notes", notes.containsKey(id) ? notes.get(id) : "");
                out.add("details", details);
                return reply(0, id, out);
            }
            case "sermon/freeform/save":
                if (find(sermons, "notesID", id) == null) return reply(404, id, null);
                if (!isString(data)) return reply(400, id, null);
                notes.put(id, data.getAsString());
                return reply(0, id, null);
            case "sermon/freeform/delete":
                if (find(sermons, "notesID", id) == null) return reply(404, id, null);
                notes.remove(id);
                return reply(0, id, null);
            case "profile/involvement/privacy/save":
                if (data == null || !data.isJsonArray()) return reply(400, id, null);
                privacy.put(id, data.deepCopy());
                return reply(0, id, null);
            default:
                return null;
        }
    }

    private static JsonObject reply(int error, int id, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        reply.addProperty("id", id);
        if (data != null) reply.add("data", data);
        return reply;
    }

    private static JsonObject find(JsonArray array, String key, int value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == value) return o;
        }
        return null;
    }

    private static boolean isString(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString();
    }

    private static String formValue(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(name)) return URLDecoder.decode(kv[1], "UTF-8");
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static <T> T read(Path file, Class<T> type) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), type);
    }

    /** Args: port (default 8080), data folder (default stubs/data). Runs until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        StubServer stub = start(port, dataDir);
        System.out.println("Stub server at " + stub.url() + " (data: " + dataDir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
