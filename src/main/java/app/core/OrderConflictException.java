/*
 * Unchecked error thrown when a reloaded order's row id no longer matches the requested one.
 */
package app.core;

public class OrderConflictException extends RuntimeException {
   public OrderConflictException(String msg) {
      super(msg);
   }
}
