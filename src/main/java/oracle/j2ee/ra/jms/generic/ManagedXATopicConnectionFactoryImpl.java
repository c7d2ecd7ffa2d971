package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory for a provider's XATopicConnectionFactory.
 */
public class ManagedXATopicConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {
    public ManagedXATopicConnectionFactoryImpl() {
        super(20);
    }
}
