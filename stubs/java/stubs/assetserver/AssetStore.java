// Stand-in for the asset server (its data and business logic), which cannot be had here: in-memory data, real search/paging/add/edit/loan logic.
package stubs.assetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Records are Gson trees shaped like the server's v3 JSON, so search, sort and views work on the
 * same dotted field names the app sends ("product.name", "state.name", "operating_system.os").
 * Not thread-safe by itself: AssetServer calls it under one lock.
 */
public class AssetStore {

    /** A rejected request; AssetServer turns it into a response_status error body. */
    public static class ApiError extends RuntimeException {
        public final int http, code;
        public final String field;
        public ApiError(int http, int code, String message, String field) {
            super(message);
            this.http = http; this.code = code; this.field = field;
        }
    }
    static ApiError err(int http, int code, String message, String field) { return new ApiError(http, code, message, field); }
    static ApiError invalid(String field, String message) { return err(400, 4001, message, field); }
    static ApiError mandatory(String field) { return err(400, 4012, "Value for " + field + " is mandatory", field); }

    public final List<JsonObject> sites = new ArrayList<>(), departments = new ArrayList<>(), vendors = new ArrayList<>(),
            states = new ArrayList<>(), productTypes = new ArrayList<>(), products = new ArrayList<>(), users = new ArrayList<>(),
            technicians = new ArrayList<>(), assets = new ArrayList<>(), loans = new ArrayList<>();
    /** Installed software per workstation id. */
    public final Map<String, List<JsonObject>> software = new HashMap<>();
    /** Metainfo "fields" objects of asset UDFs and workstation UDFs (field name → definition). */
    public final JsonObject assetUdfs = new JsonObject(), wsUdfs = new JsonObject();
    /** Pick-list options by UDF field name. */
    final Map<String, List<String>> pickLists = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    static final long DAY = 86_400_000L;
    static final String[] WS_KEYS = {"computer_system", "operating_system", "memory", "processors", "network_adapters", "hard_disks",
            "ip_addresses", "last_logged_user", "has_agent_installed", "isServer", "ram_slots_count", "workstation_udf_fields"};

    /**
     * Each new store regenerates its seed records with dates counted from the moment of
     * construction, so every run starts from the same data at shifted dates and no change outlives
     * the instance, whereas a real server keeps its stored records and their fixed dates.
     */
    public AssetStore() { seed(System.currentTimeMillis()); }

    // ---------------------------------------------------------------- JSON helpers

    /** JsonObject from key/value pairs; null values become JSON null. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }
    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(j(x)); return a; }
        return new JsonPrimitive(v.toString());
    }
    /** Text of a value: primitives as text, objects by their name, value or id; null when absent. */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonObject()) {
            for (String k : new String[]{"name", "value", "id"}) if (e.getAsJsonObject().has(k)) return str(e.getAsJsonObject().get(k));
            return null;
        }
        return e.toString();
    }
    static String s(JsonObject r, String dotted) { return str(path(r, dotted)); }
    static JsonElement path(JsonObject r, String dotted) {
        JsonElement cur = r;
        for (String p : dotted.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = cur.getAsJsonObject().get(p);
        }
        return cur;
    }
    static JsonObject obj(JsonObject r, String key) {
        JsonElement e = r == null ? null : r.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
    static JsonArray arr(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray(); a.add(e); return a;
    }
    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }
    static JsonObject ref(JsonObject rec) { return rec == null ? null : o("id", s(rec, "id"), "name", s(rec, "name")); }
    static JsonObject byId(List<JsonObject> t, String id) {
        return id == null ? null : t.stream().filter(r -> id.trim().equals(s(r, "id"))).findFirst().orElse(null);
    }
    static JsonObject byName(List<JsonObject> t, String name) {
        return name == null ? null : t.stream().filter(r -> name.trim().equalsIgnoreCase(s(r, "name"))).findFirst().orElse(null);
    }
    static JsonObject date(long ms) {
        return o("value", String.valueOf(ms), "display_value", new SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.US).format(new Date(ms)));
    }
    /** Milliseconds from {value: ms} or a bare ms value; invalid text gives a 4001 error naming the field. */
    static Long millis(JsonElement e, String field) {
        if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get("value");
        if (e == null || e.isJsonNull() || blank(str(e))) return null;
        try { return Long.parseLong(str(e).trim()); } catch (NumberFormatException x) { throw invalid(field, "Invalid date value for " + field); }
    }
    String nextId(String table) { return String.valueOf(seq.merge(table, 1, Integer::sum)); }

    /** Resolves a {id}|{name}|"name" reference against a table; unknown → 4001 naming the field. */
    static JsonObject resolve(List<JsonObject> table, JsonElement refEl, String field) {
        if (refEl == null || refEl.isJsonNull()) return null;
        JsonObject r = refEl.isJsonObject() ? refEl.getAsJsonObject() : o("name", str(refEl));
        JsonObject hit = r.has("id") && !r.get("id").isJsonNull() ? byId(table, str(r.get("id"))) : byName(table, str(r.get("name")));
        if (hit == null) throw invalid(field, "Invalid value for " + field + ": " + (r.has("id") ? str(r.get("id")) : str(r.get("name"))));
        return hit;
    }

    // ---------------------------------------------------------------- list_info: search, sort, page

    /**
     * Applies a request's list_info to views: search_fields (case-insensitive contains, equality for
     * id fields), search_criteria (object or array, with children and logical_operator), sort_field /
     * sort_order, 1-based start_index and row_count (100 when absent), fields_required. Returns {key: [...], list_info,
     * response_status} with response_status as an array or an object.
     */
    JsonObject list(String key, List<JsonObject> views, JsonObject input, boolean statusArray) {
        JsonObject li = obj(input, "list_info");
        if (li == null) li = new JsonObject();
        List<JsonObject> rows = new ArrayList<>(views);
        JsonObject fields = obj(li, "search_fields");
        if (fields != null) for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String field = f.getKey(), want = str(f.getValue());
            boolean exact = field.equals("id") || field.endsWith(".id");
            rows.removeIf(r -> !cond(r, o("field", field, "condition", exact ? "is" : "contains", "value", want)));
        }
        JsonElement crit = li.get("search_criteria");
        if (crit != null && !crit.isJsonNull()) rows.removeIf(r -> !criteria(r, arr(crit)));
        String sortField = blank(s(li, "sort_field")) ? "id" : s(li, "sort_field");
        boolean desc = li.has("sort_order") && "desc".equalsIgnoreCase(str(li.get("sort_order")));
        Comparator<JsonObject> cmp = (a, b) -> compare(s(a, alias(sortField)), s(b, alias(sortField)));
        rows.sort(desc ? cmp.reversed() : cmp);
        int start = Math.max(1, num(li, "start_index", 1)), count = Math.max(0, num(li, "row_count", 100));
        List<JsonObject> page = rows.subList(Math.min(rows.size(), start - 1), Math.min(rows.size(), start - 1 + count));
        JsonArray out = new JsonArray();
        JsonArray req = li.has("fields_required") ? arr(li.get("fields_required")) : null;
        for (JsonObject r : page) {
            if (req == null) { out.add(r); continue; }
            JsonObject p = o("id", r.get("id"));
            for (JsonElement f : req) if (r.has(f.getAsString())) p.add(f.getAsString(), r.get(f.getAsString()));
            out.add(p);
        }
        JsonObject info = o("has_more_rows", start - 1 + count < rows.size(), "row_count", page.size(), "start_index", start,
                "total_count", rows.size(), "sort_field", sortField, "sort_order", desc ? "desc" : "asc");
        JsonObject status = o("status_code", 2000, "status", "success");
        JsonObject res = o(key, out, "list_info", info);
        res.add("response_status", statusArray ? j(List.of(status)) : status);
        return res;
    }

    static int num(JsonObject o, String key, int dflt) {
        String v = s(o, key);
        try { return blank(v) ? dflt : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw invalid(key, key + " must be a number"); }
    }
    static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        try { return Double.compare(Double.parseDouble(a), Double.parseDouble(b)); }
        catch (NumberFormatException e) { return a.compareToIgnoreCase(b); }
    }
    static String alias(String field) {
        switch (field) {
            case "os": return "operating_system.os";
            case "asset_type.name": return "type.name";
            default: return field;
        }
    }
    /** An array of criteria: the first decides, each later one joins with its logical_operator. */
    static boolean criteria(JsonObject r, JsonArray list) {
        Boolean acc = null;
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            boolean v = criterion(r, c);
            acc = acc == null ? v : "or".equalsIgnoreCase(s(c, "logical_operator")) ? acc || v : acc && v;
        }
        return acc == null || acc;
    }
    static boolean criterion(JsonObject r, JsonObject c) {
        boolean v = !c.has("field") || cond(r, c);
        JsonElement kids = c.get("children");  // program B's picker search sends the list it adds as its JSON text
        if (kids != null && kids.isJsonPrimitive()) kids = JsonParser.parseString(kids.getAsString());
        for (JsonElement ch : arr(kids)) {
            boolean cv = criterion(r, ch.getAsJsonObject());
            v = "or".equalsIgnoreCase(s(ch.getAsJsonObject(), "logical_operator")) ? v || cv : v && cv;
        }
        return v;
    }
    /** One condition; without value/values, "is" means empty and "is not" means present; "is" / "is not" take a reference field by its name or its id. */
    static boolean cond(JsonObject r, JsonObject c) {
        String field = alias(s(c, "field")), op = String.valueOf(s(c, "condition")).toLowerCase(Locale.ROOT).trim();
        String actual = s(r, field), id = s(r, field + ".id");
        List<String> vals = new ArrayList<>();
        if (c.has("values")) for (JsonElement v : arr(c.get("values"))) { if (!v.isJsonNull()) vals.add(str(v)); }
        else if (c.has("value") && !c.get("value").isJsonNull()) vals.add(str(c.get("value")));
        String a = actual == null ? "" : actual.toLowerCase(Locale.ROOT);
        switch (op) {
            case "is": case "=": case "eq": case "equals":
                return vals.isEmpty() ? blank(actual) : vals.stream().anyMatch(v -> v.equalsIgnoreCase(a) || v.equals(id));
            case "is not": case "!=": case "neq": case "not equals": case "not":
                return vals.isEmpty() ? !blank(actual) : vals.stream().noneMatch(v -> v.equalsIgnoreCase(a) || v.equals(id));
            case "like": case "contains":
                return actual != null && (vals.isEmpty() || vals.stream().anyMatch(v -> a.contains(v.toLowerCase(Locale.ROOT))));
            case "not like": case "not contains":
                return actual == null || vals.stream().noneMatch(v -> a.contains(v.toLowerCase(Locale.ROOT)));
            case "starts with": return actual != null && vals.stream().anyMatch(v -> a.startsWith(v.toLowerCase(Locale.ROOT)));
            case "ends with": return actual != null && vals.stream().anyMatch(v -> a.endsWith(v.toLowerCase(Locale.ROOT)));
            case "greater than": case "gt": case ">": return actual != null && !vals.isEmpty() && compare(actual, vals.get(0)) > 0;
            case "lesser than": case "less than": case "lt": case "<": return actual != null && !vals.isEmpty() && compare(actual, vals.get(0)) < 0;
            case "between": return actual != null && vals.size() == 2 && compare(actual, vals.get(0)) >= 0 && compare(actual, vals.get(1)) <= 0;
            default: throw invalid("condition", "Unsupported condition: " + op);
        }
    }

    // ---------------------------------------------------------------- views

    static boolean isWorkstation(JsonObject a) {
        String t = s(a, "product_type.internal_name");
        return "workstation".equalsIgnoreCase(t) || "server".equalsIgnoreCase(t);
    }
    /** An asset as /api/v3/assets shows it (no workstation hardware), or in full for /workstations. */
    JsonObject assetView(JsonObject a, boolean full) {
        JsonObject v = a.deepCopy();
        if (!full) for (String k : WS_KEYS) v.remove(k);
        return v;
    }
    List<JsonObject> assetViews(boolean onlyWorkstations, boolean full) {
        return assets.stream().filter(a -> !onlyWorkstations || isWorkstation(a)).map(a -> assetView(a, full)).collect(Collectors.toList());
    }
    JsonObject asset(String id, boolean workstation) {
        JsonObject a = byId(assets, id);
        if (a == null || (workstation && !isWorkstation(a)))
            throw err(404, 4007, (workstation ? "Workstation" : "Asset") + " with id " + id + " does not exist", null);
        return a;
    }

    // ---------------------------------------------------------------- add / edit assets and workstations

    /** Creates a CI from request fields; the name defaults to the barcode or service tag. */
    public JsonObject createAsset(JsonObject in, boolean workstationEndpoint) {
        if (blank(s(in, "name"))) {
            String fallback = !blank(s(in, "barcode")) ? s(in, "barcode") : s(in, "computer_system.service_tag");
            if (!blank(fallback)) in.addProperty("name", fallback);
        }
        JsonObject a = o("id", null, "is_asset_association_possible", true, "is_loanable", true, "created_time", date(System.currentTimeMillis()));
        a = apply(a, in, true);
        if (workstationEndpoint && !isWorkstation(a)) throw invalid("product", "Product " + s(a, "product.name") + " is not a workstation or server product");
        if (isWorkstation(a)) {
            a.addProperty("is_asset_association_possible", false);
            for (String k : new String[]{"operating_system", "memory"}) if (!a.has(k)) a.add(k, new JsonObject());
            for (String k : new String[]{"processors", "network_adapters", "hard_disks"}) if (!a.has(k)) a.add(k, new JsonArray());
            a.addProperty("isServer", "server".equalsIgnoreCase(s(a, "product_type.internal_name")));
            a.addProperty("has_agent_installed", false);
        }
        a.addProperty("id", nextId("asset"));
        if (isWorkstation(a)) software.put(s(a, "id"), new ArrayList<>());
        assets.add(a);
        return a;
    }

    /** Applies edits (or creation fields) to a copy, checks it, and only then stores it. */
    public JsonObject editAsset(String id, JsonObject in, boolean workstation) {
        JsonObject cur = asset(id, workstation);
        JsonObject next = apply(cur.deepCopy(), in, false);
        assets.set(assets.indexOf(cur), next);
        return next;
    }

    private JsonObject apply(JsonObject a, JsonObject in, boolean creating) {
        if (in == null) throw mandatory(creating ? "asset" : "input_data");
        String selfId = s(a, "id");
        if (in.has("barcode")) {
            String bc = s(in, "barcode");
            if (!blank(bc)) unique("barcode", bc.trim(), selfId);
            a.add("barcode", j(blank(bc) ? null : bc.trim()));
        }
        if (creating || in.has("name")) {
            String name = s(in, "name");
            if (blank(name)) throw mandatory("name");
            unique("name", name.trim(), selfId);
            a.addProperty("name", name.trim());
        }
        if (creating || in.has("product")) {
            JsonObject p = resolve(products, in.get("product"), "product");
            if (p == null) throw mandatory("product");
            JsonObject pt = byId(productTypes, s(p, "product_type.id"));
            a.add("product", o("id", s(p, "id"), "name", s(p, "name"), "part_no", s(p, "part_no")));
            a.add("product_type", o("id", s(pt, "id"), "name", s(pt, "name"), "internal_name", s(pt, "internal_name")));
            a.add("type", obj(pt, "type").deepCopy());
            a.add("asset_category", obj(pt, "category").deepCopy());
        }
        boolean stateChanged = creating || in.has("state");
        if (stateChanged) {
            JsonObject st = resolve(states, in.has("state") ? in.get("state") : j("In Store"), "state");
            if (st == null) throw mandatory("state");
            a.add("state", ref(st));
        }
        if (in.has("site")) a.add("site", j(ref(resolve(sites, in.get("site"), "site"))));
        if (in.has("vendor")) a.add("vendor", j(ref(resolve(vendors, in.get("vendor"), "vendor"))));
        if (in.has("department")) a.add("department", j(ref(resolve(departments, in.get("department"), "department"))));
        if (in.has("user")) {
            JsonObject u = resolve(users, in.get("user"), "user");
            a.add("user", j(ref(u)));
            if (u != null) a.add("used_by_asset", JsonNull.INSTANCE);
        }
        if (in.has("department") && !in.get("department").isJsonNull()) a.add("used_by_asset", JsonNull.INSTANCE);
        if (in.has("used_by_asset")) {
            JsonObject ub = resolve(assets, in.get("used_by_asset"), "used_by_asset");
            if (ub != null && s(ub, "id").equals(selfId)) throw invalid("used_by_asset", "An asset cannot be associated to itself");
            a.add("used_by_asset", j(ref(ub)));
            if (ub != null) { a.add("user", JsonNull.INSTANCE); a.add("department", JsonNull.INSTANCE); }
        }
        for (String k : new String[]{"location", "asset_tag", "org_serial_number", "sys_description", "purchase_cost"})
            if (in.has(k)) a.add(k, j(s(in, k)));
        if (!blank(s(a, "purchase_cost"))) {
            try { Double.parseDouble(s(a, "purchase_cost")); } catch (NumberFormatException e) { throw invalid("purchase_cost", "purchase_cost must be a number"); }
        }
        for (String k : new String[]{"acquisition_date", "expiry_date", "warranty_expiry"})
            if (in.has(k)) { Long ms = millis(in.get(k), k); a.add(k, ms == null ? JsonNull.INSTANCE : date(ms)); }
        if (in.has("service_tag") || obj(in, "computer_system") != null) {
            JsonObject cs = obj(a, "computer_system") == null ? new JsonObject() : obj(a, "computer_system");
            String tag = in.has("service_tag") ? s(in, "service_tag") : s(in, "computer_system.service_tag");
            if (!blank(tag)) unique("computer_system.service_tag", tag.trim(), selfId);
            cs.add("service_tag", j(tag));
            a.add("computer_system", cs);
        }
        udfs(a, in, "udf_fields", assetUdfs);
        if (isWorkstation(a)) udfs(a, in, "workstation_udf_fields", wsUdfs);
        // Ownership follows the state: states without ownership drop it, mandating states need one.
        JsonObject st = byId(states, s(a, "state.id"));
        if (stateChanged && !path(st, "requires_ownership").getAsBoolean())
            for (String k : new String[]{"user", "department", "used_by_asset"}) a.add(k, JsonNull.INSTANCE);
        if (path(st, "mandate_ownership").getAsBoolean() && blank(s(a, "user")) && blank(s(a, "department")) && blank(s(a, "used_by_asset")))
            throw err(400, 4012, "Associated to (user, department or asset) is mandatory for state " + s(st, "name"), "user");
        return a;
    }

    private void unique(String field, String value, String selfId) {
        for (JsonObject o : assets)
            if (!String.valueOf(s(o, "id")).equals(selfId) && value.equalsIgnoreCase(s(o, field)))
                throw err(400, 4008, field.replace("computer_system.", "") + " already exists: " + value, field.replace("computer_system.", ""));
    }

    /** Merges UDF values, checked against the metainfo: known field, pick-list option, number, date. */
    private void udfs(JsonObject a, JsonObject in, String key, JsonObject meta) {
        JsonObject changes = obj(in, key);
        if (changes == null) return;
        JsonObject cur = obj(a, key) == null ? new JsonObject() : obj(a, key);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            JsonObject def = obj(meta, e.getKey());
            if (def == null) throw invalid(e.getKey(), "Unknown field " + e.getKey());
            String v = str(e.getValue()), type = s(def, "type");
            Long ms = "datetime".equals(type) ? millis(e.getValue(), e.getKey()) : null;
            if (blank(v) && ms == null) { cur.add(e.getKey(), JsonNull.INSTANCE); continue; }
            if (ms != null) { cur.add(e.getKey(), date(ms)); continue; }
            if ("long".equals(type)) {
                try { Long.parseLong(v.trim()); } catch (NumberFormatException x) { throw invalid(e.getKey(), s(def, "display_name") + " must be a number"); }
            }
            List<String> opts = pickLists.get(e.getKey());
            if (opts != null && opts.stream().noneMatch(v::equalsIgnoreCase)) throw invalid(e.getKey(), "'" + v + "' is not an option of " + s(def, "display_name"));
            cur.addProperty(e.getKey(), v);
        }
        a.add(key, cur);
    }

    /** POST /api/v3/products: name unique, product type by id or name. */
    public JsonObject addProduct(JsonObject in) {
        if (in == null) throw mandatory("product");
        String name = s(in, "name");
        if (blank(name)) throw mandatory("name");
        if (byName(products, name) != null) throw err(400, 4008, "Product '" + name.trim() + "' already exists", "name");
        JsonObject pt = resolve(productTypes, in.get("product_type"), "product_type");
        if (pt == null) throw mandatory("product_type");
        JsonObject p = o("id", nextId("product"), "name", name.trim(), "product_type", o("id", s(pt, "id"), "name", s(pt, "name"), "internal_name", s(pt, "internal_name")),
                "manufacturer", s(in, "manufacturer"), "part_no", s(in, "part_no"), "comments", s(in, "comments"), "isLaptop", "false");
        products.add(p);
        return p;
    }

    // ---------------------------------------------------------------- loans

    /** Status as the app sees it: Closed (all returned), or On Loan until the latest due date of an unreturned asset passes (Expired). */
    static String loanStatus(JsonObject l, long now) {
        if ("Closed".equals(s(l, "status"))) return "Closed";
        long due = 0;
        for (JsonElement la : arr(l.get("loaned_assets")))
            if (!la.getAsJsonObject().get("is_returned").getAsBoolean()) due = Math.max(due, Long.parseLong(s(la.getAsJsonObject(), "end_time.value")));
        return due + DAY <= now ? "Expired" : "On Loan";  // the app sends a day's midnight: a loan runs through its last day
    }
    JsonObject loan(String id) {
        JsonObject l = byId(loans, id);
        if (l == null) throw err(404, 4007, "Loan with id " + id + " does not exist", null);
        return l;
    }
    /** The loan as GET shows it; detailed adds each loaned asset's full asset and loan summary. */
    JsonObject loanView(JsonObject l, boolean detailed) {
        JsonObject v = l.deepCopy();
        v.remove("history");
        v.addProperty("status", loanStatus(l, System.currentTimeMillis()));
        if (!detailed) { v.remove("loaned_assets"); return v; }
        JsonObject summary = o("id", v.get("id"), "created_by", v.get("created_by"), "department", v.get("department"), "end_time", v.get("end_time"),
                "extended_to", v.get("extended_to"), "loaned_to", v.get("loaned_to"), "status", v.get("status"));
        for (JsonElement e : arr(v.get("loaned_assets"))) {
            JsonObject la = e.getAsJsonObject();
            JsonObject a = byId(assets, s(la, "asset.id"));
            la.add("asset", a == null ? obj(la, "asset") : assetView(a, false));
            la.add("asset_loan", summary);
        }
        return v;
    }
    private JsonObject person(JsonObject user) {
        return o("id", s(user, "id"), "name", s(user, "name"), "email_id", s(user, "email_id"), "is_vipuser", false);
    }
    private void history(JsonObject l, JsonObject tech, String operation, String description, JsonArray diff, long now) {
        JsonObject by = byId(users, s(tech, "user_id"));
        l.getAsJsonArray("history").add(o("id", nextId("history"), "operation", operation, "description", description,
                "by", o("id", s(by, "id"), "name", s(by, "name"), "department", obj(by, "department")), "time", date(now), "diff", diff,
                "asset_loan", o("id", s(l, "id"), "custom_id", s(l, "custom_id"), "status", loanStatus(l, now))));
    }
    static JsonObject diff(String field, JsonElement before, JsonElement after) {
        return o("field", o("name", field), "previous_value", before, "current_value", after);
    }

    /** POST /api/v3/asset_loans: lends In Store / In Use assets that are not on loan to a user. */
    public JsonObject createLoan(JsonObject in, JsonObject tech, long now) {
        if (in == null) throw mandatory("asset_loan");
        JsonArray wanted = arr(in.get("loaned_assets"));
        if (wanted.size() == 0) throw mandatory("loaned_assets");
        JsonObject user = resolve(users, in.get("loaned_to"), "loaned_to");
        if (user == null) throw mandatory("loaned_to");
        Long start = millis(in.get("start_time"), "start_time"), end = millis(in.get("end_time"), "end_time");
        if (start == null) throw mandatory("start_time");
        if (end == null) throw mandatory("end_time");
        if (end < start) throw invalid("end_time", "End time must not be before the start time");
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : wanted) {
            JsonObject a = resolve(assets, obj(e.getAsJsonObject(), "asset") == null ? e : e.getAsJsonObject().get("asset"), "loaned_assets");
            if (path(a, "loan_start") != null && !path(a, "loan_start").isJsonNull()) throw invalid("loaned_assets", "Asset " + s(a, "name") + " is already on loan");
            if (List.of("Disposed", "Expired", "In Repair").contains(s(a, "state.name")))
                throw invalid("loaned_assets", "Asset " + s(a, "name") + " in state " + s(a, "state.name") + " cannot be loaned");
            if (picked.stream().anyMatch(p -> s(p, "id").equals(s(a, "id")))) throw invalid("loaned_assets", "Asset " + s(a, "name") + " is listed twice");
            picked.add(a);
        }
        String id = nextId("loan");
        JsonObject first = picked.get(0);
        JsonObject creator = byId(users, s(tech, "user_id"));
        JsonArray loaned = new JsonArray();
        JsonObject l = o("id", id, "custom_id", "LN-" + id, "comments", blank(s(in, "comments")) ? null : s(in, "comments"),
                "created_by", person(creator), "created_on", date(now), "department", j(obj(user, "department") == null ? null : ref(obj(user, "department"))),
                "start_time", date(start), "end_time", date(end), "extended_to", date(end), "loaned_to", person(user),
                "site", j(obj(first, "site") == null ? null : obj(first, "site").deepCopy()), "status", "On Loan", "returned_on", null, "is_escalated", false, "loaned_assets", loaned, "history", new JsonArray());
        JsonArray changes = new JsonArray();
        for (JsonObject a : picked) {
            loaned.add(o("id", nextId("loaned_asset"), "asset", ref(a), "comments", "", "start_time", date(start), "end_time", date(end),
                    "is_returned", false, "returned_on", null, "is_escalated", false));
            a.add("state", ref(byName(states, "In Use")));
            a.add("user", ref(user));
            a.add("department", j(obj(user, "department") == null ? null : ref(obj(user, "department"))));
            a.add("used_by_asset", JsonNull.INSTANCE);
            a.add("loan_start", date(start));
            a.add("loan_end", date(end));
            changes.add(diff("asset", JsonNull.INSTANCE, j(s(a, "name"))));
        }
        changes.add(diff("loaned_to", JsonNull.INSTANCE, person(user)));
        loans.add(l);
        history(l, tech, "created", "Loan created for " + s(user, "name") + " with " + picked.size() + " asset(s)", changes, now);
        return l;
    }

    /** The unreturned loaned-asset entry of an asset id, with its loan; 4001 when the asset is not on loan. */
    private JsonObject[] outstanding(String assetId, String field) {
        for (JsonObject l : loans)
            for (JsonElement e : arr(l.get("loaned_assets"))) {
                JsonObject la = e.getAsJsonObject();
                if (assetId.equals(s(la, "asset.id")) && !la.get("is_returned").getAsBoolean()) return new JsonObject[]{l, la};
            }
        JsonObject a = byId(assets, assetId);
        throw invalid(field, "Asset " + (a == null ? assetId : s(a, "name")) + " is not on loan");
    }

    /** PUT /api/v3/loaned_assets/return: {asset:[{id,state:{name}}],comments,returned_by,returned_on}. */
    public void returnAssets(JsonObject in, JsonObject tech, long now) {
        JsonArray list = arr(in == null ? null : in.get("asset"));
        if (list.size() == 0) throw mandatory("asset");
        Long on = millis(in.get("returned_on"), "returned_on");
        long when = on == null ? now : on;
        JsonObject by = in.has("returned_by") ? resolve(users, in.get("returned_by"), "returned_by") : byId(users, s(tech, "user_id"));
        List<Object[]> work = new ArrayList<>();
        for (JsonElement e : list) {
            String id = s(e.getAsJsonObject(), "id");
            JsonObject st = resolve(states, e.getAsJsonObject().has("state") ? e.getAsJsonObject().get("state") : j("In Store"), "state");
            if (path(st, "mandate_ownership").getAsBoolean()) throw invalid("state", "A returned asset cannot go to state " + s(st, "name"));
            work.add(new Object[]{outstanding(id, "asset"), st, byId(assets, id)});
        }
        Map<String, JsonArray> perLoan = new java.util.LinkedHashMap<>();
        for (Object[] w : work) {
            JsonObject l = ((JsonObject[]) w[0])[0], la = ((JsonObject[]) w[0])[1], st = (JsonObject) w[1], a = (JsonObject) w[2];
            la.addProperty("is_returned", true);
            la.add("returned_on", date(when));
            la.add("end_time", date(when));
            la.add("comments", j(s(in, "comments")));
            if (a != null) {
                for (String k : new String[]{"user", "department", "used_by_asset", "loan_start", "loan_end"}) a.add(k, JsonNull.INSTANCE);
                a.add("state", ref(st));
                perLoan.computeIfAbsent(s(l, "id"), k -> new JsonArray()).add(diff("asset", JsonNull.INSTANCE, j(s(a, "name"))));
            }
        }
        for (Map.Entry<String, JsonArray> e : perLoan.entrySet()) {
            JsonObject l = byId(loans, e.getKey());
            int returned = e.getValue().size();
            e.getValue().add(diff("returned_by", JsonNull.INSTANCE, person(by)));
            boolean all = true;
            for (JsonElement la : arr(l.get("loaned_assets"))) all &= la.getAsJsonObject().get("is_returned").getAsBoolean();
            if (all) { l.addProperty("status", "Closed"); l.add("returned_on", date(when)); e.getValue().add(diff("returned_on", JsonNull.INSTANCE, date(when))); }
            history(l, tech, all ? "Closed" : "loaned_asset_edit", returned + " asset(s) returned" + (blank(s(in, "comments")) ? "" : ": " + s(in, "comments")), e.getValue(), now);
        }
    }

    /** PUT /api/v3/loaned_assets/extend: {asset:[{id}],comments,extend_to:{value}}; the new due date must be later. */
    public void extendLoan(JsonObject in, JsonObject tech, long now) {
        JsonArray list = arr(in == null ? null : in.get("asset"));
        if (list.size() == 0) throw mandatory("asset");
        Long to = millis(in.get("extend_to"), "extend_to");
        if (to == null) throw mandatory("extend_to");
        List<JsonObject[]> work = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject[] hit = outstanding(s(e.getAsJsonObject(), "id"), "asset");
            if (to <= Long.parseLong(s(hit[1], "end_time.value"))) throw invalid("extend_to", "Extend date must be after the current end date");
            work.add(hit);
        }
        Map<String, JsonArray> perLoan = new java.util.LinkedHashMap<>();
        for (JsonObject[] w : work) {
            JsonObject l = w[0], la = w[1], a = byId(assets, s(la, "asset.id"));
            perLoan.computeIfAbsent(s(l, "id"), k -> new JsonArray()).add(diff("end_time", la.get("end_time"), date(to)));
            la.add("end_time", date(to));
            if (a != null) a.add("loan_end", date(to));
            if (to > Long.parseLong(s(l, "extended_to.value"))) { perLoan.get(s(l, "id")).add(diff("extended_to", l.get("extended_to"), date(to))); l.add("extended_to", date(to)); }
        }
        for (Map.Entry<String, JsonArray> e : perLoan.entrySet())
            history(byId(loans, e.getKey()), tech, "Extended", work.stream().filter(w -> e.getKey().equals(s(w[0], "id"))).count() + " asset(s) extended to " + s(date(to), "display_value")
                    + (blank(s(in, "comments")) ? "" : ": " + s(in, "comments")), e.getValue(), now);
    }

    // ---------------------------------------------------------------- seed data

    private void seed(long now) {
        String[][] siteRows = {{"Head Office", "America/New_York"}, {"Branch Office", "Europe/London"}, {"Data Center", "Asia/Kolkata"}};
        for (String[] r : siteRows) sites.add(o("id", nextId("site"), "name", r[0], "timezone", r[1], "deleted", false));
        String[][] deptRows = {{"IT", "1"}, {"Finance", "1"}, {"Human Resources", "2"}, {"Sales", "2"}, {"Operations", "3"}};
        for (String[] r : deptRows) departments.add(o("id", nextId("department"), "name", r[0], "site", ref(byId(sites, r[1]))));
        for (String v : "Dell,HP,Lenovo,Cisco,Apple,Samsung,Ikea,Epson,Logitech".split(","))
            vendors.add(o("id", nextId("vendor"), "name", v));
        Object[][] stateRows = {{"In Use", true, true, "Used by a user, department or asset"}, {"In Store", false, false, "Available in store"},
                {"In Repair", false, false, "Under repair"}, {"Expired", false, false, "Lease or warranty expired"}, {"Disposed", false, false, "Disposed of"}};
        for (Object[] r : stateRows)
            states.add(o("id", nextId("state"), "name", r[0], "requires_ownership", r[1], "mandate_ownership", r[2], "is_scan_enabled", false, "state_description", r[3]));
        // name, internal_name, type (Asset / Component / Consumable / Software), category (IT / Non-IT)
        String[][] typeRows = {{"Workstation", "workstation", "Asset", "IT"}, {"Server", "server", "Asset", "IT"}, {"Printer", "printer", "Asset", "IT"},
                {"Router", "router", "Asset", "IT"}, {"Projector", "projector", "Asset", "IT"}, {"Smart Phone", "smartphone", "Asset", "IT"},
                {"Keyboard", "keyboard", "Component", "IT"}, {"Furniture", "furniture", "Asset", "Non-IT"}, {"Toner", "toner", "Consumable", "IT"},
                {"Software License", "software_license", "Software", "IT"}};
        List<String> kinds = List.of("Asset", "Component", "Consumable", "Software");
        seq.put("product_type", 100);  // ids from 101: program B reads an asset's product type as its module, whose id is the type's
        for (String[] r : typeRows)
            productTypes.add(o("id", nextId("product_type"), "name", r[0], "internal_name", r[1], "type", o("id", String.valueOf(kinds.indexOf(r[2]) + 1), "name", r[2]),
                    "category", o("id", r[3].equals("IT") ? "1" : "2", "name", r[3]), "is_visible", true));
        // name, product type id, manufacturer, part no
        String[][] productRows = {{"Dell OptiPlex 7090", "101", "Dell", "OPX-7090"}, {"Lenovo ThinkPad T14", "101", "Lenovo", "20W0"}, {"Dell PowerEdge R740", "102", "Dell", "R740"},
                {"HP LaserJet Pro M404", "103", "HP", "W1A52A"}, {"HP OfficeJet Pro 9015", "103", "HP", "1KR42A"}, {"Cisco ISR 4331", "104", "Cisco", "ISR4331/K9"},
                {"Epson EB-X41", "105", "Epson", "V11H843"}, {"Apple iPhone 14", "106", "Apple", "MPUF3"}, {"Samsung Galaxy S23", "106", "Samsung", "SM-S911B"},
                {"Logitech K120", "107", "Logitech", "920-002479"}, {"Ikea Bekant Desk", "108", "Ikea", "BEK-160"}, {"HP 26A Toner", "109", "HP", "CF226A"},
                {"Office Suite License", "110", "Generic", "OSL-1"}};
        for (String[] r : productRows) {
            JsonObject pt = byId(productTypes, r[1]);
            products.add(o("id", nextId("product"), "name", r[0], "product_type", o("id", r[1], "name", s(pt, "name"), "internal_name", s(pt, "internal_name")),
                    "manufacturer", r[2], "part_no", r[3], "comments", "", "isLaptop", String.valueOf(r[0].contains("ThinkPad"))));
        }
        // name, department id, login name
        String[][] userRows = {{"Administrator", "1", "administrator"}, {"Alice Brown", "2", "alice"}, {"Bob Chen", "2", "bob"}, {"Carol Diaz", "3", "carol"},
                {"Dan Evans", "4", "dan"}, {"Erin Fox", "4", "erin"}, {"Frank Green", "5", "frank"}, {"Guest Technician", "1", "guest"},
                {"John Doe", "1", "jdoe"}, {"Kim Lee", "5", "kim"}};
        for (String[] r : userRows) {
            String[] n = r[0].split(" ");
            JsonObject d = byId(departments, r[1]);
            users.add(o("id", nextId("user"), "name", r[0], "first_name", n[0], "last_name", n.length > 1 ? n[1] : "", "middle_name", "", "login_name", r[2],
                    "email_id", r[2] + "@calvodex.example", "employee_id", "EMP-" + (100 + users.size()), "department", o("id", s(d, "id"), "name", s(d, "name"), "site", obj(d, "site")),
                    "domain", o("id", "1", "name", "CALVODEX"), "jobtitle", "Staff", "mobile", "+1-555-01" + (10 + users.size()), "landline", "", "description", "",
                    "cost_per_hour", "0", "is_vipuser", false, "purchase_approver", false, "purchase_approval_limit", "0", "reporting_to", null, "status", "ACTIVE",
                    "created_time", date(now - 400 * DAY)));
        }
        List<String> allRoles = List.of("AddingNewProduct", "CreateInventoryWS", "ModifyInventoryWS", "DeleteInventoryWS", "ViewInventoryWS", "SDAdmin");
        // login name, password, name, user id, domain, auth (local / ad / ldap), role code, roles
        Object[][] techRows = {{"administrator", "administrator", "Administrator", "1", null, "local", 1, allRoles},
                {"guest", "guest", "Guest Technician", "8", null, "local", 3, List.of("ViewInventoryWS")},
                {"jdoe", "Passw0rd!", "John Doe", "9", "CALVODEX", "ad", 2, List.of("CreateInventoryWS", "ModifyInventoryWS", "ViewInventoryWS")},
                {"kim", "kim123", "Kim Lee", "10", "LABNET", "local", 2, List.of("CreateInventoryWS", "ModifyInventoryWS", "ViewInventoryWS")},
                {"lina", "ldap123", "Lina Ldap", "1", null, "ldap", 2, List.of("ModifyInventoryWS", "ViewInventoryWS")}};
        for (Object[] r : techRows)
            technicians.add(o("id", nextId("technician"), "login_name", r[0], "password", r[1], "name", r[2], "user_id", r[3], "domain", r[4], "auth", r[5],
                    "role_code", r[6], "roles", r[7], "email", r[0] + "@calvodex.example", "phone", "+1-555-0100", "mobile", "+1-555-0199"));
        // UDF metainfo: field, display name, display type, type, default, pick-list options
        Object[][] udfRows = {{"udf_sline_1801", "Cost Center", "Single Line", "string", null, null}, {"udf_mline_1802", "Notes", "Multi Line", "string", null, null},
                {"udf_pick_1803", "Insurance Cover", "Pick List", "string", "None", List.of("Full", "Partial", "None")},
                {"udf_long_1805", "Seat Count", "Numeric Field", "long", null, null}, {"udf_date_1807", "Next Audit", "Date/Time Field", "datetime", null, null},
                {"udf_sline_2001", "Rack Position", "Single Line", "string", null, null},
                {"udf_pick_2003", "Patch Group", "Pick List", "string", null, List.of("Group A", "Group B", "Group C")}};
        for (Object[] r : udfRows) {
            String f = (String) r[0];
            JsonObject def = o("id", Integer.parseInt(f.replaceAll("\\D", "")), "name", f, "display_name", r[1], "display_type", r[2], "type", r[3], "default_value", r[4]);
            if (r[5] != null) { def.addProperty("href", "/udf_fields/" + f + "/pick_list_values"); @SuppressWarnings("unchecked") List<String> opts = (List<String>) r[5]; pickLists.put(f, opts); }
            (f.contains("_20") ? wsUdfs : assetUdfs).add(f, def);
        }
        // name, product id, state, site id, vendor id, user id, location
        String[][] assetRows = {{"PRN-HO-01", "4", "In Use", "1", "2", "2", "2nd floor"}, {"PRN-HO-02", "4", "In Store", "1", "2", "", "Store room"},
                {"PRN-BR-01", "5", "In Use", "2", "2", "5", "Reception"}, {"PRN-BR-02", "5", "In Repair", "2", "2", "", "Service desk"},
                {"PRN-OLD-01", "4", "Disposed", "1", "2", "", ""}, {"RTR-HO-01", "6", "In Use", "1", "4", "1", "Server room"},
                {"RTR-DC-01", "6", "In Use", "3", "4", "1", "Rack 2"}, {"RTR-DC-02", "6", "Expired", "3", "4", "", "Rack 4"},
                {"PRJ-HO-01", "7", "In Store", "1", "8", "", "Store room"}, {"PRJ-HO-02", "7", "In Store", "1", "8", "", "Store room"},
                {"PRJ-BR-01", "7", "In Store", "2", "8", "", "Cabinet A"}, {"PRJ-BR-02", "7", "In Store", "2", "8", "", "Cabinet A"},
                {"PHN-001", "8", "In Store", "1", "5", "", "Locker 1"}, {"PHN-002", "8", "In Store", "1", "5", "", "Locker 1"},
                {"PHN-003", "9", "In Store", "2", "6", "", "Locker 3"}, {"PHN-004", "9", "In Use", "2", "6", "6", ""},
                {"PHN-005", "8", "Disposed", "1", "5", "", ""}, {"PHN-006", "9", "In Store", "1", "6", "", "Locker 2"},
                {"KBD-001", "10", "In Store", "1", "9", "", "Store room"}, {"KBD-002", "10", "In Use", "1", "9", "3", ""},
                {"KBD-003", "10", "In Store", "2", "9", "", "Cabinet B"}, {"DSK-HO-01", "11", "In Use", "1", "7", "2", "3rd floor"},
                {"DSK-HO-02", "11", "In Store", "1", "7", "", "Warehouse"}, {"DSK-BR-01", "11", "In Store", "2", "7", "", "Warehouse"},
                {"TNR-001", "12", "In Store", "1", "2", "", "Store room"}};
        for (String[] r : assetRows) seedAsset(r, now, null);
        // workstations: name, product id, state, site id, vendor id, user id, location | os, version, ip, last user, cores, RAM MB
        String[][] wsRows = {{"WS-DEV-01", "1", "In Use", "1", "1", "1", "Desk 12", "Windows 11 Pro", "10.0.22631", "10.0.1.21", "administrator", "8", "16384"},
                {"WS-FIN-02", "1", "In Use", "1", "1", "3", "Desk 30", "Windows 10 Enterprise", "10.0.19045", "10.0.1.22", "bob", "4", "8192"},
                {"LT-SALES-03", "2", "In Use", "2", "3", "7", "Mobile", "Windows 11 Pro", "10.0.22631", "10.0.2.40", "frank", "8", "16384"},
                {"SRV-APP-01", "3", "In Use", "3", "1", "1", "Rack 1", "Windows Server 2019 Standard", "10.0.17763", "10.0.3.10", "administrator", "16", "65536"},
                {"SRV-DB-02", "3", "In Use", "3", "1", "1", "Rack 1", "Windows Server 2016 Datacenter", "10.0.14393", "10.0.3.11", "administrator", "16", "131072"},
                {"SRV-LNX-03", "3", "In Store", "3", "1", "", "Rack 3", "Ubuntu 22.04 LTS", "22.04", "10.0.3.12", "root", "8", "32768"},
                {"LT-SPARE-04", "2", "In Store", "1", "3", "", "Store room", "Windows 10 Pro", "10.0.19045", "10.0.1.50", "", "4", "8192"}};
        for (String[] r : wsRows) seedAsset(r, now, r);
        JsonObject a1 = byName(assets, "PRN-HO-01");
        a1.add("udf_fields", o("udf_sline_1801", "CC-100", "udf_pick_1803", "Full", "udf_date_1807", date(now + 90 * DAY)));
        byName(assets, "SRV-APP-01").add("workstation_udf_fields", o("udf_sline_2001", "R1-U10", "udf_pick_2003", "Group A"));
        // loans: on loan; returned; expired (due two days ago); partly returned
        JsonObject admin = technicians.get(0);
        createLoan(loanInput(now - 5 * DAY, now + 10 * DAY, "4", "PRJ-HO-01", "PHN-001"), admin, now - 5 * DAY);
        createLoan(loanInput(now - 20 * DAY, now - 10 * DAY, "5", "PRJ-BR-01"), admin, now - 20 * DAY);
        returnAssets(o("asset", j(List.of(o("id", s(byName(assets, "PRJ-BR-01"), "id"), "state", o("name", "In Store")))), "comments", "Returned in good shape",
                "returned_on", o("value", now - 11 * DAY)), admin, now - 11 * DAY);
        createLoan(loanInput(now - 12 * DAY, now - 2 * DAY, "6", "PHN-003"), admin, now - 12 * DAY);
        createLoan(loanInput(now - 3 * DAY, now + 4 * DAY, "2", "PRJ-HO-02", "PHN-002"), admin, now - 3 * DAY);
        returnAssets(o("asset", j(List.of(o("id", s(byName(assets, "PHN-002"), "id"), "state", o("name", "In Repair")))), "comments", "Cracked screen",
                "returned_on", o("value", now - DAY)), admin, now - DAY);
    }

    private JsonObject loanInput(long start, long end, String userId, String... assetNames) {
        List<JsonObject> la = new ArrayList<>();
        for (String n : assetNames) la.add(o("asset", o("id", s(byName(assets, n), "id"))));
        return o("loaned_assets", j(la), "start_time", o("value", start), "end_time", o("value", end), "loaned_to", o("id", userId), "comments", "Seed loan");
    }

    private void seedAsset(String[] r, long now, String[] ws) {
        int n = assets.size() + 1;
        JsonObject in = o("name", r[0], "barcode", String.valueOf(100100 + n), "product", o("id", r[1]), "state", o("name", r[2]), "site", o("id", r[3]),
                "vendor", o("id", r[4]), "location", r[6], "asset_tag", "TAG-" + (5000 + n), "org_serial_number", "SN" + (730000 + n * 37),
                "purchase_cost", String.valueOf(150 + n * 35), "acquisition_date", o("value", now - (200 + n * 9) * DAY),
                "warranty_expiry", o("value", now + (n % 5 == 0 ? -30 : 300 + n) * DAY));
        if (!r[5].isEmpty()) in.add("user", o("id", r[5]));
        JsonObject a = createAsset(in, false);
        if (!r[5].isEmpty()) a.add("department", ref(obj(byId(users, r[5]), "department")));
        a.addProperty("current_cost", s(a, "purchase_cost"));
        if (ws == null) return;
        boolean server = "server".equals(s(a, "product_type.internal_name"));
        String maker = s(byId(products, r[1]), "manufacturer");
        a.add("computer_system", o("model", s(a, "product.name"), "system_manufacturer", maker, "service_tag", "ST" + (9000 + n), "bios_version", "1." + n + ".0"));
        a.add("operating_system", o("os", ws[7], "version", ws[8], "build_number", ws[8].replaceAll(".*\\.", ""), "service_pack", "", "product_id", "00330-" + (80000 + n)));
        long mb = 1024L * 1024, gb = mb * 1024;  // sizes go out in bytes: the app divides by 1024^3
        a.add("memory", o("physical_memory", String.valueOf(Long.parseLong(ws[12]) * mb), "virtual_memory", String.valueOf(Long.parseLong(ws[12]) * 2 * mb)));
        a.add("processors", j(List.of(o("id", "1", "name", server ? "Intel Xeon Silver 4214" : "Intel Core i7-1185G7", "model", "Family 6", "manufacturer", "Intel",
                "cpu_manufacturer", "GenuineIntel", "speed", server ? "2200" : "3000", "family", "Xeon/Core", "cpu_stepping", "1", "number_of_cores", ws[11], "core_count", ws[11], "serial_number", ""))));
        a.add("network_adapters", j(List.of(o("id", "1", "name", "Ethernet", "description", "Intel Ethernet Connection", "ip_address", ws[9],
                "mac_address", String.format("00:1A:2B:3C:4D:%02X", n), "gateway", ws[9].replaceAll("\\d+$", "1"), "ipnet_mask", "255.255.255.0",
                "dhcp", "Enabled", "dhcp_server", "10.0.0.2", "network", ws[9].replaceAll("\\d+$", "0"), "nic_lease", ""))));
        a.add("hard_disks", j(List.of(o("id", "1", "model", server ? "PERC H730P" : "NVMe SSD", "manufacturer", maker, "drive_type", "Fixed",
                "capacity", String.valueOf((server ? 1920 : 512) * gb), "free_space", String.valueOf((server ? 1200 : 230) * gb), "serial_number", "HD" + (40000 + n)))));
        a.addProperty("ip_addresses", ws[9]);
        a.addProperty("last_logged_user", ws[10]);
        a.addProperty("has_agent_installed", true);
        a.addProperty("ram_slots_count", server ? "16" : "2");
        String[] catalog = ws[7].startsWith("Ubuntu") ? new String[]{"OpenSSH Server", "Python 3.10", "PostgreSQL 14", "Docker Engine", "nginx"}
                : new String[]{"Google Chrome", "Mozilla Firefox", "7-Zip 23.01", "Microsoft Office 2021", "Adobe Acrobat Reader", "Notepad++",
                "Microsoft Teams", "Zoom Workplace", "VLC media player", "Microsoft Edge", "Windows Defender", "Visual C++ Redistributable"};
        List<String> names = new ArrayList<>(List.of(catalog));
        if (r[0].equals("WS-DEV-01")) for (int i = 1; i <= 48; i++) names.add("Developer Tool Pack " + i);
        List<JsonObject> sw = software.get(s(a, "id"));
        for (String name : names) {
            int i = sw.size() + 1;
            sw.add(o("id", nextId("software"), "software", o("id", String.valueOf(name.hashCode() & 0xffff), "name", name, "type", o("id", "1", "name", "Managed")),
                    "version", (i % 7 + 1) + "." + i + ".0", "product_key", i % 4 == 0 ? "XXXXX-XXXXX-" + (10000 + i) : null, "location", "C:\\Program Files\\" + name,
                    "file_size", String.valueOf(1000 + i * 113), "installed_on", date(now - (30 + i) * DAY), "addedby", null, "product_id", null,
                    "software_category", o("id", "1", "name", i % 3 == 0 ? "Utilities" : "Productivity"),
                    "software_type", o("id", "1", "name", i % 5 == 0 ? "Freeware" : "Managed"), "workstation", ref(a)));
        }
    }

    /** Keeps the list views used by the HTTP layer in one place. */
    List<JsonObject> views(List<JsonObject> table, Function<JsonObject, JsonObject> view) {
        return table.stream().map(view).collect(Collectors.toList());
    }
}
