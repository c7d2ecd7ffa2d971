package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory for a provider's TopicConnectionFactory.
 */
public class ManagedTopicConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {
    public ManagedTopicConnectionFactoryImpl() {
        super(4);
    }
}
