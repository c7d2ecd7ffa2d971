/*
 * Creates XA connection handles: both overloads pass code 1 and the optional credentials to the
 * inherited createConnectionImpl and cast the result to XAConnection, with null credentials in the
 * no-argument form. The plain ConnectionFactory methods are not declared here, so they come from
 * the base class.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * XAConnectionFactory handle; it serves plain connections of the XA factory too.
 */
public class XAConnectionFactoryWrapper extends CommonConnectionFactoryWrapper
        implements XAConnectionFactory, ConnectionFactory {
    XAConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }

    public XAConnection createXAConnection() throws JMSException {
        return (XAConnection) createConnectionImpl(1, null, null);
    }

    public XAConnection createXAConnection(String user, String password) throws JMSException {
        return (XAConnection) createConnectionImpl(1, user, password);
    }
}
