/*
 * Carries one connection request from a factory handle to the managed connection factory. Equality
 * and hashCode use the type code, user and password but not the connection manager, so two
 * requests that differ only in manager are equal.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.Objects;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;

/**
 * A connection request: the JMS connection type, the caller's user and password and the
 * connection manager the request came through. Equal requests have the same type, user and
 * password.
 */
public class ConnectionRequestInfoImpl implements ConnectionRequestInfo {
    private final JMStype m_type;
    private final String m_user;
    private final String m_password;
    /**
     * Kept for callers that need the manager, but left out of equals and hashCode.
     */
    private final ConnectionManager m_connectionManager;

    public ConnectionRequestInfoImpl(JMStype type, String user, String password, ConnectionManager cm) {
        m_type = type;
        m_user = user;
        m_password = password;
        m_connectionManager = cm;
    }

    public JMStype getConnectionType() {
        return m_type;
    }

    public ConnectionManager getConnectionManager() {
        return m_connectionManager;
    }

    public String getUser() {
        return m_user;
    }

    public String getPassword() {
        return m_password;
    }

    /**
     * Compares the numeric type codes, not JMStype instances, because JMStype does not override
     * equals. A request holding a null type throws NullPointerException here and in hashCode.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ConnectionRequestInfoImpl)) {
            return false;
        }
        ConnectionRequestInfoImpl other = (ConnectionRequestInfoImpl) obj;
        return m_type.getType() == other.m_type.getType() && Objects.equals(m_user, other.m_user)
                && Objects.equals(m_password, other.m_password);
    }

    public int hashCode() {
        // Hashes the same three values that equals compares, so equal requests hash alike.
        return Objects.hash(m_type.getType(), m_user, m_password);
    }

    public String toString() {
        // Shows the type and user; the password is left out.
        return "ConnectionRequestInfoImpl[" + m_type + ", user=" + m_user + "]";
    }
}
