/*
 * Replacement for the message consumer of datastore's SimpleActor, as the merged library piece
 * app/dispatch3/MultiTypeHolder keeps it (app.actor.MessageHandler).
 */
package app.actor;

public interface MessageHandler {
    void consume(Object message);
}
