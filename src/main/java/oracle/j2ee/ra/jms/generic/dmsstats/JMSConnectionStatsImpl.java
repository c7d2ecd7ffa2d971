/*
 * Gathers the session statistics of one connection for JSR-77: sessions are added and removed, and
 * getSessions() returns them as a new array. Changes to the list and reads of it lock the
 * instance, so an array taken earlier does not change when sessions come or go later.
 */
package oracle.j2ee.ra.jms.generic.dmsstats;

import java.util.ArrayList;
import java.util.List;

import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.management.j2ee.statistics.Statistic;

/**
 * JSR-77 statistics of one connection handle: its sessions and whether it is transactional. It
 * has no statistic of its own.
 */
public class JMSConnectionStatsImpl implements JMSConnectionStats {
    private final String m_nounPath;
    /**
     * Duplicates are kept; removeSessionStats drops only the first entry equal to its argument and
     * does nothing if there is none.
     */
    private final List<JMSSessionStats> m_sessions = new ArrayList<JMSSessionStats>();
    /**
     * Volatile because it is written and read without the lock that guards the list.
     */
    private volatile boolean m_transactional;

    public JMSConnectionStatsImpl(String nounPath) {
        m_nounPath = nounPath;
    }

    public String getNounPath() {
        return m_nounPath;
    }

    public synchronized void addSessionStats(JMSSessionStats stats) {
        m_sessions.add(stats);
    }

    public synchronized void removeSessionStats(JMSSessionStats stats) {
        m_sessions.remove(stats);
    }

    public void setTransactional(boolean transactional) {
        m_transactional = transactional;
    }

    public synchronized JMSSessionStats[] getSessions() {
        return m_sessions.toArray(new JMSSessionStats[0]);
    }

    public boolean isTransactional() {
        return m_transactional;
    }

    /**
     * Returns null for any name, matching the empty name list below.
     */
    public Statistic getStatistic(String name) {
        return null;
    }

    public String[] getStatisticNames() {
        return new String[0];
    }

    public Statistic[] getStatistics() {
        return new Statistic[0];
    }
}
