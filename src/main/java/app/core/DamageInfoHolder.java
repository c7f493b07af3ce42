/*
 * Keeps one DamageInfo in a static field that all callers share; DamagePresenter reads it and then
 * clears it when finishing.
 */
package app.core;

public class DamageInfoHolder {

    private static DamageInfo current;

    public static void setCurrent(DamageInfo value) {
        current = value;
    }

    public static DamageInfo getCurrent() {
        return current;
    }

    public static void clear() {
        current = null;
    }
}
