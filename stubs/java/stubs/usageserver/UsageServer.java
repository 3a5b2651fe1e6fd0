// Stand-in for the usage/crash/feedback SDK's server (com.zoho.apptics data centre), which cannot be had here: device registration, tokens, engagements, crash / non-fatal reports, feedback with attachments, consent and the module-update configuration, kept in memory for checks to read back.
package stubs.usageserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

/**
 * Every call is a POST under {@code /sdk/v1/{portal}/{project}/...} (the engagement path also under
 * {@code /sdk/api/apptics/v1_1/}). Answers are {@code {"result":"success","data":{...}}} or
 * {@code {"result":"failure","error_code":"..."}}. The SDK finds this server through its data-centre
 * setting {@code apptics_dc_url} (system property or application meta-data) = {@link #baseUrl()}.
 */
public class UsageServer {

    /** One request as it arrived (body already gunzipped). */
    public static final class Received {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Received(String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        @Override public String toString() { return path + " " + query + " " + body; }
    }

    /** One uploaded feedback attachment. */
    public static final class Attachment {
        public final long feedId;
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Attachment(long feedId, String field, String fileName, String contentType, byte[] content) {
            this.feedId = feedId;
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }

        /** The text of a log / diagnostics file (they arrive gzip-compressed). */
        public String text() {
            try {
                return new String(gunzip(content), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return new String(content, StandardCharsets.UTF_8);
            }
        }
    }

    private HttpServer http;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> deviceKeys = new ConcurrentHashMap<>();
    public final List<Received> requests = new CopyOnWriteArrayList<>();
    public final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final List<JsonObject> screens = new CopyOnWriteArrayList<>();
    public final List<JsonObject> sessions = new CopyOnWriteArrayList<>();
    public final List<JsonObject> crashes = new CopyOnWriteArrayList<>();
    public final List<JsonObject> nonFatals = new CopyOnWriteArrayList<>();
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    public final List<Attachment> attachments = new CopyOnWriteArrayList<>();
    /** What users did with update prompts: "updateid:action" (impression, download, ignore, later). */
    public final List<String> updateStats = new CopyOnWriteArrayList<>();
    /** Consent statuses in the order they arrived (devicestatus: 1..6, -1). */
    public final List<Integer> consents = new CopyOnWriteArrayList<>();
    /** The module-update configuration {@code getupdates} answers with (the "data" object). */
    private volatile JsonObject updateConfig = new JsonObject();

    public static UsageServer start() {
        UsageServer server = new UsageServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** Points the SDK of this JVM at this server (the data-centre setting the SDK reads). */
    public UsageServer install() {
        System.setProperty("apptics_dc_url", baseUrl());
        System.setProperty("apptics_dc", "local");
        return this;
    }

    // ------------------------------------------------------------------ configuration

    public void setUpdateConfig(JsonObject data) { updateConfig = data == null ? new JsonObject() : data; }

    public JsonObject updateConfig() { return updateConfig; }

    /**
     * An update prompt for version {@code latestVersion}: option "1" lets the user dismiss it
     * ("remind me later" / "ignore"), option "3" is a forced update that cannot be dismissed.
     */
    public void offerUpdate(String latestVersion, boolean forced) {
        JsonObject popup = new JsonObject();
        popup.addProperty("title", "Update available");
        popup.addProperty("description", "Version " + latestVersion + " is available.");
        popup.addProperty("remindmelater", "Remind me later");
        popup.addProperty("updatenow", "Update now");
        popup.addProperty("installlater", "Install later");
        popup.addProperty("ignore", "Ignore");
        JsonObject details = new JsonObject();
        details.addProperty("reminder", "1");
        details.addProperty("toforce", forced ? "1" : "0");
        details.addProperty("popuptype", "1");
        details.addProperty("storeurl", "");
        JsonObject appUpdate = new JsonObject();
        appUpdate.addProperty("hasupdate", true);
        appUpdate.addProperty("updateid", String.valueOf(ids.incrementAndGet()));
        appUpdate.addProperty("latestversion", latestVersion);
        appUpdate.addProperty("option", forced ? "3" : "1");
        appUpdate.add("popupinfo", popup);
        appUpdate.add("updatedetails", details);
        JsonObject data = updateConfig.deepCopy();
        data.add("appupdate", appUpdate);
        updateConfig = data;
    }

    public void clearUpdate() {
        JsonObject data = updateConfig.deepCopy();
        data.remove("appupdate");
        updateConfig = data;
    }

    /** Server-side switches of the configuration: errortracking / engagementtracking. */
    public void setTracking(boolean errorTracking, boolean engagementTracking) {
        JsonObject data = updateConfig.deepCopy();
        data.addProperty("errortracking", errorTracking);
        data.addProperty("engagementtracking", engagementTracking);
        updateConfig = data;
    }

    /** Every issued token stops being accepted (the SDK asks for a new one and retries once). */
    public void expireTokens() { tokens.clear(); }

    public List<Received> requests(String pathSuffix) {
        List<Received> out = new ArrayList<>();
        for (Received r : requests) if (r.path.endsWith(pathSuffix)) out.add(r);
        return out;
    }

    public Integer lastConsent() { return consents.isEmpty() ? null : consents.get(consents.size() - 1); }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] raw = readAll(ex.getRequestBody());
        String answer;
        try {
            if ("application/gzip".equals(headers.get("content-encoding"))) raw = gunzip(raw);
            String contentType = headers.getOrDefault("content-type", "");
            String bodyText = contentType.startsWith("multipart/form-data") ? "" : new String(raw, StandardCharsets.UTF_8);
            requests.add(new Received(path, query, headers, bodyText));
            answer = "POST".equals(ex.getRequestMethod())
                    ? route(path, query, headers, raw, bodyText, contentType) : failure("INVALID_DATA");
        } catch (RuntimeException | IOException e) {
            answer = failure("INVALID_DATA");
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String route(String path, Map<String, String> query, Map<String, String> headers, byte[] raw,
                         String body, String contentType) throws IOException {
        if (path.endsWith("/device/add")) {
            JsonObject device = new JsonObject();
            String deviceId = query.getOrDefault("deviceid", UUID.randomUUID().toString());
            device.addProperty("deviceid", deviceId);
            device.addProperty("anondeviceid", "anon-" + ids.incrementAndGet());
            device.addProperty("mapid", String.valueOf(ids.incrementAndGet()));
            device.addProperty("apid", String.valueOf(ids.incrementAndGet()));
            device.addProperty("appversionid", query.getOrDefault("appversion", ""));
            device.addProperty("frameworkid", "1");
            String key = UUID.randomUUID().toString();
            device.addProperty("deviceauthkey", key);
            device.addProperty("appid", 1);
            device.addProperty("orgid", 1);
            device.addProperty("portalid", 1);
            device.addProperty("projectid", 1);
            deviceKeys.put(deviceId, key);
            devices.add(device);
            return success(device);
        }
        if (path.endsWith("/token")) {
            String deviceId = query.getOrDefault("deviceid", "");
            if (!deviceKeys.containsKey(deviceId)) return failure("INVALID_DATA");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, deviceId);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            return success(data);
        }
        String auth = headers.getOrDefault("authorization", "");
        if (!auth.startsWith("Bearer ") || !tokens.containsKey(auth.substring(7))) {
            return failure("SESSION_TOKEN_EXPIRED");
        }
        if (path.endsWith("/engagement/add")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            addAll(json, "events", events);
            addAll(json, "screens", screens);
            addAll(json, "sessions", sessions);
            return success(new JsonObject());
        }
        if (path.endsWith("/fatal/add") || path.endsWith("/nonfatal/add") || path.endsWith("/anr/add")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            addAll(json, "exceptiondetails", path.endsWith("/nonfatal/add") ? nonFatals : crashes);
            return success(new JsonObject());
        }
        if (path.endsWith("/feedback/add")) {
            String info = query.getOrDefault("feedinfo", "{}");
            if (!info.startsWith("{")) info = URLDecoder.decode(info, StandardCharsets.UTF_8);
            JsonObject feedback = new JsonObject();
            long feedId = ids.incrementAndGet();
            feedback.addProperty("feedid", feedId);
            feedback.add("feedinfo", JsonParser.parseString(info));
            if (query.containsKey("email")) feedback.addProperty("email", query.get("email"));
            if (query.containsKey("name")) feedback.addProperty("name", query.get("name"));
            feedbacks.add(feedback);
            JsonObject data = new JsonObject();
            data.addProperty("feedid", feedId);
            return success(data);
        }
        if (path.endsWith("/feedback/attachment/add")) {
            long feedId = Long.parseLong(query.getOrDefault("feedid", "-1"));
            boolean known = false;
            for (JsonObject f : feedbacks) if (f.get("feedid").getAsLong() == feedId) known = true;
            if (!known) return failure("INVALID_DATA");
            parseMultipart(feedId, raw, contentType);
            return success(new JsonObject());
        }
        if (path.endsWith("/device/updateconsent")) {
            consents.add(Integer.parseInt(query.getOrDefault("devicestatus", "-1")));
            return success(new JsonObject());
        }
        if (path.endsWith("/appupdate/stats")) {
            updateStats.add(query.getOrDefault("updateid", "") + ":" + query.getOrDefault("action", ""));
            return success(new JsonObject());
        }
        if (path.endsWith("/getupdates")) {
            return success(updateConfig);
        }
        if (path.endsWith("/log/add") || path.endsWith("/pushnotification/device") || path.endsWith("/channel/add")) {
            return success(new JsonObject());
        }
        return failure("INVALID_DATA");
    }

    private void parseMultipart(long feedId, byte[] raw, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String head = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String field = between(head, "name=\"", "\"");
            String fileName = between(head, "filename=\"", "\"");
            String type = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            attachments.add(new Attachment(feedId, field, fileName, type, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        if (i < 0) return "";
        int j = s.indexOf(end, i + start.length());
        return j < 0 ? "" : s.substring(i + start.length(), j);
    }

    private static void addAll(JsonObject json, String key, List<JsonObject> into) {
        JsonElement element = json.get(key);
        if (element == null || !element.isJsonArray()) return;
        JsonArray array = element.getAsJsonArray();
        for (JsonElement e : array) if (e.isJsonObject()) into.add(e.getAsJsonObject());
    }

    private static String success(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("result", "success");
        out.add("data", data);
        return out.toString();
    }

    private static String failure(String code) {
        JsonObject out = new JsonObject();
        out.addProperty("result", "failure");
        out.addProperty("error_code", code);
        return out.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return Collections.synchronizedMap(out);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return readAll(in);
        }
    }
}
