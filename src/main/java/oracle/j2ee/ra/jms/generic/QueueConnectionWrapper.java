package oracle.j2ee.ra.jms.generic;

import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;

/**
 * QueueConnection view of a managed connection. Every factory method delegates unchanged to its
 * matching *Impl method in CommonConnectionWrapper, so session behaviour is defined there.
 */
public final class QueueConnectionWrapper
    extends CommonConnectionWrapper
    implements QueueConnection
{

    public QueueConnectionWrapper(ManagedConnectionImpl mc) {
        super(mc);
    }

    public ConnectionConsumer createConnectionConsumer(Queue queue, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumerImpl(queue, messageSelector, sessionPool, maxMessages);
    }

    public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createQueueSessionImpl(transacted, acknowledgeMode);
    }

}
