package app.notification

import android.content.Intent
import com.onesignal.NotificationOpenedActivityHMS
import kotlin.jvm.internal.u_2

// ── HMS: passes the opened notification intent to the handler held by owner ──

suspend fun hmsOpenCoroutine(owner: u_2, openedActivity: NotificationOpenedActivityHMS, intent: Intent) { (owner.s as ed.b_2).handleHMSNotificationOpenIntent(openedActivity, intent) }
