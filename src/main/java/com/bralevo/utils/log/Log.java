package com.bralevo.utils.log;

import java.util.Set;

/**
 * A named logger with a level, a formatter and trace keys. {@link Logger} creates and memoizes them.
 */
public interface Log {

	/** Levels in rising order; {@link Logger#hasLevel} compares ordinals. */
	enum Level {
		TRACE, DEBUG, INFO, WARN, ERROR
	}

	/** Turns one log call into its line of text. */
	interface Formatter {
		String getPrefix();

		void setPrefix(String prefix);

		String format(Log log, Level level, String msg, Throwable e);
	}

	String getName();

	void setName(String name);

	Level getLevel();

	void setLevel(Level level);

	boolean hasLevel(Level level);

	Formatter getFormatter();

	void setFormatter(Formatter formatter);

	Set<String> getTraceable();

	boolean isTraceable(String key);

	void setTrace(String key, boolean enabled);

	void setTraceAll(boolean enabled);

	void log(Level level, String msg, Throwable e);

	void log(Level level, String msg);

	void trace(String key, String msg);

	void trace(String key, String msg, Throwable e);

	void debug(String msg);

	void debug(String msg, Throwable e);

	void info(String msg);

	void info(String msg, Throwable e);

	void warn(String msg);

	void warn(String msg, Throwable e);

	void error(String msg);

	void error(String msg, Throwable e);
}
