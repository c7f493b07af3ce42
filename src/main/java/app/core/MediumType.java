/*
 * Network media for URL selection; fromCode maps 0 to GSM, 1 to WLAN and any other value to ANY.
 */
package app.core;

public enum MediumType {
    ANY(1),
    WLAN(2),
    GSM(3);

    private final int code;

    MediumType(final int code) {
        this.code = code;
    }

    public static MediumType fromCode(final int code) {
        if (code == 0) {
            return GSM;
        } else if (code == 1) {
            return WLAN;
        }
        return ANY;
    }

}
