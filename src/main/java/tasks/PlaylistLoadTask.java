package tasks;

import android.content.Context;
import android.net.Uri;

import com.lantabex.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AppUtils;
import app.util.AsyncTaskBase;
import helper.LoginListener;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an M3U playlist, from its URL (GET) or from a file the user picked (a content or file URI), and parses it
 * into the entries the app stores as "json_playlist": playlistName, logo, group and url, the last two and the logo
 * only when the #EXTINF line names them (tvg-logo, group-title). The listener hears onStart first, then "1" with
 * the entries, or "0" with the message to show when the playlist could not be read.
 */
public final class PlaylistLoadTask extends AsyncTaskBase {

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public final Context context;
    public final LoginListener listener;
    public final String source;
    private final ArrayList<Map<String, String>> entries = new ArrayList<>();
    private final String message;

    public PlaylistLoadTask(Context context, LoginListener listener, String source) {
        super(0);
        this.context = context;
        this.listener = listener;
        this.source = source;
        this.message = context.getString(isWeb() ? R.string.err_server_not_connected : R.string.err_file_invalid);
    }

    private boolean isWeb() {
        return source.startsWith("http://") || source.startsWith("https://");
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            if (isWeb()) {
                try (Response response = AppUtils.HTTP.newCall(new Request.Builder().url(AppUtils.stubHost(source)).build()).execute()) {
                    if (!response.isSuccessful()) {
                        return "0";
                    }
                    parse(response.body().byteStream());
                }
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
                    parse(in);
                }
            }
            return "1";
        } catch (Exception e) {
            // unreachable URL or unreadable file
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        listener.onLoginResult((String) result, message, entries);
    }

    /** Each #EXTINF line names the entry that the next line which is no comment gives the URL of. */
    private void parse(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Map<String, String> entry = null;
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                entry = new LinkedHashMap<>();
                entry.put("playlistName", title(line));
                Matcher attribute = ATTRIBUTE.matcher(line);
                while (attribute.find()) {
                    if (attribute.group(1).equals("tvg-logo") && !attribute.group(2).isEmpty()) {
                        entry.put("logo", attribute.group(2));
                    } else if (attribute.group(1).equals("group-title") && !attribute.group(2).isEmpty()) {
                        entry.put("group", attribute.group(2));
                    }
                }
            } else if (entry != null && !line.isEmpty() && !line.startsWith("#")) {
                entry.put("url", line);
                entries.add(entry);
                entry = null;
            }
        }
    }

    /** The title follows the first comma outside the quoted attribute values. */
    private static String title(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return line.substring(i + 1).trim();
            }
        }
        return "";
    }
}
