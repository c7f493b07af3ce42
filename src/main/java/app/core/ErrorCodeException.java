package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * getMessage example for code 42 with detail x: CADIS-0042 (description=CADIS-0042, message=x).
 * The two entries come from a HashMap, so their order is not fixed.
 */
public class ErrorCodeException extends RuntimeException {
  /** The error id */
  private final int errorCode;
  /** The detail message */
  private String detailMessage;

  /**
   * Constructs a new {@code Exception} at the given point in the code.
   *
   * @see #getStackTrace
   */
  public ErrorCodeException(int errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Constructs a new {@code Exception} with the given cause, for which this is an abbreviation,
   * at the given point in the code.
   *
   * @param errorCode The error id.
   * @param throwable The cause
   * @see #getStackTrace
   */
  public ErrorCodeException(int errorCode, Throwable throwable) {
    super(throwable);
    this.errorCode = errorCode;
    // throwable must not be null. Its message becomes the detail.
    this.detailMessage = throwable.getMessage();
  }

  @Override
  public Throwable initCause(Throwable cause) {
    // Routed through withCause so that the detail is filled in. Throwable allows only one cause,
    // so this throws IllegalStateException on an instance built with a cause.
    return withCause(cause);
  }

  public synchronized ErrorCodeException withCause(Throwable cause) {
    super.initCause(cause);
    // An existing detail is kept. Only a missing one is taken from the cause.
    if (detailMessage == null) {
      detailMessage = cause.getMessage();
    }
    return this;
  }

  public ErrorCodeException withDetail(String detailMessage) {
    // Replaces any detail, including one taken from a cause.
    this.detailMessage = detailMessage;
    return this;
  }

  @Override
  public String getMessage() {
    String description = getDescription();
    Map<String, String> map = new HashMap<String, String>();
    map.put("description", getDescription());
    if (detailMessage != null) {
      map.put("message", detailMessage);
    }
    return formatMessage(description, map);
  }

  private String formatMessage(String text, Map<String, String> arguments) {
    if (arguments.size() == 0) {
      return text;
    }
    // the resulting text
    StringBuilder buffer = new StringBuilder(text);
    // add opening parentheses
    buffer.append(" (");
    boolean first = true;
    // add all arguments separated by comma and space
    for (Map.Entry<String, String> entry : arguments.entrySet()) {
      // only space before all values except the first
      if (first) {
        first = false;
      } else {
        buffer.append(", ");
      }
      // add name=value
      buffer.append(entry.getKey()).append("=").append(entry.getValue());
    }

    buffer.append(")");
    return buffer.toString();
  }

  public int getErrorCode() {
    return errorCode;
  }


  public String getDescription() {
    return ErrorIds.formatDashId(errorCode);
  }

}
