/*
 * Stand-in for the host's monitoring service state (a named value of a noun). A plain holder that
 * records the last value given to update().
 */
package oracle.dms.instrument;

public class State {
    private volatile Object m_value;

    private State() {
    }

    public static State create(Noun noun, String name, byte type, String unit, String description) {
        State state = new State();
        noun.addState(name, state);
        return state;
    }

    public void update(Object value) {
        m_value = value;
    }

    public Object getValue() {
        return m_value;
    }
}
