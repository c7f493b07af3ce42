package app.core;

/**
 * A schema version packed into the one int that SQLiteOpenHelper stores: the major number in the
 * high byte, the minor number in the next byte and the patch number in the low 16 bits, so
 * pack(3, 7, 1) is 50790401.
 */
public class VersionNumber {

    /** The schema the first migration starts from; older databases are not migrated. */
    public static final int INITIAL_VERSION = pack(3, 3, 0);

    public static final int MIN_SUPPORTED = INITIAL_VERSION;

    public final int major;
    public final int minor;
    public final int patch;
    private final int value;

    public VersionNumber(int value) {
        this.value = value;
        this.major = value >>> 24;
        this.minor = (value >>> 16) & 0xFF;
        this.patch = value & 0xFFFF;
    }

    public static int pack(int major, int minor, int patch) {
        return major << 24 | minor << 16 | patch;
    }

    /** Negative, zero or positive as this version is older than, equal to or newer than other. */
    public int compareVersions(VersionNumber other) {
        return Integer.compareUnsigned(value, other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VersionNumber && ((VersionNumber) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
