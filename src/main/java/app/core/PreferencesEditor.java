/*
 * Write-only view of a preferences edit, offering boolean puts and clear; EditorWrapper implements
 * it.
 */
package app.core;

public interface PreferencesEditor {
    void putBoolean(String key, boolean value);
    void clear();
}
