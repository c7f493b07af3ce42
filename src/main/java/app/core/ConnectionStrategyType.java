/*
 * Connection strategy kinds, each tagged with a fixed numeric code: 1 for PERMANENT and 2 for
 * ONDEMAND.
 */
package app.core;

public enum ConnectionStrategyType {
    PERMANENT(1),
    ONDEMAND(2);

    private final int value;

    private ConnectionStrategyType(int value) {
        this.value = value;
    }
}
