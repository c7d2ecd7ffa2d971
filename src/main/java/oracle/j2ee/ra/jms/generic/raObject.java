package oracle.j2ee.ra.jms.generic;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import javax.jms.JMSException;
import javax.management.j2ee.statistics.Stats;

import oracle.dms.instrument.Noun;

/**
 * Base of every adapter object: identity, a tree of children closed with their parent, tracing
 * and the monitoring hooks.
 */
public abstract class raObject extends JMStype {
    private static final AtomicLong s_sequence = new AtomicLong();

    private final String m_id;
    /** Names and logs for this object; an owner is not a parent. */
    private final transient raObject m_owner;
    private transient raObject m_parent;
    /**
     * Read without this object's monitor: the managed connection asks a handle for a child while
     * it holds its handle set, and a closing handle takes that set while it holds its monitor.
     */
    private final Set m_children = new CopyOnWriteArraySet();
    private transient boolean m_closing;
    private transient volatile boolean m_closed;
    private transient Noun m_noun;

    protected transient RALogger m_logger;
    protected transient Stats m_stats;
    protected String m_nounPath;

    protected raObject() {
        this(0);
    }

    protected raObject(int type) {
        super(type);
        m_owner = null;
        m_id = getClass().getSimpleName() + s_sequence.incrementAndGet();
    }

    protected raObject(raObject owner) {
        super(owner.getType());
        m_owner = owner;
        m_id = owner.getID() + "/" + getClass().getSimpleName();
    }

    public String getID() {
        return m_id;
    }

    public String toString() {
        return getID() + "[" + super.toString() + "]";
    }

    //--------------------------------------------------------------------------
    // Tree of children
    //--------------------------------------------------------------------------

    public synchronized void attach(raObject child) throws JMSException {
        if (m_closing) {
            RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-2200", this));
        }
        m_children.add(child);
        child.m_parent = this;
    }

    /** The number of open children. */
    public int children() {
        return m_children.size();
    }

    /** One of the open children, or null. */
    public raObject anyChild() {
        Iterator it = m_children.iterator();
        return it.hasNext() ? (raObject) it.next() : null;
    }

    /**
     * Closes this object once: its children first (a failing child is logged and the others still
     * close), then localClose(), then it leaves its parent.
     */
    public void close() throws JMSException {
        synchronized (this) {
            if (m_closing) {
                return;
            }
            m_closing = true;
        }
        for (Iterator it = m_children.iterator(); it.hasNext();) {
            raObject child = (raObject) it.next();
            try {
                child.close();
            } catch (Exception ex) {
                warn("close", RAErrors.getMessage("GJRA-1004", child, ex));
            }
        }
        try {
            localClose();
        } finally {
            m_closed = true;
            if (m_parent != null) {
                m_parent.m_children.remove(this);
            }
        }
    }

    /** Releases what this object holds; called by close() after the children are closed. */
    protected void localClose() throws JMSException {
    }

    public boolean isClosed() {
        return m_closed;
    }

    void checkClosed(String func) throws JMSException {
        if (m_closed) {
            throw new javax.jms.IllegalStateException(func + ": " + RAErrors.getMessage("GJRA-2004", this));
        }
    }

    void checkRAClosed(String func) throws javax.resource.spi.IllegalStateException {
        if (m_closed) {
            RAUtils.toIllegalStateException(this, func + ": " + RAErrors.getMessage("GJRA-2004", this));
        }
    }

    //--------------------------------------------------------------------------
    // Tracing
    //--------------------------------------------------------------------------

    public RALogger getLogger() {
        if (m_logger == null) {
            raObject up = m_owner != null ? m_owner : m_parent;
            if (up == null) {
                return RALogger.getDefaultLogger();
            }
            m_logger = up.getLogger();
        }
        return m_logger;
    }

    /** Logs the message numbered firstKey + the number of values, formatted only when on. */
    private void trace(Level level, int firstKey, String func, Object[] values) {
        RALogger logger = getLogger();
        if (logger.isLoggable(level)) {
            logger.log(level, getID() + "." + func + ": " + RAErrors.getMessage("GJRA-" + (firstKey + values.length), values));
        }
    }

    void enterMajor(String func, Object... args) {
        trace(Level.FINER, 2100, func, args);
    }

    void exitMajor(String func, Object... args) {
        trace(Level.FINER, 2103, func, args);
    }

    void enterMinor(String func, Object... args) {
        trace(Level.FINEST, 2100, func, args);
    }

    void exitMinor(String func, Object... args) {
        trace(Level.FINEST, 2103, func, args);
    }

    void debug(String func, String msg) {
        trace(Level.FINE, 2104, func, new Object[] {msg});
    }

    /** Joins the values as the message would, so an override of debug(func, msg) sees every line. */
    void debug(String func, Object... args) {
        StringBuilder msg = new StringBuilder(args.length == 0 ? func : "");
        for (int i = 0; i < args.length; i++) {
            msg.append(i == 0 ? "" : ", ").append(MessageFormat.format("{0}", args[i]));
        }
        debug(func, msg.toString());
    }

    void condebug(String func, Object... args) {
        debug(func, args);
    }

    void cpooldebug(String func, Object... args) {
        debug(func, args);
    }

    void txdebug(String func, Object... args) {
        trace(Level.FINE, 2108, func, args.length == 0 ? new Object[] {func} : args);
    }

    void exdebug(String func, String msg, Throwable t) {
        RALogger logger = getLogger();
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, getID() + "." + func + ": " + RAErrors.getMessage("GJRA-2105", msg), t);
        }
    }

    void warn(String func, String msg) {
        getLogger().log(Level.WARNING, getID() + "." + func + ": " + msg);
    }

    void config(String name, String value) {
        RALogger logger = getLogger();
        if (logger.isLoggable(Level.CONFIG)) {
            logger.log(Level.CONFIG, getID() + ": " + name + " = " + value);
        }
    }

    void createMsg(String func, Object obj) {
        trace(Level.FINE, 2112, func, new Object[] {obj});
    }

    void destroyMsg(String func, Object obj) {
        trace(Level.FINE, 2113, func, new Object[] {obj});
    }

    //--------------------------------------------------------------------------
    // Monitoring
    //--------------------------------------------------------------------------

    protected void createNoun() {
        m_noun = Noun.create(getParentNoun(), getNounName(), getNounType());
    }

    /** This object's noun, made on first use. */
    protected Noun getNoun() {
        if (m_noun == null) {
            createNoun();
        }
        return m_noun;
    }

    protected String getNounName() {
        return getID();
    }

    protected String getNounPath() {
        if (m_nounPath == null) {
            m_nounPath = (m_owner == null ? "" : m_owner.getNounPath()) + "/" + getNounName();
        }
        return m_nounPath;
    }

    protected Noun getParentNoun() {
        return null;
    }

    protected String getNounType() {
        return getClass().getSimpleName();
    }

    protected boolean DMSEnabled() {
        return false;
    }

    protected boolean getUseJMX() {
        return false;
    }
}
