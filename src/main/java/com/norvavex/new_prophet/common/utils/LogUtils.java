package com.norvavex.new_prophet.common.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * Every method checks debugEnabled first, so when it is false nothing reaches Logger.
 */
public class LogUtils {
    public static boolean debugEnabled = false;

    /**
     * The flag is stored before either Logger configuration chain runs, and every logging method
     * reads it.
     */
    public static void setDebugEnabled(boolean value) {
        debugEnabled = value;

        if (debugEnabled) {
            Logger.a("logger")
                    .b(0)
                    .a(LogLevel.FULL)
                    .a()
                    .c(0);
        } else {
            Logger.a()
                    .b(0)
                    .a()
                    .a(LogLevel.NONE)
                    .c(2);
        }
    }

    public static void logTagged(String tag, String message) {
        if (debugEnabled) {
            // tag goes in the message position, with message as its only format argument.
            Logger.a(tag, new Object[]{message});
        }
    }

    public static void logMessage(String message) {
        if (debugEnabled) {
            Logger.a(message, new Object[0]);
        }
    }

    public static void logThrowable(Throwable t, String message, Object... args) {
        if (debugEnabled) {
            Logger.a(t, message, args);
        }
    }

    public static void logFormatted(String message, Object... args) {
        if (debugEnabled) {
            Logger.b(message, args);
        }
    }

    public static void logWarning(String message, Object... args) {
        if (debugEnabled) {
            Logger.c(message, args);
        }
    }

    public static void logError(String message, Object... args) {
        if (debugEnabled) {
            Logger.d(message, args);
        }
    }

    /**
     * Uses Logger.d just as logError does, so both take the same path.
     */
    public static void logInfo(String message, Object... args) {
        if (debugEnabled) {
            Logger.d(message, args);
        }
    }

    public static void logJson(String message, Object... args) {
        if (debugEnabled) {
            Logger.f(message, args);
        }
    }

    /**
     * These overloads without varargs call single-argument Logger.c and Logger.d.
     */
    public static void logWarning(String message) {
        if (debugEnabled) {
            Logger.c(message);
        }
    }

    public static void logError(String message) {
        if (debugEnabled) {
            Logger.d(message);
        }
    }


}
