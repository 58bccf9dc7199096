/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: the interface (va.b_2) that its
 * subscription type enum, the merged piece app/subscription/SubscriptionType, implements; it has no member called.
 */
package va;

public interface b_2 {
}
