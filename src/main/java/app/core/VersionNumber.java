package app.core;

/**
 * A database schema version packed into one int, as the open helper receives it: the major part in
 * the top byte, the minor part in the next byte and the patch in the low 16 bits, so that
 * pack(3, 7, 1) is the schema version 50790401.
 */
public final class VersionNumber {

    /** The oldest schema the migrations can bring forward (3.3). */
    public static final int MIN_SUPPORTED = pack(3, 3, 0);

    /** The schema the first migration step starts from. */
    public static final int INITIAL_VERSION = pack(3, 3, 1);

    public final int major;
    public final int minor;
    public final int patch;
    private final int code;

    public VersionNumber(int code) {
        this.code = code;
        this.major = code >>> 24;
        this.minor = (code >>> 16) & 0xFF;
        this.patch = code & 0xFFFF;
    }

    public static int pack(int major, int minor, int patch) {
        return (major << 24) | ((minor & 0xFF) << 16) | (patch & 0xFFFF);
    }

    /** Negative, zero or positive as this version is older than, equal to or newer than other. */
    public int compareVersions(VersionNumber other) {
        return Integer.compareUnsigned(code, other.code);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VersionNumber && ((VersionNumber) o).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
