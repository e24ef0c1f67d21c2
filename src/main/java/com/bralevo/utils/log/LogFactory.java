package com.bralevo.utils.log;

/** Creates the {@link Log} instances {@link Logger} hands out. */
public interface LogFactory {
	Log createLog();
}
