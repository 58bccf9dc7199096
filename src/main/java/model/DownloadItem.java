package model;

import java.io.Serializable;

/**
 * A download: before it runs, videoUrl is the address to fetch; once stored, the local file.
 * type is "download_episode" for episodes and empty for movies.
 */
public class DownloadItem implements Serializable {
    public final String name;
    public final String streamId;
    public final String streamIcon;
    public final String videoUrl;
    public final String container;
    public String tempName;
    public String table;
    public String helperName;
    public String type = "";
    public int progress;

    public DownloadItem(String name, String streamId, String streamIcon, String videoUrl, String container) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.videoUrl = videoUrl;
        this.container = container;
    }
}
