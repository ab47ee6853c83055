// Stand-in for the app's backend: one call's path and its form fields.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {

    /** A file part of a multipart form: the name the caller gave it and its bytes. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        public Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private final String path;
    private final Map<String, String> fields;
    private final String host;
    private final Map<String, Upload> files;

    public Request(String path, Map<String, String> fields) {
        this(path, fields, "");
    }

    /** A call that came in with the given Host header ("name" or "name:port"). */
    public Request(String path, Map<String, String> fields, String host) {
        this(path, fields, host, new LinkedHashMap<>());
    }

    /** A call whose multipart form also carried files, by part name. */
    public Request(String path, Map<String, String> fields, String host, Map<String, Upload> files) {
        this.path = path;
        this.fields = fields;
        this.host = host == null ? "" : host.trim();
        this.files = files;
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

    /** The file parts of a multipart form, by part name, in the order sent. */
    public Map<String, Upload> files() {
        return files;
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

    /** The boundary named by a multipart/form-data Content-Type, or null for any other type. */
    static String boundary(String contentType) {
        Matcher matcher = Pattern.compile("(?i)^\\s*multipart/form-data;.*boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Reads a multipart/form-data body: parts with a file name into files, the others (UTF-8) into fields. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Upload> files) {
        // ISO-8859-1 maps each byte to one char and back, so the file bytes come through unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            String name = headEnd < 0 ? null : partParam(part.substring(0, headEnd), "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            String fileName = partParam(part.substring(0, headEnd), "filename");
            if (fileName == null) {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                files.put(name, new Upload(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes));
            }
        }
    }

    private static String partParam(String head, String param) {
        Matcher matcher = Pattern.compile("(?i)[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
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
