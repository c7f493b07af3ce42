/*
 * Logcat appender that wraps each event in LoggingEventWrapper before output, so logged timestamps
 * can come from the app's own clock.
 */
package app.core;

import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class FilteredLogcatAppender extends LogcatAppender {

  @Override
  public void append(ILoggingEvent event) {
    LoggingEventWrapper wrapper = new LoggingEventWrapper(event);
    super.append(wrapper);
  }

}
