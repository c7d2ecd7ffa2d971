/*
 * Acts as the JCA managed connection factory for a generic JMS provider. It holds the
 * configuration: a provider class name or a JNDI location (the setters refuse to hold both), plus
 * a client id and a session option. It builds the client-facing factory wrapper for its type, and
 * it creates, matches and validates pooled managed connections. The provider factory is resolved
 * lazily by getFactory and cached, and createRPConnection uses it to open the physical connection
 * behind a ManagedConnectionImpl. A resource adapter must be set before createConnectionFactory
 * succeeds. The adapter also supplies the logger, the provider name and the JMX setting.
 */
package oracle.j2ee.ra.jms.generic;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.jms.XAConnectionFactory;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XATopicConnectionFactory;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.resource.spi.ValidatingManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

import oracle.j2ee.connector.OracleConnectionManager;

abstract public class CommonManagedConnectionFactoryImpl
    extends raObject
    implements
    Serializable,
    javax.resource.spi.ManagedConnectionFactory,
    javax.resource.spi.ResourceAdapterAssociation,
    javax.resource.spi.ValidatingManagedConnectionFactory {
  /**
   * Logged when the pool manager passes a null set to matchManagedConnections or
   * getInvalidConnections; both then return quietly instead of failing.
   */
  private static final String JCA_NULL_CONNECTION_SET_WARNING =
    "JCA connection pool manager must not use a null connectionSet.";

  /**
   * The type code goes to the base class and decides which wrapper createConnectionFactory builds;
   * the ID taken here is all that equals and hashCode compare.
   */
  CommonManagedConnectionFactoryImpl(int typ) {
    super(typ);
    m_factoryID = nextFactoryID();
    debug(toString(), "ctor");
  }

  /**
   * Provides unique ID for factory use as hash code.
   */

  private static synchronized int nextFactoryID() {
    // Post-increment, so the first factory gets 0, the next 1, and so on; static synchronization
    // keeps two constructors running at once from drawing the same ID.
    return m_factoryCounter++;
  }

  // javax.resource.spi.ManagedConnectionFactory Methods.
  // ----------------------------------------------------

  public synchronized Object createConnectionFactory() throws javax.resource.ResourceException {
    // Unmanaged use: a fresh local ConnectionManagerImpl is supplied as the manager, and the
    // overload below does the rest of the work.
    checkRAClosed("createConnectionFactory");
    enterMajor("createConnectionFactory");
    try {
      return createConnectionFactory(new ConnectionManagerImpl());
    } finally {
      exitMajor("createConnectionFactory");
    }
  }

  public synchronized Object createConnectionFactory(ConnectionManager cm) throws
    javax.resource.ResourceException {
    checkRAClosed("createConnectionFactory");
    enterMajor("createConnectionFactory [MANAGED]", cm);
    // Connections will be associated with logical connections 1-to-1
    if (cm instanceof OracleConnectionManager) {
      ((OracleConnectionManager)cm).setConnectionsShareable(false);
      ((OracleConnectionManager)cm).setAllowReassociationForUnshareableConnections(false);
    }

    // A missing adapter, or neither className nor jndiLocation being set, is turned into an
    // exception here, before any wrapper is built.
    try {
      if (null == m_resourceAdapter) {
        RAUtils.toIllegalStateException(this, RAErrors.getMessage("GJRA-1200"));
      }

      if (m_className == null && m_jndiLocation == null) {
        RAUtils.toInvalidPropertyException(this, RAErrors.getMessage("GJRA-1202", "className", "jndiLocation"));
      }

      // pick the wrapper matching the configured factory type
      switch (getType()) {
        // Type codes are 1 generic, 2 queue and 4 topic; the XA forms add 0x10, giving 17, 18 and
        // 20. Any other code yields null rather than an exception.
        case 2:
          return new QueueConnectionFactoryWrapper(this, cm);
        case 4:
          return new TopicConnectionFactoryWrapper(this, cm);
        case 1:
          return new ConnectionFactoryWrapper(this, cm);
        case 18:
          return new XAQueueConnectionFactoryWrapper(this, cm);
        case 20:
          return new XATopicConnectionFactoryWrapper(this, cm);
        case 17:
          return new XAConnectionFactoryWrapper(this, cm);
        default:
          return null;
      }
    } finally {
      exitMajor("createConnectionFactory [MANAGED]");
    }
  }

  /**
   * The request info decides the JMS type, and a null request, as during recovery, falls back to
   * this factory's own type. The credential comes from the subject or the request, and the
   * request's connection manager, if there is one, is passed to the new connection.
   */
  public synchronized ManagedConnection createManagedConnection(Subject sub, ConnectionRequestInfo cxreqinfo) throws
    javax.resource.ResourceException {
    String func = "createManagedConnection";
    checkRAClosed(func);
    enterMajor(func, new Object[] {sub, cxreqinfo});
    ManagedConnectionImpl mc = null;
    try {
      final JMStype conntype = resolveJMSType(cxreqinfo);
      if (null == conntype) {
        // Request info of a class other than ConnectionRequestInfoImpl resolves to a null type and
        // is rejected here.
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1201", cxreqinfo));
      }
      debug(func, "Factory type: ", super.toString(), ", Connection type: ", conntype.toString());
      // check conditions to make a safe manageable connection
      PasswordCredential pc = RAUtils.getPasswordCredential(this, sub, cxreqinfo);
      final ConnectionManager cm;
      if (cxreqinfo == null) {
        cm = null;
      } else {
        cm = ((ConnectionRequestInfoImpl)cxreqinfo).getConnectionManager();
      }
      mc = new ManagedConnectionImpl(this, pc, cm, conntype);

      cpooldebug(func, this, "Create NEW ", mc);
      return mc;
    } finally {
      exitMajor(func, mc);
    }
  }

  /**
   * Equality is by factory ID alone, not by configuration: two separately built factories with the
   * same className are unequal, while a deserialized copy keeps its final ID and equals the
   * original.
   */
  public boolean equals(Object mcf) { /* symmetric, reflexive and transitive */
    if (mcf instanceof CommonManagedConnectionFactoryImpl) {
      int otherfactid = ((CommonManagedConnectionFactoryImpl)mcf).getFactoryID();
      return getFactoryID() == otherfactid;
    }

    return false;
  }

  /**
   * Consistent with equals, since both use only the factory ID.
   */
  public int hashCode() {
    return getFactoryID();
  }

  /**
   * Returns the first pooled connection that was made by an equal factory, has the requested JMS
   * type and carries an equal credential; set elements of other classes are skipped. A match is
   * rebound to the request's connection manager, or to null when there is no request. Example: an
   * XA factory asked for a queue resolves type 18, so a pooled XA topic connection of type 20 is
   * passed over.
   */
  public synchronized javax.resource.spi.ManagedConnection matchManagedConnections(Set s, Subject sub, ConnectionRequestInfo cxreqinfo) throws javax.resource.ResourceException {
    String func = "matchManagedConnections";
    checkRAClosed(func);
    if (null == s) {
      warn(func, JCA_NULL_CONNECTION_SET_WARNING);
      return null;
    }
    final Integer sz = new Integer(s.size());
    enterMajor(func, sz);

    ManagedConnectionImpl mc = null;
    try {
      cpooldebug(func, this, func, sz);
      // get requested connection type [from the request]
      final JMStype targetType = resolveJMSType(cxreqinfo);

      for (Iterator it = s.iterator(); it.hasNext();) {
        Object obj = it.next();
        if (obj instanceof ManagedConnectionImpl) {
          mc = (ManagedConnectionImpl)obj;
          ManagedConnectionFactory mcf = mc.getManagedConnectionFactory();
          if (mcf.equals(this)) { // make sure same factory
            debug(func, "matchManagedConnections: MCF matched, check JMS type");
            // A null target type, which comes from request info of a foreign class, matches no
            // connection at all.
            if (null != targetType && targetType.getType() == mc.getType()) {
              debug(func, "JMS type matched, check credentials");
              PasswordCredential pc = RAUtils.getPasswordCredential(this, sub, cxreqinfo);
              if (RAUtils.isEqual(pc, mc.getPasswordCredential())) {
                mc.setConnectionManager(cxreqinfo == null ? null
                                        : ((ConnectionRequestInfoImpl)cxreqinfo).getConnectionManager());
                cpooldebug(func, this, "FOUND in Pool ", mc);
                return mc;
              }
            }
          }
        }
      }

      cpooldebug(func, this, "No match Found");
      // mc still holds the last candidate examined; clearing it makes the exit trace report that
      // nothing matched.
      mc = null;
      return mc;
    } finally {
      exitMajor(func, mc);
    }
  }

  public synchronized PrintWriter getLogWriter() throws javax.resource.ResourceException {
    checkRAClosed("getLogWriter");
    return m_logWriter;
  }

  public synchronized void setLogWriter(PrintWriter p) throws javax.resource.ResourceException {
    checkRAClosed("setLogWriter");
    config("logWriter", p.toString());
    m_logWriter = p;
  }

  // Configuration API
  // ---------------------------------------------------------------------

  public synchronized void setJndiLocation(String location) throws IllegalArgumentException, javax.resource.ResourceException {
    // Refused when className is already set, because the provider factory comes from one source or
    // the other; the attempted value is logged before the check, so a refused value still appears
    // in the log.
    checkRAClosed("setJndiLocation");
    config("jndiLocation", location);

    if (m_className != null) {
      RAUtils.toIllegalArgumentException(this, RAErrors.getMessage("GJRA-1002", "className", "jndiLocation"));
    }

    m_jndiLocation = location;
  }

  public synchronized String getJndiLocation() throws javax.resource.ResourceException {
    checkRAClosed("getJndiLocation");
    return m_jndiLocation;
  }

  /**
   * Not guarded by checkRAClosed, so it still answers after the adapter has closed.
   */
  public synchronized javax.resource.spi.ResourceAdapter getResourceAdapter() {
    enterMinor("getResourceAdapter");
    return m_resourceAdapter;
  }

  public synchronized void setResourceAdapter(javax.resource.spi.ResourceAdapter ra) throws javax.resource.ResourceException {
    checkRAClosed("setResourceAdapter");
    config("resourceAdapter", ra.toString());

    // The cast requires a JMSResourceAdapter; any other adapter type fails here with a
    // ClassCastException.
    m_resourceAdapter = (JMSResourceAdapter)ra;
    m_logger = null; // the constructor's trace cached the default logger

    // An adapter that is also an raObject gets this factory attached to it.
    if (m_resourceAdapter instanceof raObject) {
      try {
        ((raObject)m_resourceAdapter).attach(this); // toResourceException on JMSException
      } catch (JMSException jex) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-2200", jex));
      }
    }
  }

  /**
   * Every element must be a ManagedConnectionImpl, since each one is cast without a check. The
   * result holds those whose isValid reports false, and it is empty, never null, for a null or an
   * all-valid input.
   */
  public Set getInvalidConnections(Set connectionSet) throws javax.resource.ResourceException {
    String func = "getInvalidConnections";
    checkRAClosed(func);

    final Set invalidSet = new HashSet();

    if (null == connectionSet) {
      warn(func, JCA_NULL_CONNECTION_SET_WARNING);
      return invalidSet; // empty set
    }

    final Integer sz = new Integer(connectionSet.size());
    enterMajor(func, sz);
    try {
      cpooldebug(func, this, func, sz);
      for (Iterator it = connectionSet.iterator(); it.hasNext();) {
        ManagedConnectionImpl mc = (ManagedConnectionImpl)it.next();

        if (!mc.isValid()) {
          invalidSet.add(mc);
        }
      }

      cpooldebug(func, this, "Invalid connections", new Integer(invalidSet.size()));
      return invalidSet;
    } finally {
      exitMajor(func, invalidSet);
    }
  }

  public synchronized void setClassName(String name) throws IllegalArgumentException, javax.resource.ResourceException {
    checkRAClosed("setClassName");

    // Mirrors setJndiLocation: refused once jndiLocation is set, though here the check runs before
    // the value is logged.
    if (m_jndiLocation != null) {
      RAUtils.toIllegalArgumentException(this, RAErrors.getMessage("GJRA-1002", "className", "jndiLocation"));
    }

    config("className", name);
    m_className = name;
  }

  public synchronized String getClassName() throws javax.resource.ResourceException {
    checkRAClosed("getClassName");
    return m_className;
  }

  /**
   * A value associated with connection when connections is being created.
   * Like className or jndiLocation. Not clientId of an established connection.
   *
   * @param id - clientId of connection being created.
   * @throws IllegalArgumentException
   * @throws javax.resource.ResourceException
   *
   */
  public synchronized void setClientId(String id) throws IllegalArgumentException, javax.resource.ResourceException {
    // Applied by checkClientID to each provider connection created afterwards; connections already
    // open keep whatever id they were given.
    checkRAClosed("setClientId");
    config("clientId", id);
    m_clientID = id;
  }

  public synchronized String getClientId() throws javax.resource.ResourceException {
    checkRAClosed("getClientId");
    return m_clientID;
  }

  // ---------------------------------------------------------------------------------
  //
  // Config and Utility API for other parts of JMS Adapter.
  //
  // ---------------------------------------------------------------------------------

  public synchronized void setAutoCloseSession(boolean value) throws javax.resource.ResourceException {
    checkRAClosed("setAutoCloseSession");
    config("setAutoCloseSession", Boolean.valueOf(value).toString());
    this.autoCloseSession = value;
  }

  public synchronized boolean getAutoCloseSession() throws javax.resource.ResourceException {
    checkRAClosed("getAutoCloseSession");
    return autoCloseSession;
  }

  public RALogger getLogger() {
    // Resolved once and cached, and again when the adapter is set. The adapter's logger is
    // preferred, and the default logger is used when there is no adapter or it has none.
    if (null == m_logger) {
      if (m_resourceAdapter != null) {
        m_logger = m_resourceAdapter.getLogger();
      }
      if (null == m_logger) {
        m_logger = RALogger.getDefaultLogger();
      }
    }
    return m_logger;
  }

  /**
   * Requires the resource adapter to be set; with none this call throws a NullPointerException.
   */
  boolean isClient() {
    return m_resourceAdapter.isClient();
  }

  /**
   * Allow doing jndi lookup if needed.
   */
  protected synchronized Object getFactory() throws ResourceException {
    checkRAClosed("getConnectionFactory");

    // Resolved lazily and cached. The kind checks run on each new factory before it is cached,
    // so a refused one is looked up again on the next try. createRPConnection relies on this
    // when it casts the result.
    if (null == m_factory) { // use jndi lookup
      Object factory = null;
      // The lookup goes through the adapter's named resource provider, so an adapter must be set
      // before the first call.
      if (m_jndiLocation != null) {
        factory = RAUtils.lookupUsingResourceProvider(this, "getFactory", m_resourceAdapter.getResourceProviderName(),
                                                        m_jndiLocation);
      } else if (m_className != null) { // the provider factory's public no-argument constructor
        factory = RAUtils.doJMSOp(this, "getFactory", new JMSOp() {
          public Object run() throws Exception {
            return Class.forName(m_className).getConstructor().newInstance();
          }
        });
      }

      if (isXA() && !(factory instanceof XAConnectionFactory)) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1205", factory));
      }
      if (isQueue() && !(factory instanceof QueueConnectionFactory)) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1203", factory));
      }
      if (isTopic() && !(factory instanceof TopicConnectionFactory)) {
        RAUtils.toResourceException(this, RAErrors.getMessage("GJRA-1204", factory));
      }
      m_factory = factory;
    }

    return m_factory;
  }

  /**
   * JMX use follows the adapter's setting only for a server-side adapter; with no adapter, or with
   * a client adapter, it is off.
   */
  protected boolean getUseJMX() {
    if (null != m_resourceAdapter) {
      if (!m_resourceAdapter.isClient()) {
        return m_resourceAdapter.getUseJMX();
      }
    }

    return false;
  }

  /*
   * ---------------------------------------------------------------------------------
   *
   * Package protected methods, not exposed to users
   *
   * ---------------------------------------------------------------------------------
   */

  /**
   * create Connection to resource provider
   * @param func caller
   * @param conntype type of JMS connection
   * @param pc credentials
   * @return new connection
   * @throws javax.jms.JMSException
   */
  Connection createRPConnection(String func, JMStype conntype, PasswordCredential pc) throws
    javax.jms.JMSException {

    Connection con = null;
    final String user;
    final String pwd;
    // With a credential, pwd is never null, so each case below uses the user/password create
    // method; only a null credential reaches the no-argument form.
    if (pc == null) {
      user = null;
      pwd = null;
    } else {
      user = pc.getUserName();
      pwd = new String(pc.getPassword());
    }
    try {
      // Covers the codes resolveJMSType produces, 1, 2 and 4 and their XA forms 17, 18 and 20; any
      // other code leaves con null, and null is returned.
      switch (conntype.getType()) {
        case 1:

          if (user == null && pwd == null) {
            con = ((ConnectionFactory)this.getFactory()).createConnection();
          } else {
            con = ((ConnectionFactory)this.getFactory()).createConnection(user, pwd);
          }

          // Set straight after creation, since JMS accepts a client id only before the connection
          // is otherwise used.
          checkClientID(con);
          debug(func, "created connection");
          break;
        case 2:

          if (user == null && pwd == null) {
            con = ((QueueConnectionFactory)this.getFactory()).createQueueConnection();
          } else {
            con = ((QueueConnectionFactory)this.getFactory()).createQueueConnection(user, pwd);
          }

          checkClientID(con);
          debug(func, "created queue connection");
          break;
        case 4:

          if (user == null && pwd == null) {
            con = ((TopicConnectionFactory)this.getFactory()).createTopicConnection();
          } else {
            con = ((TopicConnectionFactory)this.getFactory()).createTopicConnection(user, pwd);
          }

          checkClientID(con);
          debug(func, "created topic connection");
          break;
        case 17:
          if (user == null && pwd == null) {
            con = ((XAConnectionFactory)this.getFactory()).createXAConnection();
          } else {
            con = ((XAConnectionFactory)this.getFactory()).createXAConnection(user, pwd);
          }

          checkClientID(con);
          debug(func, "created XA connection");
          break;
        case 18:
          if (user == null && pwd == null) {
            con = ((XAQueueConnectionFactory)this.getFactory()).createXAQueueConnection();
          } else {
            con = ((XAQueueConnectionFactory)this.getFactory()).createXAQueueConnection(user, pwd);
          }

          checkClientID(con);
          debug(func, "created XA queue connection");
          break;
        case 20:
          if (user == null && pwd == null) {
            con = ((XATopicConnectionFactory)this.getFactory()).createXATopicConnection();
          } else {
            con = ((XATopicConnectionFactory)this.getFactory()).createXATopicConnection(user, pwd);
          }

          checkClientID(con);
          debug(func, "created XA topic connection");
          break;
      }
    } catch (ResourceException resEx) {
      // A ResourceException from getFactory, such as a failed lookup or a factory of the wrong
      // kind, is converted to a JMSException that keeps the original as its cause.
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1003", resEx.toString()),
                             resEx);
    }

    return con;
  }

  /**
   * Set the configured client id on the connection. A connection that refuses it is closed, as
   * it is not handed on.
   */
  private void checkClientID(Connection con) throws
    JMSException, ResourceException {
    // Nothing is done when no client id is configured, and the provider's own default stays in
    // effect.
    if (this.getClientId() != null) {
      try {
        con.setClientID(this.getClientId());
      } catch (JMSException ex) {
        try {
          con.close();
        } catch (JMSException closeEx) {
          // The close failure is attached to the original error, and that original error is the
          // one thrown.
          ex.addSuppressed(closeEx);
        }
        throw ex;
      }
    }
  }

  private int getFactoryID() {
    return m_factoryID;
  }

  /**
   * Without request info, as during recovery, the factory's own type is used. Example: an XA
   * factory whose request asks for type 2 (queue) gets 2 | 0x10 = 18, which is the XA queue case
   * in createRPConnection.
   */
  private JMStype resolveJMSType(ConnectionRequestInfo cxreqinfo) {
    String func = "resolveJMSType";
    int type;
    if (cxreqinfo != null) {
      if (!(cxreqinfo instanceof ConnectionRequestInfoImpl)) {
        // A foreign request info yields null, which createManagedConnection rejects and
        // matchManagedConnections treats as no match.
        return null;
      }

      ConnectionRequestInfoImpl ourinfo = (ConnectionRequestInfoImpl)cxreqinfo;
      type = ourinfo.getConnectionType().getType();
    } else {
      debug(func, "requestinfo null, RECOVERY??");
      type = getType();
    }

    // add the XA flag for XA factories
    type = isXA() ? (type | 0x10) : type;
    return new JMStype(type);
  }

  // ----------------------------------------------------
  private static int m_factoryCounter = 0;

  /**
   * Provider factory cached by getFactory; it stays null until the first lookup or instantiation
   * that passes the kind checks.
   */
  private Object/*XAConnectionFactory*/ m_factory = null; // from jndi
  private JMSResourceAdapter m_resourceAdapter = null;
  private String m_className = null;
  private String m_jndiLocation = null;
  private String m_clientID = null;

  /**
   * Package-visible, so other adapter classes may read it directly without going through the
   * synchronized getter.
   */
  boolean autoCloseSession;
  private final int m_factoryID;
  /**
   * Transient, so it is not serialized, and a deserialized copy returns null from getLogWriter
   * until a writer is set again.
   */
  private transient PrintWriter m_logWriter = null;
}
