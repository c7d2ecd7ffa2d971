package oracle.j2ee.ra.jms.generic;

import javax.resource.ResourceException;

/**
 * The transaction state of a connection.
 */
interface TxState {
    boolean isInLocalTransaction() throws ResourceException;

    boolean isInGlobalTransaction() throws ResourceException;

    boolean isInTransaction() throws ResourceException;
}
