/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: the opened-notification processor for
 * HMS (ed.b_2) that the merged piece app/notification/HmsOpenCoroutine calls.
 */
package ed

import android.app.Activity
import android.content.Intent

interface b_2 {
    suspend fun handleHMSNotificationOpenIntent(activity: Activity, intent: Intent)
}
