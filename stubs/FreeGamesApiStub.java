/*
 * A stand-in for the free-to-play games web API that the app reads (DefaultAppContainer's base URL,
 * FreeGamesDBApiService's endpoints), which these machines can't reach. Own code, written from the
 * app's calls and the API's public facts, with only what the app calls:
 *   GET api/games?platform=P&category=C&sort-by=S   (each optional)
 *   GET api/filter?tag=a.b.c&platform=P&sort-by=S    (a game must have every tag)
 *   GET api/game?id=N
 * and the placeholder picture that every thumbnail URL names. Where nothing matches it answers the
 * API's status object in place of the list or the game. Its data are the made-up games of
 * games.json beside it; filtering and sorting are computed from them. It listens on the loopback
 * address only; any other path answers 404.
 *
 * Start by hand, from the project's root after a build (which fetches Gson):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs/FreeGamesApiStub.java 8080
 * and run the app with -Dfreegamesdb.baseUrl=<the base URL it prints>. The tests start it in-process.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FreeGamesApiStub {
    private static final Path DIR = Path.of("stubs");
    // The fields of a game in a list answer; a game's detail adds DETAIL_FIELDS.
    private static final List<String> LIST_FIELDS = List.of("id", "title", "thumbnail",
        "short_description", "game_url", "genre", "platform", "publisher", "developer",
        "release_date", "freetogame_profile_url");
    private static final List<String> DETAIL_FIELDS = List.of("status", "description",
        "minimum_system_requirements", "screenshots");

    private final List<JsonObject> games = new ArrayList<>();
    private final byte[] thumbnail;
    private final HttpServer server;

    /** Starts serving on the loopback address; port 0 takes a free one. */
    public FreeGamesApiStub(int port) throws IOException {
        for (JsonElement game : JsonParser.parseString(Files.readString(DIR.resolve("games.json"))).getAsJsonArray()) {
            games.add(game.getAsJsonObject());
        }
        thumbnail = Files.readAllBytes(DIR.resolve("thumbnail.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (freegamesdb.baseUrl). */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        switch (exchange.getRequestURI().getPath()) {
            case "/api/games" -> sendList(exchange, matching(query.get("platform"),
                query.containsKey("category") ? List.of(query.get("category")) : List.of(), query.get("sort-by")));
            case "/api/filter" -> sendList(exchange, matching(query.get("platform"),
                query.containsKey("tag") ? Arrays.asList(query.get("tag").split("\\.")) : List.of(), query.get("sort-by")));
            case "/api/game" -> sendGame(exchange, query.get("id"));
            case "/api/thumbnail.png" -> send(exchange, 200, "image/png", thumbnail);
            default -> send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The games on the platform that have every one of the tags, sorted by each key of sortBy in turn. */
    private List<JsonObject> matching(String platform, List<String> tags, String sortBy) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject game : games) {
            List<String> gameTags = new ArrayList<>();
            game.getAsJsonArray("tags").forEach(tag -> gameTags.add(tag.getAsString().toLowerCase()));
            if (onPlatform(game, platform) && tags.stream().allMatch(tag -> gameTags.contains(tag.toLowerCase()))) {
                found.add(game);
            }
        }
        if (sortBy != null) {
            // Sorting by the last key first keeps, through the stable sort, the first key the main one.
            List<String> keys = Arrays.asList(sortBy.split("\\."));
            for (int i = keys.size() - 1; i >= 0; i--) {
                Comparator<JsonObject> order = switch (keys.get(i)) {
                    case "release-date" -> Comparator.comparing((JsonObject g) -> g.get("release_date").getAsString()).reversed();
                    case "popularity" -> Comparator.comparing((JsonObject g) -> g.get("popularity").getAsInt()).reversed();
                    case "alphabetical" -> Comparator.comparing((JsonObject g) -> g.get("title").getAsString().toLowerCase());
                    // games.json lists the games most relevant first.
                    case "relevance" -> Comparator.comparing(games::indexOf);
                    default -> null;
                };
                if (order != null) {
                    found.sort(order);
                }
            }
        }
        return found;
    }

    private static boolean onPlatform(JsonObject game, String platform) {
        String name = game.get("platform").getAsString();
        return platform == null || platform.equals("all")
            || platform.equals("pc") && name.equals("PC (Windows)")
            || platform.equals("browser") && name.equals("Web Browser");
    }

    private void sendList(HttpExchange exchange, List<JsonObject> found) throws IOException {
        if (found.isEmpty()) {
            sendStatus(exchange, "No games found matching the parameters.");
            return;
        }
        JsonArray list = new JsonArray();
        found.forEach(game -> list.add(view(game, LIST_FIELDS)));
        sendJson(exchange, list);
    }

    private void sendGame(HttpExchange exchange, String id) throws IOException {
        for (JsonObject game : games) {
            if (game.get("id").getAsString().equals(id)) {
                JsonObject detail = view(game, LIST_FIELDS);
                view(game, DETAIL_FIELDS).entrySet().forEach(field -> detail.add(field.getKey(), field.getValue()));
                sendJson(exchange, detail);
                return;
            }
        }
        sendStatus(exchange, "No game found with that id.");
    }

    /** The named fields of a game, with the picture URLs pointing at this server. */
    private JsonObject view(JsonObject game, List<String> fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            switch (field) {
                case "thumbnail" -> out.addProperty(field, baseUrl() + "thumbnail.png");
                case "screenshots" -> {
                    JsonObject screenshot = new JsonObject();
                    screenshot.addProperty("id", game.get("id").getAsInt() * 10);
                    screenshot.addProperty("image", baseUrl() + "thumbnail.png");
                    JsonArray screenshots = new JsonArray();
                    screenshots.add(screenshot);
                    out.add(field, screenshots);
                }
                default -> {
                    if (game.has(field)) {
                        out.add(field, game.get(field));
                    }
                }
            }
        }
        return out;
    }

    private static void sendStatus(HttpExchange exchange, String message) throws IOException {
        JsonObject status = new JsonObject();
        status.addProperty("status", 0);
        status.addProperty("status_message", message);
        sendJson(exchange, status);
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        FreeGamesApiStub stub = new FreeGamesApiStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Games API replacement listening; base URL " + stub.baseUrl());
    }
}
