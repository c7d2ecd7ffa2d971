/*
 * Exposes a ManagedConnectionImpl as a JMS XAQueueConnection. Each public method forwards its
 * arguments unchanged to the matching Impl method inherited from CommonConnectionWrapper, which
 * holds the real session and consumer logic.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueSession;
import javax.jms.XASession;

public final class XAQueueConnectionWrapper
    extends CommonConnectionWrapper
    implements XAQueueConnection
{

    public XAQueueConnectionWrapper(ManagedConnectionImpl mc) {
        super(mc);
    }

    /**
     * The queue, selector, pool and message limit are passed through as given, so any checks on
     * them happen in the inherited implementation.
     */
    public ConnectionConsumer createConnectionConsumer(Queue queue, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumerImpl(queue, messageSelector, sessionPool, maxMessages);
    }

    public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createQueueSessionImpl(transacted, acknowledgeMode);
    }

    public XAQueueSession createXAQueueSession() throws JMSException {
        return super.createXAQueueSessionImpl();
    }

    /**
     * Needed because XAQueueConnection extends XAConnection; it returns a plain XASession rather
     * than an XAQueueSession.
     */
    public XASession createXASession() throws JMSException  {
        return super.createXASessionImpl();
    }

}
