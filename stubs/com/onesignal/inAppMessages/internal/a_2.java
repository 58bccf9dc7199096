/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its in-app message (a_2), which the
 * merged piece app/taldezo/InAppMessageHandler displays; nothing calls a member of it.
 */
package com.onesignal.inAppMessages.internal;

public class a_2 {
}
