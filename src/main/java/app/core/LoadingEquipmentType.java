package app.core;

/**
 * Identity is the type string alone. shortName and longName default to "".
 */
public class LoadingEquipmentType {
    private String type;
    private int order;
    private String shortName = "";
    private String longName = "";
    private boolean confirmable;

    public LoadingEquipmentType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getShortName() {
        return shortName;
    }

    public LoadingEquipmentType setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getLongName() {
        return longName;
    }

    public LoadingEquipmentType setLongName(String longName) {
        this.longName = longName;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public LoadingEquipmentType setOrder(int order) {
        this.order = order;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        // instanceof lets subclasses compare equal by type, unlike DisplayFeature and
        // LoadingDeviation, which compare exact classes.
        if (!(o instanceof LoadingEquipmentType))
            return false;

        final LoadingEquipmentType other = (LoadingEquipmentType) o;
        // A null type throws NullPointerException here and in hashCode.
        return this.type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    public boolean isConfirmable() {
        return confirmable;
    }

    public LoadingEquipmentType setConfirmable(boolean confirmable) {
        this.confirmable = confirmable;
        return this;
    }

    /**
     * The names LoadingEquipmentTypes fills its types under: the short and long name keys and
     * whether the type can be confirmed.
     */
    public LoadingEquipmentType setShortNameKey(String shortName) {
        return setShortName(shortName);
    }

    public LoadingEquipmentType setNameKey(String longName) {
        return setLongName(longName);
    }

    public LoadingEquipmentType setEnabled(boolean confirmable) {
        return setConfirmable(confirmable);
    }

    /**
     * The names the equipment summary and the state change mapper read: the long name as the
     * description, and whether the type can be confirmed as its active flag.
     */
    public String getDescription() {
        return getLongName();
    }

    public boolean isActive() {
        return isConfirmable();
    }
}
