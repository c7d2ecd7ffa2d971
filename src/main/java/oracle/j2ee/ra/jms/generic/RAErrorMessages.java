/*
 * Base message catalog that RAErrors.getMessage reads with ResourceBundle.getBundle and getString.
 * Each entry pairs a key with a text that may hold MessageFormat placeholders {0} to {3}. RAErrors
 * runs MessageFormat only when arguments are passed, so a text used without arguments keeps its
 * braces verbatim, and it prefixes the key. For example, getMessage("GJRA-1005",
 * "endpointDeactivation") yields "GJRA-1005: Method endpointDeactivation: not supported in this
 * release."
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * RAErrorMessages is the base (English) message catalog of the resource adapter; the language
 * variants fall back to it.
 */
public class RAErrorMessages extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to fill its lookup. A key missing here makes getString throw
     * MissingResourceException.
     */
    public Object[][] getContents() {
        return s_contents;
    }

    /**
     * Texts go through MessageFormat whenever arguments are passed. In that case a single quote
     * starts a quoted section and must be written twice to appear, while double quotes, as in
     * GJRA-1002 and GJRA-1202, print as they are. The ENTRY, RETURN, DEBUG, TXDEBUG, CREATED and
     * DESTROYED keys hold only a label and placeholders. Each caller must pass as many arguments
     * as the text has placeholders: a missing argument shows its placeholder as written, and an
     * extra one is ignored.
     */
    private static final Object[][] s_contents = {
        { "GJRA-1002",
          "\"{0}\" and \"{1}\": at most one of these conflicting properties may be defined."
          },
        { "GJRA-1003",
          "Error while trying to create a JMS connection: {0}."
          },
        { "GJRA-1004",
          "Error while trying to close object {0}: {1}."
          },
        { "GJRA-1005",
          "Method {0}: not supported in this release."
          },
        { "GJRA-1200",
          "[JCA ERROR] The resource adapter is not set for the managed connection factory"
          },
        { "GJRA-1201",
          "[JCA ERROR] Invalid ConnectionRequestInfo instance: {0}."
          },
        { "GJRA-1202",
          "[CONFIGURATION ERROR] A value must be defined for either property \"{0}\" or property \"{1}\""
          },
        { "GJRA-1203",
          "[CONFIGURATION ERROR] The managed connection factory is configured as a QueueConnectionFactory, but the configuration parameters yield the connection factory: {0}."
          },
        { "GJRA-1204",
          "[CONFIGURATION ERROR] The managed connection factory is configured as a TopicConnectionFactory, but the configuration parameters yield the connection factory: {0}."
          },
        { "GJRA-1205",
          "[CONFIGURATION ERROR] The managed connection factory is configured as an XAConnectionFactory, but the configuration parameters yield the connection factory: {0}."
          },
        { "GJRA-1303",
          "The managed connection factory {0}, from which this managed connection was obtained, was defined to produce a non-XA factory, but an attempt was made to use this managed connection in a global transaction. Create the connection from an XA managed connection factory so that it can take part in a global transaction."
          },
        { "GJRA-1304",
          "The session to be closed is already closed."
          },
        { "GJRA-1400",
          "[JCA ERROR] getReference() called before a prior setReference()"
          },
        { "GJRA-1500",
          "Attempt to start a global transaction while the local transaction {0} is active."
          },
        { "GJRA-1501",
          "Attempt to start a transaction while the transaction {0} is active."
          },
        { "GJRA-1502",
          "Cannot get the XAResource from the JMS session: {0}."
          },
        { "GJRA-1700",
          "Cannot call commit on an XA-capable JMS session."
          },
        { "GJRA-1701",
          "Cannot call rollback on an XA-capable JMS session."
          },
        { "GJRA-2000",
          "Object of type {0} is null"
          },
        { "GJRA-2003",
          "JMS domain mismatch, expected type \"{0}\", got type \"{1}\"."
          },
        { "GJRA-2004",
          "Object {0} is already closed."
          },
        { "GJRA-2100", "ENTRY "
          },
        { "GJRA-2101", "ENTRY {0}."
          },
        { "GJRA-2102", "ENTRY {0}, {1}."
          },
        { "GJRA-2103", "RETURN."
          },
        { "GJRA-2104", "RETURN {0}."
          },
        { "GJRA-2105", "DEBUG {0}."
          },
        { "GJRA-2106", "DEBUG {0}, {1}."
          },
        { "GJRA-2107", "DEBUG {0}, {1}, {2}."
          },
        { "GJRA-2108", "DEBUG {0}, {1}, {2}, {3}."
          },
        { "GJRA-2109", "TXDEBUG {0}."
          },
        { "GJRA-2110", "TXDEBUG {0}, {1}."
          },
        { "GJRA-2111", "TXDEBUG {0}, {1}, {2}."
          },
        { "GJRA-2112", "TXDEBUG {0}, {1}, {2}, {3}."
          },
        { "GJRA-2113", "CREATED {0}."
          },
        { "GJRA-2114", "DESTROYED {0}."
          },
        { "GJRA-2200",
          "Could not attach the child raObject to the parent raObject: {0}"
          }
    };
}
