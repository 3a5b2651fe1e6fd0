// Stand-in for the asset server (its HTTP side: REST v3, login, legacy sdpapi/auth, domain servlet, SAML page, captcha, web RDP page), which cannot be had here: in-memory data, real search/paging/add/edit/loan logic.
package stubs.assetserver;

import static stubs.assetserver.AssetStore.arr;
import static stubs.assetserver.AssetStore.blank;
import static stubs.assetserver.AssetStore.byId;
import static stubs.assetserver.AssetStore.byName;
import static stubs.assetserver.AssetStore.err;
import static stubs.assetserver.AssetStore.invalid;
import static stubs.assetserver.AssetStore.j;
import static stubs.assetserver.AssetStore.mandatory;
import static stubs.assetserver.AssetStore.o;
import static stubs.assetserver.AssetStore.obj;
import static stubs.assetserver.AssetStore.s;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * HTTP server on 127.0.0.1 speaking the REST dialect program A uses. Requests carry their JSON in the
 * input_data query or form parameter; every /api/v3 call except app_resources properties /
 * authenticate / domains needs the AUTHTOKEN header from a login. Errors are
 * {"response_status":{"status_code":4000,"status":"failed","messages":[{"status_code":N,"type":"failed","message":...,"field":...}]}}.
 */
public class AssetServer {

    /** Server behaviour tests may change at any time. */
    public static class Settings {
        /** build_number reported by post_login_props and sdpapi/auth (the app gates features on 6703 / 6715 / 6731; legacy login wants 6211..6999). */
        public volatile String buildNumber = "14300";
        /** false = an old server: every /api/v3/app_resources/* answers 404 "Invalid URL". */
        public volatile boolean v3Properties = true;
        public volatile boolean samlEnabled, adEnabled, ldapEnabled, dynamicUserAddition, domainFiltering;
        public volatile boolean domainListing = true, passwordEncryption = true;
        /** Wrong passwords for one user before a captcha is demanded; 0 turns captchas off. */
        public volatile int captchaAfter = 3;
        public final List<String> domains = new CopyOnWriteArrayList<>(List.of("CALVODEX", "LABNET"));
    }

    public final Settings settings = new Settings();
    public final AssetStore store = new AssetStore();
    private final MockWebServer http;
    private final boolean https;
    private final KeyPair keys;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();      // token → technician id
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();     // user → wrong passwords in a row
    private final Map<String, String> captchaOfUser = new ConcurrentHashMap<>(), captchaText = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler { Object handle(Req q) throws Exception; }
    record Route(String method, Pattern path, boolean auth, Handler handler) { }
    record Resp(int status, String type, byte[] body) { }

    /** One request: method, path without trailing slash, decoded query + form parameters, input_data JSON. */
    final class Req {
        final RecordedRequest ex;
        final String method, path, body;
        final Map<String, String> params = new HashMap<>();
        final JsonObject input;
        JsonObject tech;
        Matcher m;

        Req(RecordedRequest ex) {
            this.ex = ex;
            method = ex.getMethod().toUpperCase();
            String target = ex.getPath(), p = target.split("\\?", 2)[0].replaceAll("/+", "/");  // raw request target, as sent
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
            body = ex.getBody().clone().readUtf8();
            String type = String.valueOf(ex.getHeader("Content-Type"));
            if (type.contains("x-www-form-urlencoded") || (!type.contains("multipart/") && !body.trim().startsWith("{") && body.contains("="))) parseForm(body);
            String data = params.containsKey("input_data") ? params.get("input_data") : params.get("INPUT_DATA");
            if (data == null && body.trim().startsWith("{")) data = body;
            input = blank(data) ? null : JsonParser.parseString(data).getAsJsonObject();
        }
        private void parseForm(String raw) {
            if (raw == null) return;
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                params.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        String group(int i) { return m.group(i); }
        String header(String name) { return ex.getHeader(name); }
        /** The input_data member that wraps the payload ("asset", "product", ...); missing → 4012. */
        JsonObject member(String key) {
            JsonObject v = obj(input, key);
            if (v == null) throw mandatory(key);
            return v;
        }
        String origin() { return scheme() + "://" + (header("Host") != null ? header("Host") : "127.0.0.1:" + port()); }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private AssetServer(int port, boolean https) throws Exception {
        this.https = https;
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        keys = gen.generateKeyPair();
        routes();
        http = new MockWebServer();
        http.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return handle(request); }
        });
        if (https) http.useHttps(selfSigned().getSocketFactory(), false);
        http.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** A TLS context with a fresh self-signed certificate for 127.0.0.1 (made by the JDK's keytool), which no client trusts by default. */
    private static SSLContext selfSigned() throws Exception {
        File file = File.createTempFile("assetserver", ".p12");
        file.delete();
        char[] pass = "changeit".toCharArray();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool could not make the certificate");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) { keys.load(in, pass); }
        file.delete();
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        return tls;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static AssetServer start() { return start(0); }
    /** Starts on a free port of 127.0.0.1, speaking HTTPS with a self-signed certificate. */
    public static AssetServer startHttps() {
        try { return new AssetServer(0, true); } catch (Exception e) { throw new IllegalStateException("asset server stand-in did not start", e); }
    }
    public static AssetServer start(int port) {
        try { return new AssetServer(port, false); } catch (Exception e) { throw new IllegalStateException("asset server stand-in did not start", e); }
    }
    public int port() { return http.getPort(); }
    public String baseUrl() { return scheme() + "://127.0.0.1:" + port() + "/"; }
    private String scheme() { return https ? "https" : "http"; }
    public void stop() {
        try { http.shutdown(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** Turns this server into an old one: the given build and no v3 login properties. */
    public AssetServer legacy(String build) { settings.buildNumber = build; settings.v3Properties = false; return this; }
    /** A session token for a technician, as if they had logged in. */
    public String login(String loginName) {
        JsonObject tech = byName2(store.technicians, "login_name", loginName);
        if (tech == null) throw new IllegalArgumentException("no technician " + loginName);
        synchronized (store) { return newToken(tech); }
    }
    /** Ends every session, so the next call answers 400 with status_code 401 (the app's forced logout). */
    public void expireSessions() { sessions.clear(); }
    /** The text of the captcha currently demanded from a user, or null. */
    public String captchaText(String username) {
        String id = captchaOfUser.get(username.toLowerCase());
        return id == null ? null : captchaText.get(id);
    }

    public static void main(String[] args) throws Exception {
        AssetServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Asset server stand-in on " + s.baseUrl() + " (port " + s.port() + "); log in as administrator/administrator");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    /** The answer to one request; a 404 "Invalid URL" also carries that text as its status line's reason (old servers do, and the app checks it). */
    private MockResponse handle(RecordedRequest ex) {
        Resp r;
        String reason = null;
        try {
            r = dispatch(new Req(ex));
        } catch (AssetStore.ApiError e) {
            r = json(e.http, error(e.code, e.getMessage(), e.field));
            if (e.http == 404 && "Invalid URL".equals(e.getMessage())) reason = e.getMessage();
        } catch (com.google.gson.JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException | NumberFormatException e) {
            r = json(400, error(4003, "Invalid input: " + String.valueOf(e.getMessage()).split("\n")[0], null));
        } catch (Exception e) {
            r = json(500, error(4004, "Internal error: " + e, null));
        }
        MockResponse out = new MockResponse().setResponseCode(r.status).setHeader("Content-Type", r.type).setBody(new Buffer().write(r.body));
        return reason == null ? out : out.setStatus("HTTP/1.1 " + r.status + " " + reason);
    }

    private Resp dispatch(Req q) throws Exception {
        if (!settings.v3Properties && q.path.startsWith("/api/v3/app_resources/")) throw err(404, 4007, "Invalid URL", null);
        boolean known = false;
        for (Route r : routes) {
            Matcher m = r.path.matcher(q.path);
            if (!m.matches()) continue;
            known = true;
            if (!r.method.equals("*") && !r.method.equals(q.method)) continue;
            q.m = m;
            synchronized (store) {
                if (r.auth) q.tech = authorize(q);
                Object out = r.handler.handle(q);
                return out instanceof Resp ? (Resp) out : json(200, (JsonObject) out);
            }
        }
        throw known ? err(405, 4000, "Method " + q.method + " is not allowed here", null) : err(404, 4007, "Invalid URL", null);
    }

    private JsonObject authorize(Req q) {
        String token = q.header("AUTHTOKEN");
        if (blank(token)) token = q.params.getOrDefault("TECHNICIAN_KEY", q.params.get("authtoken"));
        String techId = token == null ? null : sessions.get(token.trim());
        // HTTP 400 with messages[0].status_code 401: the one answer every screen of the app takes as an ended session.
        if (techId == null) throw err(400, 401, blank(token) ? "AUTHTOKEN header is missing" : "Session expired or invalid AUTHTOKEN", null);
        return byId(store.technicians, techId);
    }
    private void requireRole(Req q, String role) {
        for (JsonElement r : arr(q.tech.get("roles"))) if (role.equals(r.getAsString())) return;
        throw err(403, 4002, "You are not permitted to perform this operation (" + role + " needed)", null);
    }
    private String newToken(JsonObject tech) {
        String token = UUID.randomUUID().toString().toUpperCase();
        sessions.put(token, s(tech, "id"));
        return token;
    }

    static JsonObject ok() { return o("status_code", 2000, "status", "success"); }
    static JsonObject error(int code, Object message, String field) {
        JsonObject m = o("status_code", code, "type", "failed", "message", message);
        if (field != null) m.addProperty("field", field);
        return o("response_status", o("status_code", 4000, "status", "failed", "messages", j(List.of(m))));
    }
    static Resp json(int status, JsonObject body) { return new Resp(status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8)); }
    static Resp text(int status, String type, String body) { return new Resp(status, type + ";charset=UTF-8", body.getBytes(StandardCharsets.UTF_8)); }
    static String esc(String v) { return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
    private static JsonObject byName2(List<JsonObject> t, String key, String v) {
        return t.stream().filter(r -> v != null && v.trim().equalsIgnoreCase(s(r, key))).findFirst().orElse(null);
    }
    private void route(String method, String path, boolean auth, Handler h) { routes.add(new Route(method, Pattern.compile(path), auth, h)); }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routesLoginB();
        // login and session
        route("GET", "/api/v3/app_resources/properties", false, q -> o("result", o("login_props", o("dynamic_user_addition", settings.dynamicUserAddition,
                "auth_types", o("local_auth", o("is_enabled", true), "saml_auth", o("is_enabled", settings.samlEnabled, "req_url", settings.samlEnabled ? q.origin() + "/saml/login" : null),
                        "ldap_auth", o("is_enabled", settings.ldapEnabled), "ad_auth", o("is_enabled", settings.adEnabled)),
                "domain_props", domainProps(null),
                "password_encryption", o("is_enabled", settings.passwordEncryption,
                        "public_key", settings.passwordEncryption ? Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) : null))), "response_status", ok()));
        route("GET", "/api/v3/app_resources/domains", false, q -> o("result", domainProps(s(q.input, "username")), "response_status", ok()));
        route("POST", "/api/v3/app_resources/authenticate", false, this::authenticate);
        route("GET", "/api/v3/app_resources/post_login_props", true, q -> {
            JsonObject user = byId(store.users, s(q.tech, "user_id"));
            return o("result", o("id", s(q.tech, "id"), "name", s(q.tech, "name"), "email", s(q.tech, "email"), "phone", s(q.tech, "phone"), "mobile", s(q.tech, "mobile"),
                    "is_technician", true, "build_number", settings.buildNumber, "portal_id", 1, "product_name", "Asset Explorer",
                    "department", obj(user, "department"), "roles", q.tech.get("roles"),
                    "base_currency", o("symbol", "$", "code", "USD", "name", "US Dollar", "exchange_rate", 1)), "response_status", ok());
        });
        route("POST", "/api/v3/app_resources/logout", true, q -> {
            sessions.remove(String.valueOf(q.header("AUTHTOKEN")).trim());
            return o("result", o("logout_status", "success"), "response_status", ok());
        });
        route("*", "/sdpapi/auth", false, this::legacyAuth);
        route("*", "/domainServlet/AJaxDomainServlet", false, this::domainServlet);
        route("*", "/saml/login", false, this::saml);
        route("GET", "/captcha/(\\w+)\\.png", false, q -> {
            String t = captchaText.get(q.group(1));
            if (t == null) throw err(404, 4007, "No such captcha", null);
            return new Resp(200, "image/png", captchaPng(t));
        });
        route("GET", "/webrdp", false, this::webRdp);

        // assets and workstations
        route("GET", "/api/v3/assets", true, q -> store.list("assets", filterBy(store.assetViews(false, false), q.input), q.input, true));
        route("GET", "/api/v3/assets/metainfo", true, q -> metainfo("asset", false));
        route("GET", "/api/v3/workstations/metainfo", true, q -> metainfo("workstation", true));
        route("GET", "/api/v3/assets/(\\d+)", true, q -> o("asset", store.assetView(store.asset(q.group(1), false), false), "response_status", ok()));
        route("PUT", "/api/v3/assets/(\\d+)", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            return o("asset", store.assetView(store.editAsset(q.group(1), q.member("asset"), false), false), "response_status", ok());
        });
        route("GET", "/api/v3/workstations", true, q -> store.list("workstations", store.assetViews(true, true), q.input, true));
        route("GET", "/api/v3/workstations/(\\d+)", true, q -> o("workstation", store.assetView(store.asset(q.group(1), true), true), "response_status", ok()));
        route("PUT", "/api/v3/workstations/(\\d+)", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            return o("workstation", store.assetView(store.editAsset(q.group(1), q.member("workstation"), true), true), "response_status", ok());
        });
        route("GET", "/api/v3/workstations/(\\d+)/(software|softwares)", true, q -> {
            // builds from 6703 on name the list "software", older ones "softwares"
            if (q.group(2).equals("software") != (Integer.parseInt(settings.buildNumber) >= 6703)) throw err(404, 4007, "Invalid URL", null);
            store.asset(q.group(1), true);
            return store.list(q.group(2), store.software.getOrDefault(q.group(1), List.of()), q.input, true);
        });
        route("POST", "/api/v3/(assets|workstations)", true, this::addAssets);
        route("POST", "/api/cmdb/ci", true, this::cmdbAdd);

        // pick lists
        route("GET", "/api/v3/assets/site", true, q -> store.list("site", store.sites, q.input, false));
        route("GET", "/api/v3/assets/user", true, q -> store.list("user", store.views(store.users,
                u -> o("id", s(u, "id"), "name", s(u, "name"), "email_id", s(u, "email_id"), "department", obj(u, "department"))), q.input, false));
        route("GET", "/api/v3/assets/department", true, q -> store.list("department", store.departments, q.input, false));
        route("GET", "/api/v3/assets/vendor", true, q -> store.list("vendor", store.vendors, q.input, false));
        route("GET", "/api/v3/assets/used_by_asset", true, q -> store.list("used_by_asset", store.views(store.assets,
                a -> o("id", s(a, "id"), "name", s(a, "name"), "site", obj(a, "site"))), q.input, false));
        route("GET", "/api/v3/assets/state", true, q -> store.list("state", store.states, q.input, false));
        route("GET", "/api/v3/assets/state/(\\d+)", true, q -> {
            JsonObject st = byId(store.states, q.group(1));
            if (st == null) throw err(404, 4007, "State with id " + q.group(1) + " does not exist", null);
            return o("asset_state", st, "response_status", ok());
        });
        route("GET", "/api/v3/assets/product_type", true, q -> store.list("product_type", store.productTypes, q.input, true));
        route("GET", "/api/v3/product_types", true, q -> store.list("product_types", store.productTypes, q.input, true));
        route("GET", "/api/v3/assets/product", true, q -> store.list("product", store.products, q.input, true));
        route("GET", "/api/v3/products", true, q -> store.list("products", store.products, q.input, true));
        route("POST", "/api/v3/products", true, q -> {
            requireRole(q, "AddingNewProduct");
            return json(201, o("product", store.addProduct(q.member("product")), "response_status", ok()));
        });
        route("GET", "/api/v3/users", true, q -> store.list("users", store.users, q.input, true));
        route("GET", "/api/v3/udf_fields/(\\w+)/pick_list_values", true, q -> {
            List<String> opts = store.pickLists.get(q.group(1));
            if (opts == null) throw err(404, 4007, "No pick list for " + q.group(1), null);
            List<JsonObject> items = new ArrayList<>();
            for (String v : opts) items.add(o("id", String.valueOf(items.size() + 1), "name", v));
            return o(q.group(1), j(items), "response_status", ok());
        });

        // loans
        route("GET", "/api/v3/asset_loans", true, q -> {
            JsonObject li = obj(q.input, "list_info");
            if (li != null && li.has("search_criteria")) onLoanMeansOutstanding(li.get("search_criteria"));
            return store.list("asset_loans", store.views(store.loans, l -> store.loanView(l, false)), q.input, true);
        });
        route("POST", "/api/v3/asset_loans", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            JsonObject l = store.createLoan(q.member("asset_loan"), q.tech, System.currentTimeMillis());
            return json(201, o("asset_loan", store.loanView(l, true), "response_status", ok()));
        });
        route("GET", "/api/v3/asset_loans/(\\d+)", true, q -> o("asset_loan", store.loanView(store.loan(q.group(1)), true), "response_status", ok()));
        route("GET", "/api/v3/asset_loans/(\\d+)/history", true, q -> {
            List<JsonObject> h = new ArrayList<>();
            for (JsonElement e : store.loan(q.group(1)).getAsJsonArray("history")) h.add(e.getAsJsonObject());
            return store.list("history", h, q.input, true);
        });
        route("PUT", "/api/v3/loaned_assets/(return|extend)", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            if (q.group(1).equals("return")) store.returnAssets(q.input, q.tech, System.currentTimeMillis());
            else store.extendLoan(q.input, q.tech, System.currentTimeMillis());
            return o("response_status", j(List.of(ok())));  // the app's type adapters read exactly this one key
        });
        routesAssetsB();
        routesScanB();
        routesAttachmentsB();
    }

    // ---------------------------------------------------------------- program B: asset modules, lists, details

    /**
     * Program B reaches assets through the asset module tree: GET /api/v3/asset_assets/module lists
     * every module below the root asset_asset (IT / Non-IT, then one module per product type, Server
     * under Workstation), each with its parent chain; GET /api/v3/{api_plural_name} lists a module's
     * assets (its whole subtree) under that key; GET /api/v3/{plural}/{id}/_metadata describes the
     * fields, layout and links of one asset; GET /api/v3/{module plural}/{id} answers one asset under
     * the module's api_name, with its tabs when asked (input_data {"include":["tabs"]}).
     */
    private void routesAssetsB() {
        route("GET", "/api/v3/asset_assets/module", true, q -> store.list("module", moduleViews(), q.input, false));
        route("GET", "/api/v3/(assets|workstations|asset_\\w+)/(\\d+)/_metadata", true, q -> {
            // the module's fields, whichever of its assets is named
            return o("metadata", assetMetadata(q.group(1).equals("workstations") || isWorkstationModule(q.group(1))), "response_status", ok());
        });
        route("GET", "/api/v3/(asset_\\w+)/(\\d+)", true, q -> {
            JsonObject module = moduleByPlural(q.group(1));
            JsonObject a = store.asset(q.group(2), isWorkstationModule(q.group(1)));
            if (!moduleTypes(module).contains(s(a, "product_type.id"))) throw err(404, 4007, s(module, "display_name") + " with id " + q.group(2) + " does not exist", null);
            JsonObject out = o(s(module, "api_name"), moduleAssetView(a, true), "response_status", j(List.of(ok())));
            for (JsonElement e : arr(q.input == null ? null : q.input.get("include"))) if (e.getAsString().equals("tabs")) out.add("tabs", j(List.of()));
            return out;
        });
        route("GET", "/api/v3/(asset_\\w+)", true, q -> {
            JsonObject module = moduleByPlural(q.group(1));
            Set<String> types = moduleTypes(module);
            List<JsonObject> rows = store.assets.stream().filter(a -> types.contains(s(a, "product_type.id"))).map(a -> moduleAssetView(a, false)).collect(Collectors.toList());
            return store.list(q.group(1), rows, q.input, true);
        });
    }

    /** The modules: a group per category under the root, then a module per product type (Server under Workstation). */
    private List<JsonObject> moduleViews() {
        JsonObject root = module("1", "asset", "Asset", "Assets", null);
        List<JsonObject> out = new ArrayList<>();
        Map<String, JsonObject> groups = new HashMap<>();
        for (JsonObject pt : store.productTypes) {
            String category = s(pt, "category.name");
            JsonObject group = groups.computeIfAbsent(category, c -> {
                JsonObject g = module(c.equals("IT") ? "2" : "3", c.equals("IT") ? "it" : "non_it", c + " Asset", c + " Assets", root);
                out.add(g);
                return g;
            });
            String internal = s(pt, "internal_name");
            JsonObject parent = internal.equals("server") ? out.stream().filter(m -> "asset_workstation".equals(s(m, "name"))).findFirst().orElse(group) : group;
            out.add(module(moduleId(pt), internal, s(pt, "name"), s(pt, "name").endsWith("s") || s(pt, "name").equals("Furniture") ? s(pt, "name") : s(pt, "name") + "s", parent));
        }
        return out;
    }
    /** Module ids: 1 the root, 2 / 3 the groups, a product type's its own id (101 up, so parents list first by id). */
    private static String moduleId(JsonObject productType) { return s(productType, "id"); }
    private static JsonObject module(String id, String internal, String display, String plural, JsonObject parent) {
        return o("id", id, "name", "asset_" + internal, "internal_name", internal, "display_name", display, "display_plural_name", plural,
                "api_name", "asset_" + internal, "api_plural_name", "asset_" + internal + "s", "parent", parent);
    }
    private JsonObject moduleByPlural(String plural) {
        if (plural.equals("asset_assets")) return module("1", "asset", "Asset", "Assets", null);
        return moduleViews().stream().filter(m -> plural.equals(s(m, "api_plural_name"))).findFirst().orElseThrow(() -> err(404, 4007, "Invalid URL", null));
    }
    private boolean isWorkstationModule(String plural) {
        return plural.equals("asset_workstations") || plural.equals("asset_servers");
    }
    /** The product type ids a module holds: its own and those of every module below it. */
    private Set<String> moduleTypes(JsonObject module) {
        Set<String> ids = new HashSet<>();
        for (JsonObject m : moduleViews()) {
            for (JsonObject up = m; up != null; up = obj(up, "parent"))
                if (s(up, "id").equals(s(module, "id"))) { if (Integer.parseInt(s(m, "id")) > 100) ids.add(s(m, "id")); break; }
        }
        return ids;
    }
    /** An asset as a module list or detail shows it: its product type is its module (with the API names). */
    private JsonObject moduleAssetView(JsonObject a, boolean full) {
        JsonObject v = store.assetView(a, full && AssetStore.isWorkstation(a));
        JsonObject m = moduleViews().stream().filter(x -> s(x, "id").equals(moduleId(byId(store.productTypes, s(a, "product_type.id"))))).findFirst().orElse(null);
        JsonObject type = m.deepCopy();
        type.remove("parent");
        type.addProperty("name", s(m, "display_name"));  // an asset names its product type by its display name
        v.add("product_type", type);
        v.add("module", type);
        JsonObject product = byId(store.products, s(a, "product.id"));
        if (full && product != null) for (String k : new String[]{"manufacturer", "part_no"}) v.addProperty(k, s(product, k));
        return v;
    }

    /** Field definitions, a sectioned layout and the links (edit, attachments) of an asset or workstation. */
    private JsonObject assetMetadata(boolean workstation) {
        Object[][] fields = {{"name", "Name", "Single Line", "string"}, {"product_type", "Product Type", "Pick List", "product_type"}, {"product", "Product", "Pick List", "product"},
                {"manufacturer", "Manufacturer", "Single Line", "string"}, {"part_no", "Part No", "Single Line", "string"},
                {"barcode", "Barcode", "Single Line", "string"}, {"asset_tag", "Asset Tag", "Single Line", "string"}, {"org_serial_number", "Serial Number", "Single Line", "string"},
                {"vendor", "Vendor", "Pick List", "vendor"}, {"purchase_cost", "Purchase Cost", "Currency", "double"},
                {"purchase_order", "Purchase Order", "Single Line", "string"}, {"purchase_order_no", "Purchase Order No", "Single Line", "string"},
                {"acquisition_date", "Acquisition Date", "Date/Time Field", "datetime"}, {"warranty_expiry", "Warranty Expiry Date", "Date/Time Field", "datetime"},
                {"state", "Asset State", "Pick List", "state"}, {"user", "User", "Pick List", "user"}, {"department", "Department", "Pick List", "department"},
                {"site", "Site", "Pick List", "site"}, {"region", "Region", "Single Line", "string"}, {"location", "Location", "Single Line", "string"},
                {"sys_description", "Description", "HTML", "html"}, {"invoice", "Invoice", "Attachment", "attachment"}};
        String[][] sections = {{"General", "name,product_type,product,barcode,asset_tag,org_serial_number,vendor,sys_description,invoice"},
                {"Cost", "purchase_cost,acquisition_date,warranty_expiry"}, {"Ownership", "state,user,department"}, {"Location", "site,location"},
                {"Additional Fields", String.join(",", store.assetUdfs.keySet())}};
        JsonObject info = o("udf_fields", o("fields", store.assetUdfs));
        for (Object[] f : fields) info.add((String) f[0], o("name", f[0], "display_name", f[1], "display_type", f[2], "type", f[3], "mandatory", f[0].equals("name") || f[0].equals("product"),
                "href", "Pick List".equals(f[2]) ? "/assets/" + f[3] : "Attachment".equals(f[2]) ? "/assets/" + f[0] + "/_upload" : null));  // a pick list's options (the edit form's pickers), an attachment field's upload
        List<JsonObject> layoutSections = new ArrayList<>();
        for (String[] sec : sections) {
            List<JsonObject> fs = new ArrayList<>();
            for (String f : sec[1].split(",")) fs.add(o("name", f, "mandatory", f.equals("name") || f.equals("site") && siteMandatoryB, "unique", f.equals("barcode"), "help_text", "", "position", position(0, fs.size())));
            layoutSections.add(o("name", sec[0], "title", sec[0], "collapsed_state", "expanded", "column_count", "1", "field_align", "left", "form_type", "form",
                    "fields", j(fs), "position", position(0, layoutSections.size())));
        }
        String base = "/api/v3/" + (workstation ? "workstations" : "assets");
        return o("metainfo", info, "layout", o("name", workstation ? "Workstation" : "Asset", "sections", j(layoutSections)),
                "_links", j(List.of(o("name", "edit", "method", "put", "href", base), o("name", "asset_attachments", "method", "get", "href", base + "/attachments"),
                        o("name", "asset_attachments", "method", "post", "href", base + "/_upload"))));
    }
    private static JsonObject position(int col, int row) { return o("col", String.valueOf(col), "col_size", "1", "row", String.valueOf(row), "row_size", "1"); }

    // ---------------------------------------------------------------- program B: add and edit a module's assets

    /**
     * The add and edit screens of program B: GET /api/v3/{module plural}/_metadata describes a
     * module's fields (the add screen reads whether site is mandatory, a bulk edit builds its form
     * from it); GET /api/v3/{module plural}/product lists the products of the module's types;
     * POST /api/v3/{module plural} adds one asset ({api_name:{}}) or many ({api_plural_name:[]}),
     * each of a product of the module and succeeding or failing on its own; PUT
     * /api/v3/{module plural}/{id} edits one asset, PUT /api/v3/{module plural | assets |
     * workstations}?ids=a,b edits each listed asset with the same values (under the entity's key),
     * each succeeding or failing on its own.
     */
    /** Whether the asset layout makes site mandatory (the add screen then asks for one). */
    public boolean siteMandatoryB;

    private void routesScanB() {
        // an attachment-type field's file (the edit form), answered under the field's name
        route("POST", "/api/v3/(assets|workstations)/([a-z_]+)/_upload", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            if (!"Attachment".equals(s(assetMetadata(false), "metainfo." + q.group(2) + ".display_type"))) throw err(404, 4007, "Invalid URL", null);
            List<Part> parts = multipart(q);
            if (parts.isEmpty()) throw mandatory(q.group(2));
            Part p = parts.get(0);
            if (p.bytes.length > attachmentLimitB) throw err(400, 4005, p.fileName + " exceeds the maximum attachment size of " + attachmentLimitB + " bytes", q.group(2));
            return o(q.group(2), fileB(p.fileName, p.type, p.bytes, q.tech), "response_status", ok());
        });
        route("GET", "/api/v3/(assets|workstations|asset_\\w+)/_metadata", true,
                q -> o("metadata", assetMetadata(q.group(1).equals("workstations") || isWorkstationModule(q.group(1))), "response_status", ok()));
        route("GET", "/api/v3/(asset_\\w+)/product", true, q -> {
            Set<String> types = moduleTypes(moduleByPlural(q.group(1)));
            return store.list("product", store.products.stream().filter(p -> types.contains(s(p, "product_type.id"))).collect(Collectors.toList()), q.input, true);
        });
        route("POST", "/api/v3/(asset_\\w+)", true, q -> {
            requireRole(q, "CreateInventoryWS");
            JsonObject module = moduleByPlural(q.group(1));
            String single = s(module, "api_name");
            if (obj(q.input, single) != null) {
                JsonObject a = addToModule(module, q.member(single));
                return json(201, o(single, moduleAssetView(a, false), "response_status", j(List.of(ok()))));
            }
            if (q.input == null || !q.input.has(q.group(1))) throw mandatory(single);
            return eachAsset(q.group(1), arr(q.input.get(q.group(1))), 201, e -> addToModule(module, e.getAsJsonObject()));
        });
        route("PUT", "/api/v3/(asset_\\w+)/(\\d+)", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            JsonObject module = moduleByPlural(q.group(1));
            JsonObject a = editInModule(module, q.group(2), q.member(s(module, "api_name")));
            return o(s(module, "api_name"), moduleAssetView(a, true), "response_status", j(List.of(ok())));
        });
        route("PUT", "/api/v3/(assets|workstations|asset_\\w+)", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            JsonObject module = moduleByPlural(q.group(1).equals("assets") ? "asset_assets" : q.group(1).equals("workstations") ? "asset_workstations" : q.group(1));
            if (blank(q.params.get("ids"))) throw mandatory("ids");
            // the values sit under the entity's one key: {"asset":{}}, {"workstation":{}} or {"<api_name>":{}}
            JsonObject changes = q.input == null ? null : q.input.entrySet().stream().filter(e -> e.getValue().isJsonObject())
                    .map(e -> e.getValue().getAsJsonObject()).findFirst().orElseThrow(() -> mandatory(s(module, "api_name")));
            JsonArray ids = new JsonArray();
            for (String id : q.params.get("ids").split(",")) ids.add(id.trim());
            return eachAsset(q.group(1), ids, 200, e -> editInModule(module, e.getAsString(), changes.deepCopy()));
        });
    }

    interface AssetStep { JsonObject apply(JsonElement item); }

    /** Runs one step per item; the answer lists the assets that went through and a status per item (with the asset id where known). */
    private Resp eachAsset(String plural, JsonArray items, int okStatus, AssetStep step) {
        JsonArray done = new JsonArray(), statuses = new JsonArray();
        for (JsonElement e : items) {
            String id = e.isJsonPrimitive() ? e.getAsString() : null;
            try {
                JsonObject a = step.apply(e);
                done.add(moduleAssetView(a, false));
                statuses.add(o("id", s(a, "id"), "status_code", 2000, "status", "success"));
            } catch (AssetStore.ApiError x) {
                JsonObject m = o("status_code", x.code, "type", "failed", "message", x.getMessage());
                if (x.field != null) m.addProperty("field", x.field);
                statuses.add(o("id", id, "status_code", 4000, "status", "failed", "messages", j(List.of(m))));
            }
        }
        return json(done.size() > 0 ? okStatus : 400, o(plural, done, "response_status", statuses));
    }

    /** A new asset of a product of the module's product types. */
    private JsonObject addToModule(JsonObject module, JsonObject in) {
        JsonObject p = AssetStore.resolve(store.products, in.get("product"), "product");
        if (p != null && !moduleTypes(module).contains(s(p, "product_type.id")))
            throw invalid("product", "Product " + s(p, "name") + " is not a product of " + s(module, "display_plural_name"));
        return store.createAsset(in, false);
    }

    /** Edits one asset of the module; an asset of another module is not found there. */
    private JsonObject editInModule(JsonObject module, String id, JsonObject changes) {
        JsonObject a = store.asset(id, false);
        if (!moduleTypes(module).contains(s(a, "product_type.id"))) throw err(404, 4007, s(module, "display_name") + " with id " + id + " does not exist", null);
        return store.editAsset(id, changes, false);
    }

    // ---------------------------------------------------------------- login

    /** Domains for the login screen; with domain filtering, a named user sees only the domains they belong to. */
    private JsonObject domainProps(String username) {
        List<String> list = new ArrayList<>(settings.domains);
        if (settings.domainFiltering && !blank(username))
            list = store.technicians.stream().filter(t -> username.trim().equalsIgnoreCase(s(t, "login_name")) && !blank(s(t, "domain")))
                    .map(t -> s(t, "domain")).distinct().collect(Collectors.toList());
        return o("domain_filtering", settings.domainFiltering, "domain_listing", settings.domainListing, "domains_list", j(list));
    }

    /** The technician for credentials: local / ad / ldap users; domain "-" means "not in any domain", no domain matches any. */
    private JsonObject technician(String username, String authType, String domain) {
        String kind = authType == null ? "local" : authType.replace("_auth", "");
        if (!List.of("local", "ad", "ldap").contains(kind)) throw invalid("auth_type", "Unknown auth_type " + authType);
        if (kind.equals("ad") && !settings.adEnabled) throw invalid("auth_type", "AD authentication is not enabled on this server");
        if (kind.equals("ldap") && !settings.ldapEnabled) throw invalid("auth_type", "LDAP authentication is not enabled on this server");
        for (JsonObject t : store.technicians) {
            if (!username.trim().equalsIgnoreCase(s(t, "login_name")) || !kind.equals(s(t, "auth"))) continue;
            if (blank(domain) || (domain.equals("-") ? blank(s(t, "domain")) : domain.trim().equalsIgnoreCase(s(t, "domain")))) return t;
        }
        return null;
    }

    /** The app encrypts with RSA/ECB/PKCS1Padding and Base64; null when the text is not such a cipher text. */
    private String decrypt(String password) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(password.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Object authenticate(Req q) {
        String user = s(q.input, "username"), password = s(q.input, "password"), given = s(q.input, "captcha_text");
        if (blank(user)) throw mandatory("username");
        if (blank(password)) throw mandatory("password");
        String key = user.trim().toLowerCase();
        boolean captchaDue = settings.captchaAfter > 0 && failures.getOrDefault(key, 0) >= settings.captchaAfter;
        if (captchaDue) {
            String expected = captchaText.get(String.valueOf(captchaOfUser.get(key)));
            if (blank(given) || expected == null || !expected.equalsIgnoreCase(given.trim()))
                return loginFailed(q, key, blank(given) ? "Enter the text shown in the image" : "The captcha text does not match", true);
        }
        JsonObject tech = technician(user, s(q.input, "auth_type"), s(q.input, "domain"));
        String clear = settings.passwordEncryption ? decrypt(password) : password;
        if (tech == null || clear == null || !clear.equals(s(tech, "password"))) {
            int n = failures.merge(key, 1, Integer::sum);
            return loginFailed(q, key, "Invalid username or password", settings.captchaAfter > 0 && n >= settings.captchaAfter);
        }
        failures.remove(key);
        String old = captchaOfUser.remove(key);
        if (old != null) captchaText.remove(old);
        if (mfaFactor.containsKey(s(tech, "login_name"))) return mfaChallenge(tech);
        return o("result", o("user_info", o("auth_token", newToken(tech), "role_code", tech.get("role_code"))), "response_status", ok());
    }

    /** 400 whose message is plain text, or {message, captcha_image} with a fresh captcha once too many tries failed. */
    private Resp loginFailed(Req q, String key, String message, boolean captcha) {
        if (!captcha) return json(400, error(4001, message, null));
        String old = captchaOfUser.get(key);
        if (old != null) captchaText.remove(old);
        String id = UUID.randomUUID().toString().replace("-", ""), alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 5; i++) t.append(alphabet.charAt(random.nextInt(alphabet.length())));
        captchaText.put(id, t.toString());
        captchaOfUser.put(key, id);
        return json(400, error(4001, o("message", message, "captcha_image", captchaImage(q, id)), null));
    }

    /** Program B (requestFrom sdpmobilenative / apiclient sdp_mobile) takes the captcha inline as a data URI; other clients get its address. */
    private String captchaImage(Req q, String id) {
        if (!"sdpmobilenative".equals(q.header("requestFrom")) && !"sdp_mobile".equals(q.header("apiclient"))) return q.origin() + "/captcha/" + id + ".png";
        try { return "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(captchaText.get(id))); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private byte[] captchaPng(String text) throws IOException {
        BufferedImage img = new BufferedImage(180, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 180, 60);
        java.util.Random r = new java.util.Random(text.hashCode());
        for (int i = 0; i < 12; i++) { g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200))); g.drawLine(r.nextInt(180), r.nextInt(60), r.nextInt(180), r.nextInt(60)); }
        g.setColor(new Color(30, 40, 90));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 34));
        for (int i = 0; i < text.length(); i++) g.drawString(String.valueOf(text.charAt(i)), 14 + i * 32, 40 + r.nextInt(12) - 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The pre-v3 login: query username/password/domain; answers 200 with operation.result.status Success or Failed. */
    private Object legacyAuth(Req q) {
        String user = q.params.get("username"), password = q.params.get("password"), domain = q.params.get("domain");
        if (user != null && user.contains("\\")) {  // the app sends "DOMAIN" + backslash + "user" whole
            if (blank(domain) || "null".equals(domain)) domain = user.substring(0, user.indexOf('\\'));
            user = user.substring(user.indexOf('\\') + 1);
        }
        JsonObject tech = null;
        for (JsonObject t : store.technicians)
            if (user != null && user.trim().equalsIgnoreCase(s(t, "login_name")) && (blank(domain) || "null".equals(domain) || "-".equals(domain)
                    || blank(s(t, "domain")) || domain.equalsIgnoreCase(s(t, "domain")))) { tech = t; break; }
        String clear = password == null ? null : decrypt(password);
        if (clear == null) clear = password;  // old servers took the password as typed
        if (tech == null || !s(tech, "password").equals(clear))
            return o("operation", o("name", "login", "result", o("status", "Failed", "message", "Invalid username or password")));
        JsonObject requests = new JsonObject();
        for (JsonElement r : arr(tech.get("roles"))) requests.add(r.getAsString(), r);
        JsonObject dept = obj(byId(store.users, s(tech, "user_id")), "department");
        return o("operation", o("name", "login", "result", o("status", "Success", "message", "Login successful", "rolecode", s(tech, "role_code")),
                "details", o("techniciankey", newToken(tech), "buildnumber", settings.buildNumber,
                        "base_currency", o("symbol", "$", "code", "USD", "name", "US Dollar", "exchange_rate", 1),
                        "permissions", o("requests", requests, "technician", o("technicianName", s(tech, "name"), "technicianId", Integer.parseInt(s(tech, "id")),
                                "technicianEmail", s(tech, "email"), "technicianType", "Technician", "technicianDept", s(dept, "name"))))));
    }

    /** Plain-text answers: isADEnabled → true/false; domain lists as "a|b", or "null" when there is none. */
    private Object domainServlet(Req q) {
        String action = String.valueOf(q.params.get("action"));
        switch (action) {
            case "isADEnabled": return text(200, "text/plain", String.valueOf(settings.adEnabled));
            case "showAllPublicDomains": return text(200, "text/plain", settings.domains.isEmpty() ? "null" : String.join("|", settings.domains));
            case "searchLocalAuthDomain": {
                String who = q.params.getOrDefault("search", "");
                List<String> found = store.technicians.stream().filter(t -> !blank(s(t, "domain")) && s(t, "login_name").equalsIgnoreCase(who.trim()))
                        .map(t -> s(t, "domain")).distinct().collect(Collectors.toList());
                return text(200, "text/plain", found.isEmpty() ? "null" : String.join("|", found));
            }
            default: return text(400, "text/plain", "Unknown action " + action);
        }
    }

    /** Identity-provider page: a form, then a page whose #response_json holds the authenticate answer the app's WebView reads. */
    private Object saml(Req q) throws Exception {
        if (!settings.samlEnabled) return text(404, "text/html", "<html><body><h3>SAML single sign-on is not enabled</h3></body></html>");
        String user = q.params.get("username"), password = q.params.get("password"), note = "";
        if (q.method.equals("POST")) {
            JsonObject tech = user == null ? null : technician(user, "local_auth", null);
            if (tech != null && s(tech, "password").equals(password)) {
                String auth = GSON.toJson(o("result", o("user_info", o("auth_token", newToken(tech), "role_code", tech.get("role_code"))), "response_status", ok()));
                if (q.params.containsKey("APICLIENT")) return samlBackToApp(q, auth);
                return text(200, "text/html", "<html><body><h3>Signed in as " + esc(s(tech, "name")) + "</h3><div id=\"response_json\" style=\"display:none\">"
                        + esc(auth).replace("&quot;", "\"") + "</div></body></html>");
            }
            note = "<p style=\"color:red\">Invalid username or password</p>";
        }
        return text(200, "text/html", "<html><body><h3>Calvodex identity provider</h3>" + note + "<form method=\"post\" action=\"/saml/login\">" + samlAppFields(q)
                + "<input name=\"username\" placeholder=\"Username\" value=\"" + esc(user) + "\"/><input name=\"password\" type=\"password\" placeholder=\"Password\"/>"
                + "<button type=\"submit\">Sign in</button></form></body></html>");
    }

    /** The web RDP page the app opens for a Windows workstation: authtoken, name, comment parameters. */
    private Object webRdp(Req q) {
        String token = q.params.get("authtoken"), name = q.params.getOrDefault("workstation", "");  // the app's R.string.web_rdp_url names it "workstation"
        if (token == null || !sessions.containsKey(token.trim())) return text(401, "text/html", "<html><body><h3>Session expired</h3></body></html>");
        JsonObject ws = store.assets.stream().filter(a -> AssetStore.isWorkstation(a) && s(a, "name").equalsIgnoreCase(name))
                .findFirst().orElse(null);
        if (ws == null) return text(404, "text/html", "<html><body><h3>No workstation named " + esc(name) + "</h3></body></html>");
        String os = String.valueOf(s(ws, "operating_system.os"));
        if (!os.contains("Windows")) return text(400, "text/html", "<html><body><h3>" + esc(s(ws, "name")) + " runs " + esc(os) + "; web RDP needs Windows</h3></body></html>");
        // The page only shows a static "Connecting…" placeholder, and no remote desktop session is
        // opened, unlike a real web RDP page.
        return text(200, "text/html", "<html><body><h2>Web RDP: " + esc(s(ws, "name")) + "</h2><p>" + esc(os) + " at " + esc(s(ws, "ip_addresses"))
                + "</p><p>Comment: " + esc(q.params.get("comment")) + "</p><div id=\"rdp_canvas\">Connecting…</div></body></html>");
    }

    // ---------------------------------------------------------------- assets helpers

    /** filter_by {"name": state} keeps one state; "All" / "All Assets" or none keeps every asset. */
    private List<JsonObject> filterBy(List<JsonObject> views, JsonObject input) {
        String name = s(input == null ? null : obj(input, "list_info"), "filter_by.name");
        if (blank(name) || name.equalsIgnoreCase("All") || name.equalsIgnoreCase("All Assets")) return views;
        if (byName(store.states, name) == null) throw invalid("filter_by", "Unknown filter " + name);
        return views.stream().filter(v -> name.equalsIgnoreCase(s(v, "state.name"))).collect(Collectors.toList());
    }

    private JsonObject metainfo(String name, boolean workstation) {
        JsonObject fields = o("udf_fields", o("fields", store.assetUdfs));
        if (workstation) fields.add("workstation_udf_fields", o("fields", store.wsUdfs));
        return o("metainfo", o("name", name, "fields", fields), "response_status", ok());
    }

    /** One CI ({"asset":{}} / {"workstation":{}}) or many ({"assets":[]} / {"workstations":[]}); in bulk each item succeeds or fails on its own. */
    private Object addAssets(Req q) {
        requireRole(q, "CreateInventoryWS");
        String plural = q.group(1), single = plural.substring(0, plural.length() - 1);
        boolean ws = plural.equals("workstations");
        if (obj(q.input, single) != null)
            return json(201, o(single, store.assetView(store.createAsset(q.member(single), ws), ws), "response_status", ok()));
        if (q.input == null || !q.input.has(plural)) throw mandatory(single);
        JsonArray added = new JsonArray(), statuses = new JsonArray();
        for (JsonElement e : arr(q.input.get(plural))) {
            try {
                JsonObject a = store.createAsset(e.getAsJsonObject(), ws);
                added.add(store.assetView(a, ws));
                statuses.add(o("id", s(a, "id"), "status_code", 2000, "status", "success"));
            } catch (AssetStore.ApiError x) {
                JsonObject m = o("status_code", x.code, "type", "failed", "message", x.getMessage());
                if (x.field != null) m.addProperty("field", x.field);
                statuses.add(o("status_code", 4000, "status", "failed", "messages", j(List.of(m))));
            }
        }
        return json(added.size() > 0 ? 201 : 400, o(plural, added, "response_status", statuses));
    }

    /**
     * The pre-v3 add (OPERATION_NAME=add). Body: JSON, raw or in INPUT_DATA / input_data, shaped
     * {"API":{"citype":{"name":"<product type>","records":{"record":[{"parameter":[{"name":"CI Name","value":".."},..]}]}}}}.
     * Parameter names: CI Name, Barcode, Product (created under the citype when unknown), Site,
     * Location, Service Tag, State, Vendor, Asset Tag, Serial Number. Answers with API.response and
     * assets_added_status {success_count, failure_count, failed_barcodes {records [{barcode, reason}]}}.
     */
    private Object cmdbAdd(Req q) {
        requireRole(q, "CreateInventoryWS");
        String op = q.params.getOrDefault("OPERATION_NAME", "add");
        if (!op.equalsIgnoreCase("add")) throw invalid("OPERATION_NAME", "Unsupported operation " + op);
        if (q.input == null) throw mandatory("INPUT_DATA");
        JsonObject citype = obj(obj(q.input, "API") != null ? obj(q.input, "API") : q.input, "citype");
        if (citype == null) throw mandatory("citype");
        JsonObject type = byName(store.productTypes, s(citype, "name"));
        if (type == null) throw invalid("citype", "Unknown CI type " + s(citype, "name"));
        List<String> addedNames = new ArrayList<>();
        List<JsonObject> failed = new ArrayList<>();
        for (JsonElement rec : arr(AssetStore.path(citype, "records.record"))) {
            Map<String, String> p = new HashMap<>();
            for (JsonElement e : arr(rec.getAsJsonObject().get("parameter"))) p.put(s(e.getAsJsonObject(), "name").toLowerCase(), s(e.getAsJsonObject(), "value"));
            String barcode = p.get("barcode");
            try {
                String product = p.get("product");
                if (!blank(product) && byName(store.products, product) == null) store.addProduct(o("name", product, "product_type", o("id", s(type, "id"))));
                JsonObject in = o("name", p.getOrDefault("ci name", p.get("name")), "barcode", barcode, "product", product == null ? null : o("name", product),
                        "location", p.get("location"), "asset_tag", p.get("asset tag"), "org_serial_number", p.get("serial number"));
                for (String[] k : new String[][]{{"site", "site"}, {"state", "state"}, {"vendor", "vendor"}})
                    if (!blank(p.get(k[0]))) in.add(k[1], o("name", p.get(k[0])));
                if (!blank(p.get("service tag"))) in.add("computer_system", o("service_tag", p.get("service tag")));
                for (String k : List.copyOf(in.keySet())) if (in.get(k).isJsonNull()) in.remove(k);
                addedNames.add(s(store.createAsset(in, false), "name"));
            } catch (AssetStore.ApiError x) {
                failed.add(o("barcode", barcode != null ? barcode : p.get("service tag"), "reason", x.getMessage()));
            }
        }
        String status = failed.isEmpty() ? "Success" : addedNames.isEmpty() ? "Failure" : "Partial Success";
        return o("API", o("version", 1, "response", o("operation", o("name", op, "result", o("status", status, "statuscode", failed.isEmpty() ? 200 : 4000,
                        "message", addedNames.size() + " CI(s) added, " + failed.size() + " failed", "created-date", s(AssetStore.date(System.currentTimeMillis()), "display_value")),
                "Details", o("records", o("ci", j(addedNames)))))),
                "assets_added_status", o("success_count", addedNames.size(), "failure_count", failed.size(), "failed_barcodes", o("records", j(failed))));
    }

    /** A status "On Loan" criterion also matches loans past their due date (shown as Expired): they are still out. */
    private static void onLoanMeansOutstanding(JsonElement criteria) {
        for (JsonElement e : arr(criteria)) {
            JsonObject c = e.getAsJsonObject();
            if ("status".equals(s(c, "field"))) {
                JsonArray vals = c.has("values") ? arr(c.get("values")) : arr(c.get("value"));
                boolean onLoan = false;
                for (JsonElement v : vals) onLoan |= "On Loan".equalsIgnoreCase(AssetStore.str(v));
                if (onLoan) { vals = vals.deepCopy(); vals.add("Expired"); c.remove("value"); c.add("values", vals); }
            }
            if (c.has("children")) onLoanMeansOutstanding(c.get("children"));
        }
    }

    // ---------------------------------------------------------------- program B: second factor, session

    /** Technicians (login name) whose password login asks a second factor: "EmailAuthenticator" (a mailed code that can be resent) or "GoogleAuthenticator" (an authenticator app's code). */
    public final Map<String, String> mfaFactor = new ConcurrentHashMap<>();
    /** One-time backup codes per technician (login name); each works once. */
    public final Map<String, List<String>> mfaBackupCodes = new ConcurrentHashMap<>();
    /** Seconds before a mailed code may be sent again. */
    public volatile int mfaResendSeconds = 30;
    private final Map<String, MfaTxn> mfaTxns = new ConcurrentHashMap<>();

    /** A second-factor transaction: whose, which factor, the code that is valid now and when it was sent. */
    private static final class MfaTxn {
        final JsonObject tech;
        final String factor;
        String code;
        long sentAt;
        MfaTxn(JsonObject tech, String factor) { this.tech = tech; this.factor = factor; }
    }

    private void routesLoginB() {
        route("POST", "/ids-authn/v1/mfa/authenticate", false, this::mfaAuthenticate);
        route("GET", "/api/v3/personalizations", true, q -> personalization(q, false));
        route("POST", "/api/v3/personalizations", true, q -> personalization(q, true));
    }

    /** Program B's browser sign-on (APICLIENT, deviceUid, public_key in the query) keeps its fields through the sign-in form. */
    private static String samlAppFields(Req q) {
        StringBuilder hidden = new StringBuilder();
        for (String k : List.of("APICLIENT", "deviceUid", "public_key"))
            if (q.params.containsKey(k)) hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(q.params.get(k))).append("\"/>");
        return hidden.toString();
    }

    /**
     * The end of program B's browser sign-on: a page that sends the browser back to the app's deep link
     * calvodexsdp://saml_endpoint with the authenticate answer gzipped in response_json (Base64 URL-safe); with the
     * app's RSA public key the answer is AES-GCM encrypted (12-byte IV first) and key carries the AES key RSA-encrypted.
     */
    private Resp samlBackToApp(Req q, String auth) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(zipped)) { gz.write(auth.getBytes(StandardCharsets.UTF_8)); }
        Base64.Encoder url = Base64.getUrlEncoder();
        String link = "calvodexsdp://saml_endpoint?", publicKey = q.params.get("public_key");
        if (blank(publicKey) || publicKey.equals("null")) {
            link += "response_json=" + url.encodeToString(zipped.toByteArray());
        } else {
            byte[] key = new byte[32], iv = new byte[12];
            random.nextBytes(key);
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.GCMParameterSpec(128, iv));
            ByteArrayOutputStream sealed = new ByteArrayOutputStream();
            sealed.write(iv);
            sealed.write(aes.doFinal(zipped.toByteArray()));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            link += "key=" + url.encodeToString(rsa.doFinal(key)) + "&response_json=" + url.encodeToString(sealed.toByteArray());
        }
        return text(200, "text/html", "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + esc(link) + "\"/></head><body><a href=\"" + esc(link)
                + "\">Back to the app</a></body></html>");
    }

    /** Each technician's personalization data (program B's synced preferences) by "login name/key", as JSON objects. */
    public final Map<String, JsonObject> personalizations = new ConcurrentHashMap<>();

    /** GET reads one technician's data under a key ({} when none), POST replaces it; the data goes out as JSON text. */
    private Object personalization(Req q, boolean save) {
        JsonObject p = q.member("personalization");
        String key = s(p, "key");
        if (blank(key)) throw mandatory("key");
        String id = s(q.tech, "login_name") + "/" + key;
        if (save) {
            JsonElement data = p.get("data");
            if (data == null || data.isJsonNull()) throw mandatory("data");
            JsonElement tree = data.isJsonPrimitive() ? JsonParser.parseString(data.getAsString()) : data;
            if (!tree.isJsonObject()) throw invalid("data", "data must be an object");
            personalizations.put(id, tree.getAsJsonObject());
        }
        return o("personalization", o("key", key, "is_portalspecific", p.has("is_portalspecific") && p.get("is_portalspecific").getAsBoolean(),
                "data", GSON.toJson(personalizations.getOrDefault(id, new JsonObject()))), "response_status", ok());
    }

    /** The code the technician's mail or authenticator app shows now for their open second-factor step, or null. */
    public String mfaCode(String loginName) {
        return mfaTxns.values().stream().filter(t -> loginName.equalsIgnoreCase(s(t.tech, "login_name"))).map(t -> t.code).findFirst().orElse(null);
    }

    /** The password was right, the technician needs a second factor: a transaction id instead of a session. */
    private JsonObject mfaChallenge(JsonObject tech) {
        String id = UUID.randomUUID().toString().replace("-", "");
        MfaTxn t = new MfaTxn(tech, mfaFactor.get(s(tech, "login_name")));
        // The code is a random six-digit number kept only in memory for this transaction and read
        // back through mfaCode; nothing is mailed. For the GoogleAuthenticator factor the code
        // also stays fixed, unlike a time-based authenticator code, which changes with each time
        // step.
        t.code = String.format("%06d", random.nextInt(1_000_000));
        t.sentAt = System.currentTimeMillis();
        mfaTxns.put(id, t);
        return o("result", o("txn_id", id, "status_msg", "ids.authn.mfa.transaction.status_msg.initiated"), "response_status", ok());
    }

    /** 400 whose first message carries the identity service's status key (the app localizes it). */
    private static Resp mfaFailed(String statusMsg, String text) {
        return json(400, error(4001, o("status_msg", statusMsg, "message", text), null));
    }

    /**
     * One step of a second-factor transaction (query txn_id, then otp / totp / backup_code, resend or cancel):
     * no code answers the factor's details; a right code ends the transaction with a session.
     */
    private Object mfaAuthenticate(Req q) {
        String id = q.params.get("txn_id");
        MfaTxn t = id == null ? null : mfaTxns.get(id);
        if (t == null) return mfaFailed("ids.authn.mfa.transaction.status_msg.transaction_expired", "The sign-in has expired; sign in again");
        boolean email = t.factor.equals("EmailAuthenticator");
        if ("true".equals(q.params.get("cancel"))) {
            mfaTxns.remove(id);
            return o("result", o("txn_id", id, "status_msg", "ids.authn.mfa.transaction.status_msg.cancelled"), "response_status", ok());
        }
        if ("true".equals(q.params.get("resend"))) {
            if (!email) return mfaFailed("Bad Request", "This factor has no code to send");
            if (System.currentTimeMillis() - t.sentAt < mfaResendSeconds * 1000L)
                return mfaFailed("ids.authn.mfa.transaction.status_msg.email_resend_cooldown", "Wait before asking for a new code");
            t.code = String.format("%06d", random.nextInt(1_000_000));
            t.sentAt = System.currentTimeMillis();
        }
        String backup = q.params.get("backup_code"), code = q.params.get(email ? "otp" : "totp");
        if (backup != null) {
            List<String> codes = mfaBackupCodes.getOrDefault(s(t.tech, "login_name"), List.of());
            if (!codes.contains(backup.trim())) return mfaFailed("ids.authn.mfa.transaction.status_msg.invalid_backupcode", "Invalid backup code");
            mfaBackupCodes.put(s(t.tech, "login_name"), codes.stream().filter(c -> !c.equals(backup.trim())).collect(Collectors.toList()));
        } else if (code != null && !code.equals(t.code)) {
            return mfaFailed("ids.authn.mfa.transaction.status_msg.invalid_" + (email ? "otp" : "totp"), "Invalid code");
        } else if (code == null) {
            return o("result", o("txn_id", id, "authn_factor_data", o("current_status", "initiated", "factor", t.factor, "input_email_id", s(t.tech, "email"),
                    "init_data", o("resend_interval", mfaResendSeconds, "allow_resend", email, "otp_length", 6)),
                    "init_data", o("is_backup_code_allowed", !mfaBackupCodes.getOrDefault(s(t.tech, "login_name"), List.of()).isEmpty())), "response_status", ok());
        }
        mfaTxns.remove(id);
        return o("result", o("txn_id", id, "user_info", o("auth_token", newToken(t.tech), "role_code", t.tech.get("role_code"))), "response_status", ok());
    }

    // ---------------------------------------------------------------- attachments and inline images (program B)

    /** Attachments of each asset (its id → its attachments, oldest first) and every file received, by attachment id. */
    public final Map<String, List<JsonObject>> attachmentsB = new ConcurrentHashMap<>();
    public final Map<String, byte[]> attachmentFilesB = new ConcurrentHashMap<>();
    /** Inline images the rich-text editor uploaded, by image id, and the record URL each went to. */
    public final Map<String, byte[]> inlineImagesB = new ConcurrentHashMap<>();
    public final Map<String, String> inlineImageUrlsB = new ConcurrentHashMap<>();
    /** The largest file an upload may carry, in bytes (the server's default 10 MB). */
    public volatile long attachmentLimitB = 10L * 1024 * 1024;

    private void routesAttachmentsB() {
        String record = "/api/v3/(assets|workstations|asset_\\w+)/(\\d+)";
        route("GET", record + "/attachments", true, q -> store.list("attachments", attachmentsOf(q), q.input, false));
        route("*", record + "/_upload", true, q -> {
            if (!q.method.equals("POST") && !q.method.equals("PUT")) throw err(405, 4000, "Method " + q.method + " is not allowed here", null);
            requireRole(q, "ModifyInventoryWS");
            attachmentsOf(q);
            List<Part> parts = multipart(q);
            if (parts.isEmpty()) throw mandatory("attachment");
            JsonObject added = null;
            for (Part p : parts) {
                if (p.bytes.length > attachmentLimitB)
                    throw err(400, 4005, p.fileName + " exceeds the maximum attachment size of " + attachmentLimitB + " bytes", "attachment");
                added = attachB(q.group(1), q.group(2), p.fileName, p.type, p.bytes, q.tech);
            }
            return o("attachment", added, "response_status", ok());
        });
        route("DELETE", record + "/attachments/(\\d+)", true, q -> {
            requireRole(q, "ModifyInventoryWS");
            JsonObject a = attachment(q);
            attachmentsOf(q).remove(a);
            attachmentFilesB.remove(s(a, "id"));
            return o("attachment", a, "response_status", ok());
        });
        route("GET", record + "/attachments/(\\d+)/download", true, q -> new Resp(200, String.valueOf(s(attachment(q), "content_type")), attachmentFilesB.get(q.group(3))));
        route("GET", record + "/attachments/_download", true, q -> {
            List<JsonObject> list = attachmentsOf(q);
            if (list.isEmpty()) throw err(404, 4007, "There are no attachments to download", null);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                for (JsonObject a : list) {
                    out.putNextEntry(new java.util.zip.ZipEntry(s(a, "id") + "_" + s(a, "name")));
                    out.write(attachmentFilesB.get(s(a, "id")));
                    out.closeEntry();
                }
            }
            return new Resp(200, "application/zip", zip.toByteArray());
        });
        route("POST", "/api/v3/(.+)/images", true, q -> {
            List<Part> parts = multipart(q);
            if (parts.isEmpty()) throw mandatory("file");
            Part p = parts.get(0);
            if (p.type == null || !p.type.startsWith("image/")) throw invalid("file", p.fileName + " is not an image");
            if (p.bytes.length > attachmentLimitB) throw err(400, 4005, p.fileName + " exceeds the maximum image size", "file");
            String id = store.nextId("inline_images");
            inlineImagesB.put(id, p.bytes);
            inlineImageUrlsB.put(id, q.group(1));
            return o("image", o("name", p.fileName, "value", "/api/v3/inline_images/" + id), "response_status", ok());
        });
        route("GET", "/api/v3/inline_images/(\\d+)", true, q -> {
            byte[] img = inlineImagesB.get(q.group(1));
            if (img == null) throw err(404, 4007, "No image " + q.group(1), null);
            return new Resp(200, "image/png", img);
        });
    }

    /** Adds a file to an asset's attachments, as attached by a technician under a module ("asset_printers"); returns the attachment. */
    public JsonObject attachB(String module, String assetId, String fileName, String type, byte[] bytes, JsonObject by) {
        JsonObject added = fileB(fileName, type, bytes, by);
        added.addProperty("module", module.replaceAll("s$", ""));
        added.addProperty("content_url", "/api/v3/" + module + "/" + assetId + "/attachments/" + s(added, "id") + "/download");
        attachmentsB.computeIfAbsent(assetId, k -> new CopyOnWriteArrayList<>()).add(added);
        return added;
    }

    /** Keeps an uploaded file (under attachmentFilesB); returns it as an attachment, not yet linked to any record. */
    private JsonObject fileB(String fileName, String type, byte[] bytes, JsonObject by) {
        String id = store.nextId("attachments");
        attachmentFilesB.put(id, bytes);
        return o("id", id, "name", fileName, "content_type", type, "size", o("value", String.valueOf(bytes.length),
                "display_value", bytes.length + " bytes"), "attached_on", AssetStore.date(System.currentTimeMillis()), "attached_by", AssetStore.ref(by));
    }

    /** The attachments of the asset the path names, under any of its modules (404 when there is no such asset). */
    private List<JsonObject> attachmentsOf(Req q) {
        store.asset(q.group(2), q.group(1).equals("workstations"));
        return attachmentsB.computeIfAbsent(q.group(2), k -> new CopyOnWriteArrayList<>());
    }
    private JsonObject attachment(Req q) {
        JsonObject a = byId(attachmentsOf(q), q.group(3));
        if (a == null) throw err(404, 4007, "Attachment with id " + q.group(3) + " does not exist", null);
        return a;
    }

    record Part(String name, String fileName, String type, byte[] bytes) { }

    /** The file parts of a multipart/form-data body. */
    private static List<Part> multipart(Req q) {
        String type = String.valueOf(q.header("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !b.find()) throw invalid("Content-Type", "A multipart/form-data body is expected");
        byte[] body = q.ex.getBody().readByteArray(), delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2, next = indexOf(body, delim, start);  // past "--boundary\r\n"
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head),
                    ct = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
            if (file.find()) parts.add(new Part(name.find() ? name.group(1) : null, file.group(1), ct.find() ? ct.group(1) : null,
                    java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2)));  // the part ends before "\r\n--boundary"
            at = next;
        }
        return parts;
    }
    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int k = 0; k < what.length; k++) if (data[i + k] != what[k]) continue outer;
            return i;
        }
        return -1;
    }
}
