/*
 * Replacement for the ads SDK's EncryptedTopic value, as the merged library piece com/bumptech/glide/d_2 copies it
 * (topics.EncryptedTopicEntry).
 */
package topics;

public final class EncryptedTopicEntry {
    public final byte[] encryptedTopic;
    public final String keyIdentifier;
    public final byte[] encapsulatedKey;

    public EncryptedTopicEntry(String keyIdentifier, byte[] encryptedTopic, byte[] encapsulatedKey) {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }
}
