package app.core;

/**
 * Start and stops listening to location.
 */
public interface LocationStatusProvider {

  /**
   * stop() runs for status 1 and start() for status 0, both through LocationStatusController.
   */
  void stop();

  void start();

}
