/*
 * Replacement for the type of the spilled-variable fields of the compiler-generated continuation
 * app/coroutine/SuspendingCall, which names it stack.Frame: nothing reads a member of it.
 */
package stack;

public class Frame {
}
