/*
 * QueueConnectionFactory handle whose two createQueueConnection methods ask the base class for
 * type 2, the queue domain, with or without a user and password.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * QueueConnectionFactory handle.
 */
public class QueueConnectionFactoryWrapper extends CommonConnectionFactoryWrapper implements QueueConnectionFactory {
    QueueConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }

    public QueueConnection createQueueConnection() throws JMSException {
        // The cast expects the connection manager to return a QueueConnection handle for a type 2
        // request.
        return (QueueConnection) createConnectionImpl(2, null, null);
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        return (QueueConnection) createConnectionImpl(2, user, password);
    }
}
