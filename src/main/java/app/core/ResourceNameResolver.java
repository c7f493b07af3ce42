/*
 * Declares a lookup from an integer resource id to its name.
 */
package app.core;

public interface ResourceNameResolver {
    public String getResourceName(int resId);
}
