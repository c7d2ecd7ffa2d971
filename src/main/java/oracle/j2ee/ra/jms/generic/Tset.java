/*
 * Holds one boolean whose reads and writes lock the instance, so a set() is seen by later test()
 * calls.
 */
package oracle.j2ee.ra.jms.generic;

/**
 * A boolean flag with synchronized access.
 */
final class Tset {
    private boolean m_value;

    Tset(boolean value) {
        m_value = value;
    }

    synchronized boolean test() {
        return m_value;
    }

    synchronized void set(boolean value) {
        m_value = value;
    }
}
