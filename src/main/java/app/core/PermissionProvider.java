/*
 * Supplies the list of PermissionInfo entries that a permission request asks for.
 */
package app.core;

import java.util.List;

public interface PermissionProvider {
    List<PermissionInfo> getPermissions();
}
