/*
 * Delivers a tracking request; each implementation decides how it is sent.
 */
package app.core;

public interface TrackingReporter {

    void send(TrackingRequest request);

}
