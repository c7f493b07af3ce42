/*
 * Rolling file appender that wraps each event in a LoggingEventWrapper and hands the wrapper to
 * the inherited rolling append.
 */
package app.core;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;

public class LogFileAppender extends RollingFileAppender
{

    @Override
    protected void append(Object eventObject)
    {
        appendEvent((ILoggingEvent)eventObject);
    }

    protected void appendEvent(ILoggingEvent ILoggingEvent)
    {
        super.append(new LoggingEventWrapper(ILoggingEvent));
    }
}
