/*
 * ConnectionFactory handle that adds nothing to the base class; its inherited createConnection
 * asks for type 1, the unified domain.
 */
package oracle.j2ee.ra.jms.generic;

import javax.jms.ConnectionFactory;
import javax.resource.spi.ConnectionManager;

/**
 * ConnectionFactory handle.
 */
public class ConnectionFactoryWrapper extends CommonConnectionFactoryWrapper implements ConnectionFactory {
    ConnectionFactoryWrapper(CommonManagedConnectionFactoryImpl mcf, ConnectionManager cm) {
        super(mcf, cm);
    }
}
