/*
 * Exercises the managed connection the way a host's connection manager drives it. A managed
 * connection is made directly from a configured factory, and handles are taken from it. The tests
 * then check that cleanup() and destroy() close those handles and that the trace reaches the
 * factory's log writer.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.jms.Connection;
import javax.jms.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The managed connection's own rules, driven as a host's connection manager drives them.
 */
public class ManagedConnectionTest {

    @BeforeClass
    public static void broker() throws Exception {
        TestSupport.startBroker();
    }

    private static ManagedConnectionImpl managedConnection(CommonManagedConnectionFactoryImpl mcf) throws Exception {
        TestSupport.configure(mcf, TestSupport.hostAdapter());
        // No subject is passed. The request info carries new JMStype(1), and its other three
        // values are null.
        return (ManagedConnectionImpl) mcf.createManagedConnection(null,
                new ConnectionRequestInfoImpl(new JMStype(1), null, null, null));
    }

    @Test
    public void cleanupAndDestroyCloseEveryOpenHandle() throws Exception {
        ManagedConnectionImpl mc = managedConnection(new ManagedConnectionFactoryImpl());
        Connection first = (Connection) mc.getConnection(null, null);
        Connection second = (Connection) mc.getConnection(null, null);
        // cleanup() closes every open handle but leaves the managed connection usable, since the
        // next two handles come from the same mc.
        mc.cleanup();
        assertTrue(((raObject) first).isClosed());
        assertTrue(((raObject) second).isClosed());

        Connection third = (Connection) mc.getConnection(null, null);
        Connection fourth = (Connection) mc.getConnection(null, null);
        mc.destroy();
        assertTrue(((raObject) third).isClosed());
        assertTrue(((raObject) fourth).isClosed());
    }

    /** A log writer the host sets on the factory receives the connection's trace. */
    @Test
    public void logWriterOfTheFactoryReceivesTheTrace() throws Exception {
        ManagedConnectionFactoryImpl mcf = new ManagedConnectionFactoryImpl();
        StringWriter written = new StringWriter();
        // The writer is set before managedConnection() creates the managed connection from this
        // factory.
        mcf.setLogWriter(new PrintWriter(written, true));
        ManagedConnectionImpl mc = managedConnection(mcf);
        Connection handle = (Connection) mc.getConnection(null, null);
        handle.createSession(false, Session.AUTO_ACKNOWLEDGE);
        handle.close();
        mc.destroy();
        assertTrue(written.toString(), written.toString().contains("getConnection"));
        // Trace lines contain getID() + "." + the function name, so the names of the traced
        // functions appear in the written text.
        assertTrue(written.toString(), written.toString().contains("localCreateSession"));
    }
}
