/*
 * Drives the adapter's transaction support the way a host does. The tests use Geronimo's
 * GenericConnectionManager with XA or local transactions over a TransactionManagerImpl, a minimal
 * LazyHost that records lazyEnlist calls, and direct calls to the XAResource and LocalTransaction
 * of a ManagedConnectionImpl. NoEnlistmentProvider wraps the ActiveMQ XA session's resource in a
 * proxy of NoEnlistmentXAResource, which counts prepareXATransaction calls in PREPARED and
 * forwards every other call. Delivery is checked with TestSupport.drain, which reads outside the
 * adapter, and refusals are checked by the key at the start of the exception message.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TransactionInProgressException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LazyEnlistableConnectionManager;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.LocalTransactionException;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQXAConnection;
import org.apache.activemq.ActiveMQXAConnectionFactory;
import org.apache.activemq.ActiveMQXASession;
import org.apache.activemq.management.JMSStatsImpl;
import org.apache.activemq.transport.Transport;
import org.apache.geronimo.connector.outbound.GenericConnectionManager;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.LocalTransactions;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.SinglePool;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.XATransactions;
import org.apache.geronimo.connector.outbound.connectiontracking.ConnectionTrackingCoordinator;
import org.apache.geronimo.transaction.manager.TransactionManagerImpl;
import org.apache.geronimo.transaction.manager.XidFactoryImpl;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.j2ee.ra.jms.generic.api.NoEnlistmentXAResource;

/**
 * Local and XA transactions, driven as a host drives them.
 */
public class TransactionTest {

    @BeforeClass
    public static void broker() throws Exception {
        TestSupport.startBroker();
    }

    /**
     * Every managed connection and handle in these tests is requested with this same type-2
     * request without credentials.
     */
    private static final ConnectionRequestInfoImpl QUEUE = new ConnectionRequestInfoImpl(new JMStype(2), null, null, null);

    private static ManagedConnectionImpl managedConnection(CommonManagedConnectionFactoryImpl mcf, JMSResourceAdapter ra)
            throws ResourceException {
        return (ManagedConnectionImpl) TestSupport.configure(mcf, ra).createManagedConnection(null, QUEUE);
    }

    private static void assertStarts(String key, Exception ex) {
        // String.valueOf turns a null message into "null", so a missing message fails the
        // assertion instead of throwing a NullPointerException; the message also serves as the
        // failure text.
        assertTrue(String.valueOf(ex.getMessage()), String.valueOf(ex.getMessage()).startsWith(key));
    }

    private static void send(Session session, String queue, String text) throws JMSException {
        // Makes a new producer on each call and leaves it open; the message is sent within the
        // session's current transaction, if there is one.
        session.createProducer(session.createQueue(queue)).send(session.createTextMessage(text));
    }

    @Test
    public void xaThroughGeronimoCommitsRollsBackAndSimulatesOutsideJta() throws Exception {
        ManagedXAQueueConnectionFactoryImpl mcf = TestSupport.configure(new ManagedXAQueueConnectionFactoryImpl(),
                TestSupport.hostAdapter());
        TransactionManagerImpl tm = new TransactionManagerImpl();
        GenericConnectionManager cm = new GenericConnectionManager(new XATransactions(true, false),
                new SinglePool(4, 0, 5000, 1, true, false, false), null, new ConnectionTrackingCoordinator(), tm, mcf,
                "tx.jta", getClass().getClassLoader());
        QueueConnectionFactory cf = (QueueConnectionFactory) mcf.createConnectionFactory(cm);

        // The second transaction gets the pooled managed connection again, enlisted through the
        // XAResource the manager took from it once.
        for (boolean commit : new boolean[] { true, false }) {
            // The transaction begins before the connection is requested, so the manager enlists
            // the managed connection on allocation.
            tm.begin();
            QueueConnection con = cf.createQueueConnection();
            send(con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE), "tx.jta", "commit " + commit);
            con.close();
            // While the global transaction is still open, the sent message is invisible outside
            // the adapter.
            assertNull(TestSupport.drain("tx.jta"));
            if (commit) {
                tm.commit();
            } else {
                tm.rollback();
            }
            // After the commit the message is delivered; after the rollback the queue stays empty
            // and drain returns null.
            assertEquals(commit ? "commit true" : null, TestSupport.drain("tx.jta"));
        }

        // Without a JTA transaction the same pooled connection sends with no commit at all, and
        // the message is visible at once.
        QueueConnection con = cf.createQueueConnection();
        send(con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE), "tx.jta", "no jta");
        assertEquals("no jta", TestSupport.drain("tx.jta"));
        con.close();
    }

    @Test
    public void pooledLocalConnectionServesJtaWithoutASessionAndAfterUseOutsideIt() throws Exception {
        ManagedQueueConnectionFactoryImpl mcf = TestSupport.configure(new ManagedQueueConnectionFactoryImpl(),
                TestSupport.hostAdapter());
        TransactionManagerImpl tm = new TransactionManagerImpl();
        GenericConnectionManager cm = new GenericConnectionManager(LocalTransactions.INSTANCE,
                new SinglePool(1, 0, 5000, 1, true, false, false), null, new ConnectionTrackingCoordinator(), tm, mcf,
                "tx.pooled", getClass().getClassLoader());
        QueueConnectionFactory cf = (QueueConnectionFactory) mcf.createConnectionFactory(cm);

        // Committing the local transaction of a connection that made no session.
        tm.begin();
        // A connection allocated and closed without any session inside the transaction must not
        // stop the commit.
        cf.createQueueConnection().close();
        tm.commit();

        // A receive outside JTA opens the connection's own local transaction, left open on close.
        QueueConnection con = cf.createQueueConnection();
        // The connection must be started, or the receive below could deliver nothing even from a
        // full queue.
        con.start();
        QueueSession session = con.createQueueSession(true, Session.SESSION_TRANSACTED);
        // The queue is empty, so the receive returns null after its 100 ms wait.
        assertNull(session.createReceiver(session.createQueue("tx.pooled")).receive(100));
        con.close();

        tm.begin();
        con = cf.createQueueConnection();
        // Inside JTA, the transacted session's send waits for the transaction manager's commit,
        // not for a session commit.
        send(con.createQueueSession(true, Session.SESSION_TRANSACTED), "tx.pooled", "in jta");
        con.close();
        tm.commit();
        // Delivery here shows that the local transaction left open by the earlier receive did not
        // block the JTA work.
        assertEquals("in jta", TestSupport.drain("tx.pooled"));
    }

    @Test
    public void xaStartRefusedDuringLocalOrAnotherGlobalTransaction() throws Exception {
        ManagedConnectionImpl mc = managedConnection(new ManagedXAQueueConnectionFactoryImpl(), TestSupport.hostAdapter());
        XAResource xa = mc.getXAResource();
        XidFactoryImpl xids = new XidFactoryImpl();
        Xid first = xids.createXid();
        // While one branch is active on this resource, starting another Xid fails with XAER_PROTO
        // and key GJRA-1501.
        xa.start(first, XAResource.TMNOFLAGS);
        try {
            xa.start(xids.createXid(), XAResource.TMNOFLAGS);
            fail("second start");
        } catch (XAException ex) {
            assertEquals(XAException.XAER_PROTO, ex.errorCode);
            assertStarts("GJRA-1501", ex);
        }
        // Ending and rolling back the first branch leaves the resource free, so the next refusal
        // comes only from the local transaction.
        xa.end(first, XAResource.TMSUCCESS);
        xa.rollback(first);

        // An open local transaction makes XA start fail with XAER_PROTO and key GJRA-1500.
        mc.getLocalTransaction().begin();
        try {
            xa.start(xids.createXid(), XAResource.TMNOFLAGS);
            fail("start in a local transaction");
        } catch (XAException ex) {
            assertEquals(XAException.XAER_PROTO, ex.errorCode);
            assertStarts("GJRA-1500", ex);
        }
        mc.destroy();
    }

    /** The host's part: allocates straight from the factory and records lazy enlistment. */
    static class LazyHost implements ConnectionManager, LazyEnlistableConnectionManager {
        /**
         * Records each managed connection passed to lazyEnlist, in call order.
         */
        final List<ManagedConnection> enlisted = new ArrayList<>();

        public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo cri)
                throws ResourceException {
            // Each allocation makes a fresh managed connection with no subject and returns a
            // handle on it; there is no pooling and no transaction.
            return mcf.createManagedConnection(null, cri).getConnection(null, cri);
        }

        public void lazyEnlist(ManagedConnection mc) {
            enlisted.add(mc);
        }
    }

    /**
     * Counts prepareXATransaction calls across all NoEnlistmentProvider connections. The test
     * resets it before use and reads it after the sends.
     */
    static final AtomicInteger PREPARED = new AtomicInteger();

    /** A provider whose XA sessions hand out a NoEnlistmentXAResource over the real one. */
    public static class NoEnlistmentProvider extends ActiveMQXAConnectionFactory {
        public NoEnlistmentProvider() {
            super(TestSupport.BROKER_URL);
        }

        /**
         * Connection creation is overridden so that every connection this factory makes hands out
         * the customized XA session below.
         */
        protected ActiveMQConnection createActiveMQConnection(Transport t, JMSStatsImpl stats) throws Exception {
            return new ActiveMQXAConnection(t, getClientIdGenerator(), getConnectionIdGenerator(), stats) {
                public Session createSession(boolean transacted, int ackMode) throws JMSException {
                    checkClosedOrFailed();
                    ensureConnectionInfoSent();
                    // The transacted flag and ackMode passed in are ignored: every session is made
                    // with SESSION_TRANSACTED.
                    return new ActiveMQXASession(this, getNextSessionId(), Session.SESSION_TRANSACTED, isDispatchAsync()) {
                        public XAResource getXAResource() {
                            final XAResource real = super.getXAResource();
                            return (XAResource) Proxy.newProxyInstance(getClass().getClassLoader(),
                                    new Class<?>[] { NoEnlistmentXAResource.class }, (p, m, args) -> {
                                        // prepareXATransaction is answered here, by counting the
                                        // call and returning null, and never reaches the real
                                        // resource.
                                        if (m.getName().equals("prepareXATransaction")) {
                                            PREPARED.incrementAndGet();
                                            return null;
                                        }
                                        try {
                                            // Every other method goes to the real resource. The
                                            // cause is unwrapped so callers see the real
                                            // resource's own exception rather than the proxy's
                                            // reflective wrapper.
                                            return m.invoke(real, args);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getCause();
                                        }
                                    });
                        }
                    };
                }
            };
        }
    }

    @Test
    public void sendEnlistsLazilyUnlessTheProviderResourceIsNoEnlistment() throws Exception {
        LazyHost host = new LazyHost();
        QueueConnectionFactory cf = (QueueConnectionFactory) TestSupport
                .configure(new ManagedXAQueueConnectionFactoryImpl(), TestSupport.hostAdapter())
                .createConnectionFactory(host);
        QueueConnection con = cf.createQueueConnection();
        send(con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE), "tx.lazy", "enlisted");
        // The first send makes the managed connection ask the host for lazy enlistment exactly
        // once, and the managed connection enlisted is the handle's own.
        assertEquals(1, host.enlisted.size());
        assertSame(((CommonConnectionWrapper) con).getMC(), host.enlisted.get(0));
        // LazyHost starts no transaction, so the enlisted send is still delivered at once.
        assertEquals("enlisted", TestSupport.drain("tx.lazy"));
        con.close();

        // Both records are cleared so the second half counts only its own calls.
        host.enlisted.clear();
        PREPARED.set(0);
        ManagedXAQueueConnectionFactoryImpl mcf = new ManagedXAQueueConnectionFactoryImpl();
        mcf.setResourceAdapter(TestSupport.hostAdapter());
        mcf.setClassName(NoEnlistmentProvider.class.getName());
        con = ((QueueConnectionFactory) mcf.createConnectionFactory(host)).createQueueConnection();
        QueueSession session = con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        send(session, "tx.lazy", "one");
        send(session, "tx.lazy", "two");
        // With the NoEnlistmentXAResource, two sends cause no lazy enlistment and a single prepare
        // call, and the managed connection's transaction wrapper is a
        // NoEnlistmentTransactionWrapper.
        assertTrue(host.enlisted.isEmpty());
        assertEquals(1, PREPARED.get());
        assertTrue(((CommonConnectionWrapper) con).getMC().getTxWrapper() instanceof NoEnlistmentTransactionWrapper);
        // Both messages are delivered in send order without any commit by the test.
        assertEquals("one", TestSupport.drain("tx.lazy"));
        assertEquals("two", TestSupport.drain("tx.lazy"));
        con.close();
    }

    @Test
    public void localTransactionCommitsRollsBackAndRefusesNesting() throws Exception {
        ManagedConnectionImpl mc = managedConnection(new ManagedQueueConnectionFactoryImpl(), TestSupport.hostAdapter());
        QueueSession session = ((QueueConnection) mc.getConnection(null, QUEUE)).createQueueSession(true,
                Session.SESSION_TRANSACTED);
        LocalTransaction lt = mc.getLocalTransaction();
        lt.begin();
        send(session, "tx.local", "rolled back");
        // The rollback discards the first message, and the second stays invisible until the
        // commit.
        lt.rollback();
        lt.begin();
        send(session, "tx.local", "committed");
        assertNull(TestSupport.drain("tx.local"));
        lt.commit();
        assertEquals("committed", TestSupport.drain("tx.local"));
        // The second drain finds nothing, which shows the rolled-back message never reached the
        // queue.
        assertNull(TestSupport.drain("tx.local"));

        lt.begin();
        try {
            // begin while a local transaction is open fails with key GJRA-1501, the same key as a
            // second XA start.
            lt.begin();
            fail("nested begin");
        } catch (LocalTransactionException ex) {
            assertStarts("GJRA-1501", ex);
        }
        mc.destroy();

        ManagedConnectionImpl client = managedConnection(new ManagedQueueConnectionFactoryImpl(),
                TestSupport.clientAdapter());
        try {
            // A managed connection on a client adapter has no local transaction and refuses with
            // NotSupportedException.
            client.getLocalTransaction();
            fail("client local transaction");
        } catch (NotSupportedException expected) {
        }
        client.destroy();
    }

    @Test
    public void managedSessionCommitAndRollbackTellTheListenersAndAreRefusedOnXa() throws Exception {
        ManagedConnectionImpl mc = managedConnection(new ManagedQueueConnectionFactoryImpl(), TestSupport.hostAdapter());
        final List<Integer> events = new ArrayList<>();
        // Records the id of every event the managed connection fires, in order.
        mc.addConnectionEventListener(new ConnectionEventListener() {
            public void connectionClosed(ConnectionEvent ev) {
                events.add(ev.getId());
            }

            public void localTransactionStarted(ConnectionEvent ev) {
                events.add(ev.getId());
            }

            public void localTransactionCommitted(ConnectionEvent ev) {
                events.add(ev.getId());
            }

            public void localTransactionRolledback(ConnectionEvent ev) {
                events.add(ev.getId());
            }

            public void connectionErrorOccurred(ConnectionEvent ev) {
                events.add(ev.getId());
            }
        });
        QueueSession session = ((QueueConnection) mc.getConnection(null, QUEUE)).createQueueSession(true,
                Session.SESSION_TRANSACTED);
        send(session, "tx.session", "rolled back");
        session.rollback();
        send(session, "tx.session", "committed");
        assertNull(TestSupport.drain("tx.session"));
        session.commit();
        assertEquals("committed", TestSupport.drain("tx.session"));
        assertNull(TestSupport.drain("tx.session"));
        // session.rollback and session.commit on a managed transacted session each tell the
        // listeners, and only these two events occur, in this order: no started or closed event
        // comes before destroy.
        assertEquals(List.of(ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK, ConnectionEvent.LOCAL_TRANSACTION_COMMITTED),
                events);
        mc.destroy();

        ManagedConnectionImpl xa = managedConnection(new ManagedXAQueueConnectionFactoryImpl(), TestSupport.hostAdapter());
        QueueSession xaSession = ((QueueConnection) xa.getConnection(null, QUEUE)).createQueueSession(false,
                Session.AUTO_ACKNOWLEDGE);
        try {
            // On an XA managed connection a session commit is refused with
            // TransactionInProgressException and key GJRA-1700, even though the session was
            // created non-transacted.
            xaSession.commit();
            fail("commit on XA");
        } catch (TransactionInProgressException ex) {
            assertStarts("GJRA-1700", ex);
        }
        xa.destroy();
    }
}
