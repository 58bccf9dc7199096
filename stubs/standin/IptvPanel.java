/*
 * Serves an imitation Xtream-style IPTV panel over the JDK HTTP server, using the "iptv" object of
 * a shared JSON document. handle routes each request by its path to the JSON API, the M3U
 * playlist, timeshift or the media files, and the routes check credentials through find or
 * account. Lookups read the categories, live, movies, series, epg and accounts arrays through
 * list, which snapshots an array under a lock on the shared document but hands back the stored
 * objects themselves. That is why every answer that alters JSON first makes a deep copy. All media
 * bodies come from transportStream, which builds 188-byte packets through section and packet.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the IPTV panel the user signs in to (an Xtream-style server; its address is typed by the user or
 * comes from the owner's panel's DNS lists). player_api.php with username, password and action: none = sign-in
 * (user_info, server_info), get_live_categories, get_vod_categories, get_series_categories, get_live_streams,
 * get_vod_streams, get_series (all three by category_id when given), get_vod_info (vod_id), get_series_info
 * (series_id), get_short_epg (stream_id, limit) and get_simple_data_table (stream_id: the EPG table with
 * has_archive); the M3U playlist get.php; the media live/USER/PASS/ID.ts or .m3u8 (HLS), movie/USER/PASS/ID.EXT,
 * series/USER/PASS/EPISODE.EXT and streaming/timeshift.php. It serves the "iptv" part of the data file; the EPG
 * rows are a daily schedule (UTC) laid out over the archive days, today and tomorrow; the media are a silent
 * MPEG-TS made here. Every request checks the account: a wrong password, an expired or a disabled account is
 * refused.
 */
final class IptvPanel implements HttpHandler {
    /**
     * Format of the start and end fields in the EPG and of time_now, always in UTC.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * timeshift tries both start formats in turn, so a start written with colons or with dashes in
     * the time part is accepted.
     */
    private static final DateTimeFormatter[] SHIFT_START = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd:HH:mm:ss"), DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")};
    /**
     * 76 frames of 1152 samples at 44.1 kHz is 87552 / 44100, about 1.985 s, which rounds up to
     * the target duration of 2 in the HLS playlist.
     */
    private static final int SEGMENT_FRAMES = 76; // about 2 s of audio frames per HLS segment
    /**
     * 383 frames is 441216 / 44100 samples, about 10.005 s; this length is used for every movie,
     * episode, plain live file and timeshift.
     */
    private static final int FILE_FRAMES = 383; // about 10 s for a whole file
    /**
     * The whole data document, shared with other handlers; it is read only inside synchronized
     * (data) blocks, through list and find.
     */
    private final JsonObject data;

    IptvPanel(JsonObject data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // A RuntimeException from a missing field, a bad number or a bad date becomes a 500 whose
        // body is the exception text; an IOException from writing still escapes to the server.
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = StandIns.params(exchange);
            if (path.endsWith("/player_api.php")) {
                StandIns.sendJson(exchange, playerApi(exchange, params));
            } else if (path.endsWith("/get.php")) {
                playlist(exchange, params);
            } else if (path.endsWith("/streaming/timeshift.php")) {
                timeshift(exchange, params);
            } else {
                // The leading slash is dropped first, so "/live/u/p/7.ts" splits into four parts
                // and "/u/p/7.ts" into three.
                media(exchange, path.substring(1).split("/"));
            }
        } catch (RuntimeException e) {
            StandIns.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object playerApi(HttpExchange exchange, Map<String, String> params) {
        // find ignores status, so an expired or disabled account still signs in with its status
        // shown, while the other actions are refused below.
        JsonObject account = find(params.get("username"), params.get("password"));
        String action = params.getOrDefault("action", "");
        // An empty or missing action is the sign-in; with wrong credentials it falls through to
        // the refusal with auth 0.
        if (account != null && action.isEmpty()) {
            return signIn(exchange, account);
        }
        if (account == null || !"Active".equals(status(account))) {
            JsonObject refused = new JsonObject();
            refused.add("user_info", new JsonObject());
            refused.getAsJsonObject("user_info").addProperty("auth", 0);
            return refused;
        }
        switch (action) {
            case "get_live_categories":
                return categories("live");
            case "get_vod_categories":
                return categories("movie");
            case "get_series_categories":
                return categories("series");
            case "get_live_streams":
                return streams("live", params.get("category_id"));
            case "get_vod_streams":
                // The movie list is the "movies" array, while its categories carry type "movie";
                // the two names differ on purpose in the data.
                return streams("movies", params.get("category_id"));
            case "get_series":
                return streams("series", params.get("category_id"));
            case "get_vod_info":
                return vodInfo(byId("movies", "stream_id", params.get("vod_id")));
            case "get_series_info":
                return seriesInfo(byId("series", "series_id", params.get("series_id")));
            case "get_short_epg":
                // The short EPG defaults to 4 listings when limit is missing or not a number.
                return epg(params.get("stream_id"), false, toInt(params.get("limit"), 4));
            case "get_simple_data_table":
                return epg(params.get("stream_id"), true, Integer.MAX_VALUE);
            default:
                // An unknown action gets an empty array, not an error.
                return new JsonArray();
        }
    }

    private JsonObject signIn(HttpExchange exchange, JsonObject account) {
        // Copied so that status and auth are added to the answer and not to the stored account.
        JsonObject user = account.deepCopy();
        user.addProperty("status", status(account));
        user.addProperty("auth", "Active".equals(status(account)) ? 1 : 0);
        JsonObject server = new JsonObject();
        server.addProperty("url", exchange.getLocalAddress().getHostString());
        // The port is sent as a string, like the other server_info values.
        server.addProperty("port", String.valueOf(exchange.getLocalAddress().getPort()));
        server.addProperty("https_port", ""); // no https here
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", "UTC");
        server.addProperty("timestamp_now", now());
        server.addProperty("time_now", TIME.format(LocalDateTime.now(ZoneOffset.UTC)));
        JsonObject answer = new JsonObject();
        answer.add("user_info", user);
        answer.add("server_info", server);
        return answer;
    }

    private JsonArray categories(String type) {
        JsonArray answer = new JsonArray();
        for (JsonObject category : list("categories")) {
            if (type.equals(str(category, "type"))) {
                // Each category is copied so that removing type and adding parent_id leaves the
                // stored one as it is.
                JsonObject copy = category.deepCopy();
                copy.remove("type");
                copy.addProperty("parent_id", 0);
                answer.add(copy);
            }
        }
        return answer;
    }

    private JsonArray streams(String name, String categoryId) {
        JsonArray answer = new JsonArray();
        for (JsonObject stream : list(name)) {
            // A null or empty category_id lists the whole array.
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(str(stream, "category_id"))) {
                JsonObject copy = stream.deepCopy();
                // The bulky info and seasons are left out of lists; they are sent only by
                // get_vod_info and get_series_info.
                copy.remove("info");
                copy.remove("seasons");
                answer.add(copy);
            }
        }
        return answer;
    }

    private static JsonObject vodInfo(JsonObject movie) {
        JsonObject answer = new JsonObject();
        // An unknown or missing vod_id yields an empty object rather than an error.
        if (movie == null) {
            return answer;
        }
        JsonObject info = movie.has("info") ? movie.getAsJsonObject("info").deepCopy() : new JsonObject();
        info.addProperty("name", str(movie, "name"));
        info.addProperty("movie_image", str(movie, "stream_icon"));
        info.addProperty("rating", str(movie, "rating"));
        JsonObject file = new JsonObject();
        for (String key : new String[]{"stream_id", "name", "container_extension", "category_id"}) {
            // A key the movie lacks comes out as JSON null, because Gson's add stores null as
            // JsonNull.
            file.add(key, movie.get(key));
        }
        answer.add("info", info);
        answer.add("movie_data", file);
        return answer;
    }

    private static JsonObject seriesInfo(JsonObject series) {
        JsonObject answer = new JsonObject();
        if (series == null) {
            return answer;
        }
        JsonObject info = series.has("info") ? series.getAsJsonObject("info").deepCopy() : new JsonObject();
        for (String key : new String[]{"name", "cover", "rating", "category_id"}) {
            info.add(key, series.get(key));
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement element : series.getAsJsonArray("seasons")) {
            // Working on a copy of the season means the episodes removed from it, and the season
            // field added to each episode, never reach the stored data.
            JsonObject season = element.getAsJsonObject().deepCopy();
            JsonArray seasonEpisodes = (JsonArray) season.remove("episodes");
            for (JsonElement episode : seasonEpisodes) {
                episode.getAsJsonObject().add("season", season.get("season_number"));
            }
            season.addProperty("episode_count", seasonEpisodes.size());
            season.addProperty("cover", str(series, "cover"));
            seasons.add(season);
            // The episodes are grouped under the season number as a string key, for example "1"
            // mapping to that season's episode array.
            episodes.add(str(season, "season_number"), seasonEpisodes);
        }
        answer.add("seasons", seasons);
        answer.add("info", info);
        answer.add("episodes", episodes);
        return answer;
    }

    /** The stream's programmes (get_short_epg: those not yet ended, at most limit; the table: all of them). */
    private JsonObject epg(String streamId, boolean table, int limit) {
        List<JsonObject> listings = new ArrayList<>();
        JsonObject stream = byId("live", "stream_id", streamId);
        long now = now();
        // tv_archive_duration only counts when tv_archive is "1", and an unknown stream counts as
        // 0 days.
        int archiveDays = stream == null ? 0 : archiveDays(stream);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // Days run from -max(archiveDays, 1) through tomorrow, so there are always at least three
        // days; with 3 archive days the range is -3..1, five days. A null stream skips the loop,
        // giving an empty list.
        for (int day = -Math.max(archiveDays, 1); stream != null && day <= 1; day++) {
            for (JsonObject row : list("epg")) {
                // Each epg row is a daily slot: its start time of day is placed on every day in
                // the range, and its minutes set the stop.
                long start = today.plusDays(day).atTime(LocalTime.parse(str(row, "start"))).toEpochSecond(ZoneOffset.UTC);
                long stop = start + row.get("minutes").getAsLong() * 60;
                // The short EPG drops programmes that have already ended (stop <= now), but keeps
                // the one now playing.
                if (streamId.equals(str(row, "stream_id")) && (table || stop > now)) {
                    JsonObject listing = new JsonObject();
                    // The id is the stream id followed by the start seconds as text, so it is
                    // unique per stream and slot.
                    listing.addProperty("id", streamId + start);
                    listing.addProperty("epg_id", streamId);
                    listing.addProperty("title", base64(str(row, "title")));
                    listing.addProperty("lang", "en");
                    listing.addProperty("start", TIME.format(LocalDateTime.ofEpochSecond(start, 0, ZoneOffset.UTC)));
                    listing.addProperty("end", TIME.format(LocalDateTime.ofEpochSecond(stop, 0, ZoneOffset.UTC)));
                    listing.addProperty("description", base64(str(row, "description")));
                    listing.addProperty("channel_id", str(stream, "epg_channel_id"));
                    listing.addProperty("start_timestamp", String.valueOf(start));
                    listing.addProperty("stop_timestamp", String.valueOf(stop));
                    if (table) {
                        listing.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                        // A programme has an archive only when it has ended and it started no more
                        // than archiveDays days ago; with 0 days only a slot that starts and ends
                        // at the same second could qualify.
                        listing.addProperty("has_archive", stop <= now && start >= now - archiveDays * 86400L ? 1 : 0);
                    }
                    listings.add(listing);
                }
            }
        }
        // Rows are built day by day in data order, so they are sorted by start before the limit
        // keeps the earliest ones.
        listings.sort(Comparator.comparingLong(listing -> listing.get("start_timestamp").getAsLong()));
        JsonArray answer = new JsonArray();
        listings.stream().limit(limit).forEach(answer::add);
        JsonObject epg = new JsonObject();
        epg.add("epg_listings", answer);
        return epg;
    }

    private void playlist(HttpExchange exchange, Map<String, String> params) throws IOException {
        // Unlike the API sign-in, the playlist needs an account that is Active now; anything else
        // gets an empty 403.
        JsonObject account = account(params.get("username"), params.get("password"));
        if (account == null) {
            StandIns.send(exchange, 403, "text/plain", new byte[0]);
            return;
        }
        boolean plus = "m3u_plus".equals(params.get("type"));
        // Output "ts", or no output at all, gives .ts URLs; any other value gives .m3u8.
        String ext = params.getOrDefault("output", "ts").equals("ts") ? "ts" : "m3u8";
        // URLs are built from the Host header the client sent, so they point back at the address
        // that the client used.
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String auth = str(account, "username") + "/" + str(account, "password") + "/";
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (JsonObject live : list("live")) {
            entry(m3u, plus, str(live, "name"), str(live, "stream_icon"), categoryName("live", live),
                    base + "live/" + auth + str(live, "stream_id") + "." + ext);
        }
        for (JsonObject movie : list("movies")) {
            entry(m3u, plus, str(movie, "name"), str(movie, "stream_icon"), categoryName("movie", movie),
                    base + "movie/" + auth + str(movie, "stream_id") + "." + str(movie, "container_extension"));
        }
        for (JsonObject series : list("series")) {
            for (JsonElement season : series.getAsJsonArray("seasons")) {
                for (JsonElement element : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject episode = element.getAsJsonObject();
                    // Episode entries are named like "Show S1 E2", and their URL uses the
                    // episode's own id under series/.
                    entry(m3u, plus, str(series, "name") + " S" + str(season.getAsJsonObject(), "season_number")
                                    + " E" + str(episode, "episode_num"), str(series, "cover"), categoryName("series", series),
                            base + "series/" + auth + str(episode, "id") + "." + str(episode, "container_extension"));
                }
            }
        }
        StandIns.send(exchange, 200, "audio/x-mpegurl", m3u.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void entry(StringBuilder m3u, boolean plus, String name, String logo, String group, String url) {
        // Duration -1 marks an entry of unknown length; the m3u_plus type adds tvg-name, tvg-logo
        // and group-title attributes.
        m3u.append("#EXTINF:-1");
        if (plus) {
            m3u.append(" tvg-name=\"").append(name).append("\" tvg-logo=\"").append(logo)
                    .append("\" group-title=\"").append(group).append('"');
        }
        m3u.append(',').append(name).append('\n').append(url).append('\n');
    }

    // live/USER/PASS/ID.ts|.m3u8|ID_SEQUENCE.ts (also USER/PASS/ID...), movie/USER/PASS/ID.EXT, series/USER/PASS/ID.EXT
    private void media(HttpExchange exchange, String[] parts) throws IOException {
        // Three parts is the short live form USER/PASS/FILE; four parts takes its kind from the
        // first part; any other count leaves the kind empty, which is answered with 404.
        String kind = parts.length == 3 ? "live" : parts.length == 4 ? parts[0] : "";
        String file = parts[parts.length - 1];
        String id = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
        // A live segment name such as "7_900" yields stream id 7; an id without an underscore
        // stays whole.
        String streamId = id.contains("_") ? id.substring(0, id.indexOf('_')) : id;
        JsonObject account = kind.isEmpty() ? null : account(parts[parts.length - 3], parts[parts.length - 2]);
        boolean found = "live".equals(kind) ? byId("live", "stream_id", streamId) != null
                : "movie".equals(kind) ? byId("movies", "stream_id", id) != null
                : "series".equals(kind) && episodeExists(id);
        if (account == null || !found) {
            // Without a known kind the answer is 404 before credentials are looked at; otherwise
            // bad credentials give 403 and an unknown item gives 404.
            StandIns.send(exchange, account == null && !kind.isEmpty() ? 403 : 404, "text/plain", new byte[0]);
        } else if ("live".equals(kind) && file.endsWith(".m3u8")) {
            double seconds = SEGMENT_FRAMES * 1152 / 44100.0;
            // The sequence number counts whole segments since the epoch. For example, at 1000000 s
            // it is floor(1000000 / 1.985...), so the playlist moves on by one segment about every
            // 2 s.
            long sequence = (long) (System.currentTimeMillis() / 1000.0 / seconds);
            StringBuilder hls = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:")
                    .append(sequence - 2).append('\n');
            // The live window is always three segments, sequence-2 through sequence, and each is
            // named ID_N.ts relative to the playlist.
            for (long segment = sequence - 2; segment <= sequence; segment++) {
                hls.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n%s_%d.ts\n", seconds, streamId, segment));
            }
            StandIns.send(exchange, 200, "application/vnd.apple.mpegurl", hls.toString().getBytes(StandardCharsets.UTF_8));
        } else if (!streamId.equals(id)) {
            long segment = Long.parseLong(id.substring(streamId.length() + 1));
            // Segment N carries frames N*76 through N*76+75, so timestamps run on without a gap
            // from one segment to the next; for example 7_900 starts at frame 68400.
            StandIns.send(exchange, 200, "video/mp2t", transportStream(segment * SEGMENT_FRAMES, SEGMENT_FRAMES));
        } else {
            StandIns.send(exchange, 200, "video/mp2t", transportStream(0, FILE_FRAMES));
        }
    }

    // streaming/timeshift.php?username&password&stream&start=yyyy-MM-dd:HH:mm:ss&duration=MINUTES
    private void timeshift(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonObject account = account(params.get("username"), params.get("password"));
        JsonObject stream = byId("live", "stream_id", params.get("stream"));
        // -1 stays when neither format parses; it then fails the window check below.
        long start = -1;
        for (DateTimeFormatter format : SHIFT_START) {
            try {
                start = LocalDateTime.parse(params.getOrDefault("start", ""), format).toEpochSecond(ZoneOffset.UTC);
            } catch (DateTimeParseException e) {
                // the other form
            }
        }
        long now = now();
        // The start must fall in the last archiveDays days before now and the duration must be a
        // positive number; the body does not depend on either, being the same 10 s file.
        boolean archived = stream != null && start >= now - archiveDays(stream) * 86400L && start < now
                && toInt(params.get("duration"), 0) > 0;
        if (account == null || !archived) {
            // Bad credentials are answered before the archive window, with 403; a stream outside
            // the archive gets 404.
            StandIns.send(exchange, account == null ? 403 : 404, "text/plain", new byte[0]);
            return;
        }
        StandIns.send(exchange, 200, "video/mp2t", transportStream(0, FILE_FRAMES));
    }

    /** The account of these credentials when it may be served now, else null. */
    private JsonObject account(String username, String password) {
        JsonObject account = find(username, password);
        // Only "Active" passes, and status reports "Expired" once exp_date has passed, whatever
        // the stored status says.
        return account != null && "Active".equals(status(account)) ? account : null;
    }

    /** The account with this user name and password, whatever its status; null for a wrong password. */
    private JsonObject find(String username, String password) {
        synchronized (data) { // the owner's panel adds trial lines here
            for (JsonObject account : list("accounts")) {
                // str turns a missing field into "", and a null username or password never equals
                // a string, so absent credentials never match.
                if (str(account, "username").equals(username) && str(account, "password").equals(password)) {
                    return account;
                }
            }
        }
        return null;
    }

    private static String status(JsonObject account) {
        JsonElement expiry = account.get("exp_date");
        // exp_date is in epoch seconds and counts as expired from that second on; a missing or
        // JSON-null exp_date never expires.
        boolean expired = expiry != null && !expiry.isJsonNull() && expiry.getAsLong() <= now();
        return expired ? "Expired" : str(account, "status");
    }

    private boolean episodeExists(String id) {
        for (JsonObject series : list("series")) {
            for (JsonElement season : series.getAsJsonArray("seasons")) {
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (id.equals(str(episode.getAsJsonObject(), "id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String categoryName(String type, JsonObject item) {
        for (JsonObject category : list("categories")) {
            if (type.equals(str(category, "type")) && str(category, "category_id").equals(str(item, "category_id"))) {
                // This is the first category of that type with the same id; items with no such
                // category get an empty group title.
                return str(category, "category_name");
            }
        }
        return "";
    }

    private JsonObject byId(String name, String key, String id) {
        for (JsonObject item : list(name)) {
            // Comparing through str means a numeric id in the data matches its decimal text, and a
            // null id matches nothing.
            if (str(item, key).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private List<JsonObject> list(String name) {
        // The items are copied into a new list under the lock, so callers can loop without holding
        // it. The objects themselves are shared, so callers must copy before changing them.
        List<JsonObject> items = new ArrayList<>();
        synchronized (data) {
            // This lock nests inside the one held by find, which works because Java monitors are
            // reentrant.
            data.getAsJsonObject("iptv").getAsJsonArray(name).forEach(item -> items.add(item.getAsJsonObject()));
        }
        return items;
    }

    private static int archiveDays(JsonObject stream) {
        // For example, tv_archive "1" with tv_archive_duration "3" gives 3; a duration that is not
        // a number gives 0.
        return "1".equals(str(stream, "tv_archive")) ? toInt(str(stream, "tv_archive_duration"), 0) : 0;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Missing keys and JSON nulls both read as "", so callers can compare without null checks.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int toInt(String text, int fallback) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so a missing
            // parameter also gets the fallback.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String base64(String text) {
        // EPG titles and descriptions are sent Base64-encoded from their UTF-8 bytes.
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static long now() {
        // Whole seconds since the epoch; the EPG, status, timeshift and sign-in all compare
        // against this value.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A silent MPEG transport stream: count MPEG-1 layer III frames (44.1 kHz mono, 128 kbit/s, all-zero side
     * information and data, which decode to silence) from frame number first on, one PES packet each with its
     * PTS, the PCR on the audio PID, after a PAT and a PMT.
     */
    static byte[] transportStream(long first, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Both tables are sent once at the start of every body, so each segment can be decoded on
        // its own.
        section(out, 0x0000, new byte[]{0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01,
                (byte) 0xE1, 0x00, 0, 0, 0, 0}); // PAT: program 1 -> PMT on PID 0x100
        section(out, 0x0100, new byte[]{0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1,
                0x01, (byte) 0xF0, 0x00, 0x03, (byte) 0xE1, 0x01, (byte) 0xF0, 0x00, 0, 0, 0, 0}); // PMT: MPEG audio on 0x101
        // Each PES packet is 14 header bytes followed by one 417-byte frame; only the frame header
        // is set, and the rest of the frame stays zero.
        byte[] pes = new byte[14 + 417];
        byte[] header = {0x00, 0x00, 0x01, (byte) 0xC0, 0x01, (byte) 0xA9, (byte) 0x80, (byte) 0x80, 0x05};
        // The fixed PES header fills bytes 0 to 8; bytes 9 to 13 hold the PTS and are rewritten
        // for every frame.
        System.arraycopy(header, 0, pes, 0, header.length);
        byte[] frameHeader = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0};
        System.arraycopy(frameHeader, 0, pes, 14, frameHeader.length);
        int continuity = 0;
        for (long frame = first; frame < first + count; frame++) {
            // 1152 samples at 44.1 kHz is 1152 * 90000 / 44100 = 115200 / 49 ticks, so frame 49
            // lands exactly on 115200 ticks (1.28 s); integer division truncates the frames in
            // between.
            long clock = frame * 115200 / 49; // 1152 samples at 44.1 kHz in 90 kHz ticks
            // The PTS is 9000 ticks, or 100 ms, ahead of the PCR, and both wrap at 33 bits.
            long pts = (clock + 9000) & 0x1FFFFFFFFL;
            // These five bytes hold the 33-bit PTS in the PES layout: a 0010 prefix, then bits
            // 32..30, 29..15 and 14..0, each group followed by a marker bit set to 1.
            pes[9] = (byte) (0x21 | (pts >> 29) & 0x0E);
            pes[10] = (byte) (pts >> 22);
            pes[11] = (byte) ((pts >> 14) & 0xFE | 1);
            pes[12] = (byte) (pts >> 7);
            pes[13] = (byte) ((pts << 1) & 0xFE | 1);
            // A 431-byte PES takes three packets: 176 bytes after the 7-byte PCR field, then 184
            // bytes, then 71 bytes behind 112 bytes of adaptation stuffing. The continuity counter
            // therefore grows by 3 per frame.
            for (int offset = 0; offset < pes.length; continuity++) {
                // Only the first packet of each PES sets unit start and carries the PCR.
                offset += packet(out, 0x0101, offset == 0, continuity, offset == 0 ? clock & 0x1FFFFFFFFL : -1, pes, offset);
            }
        }
        return out.toByteArray();
    }

    private static void section(ByteArrayOutputStream out, int pid, byte[] section) {
        // The CRC starts at all ones, is neither reflected nor inverted at the end, and is stored
        // high byte first.
        int crc = -1; // CRC-32/MPEG-2 over all but the last four bytes, which take it
        for (int i = 0; i < section.length - 4; i++) {
            crc ^= (section[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            section[section.length - 4 + i] = (byte) (crc >> (24 - 8 * i));
        }
        byte[] payload = new byte[184];
        // Bytes after the section are filled with 0xFF, so the table exactly fills a single
        // 184-byte payload with no adaptation field.
        Arrays.fill(payload, (byte) 0xFF);
        payload[0] = 0; // pointer field
        System.arraycopy(section, 0, payload, 1, section.length);
        // Continuity is always 0 here; this is consistent because each of the two tables is sent
        // once on its own PID.
        packet(out, pid, true, 0, -1, payload, 0);
    }

    /** Writes one 188-byte packet of data from offset on, with a PCR when pcr >= 0; returns the bytes it took. */
    private static int packet(ByteArrayOutputStream out, int pid, boolean unitStart, int continuity, long pcr, byte[] data, int offset) {
        int left = data.length - offset;
        // A PCR needs one flag byte and six clock bytes, so its adaptation field is 7 bytes long
        // and the payload room falls from 184 to 176.
        int adaptation = pcr >= 0 ? 7 : -1; // adaptation field length, -1 for none
        if (left < 183 - adaptation) {
            // For example, with 71 bytes left the field grows to 112 so that 4 + 1 + 112 + 71 =
            // 188; with exactly 183 left it is 0, only the length byte.
            adaptation = 183 - left; // stuffing fills the packet
        }
        out.write(0x47);
        out.write((unitStart ? 0x40 : 0) | pid >> 8);
        out.write(pid);
        // 0x30 means adaptation field plus payload, and 0x10 means payload only; the counter keeps
        // its low four bits, so it wraps after 15.
        out.write((adaptation >= 0 ? 0x30 : 0x10) | continuity & 0x0F);
        if (adaptation >= 0) {
            out.write(adaptation);
            int written = 0;
            // A zero-length adaptation field has no flags byte, which lets a 183-byte remainder
            // fit.
            if (adaptation > 0) {
                out.write(pcr >= 0 ? 0x10 : 0x00);
                written = 1;
            }
            if (pcr >= 0) {
                // The PCR base takes 33 bits, followed by six reserved 1 bits and a 9-bit
                // extension of zero.
                byte[] clock = {(byte) (pcr >> 25), (byte) (pcr >> 17), (byte) (pcr >> 9), (byte) (pcr >> 1),
                        (byte) ((pcr & 1) << 7 | 0x7E), 0};
                out.write(clock, 0, clock.length);
                written += clock.length;
            }
            // Stuffing bytes are 0xFF and fill whatever the flags and PCR leave of the adaptation
            // field.
            for (; written < adaptation; written++) {
                out.write(0xFF);
            }
        }
        int length = Math.min(left, 183 - adaptation);
        out.write(data, offset, length);
        return length;
    }
}
