package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for TMDB's API (https://api.themoviedb.org/3/), which can't be had here: 3/movie/ID/credits (the cast:
 * id, name, profile_path) and 3/movie/ID/images (backdrops and posters: file_path, width, height) of the movies in
 * the "tmdb" part of the data file. The api_key must be the data file's key, else the answer is TMDB's 401 with its
 * status JSON; an unknown movie or path gets 404.
 */
final class TmdbApi implements HttpHandler {
    private static final Pattern MOVIE_PART = Pattern.compile("/3/movie/([^/]+)/(credits|images)");
    private final JsonObject data;

    TmdbApi(JsonObject data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject tmdb = data.getAsJsonObject("tmdb");
        Matcher matcher = MOVIE_PART.matcher(exchange.getRequestURI().getPath());
        if (!tmdb.get("api_key").getAsString().equals(StandIns.params(exchange).get("api_key"))) {
            status(exchange, 401, 7, "Invalid API key: You must be granted a valid key.");
            return;
        }
        JsonObject movie = matcher.matches() ? tmdb.getAsJsonObject("movies").getAsJsonObject(matcher.group(1)) : null;
        if (movie == null) {
            status(exchange, 404, 34, "The resource you requested could not be found.");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Integer.parseInt(matcher.group(1)));
        for (String list : matcher.group(2).equals("credits") ? new String[] {"cast"} : new String[] {"backdrops", "posters"}) {
            answer.add(list, movie.get(list).deepCopy());
        }
        StandIns.sendJson(exchange, answer);
    }

    private static void status(HttpExchange exchange, int code, int statusCode, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", statusCode);
        answer.addProperty("status_message", message);
        answer.addProperty("success", false);
        StandIns.send(exchange, code, "application/json;charset=utf-8", StandIns.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
