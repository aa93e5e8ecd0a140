/*
 * Stand-in for the news server at API.END_POINT_URL, which cannot be reached. It serves the
 * endpoints of CategoryService, NewsService and SearchService under /rss/api/ on 127.0.0.1, with
 * answers computed from the data file /newsserver/news.json. Point the app at it with the system
 * property api.url = url().
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsServer {
    private static final String PREFIX = "/rss/api/";
    private static final String[] LIST_KEYS = {"id", "title", "date_added", "image_url", "type", "category_id", "video"};
    private static final String[] UPLOAD_FIELDS = {"nume", "telefon", "email", "title", "comentariu"};
    private static final int MOST_VIEWED = 3;
    private static final int MAX_EXTRA_NEWS = 5;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final List<JsonObject> items = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private NewsServer() throws IOException {
        try (InputStream in = NewsServer.class.getResourceAsStream("/newsserver/news.json")) {
            if (in == null) {
                throw new IOException("/newsserver/news.json is not on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = gson.fromJson(reader, JsonObject.class);
            }
        }
        for (JsonElement item : data.getAsJsonArray("items")) {
            items.add(item.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "news-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext(PREFIX, this::handle);
    }

    public static NewsServer start() throws IOException {
        NewsServer newsServer = new NewsServer();
        newsServer.server.start();
        return newsServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("have-article")) {
                if (!method.equals("POST")) {
                    send(exchange, 405, error("Metodă nepermisă"));
                    return;
                }
                send(exchange, 200, upload(exchange));
                return;
            }
            if (!method.equals("GET")) {
                send(exchange, 405, error("Metodă nepermisă"));
                return;
            }
            JsonElement body = null;
            if (path.equals("categories")) {
                body = data.get("categories");
            } else if (path.equals("categories/latest")) {
                body = toList(sorted(items));
            } else if (path.startsWith("categories/")) {
                Integer id = parseId(path.substring("categories/".length()));
                if (id != null && category(id) != null) {
                    body = toList(itemsOf(id));
                }
            } else if (path.equals("videos")) {
                Integer id = parseId(query.getOrDefault("section_id", ""));
                if (id == null) {
                    send(exchange, 400, error("Parametrul section_id lipsește"));
                    return;
                }
                body = videos(id);
            } else if (path.startsWith("news/")) {
                Integer id = parseId(path.substring("news/".length()));
                JsonObject item = id == null ? null : item(id);
                if (item != null) {
                    body = article(item);
                }
            } else if (path.equals("search")) {
                body = search(query.getOrDefault("q", ""));
            }
            if (body == null) {
                send(exchange, 404, error("Nu a fost găsit: " + path));
            } else {
                send(exchange, 200, body);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    private JsonObject category(int id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("id").getAsInt() == id) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject item(int id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    private List<JsonObject> itemsOf(int categoryId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.get("category_id").getAsInt() == categoryId) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Newest first. Dates in "yyyy-MM-dd HH:mm:ss" sort correctly as strings.
     */
    private static List<JsonObject> sorted(List<JsonObject> list) {
        List<JsonObject> result = new ArrayList<>(list);
        result.sort(Comparator.comparing((JsonObject item) -> item.get("date_added").getAsString()).reversed());
        return result;
    }

    /**
     * The NewsListItem form of data items: only the keys the app reads.
     */
    private static JsonArray toList(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject item : list) {
            JsonObject listItem = new JsonObject();
            for (String key : LIST_KEYS) {
                if (item.has(key)) {
                    listItem.add(key, item.get(key));
                }
            }
            array.add(listItem);
        }
        return array;
    }

    private JsonObject videos(int sectionId) {
        List<JsonObject> withVideo = new ArrayList<>();
        for (JsonObject item : itemsOf(sectionId)) {
            if (item.has("video") && item.getAsJsonArray("video").size() > 0) {
                withVideo.add(item);
            }
        }
        withVideo.sort(Comparator.comparingInt((JsonObject item) -> item.has("views") ? item.get("views").getAsInt() : 0).reversed());
        int split = Math.min(MOST_VIEWED, withVideo.size());
        JsonObject result = new JsonObject();
        result.add("most_viewed_videos", toList(withVideo.subList(0, split)));
        result.add("other_videos", toList(withVideo.subList(split, withVideo.size())));
        return result;
    }

    private JsonObject article(JsonObject item) {
        int id = item.get("id").getAsInt();
        int categoryId = item.get("category_id").getAsInt();
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.add("title", item.get("title"));
        article.addProperty("category_id", categoryId);
        article.add("date_added", item.get("date_added"));
        article.addProperty("share_url", data.get("share_url").getAsString() + id);

        String summary = item.get("summary").getAsString();
        JsonArray blocks = new JsonArray();
        JsonObject summaryBlock = new JsonObject();
        summaryBlock.addProperty("type", "summary");
        summaryBlock.addProperty("text", summary);
        summaryBlock.add("thumbnail_url", item.get("image_url"));
        blocks.add(summaryBlock);
        JsonObject textBlock = new JsonObject();
        textBlock.addProperty("type", "text");
        textBlock.addProperty("text", item.has("text") ? item.get("text").getAsString() : "<p>" + summary + "</p>");
        blocks.add(textBlock);
        article.add("article_blocks", blocks);

        if (item.has("gallery")) {
            JsonObject gallery = new JsonObject();
            gallery.add("images", item.get("gallery"));
            article.add("gallery", gallery);
        }

        List<JsonObject> related = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject candidate : sorted(items)) {
            if (candidate.get("id").getAsInt() == id) {
                continue;
            }
            List<JsonObject> target = candidate.get("category_id").getAsInt() == categoryId ? related : other;
            if (target.size() < MAX_EXTRA_NEWS) {
                target.add(candidate);
            }
        }
        article.add("related_news", toList(related));
        article.add("other_news", toList(other));
        return article;
    }

    private JsonArray search(String q) {
        String needle = q.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (!needle.isEmpty()) {
            for (JsonObject item : sorted(items)) {
                if (item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(item);
                }
            }
        }
        return toList(found);
    }

    /**
     * Splits the multipart/form-data body by its boundary. Bytes are mapped one to one to ISO-8859-1
     * chars for splitting, and text fields are decoded back as UTF-8.
     */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundaryMatcher = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (contentType == null || !contentType.startsWith("multipart/form-data") || !boundaryMatcher.find()) {
            return errors(listOf("Cererea trebuie trimisă ca multipart/form-data."));
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        int files = 0;
        Pattern namePattern = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + boundaryMatcher.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            Matcher nameMatcher = namePattern.matcher(headers);
            if (!nameMatcher.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            if (headers.contains("filename=")) {
                files++;
            } else {
                fields.put(nameMatcher.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        List<String> missing = new ArrayList<>();
        for (String field : UPLOAD_FIELDS) {
            String value = fields.get(field);
            if (value == null || value.trim().isEmpty()) {
                missing.add("Câmpul „" + field + "” este obligatoriu.");
            }
        }
        if (!"1".equals(fields.get("terms"))) {
            missing.add("Trebuie să accepți termenii și condițiile (terms).");
        }
        if (!missing.isEmpty()) {
            return errors(missing);
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("status", "ok");
        ok.addProperty("message", "Mulțumim! Am primit știrea „" + fields.get("title") + "” "
                + (files == 0 ? "fără fișiere atașate." : files == 1 ? "și un fișier." : "și " + files + " fișiere."));
        return ok;
    }

    private static List<String> listOf(String message) {
        List<String> list = new ArrayList<>();
        list.add(message);
        return list;
    }

    private JsonObject errors(List<String> messages) {
        JsonObject result = new JsonObject();
        result.addProperty("status", "error");
        result.add("errors", gson.toJsonTree(messages));
        return result;
    }

    private static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("error", message);
        return result;
    }

    private static Integer parseId(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
