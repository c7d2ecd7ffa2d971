/*
 * Wraps a java.util.logging Logger so the adapter logs through one small interface with a shared
 * package default.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The adapter's logger, a thin wrapper around java.util.logging.
 */
public class RALogger {
    /**
     * Named after this class's package, so setting that package's level in logging configuration
     * controls the default adapter logging.
     */
    private static final RALogger s_default = new RALogger(RALogger.class.getPackage().getName());

    private final Logger m_logger;

    public RALogger(String name) {
        // Logger.getLogger returns the same Logger for the same name, so two RALoggers with one
        // name share its level and handlers.
        m_logger = Logger.getLogger(name);
    }

    public static RALogger getDefaultLogger() {
        return s_default;
    }

    /**
     * RAUtils.logged checks this before logging, so a message is only built when FINE is enabled.
     */
    public boolean isLoggable(Level level) {
        return m_logger.isLoggable(level);
    }

    public void log(Level level, String msg) {
        m_logger.log(level, msg);
    }

    public void log(Level level, String msg, Throwable t) {
        m_logger.log(level, msg, t);
    }
}
