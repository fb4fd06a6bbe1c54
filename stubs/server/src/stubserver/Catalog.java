// Part of the backend stand-in (see StubServer.java): written from the app's calls, not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Categories with their subcategories, from data/categories.json. */
public class Catalog {
    private final JsonArray categories = Seed.read("categories.json").getAsJsonArray();

    void register(StubServer server) {
        server.route("categories", this::categories);
        server.route("subcategories", this::subcategories);
    }

    Object categories(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("catrgory_id", category.get("id").getAsString());
            row.put("category_name", category.get("name").getAsString());
            rows.add(row);
        }
        return StubServer.ok("Categories", listData(rows));
    }

    /** The subcategories of every category in the comma list category_id. */
    Object subcategories(Req req) {
        List<String> ids = Arrays.asList(req.param("category_id").replace(" ", "").split(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (!ids.contains(category.get("id").getAsString())) continue;
            for (JsonElement sub : category.getAsJsonArray("subcategories")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("subcategory_id", sub.getAsJsonObject().get("id").getAsString());
                row.put("subcategory_name", sub.getAsJsonObject().get("name").getAsString());
                rows.add(row);
            }
        }
        if (rows.isEmpty()) return StubServer.fail("Choose a category first");
        return StubServer.ok("Subcategories", listData(rows));
    }

    /** The category a subcategory belongs to, or null. */
    public String categoryOf(String subcategoryId) {
        for (JsonElement element : categories)
            for (JsonElement sub : element.getAsJsonObject().getAsJsonArray("subcategories"))
                if (sub.getAsJsonObject().get("id").getAsString().equals(subcategoryId))
                    return element.getAsJsonObject().get("id").getAsString();
        return null;
    }

    /** The names of a comma list of category (or subcategory) ids, joined by ", "; null when one is unknown. */
    public String names(String ids, boolean sub) {
        JsonArray items = new JsonArray();
        for (JsonElement element : categories)
            if (sub) items.addAll(element.getAsJsonObject().getAsJsonArray("subcategories")); else items.add(element);
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            String name = null;
            for (JsonElement item : items)
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) name = item.getAsJsonObject().get("name").getAsString();
            if (name == null) return null;
            names.add(name);
        }
        return String.join(", ", names);
    }

    private static Map<String, Object> listData(List<Map<String, Object>> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("category_list", rows);
        return data;
    }
}
