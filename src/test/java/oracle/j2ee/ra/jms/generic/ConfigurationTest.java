/*
 * Checks adapter configuration from the outside, in the ways a host or client sets it: by
 * reflection over the classes and setters that ra.xml names, by direct setters, and by JNDI
 * lookups of the provider's factory. Error cases are identified by the GJRA code found in the
 * exception message. Message bundles are checked by switching the JVM's default locale.
 * KeepingConnectionFactory records the provider connections it makes, so one test can check that a
 * failed connection attempt leaves nothing open.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.resource.ResourceException;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.management.JMSStatsImpl;
import org.apache.activemq.transport.Transport;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Configuring the adapter and its factories, reaching the provider's factory,
 * the adapter's messages and its life cycle.
 */
public class ConfigurationTest {

    @BeforeClass
    public static void broker() throws Exception {
        TestSupport.startBroker();
    }

    /**
     * Returns the trimmed text of the first element with this tag under parent, because ra.xml
     * values may carry surrounding whitespace. A missing tag makes item(0) null, and the call
     * fails with a NullPointerException.
     */
    private static String text(Element parent, String tag) {
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    /** Sets a config property the way a host does: through the bean setter that ra.xml names. */
    private static void setProperty(Object bean, String name, Object value) throws Exception {
        // Takes the first public one-argument method named "set" plus the property name, whatever
        // its parameter type. Method.invoke unboxes a Boolean for a boolean parameter. If there
        // are several overloads, the choice follows the order of getMethods().
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals("set" + name) && m.getParameterTypes().length == 1) {
                m.invoke(bean, value);
                return;
            }
        }
        fail(bean.getClass().getName() + " has no setter for " + name);
    }

    /**
     * A host deploys ra.xml: every connection definition's factory, configured through its
     * declared properties, gives the declared connection-factory handle, and that handle the
     * declared connection.
     */
    @Test
    public void everyConnectionDefinitionOfRaXmlWorks() throws Exception {
        Document raXml;
        try (InputStream in = getClass().getResourceAsStream("/META-INF/ra.xml")) {
            raXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        // The adapter class is whatever resourceadapter-class in ra.xml names, created through its
        // public no-argument constructor.
        ResourceAdapter ra = (ResourceAdapter) Class.forName(
                text(raXml.getDocumentElement(), "resourceadapter-class")).getConstructor().newInstance();
        setProperty(ra, "ResourceProviderName", null);
        setProperty(ra, "LoggerName", "oracle.j2ee.ra.jms.generic.test");
        Logger named = Logger.getLogger("oracle.j2ee.ra.jms.generic.test");
        final List<String> logged = new ArrayList<>();
        // The level is CONFIG because raObject.config() writes only when CONFIG is loggable. It
        // writes getID() + ": " + name + " = " + value, and the final check searches that text for
        // "className = ".
        named.setLevel(Level.CONFIG);
        named.addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        setProperty(ra, "UseJMX", false);
        setProperty(ra, "DMSEnabled", false);

        NodeList definitions = raXml.getElementsByTagName("connection-definition");
        // ra.xml must declare exactly six connection definitions, so adding or removing one breaks
        // this count.
        assertEquals(6, definitions.getLength());
        for (int i = 0; i < definitions.getLength(); i++) {
            Element def = (Element) definitions.item(i);
            CommonManagedConnectionFactoryImpl mcf = (CommonManagedConnectionFactoryImpl) Class.forName(
                    text(def, "managedconnectionfactory-class")).getConstructor().newInstance();
            mcf.setResourceAdapter(ra);
            // isXA() picks the provider factory: the XA VM factory for XA definitions and the
            // plain one otherwise.
            setProperty(mcf, "ClassName", (mcf.isXA() ? TestSupport.VmXAConnectionFactory.class
                    : TestSupport.VmConnectionFactory.class).getName());
            setProperty(mcf, "ClientId", null);
            setProperty(mcf, "AutoCloseSession", true);

            // No connection manager is given, so the handle comes from the non-managed path. Its
            // class and interface must still match what ra.xml declares.
            Object cf = mcf.createConnectionFactory();
            assertEquals(text(def, "connectionfactory-impl-class"), cf.getClass().getName());
            assertTrue(Class.forName(text(def, "connectionfactory-interface")).isInstance(cf));
            Class connectionInterface = Class.forName(text(def, "connection-interface"));
            // The create method is found by name. A connection-interface of
            // javax.jms.QueueConnection gives createQueueConnection(), and javax.jms.XAConnection
            // gives createXAConnection().
            Connection con = (Connection) cf.getClass().getMethod("create" + connectionInterface.getSimpleName())
                    .invoke(cf);
            assertEquals(text(def, "connection-impl-class"), con.getClass().getName());
            assertTrue(connectionInterface.isInstance(con));
            con.close();
        }
        // The factories log through the adapter's named logger.
        assertTrue(logged.toString(), logged.stream().anyMatch(m -> m.contains("className = ")));
    }

    /** The configuration errors. */
    @Test
    public void configurationErrors() throws Exception {
        ManagedQueueConnectionFactoryImpl noAdapter = new ManagedQueueConnectionFactoryImpl();
        noAdapter.setClassName(TestSupport.VmConnectionFactory.class.getName());
        try {
            // With no adapter set, creating the factory throws the resource IllegalStateException,
            // and GJRA-1200 leads the message.
            noAdapter.createConnectionFactory();
            fail("a factory without an adapter");
        } catch (javax.resource.spi.IllegalStateException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("GJRA-1200"));
        }

        ManagedQueueConnectionFactoryImpl noSource = new ManagedQueueConnectionFactoryImpl();
        noSource.setResourceAdapter(TestSupport.clientAdapter());
        try {
            // With neither className nor jndiLocation set, the error is GJRA-1202.
            // messagesInTheBaseAndAGermanBundle checks its English text.
            noSource.createConnectionFactory();
            fail("a factory with neither className nor jndiLocation");
        } catch (InvalidPropertyException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("GJRA-1202"));
        }

        noSource.setClassName(TestSupport.VmConnectionFactory.class.getName());
        try {
            // className and jndiLocation exclude each other in either order. The second setter
            // throws IllegalArgumentException with GJRA-1002.
            noSource.setJndiLocation("ConnectionFactory");
            fail("jndiLocation after className");
        } catch (IllegalArgumentException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("GJRA-1002"));
        }
        ManagedQueueConnectionFactoryImpl jndiFirst = new ManagedQueueConnectionFactoryImpl();
        jndiFirst.setJndiLocation("ConnectionFactory");
        try {
            jndiFirst.setClassName(TestSupport.VmConnectionFactory.class.getName());
            fail("className after jndiLocation");
        } catch (IllegalArgumentException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("GJRA-1002"));
        }

        // A client ID that another connection holds fails the connection, and the provider
        // connection made for it is closed.
        Connection holder = new ActiveMQConnectionFactory(TestSupport.BROKER_URL).createConnection();
        // This ordinary provider connection holds the client ID, so the adapter's connection that
        // asks for the same ID is refused.
        holder.setClientID("config.taken");
        ManagedQueueConnectionFactoryImpl taken = new ManagedQueueConnectionFactoryImpl();
        taken.setResourceAdapter(TestSupport.clientAdapter());
        // KeepingConnectionFactory is the provider factory here so the test can later see the
        // provider connection that the refused attempt opened.
        taken.setClassName(KeepingConnectionFactory.class.getName());
        taken.setClientId("config.taken");
        try {
            ((QueueConnectionFactory) taken.createConnectionFactory()).createQueueConnection();
            fail("a client ID in use");
        } catch (JMSException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("config.taken"));
        } finally {
            // The holder is closed in finally so the client ID is released even when an assertion
            // fails.
            holder.close();
        }
        // The first recorded connection was made for the refused ID. The adapter must have closed
        // it after the failure.
        assertTrue(KeepingConnectionFactory.MADE.get(0).isClosed());
    }

    /** The provider's factory, keeping the connections it makes. */
    public static class KeepingConnectionFactory extends TestSupport.VmConnectionFactory {
        /**
         * This list is static and never cleared, so it collects connections across every use of
         * this class in the JVM. The test reads only its first entry.
         */
        static final List<ActiveMQConnection> MADE = new ArrayList<>();

        /**
         * Overrides ActiveMQ's per-connection factory hook. It records each connection and returns
         * it unchanged.
         */
        protected ActiveMQConnection createActiveMQConnection(Transport t, JMSStatsImpl stats) throws Exception {
            ActiveMQConnection con = super.createActiveMQConnection(t, stats);
            MADE.add(con);
            return con;
        }
    }

    /** stop() closes the factories attached to the adapter; they and it refuse further use. */
    @Test
    public void stoppedAdapterClosesItsFactories() throws Exception {
        JMSResourceAdapter ra = TestSupport.hostAdapter();
        ManagedQueueConnectionFactoryImpl mcf = TestSupport.configure(new ManagedQueueConnectionFactoryImpl(), ra);
        assertNotNull(mcf.createConnectionFactory());
        ra.stop();
        // isClosed() is raObject's flag, which close() sets after the factory's children are
        // closed.
        assertTrue(mcf.isClosed());
        try {
            mcf.createConnectionFactory();
            fail("a factory of a stopped adapter");
        } catch (javax.resource.spi.IllegalStateException ex) {
            // checkRAClosed puts the function name and ": " before the GJRA-2004 text. That is why
            // the code is matched with contains and not startsWith.
            assertTrue(ex.getMessage(), ex.getMessage().contains("GJRA-2004"));
        }
        try {
            // GJRA-2200 is the code raObject.attach raises once its parent is closing, so
            // attaching a new factory to the stopped adapter fails.
            new ManagedQueueConnectionFactoryImpl().setResourceAdapter(ra);
            fail("a factory attached to a stopped adapter");
        } catch (ResourceException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("GJRA-2200"));
        }
    }

    /**
     * Each call builds a new client adapter and XA managed factory. The provider name goes on the
     * adapter and the location on the factory.
     */
    private static XAConnectionFactory jndiFactory(String providerName, String location) throws Exception {
        JMSResourceAdapter ra = TestSupport.clientAdapter();
        ra.setResourceProviderName(providerName);
        ManagedXAConnectionFactoryImpl mcf = new ManagedXAConnectionFactoryImpl();
        mcf.setResourceAdapter(ra);
        mcf.setJndiLocation(location);
        return (XAConnectionFactory) mcf.createConnectionFactory();
    }

    /** The provider's factory by JNDI name, under the resource provider name when one is set. */
    @Test
    public void providerFactoryFromJndi() throws Exception {
        XAConnection plain = jndiFactory(null, "XAConnectionFactory").createXAConnection();
        assertNotNull(plain.getMetaData());
        plain.close();
        XAConnection underProvider = jndiFactory("jms", "XAConnectionFactory").createXAConnection();
        assertNotNull(underProvider.getMetaData());
        underProvider.close();
        try {
            // An unknown provider name shows up in the error as the combined name, provider name
            // plus "/" plus location: here nowhere/XAConnectionFactory.
            jndiFactory("nowhere", "XAConnectionFactory").createXAConnection();
            fail("a location under an unknown resource provider");
        } catch (JMSException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("nowhere/XAConnectionFactory"));
        }
    }

    /**
     * Passes for any exception whose message contains the code. If create runs without throwing,
     * fail() raises an AssertionError, which this catch does not take.
     */
    private static void assertRefused(String code, ThrowingRunnable create) {
        try {
            create.run();
            fail("a provider factory of the wrong kind");
        } catch (Exception ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains(code));
        }
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** A provider factory of the wrong kind is refused, on every try. */
    @Test
    public void providerFactoryOfTheWrongKind() throws Exception {
        final ManagedXAConnectionFactoryImpl xa = new ManagedXAConnectionFactoryImpl();
        xa.setResourceAdapter(TestSupport.clientAdapter());
        xa.setClassName(TestSupport.VmConnectionFactory.class.getName());
        // The same call runs twice to show the refusal comes again on the second try and is not
        // replaced by success or a different error.
        assertRefused("GJRA-1205", () -> ((XAConnectionFactory) xa.createConnectionFactory()).createXAConnection());
        assertRefused("GJRA-1205", () -> ((XAConnectionFactory) xa.createConnectionFactory()).createXAConnection());

        final ManagedQueueConnectionFactoryImpl queue = new ManagedQueueConnectionFactoryImpl();
        queue.setResourceAdapter(TestSupport.clientAdapter());
        // NotAFactory is bound to something other than the factory kind these managed factories
        // need. The queue case reports GJRA-1203 and the topic case GJRA-1204.
        queue.setJndiLocation("NotAFactory");
        assertRefused("GJRA-1203", () -> ((QueueConnectionFactory) queue.createConnectionFactory()).createQueueConnection());

        final ManagedTopicConnectionFactoryImpl topic = new ManagedTopicConnectionFactoryImpl();
        topic.setResourceAdapter(TestSupport.clientAdapter());
        topic.setJndiLocation("NotAFactory");
        assertRefused("GJRA-1204", () -> ((TopicConnectionFactory) topic.createConnectionFactory()).createTopicConnection());
    }

    /** Messages come from the base bundle, or from a translated one in its locale. */
    @Test
    public void messagesInTheBaseAndAGermanBundle() {
        // The default locale is JVM-wide, so it is saved here and restored in finally for the
        // other tests.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            assertEquals("GJRA-1202: [CONFIGURATION ERROR] A value must be defined for either property"
                    + " \"className\" or property \"jndiLocation\"",
                    RAErrors.getMessage("GJRA-1202", "className", "jndiLocation"));
            Locale.setDefault(Locale.GERMAN);
            // With German as the default, GJRA-2004 comes from the German bundle. The code still
            // leads the message and the argument is filled in.
            assertEquals("GJRA-2004: Objekt x ist bereits geschlossen.", RAErrors.getMessage("GJRA-2004", "x"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
