/*
 * Creates topic connection handles from an XA factory: the XA and the plain methods alike pass
 * code 4 and the optional credentials to the inherited createConnectionImpl, so the same kind of
 * object is cast to XATopicConnection or TopicConnection. As a subclass of
 * XAConnectionFactoryWrapper it keeps createXAConnection with code 1.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * XATopicConnectionFactory handle.
 */
public class XATopicConnectionFactoryWrapper extends XAConnectionFactoryWrapper implements XATopicConnectionFactory {
    XATopicConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }

    public XATopicConnection createXATopicConnection() throws JMSException {
        return (XATopicConnection) createConnectionImpl(4, null, null);
    }

    public XATopicConnection createXATopicConnection(String user, String password) throws JMSException {
        return (XATopicConnection) createConnectionImpl(4, user, password);
    }

    /**
     * Same code 4 as createXATopicConnection; the cast succeeds only if the created object also
     * implements TopicConnection.
     */
    public TopicConnection createTopicConnection() throws JMSException {
        return (TopicConnection) createConnectionImpl(4, null, null);
    }

    public TopicConnection createTopicConnection(String user, String password) throws JMSException {
        return (TopicConnection) createConnectionImpl(4, user, password);
    }
}
