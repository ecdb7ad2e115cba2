/*
 * A stand-in for the app's back-end server, built from the app's side of the protocol only
 * (GetDataService, Config and the response models). It answers the calls under
 * /controllers/consumer/ from state kept in memory: users, live tokens, issued OTPs and the
 * sessions, scenes, images and session ends uploaded, plus the outlets in stubs/server/outlets.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final String DIR = "/controllers/consumer/";
    private static final int PAGE_SIZE = 10;
    private static final List<String> OPEN = Arrays.asList("user/login", "user/registration", "user/forgotpassword", "user/resetPassword");

    private final HttpServer server;
    private final JsonArray outlets;
    private final SecureRandom random = new SecureRandom();
    /** Lower-cased email to the fields the user registered with (FirstName, LastName, Password, ...). */
    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /** Live token to lower-cased email. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> otps = new ConcurrentHashMap<>();
    /** Received fields by sessionUid, sceneUid, imageUid and sessionUid; a file part maps to its file name. */
    private final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>(), scenes = new ConcurrentHashMap<>(),
            images = new ConcurrentHashMap<>(), ends = new ConcurrentHashMap<>();
    /** Sensor file bytes by sceneUid, image bytes by imageUid. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        String path = System.getProperty("ired.stub.outlets", "stubs/server/outlets.json");
        outlets = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonArray();
        Map<String, String> rep = new ConcurrentHashMap<>();
        rep.put("FirstName", "Demo");
        rep.put("LastName", "Rep");
        rep.put("PrimaryEmail", "rep@example.com");
        rep.put("UserName", "rep@example.com");
        rep.put("Password", "rep1234");
        users.put("rep@example.com", rep);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(DIR, this::handle);
        server.start();
    }

    /** Starts on the given port of 127.0.0.1, or on any free one for 0. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The base URL to put in the system property ired.server.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public Map<String, Map<String, String>> sessions() {
        return sessions;
    }

    public Map<String, Map<String, String>> scenes() {
        return scenes;
    }

    public Map<String, Map<String, String>> images() {
        return images;
    }

    public Map<String, Map<String, String>> ends() {
        return ends;
    }

    /** The sensor file of a scene (by sceneUid) or an image (by imageUid), or null. */
    public byte[] file(String uid) {
        return files.get(uid);
    }

    /** The fields of a user, or null. */
    public Map<String, String> user(String email) {
        return users.get(key(email));
    }

    /** The last OTP issued for the email and not yet used by a reset, or null. */
    public Integer otp(String email) {
        return otps.get(key(email));
    }

    public boolean isTokenLive(String token) {
        return token != null && tokens.containsKey(token);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject out;
        try {
            Map<String, String> f = new HashMap<>();
            Map<String, byte[]> upload = new HashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
            if (boundary.find()) {
                parseMultipart(read(ex.getRequestBody()), boundary.group(1), f, upload);
            } else {
                parseForm(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), f);
            }
            String path = ex.getRequestURI().getPath().substring(DIR.length());
            String token = f.containsKey("AuthToken") ? f.get("AuthToken") : f.get("authToken");
            if (!OPEN.contains(path) && !isTokenLive(token)) {
                code = 401;
                out = result(false, "Your session has expired, please log in again");
            } else {
                switch (path) {
                    case "user/login": out = login(f); break;
                    case "user/registration": out = register(f); break;
                    case "user/forgotpassword": out = forgotPassword(f); break;
                    case "user/resetPassword": out = resetPassword(f); break;
                    case "user/logout":
                        tokens.remove(token);
                        out = result(true, "Logged out");
                        break;
                    case "user/home": out = home(f, tokens.get(token)); break;
                    case "sessionirsurvey/start": out = record(sessions, f.get("sessionUid"), f, "Session started"); break;
                    case "sessionirsurvey/startScene":
                        files.put(f.get("sceneUid"), upload.get("sensorData"));
                        out = record(scenes, f.get("sceneUid"), f, "Scene started");
                        break;
                    case "sessionirsurvey/uploadImage":
                        files.put(f.get("imageUid"), upload.get("imageFile"));
                        out = record(images, f.get("imageUid"), f, "Image uploaded");
                        break;
                    case "sessionirsurvey/endRequest": out = record(ends, f.get("sessionUid"), f, "Session ended"); break;
                    case "sessionirsurvey/sceneResult": out = sceneResult(f); break;
                    default:
                        code = 404;
                        out = result(false, "Not found: " + path);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            out = result(false, "Bad request: " + e);
        }
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private JsonObject login(Map<String, String> f) {
        Map<String, String> u = users.get(key(f.get("Email")));
        if (u == null) return result(false, "No account found for this email");
        if (!u.get("Password").equals(f.get("Password"))) return result(false, "Incorrect password");
        String token = UUID.randomUUID().toString();
        tokens.put(token, key(f.get("Email")));
        JsonObject o = names(result(true, "Login successful"), u);
        o.addProperty("authToken", token);
        o.addProperty("language", f.get("language"));
        return o;
    }

    private JsonObject register(Map<String, String> f) {
        String email = key(f.get("PrimaryEmail"));
        if (users.containsKey(email)) return result(false, "This email is already registered");
        users.put(email, new ConcurrentHashMap<>(f));
        return result(true, "Registration successful, you can now log in");
    }

    private JsonObject forgotPassword(Map<String, String> f) {
        String email = key(f.get("Email"));
        if (!users.containsKey(email)) return result(false, "No account found for this email");
        int otp = 100000 + random.nextInt(900000);
        otps.put(email, otp);
        JsonObject o = result(true, "An OTP has been sent to your email");
        o.addProperty("otp", otp);
        return o;
    }

    private JsonObject resetPassword(Map<String, String> f) {
        Map<String, String> u = users.get(key(f.get("Email")));
        if (u == null) return result(false, "No account found for this email");
        u.put("Password", f.get("Password"));
        otps.remove(key(f.get("Email")));
        return result(true, "Your password has been reset");
    }

    /** Outlets nearest first from the sent position (those without coordinates last), a page of PAGE_SIZE from page 0. */
    private JsonObject home(Map<String, String> f, String email) {
        Double lat = number(f.get("Latitude")), lng = number(f.get("Longitude"));
        final Map<JsonObject, Double> km = new IdentityHashMap<>();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : outlets) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Double olat = coordinate(o, "latitude"), olng = coordinate(o, "longitude");
            double d = lat == null || lng == null || olat == null || olng == null ? Double.MAX_VALUE : haversine(lat, lng, olat, olng);
            o.addProperty("distance", d == Double.MAX_VALUE ? "" : String.format(Locale.US, "%.1f km", d));
            km.put(o, d);
            sorted.add(o);
        }
        sorted.sort(Comparator.comparing(km::get));
        Double p = number(f.get("pageNo"));
        int page = p == null ? 0 : p.intValue();
        JsonArray locations = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(sorted.size(), (page + 1) * PAGE_SIZE); i++) {
            locations.add(sorted.get(i));
        }
        JsonObject o = names(result(true, locations.size() == 0 ? "No more outlets" : "Success"), users.get(email));
        o.addProperty("pageNo", page);
        o.add("locations", locations);
        return o;
    }

    private JsonObject record(Map<String, Map<String, String>> into, String uid, Map<String, String> f, String message) {
        into.put(uid, f);
        JsonObject o = result(true, message);
        o.addProperty("code", 200);
        return o;
    }

    /** Once all of a scene's images are in: one facing per image, made from the scene's own data. */
    private JsonObject sceneResult(Map<String, String> f) {
        Map<String, String> scene = scenes.get(f.get("sceneUid"));
        if (scene == null) return result(true, "Result not ready yet: the scene has not been received");
        if (!scene.get("sessionUid").equals(f.get("sessionUid"))) return result(false, "This scene does not belong to the session");
        List<Map<String, String>> shots = new ArrayList<>();
        for (Map<String, String> image : images.values()) {
            if (image.get("sceneUid").equals(f.get("sceneUid"))) shots.add(image);
        }
        if (shots.size() < Integer.parseInt(scene.get("imageCount"))) {
            return result(true, "Result not ready yet: " + shots.size() + " of " + scene.get("imageCount") + " images received");
        }
        shots.sort(Comparator.comparing(i -> Integer.valueOf(i.get("imageSerial"))));
        String category = "1".equals(scene.get("sceneType")) ? "Cooler" : "Ambient";
        JsonArray facing = new JsonArray();
        for (Map<String, String> image : shots) {
            JsonObject o = new JsonObject();
            o.addProperty("ProductId", image.get("imageUid"));
            o.addProperty("name", category + " product " + image.get("imageSerial"));
            o.addProperty("sku", "SKU-" + scene.get("sceneType") + "-" + scene.get("sceneSubType") + "-" + image.get("imageSerial"));
            o.addProperty("count", String.valueOf(shots.size()));
            o.addProperty("category", category);
            o.addProperty("type", scene.get("sceneSubType"));
            o.addProperty("productImageUrl", "");
            facing.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("facing", facing);
        data.addProperty("message", facing.size() + " facings found");
        JsonObject o = result(true, "Scene processed");
        o.add("data", data);
        return o;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject names(JsonObject o, Map<String, String> u) {
        o.addProperty("userName", u.get("UserName"));
        o.addProperty("firstName", u.get("FirstName"));
        o.addProperty("lastName", u.get("LastName"));
        o.addProperty("primaryEmail", u.get("PrimaryEmail"));
        return o;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Double coordinate(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : null;
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> f) {
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts go into f; a part with a filename puts the filename into f and its bytes into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> f, Map<String, byte[]> files) {
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(b, delimiter, 0); at >= 0 && b[at + delimiter.length] != '-'; ) {
            int start = at + delimiter.length + 2;
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
            at = indexOf(b, delimiter, headerEnd + 4);
            byte[] content = Arrays.copyOfRange(b, headerEnd + 4, at);
            String name = attribute(headers, "name"), filename = attribute(headers, "filename");
            if (filename == null) {
                f.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                f.put(name, filename);
                files.put(name, content);
            }
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
