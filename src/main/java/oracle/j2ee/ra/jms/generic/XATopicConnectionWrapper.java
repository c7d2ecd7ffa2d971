/*
 * Exposes a ManagedConnectionImpl as a JMS XATopicConnection. Each public method forwards its
 * arguments unchanged to the matching Impl method inherited from CommonConnectionWrapper, which
 * holds the real session and consumer logic.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicSession;

public final class XATopicConnectionWrapper
    extends CommonConnectionWrapper
    implements XATopicConnection
{

    public XATopicConnectionWrapper(ManagedConnectionImpl mc) {
        super(mc);
    }

    /**
     * The topic, selector, pool and message limit are passed through as given, so any checks on
     * them happen in the inherited implementation.
     */
    public ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumerImpl(topic, messageSelector, sessionPool, maxMessages);
    }

    public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createTopicSessionImpl(transacted, acknowledgeMode);
    }

    public XATopicSession createXATopicSession() throws JMSException {
        return super.createXATopicSessionImpl();
    }

    /**
     * Needed because XATopicConnection extends XAConnection; it returns a plain XASession rather
     * than an XATopicSession.
     */
    public XASession createXASession() throws JMSException {
        return super.createXASessionImpl();
    }

}
