/*
 * The datatransport runtime's Clock (com.google.android.datatransport.runtime.time.Clock) under the name that the
 * merged library piece transport/backend/BackendRegistry gives it.
 */
package time;

public interface Clock extends com.google.android.datatransport.runtime.time.Clock {
}
