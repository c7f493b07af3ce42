/*
 * Chainable builder that stores a PermissionInfo; setPermission returns the builder itself.
 */
package app.core;

public class PermissionHolderBuilder {
    private PermissionInfo permission;

    public PermissionHolderBuilder setPermission(PermissionInfo permission) {
        this.permission = permission;
        return this;
    }
}
