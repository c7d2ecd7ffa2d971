package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.resource.ResourceException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQXAConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.geronimo.connector.GeronimoBootstrapContext;

/**
 * Shared setup of the tests: the embedded broker (named as in jndi.properties) and configured
 * adapters and factories.
 */
final class TestSupport {
    static final String BROKER_URL = "vm://embedded?create=false";

    private static BrokerService s_broker;

    private TestSupport() {
    }

    /** The provider's factories on the embedded broker, with the public no-argument constructor className needs. */
    public static class VmConnectionFactory extends ActiveMQConnectionFactory {
        public VmConnectionFactory() {
            super(BROKER_URL);
        }
    }

    public static class VmXAConnectionFactory extends ActiveMQXAConnectionFactory {
        public VmXAConnectionFactory() {
            super(BROKER_URL);
        }
    }

    static synchronized void startBroker() throws Exception {
        if (s_broker == null) {
            s_broker = new BrokerService();
            s_broker.setBrokerName("embedded");
            s_broker.setPersistent(false);
            s_broker.setUseJmx(false);
            s_broker.start();
            s_broker.waitUntilStarted();
        }
    }

    /** An adapter as a plain Java client has it: never started by a host. */
    static JMSResourceAdapter clientAdapter() {
        return new JMSResourceAdapter();
    }

    /** An adapter started by a host. */
    static JMSResourceAdapter hostAdapter() {
        JMSResourceAdapter ra = new JMSResourceAdapter();
        ra.start(new GeronimoBootstrapContext());
        return ra;
    }

    /** mcf on ra, making the provider factory (XA for an XA mcf) from its class name. */
    static <T extends CommonManagedConnectionFactoryImpl> T configure(T mcf, JMSResourceAdapter ra)
            throws ResourceException {
        mcf.setResourceAdapter(ra);
        mcf.setClassName((mcf.isXA() ? VmXAConnectionFactory.class : VmConnectionFactory.class).getName());
        return mcf;
    }

    /** A connection straight to the provider, outside the adapter. */
    static Connection providerConnection() throws JMSException {
        Connection con = new ActiveMQConnectionFactory(BROKER_URL).createConnection();
        con.start();
        return con;
    }

    /** The text of the next message on the queue, read outside the adapter, or null. */
    static String drain(String queue) throws JMSException {
        Connection con = providerConnection();
        try {
            Session s = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer c = s.createConsumer(s.createQueue(queue));
            Message m = c.receive(1000);
            return m == null ? null : ((TextMessage) m).getText();
        } finally {
            con.close();
        }
    }
}
