package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.resource.spi.ConnectionManager;

/**
 * ConnectionFactory handle.
 */
public class ConnectionFactoryWrapper extends CommonConnectionFactoryWrapper implements ConnectionFactory {
    ConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }

    public Connection createConnection() throws JMSException {
        return (Connection) createConnectionImpl(1, null, null);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        return (Connection) createConnectionImpl(1, user, password);
    }
}
