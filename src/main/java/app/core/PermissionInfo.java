/*
 * Immutable description of one runtime permission: its name, the resource ids for its texts, and
 * whether it is required. Instances are made only through PermissionInfoBuilder, whose build
 * checks the inputs first. Identity rests on the permission name alone, for both equals and
 * hashCode.
 */
package app.core;

public class PermissionInfo {
    private String permissionName;
    private int titleRes;
    private int rationaleRes;
    private int messageRes;
    private int denyRes;
    private boolean required;

    /**
     * Copies every value from the builder, so later changes to the builder do not affect this
     * instance.
     */
    private PermissionInfo(PermissionInfoBuilder builder) {
        this.permissionName = builder.permission;
        this.titleRes = builder.titleRes;
        this.rationaleRes = builder.rationaleRes;
        this.messageRes = builder.messageRes;
        this.denyRes = builder.denyRes;
        this.required = builder.required;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getRationaleRes() {
        return rationaleRes;
    }

    public int getDenyRes() {
        return denyRes;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "permission='" + permissionName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        PermissionInfo that = (PermissionInfo) object;
        // Only the name is compared. Two infos for the same permission with different texts are
        // therefore equal, and a HashSet keeps just the first one added.
        return permissionName.equals(that.permissionName);
    }

    @Override
    public int hashCode() {
        return permissionName.hashCode();
    }

    public static final class PermissionInfoBuilder {
        private String permission;
        private int titleRes;
        private int rationaleRes;
        private int messageRes;
        private int denyRes;
        private boolean required;

        public final PermissionInfoBuilder setPermission(String permission) {
            this.permission = permission;
            return this;
        }

        public final PermissionInfoBuilder setRationaleRes(int rationaleRes) {
            this.rationaleRes = rationaleRes;
            return this;
        }

        public final PermissionInfoBuilder setDenyRes(int denyRes) {
            this.denyRes = denyRes;
            return this;
        }

        /**
         * Left unset, required stays false.
         */
        public final PermissionInfoBuilder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public final PermissionInfo build() {
            // The checks run in this order, so a builder with nothing set fails on the deny text
            // first; 0, the unset default, counts as missing.
            if (this.denyRes <= 0) {
                throw new IllegalArgumentException("No deny message specified.");
            }
            if (this.rationaleRes <= 0) {
                throw new IllegalArgumentException("No rationale message specified.");
            }
            // The permission name is checked last; an empty name is rejected.
            if (StringUtils.isEmpty(this.permission)) {
                throw new IllegalArgumentException("No permission specified.");
            }
            return new PermissionInfo(this);
        }
    }
}
