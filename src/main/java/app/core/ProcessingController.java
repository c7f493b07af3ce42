/*
 * Navigation presenter with explicit start and stop calls.
 */
package app.core;

public interface ProcessingController extends NavigationPresenter {
    void start();
    void stop();
}
