/*
 * kotlin.coroutines.Continuation under the name that the merged library pieces (app/notification/EmptyContinuation,
 * app/iam/InAppMessageService, app/coroutine2) give it.
 */
package rj;

public interface c_2 extends kotlin.coroutines.Continuation<Object> {
}
