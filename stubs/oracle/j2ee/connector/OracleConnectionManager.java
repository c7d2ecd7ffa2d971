/*
 * Stand-in for the application server's own connection-manager interface, which is not
 * available outside that server. It holds only the two setters the adapter calls.
 */
package oracle.j2ee.connector;

import javax.resource.spi.ConnectionManager;

public interface OracleConnectionManager extends ConnectionManager {
    void setConnectionsShareable(boolean shareable);

    void setAllowReassociationForUnshareableConnections(boolean allow);
}
