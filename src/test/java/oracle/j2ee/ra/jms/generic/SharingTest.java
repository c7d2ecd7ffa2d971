/*
 * Tests the handle rules of ManagedConnectionImpl. associateConnection moves a handle, with its
 * open session, to another managed connection. setClientID makes a connection unshareable, after
 * which it refuses further handles and refuses moves to or from it. A handle on a host adapter
 * gets one session. Temporary queues die with their handle. autoCloseSession decides whether a
 * provider session outlives the handle's session. Helpers build managed connections of type 1
 * without credentials on the embedded broker.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.*;

import javax.jms.Connection;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;

import org.apache.geronimo.connector.GeronimoBootstrapContext;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Moving handles between managed connections, what makes a connection
 * unshareable, one session per handle, temporary destinations and autoCloseSession.
 */
public class SharingTest {

    @BeforeClass
    public static void broker() throws Exception {
        TestSupport.startBroker();
    }

    private static ManagedConnectionImpl mc(CommonManagedConnectionFactoryImpl mcf) throws ResourceException {
        return (ManagedConnectionImpl) mcf.createManagedConnection(null,
                new ConnectionRequestInfoImpl(new JMStype(1), null, null, null));
    }

    private static ManagedConnectionFactoryImpl hostFactory() throws ResourceException {
        return TestSupport.configure(new ManagedConnectionFactoryImpl(), TestSupport.hostAdapter());
    }

    /**
     * Returns the provider session that the managed connection gives for type 1, transacted. Tests
     * compare calls made at different points by identity, to tell a reused provider session from a
     * new one.
     */
    private static Session providerSession(ManagedConnectionImpl mc) throws JMSException {
        return mc.getJMSSession(new JMStype(1), true, Session.SESSION_TRANSACTED);
    }

    private static void assertMoveRefused(ManagedConnectionImpl target, Connection handle) throws Exception {
        ManagedConnectionImpl before = ((CommonConnectionWrapper) handle).getMC();
        try {
            target.associateConnection(handle);
            fail("associateConnection from or to an unshareable connection");
        } catch (ResourceException expected) {
            // A refusal caused by unshareability must be a plain ResourceException.
            // NotSupportedException is the answer of a client adapter, which refuses every move.
            assertFalse(expected instanceof NotSupportedException);
        }
        // A refused move must leave the handle on the managed connection it had before.
        assertSame(before, ((CommonConnectionWrapper) handle).getMC());
    }

    @Test
    public void associateMovesTheHandleAndItsSessionToTheTarget() throws Exception {
        ManagedConnectionFactoryImpl mcf = hostFactory();
        ManagedConnectionImpl source = mc(mcf);
        ManagedConnectionImpl target = mc(mcf);
        Connection handle = (Connection) source.getConnection(null, null);
        Session session = handle.createSession(true, Session.SESSION_TRANSACTED);

        // After the move the handle belongs to target, so destroying source does not close it.
        target.associateConnection(handle);
        assertSame(target, ((CommonConnectionWrapper) handle).getMC());
        source.destroy();
        assertFalse(((raObject) handle).isClosed());
        // The session was created before the move, yet it still sends and commits. drain reads
        // outside the adapter and so proves the commit reached the broker.
        session.createProducer(session.createQueue("share.moved")).send(session.createTextMessage("moved"));
        session.commit();
        assertEquals("moved", TestSupport.drain("share.moved"));
        target.destroy();
    }

    @Test
    public void clientIdMakesTheConnectionUnshareableAndRefusesSharing() throws Exception {
        JMSResourceAdapter ra = TestSupport.clientAdapter();
        ManagedConnectionFactoryImpl mcf = TestSupport.configure(new ManagedConnectionFactoryImpl(), ra);
        ManagedConnectionImpl shared = mc(mcf);
        shared.getConnection(null, null);
        // Two handles now share one managed connection, so the second handle may not set a client
        // ID.
        Connection second = (Connection) shared.getConnection(null, null);
        try {
            second.setClientID("share.late");
            fail("setClientID on a shared connection");
        } catch (JMSException expected) {
        }

        ManagedConnectionImpl own = mc(mcf);
        Connection mine = (Connection) own.getConnection(null, null);
        // With a single handle the client ID is allowed and passes through to the provider
        // connection.
        mine.setClientID("share.own");
        assertEquals("share.own", own.getRPConnection().getClientID());
        try {
            // Once the client ID is set, the connection is unshareable and refuses a second
            // handle.
            own.getConnection(null, null);
            fail("second handle on an unshareable connection");
        } catch (ResourceException expected) {
        }
        try {
            // In a client adapter associateConnection is refused with NotSupportedException,
            // whatever the connections' state.
            shared.associateConnection(mine);
            fail("associateConnection in a client");
        } catch (NotSupportedException expected) {
        }

        ra.start(new GeronimoBootstrapContext()); // a host takes the adapter over
        ManagedConnectionImpl other = mc(mcf);
        Connection free = (Connection) other.getConnection(null, null);
        assertMoveRefused(other, mine); // the source is unshareable
        assertMoveRefused(own, free); // the target is unshareable
        shared.destroy();
        own.destroy();
        other.destroy();
    }

    @Test
    public void managedHandleGetsOneSession() throws Exception {
        ManagedConnectionImpl mc = mc(hostFactory());
        Connection handle = (Connection) mc.getConnection(null, null);
        handle.createSession(true, Session.SESSION_TRANSACTED);
        try {
            // On a host adapter a handle keeps to one session, and a second createSession throws a
            // JMSException.
            handle.createSession(true, Session.SESSION_TRANSACTED);
            fail("second session on a managed handle");
        } catch (JMSException expected) {
        }
        mc.destroy();
    }

    @Test
    public void temporaryQueueDiesWithItsHandleWhileTheProviderConnectionStaysOpen() throws Exception {
        ManagedConnectionImpl mc = mc(hostFactory());
        Connection handle = (Connection) mc.getConnection(null, null);
        TemporaryQueue tq = handle.createSession(false, Session.AUTO_ACKNOWLEDGE).createTemporaryQueue();
        // A session opened directly on the same provider connection can use the handle's temporary
        // queue while the handle is open.
        Session provider = mc.getRPConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
        provider.createConsumer(tq).close();

        handle.close();
        try {
            // After the handle closes, the temporary queue is gone even though the provider
            // connection and this provider session stay open.
            provider.createConsumer(tq);
            fail("consumer on a temporary queue of a closed handle");
        } catch (InvalidDestinationException expected) {
        }
        mc.destroy();
    }

    @Test
    public void autoCloseSessionDecidesWhetherThePooledProviderSessionSurvives() throws Exception {
        ManagedConnectionFactoryImpl auto = hostFactory();
        // With autoCloseSession on, closing a handle's session can close the provider session
        // under it.
        auto.setAutoCloseSession(true);
        ManagedConnectionImpl mc = mc(auto);
        Connection handle = (Connection) mc.getConnection(null, null);
        Session idle = handle.createSession(true, Session.SESSION_TRANSACTED);
        Session provider = providerSession(mc);
        // The session did no work, so closing it closes the provider session, and any further use
        // throws IllegalStateException.
        idle.close();
        try {
            provider.createTextMessage();
            fail("provider session still open");
        } catch (javax.jms.IllegalStateException expected) {
        }

        Session busy = handle.createSession(true, Session.SESSION_TRANSACTED);
        provider = providerSession(mc);
        // This send leaves work pending in the transaction, so closing the handle's session must
        // keep the same provider session.
        busy.createProducer(busy.createQueue("share.pending")).send(busy.createTextMessage("pending"));
        busy.close();
        assertSame(provider, providerSession(mc));
        // Committing through the managed connection's local transaction delivers the message that
        // was still pending when the session closed.
        mc.getLocalTransaction().commit();
        assertEquals("pending", TestSupport.drain("share.pending"));
        mc.destroy();

        // On a factory with the default setting, the provider session survives the handle's
        // session close, the handle close and cleanup, and the next handle gets the same one back.
        ManagedConnectionImpl pooled = mc(hostFactory());
        Connection first = (Connection) pooled.getConnection(null, null);
        first.createSession(true, Session.SESSION_TRANSACTED).close();
        Session kept = providerSession(pooled);
        first.close();
        pooled.cleanup();
        ((Connection) pooled.getConnection(null, null)).createSession(true, Session.SESSION_TRANSACTED);
        assertSame(kept, providerSession(pooled));
        // Creating a message would throw on a closed session, so this proves the kept session is
        // still open.
        kept.createTextMessage();
        pooled.destroy();
    }
}
