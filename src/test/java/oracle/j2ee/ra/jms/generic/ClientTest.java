/*
 * Drives the adapter's non-managed path as a plain Java client would. Each test builds a JMS
 * factory from a managed factory that is configured against an adapter no host started, and then
 * uses the ordinary queue, topic or unified JMS API on it. The tests share only what the
 * @BeforeClass step sets up. The isClosed checks rely on raObject.close() closing children before
 * its own object.
 */
package oracle.j2ee.ra.jms.generic;

import static org.junit.Assert.*;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A plain Java client (adapter not started) on the non-managed path.
 */
public class ClientTest {

    @BeforeClass
    public static void broker() throws Exception {
        TestSupport.startBroker();
    }

    /**
     * Configures the given managed factory against a client adapter and calls
     * createConnectionFactory() with no connection manager, which is the call a plain client
     * makes. Callers cast the result to the JMS factory interface under test.
     */
    private static Object clientFactory(CommonManagedConnectionFactoryImpl mcf) throws Exception {
        return TestSupport.configure(mcf, TestSupport.clientAdapter()).createConnectionFactory();
    }

    @Test
    public void queueSendAndReceiveWithCredentialsClientIdListenerAndSeveralSessions() throws Exception {
        QueueConnectionFactory qcf = (QueueConnectionFactory) clientFactory(new ManagedQueueConnectionFactoryImpl());
        QueueConnection con = qcf.createQueueConnection("user", "secret");
        con.setClientID("client-queue");
        ExceptionListener listener = new ExceptionListener() {
            public void onException(JMSException ex) {
            }
        };
        con.setExceptionListener(listener);
        assertSame(listener, con.getExceptionListener());
        assertEquals("client-queue", con.getClientID());

        QueueSession sending = con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        // Sending and receiving use two sessions of one connection, so the message has to pass
        // between sessions.
        QueueSession receiving = con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        Queue queue = sending.createQueue("client.queue");
        sending.createSender(queue).send(sending.createTextMessage("to the queue"));
        // start() comes after the send because a stopped connection can still send but delivers
        // nothing. If the message is lost, the receive returns null after 5000 ms and getText()
        // fails the test.
        con.start();
        TextMessage got = (TextMessage) receiving.createReceiver(queue).receive(5000);
        assertEquals("to the queue", got.getText());
        con.stop();
        con.close();
        // Only the connection was closed. The session still counts as closed because
        // raObject.close() closes every child first and then sets the closed flag that isClosed()
        // reads.
        assertTrue(((raObject) sending).isClosed());
    }

    @Test
    public void topicPublishAndSubscribe() throws Exception {
        TopicConnectionFactory tcf = (TopicConnectionFactory) clientFactory(new ManagedTopicConnectionFactoryImpl());
        TopicConnection con = tcf.createTopicConnection();
        TopicSession session = con.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
        Topic topic = session.createTopic("client.topic");
        // The subscriber is created before the publish, since a non-durable subscriber only gets
        // messages published after it exists.
        TopicSubscriber subscriber = session.createSubscriber(topic);
        con.start();
        session.createPublisher(topic).publish(session.createTextMessage("to the topic"));
        assertEquals("to the topic", ((TextMessage) subscriber.receive(5000)).getText());
        con.close();
    }

    @Test
    public void unifiedConnectionWithTemporaryQueue() throws Exception {
        ConnectionFactory cf = (ConnectionFactory) clientFactory(new ManagedConnectionFactoryImpl());
        Connection con = cf.createConnection();
        Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
        TemporaryQueue tq = session.createTemporaryQueue();
        session.createProducer(tq).send(session.createTextMessage("temporary"));
        con.start();
        assertEquals("temporary", ((TextMessage) session.createConsumer(tq).receive(5000)).getText());
        con.close();
    }

    @Test
    public void receiveWaitsUntilTheHandleIsStarted() throws Exception {
        ConnectionFactory cf = (ConnectionFactory) clientFactory(new ManagedConnectionFactoryImpl());
        Connection con = cf.createConnection();
        Session session = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
        Queue queue = session.createQueue("client.waiting");
        MessageConsumer consumer = session.createConsumer(queue);
        session.createProducer(queue).send(session.createTextMessage("after start"));

        long before = System.currentTimeMillis();
        // Before start(), a timed receive runs out its full time and returns null, even though a
        // message is already queued. The elapsed-time check proves it waited the 300 ms and did
        // not return at once.
        assertNull(consumer.receive(300));
        assertTrue(System.currentTimeMillis() - before >= 300);
        assertNull(consumer.receiveNoWait());

        ExecutorService receiver = Executors.newSingleThreadExecutor();
        // On another thread, an untimed receive stays blocked while the connection is stopped. It
        // must still be pending after the 300 ms sleep, and only start() releases it with the
        // queued message.
        Future<Message> blocked = receiver.submit(() -> consumer.receive());
        Thread.sleep(300);
        assertFalse(blocked.isDone());
        con.start();
        assertEquals("after start", ((TextMessage) blocked.get(5, TimeUnit.SECONDS)).getText());
        con.close();

        Connection closing = cf.createConnection();
        MessageConsumer unstarted = closing.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
        // This second connection is never started. Closing it has to end the receive that is
        // blocked on it, which then returns null and does not hang past the five-second bound.
        Future<Message> ended = receiver.submit(() -> unstarted.receive());
        Thread.sleep(300);
        closing.close();
        assertNull(ended.get(5, TimeUnit.SECONDS));
        receiver.shutdown();
    }
}
