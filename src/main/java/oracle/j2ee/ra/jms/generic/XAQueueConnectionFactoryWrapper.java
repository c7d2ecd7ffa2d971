package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * XAQueueConnectionFactory handle.
 */
public class XAQueueConnectionFactoryWrapper extends CommonConnectionFactoryWrapper implements XAQueueConnectionFactory {
    XAQueueConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }

    public XAQueueConnection createXAQueueConnection() throws JMSException {
        return (XAQueueConnection) createConnectionImpl(2, null, null);
    }

    public XAQueueConnection createXAQueueConnection(String user, String password) throws JMSException {
        return (XAQueueConnection) createConnectionImpl(2, user, password);
    }

    public QueueConnection createQueueConnection() throws JMSException {
        return (QueueConnection) createConnectionImpl(2, null, null);
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        return (QueueConnection) createConnectionImpl(2, user, password);
    }

    public XAConnection createXAConnection() throws JMSException {
        return (XAConnection) createConnectionImpl(1, null, null);
    }

    public XAConnection createXAConnection(String user, String password) throws JMSException {
        return (XAConnection) createConnectionImpl(1, user, password);
    }

    public Connection createConnection() throws JMSException {
        return (Connection) createConnectionImpl(1, null, null);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        return (Connection) createConnectionImpl(1, user, password);
    }
}
