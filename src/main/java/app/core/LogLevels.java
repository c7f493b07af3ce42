package app.core;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import org.slf4j.LoggerFactory;

/**
 * The root log level that the admin settings show and change: the logback root logger's level,
 * by name.
 */
public final class LogLevels {

	private static final String[] LEVELS = {"TRACE", "DEBUG", "INFO", "WARN", "ERROR", "OFF"};

	private LogLevels() {
	}

	public static String[] getLevels() {
		return LEVELS.clone();
	}

	public static String getLevel() {
		Level level = root().getLevel();
		return level == null ? Level.DEBUG.toString() : level.toString();
	}

	public static void setLevel(String name) {
		root().setLevel(Level.toLevel(name, Level.DEBUG));
	}

	private static Logger root() {
		return (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
	}
}
