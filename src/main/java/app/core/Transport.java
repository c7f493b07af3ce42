/*
 * Lifecycle of a request source that reports requests to a RequestListener.
 */
package app.core;

public interface Transport {

    void start();

    void setListener(RequestListener listener);

    void stop();

}
