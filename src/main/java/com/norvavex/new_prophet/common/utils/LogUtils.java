/*
 * Wraps the Logger library behind one static debugEnabled flag, and every logging method returns
 * without output while the flag is false. setDebugEnabled stores the flag and sets up Logger
 * again, so call it before logging starts. Calling it again switches both the flag and Logger's
 * level.
 */
package com.norvavex.new_prophet.common.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class LogUtils {
    public static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean value) {
        debugEnabled = value;

        if (debugEnabled) {
            // Debug mode uses the tag "logger" at full level, with no method lines and no thread
            // info.
            Logger.init("logger")
                    .methodCount(0)
                    .logLevel(LogLevel.FULL)
                    .hideThreadInfo()
                    .methodOffset(0);
        } else {
            // Logger's own level is set to NONE as well, so Logger writes nothing at any level.
            Logger.init()
                    .methodCount(0)
                    .hideThreadInfo()
                    .logLevel(LogLevel.NONE)
                    .methodOffset(2);
        }
    }

    public static void logTagged(String tag, String message) {
        if (debugEnabled) {
            // tag is applied as the log tag, and message is logged as the text.
            Logger.t(tag).d(message, new Object[0]);
        }
    }

    public static void logMessage(String message) {
        if (debugEnabled) {
            Logger.d(message, new Object[0]);
        }
    }

    public static void logThrowable(Throwable t, String message, Object... args) {
        if (debugEnabled) {
            // The throwable goes to Logger.e along with the format and its arguments.
            Logger.e(t, message, args);
        }
    }

    public static void logFormatted(String message, Object... args) {
        if (debugEnabled) {
            Logger.i(message, args);
        }
    }

    public static void logWarning(String message, Object... args) {
        if (debugEnabled) {
            Logger.w(message, args);
        }
    }

    public static void logError(String message, Object... args) {
        if (debugEnabled) {
            Logger.e(message, args);
        }
    }

    /**
     * Uses Logger.e just as logError does, so both take the same path.
     */
    public static void logInfo(String message, Object... args) {
        if (debugEnabled) {
            Logger.e(message, args);
        }
    }

    /**
     * Logs at verbose level through Logger.v with the given format arguments; nothing here handles
     * JSON.
     */
    public static void logJson(String message, Object... args) {
        if (debugEnabled) {
            Logger.v(message, args);
        }
    }

    /**
     * These overloads without varargs call Logger.w and Logger.e with no format arguments.
     */
    public static void logWarning(String message) {
        if (debugEnabled) {
            Logger.w(message);
        }
    }

    public static void logError(String message) {
        if (debugEnabled) {
            Logger.e(message);
        }
    }


}
