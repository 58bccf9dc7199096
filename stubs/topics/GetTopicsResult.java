/*
 * Replacement for the ads SDK's GetTopicsResponse value, as the merged library piece com/bumptech/glide/d_2 builds it
 * (topics.GetTopicsResult): the topics and the encrypted topics.
 */
package topics;

import java.util.List;

public final class GetTopicsResult {
    public final List topics;
    public final List encryptedTopics;

    public GetTopicsResult(List topics, List encryptedTopics) {
        this.topics = topics;
        this.encryptedTopics = encryptedTopics;
    }
}
