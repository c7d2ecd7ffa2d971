/*
 * Checks that an adapter with DMS enabled registers one statistics object for each open connection
 * handle, follows that handle's sessions and message count, and drops both again on close. An
 * adapter left at its default registers nothing. Each test builds its own adapter and factory
 * through TestSupport, on the embedded broker that the class starts once.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.*;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.jms.Session;
import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSSessionStats;

import oracle.j2ee.ra.jms.generic.dmsstats.JMSConnectionStatsImpl;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * With DMS enabled, the adapter keeps JSR-77 statistics of its open connection handles.
 */
public class MonitoringTest {

    @BeforeClass
    public static void broker() throws Exception {
        TestSupport.startBroker();
    }

    private static Connection connection(JMSResourceAdapter ra) throws Exception {
        // Binding the factory to the given adapter is what lets a test read the handle's
        // statistics back from that same adapter.
        ConnectionFactory cf = (ConnectionFactory) TestSupport.configure(new ManagedConnectionFactoryImpl(), ra)
                .createConnectionFactory();
        return cf.createConnection();
    }

    @Test
    public void handleStatisticsFollowTheHandleAndItsSession() throws Exception {
        JMSResourceAdapter ra = TestSupport.clientAdapter();
        ra.setDMSEnabled(true);
        ra.setResourceProviderName("embeddedProvider");
        Connection con = connection(ra);
        CommonConnectionWrapper handle = (CommonConnectionWrapper) con;

        JMSConnectionStats[] registered = ra.getConnectionStats();
        assertEquals(1, registered.length);
        JMSConnectionStatsImpl stats = (JMSConnectionStatsImpl) registered[0];
        // The noun path joins the adapter ID and the handle ID. An adapter ID "A" and a handle ID
        // "H" give "/A/H".
        assertEquals("/" + ra.getID() + "/" + handle.getID(), stats.getNounPath());
        assertEquals("embeddedProvider", handle.getNoun().getState("resourceProviderName").getValue());
        assertEquals(0, stats.getSessions().length);

        Session session = con.createSession(true, Session.SESSION_TRANSACTED);
        JMSSessionStats[] sessions = stats.getSessions();
        assertEquals(1, sessions.length);
        // A session created transacted makes the handle's statistics report transactional.
        assertTrue(stats.isTransactional());

        Queue queue = session.createQueue("monitoring.queue");
        session.createProducer(queue).send(session.createTextMessage("one"));
        session.createProducer(queue).send(session.createTextMessage("two"));
        session.commit();
        con.start();
        assertNotNull(session.createConsumer(queue).receive(5000));
        session.commit();
        // Each send and each receive in the session counts: two sends plus one receive give 3.
        assertEquals(3, sessions[0].getMessageCount().getCount());

        session.close();
        // Closing the session removes it from the handle's statistics, and closing the handle then
        // unregisters the handle from the adapter.
        assertEquals(0, stats.getSessions().length);
        con.close();
        assertEquals(0, ra.getConnectionStats().length);
    }

    @Test
    public void nothingIsRegisteredWithDmsOff() throws Exception {
        JMSResourceAdapter ra = TestSupport.clientAdapter();
        Connection con = connection(ra);
        con.createSession(false, Session.AUTO_ACKNOWLEDGE);
        // DMS was never enabled on this adapter, so even an open handle with a session leaves the
        // list empty.
        assertEquals(0, ra.getConnectionStats().length);
        con.close();
    }
}
