package app.notification

import android.content.Intent
import com.onesignal.NotificationOpenedActivityHMS
import kotlin.jvm.internal.Ref

// ── HMS: passes the opened notification intent to the handler held by owner ──

suspend fun hmsOpenCoroutine(owner: Ref.ObjectRef<*>, openedActivity: NotificationOpenedActivityHMS, intent: Intent) { (owner.element as ed.b_2).handleHMSNotificationOpenIntent(openedActivity, intent) }
