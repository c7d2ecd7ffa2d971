/*
 * Exposes a ManagedConnectionImpl as a JMS XAConnection by handing XA session creation to the
 * shared implementation inherited from CommonConnectionWrapper.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XASession;

public final class XAConnectionWrapper
    extends CommonConnectionWrapper
    implements XAConnection
{

    public XAConnectionWrapper(ManagedConnectionImpl mc) {
        super(mc);
    }

    public XASession createXASession() throws JMSException {
        return super.createXASessionImpl();
    }

}
