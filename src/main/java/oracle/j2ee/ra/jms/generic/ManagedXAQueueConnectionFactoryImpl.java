package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory for a provider's XAQueueConnectionFactory.
 */
public class ManagedXAQueueConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {
    public ManagedXAQueueConnectionFactoryImpl() {
        super(18);
    }
}
