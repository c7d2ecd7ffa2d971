package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory for a provider's QueueConnectionFactory.
 */
public class ManagedQueueConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {
    public ManagedQueueConnectionFactoryImpl() {
        super(2);
    }
}
