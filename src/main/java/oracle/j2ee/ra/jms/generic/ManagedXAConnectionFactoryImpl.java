package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory for a provider's XAConnectionFactory.
 */
public class ManagedXAConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {
    public ManagedXAConnectionFactoryImpl() {
        super(17);
    }
}
