/*
 * Creates queue connection handles from an XA factory: the XA and the plain methods alike pass
 * code 2 and the optional credentials to the inherited createConnectionImpl, so the same kind of
 * object is cast to XAQueueConnection or QueueConnection. As a subclass of
 * XAConnectionFactoryWrapper it keeps createXAConnection with code 1.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * XAQueueConnectionFactory handle.
 */
public class XAQueueConnectionFactoryWrapper extends XAConnectionFactoryWrapper implements XAQueueConnectionFactory {
    XAQueueConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }

    public XAQueueConnection createXAQueueConnection() throws JMSException {
        return (XAQueueConnection) createConnectionImpl(2, null, null);
    }

    public XAQueueConnection createXAQueueConnection(String user, String password) throws JMSException {
        return (XAQueueConnection) createConnectionImpl(2, user, password);
    }

    /**
     * Same code 2 as createXAQueueConnection; the cast succeeds only if the created object also
     * implements QueueConnection.
     */
    public QueueConnection createQueueConnection() throws JMSException {
        return (QueueConnection) createConnectionImpl(2, null, null);
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        return (QueueConnection) createConnectionImpl(2, user, password);
    }
}
