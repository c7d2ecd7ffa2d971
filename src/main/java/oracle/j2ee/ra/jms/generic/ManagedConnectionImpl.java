package oracle.j2ee.ra.jms.generic;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;

import javax.jms.Connection;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicSession;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LazyEnlistableConnectionManager;
import javax.resource.spi.LazyEnlistableManagedConnection;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import oracle.j2ee.ra.jms.generic.api.NoEnlistmentXAResource;

/**
 * Implementation of ManagedConnection for a JMS Provider.
 * 
 * @see javax.resource.spi.ManagedConnection
 * @see javax.resource.spi.ManagedConnectionFactory
 */
public final class ManagedConnectionImpl extends raObject implements
        ManagedConnection, LazyEnlistableManagedConnection, TxState {

    /**
     * Constructor. This will by default attempt to create a connection to the
     * RP, using the pc object for per-connection user/password overrides.
     */
    public ManagedConnectionImpl(CommonManagedConnectionFactoryImpl mcf,
            PasswordCredential pc,
            ConnectionManager cm,
            JMStype actual_contype) throws ResourceException {
        super(actual_contype.getType());
        m_mcf = mcf;
        String func = "createManagedConnection";
        try {
            // may override with per-connection user/pswd
            m_rpConnection = m_mcf.createRPConnection(func, actual_contype, pc);
        } catch (JMSException jmsEx) {
            RAUtils.toResourceException(this, func, jmsEx);
        }

        m_passwordCredential = pc;
        m_connectionManager = cm;
        m_connectionListener = new JMSConnectionEventListener(this);

        // an application client without a configured client id registers the
        // exception listener later, see checkEnableExceptionListenerForAppClient
        boolean setClientIdAllowed = isClient() && m_mcf.getClientId() == null;
        // JMS requires setClientID to come before any other action on a connection, so registering
        // the listener here would stop an application client from setting its own client id.
        if (! setClientIdAllowed) {
            try {
                // A failure to register is only logged; the connection is still created, but
                // provider errors will not reach the listener.
                m_rpConnection.setExceptionListener(m_connectionListener);
            } catch (JMSException jmsEx) {
                debug(func, jmsEx);
            }
        }
        // A log writer failure is ignored; m_logWriter then stays null and debug output goes only
        // to the global logger.
        try {
            m_logWriter = mcf.getLogWriter();
        } catch (ResourceException re) {
        }
        createMsg("constructor", toString()); //$NON-NLS-1$
    }

    /**
     * Associate an application-level connection handle with this managed
     * connection.
     * 
     * @param obj logical connection to associate with this managed connection
     *        instance
     * @throws ResourceException if the target connection in unshareable state,
     *         or the source connection in unshareable state
     */
    public synchronized void associateConnection(Object obj)
            throws ResourceException {
        if (isClient()) {
            throw new NotSupportedException(
                    RAUtils
                            .appClientUseError("associateConnection")); //$NON-NLS-1$
        }
        enterMajor("associateConnection"); //$NON-NLS-1$
        try {
            CommonConnectionWrapper raConnection = null;
            try {
                raConnection = (CommonConnectionWrapper)obj;
            } catch (ClassCastException cce) {
                throw new ResourceException(
                        "Logical connection handle is foreign"); //$NON-NLS-1$
            }

            ManagedConnectionImpl sourceMC = raConnection.getMC();

            // if the source is same as the target, ignore the request
            if (sourceMC != this) {
                // The two sharing locks are taken one after the other, never nested, so two
                // threads moving handles in opposite directions cannot deadlock on them.
                synchronized (sourceMC.sharingLock) {
                    if (sourceMC.unshareable)
                        throw new ResourceException(
                                "Source connection in unshareable state"); //$NON-NLS-1$
                }

                synchronized (sharingLock) {
                    if (unshareable)
                        throw new ResourceException(
                                "Target connection in unshareable state"); //$NON-NLS-1$
                    // Only the target is marked shared; the source keeps its flags until its own
                    // cleanup.
                    shared = true;
                }

                // The handle leaves the source's set before joining this one and is repointed
                // last, so it is never in both sets.
                sourceMC.removeConnectionHandle(raConnection);
                addConnectionHandle(raConnection);
                raConnection.associate(this);
            }
        } finally {
            exitMajor("associateConnection"); //$NON-NLS-1$
        }
    }

    /**
     * Resets the ManagedConnection back to its initial state. Called by the
     * container before it issues a new ApplicationServerConnection on behalf of
     * the application.
     */
    public synchronized void cleanup() throws ResourceException {
        enterMajor("cleanup"); //$NON-NLS-1$
        if (m_txWrapper != null) {
            m_txWrapper.cleanup();
            m_txWrapper.cleanupLocal();
        }
        // The wrapper is kept: the host may hold it, from getXAResource() or
        // getLocalTransaction(), for the life of this connection.

        // close any outstanding logical connections
        closeConnectionHandles();

        // Clears the client exception listener so a reused connection does not report errors to
        // the previous client.
        setApplicationClientExceptionListener(null);

        // set the P.M. to null forcing the a.s. to call setPoolManager.
        m_connectionManager = null;

        // clean up sharing status
        synchronized (sharingLock) {
            // This is the only place unshareable is cleared.
            unshareable = shared = false;
        }

        // The provider connection and its session stay open here; only destroy closes them, so a
        // pooled connection keeps reusing the same session.
        cpooldebug("cleanup", "Cleanup ", this); //$NON-NLS-1$ //$NON-NLS-2$
        exitMajor("cleanup"); //$NON-NLS-1$
    }

    /**
     * Destroy this Managed Connection Impl. Disconnects the Connection.
     */
    public synchronized void destroy() throws ResourceException {
        enterMajor("destroy"); //$NON-NLS-1$
        cpooldebug("destroy", "Destroy ", this); //$NON-NLS-1$ //$NON-NLS-2$
        destroyMsg("destroy", toString()); //$NON-NLS-1$

        if (m_txWrapper != null) {
            m_txWrapper.cleanup();
        }
        m_txWrapper = null;
        // don't send the closed event while destroying
        m_fireConnectionClosed = false;

        // close any outstanding logical connections
        closeConnectionHandles();

        // A session close failure is held back so the provider connection is still closed, and is
        // reported only afterwards.
        Throwable sessionException = null;
        // close the underlying session
        if (m_mcf.autoCloseSession && rpSession != null) {
            try {
                condebug("destroy:autoCloseSession", this); //$NON-NLS-1$
                rpSession.close();
            } catch (Throwable t) {
                sessionException = t;
            } finally {
                // Cleared even when close fails, so no later call tries to close it again.
                rpSession = null;
            }
        }
        // close the underlying rp connection
        if (m_rpConnection != null) {
            RAUtils.doJMSOp(this, "connectionClose", new JMSOp() { //$NON-NLS-1$
                        public Object run() throws Exception {
                            // The listener is detached first so that an exception raised while
                            // closing is not delivered as an error event for a connection already
                            // being destroyed.
                            try {
                                m_rpConnection.setExceptionListener(null);
                            } catch (JMSException failed) {
                                exdebug("destroy", "a failed provider connection is closed all the same", failed);
                            }
                            m_rpConnection.close();
                            return null;
                        }
                    });
        }
        if (sessionException != null)
            RAUtils.toResourceException(this, "sessionClose", sessionException); //$NON-NLS-1$
        exitMajor("destroy"); //$NON-NLS-1$
    }

    /**
     * Return an application-level connection handle.
     */
    public synchronized Object getConnection(Subject sub,
            ConnectionRequestInfo cxreqinfo) throws ResourceException {
        enterMinor("getConnection", new Object[] { sub, cxreqinfo }); //$NON-NLS-1$
        // If we already have some outstanding logical connections, then this
        // connection is used for sharing.

        boolean aboutToShare = false;

        // Any outstanding handle means the new one shares this managed connection, which is
        // refused once it is unshareable; the first handle does not mark it shared.
        synchronized (m_connectionHandles) {
            aboutToShare = !m_connectionHandles.isEmpty();
        }

        if (aboutToShare) {
            synchronized (sharingLock) {
                if (unshareable)
                    throw new ResourceException(
                            "Connection in unshareable state"); //$NON-NLS-1$

                shared = true;
            }
        }

        // LOOKAT, do we need some checks if invalidated already? throw
        // exception
        CommonConnectionWrapper cw;
        // Each listed type code gets its own wrapper class; any other code gets
        // XAConnectionWrapper.
        switch (getType()) {
        case 1:
            cw = new ConnectionWrapper(this);
            break;
        case 2:
            cw = new QueueConnectionWrapper(this);
            break;
        case 4:
            cw = new TopicConnectionWrapper(this);
            break;
        case 18:
            cw = new XAQueueConnectionWrapper(this);
            break;
        case 20:
            cw = new XATopicConnectionWrapper(this);
            break;
        default:
            cw = new XAConnectionWrapper(this);
            break;
        }

        addConnectionHandle(cw);
        condebug("getConnection", this, cw); //$NON-NLS-1$
        return cw;
    }

    /**
     * Return an LocalTransaction (local TX demarcation) object.
     * 
     * @link javax.resource.spi.LocalTransaction
     */
    public synchronized LocalTransaction getLocalTransaction()
            throws ResourceException {
        if (isClient()) {
            throw new NotSupportedException(
                    RAUtils.appClientUseError("getLocalTranaction")); //$NON-NLS-1$
        }
        enterMajor("getLocalTranaction"); //$NON-NLS-1$
        try {
            return getTxWrapper();
        } finally {
            exitMajor("getLocalTransaction"); //$NON-NLS-1$
        }
    }

    /**
     * Return a PrintWriter log.
     */
    public synchronized PrintWriter getLogWriter() throws ResourceException {
        enterMinor("getLogWriter"); //$NON-NLS-1$
        try {
            return m_logWriter;
        } finally {
            exitMinor("getLogWriter"); //$NON-NLS-1$
        }
    }

    /**
     * Return MetaData for the connection. Always return null !
     * 
     * @link javax.resource.spi.ManagedConnectionMetaData
     */
    public synchronized ManagedConnectionMetaData getMetaData()
            throws ResourceException {
        // we do not support the ManagedConnectionMetaData interface
        enterMinor("getMetaData"); //$NON-NLS-1$
        exitMinor("getMetaData"); //$NON-NLS-1$
        return null;
    }

    /**
     * Return an XAResource. This cannot be used in a non-XA connection or in
     * an application client.
     * 
     * @link javax.transaction.xa.XAResource
     */
    public synchronized XAResource getXAResource() throws ResourceException {
        enterMinor("getXAResource"); //$NON-NLS-1$
        try {
            if (!isXA() || isClient()) {
                RAUtils.toNotSupportedException(this, RAErrors.getMessage(
                        "GJRA-1303", //$NON-NLS-1$
                        getManagedConnectionFactory()));
            }
            // getLocalTransaction returns this same wrapper, so the XAResource and
            // LocalTransaction views share one transaction state.
            return getTxWrapper();
        } finally {
            exitMinor("getXAResource"); //$NON-NLS-1$
        }
    }

    /**
     * Add a connection event listener. This resource adapter implementation
     * allows many listeners.
     * 
     * @param el Connection event listener (ApplicationServerConnection)
     */
    public synchronized void addConnectionEventListener(ConnectionEventListener el) {
        enterMajor("addConnectionEventListener"); //$NON-NLS-1$
        m_connectionListener.addListener(el);
        condebug("addConnectionEventListener", this, el); //$NON-NLS-1$
        exitMajor("addConnectionEventListener"); //$NON-NLS-1$
    }

    /**
     * Remove a connection event listener.
     * 
     * @param el Connection event listener (ApplicationServerConnection)
     */
    public synchronized void removeConnectionEventListener(
            ConnectionEventListener el) {
        enterMajor("removeConnectionEventListener", el); //$NON-NLS-1$
        m_connectionListener.removeListener(el);
        condebug("removeConnectionEventListener", this, el); //$NON-NLS-1$
        exitMajor("removeConnectionEventListener"); //$NON-NLS-1$
    }

    /**
     * Sets the PrintWriter for logging.
     */
    public synchronized void setLogWriter(PrintWriter p)
            throws ResourceException {
        enterMajor("setLogWriter:", p); //$NON-NLS-1$
        m_logWriter = p;
        exitMajor("setLogWriter"); //$NON-NLS-1$
    }

    public RALogger getLogger() {
        if (m_logger == null) {
            // m_mcf is still null if this runs from the superclass constructor, because the field
            // is assigned only after super() returns.
            if (m_mcf != null) {
                m_logger = m_mcf.getLogger();
            }
            // The chosen logger is cached, so a logger the factory gains later is not picked up.
            if (m_logger == null) {
                m_logger = RALogger.getDefaultLogger();
            }
        }
        return m_logger;
    }

    /**
     * Return true if the connection is currently in a local transaction
     */
    public boolean isInLocalTransaction() throws ResourceException {
        // Asking about transaction state builds the transaction wrapper on first use, which for an
        // XA connection opens the provider's XA session.
        return getTxWrapper().isInLocalTransaction();
    }

    /**
     * Return true if the connection is currently in a global transaction
     */
    public boolean isInGlobalTransaction() throws ResourceException {
        return getTxWrapper().isInGlobalTransaction();
    }

    public boolean isInTransaction() throws ResourceException {
        return getTxWrapper().isInTransaction();
    }

    boolean isClient() {
        return m_mcf.isClient();
    }

    /**
     * Request the connection to participate in a global or local transaction.
     * Call this when you are ready to use the connection.
     * 
     * @throws ResourceException if failure while associate or lazyEnlist
     * @throws XAException if failure while beginning app controlled local
     *         transaction
     */
    protected void associateTransaction() throws ResourceException,
            XAException {
        if (isInTransaction()) {
            // everything is done
            return;
        }
        // Lazy enlistment needs an XA connection and a ConnectionManager that supports it; a null
        // manager, as after cleanup, skips this step.
        if (isXA() && isLazyEnlistable()) {
            // A provider XAResource that is a NoEnlistmentXAResource is never handed to the
            // transaction manager.
            if (getTxWrapper() instanceof NoEnlistmentTransactionWrapper) {
                txdebug("encounter NoEnlistmentXAResource, don't enlist", this); //$NON-NLS-1$
            } else {
                ((LazyEnlistableConnectionManager)m_connectionManager)
                        .lazyEnlist(this);
                txdebug("lazyEnlist", this); //$NON-NLS-1$
            }
        }
        // Checked after enlistment: if lazyEnlist joined a global transaction, no
        // application-controlled transaction is started.
        if (!isInGlobalTransaction() && !isInLocalTransaction()) {
            getTxWrapper().beginAppControlTxn();
        }
    }

    /**
     * Returns a non-XA Provider Session encapsulated by a JMS
     * ApplicationServerSession. A connection must be acquired and the J2EE TX
     * protocol invoked by ApplicationServerConnection before
     * getJMSSession/commit are used.
     * 
     * @param sesstype the type of JMS Session being created.
     */
    // in Unified mode udjusts session types to whatever was specified
    protected Session getJMSSession(JMStype sesstype,
            boolean transacted,
            int ackmode) throws JMSException {
        return getJMSSession(sesstype, false, transacted, ackmode);
    }

    protected Session getJMSXASession() throws JMSException {
        // The connection itself serves as the session type, so the session kind follows the
        // connection's own type; transacted and ackmode do not apply to XA sessions, and a non-XA
        // connection's session must be transacted for its local transaction.
        return getJMSSession(this, true, true, 0);
    }

    /**
     * Close the underlying Session. Throws an exception if no session exists.
     */
    protected void closeJMSSession() throws JMSException {
        enterMajor("closeJMSSession"); //$NON-NLS-1$
        // Closing with no open session is an error; the field is cleared even if close fails.
        if (rpSession == null)
            RAUtils.toJMSException(this, RAErrors.getMessage(
                    "GJRA-1304")); //$NON-NLS-1$
        try {
            rpSession.close();
        } finally {
            rpSession = null;
            exitMajor("closeJMSSession"); //$NON-NLS-1$
        }
    }

    /**
     * Accessor for the managed connection factory.
     */
    ManagedConnectionFactory getManagedConnectionFactory() {
        return m_mcf;
    }

    /**
     * Accessor for the resource adapter implementation.
     */
    JMSResourceAdapter getResourceAdapter() {
        if (m_mcf != null) {
            return (JMSResourceAdapter)m_mcf.getResourceAdapter();
        } else {
            return null;
        }
    }

    /**
     * Formats and sends a ConnectionEvent to all registered ConnectionListeners
     * 
     * @param eventtype the event type. can be one of:
     *        <ul>
     *        <li><code>ConnectionEvent.CONNECTION_CLOSED</code></li>
     *        <li>
     *        <code>ConnectionEvent.LOCAL_TRANSACTION_STARTED</code></li>
     *        <li><code> ConnectionEvent.LOCAL_TRANSACTION_COMMITTED
     *        </code></li>
     *        <li><code> ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK
     *        </code></li>
     *        <li><code> ConnectionEvent.CONNECTION_ERROR_OCCURRED
     *        </code></li>
     *        </ul>
     * @param ex an exception, typically a subclass of ResourceException to pass
     *        to the listener. This must be null for close, txstart, txcommit
     *        and txrollback events.
     * @param hdl this is passed to the Connection Listener for use in a
     *        call to associateConnection on an M.C.
     * @throws ResourceException if the commit or rollback fails
     */
    protected void sendEvent(int eventtype,
            Exception ex,
            CommonConnectionWrapper hdl) throws ResourceException {
        // complete the transaction before the events are sent
        if( eventtype == ConnectionEvent.LOCAL_TRANSACTION_COMMITTED ) { 
            // The transaction is completed before listeners are told; if commit or rollback
            // throws, no event is sent.
            getTxWrapper().commit(); 
        }else if ( eventtype == ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK) { 
            getTxWrapper().rollback();
        }

        condebug("sendEvent", this, new Integer(eventtype)); //$NON-NLS-1$
        m_connectionListener.sendEvent(eventtype, ex, hdl);
    }

    /**
     * Accessor for the PasswordCredential field.
     */
    protected PasswordCredential getPasswordCredential() {
        return m_passwordCredential;
    }

    /**
     * Writes a string message to the specified logWriter
     */
    void debug(String func, String msg) {
        if (m_logWriter != null) {
            m_logWriter.println(func + msg);
        }
        // send it also to the global RA logger
        super.debug(func, msg);
    }

    /**
     * Returns a handle to the RP's connection.
     */
    Connection getRPConnection() {
        return m_rpConnection;
    }

    protected boolean getUseJMX() {
        if (m_mcf != null) {
            return m_mcf.getUseJMX();
        } else {
            return false;
        }
    }

    /**
     * Clears the pending state of the current session of every open
     * connection handle.
     */
    void clearPending() {
        // Lock order is the handle set first, then the session wrapper.
        synchronized (m_connectionHandles) {
            for (Iterator i = m_connectionHandles.iterator(); i.hasNext();) {
                CommonConnectionWrapper handle = (CommonConnectionWrapper)i
                        .next();
                SessionWrapper sw = handle.getCurrentSession();
                if (sw != null) {
                    synchronized (sw) {
                        sw.clearPending();
                    }
                }
            }
        }
    }

    /*
     * ================================================================= Method
     * that deal with the connectionHandles Set (which contains all open
     * ConnectionImpls) The set requires synchronized access.
     * =================================================================
     */

    private void addConnectionHandle(CommonConnectionWrapper hdl) {
        synchronized (m_connectionHandles) {
            m_connectionHandles.add(hdl);
        }
    }

    void removeConnectionHandle(CommonConnectionWrapper hdl) {
        synchronized (m_connectionHandles) {
            m_connectionHandles.remove(hdl);
        }
    }

    /**
     * User initiated close connection. Removes the handle from the CW list
     * and sends the connection closed event.
     */
    void closeConnectionHandle(CommonConnectionWrapper hdl) {
        // The handle is removed before the event, and a failed closed event is only logged so the
        // user's close still completes; destroy suppresses the event entirely.
        removeConnectionHandle(hdl);

        try {
            if (m_fireConnectionClosed) {
                sendEvent(ConnectionEvent.CONNECTION_CLOSED, null, hdl);
            }
        } catch (ResourceException rex) {
            warn("closeConnectionHandle", //$NON-NLS-1$
                    "Exception sending connection closed event: " + rex); //$NON-NLS-1$
        }
        condebug("closeConnection", this, hdl); //$NON-NLS-1$
    }

    private void closeConnectionHandles() {
        synchronized (m_connectionHandles) {
            // Each handle's close removes it from the set, so a copy is iterated.
            for (Iterator it = new HashSet(m_connectionHandles).iterator(); it.hasNext();) {
                CommonConnectionWrapper cw = (CommonConnectionWrapper)it.next();
                try {
                    // Closed handles are skipped and a failing close is logged so the remaining
                    // handles still get closed; the set is emptied either way.
                    if (!cw.isClosed())
                        cw.close();
                } catch (JMSException jex) {
                    warn("closeConnectionHandles", //$NON-NLS-1$
                            "Exception closing connection handle: " + jex); //$NON-NLS-1$
                }
            }
            m_connectionHandles.clear();
        }
    }

    /**
     * Returns the XAResource of the provider's XA session.
     */
    private XAResource getInternalXAResource() throws ResourceException {
        return (XAResource)RAUtils.doJMSOp(
                "ManagedConnectionImpl.getInternalXAResource()", new JMSOp() { //$NON-NLS-1$
                    public Object run() throws Exception {
                        return ((XASession)getJMSXASession()).getXAResource();
                    }
                });
    }

    TransactionWrapper getTxWrapper() throws ResourceException {
        // For an XA connection the provider's XAResource decides the wrapper kind; fetching it
        // creates the single provider session if none exists yet.
        if (m_txWrapper == null) {
            // Gets internal XAResource instance
            if (isXA() && getInternalXAResource() instanceof NoEnlistmentXAResource) {
                try {
                    m_txWrapper = new NoEnlistmentTransactionWrapper(this);
                } catch (XAException xae) {
                    // On failure m_txWrapper stays null, so the next call tries again.
                    RAUtils.toResourceException(null,
                            "NoEnlistmentXAResource.prepareXATransaction", xae); //$NON-NLS-1$
                }
            } else {
                m_txWrapper = new TransactionWrapper(this);
            }
        }
        return m_txWrapper;
    }

    /**
     * Returns a Provider Session encapsulated by a JMS
     * ApplicationServerSession. A connection must be acquired and the J2EE TX
     * protocol invoked by ApplicationServerConnection before
     * getJMSSession/commit are used.
     * 
     * @param needxa if true, this method will always return the XA RP Session
     *        of an XA connection.
     * @param sesstype the type of JMS Session being created.
     */
    // in Unified mode adjusts session types to whatever was specified
    Session getJMSSession(JMStype sesstype,
            boolean needxa,
            boolean transacted,
            int ackmode) throws JMSException {
        // The single provider session is created by the first call; later calls get that same
        // session whatever type, transacted flag or ackmode they ask for.
        if (rpSession == null)
            rpSession = localCreateSession(sesstype, needxa, transacted, ackmode);

        // needxa true if xasession required
        if (!isXA() || needxa) {
            // Non-XA connections and callers asking for XA get the raw session; otherwise the
            // plain session inside the XA session is returned.
            return rpSession;
        }

        if (isUnified() || sesstype.isUnified()) {
            // must be XASession? or else error case
            return ((XASession)rpSession).getSession();
        }

        if (isQueue()) {
            return ((XAQueueSession)rpSession).getQueueSession();
        } else if (isTopic()) {
            return ((XATopicSession)rpSession).getTopicSession();
        }
        return null;
    }

    private Session localCreateSession(JMStype sesstype,
            boolean needxa,
            boolean transacted,
            int ackmode) throws JMSException {
        Session sess = null;
        debug("localCreateSession ", this, sesstype); //$NON-NLS-1$
        if (isXA()) {
            // specific type or specific Unified request?
            if (isUnified() || sesstype.isUnified()) {
                sess = ((XAConnection)m_rpConnection).createXASession();
            } else {
                if (isQueue()) {
                    sess = ((XAQueueConnection)m_rpConnection).createXAQueueSession();
                } else if (isTopic()) {
                    sess = ((XATopicConnection)m_rpConnection).createXATopicSession();
                }
            }
        } else {
            // specific type or specific Unified request?
            if (isUnified() || sesstype.isUnified()) {
                sess = m_rpConnection.createSession(transacted, ackmode);
            } else {
                if (isQueue()) {
                    sess = ((QueueConnection)m_rpConnection).createQueueSession(transacted,
                            ackmode);
                } else if (isTopic()) {
                    sess = ((TopicConnection)m_rpConnection).createTopicSession(transacted,
                            ackmode);
                }
            }
        }
        // sess stays null for a connection that is neither unified, queue nor topic; rpSession
        // then remains null and the next call tries again.
        createMsg("localCreateSession", sess); //$NON-NLS-1$
        return sess;
    }

    /**
     * Temporarily invalidate connection sharing. This is used for temporary
     * jMS operations that cannot be interfered with by sharing.
     */
    void disableConnectionSharing() throws JMSException {
        synchronized (sharingLock) {
            // Sharing and unshareable mode exclude each other: this fails if another handle
            // already shares the connection, and once set it lasts until cleanup.
            if (shared) {
                throw new JMSException(
                        "Unshareable operation performed on shared connection."); //$NON-NLS-1$
            }
            unshareable = true;
        }
    }

    /*
     * Methods for Application Client
     */

    /**
     * Sets the exception listener set by the Application Client.
     */
    void setApplicationClientExceptionListener(ExceptionListener el) {
        m_connectionListener.setApplicationClientExceptionListener(el);
    }

    ExceptionListener getApplicationClientExceptionListener() {
        return m_connectionListener.getApplicationClientExceptionListener();
    }

    void checkEnableExceptionListenerForAppClient() throws JMSException {
        // Registers the listener deferred by the constructor, and only if none is set yet, so an
        // existing listener on the provider connection is not replaced.
        if (m_rpConnection.getExceptionListener() == null) {
            m_rpConnection.setExceptionListener(m_connectionListener);
        }
    }

    void setInvalid() {
        // Set when the provider reports a connection exception; nothing in this class sets it back
        // to true.
        m_isValid = false;
    }

    boolean isValid() {
        return m_isValid;
    }

    void setConnectionManager(ConnectionManager cm) {
        // Restores the manager that cleanup cleared; lazy enlistment depends on its type.
        this.m_connectionManager = cm;
    }

    private boolean isLazyEnlistable() {
        return (m_connectionManager != null)
                && (m_connectionManager instanceof LazyEnlistableConnectionManager);
    }

    /**
     * Guards shared and unshareable, which are never both true, because each is set only after
     * checking the other under this lock.
     */
    final Object sharingLock = new Object();
    
    boolean unshareable = false;

    boolean shared = false;

    /**
     * A handle on the resource provider's Connection instance.
     */
    private Connection m_rpConnection;

    /**
     * The ManagedConnectionFactory that created this.
     */
    private final CommonManagedConnectionFactoryImpl m_mcf;

    /**
     * The Connection-specific password object. This is used to pass over the
     * right user/password parameters when creating JMS connections.
     */
    private final PasswordCredential m_passwordCredential;

    /**
     * The Connection Event listener that actually implements the
     * ConnectionEventListener interface and which can therefore listen to ra
     * Connection events. Only the one JMSConnectionEventListener is needed per
     * Managed Connection, and that one must delegate to any listeners added or
     * removed by its host.
     */
    private final JMSConnectionEventListener m_connectionListener;

    /**
     * Set of all outstanding ApplicationServerConnections.
     */
    private final HashSet m_connectionHandles = new HashSet();

    /**
     * The ConnectionManager. Its type determines whether lazy enlistment is
     * used.
     */
    private ConnectionManager m_connectionManager;

    /**
     * The provider session of this connection. There is only ever one per
     * connection.
     */
    private Session rpSession = null;

    /**
     * Null until set; debug then writes only to the global logger.
     */
    private PrintWriter m_logWriter;

    /**
     * Built lazily by getTxWrapper and dropped by destroy.
     */
    private TransactionWrapper m_txWrapper = null;

    /**
     * Track status of this Managed Connection.
     */
    private boolean m_isValid = true;

    /**
     * Set to false to prevent event being generated in destroy()
     */
    private boolean m_fireConnectionClosed = true;

}
