/*
 * Replacement for appcompat's AppCompatCallback, as the merged library piece app/media/core/MultiRoleWrapper tells it
 * (compat.CompatCallback).
 */
package compat;

public interface CompatCallback {
    void onSupportActionModeFinished(app.view.SupportActionMode mode);
}
