package app.notification

import com.onesignal.internal.a_2

// ── Provider: creates a new OneSignal internal instance on each call ──────────

object OneSignalInternalProvider : () -> a_2 { override fun invoke(): a_2 = a_2() }
