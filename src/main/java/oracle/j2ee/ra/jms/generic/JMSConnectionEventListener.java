package oracle.j2ee.ra.jms.generic;

import java.util.HashSet;
import java.util.Iterator;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;

/**
 * Implements the ConnectionEventListener interface on behalf of the
 * ManagedConnection implementation. Also implements the JMS ExceptionListener
 * interface.
 */
public final class JMSConnectionEventListener extends raObject implements
        ExceptionListener {
    /**
     * The managed connection. Used as the source of sent events.
     */
    private final ManagedConnectionImpl m_mc;

    /**
     * The set of listeners. Any ManagedConnectionListener that calls
     * ConnectionImpl.addConnectionEventListener will implicitly register itself
     * to be called for ManagedConnection events through this set.
     */
    private HashSet m_listeners;

    /**
     * The application client's own listener. It hears only of connection errors, after every
     * registered ConnectionEventListener, and gets the same exception object.
     */
    private ExceptionListener appClientListener;

    /** Constructor. */
    protected JMSConnectionEventListener(ManagedConnectionImpl mc) {
        super(mc);
        m_mc = mc;
        m_listeners = new HashSet();
    }

    /**
     * Listens to JMS exceptions on behalf of the Managed Connection. This
     * callback method sets this mc invalid and throws a ConnectionErrorOcurred
     * event.
     */
    public synchronized void onException(JMSException je) {
        // Marked invalid before any listener hears of the error, so a listener that checks the
        // managed connection during the callback already sees it as unusable.
        m_mc.setInvalid();
        sendEvent(ConnectionEvent.CONNECTION_ERROR_OCCURRED, je, null);
    }

    /**
     * Formats and sends a ConnectionEvent to all registered
     * ConnectionListeners
     * 
     * @param evtype the event type. can be one of:
     * <ul>
     * <li><code>ConnectionEvent.CONNECTION_CLOSED</code></li>
     * <li><code>ConnectionEvent.LOCAL_TRANSACTION_STARTED</code></li>
     * <li> <code>ConnectionEvent.LOCAL_TRANSACTION_COMMITTED</code></li>
     * <li><code> ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK</code></li>
     * <li><code> ConnectionEvent.CONNECTION_ERROR_OCCURRED</code></li>
     * </ul>
     * @param ex an exception, typically a subclass of ResourceException to pass
     * to the listener. This must be null for close, txstart, txcommit and
     * txrollback events.
     * @param conhandle this is passed to the Connection Listener for use in a
     * call to associateConnection on an M.C. May be null.
     */
    protected synchronized void sendEvent(int evtype, Exception ex,
            Object conhandle) {
        enterMajor("sendEvent", new Integer(evtype), m_mc);
        try {
            ConnectionEvent ev = null;
            // Listeners get an event carrying an exception only when one is given; close and
            // transaction events pass null.
            if (ex == null) {
                ev = new ConnectionEvent(m_mc, evtype);
            } else {
                ev = new ConnectionEvent(m_mc, evtype, ex);
            }
            if (conhandle != null) {
                ev.setConnectionHandle(conhandle);
            }
            // The event type is checked once per listener, so with no listeners registered an
            // unknown type is not reported.
            for (Iterator it = m_listeners.iterator(); it.hasNext();) {
                ConnectionEventListener cel = (ConnectionEventListener) it.next();
                switch (evtype) {
                case ConnectionEvent.CONNECTION_CLOSED:
                    debug("sendEvent", "CLOSE event");
                    cel.connectionClosed(ev);
                    break;
                case ConnectionEvent.LOCAL_TRANSACTION_STARTED:
                    debug("sendEvent", "TXSTART event");
                    cel.localTransactionStarted(ev);
                    break;
                case ConnectionEvent.LOCAL_TRANSACTION_COMMITTED:
                    debug("sendEvent", "TXCOMMIT event");
                    cel.localTransactionCommitted(ev);
                    break;
                case ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK:
                    debug("sendEvent", "TXROLLBACK event");
                    cel.localTransactionRolledback(ev);
                    break;
                case ConnectionEvent.CONNECTION_ERROR_OCCURRED:
                    debug("sendEvent", "ERROR event");
                    cel.connectionErrorOccurred(ev);
                    break;
                default:
                    RAUtils.toIllegalArgumentException(this,
                            "Bad event, type: " + evtype);
                    break;
                }
            }
            // call onException only for
            // ConnectionEvent.CONNECTION_ERROR_OCCURRED
            if (evtype == ConnectionEvent.CONNECTION_ERROR_OCCURRED
                    && appClientListener != null) {
                // For error events ex is cast here, so a non-JMSException fails with
                // ClassCastException, and null reaches the client listener as null.
                appClientListener.onException((JMSException)ex);
            }
        } finally {
            exitMajor("sendEvent");
        }
    }

    /**
     * Adds to the ConnectionEventListener list.
     */
    protected synchronized void addListener(ConnectionEventListener cel) {
        // A set, so registering the same listener twice still gives one notification per event.
        m_listeners.add(cel);
    }

    /**
     * Removes from the ConnectionEventListener list.
     */
    protected synchronized void removeListener(ConnectionEventListener cel) {
        m_listeners.remove(cel);
    }

    /*
     * Methods for Application Client
     */

    /**
     * Sets the exception listener set by the Application Client.
     */
    synchronized void setApplicationClientExceptionListener(
            ExceptionListener listener) {
        // Null removes the client listener; ManagedConnectionImpl.cleanup does this before the
        // connection is handed out again.
        appClientListener = listener;
    }

    /**
     * Retrives the exception listener set by the Application Client.
     */
    synchronized ExceptionListener getApplicationClientExceptionListener() {
        return appClientListener;
    }

}
