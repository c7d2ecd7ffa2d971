/*
 * Holds the adapter's configuration, its start and stop, and a registry of connection statistics.
 * start stores the bootstrap context, which also decides whether the adapter runs in a plain
 * client. stop closes the adapter through raObject.close and logs a failure instead of throwing.
 * The statistics list is only read or changed under its own monitor. Endpoint activation is
 * refused with NotSupportedException, and getXAResources returns an empty array.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

/**
 * The resource adapter: its configuration, its life cycle (the managed connection factories
 * attached to it close when it stops) and the statistics of its open connection handles. It has
 * no inbound side.
 */
public class JMSResourceAdapter extends raObject implements ResourceAdapter {
    /**
     * Null until start is called; isClient reads this.
     */
    private transient BootstrapContext m_bootstrapContext;
    private String m_resourceProviderName;
    private String m_loggerName;
    private boolean m_useJMX;
    private boolean m_dmsEnabled;
    /**
     * Not serialized. Every access below locks the list itself.
     */
    private final transient List m_connectionStats = new ArrayList();

    public JMSResourceAdapter() {
    }

    public void start(BootstrapContext ctx) {
        enterMajor("start", ctx);
        // After this, isClient returns false.
        m_bootstrapContext = ctx;
        exitMajor("start");
    }

    public void stop() {
        enterMajor("stop");
        try {
            // A JMSException from close is logged as a GJRA-1004 warning, so stop still reaches
            // exitMajor.
            close();
        } catch (JMSException jex) {
            warn("stop", RAErrors.getMessage("GJRA-1004", this, jex));
        }
        exitMajor("stop");
    }

    /** True while no host has started the adapter: a plain Java client uses it. */
    boolean isClient() {
        return m_bootstrapContext == null;
    }

    public void endpointActivation(MessageEndpointFactory factory, ActivationSpec spec) throws ResourceException {
        // toNotSupportedException always throws, so this method never returns normally.
        RAUtils.toNotSupportedException(this, RAErrors.getMessage("GJRA-1005", "endpointActivation"));
    }

    /** Nothing can have been activated, so this is unsupported too. */
    public void endpointDeactivation(MessageEndpointFactory factory, ActivationSpec spec) {
        // The ResourceAdapter signature declares no checked exception, so an unchecked one is
        // thrown.
        throw new UnsupportedOperationException(RAErrors.getMessage("GJRA-1005", "endpointDeactivation"));
    }

    public XAResource[] getXAResources(ActivationSpec[] specs) {
        // No endpoints exist, so there are no inbound XA resources to recover.
        return new XAResource[0];
    }

    public RALogger getLogger() {
        // Built on first use. Without a logger name, the shared package logger is used; otherwise
        // a logger with that name is used.
        if (m_logger == null) {
            m_logger = m_loggerName == null ? RALogger.getDefaultLogger() : new RALogger(m_loggerName);
        }
        return m_logger;
    }

    // Configuration properties
    // ------------------------------------------------------------------------

    public void setResourceProviderName(String name) {
        config("resourceProviderName", name);
        m_resourceProviderName = name;
    }

    public String getResourceProviderName() {
        return m_resourceProviderName;
    }

    public void setLoggerName(String name) {
        config("loggerName", name);
        m_loggerName = name;
        // Clearing the cached logger makes the next getLogger build one for the new name.
        m_logger = null;
    }

    public void setUseJMX(boolean useJMX) {
        config("useJMX", String.valueOf(useJMX));
        m_useJMX = useJMX;
    }

    protected boolean getUseJMX() {
        return m_useJMX;
    }

    public void setDMSEnabled(boolean enabled) {
        config("DMSEnabled", String.valueOf(enabled));
        m_dmsEnabled = enabled;
    }

    protected boolean DMSEnabled() {
        return m_dmsEnabled;
    }

    // Statistics of the open connection handles
    // ------------------------------------------------------------------------

    void addConnectionStats(JMSConnectionStats stats) {
        synchronized (m_connectionStats) {
            m_connectionStats.add(stats);
        }
    }

    void removeConnectionStats(JMSConnectionStats stats) {
        synchronized (m_connectionStats) {
            // remove uses equals and drops the first match; stats that were never added leave the
            // list unchanged.
            m_connectionStats.remove(stats);
        }
    }

    public JMSConnectionStats[] getConnectionStats() {
        synchronized (m_connectionStats) {
            // Returns a copy taken under the lock, so callers can iterate it while handles are
            // added or removed.
            return (JMSConnectionStats[]) m_connectionStats.toArray(new JMSConnectionStats[0]);
        }
    }
}
