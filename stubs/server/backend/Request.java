// Stand-in for the app's backend: one call's path and its form fields.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String path;
    private final Map<String, String> fields;
    private final String host;

    public Request(String path, Map<String, String> fields) {
        this(path, fields, "");
    }

    /** A call that came in with the given Host header ("name" or "name:port"). */
    public Request(String path, Map<String, String> fields, String host) {
        this.path = path;
        this.fields = fields;
        this.host = host == null ? "" : host.trim();
    }

    public String path() {
        return path;
    }

    /** The host name the caller reached this server by, without the port; "localhost" when unknown. */
    public String host() {
        if (host.isEmpty()) {
            return "localhost";
        }
        if (host.startsWith("[")) {
            int end = host.indexOf(']');
            return end < 0 ? "localhost" : host.substring(0, end + 1);
        }
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    public Map<String, String> fields() {
        return fields;
    }

    public boolean has(String name) {
        return fields.containsKey(name);
    }

    /** The field's value, or "" when it is missing. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Parses an application/x-www-form-urlencoded body (UTF-8) into fields, adding to the map. */
    static Map<String, String> parseForm(String body, Map<String, String> into) {
        if (body == null || body.isEmpty()) {
            return into;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return into;
    }

    static Map<String, String> parseForm(String body) {
        return parseForm(body, new LinkedHashMap<>());
    }

    /** A field that holds a JSON array (the app sends lists this way), or null when it doesn't. */
    public JsonArray jsonArray(String name) {
        String value = get(name);
        if (!value.trim().startsWith("[")) {
            return null;
        }
        try {
            JsonElement parsed = JsonParser.parseString(value);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
