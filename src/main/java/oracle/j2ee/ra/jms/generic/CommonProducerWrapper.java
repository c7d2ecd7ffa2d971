/*
 * Hands the application a producer that checks it is open before each call and then passes the
 * call to the provider MessageProducer it wraps. Each send runs through the session's operation.
 * The Queue and Topic overloads cast to Destination and reuse the Destination sends, and publish
 * maps onto send, so every message goes through the same closed check and the same session path.
 * Property getters and setters skip the session and go straight to the provider producer.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

/**
 * The producer handle given to the application. Each send or publish runs inside the session's
 * enterOperation/exitOperation and is counted into the session's stats.
 */
public class CommonProducerWrapper extends raObject implements QueueSender, TopicPublisher {
    private final SessionWrapper m_session;
    private final MessageProducer m_producer;

    /**
     * The handle takes its JMS type code from the session. attach comes last, so the session
     * receives a wrapper whose fields are already set.
     */
    public CommonProducerWrapper(SessionWrapper session, MessageProducer producer) throws JMSException {
        super(session.getType());
        m_session = session;
        m_producer = producer;
        session.attach(this);
    }

    //--------------------------------------------------------------------------
    // Send and publish
    //--------------------------------------------------------------------------

    public void send(Message message) throws JMSException {
        checkClosed("send");
        // operation hands back a value, as the consumer's receive uses it. The lambda returns the
        // message only to meet that signature, and the value is dropped here.
        m_session.operation(() -> {
            m_producer.send(message);
            return message;
        });
    }

    /**
     * Delivery mode, priority and time to live reach the provider unchanged; this wrapper checks
     * only that it is not closed.
     */
    public void send(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
        checkClosed("send");
        m_session.operation(() -> {
            m_producer.send(message, deliveryMode, priority, timeToLive);
            return message;
        });
    }

    public void send(Destination destination, Message message) throws JMSException {
        checkClosed("send");
        m_session.operation(() -> {
            m_producer.send(destination, message);
            return message;
        });
    }

    public void send(Destination destination, Message message, int deliveryMode, int priority, long timeToLive)
            throws JMSException {
        checkClosed("send");
        m_session.operation(() -> {
            m_producer.send(destination, message, deliveryMode, priority, timeToLive);
            return message;
        });
    }

    /**
     * The cast is needed. Without it, send(queue, message) would pick this same Queue overload and
     * call itself forever, instead of reaching the Destination send with its closed check and
     * session operation.
     */
    public void send(Queue queue, Message message) throws JMSException {
        send((Destination) queue, message);
    }

    public void send(Queue queue, Message message, int deliveryMode, int priority, long timeToLive)
            throws JMSException {
        send((Destination) queue, message, deliveryMode, priority, timeToLive);
    }

    /**
     * Sends to the producer's own destination, the one the provider producer was created with.
     */
    public void publish(Message message) throws JMSException {
        send(message);
    }

    public void publish(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
        send(message, deliveryMode, priority, timeToLive);
    }

    /**
     * As with the Queue overloads, the cast picks the Destination send rather than this method.
     */
    public void publish(Topic topic, Message message) throws JMSException {
        send((Destination) topic, message);
    }

    public void publish(Topic topic, Message message, int deliveryMode, int priority, long timeToLive)
            throws JMSException {
        send((Destination) topic, message, deliveryMode, priority, timeToLive);
    }

    //--------------------------------------------------------------------------
    // Properties
    //--------------------------------------------------------------------------

    public Queue getQueue() throws JMSException {
        checkClosed("getQueue");
        // Casts whatever the provider reports. A null destination passes through as null, and a
        // destination that is not a Queue fails the cast with ClassCastException.
        return (Queue) m_producer.getDestination();
    }

    public Topic getTopic() throws JMSException {
        checkClosed("getTopic");
        return (Topic) m_producer.getDestination();
    }

    public Destination getDestination() throws JMSException {
        checkClosed("getDestination");
        return m_producer.getDestination();
    }

    /**
     * Setters change the provider producer directly, so the new value applies to every later send
     * through this handle.
     */
    public void setDisableMessageID(boolean value) throws JMSException {
        checkClosed("setDisableMessageID");
        m_producer.setDisableMessageID(value);
    }

    public boolean getDisableMessageID() throws JMSException {
        checkClosed("getDisableMessageID");
        return m_producer.getDisableMessageID();
    }

    public void setDisableMessageTimestamp(boolean value) throws JMSException {
        checkClosed("setDisableMessageTimestamp");
        m_producer.setDisableMessageTimestamp(value);
    }

    public boolean getDisableMessageTimestamp() throws JMSException {
        checkClosed("getDisableMessageTimestamp");
        return m_producer.getDisableMessageTimestamp();
    }

    public void setDeliveryMode(int deliveryMode) throws JMSException {
        checkClosed("setDeliveryMode");
        m_producer.setDeliveryMode(deliveryMode);
    }

    public int getDeliveryMode() throws JMSException {
        checkClosed("getDeliveryMode");
        return m_producer.getDeliveryMode();
    }

    public void setPriority(int priority) throws JMSException {
        checkClosed("setPriority");
        m_producer.setPriority(priority);
    }

    public int getPriority() throws JMSException {
        checkClosed("getPriority");
        return m_producer.getPriority();
    }

    public void setTimeToLive(long timeToLive) throws JMSException {
        checkClosed("setTimeToLive");
        m_producer.setTimeToLive(timeToLive);
    }

    public long getTimeToLive() throws JMSException {
        checkClosed("getTimeToLive");
        return m_producer.getTimeToLive();
    }

    /**
     * Only the provider producer is closed. No receive waits on this object's monitor, so unlike
     * the consumer's localClose there is nothing to notify.
     */
    protected void localClose() throws JMSException {
        m_producer.close();
    }
}
