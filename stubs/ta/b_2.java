/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: the type of the query that the merged
 * piece app/iam/InAppMessageService passes when listing in-app messages (ta.b_2); nothing calls a member of it.
 */
package ta;

public class b_2 {
}
