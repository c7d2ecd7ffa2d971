package oracle.j2ee.ra.jms.generic;

import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/**
 * TopicConnection view of a managed connection. Every factory method delegates unchanged to its
 * matching *Impl method in CommonConnectionWrapper, so session behaviour is defined there.
 */
public final class TopicConnectionWrapper
    extends CommonConnectionWrapper
    implements TopicConnection
{

    public TopicConnectionWrapper(ManagedConnectionImpl mc) {
        super(mc);
    }

    public ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumerImpl(topic, messageSelector, sessionPool, maxMessages);
    }

    public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createTopicSessionImpl(transacted, acknowledgeMode);
    }

}
