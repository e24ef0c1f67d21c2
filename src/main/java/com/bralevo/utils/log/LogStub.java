package com.bralevo.utils.log;

/** The default {@link Log}: formatted lines go to System.out (errors and warnings to System.err). */
public class LogStub extends LogAbstract {
	static private LogFactory factory;

	static public LogFactory factory() {
		if (factory == null)
			factory = new LogFactory() {
				@Override
				public Log createLog() {
					return new LogStub();
				}
			};
		return factory;
	}

	@Override
	public void log(Level level, String msg, Throwable e) {
		if (!checkLevel(level)) return;
		String s = getFormatter().format(this, level, msg, e);
		java.io.PrintStream out = level.ordinal() >= Level.WARN.ordinal() ? System.err : System.out;
		out.println(s);
		if (e != null) e.printStackTrace(out);
	}
}
