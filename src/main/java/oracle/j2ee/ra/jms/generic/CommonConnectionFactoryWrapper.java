package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

/**
 * Base of the connection-factory handles that applications get: every connection request goes
 * through the connection manager to the managed connection factory.
 */
public class CommonConnectionFactoryWrapper extends raObject implements Referenceable {
    private final CommonManagedConnectionFactoryImpl m_mcf;
    private final ConnectionManager m_cm;
    private Reference m_reference;

    CommonConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf.getType());
        m_mcf = mcf;
        m_cm = cm;
    }

    public void setReference(Reference reference) {
        m_reference = reference;
    }

    public Reference getReference() throws NamingException {
        if (m_reference == null) {
            throw new NamingException(RAErrors.getMessage("GJRA-1400"));
        }
        return m_reference;
    }

    public Connection createConnection() throws JMSException {
        return (Connection) createConnectionImpl(1, null, null);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        return (Connection) createConnectionImpl(1, user, password);
    }

    /**
     * Asks the connection manager for a connection handle of the given type (1, 2 or 4; the
     * factory adds the XA flag).
     */
    Object createConnectionImpl(int type, String user, String password) throws JMSException {
        try {
            return m_cm.allocateConnection(m_mcf, new ConnectionRequestInfoImpl(new JMStype(type), user, password, m_cm));
        } catch (ResourceException rex) {
            RAUtils.toJMSException(this, rex.getMessage(), rex);
            return null;
        }
    }
}
