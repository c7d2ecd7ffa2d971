/*
 * Creates topic connection handles: both overloads pass code 4 and the optional credentials to the
 * inherited createConnectionImpl and cast its result to TopicConnection. The no-argument form
 * passes null user and password.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * TopicConnectionFactory handle.
 */
public class TopicConnectionFactoryWrapper extends CommonConnectionFactoryWrapper implements TopicConnectionFactory {
    TopicConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }

    public TopicConnection createTopicConnection() throws JMSException {
        return (TopicConnection) createConnectionImpl(4, null, null);
    }

    public TopicConnection createTopicConnection(String user, String password) throws JMSException {
        return (TopicConnection) createConnectionImpl(4, user, password);
    }
}
