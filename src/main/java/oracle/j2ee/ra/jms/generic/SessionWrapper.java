/*
 * Every public method except run() first calls checkClosed and then forwards to m_session, the
 * provider session, which associate() can replace later. Producers, senders, publishers,
 * consumers, receivers and subscribers are returned wrapped together with this session.
 * operation() takes a send or receive as an Operation callback and runs it between
 * enterOperation() and exitOperation(). exitOperation() sets m_pending while the managed
 * connection is in a transaction, clearPending() resets it, and localClose() reads it to decide
 * whether the provider session may be closed. Queue-only and topic-only calls run assertQueue or
 * assertTopic before they touch the provider session.
 */
package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.transaction.xa.XAException;

import oracle.j2ee.ra.jms.generic.dmsstats.JMSSessionStatsImpl;

/**
 * The session handle given to the application. It wraps the provider session, checks the JMS
 * domain of queue-only and topic-only calls and, in managed mode, runs each send or receive inside
 * the managed connection's transaction.
 */
public class SessionWrapper extends raObject implements QueueSession, TopicSession {
    /**
     * The connection handle that created this session; it decides client or managed mode, supplies
     * the managed connection, and receives the session stats and the temporary destinations
     * created here.
     */
    private final CommonConnectionWrapper m_connection;
    /**
     * Volatile because associate() can swap it while other threads call through this handle; each
     * delegating method reads the field afresh, so a call made after the swap reaches the new
     * provider session.
     */
    private volatile Session m_session;
    /** Non-transacted with acknowledge mode 0; kept, not used. */
    private final boolean m_flag;
    /** Set while an operation of this session is part of a transaction not yet completed. */
    private volatile boolean m_pending;

    /**
     * Registers with the connection through attach() and, when monitoring is on, creates this
     * session's stats and reports them to the connection together with the provider session's
     * transacted flag.
     */
    SessionWrapper(CommonConnectionWrapper connection, Session session, boolean flag) throws JMSException {
        super(connection.getType());
        m_connection = connection;
        m_session = session;
        m_flag = flag;
        connection.attach(this);
        // m_connection must already be assigned here because DMSEnabled() reads it; moving this
        // block above the field assignments would dereference an unset field.
        if (DMSEnabled()) {
            m_stats = new JMSSessionStatsImpl();
            connection.addSessionStats((JMSSessionStats) m_stats, session.getTransacted());
        }
    }

    //--------------------------------------------------------------------------
    // Messages
    //--------------------------------------------------------------------------

    public BytesMessage createBytesMessage() throws JMSException {
        // The message factories add only the closed check; the provider's message objects are
        // returned as they are, without a wrapper.
        checkClosed("createBytesMessage");
        return m_session.createBytesMessage();
    }

    public MapMessage createMapMessage() throws JMSException {
        checkClosed("createMapMessage");
        return m_session.createMapMessage();
    }

    public Message createMessage() throws JMSException {
        checkClosed("createMessage");
        return m_session.createMessage();
    }

    public ObjectMessage createObjectMessage() throws JMSException {
        checkClosed("createObjectMessage");
        return m_session.createObjectMessage();
    }

    public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
        checkClosed("createObjectMessage");
        return m_session.createObjectMessage(object);
    }

    public StreamMessage createStreamMessage() throws JMSException {
        checkClosed("createStreamMessage");
        return m_session.createStreamMessage();
    }

    public TextMessage createTextMessage() throws JMSException {
        checkClosed("createTextMessage");
        return m_session.createTextMessage();
    }

    public TextMessage createTextMessage(String text) throws JMSException {
        checkClosed("createTextMessage");
        return m_session.createTextMessage(text);
    }

    //--------------------------------------------------------------------------
    // Session state
    //--------------------------------------------------------------------------

    public boolean getTransacted() throws JMSException {
        checkClosed("getTransacted");
        return m_session.getTransacted();
    }

    public int getAcknowledgeMode() throws JMSException {
        checkClosed("getAcknowledgeMode");
        return m_session.getAcknowledgeMode();
    }

    /**
     * Client mode commits the provider session. Managed mode refuses on an XA connection and
     * otherwise completes the local transaction through the connection event.
     */
    public void commit() throws JMSException {
        checkClosed("commit");
        if (isClient()) {
            m_session.commit();
        } else if (isXA()) {
            throw new javax.jms.TransactionInProgressException(RAErrors.getMessage("GJRA-1700"));
        } else {
            // In managed mode on a non-XA connection the provider session is not committed here;
            // the commit is reported as a LOCAL_TRANSACTION_COMMITTED connection event, and a
            // ResourceException from it is passed to RAUtils.toJMSException.
            try {
                m_connection.sendEvent(ConnectionEvent.LOCAL_TRANSACTION_COMMITTED);
            } catch (ResourceException ex) {
                RAUtils.toJMSException(this, "commit", ex);
            }
        }
    }

    /**
     * Mirrors commit(): client mode rolls back the provider session, managed XA mode refuses with
     * message GJRA-1701, and managed non-XA mode sends LOCAL_TRANSACTION_ROLLEDBACK instead.
     */
    public void rollback() throws JMSException {
        checkClosed("rollback");
        if (isClient()) {
            m_session.rollback();
        } else if (isXA()) {
            throw new javax.jms.TransactionInProgressException(RAErrors.getMessage("GJRA-1701"));
        } else {
            try {
                m_connection.sendEvent(ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK);
            } catch (ResourceException ex) {
                RAUtils.toJMSException(this, "rollback", ex);
            }
        }
    }

    /**
     * Unlike commit and rollback, recover has no managed-mode branch and always goes straight to
     * the provider session.
     */
    public void recover() throws JMSException {
        checkClosed("recover");
        m_session.recover();
    }

    public MessageListener getMessageListener() throws JMSException {
        checkClosed("getMessageListener");
        return m_session.getMessageListener();
    }

    public void setMessageListener(MessageListener listener) throws JMSException {
        checkClosed("setMessageListener");
        m_session.setMessageListener(listener);
    }

    /** Session.run() cannot throw JMSException, so there is no closed check here. */
    public void run() {
        m_session.run();
    }

    //--------------------------------------------------------------------------
    // Producers and consumers of any domain
    //--------------------------------------------------------------------------

    public MessageProducer createProducer(Destination destination) throws JMSException {
        // The provider producer is wrapped together with this session, which gives the wrapper
        // access to operation() and to the session's connection.
        checkClosed("createProducer");
        return new CommonProducerWrapper(this, m_session.createProducer(destination));
    }

    public MessageConsumer createConsumer(Destination destination) throws JMSException {
        checkClosed("createConsumer");
        // Consumers are wrapped the same way; the three overloads differ only in the selector and
        // noLocal passed to the provider.
        return new CommonConsumerWrapper(this, m_session.createConsumer(destination));
    }

    public MessageConsumer createConsumer(Destination destination, String selector) throws JMSException {
        checkClosed("createConsumer");
        return new CommonConsumerWrapper(this, m_session.createConsumer(destination, selector));
    }

    public MessageConsumer createConsumer(Destination destination, String selector, boolean noLocal)
            throws JMSException {
        checkClosed("createConsumer");
        return new CommonConsumerWrapper(this, m_session.createConsumer(destination, selector, noLocal));
    }

    //--------------------------------------------------------------------------
    // Queue domain
    //--------------------------------------------------------------------------

    public QueueReceiver createReceiver(Queue queue) throws JMSException {
        checkClosed("createReceiver");
        // The argument true also requires the provider session to be a QueueSession, which the
        // cast on the next line needs; the Session-level calls below pass false.
        assertQueue(true);
        return new CommonConsumerWrapper(this, ((QueueSession) m_session).createReceiver(queue));
    }

    public QueueReceiver createReceiver(Queue queue, String selector) throws JMSException {
        checkClosed("createReceiver");
        assertQueue(true);
        return new CommonConsumerWrapper(this, ((QueueSession) m_session).createReceiver(queue, selector));
    }

    public QueueSender createSender(Queue queue) throws JMSException {
        checkClosed("createSender");
        assertQueue(true);
        return new CommonProducerWrapper(this, ((QueueSession) m_session).createSender(queue));
    }

    public QueueBrowser createBrowser(Queue queue) throws JMSException {
        checkClosed("createBrowser");
        // With false only the domain is checked: for example, when isTopic() is false and the
        // provider session implements only Session, createBrowser goes ahead while createReceiver
        // fails the instanceof test.
        assertQueue(false);
        // The browser is returned without a wrapper, so browsing does not pass through operation()
        // and is not counted in the stats.
        return m_session.createBrowser(queue);
    }

    public QueueBrowser createBrowser(Queue queue, String selector) throws JMSException {
        checkClosed("createBrowser");
        assertQueue(false);
        return m_session.createBrowser(queue, selector);
    }

    public Queue createQueue(String name) throws JMSException {
        checkClosed("createQueue");
        assertQueue(false);
        return m_session.createQueue(name);
    }

    public TemporaryQueue createTemporaryQueue() throws JMSException {
        checkClosed("createTemporaryQueue");
        assertQueue(false);
        // The temporary queue is handed to the connection only after the provider has created it;
        // if creation throws, nothing is registered.
        TemporaryQueue tq = m_session.createTemporaryQueue();
        m_connection.addTemporaryQueue(tq);
        return tq;
    }

    //--------------------------------------------------------------------------
    // Topic domain
    //--------------------------------------------------------------------------

    public TopicSubscriber createSubscriber(Topic topic) throws JMSException {
        checkClosed("createSubscriber");
        // true here for the same reason as on the queue side: the provider session is cast to
        // TopicSession below.
        assertTopic(true);
        return new CommonConsumerWrapper(this, ((TopicSession) m_session).createSubscriber(topic));
    }

    public TopicSubscriber createSubscriber(Topic topic, String selector, boolean noLocal) throws JMSException {
        checkClosed("createSubscriber");
        assertTopic(true);
        return new CommonConsumerWrapper(this,
                ((TopicSession) m_session).createSubscriber(topic, selector, noLocal));
    }

    public TopicPublisher createPublisher(Topic topic) throws JMSException {
        checkClosed("createPublisher");
        assertTopic(true);
        return new CommonProducerWrapper(this, ((TopicSession) m_session).createPublisher(topic));
    }

    public TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException {
        checkClosed("createDurableSubscriber");
        // Durable subscribers come from a Session method, so only the domain is checked, yet the
        // result is wrapped like any other consumer.
        assertTopic(false);
        return new CommonConsumerWrapper(this, m_session.createDurableSubscriber(topic, name));
    }

    public TopicSubscriber createDurableSubscriber(Topic topic, String name, String selector, boolean noLocal)
            throws JMSException {
        checkClosed("createDurableSubscriber");
        assertTopic(false);
        return new CommonConsumerWrapper(this,
                m_session.createDurableSubscriber(topic, name, selector, noLocal));
    }

    public Topic createTopic(String name) throws JMSException {
        checkClosed("createTopic");
        assertTopic(false);
        return m_session.createTopic(name);
    }

    public TemporaryTopic createTemporaryTopic() throws JMSException {
        checkClosed("createTemporaryTopic");
        assertTopic(false);
        // As with temporary queues, only a successfully created temporary topic is registered with
        // the connection.
        TemporaryTopic tt = m_session.createTemporaryTopic();
        m_connection.addTemporaryTopic(tt);
        return tt;
    }

    public void unsubscribe(String name) throws JMSException {
        checkClosed("unsubscribe");
        assertTopic(false);
        m_session.unsubscribe(name);
    }

    //--------------------------------------------------------------------------
    // Domain checks
    //--------------------------------------------------------------------------

    /**
     * Fails with GJRA-2003 on a topic session, or, when the provider session is to be used as a
     * QueueSession, when it is not one.
     */
    private void assertQueue(boolean needQueueSession) throws JMSException {
        // isTopic() is tested first, so a topic-type wrapper is refused even when its provider
        // session also implements QueueSession; this wrapper's toString() goes into the message.
        if (isTopic() || (needQueueSession && !(m_session instanceof QueueSession))) {
            RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-2003", "Queue", toString()));
        }
    }

    /**
     * Fails with GJRA-2003 on a queue session, or, when the provider session is to be used as a
     * TopicSession, when it is not one.
     */
    private void assertTopic(boolean needTopicSession) throws JMSException {
        // Same order as assertQueue: the wrapper's own type is tested before the provider
        // session's interface.
        if (isQueue() || (needTopicSession && !(m_session instanceof TopicSession))) {
            RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-2003", "Topic", toString()));
        }
    }

    //--------------------------------------------------------------------------
    // Managed mode
    //--------------------------------------------------------------------------

    private boolean isClient() {
        // The mode is read from the connection on each call, so all sessions of one connection
        // follow the same mode.
        return m_connection.isClient();
    }

    /** Called before each send or receive: joins the managed connection's transaction. */
    private void enterOperation() throws JMSException {
        // Client mode skips transaction handling; in managed mode a ResourceException or
        // XAException from associateTransaction() is passed to RAUtils.toJMSException.
        if (!isClient()) {
            try {
                m_connection.getMC().associateTransaction();
            } catch (ResourceException | XAException ex) {
                RAUtils.toJMSException(this, "enterOperation", ex);
            }
        }
    }

    /**
     * Called after each send or receive: ends a simulated transaction (an XA connection outside a
     * global transaction commits each operation), and marks the session pending while the
     * connection is still in a transaction.
     */
    private void exitOperation() throws JMSException {
        if (!isClient()) {
            try {
                ManagedConnectionImpl mc = m_connection.getMC();
                TransactionWrapper tw = mc.getTxWrapper();
                // The simulated transaction is ended before isInTransaction() is asked, so the
                // session is marked pending only if the connection still reports a transaction
                // after that end.
                if (tw.isSimulatingTxn()) {
                    tw.simulateEnd();
                }
                if (mc.isInTransaction()) {
                    // Set only here and cleared only by clearPending(); while it is set,
                    // localClose() leaves the provider session open.
                    m_pending = true;
                }
            } catch (ResourceException | XAException ex) {
                RAUtils.toJMSException(this, "exitOperation", ex);
            }
        }
    }

    /** Called when the transaction completes. */
    void clearPending() {
        // After this reset, localClose() may again close the provider session when the factory's
        // autoCloseSession is on.
        m_pending = false;
    }

    /**
     * One provider send or receive; its result is the message sent or received, and a null result
     * is allowed.
     */
    interface Operation {
        Message run() throws JMSException;
    }

    /**
     * Runs one send or receive of a producer or consumer of this session between enterOperation()
     * and exitOperation(), and counts the message it sent or received.
     */
    Message operation(Operation op) throws JMSException {
        Message msg;
        // enterOperation() sits outside the try, so if joining the transaction fails, op never
        // runs and exitOperation() is not called.
        enterOperation();
        try {
            msg = op.run();
        } finally {
            // In finally, so a send or receive that throws still ends a simulated transaction and
            // updates m_pending.
            exitOperation();
        }
        // Only a non-null message is counted, and only when stats were created; for example, a
        // receive that returns null or an op that throws leaves the count unchanged.
        if (msg != null && m_stats != null) {
            ((JMSSessionStatsImpl) m_stats).addMessage();
        }
        return msg;
    }

    /** Swaps in the provider session of the new managed connection. */
    void associate(Session session) {
        // Only the provider session changes; m_connection, the stats and m_pending keep their
        // values.
        m_session = session;
    }

    CommonConnectionWrapper getConnection() {
        return m_connection;
    }

    //--------------------------------------------------------------------------
    // Close and monitoring
    //--------------------------------------------------------------------------

    /**
     * Unregisters the stats; client mode closes the provider session, managed mode closes it only
     * when the factory asks for it and no transaction is pending, and otherwise leaves it to the
     * pooled connection.
     */
    protected void localClose() throws JMSException {
        // Stats are removed first, so the session stops being reported even if closing the
        // provider session throws.
        if (m_stats != null) {
            m_connection.removeSessionStats((JMSSessionStats) m_stats);
        }
        if (isClient()) {
            // Client mode closes the provider session with no further condition.
            m_session.close();
        } else {
            ManagedConnectionImpl mc = m_connection.getMC();
            // For example, autoCloseSession true and m_pending false close the provider session
            // through the managed connection; with m_pending true, or autoCloseSession false,
            // nothing is closed here.
            if (((CommonManagedConnectionFactoryImpl) mc.getManagedConnectionFactory()).autoCloseSession
                    && !m_pending) {
                mc.closeJMSSession();
            }
        }
    }

    protected boolean DMSEnabled() {
        return m_connection.DMSEnabled();
    }
}
