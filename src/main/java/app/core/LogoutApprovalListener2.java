/*
 * A selectable filter value that exposes a single refresh operation.
 */
package app.core;

public interface LogoutApprovalListener2 extends FilterValue {

    void refresh();
}
