/*
 * Builds a log line from a source object and any number of parts, then sends it to one shared
 * java.util.logging logger at the level of the method called.
 */
package com.ib.jolt.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log lines of the risk model: the class of the object that writes, then the parts given, joined
 * by spaces. A Throwable among the parts is logged with its stack trace.
 */
public final class LogWriter {
    private static final Logger LOG = Logger.getLogger("com.ib.jolt");

    private LogWriter() { }

    public static void Debug(Object source, Object ... parts) { write(Level.FINE, source, parts); }

    public static void Info(Object source, Object ... parts) { write(Level.INFO, source, parts); }

    public static void Warn(Object source, Object ... parts) { write(Level.WARNING, source, parts); }

    public static void Error(Object source, Object ... parts) { write(Level.SEVERE, source, parts); }

    private static void write(Level level, Object source, Object[] parts) {
        // Checking the level first skips building text that would be dropped, such as Debug lines
        // at the default INFO level.
        if (!LOG.isLoggable(level))
            return;
        StringBuilder sb = new StringBuilder(source == null ? "null" : source.getClass().getSimpleName()).append(':');
        Throwable thrown = null;
        for (Object p : parts) {
            // Only the first Throwable is attached as the stack trace; every part, that one
            // included, is still appended as text.
            if (p instanceof Throwable && thrown == null)
                thrown = (Throwable) p;
            sb.append(' ').append(p);
        }
        LOG.log(level, sb.toString(), thrown);
    }
}
