/*
 * Wraps a bit-coded connection type and answers which domain bits and whether the XA flag are set.
 */
package oracle.j2ee.ra.jms.generic;

import java.io.Serializable;

/**
 * A JMS connection type code: 1 unified, 2 queue, 4 topic, with 0x10 as the XA flag.
 */
public class JMStype implements Serializable {
    private final int m_type;

    public JMStype(int type) {
        m_type = type;
    }

    public int getType() {
        return m_type;
    }

    public boolean isUnified() {
        return (m_type & 1) != 0;
    }

    public boolean isQueue() {
        return (m_type & 2) != 0;
    }

    public boolean isTopic() {
        return (m_type & 4) != 0;
    }

    public boolean isXA() {
        return (m_type & 0x10) != 0;
    }

    public String toString() {
        // The unified bit wins over queue, and queue over topic. For example, 18 (0x12) has the
        // queue and XA bits and prints XAQueue(18); 3 prints Unified(3).
        String domain = isUnified() ? "Unified" : isQueue() ? "Queue" : isTopic() ? "Topic" : "None";
        return (isXA() ? "XA" : "") + domain + "(" + m_type + ")";
    }
}
