package oracle.j2ee.ra.jms.generic;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/**
 * The consumer handle given to the application. A receive waits while the connection handle is
 * not started, then runs inside the session's enterOperation/exitOperation.
 */
public class CommonConsumerWrapper extends raObject implements QueueReceiver, TopicSubscriber {
    private final SessionWrapper m_session;
    private final MessageConsumer m_consumer;

    /**
     * True while a receive waits for the connection handle to start; written under this object's
     * monitor, cleared by CommonConnectionWrapper.start().
     */
    boolean isWaiting;

    public CommonConsumerWrapper(SessionWrapper session, MessageConsumer consumer) throws JMSException {
        super(session.getType());
        m_session = session;
        m_consumer = consumer;
        session.attach(this);
    }

    //--------------------------------------------------------------------------
    // Receive
    //--------------------------------------------------------------------------

    public Message receive() throws JMSException {
        checkClosed("receive");
        return waitForStart(0) ? m_session.operation(() -> m_consumer.receive()) : null;
    }

    /** A timeout of zero never expires, as in MessageConsumer.receive(long). */
    public Message receive(long timeout) throws JMSException {
        checkClosed("receive");
        if (timeout <= 0) {
            return receive();
        }
        long deadline = System.currentTimeMillis() + timeout;
        if (deadline < 0) {
            deadline = Long.MAX_VALUE; // overflow: as good as no deadline
        }
        if (!waitForStart(deadline)) {
            return null;
        }
        long wait = Math.max(1, deadline - System.currentTimeMillis());
        return m_session.operation(() -> m_consumer.receive(wait));
    }

    public Message receiveNoWait() throws JMSException {
        checkClosed("receiveNoWait");
        CommonConnectionWrapper handle = m_session.getConnection();
        synchronized (handle) {
            if (!handle.isStarted()) {
                return null;
            }
        }
        return m_session.operation(() -> m_consumer.receiveNoWait());
    }

    /**
     * Waits while the connection handle is not started, until the deadline (0: no deadline).
     * Monitors are always taken handle first, then this consumer. Returns false when the wait
     * ended (time out, interrupt or close) with the handle still not started; the consumer is then
     * unregistered from the handle.
     */
    private boolean waitForStart(long deadline) {
        CommonConnectionWrapper handle = m_session.getConnection();
        synchronized (handle) {
            if (handle.isStarted()) {
                return true;
            }
            handle.addBlockedConsumer(this);
            synchronized (this) {
                isWaiting = true;
            }
        }
        boolean started;
        synchronized (this) {
            try {
                while (isWaiting) {
                    if (deadline == 0) {
                        wait();
                    } else {
                        long remaining = deadline - System.currentTimeMillis();
                        if (remaining <= 0) {
                            break;
                        }
                        wait(remaining);
                    }
                }
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
            // Ended by start() or close(), which clear isWaiting, by the deadline or an interrupt.
            isWaiting = false;
            started = handle.isStarted();
        }
        if (!started) {
            handle.removeBlockedConsumer(this);
        }
        return started;
    }

    //--------------------------------------------------------------------------
    // Other MessageConsumer, QueueReceiver and TopicSubscriber methods
    //--------------------------------------------------------------------------

    public String getMessageSelector() throws JMSException {
        checkClosed("getMessageSelector");
        return m_consumer.getMessageSelector();
    }

    public MessageListener getMessageListener() throws JMSException {
        checkClosed("getMessageListener");
        return m_consumer.getMessageListener();
    }

    public void setMessageListener(MessageListener listener) throws JMSException {
        checkClosed("setMessageListener");
        m_consumer.setMessageListener(listener);
    }

    public Queue getQueue() throws JMSException {
        checkClosed("getQueue");
        return ((QueueReceiver) m_consumer).getQueue();
    }

    public Topic getTopic() throws JMSException {
        checkClosed("getTopic");
        return ((TopicSubscriber) m_consumer).getTopic();
    }

    public boolean getNoLocal() throws JMSException {
        checkClosed("getNoLocal");
        return ((TopicSubscriber) m_consumer).getNoLocal();
    }

    /** Closes the provider consumer; a receive still waiting for the start returns null. */
    protected void localClose() throws JMSException {
        synchronized (this) {
            isWaiting = false;
            notifyAll();
        }
        m_consumer.close();
    }
}
