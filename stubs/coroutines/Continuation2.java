/*
 * kotlin.coroutines.Continuation under the name that the merged library piece app/taldezo/InAppMessageHandler gives it.
 */
package coroutines;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
