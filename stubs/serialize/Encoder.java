/*
 * Replacement for the datatransport event encoder that the merged library piece transport/backend/BackendProvider
 * passes on (serialize.Encoder); nothing calls a member of it.
 */
package serialize;

public final class Encoder {
}
