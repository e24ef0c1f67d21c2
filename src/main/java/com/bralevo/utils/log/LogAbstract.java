/*
 * Holds the per-log settings and funnels every convenience call into the abstract three-argument
 * log, so a subclass writes one method and calls checkLevel itself. trace adds a key filter before
 * that: the message goes on only when its key is enabled or traceAll is set, prefixed with the key
 * in brackets.
 */
package com.bralevo.utils.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the state every {@link Log} shares (name, level, formatter, trace keys); subclasses write
 * the line in {@link #log(Log.Level, String, Throwable)}.
 */
public abstract class LogAbstract implements Log {
	private String name;
	/**
	 * DEBUG by default, so TRACE messages fail checkLevel until the level is lowered.
	 */
	private Level level = Level.DEBUG;
	private Formatter formatter;
	/**
	 * Created lazily by setTrace, so getTraceable returns null until then.
	 */
	private Set<String> traceable;
	private boolean traceAll;

	/** Whether a message of this level passes the current level. */
	protected boolean checkLevel(Level level) {
		// Passes when the message level is at or above the log's: at WARN, ERROR passes (4 >= 3)
		// and INFO does not (2); a null level never passes.
		return level != null && this.level.ordinal() <= level.ordinal();
	}

	@Override
	public String getName() { return name; }

	@Override
	public void setName(String name) { this.name = name; }

	@Override
	public Level getLevel() { return level; }

	@Override
	public void setLevel(Level level) {
		// Ignoring null keeps level non-null for checkLevel.
		if (level != null) this.level = level;
	}

	@Override
	public boolean hasLevel(Level level) { return checkLevel(level); }

	@Override
	public Formatter getFormatter() {
		if (formatter == null) formatter = new Logger.DefaultFormatter();
		return formatter;
	}

	@Override
	public void setFormatter(Formatter formatter) { this.formatter = formatter; }

	@Override
	public Set<String> getTraceable() { return traceable; }

	@Override
	public boolean isTraceable(String key) {
		// traceAll overrides the key set, so setTrace(key, false) has no effect while it is on.
		return traceAll || (traceable != null && traceable.contains(key));
	}

	@Override
	public void setTrace(String key, boolean enabled) {
		if (traceable == null) traceable = new HashSet<String>();
		if (enabled) traceable.add(key); else traceable.remove(key);
	}

	@Override
	public void setTraceAll(boolean enabled) { traceAll = enabled; }

	@Override
	public void log(Level level, String msg) { log(level, msg, null); }

	@Override
	public void trace(String key, String msg) { trace(key, msg, null); }

	@Override
	public void trace(String key, String msg, Throwable e) {
		if (isTraceable(key)) log(Level.TRACE, "[" + key + "] " + msg, e);
	}

	@Override
	public void debug(String msg) { log(Level.DEBUG, msg, null); }

	@Override
	public void debug(String msg, Throwable e) { log(Level.DEBUG, msg, e); }

	@Override
	public void info(String msg) { log(Level.INFO, msg, null); }

	@Override
	public void info(String msg, Throwable e) { log(Level.INFO, msg, e); }

	@Override
	public void warn(String msg) { log(Level.WARN, msg, null); }

	@Override
	public void warn(String msg, Throwable e) { log(Level.WARN, msg, e); }

	@Override
	public void error(String msg) { log(Level.ERROR, msg, null); }

	@Override
	public void error(String msg, Throwable e) { log(Level.ERROR, msg, e); }
}
