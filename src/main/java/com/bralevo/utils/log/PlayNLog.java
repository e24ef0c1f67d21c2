package com.bralevo.utils.log;

import playn.core.PlayN;

/**
 * Logger with log level, which can be set.
 * This logger will forward Log level info by using logger specific from PlayN.
 *
 */
public class PlayNLog extends LogAbstract {
	
    static private LogFactory factory;

  	/**
  	 * Created once and reused, so every PlayNLog comes from the same factory.
  	 */
  	static public LogFactory factory() {
		if (factory == null)
			factory = new LogFactory() {
				@Override
				public Log createLog() { 
				    return new PlayNLog();
			    }
			};
		return factory;
	}
  	
	@Override
	public void log(Log.Level level, String msg, Throwable e) {
	    // Filtered before formatting, so suppressed messages are never formatted.
	    if (!checkLevel(level)) {
	    	return;
	    }
	    String s = getFormatter().format(this, level, msg, e);
	    switch (level) {
	    case INFO:
	    	PlayN.log().info(s, e);
	    	break;
	    case WARN:
	    	PlayN.log().warn(s, e);
	    	break;
	    case ERROR:
	    	PlayN.log().error(s, e);
	    	break;
	    // Every level other than INFO, WARN and ERROR goes to PlayN's debug output.
	    default:
	    	PlayN.log().debug(s, e);
	    }
	}
}
