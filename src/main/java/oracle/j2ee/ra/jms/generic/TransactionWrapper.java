package oracle.j2ee.ra.jms.generic;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.rmi.server.UID;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.PrivilegedExceptionAction;

import javax.jms.Session;
import javax.jms.XASession;
import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * XAResource and LocalTransaction wrapper around a JMS (XA) session.
 */
public class TransactionWrapper
    extends raObject
    implements XAResource, LocalTransaction, TxState
{

    //--------------------------------------------------------------------------
    // XAResource
    //--------------------------------------------------------------------------
    /**
     * Commit the global transaction specified by xid.
     *
     * @param xid A global transaction identifier
     * @param onephase If true, the resource manager should use a one-phase commit protocol to commit the work done on behalf of xid.
     * @throws XAException An error has occurred. Possible XAExceptions are XA_HEURHAZ, XA_HEURCOM, XA_HEURRB, XA_HEURMIX, XAER_RMERR, XAER_RMFAIL, XAER_NOTA, XAER_INVAL, or XAER_PROTO.
     */
    public synchronized void commit(Xid xid, boolean onephase) throws XAException {
        txdebug("XA commit", xid.toString()+onephase);
        try {
            // clearPending runs in finally, so pending state on the managed connection is cleared
            // even when the commit throws.
            getResource().commit(xid, onephase);
        } finally {
            clearPending();
        }
    }


    /**
     * This method informs the resource manager that the application
     * will no longer be working on behalf of xid.
     * This corresponds to the <i>xa_end()</i> method of the X/Open XA
     * specification.
     *
     * @param xid The Xid object that designates the transaction to end.
     * @param flags The end flags to use with the interface (e.g., tmSUCCESS, tmFAIL, or tmSUSPEND.)
     * @throws XAException An error has occurred. Possible values for error codes (XAException.errorCode) are: (tmSUCCESS, tmSUSPEND or tmFAIL) XAER_ASYNC, XAER_RMFAIL, XAER_NOTA, XAER_INVAL, XAER_PROTO.
     */
    public synchronized void end(Xid xid, int flags) throws XAException {
        txdebug("end", xid.toString(), new Integer(flags));
        // Cleared before delegating, so the wrapper stops reporting a global transaction even if
        // the underlying end throws.
        m_currXid = null;
        // just pass this call on to the assigned XAResource
        getResource().end(xid, flags);
    }


    /**
     * Tell the resource manager to "forget" about the heuristically
     * completed transaction xid. The <i>forget()</i> method causes the
     * JTA transaction manager to "forget" about a transaction that
     * was reported as heuristically completed.
     *
     * @param xid A global transaction identifier
     * @throws XAException An error has occurred. Possible XAException values are XAER_RMERR, XAER_RMFAIL, or XAER_INVAL.
     */
    public synchronized void forget(Xid xid) throws XAException {
        txdebug("forget", xid.toString());
        getResource().forget(xid);
    }


    /**
     * Get the current transaction timeout value set for this
     * XAResource instance. Once set, this timeout value is
     * effective until setTransactionTimeout is invoked again with a
     * different value. The default timeout is specified by the resource manager.
     *
     * @return A value representing the transaction timeout value in seconds.
     * @throws XAException An error has occurred. Possible exception values are XAER_RMERR or XAER_RMFAIL.
     */
    public synchronized int getTransactionTimeout() throws XAException {
        txdebug("getTransactionTimeout");
        // just pass this call on to the assigned XAResource
        return getResource().getTransactionTimeout();
    }


    /**
     * Ask the resource manager if it represents the same RM instance
     * as the passed XAResource object.
     *
     * @param xares An XAResource object whose resource manager instance is to be compared with the resource manager instance of the target object.
     * @return true if it is the same RM instance; otherwise false.
     * @throws XAException An error has occurred. Possible exceptions are XAER_RMERR or XAER_RMFAIL.
     */
    public synchronized boolean isSameRM(XAResource xares) throws XAException {
        txdebug("isSameRM", xares);
        // is the given XAResource another TransactionWrapper?
        if(xares instanceof TransactionWrapper) {
            // if so, then get the wrapped XAResource to test against
            return getResource().isSameRM(((TransactionWrapper)xares).getResource());
        }
        // just pass this call on to the assigned XAResource
        return getResource().isSameRM(xares);
    }


    /**
     * Ask the resource manager to prepare for a transaction commit of the transaction specified in xid.
     *
     * @param xid A global transaction identifier
     * @return A value indicating the resource manager's vote on the outcome of the transaction.
     * @throws XAException An error has occurred. Possible exception values are XA_RB*, XAER_RMERR, XAER_RMFAIL, XAER_NOTA, XAER_INVAL, or XAER_PROTO.
     */
    public synchronized int prepare(Xid xid) throws XAException {
        txdebug("prepare", xid.toString());
        // just pass this call on to the assigned XAResource
        return getResource().prepare(xid);
    }


    /**
     * Obtain a list of prepared transaction branches from a resource
     * manager. The transaction manager calls this method during
     * recovery to obtain the list of transaction branches that are
     * currently in prepared or heuristically completed states.
     *
     * @return array of transaction branches (Xid objects) that are currently in prepared or heuristically completed states. If no transation branches are found the array will be empty.
     * @throws XAException An error has occurred. Possible values are XAER_RMERR, XAER_RMFAIL, XAER_INVAL, and XAER_PROTO.
     */
    public synchronized Xid[] recover(int flags) throws XAException {
        txdebug("recover", new Integer(flags));
        // just pass this call on to the assigned XAResource
        return getResource().recover(flags);
    }


    /**
     * Inform the resource manager to roll back work done on behalf of a transaction branch.
     *
     * @param xid A global transaction identifier that is the same as identifier used previously in the start method.
     * @throws XAException An error has occurred. Possible XAExceptions are XA_HEURHAZ, XA_HEURCOM, XA_HEURRB, XA_HEURMIX, XAER_RMERR, XAER_RMFAIL, XAER_NOTA, XAER_INVAL, or XAER_PROTO.
     */
    public synchronized void rollback(Xid xid) throws XAException {
        txdebug("rollback", xid.toString());
        // Like the XA commit, pending state is cleared whether or not the rollback succeeds.
        try {
            getResource().rollback(xid);
        } finally {
            clearPending();
        }
    }

    /**
     * Set the current transaction timeout value for this XAResource
     * instance. Once set, this timeout value is effective until
     * setTransactionTimeout is invoked again with a different value.
     * To reset the timeout value to the default value used by the
     * resource manager, set the value to zero. If the timeout
     * operation is performed successfully, the method returns true;
     * otherwise false. If a resource manager does not support a
     * transaction timeout value to be set explicitly using this
     * method, then it should consistently return false.
     *
     * @param seconds A value representing the timeout value in seconds.
     * @return true if the transaction timeout value is set successfully otherwise false.
     * @throws XAException An error has occurred. Possible exception values are: XAER_RMERR, XAER_RMFAIL or XAER_INVAL.
     */
    public synchronized boolean setTransactionTimeout(int seconds) throws XAException {
        txdebug("setTransactionTimeout", new Integer(seconds));
        // just pass this call on to the assigned XAResource
        return getResource().setTransactionTimeout(seconds);
    }


    /**
     * Start work on behalf of a transaction branch specified in xid.
     *
     * @param xid A global transaction identifier to be associated with the resource.
     * @param flags
     * One of the following values: TMNOFLAGS, TMRESUME, TMJOIN (refer to J2EE Connector Architecture spec.)
     * @throws XAException
     *
     * errorCode XAER_PROTO if a local transaction (GJRA-1500) or another
     * global transaction (GJRA-1501) is already active; otherwise any error
     * raised by the underlying XAResource.
     */
    public synchronized void start(Xid xid, int flags) throws XAException {
        txdebug("start", xid.toString(), new Integer(flags),
                (( m_currXid != null) ? m_currXid.toString() : "null"));
        // Before creating an XA transaction we must ensure that we're not in the middle of a local one.
        if(m_inLocalTx.test()) {
            RAUtils.toXAException(this, RAErrors.getMessage("GJRA-1500", getLocalTxid()), XAException.XAER_PROTO);
        }
        // Only one global transaction may be associated at a time.
        if(m_currXid!=null) {
            RAUtils.toXAException(this, RAErrors.getMessage("GJRA-1501", m_currXid), XAException.XAER_PROTO);
        }
        getResource().start(xid, flags);
        // Recorded only after the underlying start returns, so a failed start leaves no Xid on
        // this wrapper.
        m_currXid = xid;
    }

    //--------------------------------------------------------------------------
    // LocalTransaction
    //--------------------------------------------------------------------------
    /**
     * Begin a Local Transaction on behalf of the end application (not the
     * application server).
     *
     */
    public synchronized void begin() throws ResourceException {
        txdebug("LocalTransaction.begin");

        // Any active transaction blocks a new local one, whether local or global. The message
        // names the current Xid or local id.
        if(isInTransaction()) {
            RAUtils.toLocalTransactionException(this,
                    RAErrors.getMessage("GJRA-1501", getTxID()));
        }
        m_inLocalTx.set(true);
        // The counter gives each local transaction a distinct id. For example, the third begin
        // yields getID() followed by "[3]".
        m_localTxid++;
        txdebug("LocalTransaction.begin", getLocalTxid());
    }

    /**
     * Commit a Local Transaction engaged by the end application.
     *
     * @throws ResourceException Native error commiting the transaction
     */
    public synchronized void commit() throws ResourceException {
        txdebug("LocalTransaction.commit", "ENTER", getLocalTxid());
        RAUtils.doJMSOp("JMS session commit", new JMSOp() { public Object run() throws Exception {
            getSession().commit();
            return null;
        }});
        // These calls are not in a finally. If the session commit throws, the local-transaction
        // flag stays set and pending state is kept.
        cleanupLocal();
        clearPending();
        txdebug("LocalTransaction.commit", "EXIT");

    }

    /**
     * Rollback a Local Transaction engaged by the end application.
     *
     * @throws ResourceException Native error rolling the transaction back
     */
    public synchronized void rollback() throws ResourceException {
        txdebug("LocalTransaction.rollback", "ENTER", getLocalTxid());
        RAUtils.doJMSOp("JMS session rollback", new JMSOp() { public Object run() throws Exception {
            getSession().rollback();
            return null;
        }});
        // As with commit, the flag and pending state are cleared only after a successful session
        // rollback.
        cleanupLocal();
        clearPending();
        txdebug("LocalTransaction.rollback", "EXIT");
    }

    //--------------------------------------------------------------------------
    // TxState
    //--------------------------------------------------------------------------
    /**
     * Retrieve whether this connection has an active Local Transaction
     * @return true if a non-container transaction is active
     */
    public boolean isInLocalTransaction() {
        return m_inLocalTx.test();
    }

    /**
     * Retrieve whether this connection has an active Global (XA) Transaction
     * @return true if there is an active global transaction
     */
    public boolean isInGlobalTransaction() {
        return m_currXid!=null;
    }

    /**
     * Retrieve whether this connection has an active Local or Global (XA) Transaction
     * @return true if a local or global transaction is active
     */
    public boolean isInTransaction() {
        return isInLocalTransaction() || isInGlobalTransaction();
    }


    /**
     * Start control of the transaction in application server (non-managed)
     *
     * @throws ResourceException if there is an error managing the local transaction
     */
    void beginAppControlTxn() throws ResourceException, XAException {
        txdebug("beginLocal");
        // XA connections simulate a transaction through the XAResource
        if(m_mc.isXA()) {
            simulateBegin();
        } else {
            // if not, then engage the local transaction
            begin();
        }
    }

    void cleanup() {
        m_currXid = null;
    }

    void cleanupLocal() {
        m_inLocalTx.set(false);
    }

    void simulateBegin() throws XAException {
        try {
            // m_currXid is set before start is called. If start fails, the wrapper still counts as
            // being in a global transaction until simulateEnd clears it.
            m_currXid = new LocalXid();
            getResource().start(m_currXid, XAResource.TMNOFLAGS);
        } finally {
            // make sure we tag ourselves as being in a (localized) transaction,
            // no matter what happened here.
            m_inSimulatedTxn = true;
        }
    }

    void simulateEnd() throws XAException {
        try {
            // The branch is ended with TMSUCCESS, then committed in one phase. No prepare is done,
            // because this resource is the only participant.
            getResource().end(m_currXid, XAResource.TMSUCCESS);
            getResource().commit(m_currXid, true); // one-phase commit of the simulated transaction
        } finally {
            // State is reset in finally, so a failed end or commit still leaves the wrapper with
            // no transaction.
            m_currXid=null;
            m_inSimulatedTxn = false;
        }
    }
    boolean isSimulatingTxn() {
        return m_inSimulatedTxn;
    }

    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------
    private final ManagedConnectionImpl m_mc;

    /** Is there an active local transaction */
    private Tset m_inLocalTx = new Tset(false);
    /** Is there a simulated xa transaction */
    volatile boolean m_inSimulatedTxn = false;
    /** Local transaction counter, used in the local transaction id */
    private long m_localTxid = 0;
    /** Current Xid being managed */
    private Xid m_currXid = null;
    /** XAResource provided by JMS */
    private final XAResource m_res;


    /** wraps the XA session of a ManagedConnectionImpl */
    protected TransactionWrapper(ManagedConnectionImpl mc) {
        m_mc = mc;
        m_res = null;
    }

    /** sometimes we wrap a bare XAResource instead of a ManagedConnectionImpl */
    protected TransactionWrapper(XAResource res) {
        m_mc = null;
        m_res = res;
    }

    private Session getSession() throws ResourceException {
        // A wrapper built around a bare XAResource has no managed connection. In that case the
        // session-based local transaction methods fail here.
        RAUtils.assertNotNull(m_mc, "javax.resource.ManagedConnection");
        Session sess = (Session)RAUtils.doJMSOp("TxWrapper.getSession()", new JMSOp() { public Object run() throws Exception {
            return m_mc.getJMSXASession();
        }});
        RAUtils.assertNotNull(sess, "javax.jms.Session");
        return sess;
    }

    private Object getTxID() {
        return isInGlobalTransaction() ? m_currXid : getLocalTxid();
    }

    XAResource getResource() throws XAException {
        // A bare XAResource is returned as is. Otherwise the resource is taken from the managed
        // connection's XA session on every call.
        if(m_res != null) {
            return m_res;
        } else {
            Session sess = null;
            try{
                sess = getSession();
                return ((XASession)sess).getXAResource();
            } catch(Exception ex) {
                RAUtils.toXAException(this,
                        RAErrors.getMessage("GJRA-1502", sess),
                        XAException.XAER_PROTO, ex);
                return null;
            }
        }
    }

    String getLocalTxid() {
        return getID() + "[" + m_localTxid + "]";
    }

    private void clearPending() {
        // A wrapper around a bare XAResource has no pending state to clear.
        if(null!=m_mc)
            m_mc.clearPending();
    }

    /*
     * Xid used to simulate a transaction on an XA session.
     */
    static class LocalXid
            implements Xid
    {
        /**
         * These are static, so the sequence and prefix are shared by all instances in the class
         * loader. Access goes through the lock on LocalXid.class.
         */
        static long localTxid = 0;
        /**
         * A single zero byte, and the same array instance is returned for every Xid.
         */
        static byte[] branchQualifier = new byte[1];
        static byte[] xidPrefix;
        final byte[] globalTransactionId;
        static boolean initialized = false;

        private static void initialize()
                throws Exception
        {

            // Layout: bytes 0-20 hold the fixed sequence, 21-40 the SHA-1 digest of the local host
            // address, and 41-54 the serialized UID.
            xidPrefix = new byte[55];
            byte prefix[] = {
                    111, 114, 97, 99, 108, 101, 46, 106, 50, 101, 101, 46, 114,
                    97, 46, 106, 109, 115, 46, 103, 48
            };
            System.arraycopy(prefix, 0, xidPrefix, 0, prefix.length);
            byte addr[] = getAddress();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // SHA-1 always yields 20 bytes, so a 4-byte IPv4 or 16-byte IPv6 address both fill
            // bytes 21-40.
            byte hashed[] = md.digest(addr);
            System.arraycopy(hashed, 0, xidPrefix, 21, hashed.length);
            UID uid = new UID();
            ByteArrayOutputStream out = new ByteArrayOutputStream(14);
            DataOutputStream dataOut = new DataOutputStream(out);
            // UID.write emits an int, a long and a short, 4+8+2 = 14 bytes. This matches the 14
            // bytes copied at offset 41.
            uid.write(dataOut);
            dataOut.flush();
            byte uidbytes[] = out.toByteArray();
            System.arraycopy(uidbytes, 0, xidPrefix, 41, 14);
            // Set only after every step succeeds. If initialization throws, the next constructor
            // tries again.
            initialized = true;
        }

        LocalXid()
                throws XAException
        {
            long id;
            // Serialize id allocation and the one-time prefix initialization.
            synchronized (LocalXid.class) {
                // The id is taken before initialization. A failed initialization therefore still
                // consumes a sequence number.
                id = localTxid++;
                if (!initialized) {
                    try {
                        initialize();
                    } catch (Exception e) {
                      // Any failure while building the prefix, such as host lookup or digest,
                      // surfaces as a plain XAException with the cause attached.
                      XAException newExc = new XAException();
                      newExc.initCause(e);
                      throw newExc;
                    }
                }
            }
            globalTransactionId = new byte[63];
            System.arraycopy(xidPrefix, 0, globalTransactionId, 0, xidPrefix.length);
            // The sequence number fills bytes 55-62, right after the prefix.
            writeLong(globalTransactionId, xidPrefix.length, id);
        }

        public byte[] getBranchQualifier()
        {
            return branchQualifier;
        }

        public int getFormatId()
        {
            return 0;
        }

        public byte[] getGlobalTransactionId()
        {
            // The internal array is returned directly, not a copy.
            return globalTransactionId;
        }

        private static void writeLong(byte b[], int offset, long value)
        {
            // Bytes are written low byte first. For example, 258 becomes 02 01 00 00 00 00 00 00.
            for(int i = 0; i < 8; i++)
            {
                b[offset + i] = (byte)value;
                value >>= 8;
            }
        }

        private static byte[] getAddress()
                throws Exception
        {
            // The host lookup runs inside doPrivileged, so it uses this code's own permissions
            // under a security manager.
            return (byte[])AccessController.doPrivileged(new PrivilegedExceptionAction() {
                public Object run()
                        throws Exception
                {
                    return InetAddress.getLocalHost().getAddress();
                }
            });
        }
    }

}
