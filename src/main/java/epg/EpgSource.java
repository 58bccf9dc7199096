package epg;

/**
 * The EPG source of a catch-up channel list. CatchUpLiveActivity keeps a field of this type; nothing sets or reads
 * it, so it has no members.
 */
public interface EpgSource {
}
