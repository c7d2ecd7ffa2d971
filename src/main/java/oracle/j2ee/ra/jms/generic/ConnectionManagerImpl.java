/*
 * Serves connection requests when no application server pools connections. Each allocateConnection
 * creates a managed connection with no Subject, registers a listener on it and returns a handle
 * from it. A close or error event on that handle destroys the managed connection, so nothing is
 * reused between requests.
 */
package oracle.j2ee.ra.jms.generic;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The connection manager of the non-managed path (no application server): each request gets a
 * new managed connection, destroyed when its handle closes or fails.
 */
public class ConnectionManagerImpl implements ConnectionManager {

    public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo cri)
            throws ResourceException {
        // No Subject is given, so any user and password can only come from the request info.
        final ManagedConnection mc = mcf.createManagedConnection(null, cri);
        // The listener is registered before getConnection returns the handle, so even an immediate
        // close or error reaches destroy. The three local transaction events are ignored.
        mc.addConnectionEventListener(new ConnectionEventListener() {
            public void connectionClosed(ConnectionEvent event) {
                destroy(mc);
            }

            public void connectionErrorOccurred(ConnectionEvent event) {
                destroy(mc);
            }

            public void localTransactionStarted(ConnectionEvent event) {
            }

            public void localTransactionCommitted(ConnectionEvent event) {
            }

            public void localTransactionRolledback(ConnectionEvent event) {
            }
        });
        return mc.getConnection(null, cri);
    }

    /**
     * Runs inside event callbacks, which cannot throw ResourceException, so a failed destroy is
     * only logged as a warning.
     */
    private static void destroy(ManagedConnection mc) {
        try {
            mc.destroy();
        } catch (ResourceException rex) {
            RALogger.getDefaultLogger().log(java.util.logging.Level.WARNING, "destroy " + mc + ": " + rex, rex);
        }
    }
}
