/*
 * Wraps android.util.Log so that messages below WARN are dropped and return 0. warn and error
 * append the throwable's stack trace to the message.
 */
package cn.belrotor.launcher2.util;

import android.util.Log;

/**
 * Logger that only prints messages at warning level or above.
 */

public final class Logger {
	
    public static int printWithLevel(int level, String tag, String msg) {
	    return level >= Log.WARN ? Log.println(level, tag, msg) : 0;
    }
    
    public static int warn(String tag, String msg, Throwable tr) {
        return printWithLevel(Log.WARN, tag,  msg + '\n' + Log.getStackTraceString(tr));
    }
    
    public static int error(String tag, String msg, Throwable tr) {
        return printWithLevel(Log.ERROR, tag,  msg + '\n' + Log.getStackTraceString(tr));
    }
}
