/*
 * Prefixes each message with the owner class's simple name and a colon, as in "OrderBook: sent",
 * and logs it at info level.
 */
package jclient;

import obtator.jutils.AppLogger;

/**
 * A logger that marks each line with the simple name of the class it logs for.
 */
public class ClassLogger implements Logger {

    private final String m_prefix;

    public ClassLogger(Class<?> owner) {
        m_prefix = owner.getSimpleName() + ": ";
    }

    @Override
    public void log(String message) {
        AppLogger.info(m_prefix + message);
    }
}
