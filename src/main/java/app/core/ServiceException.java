/*
 * Unchecked exception carrying only a message, so throwing methods need not declare it.
 */
package app.core;

public class ServiceException extends RuntimeException {

  public ServiceException(String message) {
    super(message);
  }
}
