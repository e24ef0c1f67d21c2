package com.bralevo.utils.log;

import com.bralevo.utils.Essentials;
import com.bralevo.utils.i18n.DateFormatter;
import com.bralevo.utils.reflection.Reflection;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
* Generic base logging interface. 
* <p>Logging is done via a number of specific (sub)loggers (see {@link Log}, which are memoized in a map by their name, 
* most commonly derived from a class name. 
* <p>Alternatively, a top-level interface is provided, to avoid having to explicitly get a sublogger. 
*/
public final class Logger {
	/**
	 * All state is static and created lazily on first use.
	 */
	static private LogFactory factory;
	static private Log global;
	static private Map<String, Log> loggers;
	
	private Logger() {
		// private to prevent instantiation of singleton
	}
	
	/**
	 * Sets the factory for creating Log instances. 
	 * <p>This has be called once at program startup before any other loggers created or used. 
	 * <p>
	 * If not specified, the {@link LogStub} factory will be used.
	 */
	static public void init(LogFactory f) {
		// Any logger request before init already installs the LogStub factory through create(), so
		// a later init call throws.
		if (isLogFactoryInitialized()) throw new IllegalStateException("Logger already initialized");
		// The factory is assigned before logging, so the info call below finds it set and does not
		// enter init again.
		factory = f; 
		info("Logger initialized with factory: " + f.getClass().getName());  
	}
	

	// Memoized creation of loggers
	//
	
	static private Log create() {
		if (factory == null) {
			init(LogStub.factory());  
		} 
		Log l = factory.createLog();
		// Sub-loggers copy level, formatter and trace keys from global at creation; global itself
		// keeps the factory defaults.
		if (global != null) {
			l.setLevel(global().getLevel());
			l.setFormatter(global().getFormatter());
			Set<String> traceable = global().getTraceable();
			if (traceable != null) for (String tracekey : traceable)
				l.setTrace(tracekey, true);
		}
		return l;
	}
	
	static private Log create(String name) { 
		Log l = create();
		l.setName(name);
		return l;
	}

	/**
	* Returns global Log which operates on all output-classes.
	*/
	static public Log global() {
		if (global == null) {
			global = create();
			// Sub-loggers created after this share this same formatter instance.
			global.setFormatter(new DefaultFormatter());
		}
		return global;
	}
	
	
	/**
	* Returns a Log for an object/thing, which will use the object's name (classname, or String). 
	* <p>If null is passed, the global logger will be returned.
	*/
	static public Log getLogger(String key) {
		// A null key is never stored in the map.
		if (key == null) return global(); 
		if (loggers == null)
			loggers = new HashMap<String, Log>();
		Log l = loggers.get(key);
		if (l == null) {
			l = create(key);
			loggers.put(key, l);
		}
		return l;
	}

	static public Log getLogger(Class key) {
		// Keyed by the class name, so the Class and its name as a String give the same Log.
		return (key == null ? global() 
							: getLogger(key.getName())
				);
	}

	/** Sets the global loglevel, for global as well as all sub-loggers. */
	static public void setLevel(Log.Level level) {
		// Existing loggers are overwritten; loggers created later inherit the level from global.
		global().setLevel(level);
		if (loggers != null)
			for (Log l : loggers.values())
				l.setLevel(level);
	}
	
	static public void setLevel(String level) {
		try {
			// Case and surrounding spaces are ignored, so " debug " gives DEBUG. A null or unknown
			// name only produces a warning.
			setLevel(Log.Level.valueOf(level.trim().toUpperCase(java.util.Locale.ROOT)));
		} catch (Exception e) {
			warn("Incorrect loglevel " + level);
		}
	}

	/** 
	 * Sets the global formatter, for global (output) as well as all sub-loggers.
	 */
	static public void setFormatter(Log.Formatter fmt) {
		global().setFormatter(fmt);
		if (loggers != null)
			for (Log l : loggers.values())
				l.setFormatter(fmt);
	}
	
	/** Returns the current (global) log-level. */
	static public Log.Level level() {
		return global().getLevel();
	}
	
	// Shortcuts
	//
	static public void log(Log.Level level, String msg, Throwable e) {
		global().log(level, msg, e); 
	}
	static public boolean isTraceable(String key) {
		return global().isTraceable(key);
	}

	static public void setTraceAll(boolean enabled) {
		// Only global is changed; sub-loggers keep their own setting, unlike setTrace.
		global().setTraceAll(enabled);
	}
	static public void setTrace(String key, boolean enabled) {
		global().setTrace(key, enabled);
		if (loggers != null)
			for (Log l : loggers.values())
				l.setTrace(key, enabled);
	}
	static public void trace(String key, String msg) { global().trace(key, msg); }
	static public void trace(String key, String msg, Throwable e) { global().trace(key, msg, e); }
	static public void debug(String msg, Throwable e) { log(Log.Level.DEBUG, msg, e); }
	static public void debug(String msg) { debug(msg, null); }
	static public void info(String msg, Throwable e) { log(Log.Level.INFO, msg, e); }
	static public void info(String msg) { info(msg, null); }
	static public void warn(String msg, Throwable e) { log(Log.Level.WARN, msg, e); }
	static public void warn(String msg) { warn(msg, null); }
	static public void error(String msg, Throwable e) { log(Log.Level.ERROR, msg, e); }
	static public void error(String msg) { error(msg, null); }
	
	static public boolean hasLevel(Log.Level level) { 
		// Compares enum ordinals, so the result depends on the declaration order of Log.Level.
		return (level().ordinal() <= level.ordinal());
	}
	@Deprecated
	static public boolean haveLevel(Log.Level level) { 
		return hasLevel(level); 
	}
	
	//
	// LoggerEvent Formatters
	//
	static public class DefaultFormatter implements Log.Formatter {
		String prefix;
		int prefixPadding;
		boolean showTime = true;
		boolean simplifyLogNames = true;  /// whether to simplify logger-names (e.g. classnames, when logging a object/class)
		String dtf;
		DateFormatter dtFormatter;

		public DefaultFormatter() {
			setDateFormat("HH:mm:ss.SSS");
		}

		@Override
		public String getPrefix() {
			return prefix;
		}
		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}
		
		
		public boolean isShowTime() { return showTime; }
		public void setShowTime(boolean showTime) {
			this.showTime = showTime;
		}
		
		public String getDateFormat() { return dtf; }
		public void setDateFormat(String fmt) {
			// The formatter is rebuilt only when the pattern changes. Without Essentials, date()
			// falls back to Date.toString().
			if ((dtf == null) || !dtf.equals(fmt)) {
				dtf = fmt;
				if(Essentials.isInitialized()){
					dtFormatter = Essentials.dateFormatter(dtf);
				} else {
					System.err.println("[Logger.DefaultFormatter]\nEssentials is not initialized, can't determine dateFormatter, use default date format");
				}
			}
		}
		
		protected String date() { 
			Date dt = new Date();
			return (dtFormatter == null ? String.valueOf(dt) : dtFormatter.format(dt));
		}

	    protected String prefix(Log log) {
	    	String logName = log.getName();
	    	StringBuilder sb = new StringBuilder();
	    	if(getPrefix() != null && !getPrefix().isEmpty()){
	    		sb.append("[").append(getPrefix()).append("]");
	    		if(prefixPadding > prefix.length()){
		    		// Example: prefix "ab" with padding 6 gives "[ab]" plus 3 spaces, 7 characters
		    		// in all.
		    		for (int i = 0; i < prefixPadding-prefix.length()-1; i++) {
						sb.append(" ");
					}
	    		}
	    	} 
	    	if(logName != null && !logName.isEmpty()){
	    		if(sb.length() > 0){
	    			sb.append(" ");
	    		}
				sb.append("[").append(simplifyLogNames ? Reflection.getSimpleName(logName) : logName).append("]");
	    	}
	    	// The trailing separator is added only when a prefix or name was written.
	    	return (sb.length() > 0 ? sb.append(" ").toString() : "");
	    }

		@Override
		public String format(Log log, Log.Level level, String msg, Throwable e) {
			String dt = (showTime ? date() + " " : "");
			String lvl = level.name();
			// Adds a space after 4-letter names such as INFO and WARN so messages line up with
			// 5-letter ones. The throwable is not included in the text.
			return dt 
					+ "["+level.name()+"] " 
					+ (lvl.length() == 4 ? " " : "")
					+ prefix(log)
					+ msg;
		}

		public int getPrefixPadding() {
			return prefixPadding;
		}

		public void setPrefixPadding(int prefixPadding) {
			this.prefixPadding = prefixPadding;
		}
		
	}

	/**
	 * Returns the prefix to be puts accordingly with {@link DefaultFormatter}.
	 * Each message will start with "[PREFIX]"
	 * @return the global formatter's prefix, or an empty string if no formatter is set
	 * @see Logger#setPrefix(String)
	 */
	static public String getPrefix() {
		Log.Formatter globalFormatter = global().getFormatter();
		// May still return null when the formatter has no prefix set.
		return globalFormatter != null ? globalFormatter.getPrefix() : "";
	}

	/**
	 * Set the prefix to be used by default formater
	 * @param prefix
	 */
	static public void setPrefix(String prefix) {
		// Sub-loggers that share global's formatter get the same instance set again; the loop
		// matters for those with their own formatter.
		Log.Formatter globalFormatter = global().getFormatter();
		if(globalFormatter != null) {
			globalFormatter.setPrefix(prefix);
		}
		if(loggers != null && !loggers.isEmpty()){
			for(Log log : loggers.values()){
				Log.Formatter logFormatter = log.getFormatter();
				if(logFormatter != null) {
					logFormatter.setPrefix(prefix);
				}
			}
		}
		
	}
	
	/** returns whether Log factory was properly initialized. */
	static public boolean isLogFactoryInitialized() { return factory != null; }
}
