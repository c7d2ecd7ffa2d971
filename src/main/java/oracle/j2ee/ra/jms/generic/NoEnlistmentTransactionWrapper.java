package oracle.j2ee.ra.jms.generic;

import javax.transaction.xa.XAException;

import oracle.j2ee.ra.jms.generic.api.NoEnlistmentXAResource;

/**
 * Transaction wrapper for a provider XAResource that must not be enlisted.
 */
public class NoEnlistmentTransactionWrapper extends TransactionWrapper {
    protected NoEnlistmentTransactionWrapper(ManagedConnectionImpl mc) throws XAException {
        super(mc);
        ((NoEnlistmentXAResource) getResource()).prepareXATransaction();
    }
}
