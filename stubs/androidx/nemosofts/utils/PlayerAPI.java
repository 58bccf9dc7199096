/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.utils;

/**
 * The stream URLs of an Xtream-style IPTV panel. server is the panel's address with its trailing "/".
 */
public final class PlayerAPI {

    private PlayerAPI() {
    }

    /**
     * server/live/user/pass/id.ext on an XUI panel, server/user/pass/id.ext otherwise; extension has its dot (".ts").
     */
    public static String getLiveURL(boolean isXui, String server, String user, String pass, String streamId,
                                    String extension) {
        return server + (isXui ? "live/" : "") + user + "/" + pass + "/" + streamId + extension;
    }

    /**
     * server/movie/user/pass/id.container, container without its dot ("mkv").
     */
    public static String getMovieURL(String server, String user, String pass, String streamId, String container) {
        return server + "movie/" + user + "/" + pass + "/" + streamId + "." + container;
    }

    /**
     * server/series/user/pass/id.container, container without its dot ("mp4").
     */
    public static String getEpisodeURL(String server, String user, String pass, String episodeId, String container) {
        return server + "series/" + user + "/" + pass + "/" + episodeId + "." + container;
    }
}
