/*
 * Reads the data field, turning the URL-safe Base64 letters - and _ back into + and / so the MIME
 * decoder (which skips line breaks) accepts either alphabet, and answers 400 with plain text when
 * the field is missing, not Base64 or not a JSON object. The answer is then built while holding
 * the monitor of the shared data object, so this handler's additions to reports, trial_lines and
 * the IPTV panel's accounts are made one request at a time. Each returned line is a deep copy
 * without exp_date, with the key it was found by set to the request's value. A device's trial line
 * is found before any check: an expired line refuses the device, and add_trial makes a line only
 * when none exists, with an eight-letter random password and an id numbered from the list's size.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the app owner's panel, https://panel.example/api: a POST whose form field data is the Base64 of a
 * JSON with helper_name, application_id and the helper's fields, answered with {"SUPERSTREAMS_APP":[...]} (status
 * entries carry success and MSG). Helpers: get_app_config (the app config read at start: "config" of the data),
 * get_device_user (device_id: the lines bound to that device), get_activation_code (activation_code: its line),
 * get_trial (device_id: success "1" the device has a running trial line, "2" one may be made, else "0"), add_trial
 * (device_id: the device's trial line, made once for the hours the data gives and added to the IPTV panel's
 * accounts), get_poster (poster_type) and post_report (kept under "reports"). It serves the "owner" part of the
 * data file; a request for another application_id is refused, and so is a trial the data doesn't offer.
 */
final class OwnerPanel implements HttpHandler {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm 'UTC'");
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz23456789";
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;

    OwnerPanel(JsonObject data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try {
            String encoded = StandIns.params(exchange).get("data").replace('-', '+').replace('_', '/');
            request = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            StandIns.send(exchange, 400, "text/plain", ("no data: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (data) {
            answer.add("SUPERSTREAMS_APP", answer(request, data.getAsJsonObject("owner")));
        }
        StandIns.sendJson(exchange, answer);
    }

    private JsonArray answer(JsonObject request, JsonObject owner) {
        JsonArray answer = new JsonArray();
        if (!str(owner, "application_id").equals(str(request, "application_id"))) {
            return status(answer, "0", "Unknown application");
        }
        String deviceId = str(request, "device_id");
        switch (str(request, "helper_name")) {
            case "get_app_config":
                answer.add(owner.get("config").deepCopy());
                return answer;
            case "get_device_user":
                for (JsonObject device : list(owner, "devices")) {
                    if (!deviceId.isEmpty() && deviceId.equals(str(device, "device_id"))) {
                        device.getAsJsonArray("lines").forEach(line -> answer.add(line(line, "device_id", deviceId)));
                    }
                }
                return answer.isEmpty() ? status(answer, "0", "No line is bound to this device") : answer;
            case "get_activation_code":
                String code = str(request, "activation_code");
                for (JsonObject activation : list(owner, "codes")) {
                    if (!code.isEmpty() && code.equals(str(activation, "activation_code"))) {
                        answer.add(line(activation.get("line"), "activation_code", code));
                    }
                }
                return answer.isEmpty() ? status(answer, "0", "Wrong activation code") : answer;
            case "get_trial":
            case "add_trial":
                return trial(owner, deviceId, "add_trial".equals(str(request, "helper_name")));
            case "get_poster":
                for (JsonObject poster : list(owner, "posters")) {
                    if (str(poster, "poster_type").equals(str(request, "poster_type"))) {
                        JsonObject image = new JsonObject();
                        image.add("poster_image", poster.get("poster_image"));
                        answer.add(image);
                    }
                }
                return answer;
            case "post_report":
                if (str(request, "report_msg").trim().isEmpty()) {
                    return status(answer, "0", "The report is empty");
                }
                JsonObject report = new JsonObject();
                report.addProperty("time", IptvPanel.now());
                for (String key : new String[]{"user_name", "report_title", "report_msg"}) {
                    report.addProperty(key, str(request, key));
                }
                owner.getAsJsonArray("reports").add(report);
                return status(answer, "1", "Report sent");
            default:
                return status(answer, "0", "Unknown helper_name");
        }
    }

    private JsonArray trial(JsonObject owner, String deviceId, boolean add) {
        JsonArray answer = new JsonArray();
        JsonObject offer = owner.getAsJsonObject("trial");
        JsonObject line = null;
        for (JsonObject candidate : list(owner, "trial_lines")) {
            line = deviceId.equals(str(candidate, "device_id")) ? candidate : line;
        }
        if (deviceId.isEmpty() || line == null && !offer.get("enabled").getAsBoolean()) {
            return status(answer, "0", "No trial line is offered");
        }
        if (line != null && line.get("exp_date").getAsLong() <= IptvPanel.now()) {
            return status(answer, "0", "The trial of this device has ended");
        }
        if (!add) {
            return line == null ? status(answer, "2", "A trial line of " + str(offer, "hours") + " hours can be made")
                    : status(answer, "1", "Trial line until " + date(line));
        }
        if (line == null) {
            line = newTrialLine(owner, offer, deviceId);
        }
        answer.add(line(line, "device_id", deviceId));
        return status(answer, "1", "Trial line until " + date(line));
    }

    /** Records the device's trial line and makes it an account of the IPTV panel. */
    private JsonObject newTrialLine(JsonObject owner, JsonObject offer, String deviceId) {
        long now = IptvPanel.now();
        long expiry = now + offer.get("hours").getAsLong() * 3600;
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", "trial-" + (owner.getAsJsonArray("trial_lines").size() + 1));
        line.add("user_type", offer.get("user_type"));
        line.addProperty("user_name", deviceId);
        line.addProperty("user_password", password.toString());
        line.add("dns_base", offer.get("dns_base"));
        line.addProperty("device_id", deviceId);
        line.addProperty("exp_date", expiry);
        owner.getAsJsonArray("trial_lines").add(line);

        JsonObject account = new JsonObject();
        account.addProperty("username", deviceId);
        account.addProperty("password", password.toString());
        account.addProperty("message", str(offer, "message"));
        account.addProperty("status", "Active");
        account.addProperty("exp_date", expiry);
        account.addProperty("is_trial", "1");
        account.addProperty("active_cons", "0");
        account.addProperty("created_at", now);
        account.add("max_connections", offer.get("max_connections"));
        account.add("allowed_output_formats", offer.get("allowed_output_formats"));
        data.getAsJsonObject("iptv").getAsJsonArray("accounts").add(account);
        return line;
    }

    private static JsonObject line(JsonElement line, String key, String value) {
        JsonObject entry = line.getAsJsonObject().deepCopy();
        entry.remove("exp_date");
        entry.addProperty(key, value);
        return entry;
    }

    private static JsonArray status(JsonArray answer, String success, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("success", success);
        status.addProperty("MSG", message);
        answer.add(status);
        return answer;
    }

    private static String date(JsonObject line) {
        return DATE.format(LocalDateTime.ofEpochSecond(line.get("exp_date").getAsLong(), 0, ZoneOffset.UTC));
    }

    private static List<JsonObject> list(JsonObject owner, String name) {
        List<JsonObject> items = new ArrayList<>();
        owner.getAsJsonArray(name).forEach(item -> items.add(item.getAsJsonObject()));
        return items;
    }

    private static String str(JsonObject object, String key) {
        return IptvPanel.str(object, key);
    }
}
