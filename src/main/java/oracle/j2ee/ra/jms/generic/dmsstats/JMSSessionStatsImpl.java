/*
 * Counts the messages sent and received through one session for JSR-77 and exposes that count as
 * the only named statistic, MessageCount. The counter is a nested CountStatistic whose count and
 * last sample time change together under its own lock. Producers and consumers are reported as
 * empty arrays; the other counts and the wait time are null.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JMSConsumerStats;
import javax.management.j2ee.statistics.JMSProducerStats;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.management.j2ee.statistics.Statistic;
import javax.management.j2ee.statistics.TimeStatistic;

/**
 * JSR-77 statistics of one session: the number of messages sent and received through it. The
 * values the adapter cannot observe are null or empty.
 */
public class JMSSessionStatsImpl implements JMSSessionStats {
    private static final String MESSAGE_COUNT = "MessageCount";

    /**
     * One counter per session, created with the stats object, so its start time is the stats
     * object's creation time.
     */
    private final MessageCount m_messageCount = new MessageCount();

    /** Counts one message sent or received through the session. */
    public void addMessage() {
        m_messageCount.increment();
    }

    public CountStatistic getMessageCount() {
        return m_messageCount;
    }

    public JMSProducerStats[] getProducers() {
        return new JMSProducerStats[0];
    }

    public JMSConsumerStats[] getConsumers() {
        return new JMSConsumerStats[0];
    }

    public CountStatistic getPendingMessageCount() {
        return null;
    }

    public CountStatistic getExpiredMessageCount() {
        return null;
    }

    public TimeStatistic getMessageWaitTime() {
        return null;
    }

    public CountStatistic getDurableSubscriptionCount() {
        return null;
    }

    public Statistic getStatistic(String name) {
        // Exact, case-sensitive match; any other name, or null, gives null.
        return MESSAGE_COUNT.equals(name) ? m_messageCount : null;
    }

    public String[] getStatisticNames() {
        return new String[] {MESSAGE_COUNT};
    }

    public Statistic[] getStatistics() {
        return new Statistic[] {m_messageCount};
    }

    private static final class MessageCount implements CountStatistic {
        private final long m_startTime = System.currentTimeMillis();
        private long m_count;
        /**
         * Starts equal to m_startTime, so before the first increment getLastSampleTime() returns
         * the start time.
         */
        private long m_lastSampleTime = m_startTime;

        /**
         * Count and sample time change in one locked step, so a reader never sees a new count with
         * the previous time.
         */
        synchronized void increment() {
            m_count++;
            m_lastSampleTime = System.currentTimeMillis();
        }

        public synchronized long getCount() {
            return m_count;
        }

        public String getName() {
            return MESSAGE_COUNT;
        }

        public String getUnit() {
            return "count";
        }

        public String getDescription() {
            return "Messages sent and received through the session";
        }

        /**
         * No lock is needed because the start time is final.
         */
        public long getStartTime() {
            return m_startTime;
        }

        public synchronized long getLastSampleTime() {
            return m_lastSampleTime;
        }
    }
}
