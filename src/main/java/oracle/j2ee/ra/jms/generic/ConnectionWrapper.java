/*
 * Exposes a managed connection as a plain JMS Connection, all behavior inherited.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.Connection;

public final class ConnectionWrapper extends CommonConnectionWrapper implements Connection {
  public ConnectionWrapper(ManagedConnectionImpl mc) {
    super(mc);
  }
}
