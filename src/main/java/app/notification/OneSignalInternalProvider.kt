package app.notification

import com.onesignal.internal.OneSignalImp

// ── Provider: creates a new OneSignal internal instance on each call ──────────

object OneSignalInternalProvider : () -> OneSignalImp { override fun invoke(): OneSignalImp = OneSignalImp() }
