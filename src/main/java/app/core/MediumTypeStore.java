/*
 * Persists the logical medium last successful on each real network, WLAN or GSM.
 */
package app.core;

public interface MediumTypeStore {
    MediumType getGsmMedium();

    void setGsmMedium(MediumType medium);

    void clearMediums();

    void setWlanMedium(MediumType medium);

    MediumType getWlanMedium();
}
