/*
 * Replacement for androidx.profileinstaller's DiagnosticsCallback, as the merged library piece
 * shape/corner/PlaybackSupport implements it (support.InstallerCallback).
 */
package support;

public interface InstallerCallback {
    void logDiagnostic();

    void logResult(int code, Object data);
}
