/*
 * Replacement for appcompat's ActionMode, as the merged library piece app/media/core/MultiRoleWrapper is given it
 * (actionmode.SupportMode).
 */
package actionmode;

public abstract class SupportMode {
    public abstract void finish();
}
