/*
 * Replacement for a library type that the merged library piece app/notification/EmptyContinuation names rk.e_2
 * (an element of a coroutine context): nothing calls a member of it.
 */
package rk;

public interface e_2 {
}
