/*
 * Stand-in for the host's monitoring service noun (a named node of the monitoring tree). A plain
 * holder of what it is created with and of the states created on it.
 */
package oracle.dms.instrument;

import java.util.HashMap;
import java.util.Map;

public class Noun {
    private final Noun m_parent;
    private final String m_name;
    private final String m_type;
    private final Map<String, State> m_states = new HashMap<String, State>();

    private Noun(Noun parent, String name, String type) {
        m_parent = parent;
        m_name = name;
        m_type = type;
    }

    public static Noun create(Noun parent, String name, String type) {
        return new Noun(parent, name, type);
    }

    synchronized void addState(String name, State state) {
        m_states.put(name, state);
    }

    public synchronized State getState(String name) {
        return m_states.get(name);
    }
}
