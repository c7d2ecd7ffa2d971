package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

import oracle.j2ee.ra.jms.generic.JMSResourceAdapter;
import oracle.j2ee.ra.jms.generic.ManagedConnectionFactoryImpl;
import oracle.j2ee.ra.jms.generic.ManagedXAConnectionFactoryImpl;

import org.apache.activemq.broker.BrokerService;
import org.apache.geronimo.connector.GeronimoBootstrapContext;
import org.apache.geronimo.connector.outbound.GenericConnectionManager;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.SinglePool;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.XATransactions;
import org.apache.geronimo.connector.outbound.connectiontracking.ConnectionTrackingCoordinator;
import org.apache.geronimo.transaction.manager.TransactionManagerImpl;

/**
 * The host's part: a broker, the adapter started by a host, Geronimo's connection and transaction
 * managers; then a plain Java client using an adapter no host started.
 * Run: mvn -B -q test-compile exec:java -Dexec.args="hello world"
 */
public class HostExample {

    public static void main(String[] args) throws Exception {
        List<String> texts = Arrays.asList(args.length > 0 ? args : new String[] {"hello", "world"});

        // The provider: an embedded broker, reached through vm://embedded (see jndi.properties).
        BrokerService broker = new BrokerService();
        broker.setBrokerName("embedded");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        broker.waitUntilStarted();

        // The adapter, started by the host, and an XA factory on it; the provider's factory comes from JNDI.
        JMSResourceAdapter ra = new JMSResourceAdapter();
        ra.start(new GeronimoBootstrapContext());
        ManagedXAConnectionFactoryImpl mcf = new ManagedXAConnectionFactoryImpl();
        mcf.setResourceAdapter(ra);
        mcf.setJndiLocation("XAConnectionFactory");

        // The host's transaction manager and connection manager (XA transactions, one pool).
        TransactionManagerImpl tm = new TransactionManagerImpl();
        GenericConnectionManager cm = new GenericConnectionManager(
                new XATransactions(true, false),
                new SinglePool(10, 0, 5000, 1, true, false, false),
                null, new ConnectionTrackingCoordinator(), tm, mcf, "jms/XAConnectionFactory",
                HostExample.class.getClassLoader());
        cm.doStart();

        // What the application sees: a JMS factory.
        ConnectionFactory cf = (ConnectionFactory) mcf.createConnectionFactory(cm);

        tm.begin();
        send(cf, texts);
        tm.commit();
        System.out.println("managed, committed: sent " + texts);

        tm.begin();
        send(cf, texts);
        tm.rollback();
        System.out.println("managed, rolled back: sent " + texts);

        tm.begin();
        List<String> received = receive(cf);
        tm.commit();
        System.out.println("managed: received " + received);

        // A plain Java client: an adapter no host started, a factory without a connection manager.
        ManagedConnectionFactoryImpl clientMcf = new ManagedConnectionFactoryImpl();
        clientMcf.setResourceAdapter(new JMSResourceAdapter());
        clientMcf.setJndiLocation("ConnectionFactory");
        ConnectionFactory clientCf = (ConnectionFactory) clientMcf.createConnectionFactory();
        send(clientCf, texts);
        System.out.println("client: received " + receive(clientCf));

        cm.doStop();
        ra.stop();
        broker.stop();
        broker.waitUntilStopped();
    }

    private static void send(ConnectionFactory cf, List<String> texts) throws JMSException {
        Connection con = cf.createConnection();
        try {
            Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createProducer(session.createQueue("example"));
            for (String text : texts) {
                producer.send(session.createTextMessage(text));
            }
        } finally {
            con.close();
        }
    }

    private static List<String> receive(ConnectionFactory cf) throws JMSException {
        List<String> texts = new ArrayList<>();
        Connection con = cf.createConnection();
        try {
            con.start();
            Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = session.createConsumer(session.createQueue("example"));
            for (TextMessage m; (m = (TextMessage) consumer.receive(1000)) != null; ) {
                texts.add(m.getText());
            }
        } finally {
            con.close();
        }
        return texts;
    }
}
