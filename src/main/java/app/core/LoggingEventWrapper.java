/*
 * Logback event that forwards every call to the wrapped event except the timestamp. When the app
 * clock CadisTime is initialized, getTimeStamp returns its current time instead of the event's own
 * time. The value then reflects when the timestamp is read, not when the event was created. Before
 * that clock is initialized, the original timestamp is used.
 */
package app.core;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.LoggerContextVO;

import java.util.Map;

import org.slf4j.Marker;

public class LoggingEventWrapper implements ILoggingEvent {

  private final ILoggingEvent wrapped;

  public LoggingEventWrapper(ILoggingEvent wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public String getThreadName() {
    return wrapped.getThreadName();
  }

  @Override
  public Level getLevel() {
    return wrapped.getLevel();
  }

  @Override
  public String getMessage() {
    return wrapped.getMessage();
  }

  @Override
  public Object[] getArgumentArray() {
    return wrapped.getArgumentArray();
  }

  @Override
  public String getFormattedMessage() {
    return wrapped.getFormattedMessage();
  }

  @Override
  public String getLoggerName() {
    return wrapped.getLoggerName();
  }

  @Override
  public LoggerContextVO getLoggerContextVO() {
    return wrapped.getLoggerContextVO();
  }

  @Override
  public IThrowableProxy getThrowableProxy() {
    return wrapped.getThrowableProxy();
  }

  @Override
  public StackTraceElement[] getCallerData() {
    return wrapped.getCallerData();
  }

  @Override
  public boolean hasCallerData() {
    return wrapped.hasCallerData();
  }

  @Override
  public Marker getMarker() {
    return wrapped.getMarker();
  }

  @Override
  public Map<String, String> getMDCPropertyMap() {
    return wrapped.getMDCPropertyMap();
  }

  @SuppressWarnings("deprecation")
  @Override
  public Map<String, String> getMdc() {
    return wrapped.getMdc();
  }

  @Override
  public long getTimeStamp() {
    // Checked on every call, so events read before and after the clock starts can mix both time
    // sources.
    if (CadisTime.INSTANCE.isInitialized()) {
      return CadisTime.INSTANCE.now().getMillis();
    }
    return wrapped.getTimeStamp();
  }

  @Override
  public void prepareForDeferredProcessing() {
    // Only the wrapped event is prepared; the replaced timestamp is still computed when read.
    wrapped.prepareForDeferredProcessing();
  }
}
