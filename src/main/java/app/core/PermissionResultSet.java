/*
 * Collects the denied results of one permission request, so an empty set means nothing was denied.
 * getResults returns the live internal list, so a caller that changes it changes this set.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class PermissionResultSet {
    private List<PermissionDeniedResult> results;
    private List<PermissionHolderBuilder> listeners;

    public PermissionResultSet() {
        this.results = new ArrayList<PermissionDeniedResult>();
        this.listeners = new ArrayList<PermissionHolderBuilder>();
    }

    public List<PermissionDeniedResult> getResults() {
        return results;
    }

    public void addResult(PermissionDeniedResult result) {
        this.results.add(result);
    }

    public void addListener(PermissionHolderBuilder listener) {
        this.listeners.add(listener);
    }

    public boolean isEmpty() {
        return this.results.isEmpty();
    }

    /**
     * True unless some stored denial's permission equals one of the arguments: with a denial of p,
     * isGranted(p, q) is false and isGranted(q) is true. Passing no arguments gives true, and a
     * denial with a null permission throws.
     */
    public boolean isGranted(PermissionInfo ...permissions) {
        for (PermissionInfo permission : permissions) {
            for (PermissionDeniedResult result : this.results) {
                if (result.getPermission().equals(permission)) {
                    return false;
                }
            }
        }

        return true;
    }
}
