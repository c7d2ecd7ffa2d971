package oracle.j2ee.ra.jms.generic;

/**
 * Managed connection factory for a provider's ConnectionFactory.
 */
public class ManagedConnectionFactoryImpl extends CommonManagedConnectionFactoryImpl {
    public ManagedConnectionFactoryImpl() {
        super(1);
    }
}
