/*
 * Stand-in for the host's monitoring service noun (a named node of the monitoring tree). A plain
 * holder of the states created on it.
 */
package oracle.dms.instrument;

import java.util.HashMap;
import java.util.Map;

public class Noun {
    private final Map<String, State> m_states = new HashMap<String, State>();

    private Noun() {
    }

    /** The parent, name and type place a noun in the host's tree, which this stand-in does not keep. */
    public static Noun create(Noun parent, String name, String type) {
        return new Noun();
    }

    synchronized void addState(String name, State state) {
        m_states.put(name, state);
    }

    public synchronized State getState(String name) {
        return m_states.get(name);
    }
}
