/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of times, dates, durations and sizes.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * The clock time of a Unix timestamp in seconds (or milliseconds, when longer than 10 digits): "21:30" in the
     * 24-hour format, "09:30 PM" otherwise.
     */
    public static String getTimestamp(String timestamp, Boolean is24Hour) {
        long time = Long.parseLong(timestamp);
        if (timestamp.length() <= 10) {
            time *= 1000L;
        }
        String pattern = Boolean.TRUE.equals(is24Hour) ? "HH:mm" : "hh:mm a";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The date of a Unix timestamp in seconds, in the given pattern; a value that is no number is returned as it is.
     */
    public static String convertIntToDate(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * A run time in minutes as "1h 52m" (or "45m"); a value that is no number is returned as it is.
     */
    public static String formatTime(String minutes) {
        try {
            int total = Integer.parseInt(minutes.trim());
            return total >= 60 ? (total / 60) + "h " + (total % 60) + "m" : total + "m";
        } catch (NumberFormatException e) {
            return minutes;
        }
    }

    /**
     * A duration in seconds as "1:05:09" or "05:09". Throws NumberFormatException when it is no number.
     */
    public static String formatTimeDuration(String seconds) {
        long total = Long.parseLong(seconds.trim());
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * A size in bytes as "0 MB", "512 KB", "1.5 MB", "2 GB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes <= 0) {
            return "0 MB";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(bytes) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * The MIME type of a stream or video file, from the extension of its URL.
     */
    public static String getMimeType(String url) {
        String path = url.split("\\?")[0].toLowerCase(Locale.US);
        String extension = path.substring(path.lastIndexOf('.') + 1);
        switch (extension) {
            case "m3u8":
                return "application/x-mpegURL";
            case "mpd":
                return "application/dash+xml";
            case "ts":
                return "video/mp2t";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "avi":
                return "video/x-msvideo";
            default:
                return "video/mp4";
        }
    }
}
