/*
 * Tests the matching rules of ManagedConnectionFactoryImpl, the close and error events and
 * invalid-connection report of ManagedConnectionImpl, and a Geronimo GenericConnectionManager
 * pooling on top of them. Healthy connections use the shared embedded broker from TestSupport.
 * Connections meant to fail use a per-test broker named pool-failing, which a test stops mid-run;
 * the @After method stops it again if the test started it.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Session;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ManagedConnection;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.geronimo.connector.outbound.GenericConnectionManager;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.NoTransactions;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.SinglePool;
import org.apache.geronimo.connector.outbound.connectiontracking.ConnectionTrackingCoordinator;
import org.apache.geronimo.transaction.manager.TransactionManagerImpl;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pool rules of the factory and the managed connection, and a host's pool (Geronimo) on them.
 */
public class PoolTest {
    private BrokerService m_failing;

    /** The provider's factory on the broker a test stops. */
    public static class FailingBrokerFactory extends ActiveMQConnectionFactory {
        public FailingBrokerFactory() {
            // With create=false the vm transport only joins an already running broker of that name
            // and never starts one itself. A stopped broker therefore makes the connection fail
            // instead of being quietly replaced.
            super("vm://pool-failing?create=false");
        }
    }

    @BeforeClass
    public static void broker() throws Exception {
        TestSupport.startBroker();
    }

    @After
    public void stopFailingBroker() throws Exception {
        if (m_failing != null) {
            m_failing.stop();
        }
    }

    private void startFailingBroker() throws Exception {
        m_failing = new BrokerService();
        m_failing.setBrokerName("pool-failing");
        m_failing.setPersistent(false);
        m_failing.setUseJmx(false);
        m_failing.start();
        // Waiting here means connections made right after this call do not race the broker's
        // startup.
        m_failing.waitUntilStarted();
    }

    private static ManagedConnectionFactoryImpl failingFactory() throws Exception {
        ManagedConnectionFactoryImpl mcf = new ManagedConnectionFactoryImpl();
        mcf.setResourceAdapter(TestSupport.hostAdapter());
        // The factory makes the provider factory from this class name through its public
        // no-argument constructor.
        mcf.setClassName(FailingBrokerFactory.class.getName());
        return mcf;
    }

    private static ConnectionRequestInfoImpl cri(int type, String user, String password) {
        return new ConnectionRequestInfoImpl(new JMStype(type), user, password, null);
    }

    @Test
    public void matchReusesOnlyThisFactorysConnectionOfTheTypeAndCredentials() throws Exception {
        JMSResourceAdapter ra = TestSupport.hostAdapter();
        ManagedConnectionFactoryImpl mcf = TestSupport.configure(new ManagedConnectionFactoryImpl(), ra);
        ManagedConnectionFactoryImpl twin = TestSupport.configure(new ManagedConnectionFactoryImpl(), ra);
        // Two managed connections of the same factory and credentials, differing only in type, so
        // each request below must pick by type.
        ManagedConnection unified = mcf.createManagedConnection(null, cri(1, "pool", "secret"));
        ManagedConnection queue = mcf.createManagedConnection(null, cri(2, "pool", "secret"));
        Set<ManagedConnection> pool = new HashSet<>(Arrays.asList(unified, queue));
        try {
            assertSame(unified, mcf.matchManagedConnections(pool, null, cri(1, "pool", "secret")));
            assertSame(queue, mcf.matchManagedConnections(pool, null, cri(2, "pool", "secret")));
            // twin is configured exactly like mcf on the same adapter, yet matches nothing. A
            // match is tied to the creating factory, not to equal settings.
            assertNull(twin.matchManagedConnections(pool, null, cri(1, "pool", "secret")));
            // A type that no pooled connection has, a different user, a different password, and no
            // credentials at all each give null.
            assertNull(mcf.matchManagedConnections(pool, null, cri(4, "pool", "secret")));
            assertNull(mcf.matchManagedConnections(pool, null, cri(1, "other", "secret")));
            assertNull(mcf.matchManagedConnections(pool, null, cri(1, "pool", "wrong")));
            assertNull(mcf.matchManagedConnections(pool, null, cri(1, null, null)));
        } finally {
            // Destroying in finally closes both provider connections even when an assertion fails.
            unified.destroy();
            queue.destroy();
        }
    }

    @Test
    public void listenerHearsCloseAndProviderFailureWhichMakesTheConnectionInvalid() throws Exception {
        startFailingBroker();
        ManagedConnectionFactoryImpl mcf = failingFactory();
        // mc runs on the failing broker and healthy on the embedded one, so stopping the failing
        // broker must affect only mc.
        ManagedConnectionImpl mc = (ManagedConnectionImpl) mcf.createManagedConnection(null, cri(1, null, null));
        ManagedConnection healthy = TestSupport.configure(new ManagedConnectionFactoryImpl(), TestSupport.hostAdapter())
                .createManagedConnection(null, cri(1, null, null));
        final List<ConnectionEvent> closed = new ArrayList<>();
        final List<ConnectionEvent> errors = new ArrayList<>();
        // The error event comes from the provider's transport after the broker stops, not from a
        // call in this thread, so the test waits on a latch.
        final CountDownLatch failed = new CountDownLatch(1);
        mc.addConnectionEventListener(new Recorder() {
            public void connectionClosed(ConnectionEvent ev) {
                closed.add(ev);
            }

            public void connectionErrorOccurred(ConnectionEvent ev) {
                errors.add(ev);
                failed.countDown();
            }
        });
        Set<ManagedConnection> both = new HashSet<>(Arrays.asList(mc, healthy));
        try {
            // Before any failure, neither connection is reported invalid.
            assertTrue(mcf.getInvalidConnections(both).isEmpty());
            Connection handle = (Connection) mc.getConnection(null, cri(1, null, null));
            handle.createSession(false, Session.AUTO_ACKNOWLEDGE);
            handle.close();
            // Closing the handle fires exactly one connectionClosed event, whose source is the
            // managed connection and whose handle is the closed one.
            assertEquals(1, closed.size());
            assertSame(mc, closed.get(0).getSource());
            assertSame(handle, closed.get(0).getConnectionHandle());

            m_failing.stop();
            // Waits up to 10 seconds for the provider failure to reach the listener as a
            // connectionErrorOccurred event carrying the exception.
            assertTrue(failed.await(10, TimeUnit.SECONDS));
            assertSame(mc, errors.get(0).getSource());
            assertNotNull(errors.get(0).getException());
            // Only the failed connection is reported; the healthy one on the other broker is left
            // out.
            assertEquals(Collections.singleton(mc), mcf.getInvalidConnections(both));
            try {
                mc.destroy();
            } catch (ResourceException closeReported) {
                // The provider may still be disposing of the failed transport and report that.
            }
            // Whatever destroy reported, the provider connection ends up closed.
            assertTrue(((ActiveMQConnection) mc.getRPConnection()).isClosed());
        } finally {
            healthy.destroy();
        }
    }

    @Test
    public void hostPoolReusesTheClosedConnectionAndReplacesTheFailedOne() throws Exception {
        startFailingBroker();
        ManagedConnectionFactoryImpl mcf = failingFactory();
        SinglePool pool = new SinglePool(2, 0, 5000, 1, true, false, false);
        GenericConnectionManager cm = new GenericConnectionManager(NoTransactions.INSTANCE, pool, null,
                new ConnectionTrackingCoordinator(), new TransactionManagerImpl(), mcf, "pool", getClass().getClassLoader());
        // The connection manager must be started before the factory hands out connections through
        // it.
        cm.doStart();
        try {
            ConnectionFactory cf = (ConnectionFactory) mcf.createConnectionFactory(cm);
            Connection first = cf.createConnection();
            ManagedConnectionImpl mc = ((CommonConnectionWrapper) first).getMC();
            Connection provider = mc.getRPConnection();
            first.createSession(false, Session.AUTO_ACKNOWLEDGE);
            first.close();
            // Closing the only handle returns its managed connection to the pool as idle.
            assertEquals(1, pool.getIdleConnectionCount());

            Connection second = cf.createConnection();
            // The second request gets back the same managed connection and the same provider
            // connection, so no new broker connection is made.
            assertSame(mc, ((CommonConnectionWrapper) second).getMC());
            assertSame(provider, ((CommonConnectionWrapper) second).getMC().getRPConnection());
            second.close();

            m_failing.stop();
            // Polls every 100 ms, for at most 100 rounds (about 10 seconds), until the pool has
            // dropped the failed connection.
            for (int i = 0; i < 100 && pool.getConnectionCount() > 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(0, pool.getConnectionCount());
            // A new broker of the same name lets the third request reach a working provider again.
            startFailingBroker();
            Connection third = cf.createConnection();
            // The pool makes a new managed connection in place of the failed one. Creating a
            // temporary queue proves its provider connection really talks to the broker.
            assertNotSame(mc, ((CommonConnectionWrapper) third).getMC());
            third.createSession(false, Session.AUTO_ACKNOWLEDGE).createTemporaryQueue();
            third.close();
        } finally {
            // Stopping the manager in finally runs even when an assertion fails.
            cm.doStop();
        }
    }

    /** A host's listener that hears nothing but what a test overrides. */
    private static class Recorder implements ConnectionEventListener {
        public void connectionClosed(ConnectionEvent ev) {
        }

        public void connectionErrorOccurred(ConnectionEvent ev) {
        }

        public void localTransactionStarted(ConnectionEvent ev) {
        }

        public void localTransactionCommitted(ConnectionEvent ev) {
        }

        public void localTransactionRolledback(ConnectionEvent ev) {
        }
    }
}
