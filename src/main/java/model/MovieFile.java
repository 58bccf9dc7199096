package model;

/**
 * The file of a movie, as its details give it.
 */
public class MovieFile {
    public final String streamId;
    public final String fileName;
    public final String containerExtension;
    public boolean isDownloading;

    public MovieFile(String streamId, String fileName, String containerExtension) {
        this.streamId = streamId;
        this.fileName = fileName;
        this.containerExtension = containerExtension;
    }
}
