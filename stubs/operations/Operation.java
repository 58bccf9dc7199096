/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: the operation (operations.Operation)
 * that the merged piece app/rebuild/RebuildOperationsProvider returns in lists; nothing calls a member of it.
 */
package operations;

public class Operation {
}
