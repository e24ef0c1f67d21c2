/*
 * Log that formats each message passing its level check and writes it to PlayN's log, choosing the
 * log method by level. factory() lazily builds one shared LogFactory that creates a new PlayNLog
 * on each call.
 */
package com.bralevo.ngm.uicore.utils.log;

import com.bralevo.utils.log.LogAbstract;
import com.bralevo.utils.log.LogFactory;

import playn.core.Log;
import playn.core.LogImpl;
import playn.core.PlayN;

public class PlayNLog extends LogAbstract {

    private static LogFactory factory;
    private static Log tempLog = new TempLogImpl();

    public static LogFactory factory() {
        if (factory == null){
            factory = new LogFactory() {
                @Override
                public com.bralevo.utils.log.Log createLog() {
                    return new PlayNLog();
                }
            };
        }
        return factory;
    }

    @Override
    public void log(com.bralevo.utils.log.Log.Level level, String msg, Throwable e) {
        if (checkLevel(level)) {
            String s = getFormatter().format(this, level, msg, e);
            // Until a PlayN platform is registered, output goes to a TempLogImpl instead of
            // PlayN.log().
            playn.core.Log log = (PlayN.platform() == null) ? tempLog : PlayN.log();
            switch (level) {
                case INFO: log.info(s, e); break;
                case WARN: log.warn(s, e); break;
                case ERROR: log.error(s, e); break;
                // Any level other than INFO, WARN or ERROR, including TRACE and DEBUG, is written
                // at debug.
                default: log.debug(s, e); break;
            }
        }
    }

    static class TempLogImpl extends LogImpl {

        @Override
        protected void logImpl(Log.Level level, String msg, Throwable err) {
            consoleLog(level.name(), msg, err);
        }

        private native void consoleLog(String tag, String message, Throwable err);
    }

}
