/*
 * Replacement for a media3 request holder that the merged library piece app/dispatch2/TaskRunner reads
 * (session.RequestHolder): the parent whose listener is told.
 */
package session;

public final class RequestHolder {
    public final Parent parent;

    public RequestHolder(Parent parent) {
        this.parent = parent;
    }

    public static final class Parent {
        public final Object listener;

        public Parent(Object listener) {
            this.listener = listener;
        }
    }
}
