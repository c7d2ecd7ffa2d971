package oracle.j2ee.ra.jms.generic.api;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

/**
 * Implemented by a provider's XAResource that must not be enlisted with the transaction manager.
 * The adapter calls prepareXATransaction() once, when it first wraps the resource.
 */
public interface NoEnlistmentXAResource extends XAResource {
    void prepareXATransaction() throws XAException;
}
