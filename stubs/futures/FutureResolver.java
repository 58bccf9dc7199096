/*
 * androidx.concurrent's CallbackToFutureAdapter.Resolver under the name that the merged library piece
 * app/util/AppUtils gives it: given the completer, it starts the work and may return a tag.
 */
package futures;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer) throws Exception;
}
