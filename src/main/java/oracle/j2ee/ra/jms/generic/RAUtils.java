/*
 * Collects static helpers used across the adapter. The to*Exception methods build an exception,
 * attach a cause when given, log it at FINE through the raising object's logger and always throw
 * it, so callers add a return only to satisfy the compiler. doJMSOp runs a provider call and turns
 * any Exception into a ResourceException. The remaining helpers resolve a PasswordCredential,
 * compare credentials and build JNDI names for lookup.
 */
package oracle.j2ee.ra.jms.generic;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;

import javax.jms.JMSException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.LocalTransactionException;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAException;

/**
 * Static helpers: exception conversion (each logged through the object that raises it),
 * provider operations, credentials and JNDI lookup.
 */
final class RAUtils {
    /**
     * Never instantiated; only the static methods are used.
     */
    private RAUtils() {
    }

    static void toResourceException(Object obj, String msg) throws ResourceException {
        // logged returns the exception, so the throw happens here and every to* method ends by
        // throwing.
        throw logged(obj, new ResourceException(msg), null);
    }

    static void toResourceException(Object obj, String func, Throwable cause) throws ResourceException {
        // The message is func, a colon and the cause's toString. For example, func "lookup" with a
        // NamingException gives "lookup: javax.naming.NamingException: ...".
        throw logged(obj, new ResourceException(func + ": " + cause), cause);
    }

    static void toIllegalStateException(Object obj, String msg)
            throws javax.resource.spi.IllegalStateException {
        throw logged(obj, new javax.resource.spi.IllegalStateException(msg), null);
    }

    static void toInvalidPropertyException(Object obj, String msg) throws InvalidPropertyException {
        throw logged(obj, new InvalidPropertyException(msg), null);
    }

    static void toNotSupportedException(Object obj, String msg) throws NotSupportedException {
        throw logged(obj, new NotSupportedException(msg), null);
    }

    static void toLocalTransactionException(Object obj, String msg) throws LocalTransactionException {
        throw logged(obj, new LocalTransactionException(msg), null);
    }

    static void toIllegalArgumentException(Object obj, String msg) {
        throw logged(obj, new IllegalArgumentException(msg), null);
    }

    static void toJMSException(Object obj, String msg) throws JMSException {
        throw logged(obj, new JMSException(msg), null);
    }

    /**
     * A JMSException cause is thrown as it is; any other cause is linked to a new JMSException.
     */
    static void toJMSException(Object obj, String msg, Exception cause) throws JMSException {
        if (cause instanceof JMSException) {
            // A JMSException is rethrown unchanged and msg is dropped, so provider error codes
            // reach the caller.
            throw logged(obj, (JMSException) cause, null);
        }
        JMSException jex = new JMSException(msg);
        // The cause becomes both the linked exception and, through logged, the standard cause.
        jex.setLinkedException(cause);
        throw logged(obj, jex, cause);
    }

    static void toXAException(Object obj, String msg, int errorCode) throws XAException {
        toXAException(obj, msg, errorCode, null);
    }

    static void toXAException(Object obj, String msg, int errorCode, Throwable cause) throws XAException {
        XAException xae = new XAException(msg);
        // XAException takes its code through the public errorCode field, set before the throw.
        xae.errorCode = errorCode;
        throw logged(obj, xae, cause);
    }

    /**
     * Runs op; any exception it throws becomes a ResourceException.
     */
    static Object doJMSOp(Object obj, String func, JMSOp op) throws ResourceException {
        try {
            // Catching Exception wraps runtime exceptions too; Errors pass through unwrapped.
            return op.run();
        } catch (Exception ex) {
            toResourceException(obj, func, ex);
            // Never reached, since toResourceException always throws.
            return null;
        }
    }

    static Object doJMSOp(String func, JMSOp op) throws ResourceException {
        // With no object given, failures are logged to the default logger.
        return doJMSOp(null, func, op);
    }

    static void assertNotNull(Object o, String typeName) throws ResourceException {
        if (o == null) {
            // For example, typeName "Session" gives "GJRA-2000: Object of type Session is null".
            toResourceException(null, RAErrors.getMessage("GJRA-2000", typeName));
        }
    }

    /**
     * The subject's PasswordCredential for mcf, else the user and password of the request, else
     * null.
     */
    static PasswordCredential getPasswordCredential(final ManagedConnectionFactory mcf, final Subject sub,
            ConnectionRequestInfo cri) {
        if (sub != null) {
            // Reading a Subject's private credentials needs PrivateCredentialPermission when a
            // SecurityManager is active, so the lookup runs privileged.
            PasswordCredential pc = (PasswordCredential) AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    Set creds = sub.getPrivateCredentials(PasswordCredential.class);
                    for (Iterator it = creds.iterator(); it.hasNext();) {
                        PasswordCredential cand = (PasswordCredential) it.next();
                        // The first credential bound to this factory wins. Set iteration order is
                        // not defined, so which one is picked among several matches is not fixed.
                        if (mcf.equals(cand.getManagedConnectionFactory())) {
                            return cand;
                        }
                    }
                    return null;
                }
            });
            if (pc != null) {
                return pc;
            }
        }
        if (cri instanceof ConnectionRequestInfoImpl) {
            ConnectionRequestInfoImpl info = (ConnectionRequestInfoImpl) cri;
            // Without a user, no credential is built even if a password is set, and null is
            // returned.
            if (info.getUser() != null) {
                String pwd = info.getPassword();
                PasswordCredential pc = new PasswordCredential(info.getUser(),
                        pwd == null ? new char[0] : pwd.toCharArray());
                pc.setManagedConnectionFactory(mcf);
                return pc;
            }
        }
        return null;
    }

    static boolean isEqual(PasswordCredential a, PasswordCredential b) {
        if (a == null || b == null) {
            // Two nulls are equal; one null and one credential are not.
            return a == b;
        }
        // Passwords are compared char by char, since arrays do not override equals.
        return Objects.equals(a.getUserName(), b.getUserName())
                && Arrays.equals(a.getPassword(), b.getPassword());
    }

    /**
     * Looks up location in JNDI, under providerName + "/" when a resource provider name is set.
     */
    static Object lookupUsingResourceProvider(Object obj, String func, String providerName, String location)
            throws ResourceException {
        // For example, providerName "prov" and location "jms/Q1" give "prov/jms/Q1"; with a null
        // providerName the name stays "jms/Q1".
        String name = providerName == null ? location : providerName + "/" + location;
        try {
            // A new InitialContext is made on each call, using the default JNDI environment.
            return new InitialContext().lookup(name);
        } catch (NamingException ne) {
            // The lookup name is added to the message, so the log shows what was missing.
            toResourceException(obj, func + "(" + name + ")", ne);
            return null;
        }
    }

    static String appClientUseError(String func) {
        // Only builds the message; the caller decides which exception to throw with it.
        return "Method " + func + "() is not supported in an application client";
    }

    static void methodIsForAppClientUseOnlyError(Object obj, String func) throws JMSException {
        // javax.jms.IllegalStateException extends JMSException, so it fits the declared throws.
        throw logged(obj, new javax.jms.IllegalStateException(
                "Method " + func + "() is for application client use only"), null);
    }

    private static <T extends Throwable> T logged(Object obj, T ex, Throwable cause) {
        // initCause throws if a cause is already set, so it runs only when none is present, for
        // example not on a rethrown JMSException.
        if (cause != null && ex.getCause() == null) {
            ex.initCause(cause);
        }
        // Objects that are not raObjects, including null, log through the package default logger.
        RALogger logger = obj instanceof raObject ? ((raObject) obj).getLogger() : RALogger.getDefaultLogger();
        // Logged only at FINE, so at the default INFO level these failures appear only if the
        // caller logs them.
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, obj + ": " + ex.getMessage(), ex);
        }
        // Returns the exception so callers can write throw logged(...), letting the compiler see
        // the method ends there.
        return ex;
    }
}
