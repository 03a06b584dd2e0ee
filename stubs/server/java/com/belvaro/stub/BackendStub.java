// Stand-in for the app's backend, which can't be had: a plain HTTP server on 127.0.0.1 that answers
// the paths of the app's Retrofit interfaces in the app's own envelope (BaseResp), keeps what the
// app sends and answers later reads from what it keeps. Data files: stubs/server/accounts.json
// (login accounts) and stubs/server/routes.txt (reply shape per path); see stubs/server/README.md.
package com.belvaro.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class BackendStub {

    /** Verb words at the start of a path's last segment ("add", "listPage...", "delFleetPayee"). */
    private static final String VERBS = "(?i:add|list|page|get|details?|update|delete|del|remove|save|create|query|edit"
            + "|modify|set|find|search|fetch|all|info|batch|new|upload|check|count|close)";
    /** Also joined by "_" or "_or_" ("save_or_update"); a trailing "_add"/"_edit" goes too ("child_add"). */
    private static final Pattern VERB = Pattern.compile("^(?:" + VERBS + "(?=[A-Z_]|$)(?:_or_|_)?)+|_" + VERBS + "$");
    private static final Pattern READ_VERB = Pattern.compile(
            "^(?i:list|page|get|details?|query|find|search|fetch|check|count|info|all)(?=[A-Z]|$).*");
    private static final Pattern DELETE_VERB = Pattern.compile("^(?i:delete|del|remove|invalid)(?=[A-Z]|$).*");
    private static final List<String> PAGE_KEYS = Arrays.asList("pageNo", "page", "currentPage", "pageSize", "onePageSize");

    private final HttpServer server;
    private final JsonArray accounts;
    /** verb, template segments, reply key */
    private final List<String[]> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    /** "SAME a b" lines of routes.txt: collection a is kept as collection b (one record, several paths). */
    private final Map<String, String> aliases = new HashMap<>();
    /** "CODES collection field code=v1,v2 ..." lines: a filter code standing for several kept values. */
    private final Map<String, String> codes = new HashMap<>();
    /** "NEW collection field value" lines: what a new record of the collection holds where the write leaves it out. */
    private final Map<String, List<String[]>> fresh = new HashMap<>();
    /** "NONE collection field value" lines: what a read answers for a record of the collection not kept (yet). */
    private final Map<String, List<String[]>> none = new HashMap<>();
    /** "SET VERB template collection field=value ..." lines: a request that sets fields on the records it names. */
    private final List<String[]> sets = new ArrayList<>();
    /** "ID collection field" lines: the collection's records are also named by this field (a new one holds its id there). */
    private final Map<String, String> idFields = new HashMap<>();
    /** "NAMES collection field text code=name ..." lines: a kept code's name, kept beside it under text. */
    private final Map<String, String[]> names = new HashMap<>();
    /** "COPIES a b field" lines: records of b copy the record of a that their field names; a write to it shows on them. */
    private final List<String[]> copies = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> payPasswords = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private long nextId = 100001;

    private BackendStub(int port, File dir) throws IOException {
        accounts = JsonParser.parseString(read(new File(dir, "accounts.json"))).getAsJsonArray();
        for (String line : read(new File(dir, "routes.txt")).split("\n")) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 3 && f[0].equals("SAME")) {
                aliases.put(f[1], f[2]);
            } else if (f.length == 4 && f[0].equals("NEW")) {
                fresh.computeIfAbsent(f[1], k -> new ArrayList<>()).add(new String[]{f[2], f[3]});
            } else if (f.length == 4 && f[0].equals("NONE")) {
                none.computeIfAbsent(f[1], k -> new ArrayList<>()).add(new String[]{f[2], f[3]});
            } else if (f.length > 4 && f[0].equals("SET")) {
                sets.add(f);
            } else if (f.length == 3 && f[0].equals("ID")) {
                idFields.put(f[1], f[2]);
            } else if (f.length > 4 && f[0].equals("NAMES")) {
                names.put(f[1], Arrays.copyOfRange(f, 2, f.length));
            } else if (f.length == 4 && f[0].equals("COPIES")) {
                copies.add(Arrays.copyOfRange(f, 1, 4));
            } else if (f.length > 3 && f[0].equals("CODES")) {
                for (int i = 3; i < f.length; i++) {
                    codes.put(f[1] + " " + f[2] + " " + f[i].replaceFirst("=.*", ""), f[i].replaceFirst("^[^=]*=", ""));
                }
            } else if (f.length == 3 && !f[0].startsWith("#")) {
                routes.add(new String[]{f[0], f[1], f[2]});
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStub start() {
        return start(0);
    }

    /** port 0 takes a free port. The data files are read from -Dbackendstub.dir, else stubs/server. */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port, new File(System.getProperty("backendstub.dir", "stubs/server")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Forgets every kept record and file (the accounts stay), so each test starts from an empty server. */
    public synchronized void reset() {
        store.clear();
        payPasswords.clear();
        files.clear();
        fileTypes.clear();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String verb = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (verb.equals("GET") && path.startsWith("files/")) {
            byte[] file;
            // a kept file is also served under its id with an extension ("files/100007.png")
            String fileId = path.substring(6).replaceFirst("\\.\\w+$", "");
            synchronized (this) {
                file = files.get(fileId);
                if (file != null) {
                    ex.getResponseHeaders().set("Content-Type", fileTypes.get(fileId));
                }
            }
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            return;
        }
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        JsonObject body = null;
        JsonArray items = null;
        JsonObject reply = envelope(1200, "成功");
        if (type.startsWith("multipart/")) {
            synchronized (this) {
                storeFile(raw, type.replaceFirst(".*boundary=", ""), reply);
            }
        } else if (imageType(raw) != null) {
            // a picture sent as the whole body (the app's form upload writes only the file's bytes)
            synchronized (this) {
                keepFile(raw, imageType(raw), reply);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            body = new Gson().toJsonTree(form(new String(raw, StandardCharsets.UTF_8))).getAsJsonObject();
        } else if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                body = e.isJsonObject() ? e.getAsJsonObject() : null;
                items = e.isJsonArray() ? e.getAsJsonArray() : null;
            } catch (RuntimeException ignored) {
                // not JSON: nothing to keep
            }
        }
        synchronized (this) {
            try {
                if (items == null) {
                    answer(verb, path, query, body, reply);
                } else {
                    // a JSON array body (a batch): each object in it is kept as one record
                    for (JsonElement item : items) {
                        answer(verb, path, query, item.isJsonObject() ? item.getAsJsonObject() : null, reply);
                    }
                }
            } catch (RuntimeException e) {
                reply = envelope(1500, "服务器内部错误: " + e);
            }
            if (reply.has("imageUrl") && reply.has("data") && reply.get("data").isJsonObject()) {
                // an upload answered with a record under data (an OCR result) tells there too where the file is kept
                JsonObject data = reply.getAsJsonObject("data").deepCopy();
                for (String k : new String[]{"imageId", "imageUrl", "imageUrlPrefix", "imageUrlSuffix"}) {
                    if (!data.has(k)) {
                        data.add(k, reply.get(k));
                    }
                }
                reply.add("data", data);
            }
        }
        send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answer(String verb, String path, Map<String, String> query, JsonObject body, JsonObject reply) {
        if (path.equals("logins/shipper") || path.equals("logins/shipper/changeTenantLogin")) {
            login(body, reply);
            return;
        }
        String[] segs = path.split("/");
        if (path.startsWith("users/balance/pwd/") && segs.length == 5) {
            payPassword(segs[3], segs[4], query.containsKey("pwd") ? query.get("pwd")
                    : body != null && body.has("passwd") ? body.get("passwd").getAsString() : null, reply);
            return;
        }
        if (path.equals("users/trueNameAuth") && body != null) {
            // the identity check stands in as: a name and an ID number whose check digit is right
            body.addProperty("success", body.has("trueName") && idCardNo(String.valueOf(body.get("idCardNo"))) ? 1 : 0);
        }
        if (path.equals("waybills/track/evaluate") && body != null) {
            trackEvaluate(body);
        }
        if (path.startsWith("pay/preRecharge/") && body != null) {
            preRecharge(body);
        }
        if (path.equals("waybills/batchCheckWayBill") && body != null) {
            batchCheck(body);
        }
        if (path.startsWith("waybills/confirmShipperBill/") && segs.length == 3 && body != null) {
            put(reply, "data", confirmBill(segs[2], body));
            return;
        }
        if (path.equals("obd/project/addFleetPayeeAccount") && body != null && body.has("id")) {
            payeeCard(body.get("id").getAsString(), body);
        }
        if (path.startsWith("obd/project/delFleetPayeeAccount/") && segs.length == 6) {
            payeeCard(segs[3], null);
        }
        if (path.startsWith("vehicles/updateVehicleBankId/") && body != null) {
            vehicleBank(body);
            return;
        }
        if (path.equals("pay/withdraw/apply") && body != null && body.has("amount")) {
            // a withdrawal is one of the user's transactions (SAME in routes.txt): a 提现 (type 14) of its amount
            body.addProperty("transactionType", 14);
            body.addProperty("transactionDesc", "提现");
            body.addProperty("transactionAmount", body.get("amount").getAsDouble());
        }
        applySets(verb, segs, body);
        Map<String, String> vars = new HashMap<>(query);
        String key = route(verb, segs, vars);
        if (path.equals("obd/project/fleetPayeeList") && vars.containsKey("userId")) {
            // a payee list is its asker's: a fleet's (from 2) the payees it is (logisticId), a shipper's those it added
            vars.put("2".equals(vars.get("from")) ? "logisticId" : "shipperUserId", vars.remove("userId"));
        }
        if (path.startsWith("obd/project/list/") && vars.containsKey("createOwnerId")) {
            // a sub-account's projects are its company's: those its main account owns
            vars.put("createOwnerId", mainAccount(party(vars.get("createOwnerId"), "shipper/child"), vars.get("createOwnerId")).getAsString());
        }
        if (path.startsWith("ors/judgmentDriverBindCard/")) {
            put(reply, key, judgeBindCard(query.get("billIds")));
            return;
        }
        if (path.equals("ors/preview")) {
            put(reply, key, preview(query));
            return;
        }
        if (verb.equals("GET") && path.startsWith("obd/project/detailAndContract/") && segs.length == 5 && byId("obd/project", new JsonPrimitive(segs[4])) != null) {
            put(reply, "data", projectDetail(byId("obd/project", new JsonPrimitive(segs[4]))));
            return;
        }
        if (path.startsWith("obd/project/assign/") && segs.length == 6 && body != null) {
            assign(segs[4], segs[5], body);
            return;
        }
        if (path.startsWith("cargos/sendOrAssign/") && segs.length == 3 && body != null) {
            dispatched(segs[2], body);
        }
        if (verb.equals("GET") && path.startsWith("obd/project/site/numerals/") && segs.length == 5) {
            queueCounts(segs[4]);
        }
        if (path.startsWith("vehicles/binding/vehicleTrailer/") && segs.length == 5) {
            // a trailer bound (optType 1) or unbound (0): each kept record of the tractor's plate shows its trailer
            for (List<JsonObject> l : store.values()) {
                for (JsonObject r : l) {
                    if (r.has("licensePlateNo") && r.get("licensePlateNo").getAsString().equals(query.get("licensePlateNo"))) {
                        r.addProperty("bindingLicensePlateNo", segs[3].equals("1") ? query.get("trailerLicensePlateNo") : "");
                    }
                }
            }
            return;
        }
        if (path.startsWith("cargos/sendAndAssignByHistory/") && body != null) {
            resend(segs[2], body, reply);
        }
        if (path.startsWith("waybills/inventory/") && segs.length == 5) {
            inventory(segs[2], reply);
        }
        if (path.equals("appConfig/batch") || path.startsWith("appConfig/getAppConfigValue/")) {
            List<String> keys = Arrays.asList(path.equals("appConfig/batch")
                    ? String.valueOf(query.get("keys")).split(",") : new String[]{segs[segs.length - 1]});
            JsonArray found = new JsonArray();
            for (JsonObject c : records("appConfig")) {
                if (c.has("configKey") && keys.contains(c.get("configKey").getAsString())) {
                    found.add(c);
                }
            }
            if (path.equals("appConfig/batch")) {
                reply.add("appConfigs", found);
            } else if (found.size() > 0) {
                reply.add("appConfig", found.get(0));
            }
            return;
        }
        int n = segs.length;
        while (n > 0 && isVar(segs[n - 1])) {
            n--;
        }
        String last = n > 0 ? segs[n - 1] : "";
        List<JsonObject> list = records(collection(segs, n));
        if (last.matches("close([A-Z].*)?")) {
            // Closing marks the record closed (isClosed 1; lists ask for 1 closed, 2 open).
            JsonObject r = find(list, segs, query, body);
            if (r != null) {
                r.addProperty("isClosed", 1);
            }
            return;
        }
        if (verb.equals("POST") && body != null && body.has("vehicleIdsStr")) {
            // cars added to (or removed from) a fleet's or a payee's cars by their vehicle ids: a record each
            cars(list, body, DELETE_VERB.matcher(last).matches(), reply);
            return;
        }
        if (verb.equals("GET") && last.matches("check[A-Z].*") && !query.isEmpty()) {
            // A check of a value answers data.result: true when no record of the collection above holds it.
            boolean free = true;
            for (JsonObject r : records(collection(segs, n - 1))) {
                free &= !query.entrySet().stream().allMatch(q -> r.has(q.getKey())
                        && r.get(q.getKey()).isJsonPrimitive() && r.get(q.getKey()).getAsString().equals(q.getValue()));
            }
            JsonObject data = new JsonObject();
            data.addProperty("result", free);
            reply.add("data", data);
            return;
        }
        // the values the path's routes.txt template names; "-=coll": the collection such a path works on
        Map<String, String> given = new HashMap<>(vars);
        given.keySet().removeAll(query.keySet());
        List<JsonObject> target = key.startsWith("-=") ? records(key.substring(2)) : list;
        if (verb.equals("DELETE") || DELETE_VERB.matcher(last).matches()) {
            // by the id in the path or body, else the records holding the named values (a queued car by siteId and carInfoId)
            JsonObject r = find(target, segs, query, body);
            if (r == null) {
                target.removeIf(x -> holds(x, given));
            }
            target.remove(r);
            removeListed(body, query);
            return;
        }
        if (verb.equals("GET") && key.startsWith("-=")) {
            // a write sent as GET (siji/addDriver/{projectId}/{userId}): the record the path names, copied with the
            // named values into the route's collection (once: a record there holding all of them is updated)
            JsonObject found = find(list, segs, query, null);
            JsonObject source = found != null ? found : first(list, x -> holds(x, given));
            JsonObject kept = first(target, x -> given.entrySet().stream().allMatch(e -> x.has(e.getKey())
                    && x.get(e.getKey()).getAsString().equals(e.getValue())));
            if (kept == null) {
                kept = source == null ? new JsonObject() : source.deepCopy();
                kept.addProperty("id", nextId++);
                kept.add(key.substring(2).replaceFirst(".*/", "") + "Id", kept.get("id"));
                target.add(kept);
            }
            for (Map.Entry<String, String> e : given.entrySet()) {
                kept.add(e.getKey(), e.getValue().matches("-?\\d{1,18}") ? new JsonPrimitive(Long.parseLong(e.getValue())) : new JsonPrimitive(e.getValue()));
            }
            if (given.containsKey("userId")) {
                // a copy named by its user also holds it as "<last word of coll>UserId" (a project's driver: sijiUserId)
                kept.add(key.substring(2).replaceFirst(".*/", "") + "UserId", kept.get("userId"));
            }
            return;
        }
        if (key.contains("[]") || key.contains("[\"\"]") || key.contains("]]")) {
            int page = 1;
            for (String k : PAGE_KEYS.subList(0, 3)) {
                String v = vars.containsKey(k) ? vars.get(k)
                        : body != null && body.has(k) && body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : null;
                if (v != null && v.matches("\\d+")) {
                    page = Math.max(1, Integer.parseInt(v));
                }
            }
            // "a[],b[]=other/collection": several lists, each from this path's collection or the one named;
            // a part without "[]" ("transports[],.=obd/project") puts beside them the record the path names
            int count = 0;
            for (String k : key.split(",")) {
                if (k.endsWith("#")) {
                    // "key#": how many records the list before it holds (RowNumberDetailData's totalNumber)
                    reply.addProperty(k.substring(0, k.length() - 1), count);
                    continue;
                }
                // 'key[[field]]': the list as a list of groups, records sharing the field's value together
                String group = k.matches("[^=]*\\[\\[\\w+]][^=]*") ? k.replaceFirst("[^\\[]*\\[\\[(\\w+)]].*", "$1") : null;
                if (group != null) {
                    k = k.replace("[[" + group + "]]", "[]");
                }
                int eq = k.indexOf('=');
                // 'key[""]': the list's records each as a JSON string (replies whose list holds JSON text)
                boolean text = k.substring(0, eq < 0 ? k.length() : eq).endsWith("[\"\"]");
                if (!text && !k.substring(0, eq < 0 ? k.length() : eq).endsWith("[]")) {
                    JsonObject named = find(eq < 0 ? list : records(k.substring(eq + 1)), segs, query, null);
                    if (named != null) {
                        put(reply, k.substring(0, eq < 0 ? k.length() : eq), named);
                    }
                    continue;
                }
                JsonArray items = new JsonArray();
                String from = eq < 0 ? collection(segs, n) : k.substring(eq + 1);
                // the query's and named values, and a list request's body values (a filter code there too: an alarm tab's processed)
                Map<String, String> asked = new HashMap<>(vars);
                for (Map.Entry<String, JsonElement> e : body == null ? new JsonObject().entrySet() : body.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        asked.put(e.getKey(), e.getValue().getAsString());
                    }
                }
                for (JsonObject r : page > 1 ? new ArrayList<JsonObject>() : records(from)) {
                    if (matches(r, uncoded(from, asked)) && coded(from, r, asked) && listed(from, r, vars)) {
                        items.add(text ? new JsonPrimitive(r.toString()) : r);
                    }
                }
                count = items.size();
                reply.add("pageinfo", pageInfo(page, items.size()));
                put(reply, k.substring(0, (eq < 0 ? k.length() : eq) - (text ? 4 : 2)), group == null ? items : grouped(items, group));
            }
            return;
        }
        // "key=coll": the reply's record is one of collection coll (a user's mobile number from the accounts)
        if (!key.startsWith("-=") && key.contains("=")) {
            list = records(key.substring(key.indexOf('=') + 1));
            key = key.substring(0, key.indexOf('='));
        }
        String coll = collection(segs, n);
        String keptAs = aliases.getOrDefault(coll, coll);
        JsonObject record = find(list, segs, query, body);
        String named = coll.replaceFirst(".*/", "") + "Id";
        if (body != null && !body.has(named)) {
            // ... also under the name the collection is kept as ("vehicleId" for an edit of vehicles, kept as vehicles/vehicle)
            named = keptAs.replaceFirst(".*/", "") + "Id";
        }
        if (record == null && body != null && idFields.containsKey(keptAs)) {
            // "ID coll field": the collection's records are named by that field too (a plan's flow control by its cid)
            named = idFields.get(keptAs);
        }
        if (record == null && body != null && body.has(named)) {
            // an edit may name the record by "<collection>Id" ("deptId" in obd/dept, "roleId" in obd/auth/role)
            JsonObject idOnly = new JsonObject();
            idOnly.add("id", body.get(named));
            record = find(list, new String[0], query, idOnly);
        }
        String of = coll.replaceFirst(".*/", "") + "UserId";
        if (record == null && body != null && body.has(of) && !body.has("id")) {
            // ... or by "<collection>UserId", the user whose record it is (a driver's edit names it by sijiUserId)
            record = first(list, r -> String.valueOf(r.get(of)).equals(String.valueOf(body.get(of))));
        }
        if (record == null && body != null && body.has("userId")) {
            // a user's own record (its userId its id: an employee in shipper/child) is named by userId
            JsonObject idOnly = new JsonObject();
            idOnly.add("id", body.get("userId"));
            JsonObject user = find(list, new String[0], query, idOnly);
            record = user != null && String.valueOf(user.get("userId")).equals(String.valueOf(user.get("id"))) ? user : null;
        }
        if (record == null && body != null && READ_VERB.matcher(last).matches()) {
            // a read by the body's values (a scanned "qrCode"): the first record holding them
            for (JsonObject r : list) {
                if (matches(r, body) && body.keySet().stream().anyMatch(k -> r.has(k) && !PAGE_KEYS.contains(k))) {
                    record = r;
                    break;
                }
            }
        }
        if (record == null && (verb.equals("GET") || body == null)) {
            // a read no id names (ppr/tonp?userId=..&projectId=.., a car check PUT with no body): the first record holding
            // its query's and named path values
            for (JsonObject r : list) {
                if (matches(r, vars) && vars.keySet().stream().anyMatch(k -> r.has(k) && !PAGE_KEYS.contains(k))) {
                    record = r;
                    break;
                }
            }
        }
        // a POST ".../check" with a body is a review (pass or reject): kept, on the record its values name
        boolean write = (verb.equals("POST") || verb.equals("PUT")) && body != null
                && (!READ_VERB.matcher(last).matches() || verb.equals("POST") && last.equals("check"));
        boolean added = record == null;
        if (write && record != null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                record.add(e.getKey(), e.getValue());
            }
        } else if (write) {
            record = body.deepCopy();
            if (!record.has("id") && body.has(named) && body.get(named).isJsonPrimitive() && !body.get(named).getAsString().matches("0?")) {
                // named by "<collection>Id" and not kept yet: that is its id (an edit of a vehicle kept only as a project's car)
                record.add("id", body.get(named));
            }
            if (!record.has("id")) {
                record.addProperty("id", nextId++);
            }
            if (idFields.containsKey(keptAs)) {
                record.add(idFields.get(keptAs), record.get("id"));
            }
            // a server's row: the time it was kept (createTime), and the fields NEW lines of routes.txt give its collection
            List<String[]> fields = new ArrayList<>(fresh.getOrDefault(keptAs, new ArrayList<>()));
            fields.add(new String[]{"createTime", "now"});
            for (String[] f : fields) {
                if (!record.has(f[0])) {
                    record.add(f[0], f[1].equals("now") ? new JsonPrimitive(System.currentTimeMillis()) : JsonParser.parseString(f[1]));
                }
            }
            list.add(record);
        }
        if (write && added && keptAs.equals("obd/project")) {
            project(record, segs.length > n ? segs[n] : null);
        }
        if (write && keptAs.equals("obd/project/program")) {
            plan(record, added && segs.length > n ? segs[n] : null);
        }
        if (write && keptAs.equals("cargos/waybills") && record.has("planId")) {
            cargo(record);
        }
        if (write && coll.equals("shipper/child")) {
            employee(record, added);
        }
        if (write && added && last.equals("createFleetPayee")) {
            // a fleet payee is kept as the payee lists read it: the fleet (the posted userId) as its logisticId, the
            // shipper adding it (operateId) as its shipperUserId, with its project's name
            record.add("logisticId", record.remove("userId"));
            record.add("shipperUserId", record.get("operateId"));
            JsonObject project = byId("obd/project", record.get("projectId"));
            if (project != null && project.has("projectName")) {
                record.add("projectName", project.get("projectName"));
            }
        }
        if (write) {
            joinDriver(record, body);
            named(keptAs, record);
            for (String[] c : copies) {
                // "COPIES a b field": the records of b copying this one (their field its id) take the write's values
                for (JsonObject copy : c[0].equals(keptAs) ? records(c[1]) : new ArrayList<JsonObject>()) {
                    if (String.valueOf(copy.get(c[2])).equals(String.valueOf(record.get("id")))) {
                        body.entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> copy.add(e.getKey(), e.getValue()));
                        named(c[1], copy);
                    }
                }
            }
        }
        if (!key.equals("-") && (record != null || !key.endsWith("?"))) {
            // "key?": a found record, or no key at all (a look-up that tells "not registered" by its absence)
            JsonObject answered = record != null ? record : new JsonObject();
            for (String[] f : record != null ? new ArrayList<String[]>() : none.getOrDefault(keptAs, new ArrayList<>())) {
                // "NONE coll field value": a record not kept (yet) reads as a server's empty one (a plan's flow control: 0 each)
                answered.add(f[0], JsonParser.parseString(f[1]));
            }
            for (String[] c : record != null && verb.equals("GET") ? copies : new ArrayList<String[]>()) {
                if (c[1].equals(keptAs) && answered.has(c[2])) {
                    // a copy read by itself reads as the record it copies: a project's car as its vehicle (its id the vehicle's)
                    answered = answered.deepCopy();
                    answered.add("id", answered.get(c[2]));
                }
            }
            if (verb.equals("GET") && payPasswords.containsKey(vars.get("userId"))) {
                // a read for a user tells whether that user has set a pay password (wallet and balance replies)
                answered = answered.deepCopy();
                answered.addProperty("hasBalancePwd", true);
            }
            // "a,b": the one record under each key (a detail whose reply splits one record into parts)
            for (String k : key.replace("?", "").split(",")) {
                put(reply, k, answered);
            }
        }
    }

    /** "NAMES coll field text code=name ...": a record of the collection holding a code in field holds its name in text. */
    private void named(String collection, JsonObject record) {
        String[] n = names.get(collection);
        if (n != null && record.has(n[0]) && record.get(n[0]).isJsonPrimitive()) {
            String code = record.get(n[0]).getAsString();
            record.addProperty(n[1], Arrays.stream(n, 2, n.length).filter(c -> c.startsWith(code + "=")).map(c -> c.substring(code.length() + 1)).findFirst().orElse(""));
        }
    }

    /**
     * Cars added to a fleet's or a payee's cars by their vehicle ids (vehicleIdsStr, comma apart): a record each of
     * the posted values, its vehicleId and the fields it lacks of that vehicle (kept under vehicles, else a kept car
     * of that vehicleId), unless one holding those values is kept already; the reply's data counts them
     * (AddFleetPayeeCarResp). A removal ("del...") drops the records of those cars holding the posted values.
     */
    private void cars(List<JsonObject> list, JsonObject body, boolean remove, JsonObject reply) {
        List<String> ids = Arrays.asList(body.remove("vehicleIdsStr").getAsString().split(","));
        if (remove) {
            list.removeIf(r -> r.has("vehicleId") && ids.contains(r.get("vehicleId").getAsString()) && matches(r, body));
            return;
        }
        int added = 0;
        for (String id : ids) {
            JsonObject car = body.deepCopy();
            car.addProperty("vehicleId", Long.parseLong(id));
            if (list.stream().anyMatch(r -> r.has("vehicleId") && matches(r, car))) {
                continue;
            }
            JsonObject vehicle = byId("vehicles", new JsonPrimitive(id));
            if (vehicle == null) {
                vehicle = anywhere(v -> String.valueOf(v.get("vehicleId")).equals(id));
            }
            for (Map.Entry<String, JsonElement> e : vehicle == null ? new JsonObject().entrySet() : vehicle.entrySet()) {
                if (!car.has(e.getKey()) && !e.getKey().equals("id")) {
                    car.add(e.getKey(), e.getValue());
                }
            }
            car.addProperty("id", nextId++);
            list.add(car);
            added++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("successCount", added);
        data.addProperty("failCount", ids.size() - added);
        data.addProperty("message", added == ids.size() ? "新增车辆成功" : "添加成功" + added + "辆，失败" + (ids.size() - added) + "辆");
        reply.add("data", data);
    }

    /** A card's fields as a payee (ReviceMoneyUserBean) shows them. */
    private static final String[] CARD = {"bankId", "bankName", "bankCode", "bankAccountNo", "bankAccountName", "bankAddress", "idCard", "preMobileNo", "publicTag"};

    /**
     * A payee's receiving card (obd/project/addFleetPayeeAccount: the payee's id with a kept card's bankId, or a new
     * card's fields, which gets a bankId) shows on the payee (obd/project/fleetPayee) as its lists read it, the
     * kept card's (pay/bankcard) fields with it; a card removed (account null) leaves the payee without one.
     */
    private void payeeCard(String payeeId, JsonObject account) {
        if (account != null && !account.has("bankId")) {
            account.addProperty("bankId", nextId++);
        }
        JsonObject card = account == null ? null : byId("pay/bankcard", account.get("bankId"));
        JsonObject payee = byId("obd/project/fleetPayee", new JsonPrimitive(payeeId));
        for (String k : CARD) {
            if (card != null && card.has(k) && !account.has(k)) {
                account.add(k, card.get(k));
            }
            if (payee != null) {
                payee.remove(k);
                if (account != null && account.has(k)) {
                    payee.add(k, account.get(k));
                }
            }
        }
    }

    /**
     * Who is paid for a vehicle's freight (vehicles/updateVehicleBankId: the vehicles' ids in idPassStr and
     * idNoPassStr, the owner's card as bankId, -1 for the driver): each vehicle keeps the bankId and, as the
     * bankCardInfo its list shows, the card's bank and last four digits, or 司机收款.
     */
    private void vehicleBank(JsonObject body) {
        List<String> ids = new ArrayList<>();
        for (String k : new String[]{"idPassStr", "idNoPassStr"}) {
            ids.addAll(Arrays.asList(body.has(k) ? body.get(k).getAsString().split(",") : new String[0]));
        }
        String info = "司机收款";
        JsonObject card = byId("pay/bankcard", body.get("bankId"));
        if (card != null) {
            String no = card.has("bankAccountNo") ? card.get("bankAccountNo").getAsString() : "";
            info = "车主收款：" + (card.has("bankName") ? card.get("bankName").getAsString() : "") + "(尾号" + no.substring(Math.max(0, no.length() - 4)) + ")";
        }
        for (JsonObject vehicle : records("vehicles")) {
            if (ids.contains(String.valueOf(vehicle.get("id")))) {
                vehicle.add("bankId", body.get("bankId"));
                vehicle.addProperty("bankCardInfo", info);
            }
        }
    }

    /**
     * A write naming a driver by "sijiUserId" (a driver added to a project) keeps beside its own values the
     * fields it lacks of that driver (kept as "siji", whose userId it is), as a server joins them.
     */
    private void joinDriver(JsonObject record, JsonObject body) {
        if (!body.has("sijiUserId") || !body.get("sijiUserId").isJsonPrimitive()) {
            return;
        }
        for (JsonObject driver : records("siji")) {
            if (String.valueOf(driver.get("userId")).equals(body.get("sijiUserId").getAsString())) {
                driver.entrySet().stream().filter(e -> !record.has(e.getKey())).forEach(e -> record.add(e.getKey(), e.getValue()));
            }
        }
    }

    /**
     * The track check of a waybill (BillTrackRouteFixActivity): it passes when two or more of the
     * waybill's track points (carGpsInfos/zjPoint, those its trip map draws) were sent between the
     * picked load and unload times; a pass marks the waybill's documents (waybills/listCheckBill) 合格.
     */
    private void trackEvaluate(JsonObject body) {
        int inside = 0;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long from = f.parse(body.get("loadTime").getAsString()).getTime();
            long to = f.parse(body.get("unloadTime").getAsString()).getTime();
            for (JsonObject p : records("carGpsInfos/zjPoint")) {
                long sent = p.has("sendTime") ? p.get("sendTime").getAsLong() : -1;
                if (String.valueOf(p.get("waybillId")).equals(String.valueOf(body.get("waybillId"))) && sent >= from && sent <= to) {
                    inside++;
                }
            }
        } catch (ParseException | RuntimeException e) {
            // times missing or not "yyyy-MM-dd HH:mm:ss": no verdict but a failed one
        }
        body.addProperty("trackEvaluatePass", inside >= 2);
        for (JsonObject bill : records("waybills/bill")) {
            if (inside >= 2 && String.valueOf(bill.get("waybillId")).equals(String.valueOf(body.get("waybillId")))) {
                bill.addProperty("trackEvaluateStatus", 1);
            }
        }
    }

    /**
     * 确认装货 (type 1) or 确认卸货 (2) of the waybill the body names (waybillCarId: the app sends the waybill's id there),
     * kept in the waybill lists (waybills/list/transports): loaded it is 运输中 (runningStatus 2); unloaded it is 已完成 (3)
     * and moves from the running list (queryType 2) to the history (3). Answers the waybill, {} when none is kept.
     */
    private JsonObject confirmBill(String type, JsonObject body) {
        JsonObject bill = !body.has("waybillCarId") ? null
                : first(records("waybills/list/transports"), r -> String.valueOf(r.get("waybillId")).equals(String.valueOf(body.get("waybillCarId"))));
        if (bill == null) {
            return new JsonObject();
        }
        bill.addProperty("runningStatus", type.equals("1") ? 2 : 3);
        if (type.equals("2")) {
            bill.addProperty("queryType", 3);
        }
        bill.addProperty("lastUpdateTime", System.currentTimeMillis());
        return bill;
    }

    /**
     * A batch 复核 (waybills/batchCheckWayBill) passes the documents (waybills/bill) of the waybills it lists (waybillIds):
     * both bills 通过 (checkSendBill, checkReceiveBill 1) and the document finished (isHistory 1, listed under 历史单据). The
     * request is kept with how many waybills passed (successCount) and how many have no document kept (failCount).
     */
    private void batchCheck(JsonObject body) {
        JsonArray ids = body.has("waybillIds") && body.get("waybillIds").isJsonArray() ? body.getAsJsonArray("waybillIds") : new JsonArray();
        int passed = 0;
        for (JsonElement id : ids) {
            boolean kept = false;
            for (JsonObject doc : records("waybills/bill")) {
                if (String.valueOf(doc.get("waybillId")).equals(id.getAsString())) {
                    doc.addProperty("checkSendBill", 1);
                    doc.addProperty("checkReceiveBill", 1);
                    doc.addProperty("isHistory", 1);
                    kept = true;
                }
            }
            passed += kept ? 1 : 0;
        }
        body.addProperty("successCount", passed);
        body.addProperty("failCount", ids.size() - passed);
    }

    /**
     * A freight payment by bank transfer (pay/preRecharge) is paid into the carrier's (acceptUserId)
     * receiving account: its channel account (mybank/userChannelAccounts, ownerId the carrier's) that has a
     * number. The order keeps that payee and gets its order number.
     */
    private void preRecharge(JsonObject order) {
        Map<String, String> carrier = new HashMap<>();
        carrier.put("ownerId", String.valueOf(order.get("acceptUserId")));
        for (JsonObject a : records("mybank/userChannelAccounts")) {
            if (matches(a, carrier) && a.has("accountNumber") && !a.get("accountNumber").getAsString().isEmpty()) {
                order.add("payeeUserId", order.get("acceptUserId"));
                order.add("payee", a.get("accountName"));
                order.add("payeeCardName", a.get("accountName"));
                order.add("payeeCardNo", a.get("accountNumber"));
                order.add("payeeCardNumber", a.get("accountNumber"));
                break;
            }
        }
        if (!order.has("id")) {
            order.addProperty("id", nextId++);
        }
        order.addProperty("paymentOrderNumber", "ZY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.get("id").getAsString());
    }

    /**
     * Whether the drivers of the bills to pay (billIds, the kept records whose id or waybillId they are)
     * hold a card the pay channel takes (ors/listbkc: the driver's userId, isPayChannel not 0). Answers the
     * bills that can be paid, how many cannot (containsNotBind) and which, line by line.
     */
    private JsonObject judgeBindCard(String billIds) {
        List<String> payable = new ArrayList<>();
        StringBuilder unbound = new StringBuilder();
        for (String id : billIds == null ? new String[0] : billIds.split(",")) {
            JsonObject bill = anywhere(r -> r.has("driverId") && (id.equals(String.valueOf(r.get("id"))) || id.equals(String.valueOf(r.get("waybillId")))));
            boolean bound = bill == null || first(records("ors/listbkc"), card -> String.valueOf(card.get("userId")).equals(String.valueOf(bill.get("driverId")))
                    && !(card.has("isPayChannel") && card.get("isPayChannel").getAsInt() == 0)) != null;
            if (bound) {
                payable.add(id);
            } else {
                unbound.append("<br/>").append(bill.has("waybillNo") ? bill.get("waybillNo").getAsString() : id)
                        .append(" ").append(bill.has("driverName") ? bill.get("driverName").getAsString() : "");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("billIds", String.join(",", payable));
        answer.addProperty("containsNotBind", billIds == null ? 0 : billIds.split(",").length - payable.size());
        answer.addProperty("success", 1);
        if (unbound.length() > 0) {
            answer.addProperty("message", "以下运单的司机未绑定可支付的银行卡：" + unbound);
        }
        return answer;
    }

    /**
     * An employee kept as the server lists it: a new one is a user of its own (userId its id) under the
     * account that added it (ownerId: the userId the add sends); named by shipperName, in its department
     * (userDMId, userDMName from obd/dept) with its role (userRoleId, userRoleName from obd/auth/role).
     */
    private void employee(JsonObject e, boolean added) {
        if (added && e.has("userId")) {
            e.add("ownerId", e.get("userId"));
        }
        if (added) {
            e.add("userId", e.get("id"));
        }
        if (e.has("name")) {
            e.add("shipperName", e.get("name"));
        }
        String[][] joins = {{"deptId", "userDMId", "obd/dept", "dmName", "userDMName"}, {"roleId", "userRoleId", "obd/auth/role", "roleName", "userRoleName"}};
        for (String[] j : joins) {
            if (e.has(j[0])) {
                e.add(j[1], e.get(j[0]));
                for (JsonObject r : records(j[2])) {
                    if (r.has(j[3]) && String.valueOf(r.get("id")).equals(String.valueOf(e.get(j[0])))) {
                        e.add(j[4], r.get(j[3]));
                    }
                }
            }
        }
    }

    /**
     * Whether a record is among those that the record a path value names lists for its collection
     * ("obd/auth/func/list_by_role/{roleId}": the functions in the funcIds of role roleId, kept in
     * obd/auth/role); true when no such record lists any.
     */
    private boolean listed(String collection, JsonObject r, Map<String, String> vars) {
        int slash = collection.lastIndexOf('/');
        String ids = collection.substring(slash + 1) + "Ids";
        for (Map.Entry<String, String> v : vars.entrySet()) {
            String of = collection.substring(0, slash + 1) + v.getKey().replaceFirst("Id$", "");
            List<JsonObject> owners = v.getKey().endsWith("Id") ? store.get(aliases.getOrDefault(of, of)) : null;
            for (JsonObject owner : owners == null ? new ArrayList<JsonObject>() : owners) {
                if (owner.has(ids) && String.valueOf(owner.get("id")).replace("\"", "").equals(v.getValue())) {
                    return Arrays.asList(owner.get(ids).toString().replaceAll("[\\[\\]\"\\s]", "").split(","))
                            .contains(String.valueOf(r.get("id")).replace("\"", ""));
                }
            }
        }
        return true;
    }

    /**
     * A plan kept as the server hands it back: the name posted as planName is its programName, a new plan
     * is new (programStatus 1) under its project (parentId), with its project's name, parties, status and material type,
     * made by the user adding it (createUserId, createUserName; createOwnerId its main account); and the names of what
     * it names: its route's lineName (obd/project/lines), its places' and package's names (the user's dictionary,
     * waybills/shipper/userDictionary), its cargo kind (productcode/productCode) and its contact's name, mobile and role
     * (the project's staff, obd/project/assign, else the account).
     */
    private void plan(JsonObject plan, String creatorId) {
        if (plan.has("planName")) {
            plan.add("programName", plan.get("planName"));
        }
        if (!plan.has("programStatus")) {
            plan.addProperty("programStatus", 1);
        }
        if (plan.has("projectId") && !plan.has("parentId")) {
            plan.add("parentId", plan.get("projectId"));
        }
        if (creatorId != null) {
            creator(plan, creatorId);
        }
        JsonObject project = byId("obd/project", plan.get("projectId"));
        for (String k : new String[]{"projectName", "projectStatus", "materialType", "sendUserId", "transportUserId", "consigneeUserId"}) {
            if (project != null && project.has(k) && !plan.has(k)) {
                plan.add(k, project.get(k));
            }
        }
        JsonObject line = byId("obd/project/lines", plan.get("lineId"));
        if (line != null && line.has("lineName")) {
            plan.add("lineName", line.get("lineName"));
        }
        for (String k : new String[]{"loadAddress", "arrivalAddress", "packagedForm"}) {
            JsonObject entry = byId("waybills/shipper/userDictionary", plan.get(k));
            if (entry != null && entry.has("paramValue")) {
                plan.add(k + "Value", entry.get("paramValue"));
            }
        }
        JsonObject kind = plan.has("modelType") ? first(records("productcode/productCode"), c -> String.valueOf(c.get("code")).equals(String.valueOf(plan.get("modelType")))) : null;
        if (kind != null && kind.has("content")) {
            plan.add("modelTypeValue", kind.get("content"));
        }
        String contact = plan.has("contacter") && plan.get("contacter").isJsonPrimitive() ? plan.get("contacter").getAsString() : "0";
        if (!contact.equals("0")) {
            JsonObject staff = first(records("obd/project/assign"), a -> String.valueOf(a.get("userId")).equals(contact)
                    && String.valueOf(a.get("projectId")).equals(String.valueOf(plan.get("projectId"))));
            JsonObject user = staff != null ? staff : party(contact, "shipper/child");
            plan.add("contacterName", user.has("shipperName") ? user.get("shipperName") : user.get("userName"));
            plan.add("contacterTel", user.has("mobileNo") ? user.get("mobileNo") : user.get("userMobileNo"));
            plan.add("contacterRoleName", user.get("userRoleName"));
        }
    }

    /** The record of the collection whose id is the value, else null. */
    private JsonObject byId(String collection, JsonElement id) {
        return id == null ? null : first(records(collection), r -> String.valueOf(r.get("id")).equals(id.getAsString()));
    }

    /** The user (a path's user id) who made a record: createUserId, createUserName and createOwnerId, its main account. */
    private void creator(JsonObject record, String userId) {
        JsonObject user = party(userId, "shipper/child");
        record.addProperty("createUserId", Long.parseLong(userId));
        record.add("createUserName", nameOf(user));
        record.add("createOwnerId", mainAccount(user, userId));
    }

    /** The main account of a user (its mainAccountId, else the ownerId of a staff record), else the user itself. */
    private static JsonElement mainAccount(JsonObject user, String userId) {
        return user.has("mainAccountId") ? user.get("mainAccountId") : user.has("ownerId") ? user.get("ownerId") : new JsonPrimitive(Long.parseLong(userId));
    }

    /**
     * A project as a server keeps what the create screen posts (obd/project/add/{userId}): a party the screen adds as
     * a new company (user id -1, its fields in addNewSend / addNewConsignee) becomes a company of its own (kept in
     * shipper, a userId of its own; one company when both are the same); each party's companyName shows as
     * sendCompanyName / transportCompanyName / consigneeCompanyName; the payer, when none is named, is the sender; and it
     * is made by the adding user (createUserId, createUserName, createOwnerId). NEW lines give it its status (新建) and
     * isClosed (2, open).
     */
    private void project(JsonObject project, String creatorId) {
        JsonObject sameNew = null;
        for (String[] p : new String[][]{{"sendUserId", "addNewSend"}, {"consigneeUserId", "addNewConsignee"}}) {
            if (project.has(p[1]) && project.get(p[1]).isJsonObject() && String.valueOf(project.get(p[0])).equals("-1")) {
                JsonObject company = project.getAsJsonObject(p[1]);
                if (sameNew != null && String.valueOf(sameNew.get("companyName")).equals(String.valueOf(company.get("companyName")))) {
                    company = sameNew;
                } else {
                    company = company.deepCopy();
                    company.addProperty("id", nextId++);
                    company.add("userId", company.get("id"));
                    company.addProperty("createTime", System.currentTimeMillis());
                    records("shipper").add(company);
                    sameNew = company;
                }
                project.add(p[0], company.get("userId"));
            }
        }
        for (String p : new String[]{"send", "transport", "consignee"}) {
            JsonObject company = party(String.valueOf(project.get(p + "UserId")), "shipper");
            if (company.has("companyName") && !project.has(p + "CompanyName")) {
                project.add(p + "CompanyName", company.get("companyName"));
            }
        }
        if (!project.has("paymentUserId") || !project.get("paymentUserId").isJsonPrimitive() || project.get("paymentUserId").getAsLong() == 0) {
            project.add("paymentUserId", project.get("sendUserId"));
        }
        if (creatorId != null && !project.has("createOwnerId")) {
            creator(project, creatorId);
        }
    }

    /**
     * A project's detail (obd/project/detailAndContract/{userId}/{projectId}, ProjectDetailData) as the server makes it
     * from the kept project: the project, each party (sender, transporter, consignee) with its company (the kept
     * company or account of that user id) as manager and how many staff are assigned to it (userCount, obd/project/assign
     * of that funcType 1, 2, 3), whether a contract summary is kept for it (isHadSummary) and how many routes it has.
     */
    private JsonObject projectDetail(JsonObject project) {
        JsonObject detail = new JsonObject();
        detail.add("project", project);
        String[] parties = {"sender", "send", "transporter", "transport", "consignee", "consignee"};
        for (int i = 0; i < parties.length; i += 2) {
            String userId = String.valueOf(project.get(parties[i + 1] + "UserId"));
            JsonObject manager = party(userId, "shipper").deepCopy();
            manager.remove("functions");
            if (!manager.has("shipperName") && manager.has("userName")) {
                manager.add("shipperName", manager.get("userName"));
            }
            if (userId.matches("-?\\d+")) {
                manager.addProperty("userId", Long.parseLong(userId));
            }
            String funcType = String.valueOf(i / 2 + 1);
            JsonObject party = new JsonObject();
            party.add("manager", manager);
            party.addProperty("userCount", records("obd/project/assign").stream().filter(a -> String.valueOf(a.get("projectId")).equals(String.valueOf(project.get("id")))
                    && String.valueOf(a.get("funcType")).equals(funcType)).count());
            detail.add(parties[i], party);
        }
        detail.addProperty("isHadSummary", records("obd/project/contract/summary").stream()
                .anyMatch(c -> String.valueOf(c.get("projectId")).equals(String.valueOf(project.get("id")))));
        detail.addProperty("contractCount", records("obd/project/lines").stream()
                .filter(c -> String.valueOf(c.get("projectId")).equals(String.valueOf(project.get("id")))).count());
        return detail;
    }

    /**
     * Staff assigned to a project's party (POST obd/project/assign/{userId}/{projectId}/{funcType}, body ids: the users,
     * comma apart): the party's staff become those users, a record each with the fields of that user (an employee,
     * shipper/child, else the account: name, mobile, department, role) as the staff lists read them (ConfigUser:
     * list/function, getAssignedList).
     */
    private void assign(String projectId, String funcType, JsonObject body) {
        List<JsonObject> staff = records("obd/project/assign");
        staff.removeIf(a -> String.valueOf(a.get("projectId")).equals(projectId) && String.valueOf(a.get("funcType")).equals(funcType));
        for (String id : String.valueOf(body.get("ids")).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.matches("\\d+")) {
                continue;
            }
            JsonObject of = party(id, "shipper/child");
            JsonObject user = new JsonObject();
            for (String k : new String[]{"shipperName", "mobileNo", "shipperIcon", "userDMId", "userDMName", "userRoleId", "userRoleName"}) {
                if (of.has(k)) {
                    user.add(k, of.get(k));
                }
            }
            if (!user.has("shipperName")) {
                user.add("shipperName", of.get("userName"));
            }
            if (!user.has("mobileNo")) {
                user.add("mobileNo", of.get("userMobileNo"));
            }
            user.addProperty("id", nextId++);
            user.addProperty("userId", Long.parseLong(id));
            user.addProperty("projectId", Long.parseLong(projectId));
            user.addProperty("funcType", Integer.parseInt(funcType));
            staff.add(user);
        }
    }

    /**
     * A cargo published from a plan (cargos/sendAndFindVehicle, its planId) is joined with the plan as its lists read it:
     * the plan's id and name, project, cities, places (departurePoint, arrivalPoint), cargo kind and car length and type.
     */
    private void cargo(JsonObject cargo) {
        JsonObject plan = byId("obd/project/program", cargo.get("planId"));
        String[][] joins = {{"id", "programId"}, {"programName", "programName"}, {"projectId", "projectId"}, {"departureCity", "departureCity"},
                {"arrivalCity", "arrivalCity"}, {"loadAddressValue", "departurePoint"}, {"arrivalAddressValue", "arrivalPoint"},
                {"modelTypeValue", "cargoType"}, {"carLength", "carLength"}, {"carType", "carType"}, {"packagedFormValue", "packagedForm"}};
        for (String[] j : plan == null ? new String[0][] : joins) {
            if (plan.has(j[0])) {
                cargo.add(j[1], plan.get(j[0]));
            }
        }
        cargo.addProperty("lastUpdateTime", System.currentTimeMillis());
    }

    /**
     * The SET lines of routes.txt a request is of ("SET POST rv/pass/{reviewerId}/{id} rv status=1 ..."): on each record of
     * the line's collection holding the values the template names ({id}: the record's id), and on those whose ids the
     * body lists under "ids", each field takes its value: a JSON value, "now" (the time), "$key" (the body's key),
     * "{name}" (the value the template names) or "@name" (the name of the user that value is).
     */
    private void applySets(String verb, String[] segs, JsonObject body) {
        for (String[] set : sets) {
            Map<String, String> named = set[1].equals(verb) ? template(set[2], segs) : null;
            if (named == null) {
                continue;
            }
            List<String> ids = Arrays.asList(body != null && body.has("ids") ? body.get("ids").toString().replaceAll("[\\[\\]\"\\s]", "").split(",") : new String[0]);
            for (JsonObject r : records(set[3])) {
                if (!holds(r, named) && !(r.has("id") && ids.contains(r.get("id").getAsString()))) {
                    continue;
                }
                for (int i = 4; i < set.length; i++) {
                    String field = set[i].replaceFirst("=.*", "");
                    String v = set[i].substring(field.length() + 1);
                    JsonElement value;
                    if (v.equals("now")) {
                        value = new JsonPrimitive(System.currentTimeMillis());
                    } else if (v.startsWith("$")) {
                        value = body != null && body.has(v.substring(1)) ? body.get(v.substring(1)) : JsonNull.INSTANCE;
                    } else if (v.startsWith("{")) {
                        value = JsonParser.parseString(named.get(v.substring(1, v.length() - 1)));
                    } else if (v.startsWith("@")) {
                        value = nameOf(party(named.get(v.substring(1)), "shipper/child"));
                    } else {
                        value = JsonParser.parseString(v);
                    }
                    r.add(field, value);
                }
            }
        }
    }

    /** Removes the records named in a delete's id lists of its body or query ("deptIds": "3,5", "userIds": [9], ?pushIds=4,7); ids are unique in the store. */
    private void removeListed(JsonObject body, Map<String, String> query) {
        List<String> ids = new ArrayList<>();
        JsonObject lists = body == null ? new JsonObject() : body.deepCopy();
        query.forEach(lists::addProperty);
        for (Map.Entry<String, JsonElement> e : lists.entrySet()) {
            if (e.getKey().endsWith("Ids")) {
                for (String id : e.getValue().toString().replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    ids.add(id);
                }
            }
        }
        for (List<JsonObject> list : store.values()) {
            list.removeIf(r -> r.has("id") && ids.contains(r.get("id").getAsString()));
        }
    }

    /** Checks the account and password (MD5 as the app sends it) against accounts.json. */
    private void login(JsonObject body, JsonObject reply) {
        String account = body != null && body.has("userMobileNo") ? body.get("userMobileNo").getAsString() : "";
        String password = body != null && body.has("userPassword") ? body.get("userPassword").getAsString() : "";
        // A company (tenant) switch of a logged-in user names the account by its userId only.
        String userId = account.isEmpty() && body != null && body.has("userId") ? body.get("userId").getAsString() : null;
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (userId != null ? !a.get("userId").getAsString().equals(userId) : !a.get("account").getAsString().equals(account)) {
                continue;
            }
            account = a.get("account").getAsString();
            if (userId == null && !a.get("password").getAsString().equals(password)) {
                reply.addProperty("rescode", 2011);
                reply.addProperty("message", "密码错误");
                return;
            }
            for (Map.Entry<String, JsonElement> f : a.entrySet()) {
                if (!f.getKey().equals("password") && !f.getKey().equals("account")) {
                    reply.add(f.getKey(), f.getValue());
                }
            }
            reply.addProperty("loginAccount", account);
            reply.addProperty("token", UUID.randomUUID().toString());
            reply.addProperty("apiKey", UUID.randomUUID().toString());
            return;
        }
        reply.addProperty("rescode", 2002);
        reply.addProperty("message", "用户不存在");
    }

    /** Reply key for the path from routes.txt ("data" when not listed); fills vars from the template. */
    private String route(String verb, String[] segs, Map<String, String> vars) {
        for (String[] r : routes) {
            Map<String, String> found = r[0].equals(verb) ? template(r[1], segs) : null;
            if (found != null) {
                vars.putAll(found);
                // "path?a=b": the query's a is named b (the asker's userId, apart from the records' own)
                for (String rename : r[1].contains("?") ? r[1].replaceFirst(".*\\?", "").split("&") : new String[0]) {
                    if (vars.containsKey(rename.replaceFirst("=.*", ""))) {
                        vars.put(rename.replaceFirst(".*=", ""), vars.remove(rename.replaceFirst("=.*", "")));
                    }
                }
                return r[2];
            }
        }
        return "data";
    }

    /** The values a path template ("a/{x}/b/{y}", a "?..." part aside) names in the path, or null when the path is not of it. */
    private static Map<String, String> template(String template, String[] segs) {
        String[] t = template.replaceFirst("\\?.*", "").split("/");
        if (t.length != segs.length) {
            return null;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < t.length; i++) {
            if (t[i].startsWith("{")) {
                found.put(t[i].substring(1, t[i].length() - 1), segs[i]);
            } else if (!t[i].equals(segs[i])) {
                return null;
            }
        }
        return found;
    }

    /**
     * Path without its value segments (those holding a digit) and without the verb words of its last
     * segment: "obd/project/add/7", "obd/project/list/7/0" and "obd/project/detail/7/12" all give
     * "obd/project"; "obd/project/addFleetPayeeCar" and "obd/project/listPageFleetPayeeCar/1/2/3"
     * give "obd/project/fleetPayeeCar"; "obd/auth/role/save/7" and "obd/auth/role/list_by_owner/7" give
     * "obd/auth/role"; a field word ends none ("updateFrequentlyUsedVehicleRemark" works on
     * "vehicles/frequentlyUsedVehicle").
     */
    private static String collection(String[] segs, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            String s = segs[i];
            if (i == n - 1) {
                s = VERB.matcher(s).replaceAll("").replaceFirst("^_+", "").replaceFirst("(By[A-Z]|by_)\\w*$", "")
                        .replaceFirst("(List|Page|Details?|Info|Remark)$", "");
                s = s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
            }
            if (!s.isEmpty() && !isVar(s)) {
                sb.append(sb.length() > 0 ? "/" : "").append(s);
            }
        }
        return sb.toString();
    }

    /** The items in groups of equal {@code field} values, groups in order of first appearance. */
    private static JsonArray grouped(JsonArray items, String field) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            groups.computeIfAbsent(String.valueOf(v), x -> new JsonArray()).add(e);
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    /** A copy of the records kept under a collection (see {@link #collection}), for tests. */
    public synchronized JsonArray kept(String collection) {
        JsonArray copy = new JsonArray();
        for (JsonObject r : records(collection)) {
            copy.add(r.deepCopy());
        }
        return copy;
    }

    private static boolean isVar(String seg) {
        return seg.isEmpty() || seg.matches(".*\\d.*");
    }

    private List<JsonObject> records(String collection) {
        collection = aliases.getOrDefault(collection, collection);
        if (collection.equals("accounts")) {
            // the login accounts, read only: who each user is (its name, mobile number, company, type and main account)
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement a : accounts) {
                JsonObject user = new JsonObject();
                for (String k : new String[]{"userId", "userName", "userMobileNo", "companyName", "userType", "mainAccountId"}) {
                    user.add(k, a.getAsJsonObject().get(k));
                }
                users.add(user);
            }
            return users;
        }
        List<JsonObject> list = store.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            store.put(collection, list);
        }
        return list;
    }

    /** The first record of the list that the test accepts, else null. */
    private static JsonObject first(List<JsonObject> list, Predicate<JsonObject> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    /** The first kept record, of any collection, that the test accepts, else null. */
    private JsonObject anywhere(Predicate<JsonObject> test) {
        return store.values().stream().flatMap(List::stream).filter(test).findFirst().orElse(null);
    }

    /** The record whose id is the body's id, a value segment of the path (last first) or the query's id. */
    private static JsonObject find(List<JsonObject> list, String[] segs, Map<String, String> query, JsonObject body) {
        List<String> ids = new ArrayList<>();
        if (body != null && body.has("id") && !body.get("id").isJsonNull()) {
            ids.add(body.get("id").getAsString());
        }
        for (int i = segs.length - 1; i >= 0; i--) {
            if (isVar(segs[i])) {
                ids.add(segs[i]);
            }
        }
        if (query.containsKey("id")) {
            ids.add(query.get("id"));
        }
        for (String id : ids) {
            for (JsonObject r : list) {
                if (r.has("id") && r.get("id").getAsString().equals(id)) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A record passes a filter when every non-empty filter value it also holds is equal. */
    private static boolean matches(JsonObject r, Map<String, String> filter) {
        // a position (lat, lon) asks for the records placed within dist km (50 when not given) of it
        boolean near = !filter.getOrDefault("lat", "").isEmpty() && !filter.getOrDefault("lon", "").isEmpty();
        if (near && r.has("lat") && r.has("lon") && km(r.get("lat").getAsDouble(), r.get("lon").getAsDouble(),
                Double.parseDouble(filter.get("lat")), Double.parseDouble(filter.get("lon"))) > Double.parseDouble(filter.getOrDefault("dist", "50"))) {
            return false;
        }
        for (Map.Entry<String, String> f : filter.entrySet()) {
            JsonElement v = r.get(f.getKey());
            if (near && (f.getKey().equals("lat") || f.getKey().equals("lon"))) {
                continue;
            }
            // a keyword asks for the records one of whose values holds it (a driver searched by name or mobile)
            if (f.getKey().matches("keywords?") && v == null && f.getValue() != null && r.entrySet().stream()
                    .noneMatch(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(f.getValue()))) {
                return false;
            }
            // a list of values (transactionTypes "5,6") asks for the records whose field (transactionType) is one of them
            JsonElement one = v == null && f.getKey().endsWith("s") ? r.get(f.getKey().substring(0, f.getKey().length() - 1)) : null;
            if (one != null && one.isJsonPrimitive() && f.getValue() != null && !f.getValue().isEmpty()
                    && !Arrays.asList(f.getValue().split(",")).contains(one.getAsString())) {
                return false;
            }
            // a query value of -1 asks for any value (a status filter set to "all"); a plate matches with or
            // without the hyphen a search puts after its first two characters ("浙D-40004")
            if (!PAGE_KEYS.contains(f.getKey()) && f.getValue() != null && !f.getValue().isEmpty() && !f.getValue().equals("-1")
                    && v != null && v.isJsonPrimitive() && !(f.getKey().endsWith("PlateNo")
                    ? v.getAsString().replace("-", "").equals(f.getValue().replace("-", "")) : v.getAsString().equals(f.getValue()))) {
                return false;
            }
        }
        return true;
    }

    /** Kilometres between two points along the earth's surface. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /**
     * A waybill's goods (waybills/inventory, the cars a driver photographed) come with what their pictures
     * need beside the list: where kept pictures are served (imageUrlPrefix; a picture's name is the
     * imageUrlSuffix its upload answered), the waybill's plan (programId and projectId, from a kept record of
     * that waybill naming its plan) and how many pictures the plan asks for (its obd/project/carImgCfg records).
     */
    private void inventory(String waybillId, JsonObject reply) {
        reply.addProperty("imageUrlPrefix", url() + "/");
        reply.addProperty("waybillId", Long.parseLong(waybillId));
        JsonObject planned = anywhere(r -> r.has("programId") && String.valueOf(r.get("waybillId")).equals(waybillId));
        if (planned != null) {
            reply.add("programId", planned.get("programId"));
            reply.add("projectId", planned.get("projectId"));
        }
        String plan = String.valueOf(reply.get("programId"));
        reply.addProperty("configUploadCount", records("obd/project/carImgCfg").stream()
                .filter(c -> String.valueOf(c.get("programId")).equals(plan)).count());
    }

    /**
     * A resend from the dispatch history (historyIdStr: ids of cargos/sendOrAssign/history records): each
     * record's plate is dispatched, unless an earlier dispatch kept here holds it (the car is on its way).
     * The kept request holds the plates sent (plateNos); the reply lists them beside rescode, and the history
     * gets a row for each car sent again.
     */
    private void resend(String senderId, JsonObject body, JsonObject reply) {
        List<String> ids = Arrays.asList(String.valueOf(body.get("historyIdStr")).replace("\"", "").split(","));
        List<String> busy = new ArrayList<>();
        for (String c : new String[]{"cargos/sendAndAssign", "cargos/sendOrAssign"}) {
            for (JsonObject d : records(c)) {
                busy.addAll(Arrays.asList(d.has("plateNos") ? d.get("plateNos").getAsString().split(",") : new String[0]));
            }
        }
        JsonArray sent = new JsonArray();
        JsonArray failed = new JsonArray();
        JsonArray why = new JsonArray();
        List<JsonObject> again = new ArrayList<>();
        for (JsonObject h : records("cargos/sendOrAssign/history")) {
            String plate = h.has("plateNo") ? h.get("plateNo").getAsString() : null;
            if (plate != null && ids.contains(h.get("id").getAsString())) {
                (busy.contains(plate) ? failed : sent).add(plate);
                if (busy.contains(plate)) {
                    why.add("派车失败，车辆运输中");
                } else {
                    again.add(h.deepCopy());
                }
                busy.add(plate);
            }
        }
        again.forEach(h -> historyRow(senderId, h));
        List<String> plates = new ArrayList<>();
        sent.forEach(p -> plates.add(p.getAsString()));
        body.addProperty("plateNos", String.join(",", plates));
        reply.add("successPlateNos", sent);
        reply.add("errorPlateNos", failed);
        reply.add("errorMsg", why);
    }

    /**
     * A dispatch (cargos/sendOrAssign: a plan's cars as comma-joined lists, one entry per car in the same order;
     * a single logisticId or cargoNum holds for all) leaves a row per car in the plan's dispatch history.
     */
    private void dispatched(String senderId, JsonObject body) {
        String[][] lists = {{"plateNos", "plateNo"}, {"vehicleIds", "vehicleId"}, {"sijiIds", "driverId"}, {"sijiNames", "driverName"},
                {"cargoNum", "cargoNum"}, {"logisticIdStr", "logisticId"}, {"logisticId", "logisticId"}, {"sijiMobileNos", "sijiMobileNo"},
                {"payeeInfos", "payeeInfo"}, {"autoLoad", "autoLoad"}, {"autoArrive", "autoArrive"}};
        String[] cars = body.has("vehicleIds") ? body.get("vehicleIds").getAsString().split(",") : new String[0];
        for (int i = 0; i < cars.length; i++) {
            JsonObject row = new JsonObject();
            row.add("planId", body.get("planId"));
            for (String[] l : lists) {
                String[] v = body.has(l[0]) && body.get(l[0]).isJsonPrimitive() ? body.get(l[0]).getAsString().split(",") : new String[0];
                if (v.length > 0) {
                    String one = v[v.length == cars.length ? i : 0];
                    row.add(l[1], one.matches("-?\\d{1,18}") ? new JsonPrimitive(Long.parseLong(one)) : new JsonPrimitive(one));
                }
            }
            // a plate the request does not name: a kept record's of that car
            JsonObject car = row.has("plateNo") ? null
                    : anywhere(c -> c.has("licensePlateNo") && String.valueOf(c.get("vehicleId")).equals(String.valueOf(row.get("vehicleId"))));
            if (car != null) {
                row.add("plateNo", car.get("licensePlateNo"));
            }
            JsonObject carrier = party(String.valueOf(row.get("logisticId")), "shipper");
            if (carrier.has("companyName")) {
                row.add("logisticName", carrier.get("companyName"));
            }
            historyRow(senderId, row);
        }
    }

    /**
     * Keeps a row of the dispatch history: sent now, by the sender (its name as operationUserName), not deleted; and the
     * car's row in its project's dispatch queue (派车进度).
     */
    private void historyRow(String senderId, JsonObject row) {
        row.addProperty("id", nextId++);
        row.addProperty("createTime", System.currentTimeMillis());
        JsonObject sender = party(senderId, "shipper/child");
        row.add("operationUserName", nameOf(sender));
        row.addProperty("isDelete", false);
        records("cargos/sendOrAssign/history").add(row);
        // the car joins the project's dispatch queue (vehicles/listSendCarProgress, 派车进度) as 处理中 (status 0)
        JsonObject queued = row.deepCopy();
        JsonObject plan = byId("obd/project/program", row.get("planId"));
        queued.addProperty("id", nextId++);
        queued.add("programId", row.get("planId"));
        queued.add("programName", plan == null ? null : plan.get("programName"));
        queued.add("projectId", plan == null ? null : plan.get("projectId"));
        queued.add("sijiName", row.get("driverName"));
        queued.add("operationUser", row.get("operationUserName"));
        queued.addProperty("status", 0);
        records("vehicles/sendCarProgress").add(queued);
    }

    /** The party a user id names: the kept record of the collection whose userId it is, else that account. */
    private JsonObject party(String userId, String collection) {
        JsonObject kept = first(records(collection), r -> String.valueOf(r.get("userId")).equals(userId));
        if (kept != null) {
            return kept;
        }
        for (JsonElement a : accounts) {
            if (a.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                JsonObject account = a.getAsJsonObject().deepCopy();
                account.remove("password");
                return account;
            }
        }
        return new JsonObject();
    }

    /** A user's name: an account's userName, else a company's or employee's shipperName (null when neither). */
    private static JsonElement nameOf(JsonObject user) {
        return user.has("userName") ? user.get("userName") : user.get("shipperName");
    }

    /** Each queue site of the project (obd/project/site/numerals) counts as tempCount ("N车") the cars its queue holds now. */
    private void queueCounts(String projectId) {
        for (JsonObject site : records("obd/project/site/numerals")) {
            Map<String, String> of = new HashMap<>();
            of.put("projectId", projectId);
            of.put("siteId", String.valueOf(site.get("siteId")));
            site.addProperty("tempCount", records("obd/project/site/numerals/top").stream().filter(car -> car.has("siteId") && matches(car, of)).count());
        }
    }

    /**
     * A payment to a company made up (ors/preview?billIds=..&acceptUserId=..): the bills to pay (the kept bills whose
     * id is in billIds, the pending bills of ors/listpb first), each to be paid its cashPayAmount (needPay), and the head of the
     * payment: its id (the payment kept in ors/preview, one per payer, payee and bills), the payee company
     * (ors/payee, else the account with that userId) and the sum.
     */
    private JsonObject preview(Map<String, String> query) {
        List<String> ids = Arrays.asList(String.valueOf(query.get("billIds")).split(","));
        JsonArray bills = new JsonArray();
        double sum = 0;
        for (String id : ids) {
            JsonObject b = byId("ors/listpb", new JsonPrimitive(id));
            if (b == null) {
                // a bill listed elsewhere (an advance payment's, waybills/list/transports/prepayment)
                b = anywhere(r -> id.equals(String.valueOf(r.get("id"))));
            }
            if (b != null) {
                JsonObject bill = b.deepCopy();
                if (!bill.has("needPay")) {
                    bill.add("needPay", b.has("cashPayAmount") ? b.get("cashPayAmount") : new JsonPrimitive(0));
                }
                sum += bill.get("needPay").getAsDouble();
                bills.add(bill);
            }
        }
        JsonObject payment = first(records("ors/preview"), p -> matches(p, query));
        if (payment == null) {
            payment = new Gson().toJsonTree(query).getAsJsonObject();
            payment.addProperty("id", nextId++);
            payment.addProperty("createTime", System.currentTimeMillis());
            records("ors/preview").add(payment);
        }
        JsonObject payee = party(query.get("acceptUserId"), "ors/payee");
        JsonObject head = new JsonObject();
        head.add("paymentId", payment.get("id"));
        head.addProperty("acceptOwnerId", Long.parseLong(query.get("acceptUserId")));
        head.add("acceptCompanyName", payee.get("companyName"));
        head.add("acceptManager", nameOf(payee));
        head.add("acceptManagerMobileNo", payee.has("userMobileNo") ? payee.get("userMobileNo") : payee.get("mobileNo"));
        head.addProperty("realPayAmount", sum);
        payment.add("headInfo", head);
        payment.add("waybillTmsList", bills);
        payment.addProperty("canUsePayType", 1);
        return payment;
    }

    /** The filter without the values a CODES line of routes.txt turns into several (see {@link #coded}). */
    private Map<String, String> uncoded(String collection, Map<String, String> filter) {
        Map<String, String> plain = new HashMap<>(filter);
        plain.keySet().removeIf(k -> codes.containsKey(collection + " " + k + " " + filter.get(k)));
        return plain;
    }

    /**
     * Whether the record holds one of the kept values a filter code stands for ("CODES pay/logisticPayBill
     * payDriverStatus 3=1,2,5": 已支付's "all" is processing or paid); a record lacking the field holds 0, as the app reads it.
     */
    private boolean coded(String collection, JsonObject r, Map<String, String> filter) {
        for (Map.Entry<String, String> f : filter.entrySet()) {
            String values = codes.get(collection + " " + f.getKey() + " " + f.getValue());
            if (values != null && !Arrays.asList(values.split(",")).contains(r.has(f.getKey()) ? r.get(f.getKey()).getAsString() : "0")) {
                return false;
            }
        }
        return true;
    }

    /** A record holds named values when it holds one of them at least and every one it holds is equal. */
    private static boolean holds(JsonObject r, Map<String, String> named) {
        return matches(r, named) && named.keySet().stream().anyMatch(r::has);
    }

    private static boolean matches(JsonObject r, JsonObject body) {
        Map<String, String> filter = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                filter.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return matches(r, filter);
    }

    /** Puts value under key; "a.b" puts it under b inside object a; "." puts a record's fields at the top. */
    private static void put(JsonObject reply, String key, JsonElement value) {
        int dot = key.indexOf('.');
        if (key.equals(".") && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        } else if (dot < 0) {
            reply.add(key, value);
        } else {
            JsonObject inner = new JsonObject();
            inner.add(key.substring(dot + 1), value);
            reply.add(key.substring(0, dot), inner);
        }
    }

    /** Keeps the first file part of a multipart upload and answers where it can be fetched. */
    private void storeFile(byte[] raw, String boundary, JsonObject reply) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("filename=");
        int start = text.indexOf("\r\n\r\n", Math.max(head, 0));
        int end = text.indexOf("\r\n--" + boundary, start);
        if (head < 0 || start < 0 || end < 0) {
            return;
        }
        String part = text.substring(head, start);
        int ct = part.indexOf("Content-Type:");
        keepFile(Arrays.copyOfRange(raw, start + 4, end), ct < 0 ? "application/octet-stream" : part.substring(ct + 13).trim(), reply);
    }

    /** The picture type of a body starting with a PNG or JPEG signature, else null. */
    private static String imageType(byte[] raw) {
        if (raw.length > 4 && raw[0] == (byte) 0x89 && raw[1] == 'P' && raw[2] == 'N' && raw[3] == 'G') {
            return "image/png";
        }
        return raw.length > 3 && raw[0] == (byte) 0xFF && raw[1] == (byte) 0xD8 && raw[2] == (byte) 0xFF ? "image/jpeg" : null;
    }

    private void keepFile(byte[] bytes, String type, JsonObject reply) {
        String id = String.valueOf(nextId++);
        files.put(id, bytes);
        fileTypes.put(id, type);
        reply.addProperty("imageId", Long.parseLong(id));
        reply.addProperty("imageUrl", url() + "/files/" + id);
        reply.addProperty("imageUrlPrefix", url() + "/");
        reply.addProperty("imageUrlSuffix", "files/" + id);
    }

    /** The pay password, kept per user: "setting" and "modify" set it, "verify" checks it. */
    private void payPassword(String action, String userId, String pwd, JsonObject reply) {
        if (!action.equals("verify")) {
            payPasswords.put(userId, pwd);
        } else if (pwd == null || !pwd.equals(payPasswords.get(userId))) {
            reply.addProperty("rescode", payPasswords.containsKey(userId) ? 2059 : 2055);
            reply.addProperty("message", payPasswords.containsKey(userId) ? "支付密码错误" : "未设置支付密码");
        }
    }

    /** An 18-character resident ID number (quoted as in JSON) with its check digit right. */
    private static boolean idCardNo(String quoted) {
        String no = quoted.replace("\"", "").toUpperCase();
        if (!no.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private static JsonObject envelope(int rescode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("rescode", rescode);
        o.addProperty("message", message);
        o.addProperty("timestamp", System.currentTimeMillis());
        o.add("pageinfo", pageInfo(1, 0));
        return o;
    }

    /** Everything kept fits on page 1, so later pages are empty and hasMore stays false. */
    private static JsonObject pageInfo(int page, int size) {
        JsonObject info = new JsonObject();
        info.addProperty("currentPage", page);
        info.addProperty("totalPages", 1);
        info.addProperty("totalResults", size);
        info.addProperty("onePageSize", size);
        return info;
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        if (status == 200 && !ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
