package oracle.j2ee.ra.jms.generic;

/**
 * One provider operation, run by RAUtils.doJMSOp.
 */
interface JMSOp {
    Object run() throws Exception;
}
