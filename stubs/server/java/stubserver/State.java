// Stand-in for the app's backend server: its in-memory state, loaded from the seed file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class State {
    /** Collections by name (users, organizations, informations, topics, comments, ...), rows as JSON objects. */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Single objects by name (appVersion, pointsRule, globalConfig, ...). */
    final JsonObject singles = new JsonObject();
    final Map<String, Long> sessions = new HashMap<>();
    long nextId = 100000;

    State(JsonObject seed) {
        load(seed);
    }

    /** Empties the state and fills it from the seed. */
    synchronized void load(JsonObject seed) {
        tables.clear();
        sessions.clear();
        for (String key : new ArrayList<>(singles.keySet())) {
            singles.remove(key);
        }
        seed = seed.deepCopy();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } else {
                singles.add(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public JsonObject single(String name) {
        return singles.getAsJsonObject(name);
    }

    public synchronized long newId() {
        return nextId++;
    }

    /** Adds a row with a new id and returns it. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        row.addProperty("id", newId());
        table(name).add(0, row);
        return row;
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject byId(String name, long id) {
        for (JsonObject row : where(name, r -> r.has("id") && r.get("id").getAsLong() == id)) {
            return row;
        }
        return null;
    }

    public synchronized String newSession(JsonObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.get("id").getAsLong());
        return sid;
    }

    public synchronized void endSession(String sid) {
        sessions.remove(sid);
    }

    public synchronized JsonObject userBySid(String sid) {
        Long id = sid == null ? null : sessions.get(sid);
        return id == null ? null : byId("users", id);
    }

    /** A page as the app reads it: {page, total (the last page number), records, rows}. */
    public static JsonObject page(List<JsonObject> all, long page, long rows) {
        page = Math.max(page, 1);
        rows = rows <= 0 ? 10 : rows;
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (long i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
            list.add(all.get((int) i));
        }
        out.addProperty("page", page);
        out.addProperty("total", Math.max(1, (all.size() + rows - 1) / rows));
        out.addProperty("records", all.size());
        out.add("rows", list);
        return out;
    }

    public static String str(JsonObject row, String name) {
        JsonElement e = row.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static long lng(JsonObject row, String name) {
        JsonElement e = row.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    public static void add(JsonObject row, String name, long delta) {
        row.addProperty(name, lng(row, name) + delta);
    }
}
