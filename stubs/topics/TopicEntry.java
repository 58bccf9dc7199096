/*
 * Replacement for the ads SDK's Topic value (the ad-services topics of the device), as the merged library piece
 * com/bumptech/glide/d_2 copies it (topics.TopicEntry).
 */
package topics;

public final class TopicEntry {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicId;

    public TopicEntry(long taxonomyVersion, long modelVersion, int topicId) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicId = topicId;
    }
}
