package oracle.j2ee.ra.jms.generic;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicSession;
import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSSessionStats;
import javax.resource.ResourceException;

import oracle.dms.instrument.Noun;
import oracle.dms.instrument.State;
import oracle.j2ee.ra.jms.generic.dmsstats.JMSConnectionStatsImpl;

/*
* This is the base class that corresponds to a
* javax.jms.Connection connection handle.
*
*/
public class CommonConnectionWrapper extends raObject {
   private static final String GJRA_CONNECTION_DMS = "gjra_connection";

   private volatile ManagedConnectionImpl m_managedConnection;
   private SessionWrapper m_sessionHandle;

   public CommonConnectionWrapper(ManagedConnectionImpl mc) {
      super(mc.getType());
      m_managedConnection = mc;
      // Stats exist only with DMS enabled; otherwise m_stats stays null, and every stats use
      // checks for that.
      if (DMSEnabled()) {
         initDMS();
         m_stats = new JMSConnectionStatsImpl(getNounPath());
         addStatsToAdapter((JMSConnectionStatsImpl) m_stats);
      }
   }
   
   /*
    * Releases this handle: stops the physical connection, deletes the
    * temporary destinations and detaches from the managed connection.
    */
   protected synchronized void localClose() throws JMSException {
      // Stats are unregistered first, so the adapter stops reporting this handle even if a later
      // step throws.
      if (m_stats != null) {
         removeStatsFromAdapter((JMSConnectionStatsImpl) m_stats);
      }
      // unwrapOnly() is used so that a managed connection with no physical connection does not
      // fail the close; the stop is simply skipped.
      Connection con = unwrapOnly();
      if (con != null) {
         con.stop();
      }
      //All temporary queues and topics are deleted when Connection Wrapper is disassociated from the Managed connection
      deleteTemporaryQueues();
      deleteTemporaryTopics();
      // Temporary destinations are deleted before the handle is detached, while
      // m_managedConnection still refers to the connection that created them.
      m_managedConnection.closeConnectionHandle(this);
      // Clearing the session handle keeps a later associate() from rebinding a session that
      // belonged to the closed handle.
      m_sessionHandle = null;
   }

   /**
    * Creates a Connection consumer for this connection (optional operation)
    * This is NOT supported.
    * @param d Destination to access
    * @param selector Only messages with properties matching the message selector
    * expression are delivered. A value of null or an empty string indicates
    * that there is no message selector for the message consumer.
    * @param pool The server session pool to associate with the connection
    * consumer.
    * @param maxmsgs The maximum number of messages that can be assigned to a
    * server session at one time.
    *
    * @return NULL.
    *
    * @see javax.jms.Connection#createConnectionConsumer() Connection.createConnectionConsumer
    * @exception javax.jms.JMSException
    *
    */
   public synchronized ConnectionConsumer createConnectionConsumer(Destination d,
         String selector, ServerSessionPool pool, int maxmsgs) throws JMSException {
      // The operation is reported as unsupported through GJRA-1005; null comes back only if that
      // call returns without throwing.
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1005", "createConnectionConsumer"));
      return null;
   }


   /**
    * Creates a durable Connection consumer for this connection (optional operation)
    * This is NOT supported.
    *
    * @param t The topic to access
    * @param subname Durable subscription name
    * @param selector Only messages with properties matching the message selector
    * expression are delivered. A value of null or an empty string indicates
    * that there is no message selector for the message consumer.
    * @param pool The server session pool to associate with the connection
    * consumer.
    * @param maxmsgs The maximum number of messages that can be assigned to a
    * server session at one time.
    *
    * @return NULL.
    *
    * @see javax.jms.Connection#createDurableConnectionConsumer()
    * @exception javax.jms.JMSException
    *
    */
   public synchronized ConnectionConsumer createDurableConnectionConsumer(
         Topic t, String subname, String selector, ServerSessionPool pool,
         int maxmsgs) throws JMSException {
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1005", "createDurableConnectionConsumer"));
      return null;
   }


   /**
    * Creates a Connection session for this connection
    *  This is supported and returns an underlying session wrapper object.
    * @param transacted If true, the session is transacted
    * @param ackmode The acknowledgement mode of the session
    *
    * @return A session object is created and wrapped around the physical
    * session.
    *
    * @see javax.jms.Connection#createSession() Connection.createSession
    * @see javax.jms.QueueConnection#createQueueSession(boolean, int) createQueueSession
    * @see javax.jms.TopicConnection#createTopicSession(boolean, int) createTopicSession
    *
    * @exception javax.jms.JMSException
    *
    */
   public synchronized Session createSession(boolean transacted, int ackmode)
         throws JMSException {
      checkClosed("createSession");
      if (isClient()) {
         m_managedConnection.checkEnableExceptionListenerForAppClient();
         // The third argument is true only for a non-transacted session with ack mode 0.
         return new SessionWrapper(this, unwrap().createSession(
               transacted, ackmode),
               (!transacted && ackmode == 0));
      } else {
         // Outside an application client only one session per connection is allowed; this throws
         // if a child session already exists.
         assertMultipleSessions();
         // The handle is kept so associate() can rebind it when the connection moves to another
         // managed connection.
         m_sessionHandle = new SessionWrapper(this, getJMSSession(1, transacted,
            ackmode), (!transacted && ackmode == 0));
         return m_sessionHandle;
      }
   }


   /**
    * gets the ClientID of the underlying physical connection
    *
    * @return clientid that's passed on to the physical connection.
    *
    * @see javax.jms.Connection#getClientID() Connection.getClientID
    * @exception javax.jms.JMSException
    *
    */
   public synchronized String getClientID() throws JMSException {
      checkClosed("getClientID");
      if (isClient()) {
         m_managedConnection.checkEnableExceptionListenerForAppClient();
      }
      // In an application client the listener check runs before each delegated call.
      return unwrap().getClientID();
   }


   /**
    * Gets the ExceptionListener registered with the underlying physical connection
	* ExceptionListener is not supported in the non Standalone Client case.
    *
    * @return ExceptionListener. (This will always be NULL in case
	* of non Standalone Client case.
    *
    * @see javax.jms.Connection#getExceptionListener() Connection.getExceptionListener
    * @exception javax.jms.JMSException
    */
   public synchronized ExceptionListener getExceptionListener()
         throws JMSException {
      checkClosed("getExceptionListener");
	  if (isClient()) {
		  m_managedConnection.checkEnableExceptionListenerForAppClient();
		  return m_managedConnection.getApplicationClientExceptionListener();
	  } else {
		  // Outside an application client no listener is kept, so this is always null.
		  return null;
	  }
   }


   /**
    * Gets the meta-data for this connection
    * This is supported.
    * @return connection info for this connection
    *
    * @see javax.jms.Connection#getMetaData() Connection.getMetaData
    * @exception javax.jms.JMSException
    */
   public synchronized ConnectionMetaData getMetaData() throws JMSException {
      checkClosed("getMetaData");
      if (isClient()) {
         m_managedConnection.checkEnableExceptionListenerForAppClient();
      }
      return unwrap().getMetaData();
   }


   /**
    * Sets the ClientID for the underlying physical connection
    * This is for App Clients only.
    * @param id The clientID
    *
    * @see javax.jms.Connection#setClientID(java.lang.String) Connection.setClientID
    * @exception javax.jms.JMSException
    *
    */
   public synchronized void setClientID(String id) throws JMSException {
      checkClosed("setClientID");
      if (isClient()) {
         // Sharing is turned off before the ID is set, because the client ID is set on the
         // physical connection.
         m_managedConnection.disableConnectionSharing();
         unwrap().setClientID(id);
         m_managedConnection.checkEnableExceptionListenerForAppClient();
      } else {
         RAUtils.methodIsForAppClientUseOnlyError(this, "setClientID");
      }
   }


   /**
    * Sets the ExceptionListener for the physical connection
    * ExceptionListener is not supported in the non Standalone Client case.
    *
    *
    * @param el The exception listener to set
    *
    *
    * @see javax.jms.Connection#setExceptionListener(javax.jms.ExceptionListener) Connection.setExceptionListener
    * @exception javax.jms.JMSException
    */
   public synchronized void setExceptionListener(ExceptionListener el)
         throws JMSException {
      checkClosed("setExceptionListener");
	  if (isClient()) {
		  m_managedConnection.checkEnableExceptionListenerForAppClient();
		  m_managedConnection.setApplicationClientExceptionListener(el);
	  } else {
		  RAUtils.methodIsForAppClientUseOnlyError(this, "setExceptionListener");
	  }
   }


   /**
    * Starts the physical connection
    *
    *
    *
    * @see javax.jms.Connection#start() Connection.start
    * @exception javax.jms.JMSException
    */
   public synchronized void start() throws JMSException {
      checkClosed("start");
	  if (isClient()) {
	      m_managedConnection.checkEnableExceptionListenerForAppClient();
      }
      unwrap().start();
      // The physical start() runs on every call, but blocked consumers are released only on the
      // first transition to started.
      if (!m_isStarted) {
         m_isStarted = true;
         if (m_blockedConsumerSet != null) {
            Iterator i = m_blockedConsumerSet.iterator();
            while (i.hasNext()) {
               CommonConsumerWrapper consumer = (CommonConsumerWrapper) i.next();
               // Each consumer's own monitor must be held to call notify(); isWaiting is cleared
               // first so the woken consumer does not wait again.
               synchronized(consumer) {
                  consumer.isWaiting = false;
                  consumer.notify();
               }
            }
            // The set is dropped after the release, so a consumer blocked later gets a fresh set
            // from addBlockedConsumer().
            m_blockedConsumerSet = null;
         }		
      }
   }


   /**
    * Stops the physical connection
    * This is supported. This is for App Clients only.
    *
    *
    * @see javax.jms.Connection#stop() Connection.stop
    * @exception javax.jms.JMSException
    */
   public synchronized void stop() throws JMSException {
      checkClosed("stop");
      if (isClient()) {
         m_managedConnection.checkEnableExceptionListenerForAppClient();
         // Only application clients may stop the connection here; localClose() stops it on close
         // in every mode.
         unwrap().stop();
      } else {
         RAUtils.methodIsForAppClientUseOnlyError(this, "stop");
      }
   }

   public RALogger getLogger() {
      // The logger is resolved once and cached; if there is no managed connection, or it has no
      // logger, the default logger is used. A later associate() does not refresh it.
      if (m_logger == null) {
         if (m_managedConnection != null) {
            m_logger = m_managedConnection.getLogger();
         }
         if (m_logger == null) {
            m_logger = RALogger.getDefaultLogger();
         }
      }
      return m_logger;
   }

   protected synchronized ConnectionConsumer createConnectionConsumerImpl(
        Queue q, String s, ServerSessionPool p, int i) throws JMSException {
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1005", "createConnectionConsumer(Queue, String, ServerSessionPool, int)"));
      return null;
   }

   protected synchronized QueueSession createQueueSessionImpl(
        boolean transacted, int ackmode) throws JMSException {
      checkClosed("createQueueSession");
      // The type check comes before any session is created, so a mismatched call leaves no session
      // behind.
      assertType(isQueue(), "createQueueSession");
      if (isClient()) {
         return new SessionWrapper(this,
               ((QueueConnection) unwrap()).createQueueSession(
               transacted, ackmode),
               (!transacted && ackmode == 0));
      } else {
         assertMultipleSessions();
         // Unlike createSession(), this passes the wrapper itself to the managed connection to
         // pick the session.
         m_sessionHandle = new SessionWrapper(this,
               getJMSSession(transacted, ackmode),
               (!transacted && ackmode == 0));
         return m_sessionHandle;
      }
   }

   protected synchronized ConnectionConsumer createConnectionConsumerImpl(Topic topic, String selector, ServerSessionPool pool, int maxmsgs) throws JMSException {
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1005", "createConnectionConsumer (Topic, String, ServerSessionPool, int)"));
      return null;
   }

   protected synchronized TopicSession createTopicSessionImpl(boolean transacted, int ackmode) throws JMSException {
      checkClosed("createTopicSession");
      assertType(isTopic(), "createTopicSession");
      if (isClient()) {
         return new SessionWrapper(this, ((TopicConnection)unwrap()).createTopicSession(transacted, ackmode),
                              (!transacted && ackmode == 0));
      } else {
         assertMultipleSessions();
         m_sessionHandle = new SessionWrapper(this, getJMSSession(transacted, ackmode),
                              (!transacted && ackmode == 0));
         return m_sessionHandle;
      }

   }

   protected synchronized XASession createXASessionImpl() throws JMSException {
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1005", "createXASession"));
      return null;
   }

   protected synchronized XAQueueSession createXAQueueSessionImpl() throws JMSException {
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1005", "createXAQueueSession"));
      return null;
   }

   protected synchronized XATopicSession createXATopicSessionImpl() throws JMSException {
      RAUtils.toJMSException(this, RAErrors.getMessage("GJRA-1005", "createXATopicSession"));
      return null;
   }

   public synchronized String toString() {
      Object rpObj = unwrapOnly();
      String rpStr = null;
      if (rpObj != null) {
         rpStr = rpObj.toString();
      }
      // Gives "<id>[null]" when there is no physical connection, since unwrapOnly() does not
      // throw.
      return getID() + "[" + rpStr + "]";
   }

   final void addTemporaryTopic(TemporaryTopic tt) {
      m_tempTopicSet.add(tt);
   }

   final synchronized void removeTemporaryTopic(TemporaryTopic tt) {
      m_tempTopicSet.remove(tt);
   }

   final void deleteTemporaryTopics() {
      // A failed delete is logged and does not stop the rest; the set is cleared anyway, so failed
      // entries are forgotten too.
      for(Iterator it = m_tempTopicSet.iterator(); it.hasNext(); ) {
         try {
            ((TemporaryTopic) it.next()).delete();
         } catch (JMSException je ) {
            exdebug("deleteTemporaryTopics",
                    "Encounter JMS exception during the deletion of temporary topic",
                     je);
         }
      }
      m_tempTopicSet.clear();
   }


   final void addTemporaryQueue(TemporaryQueue tq) {
      m_tempQueueSet.add(tq);
   }

   final synchronized void removeTemporaryQueue(TemporaryQueue tq) {
      m_tempQueueSet.remove(tq);
   }

   final void deleteTemporaryQueues() {
      // A failed delete is logged and does not stop the rest; the set is cleared anyway, so failed
      // entries are forgotten too.
      for (Iterator it = m_tempQueueSet.iterator(); it.hasNext(); ) {
         try {
            ((TemporaryQueue) it.next()).delete();
         } catch (JMSException je) {
            exdebug("deleteTemporaryQueues",
                    "Encounter JMS exception during the deletion of temporary queue",
                    je);
         }
      }
      m_tempQueueSet.clear();
   }

   boolean isClient() {
      return m_managedConnection.isClient();
   }

   protected ManagedConnectionImpl getMC() {
      return m_managedConnection;
   }

   protected void sendEvent(int eventtype) throws ResourceException {
      this.sendEvent(eventtype, null);
   }

   protected void sendEvent(int eventtype, Exception ex) throws ResourceException {
      m_managedConnection.sendEvent(eventtype, ex, this);
   }

   SessionWrapper getCurrentSession() {
      // Returns whichever child anyChild() yields, cast to a session wrapper.
      return (SessionWrapper) anyChild();
   }

   protected boolean DMSEnabled() {
      return getResourceAdapter().DMSEnabled();
   }

   protected Noun getParentNoun() {
      return getResourceAdapter().getNoun();
   }

   protected String getNounPath() {
      if (m_nounPath == null) {
         // Built once and cached, e.g. adapter path "/ra" and noun name "c1" give "/ra/c1".
         m_nounPath = getResourceAdapter().getNounPath() + "/" + getNounName();
      }
      return m_nounPath;
   }

   protected String getNounType() {
      return GJRA_CONNECTION_DMS;
   }

   private String getResourceProviderName() {
      return getResourceAdapter().getResourceProviderName();
   }

   private void initDMS() {
      createNoun();
      m_resourceProviderState = State.create(getNoun(), "resourceProviderName",
                                             (byte) 5, "", "The name of the resource provider");
      // The provider name is recorded once, when the handle is created.
      m_resourceProviderState.update(getResourceProviderName());
   }

   protected boolean getUseJMX() {
      // With no managed connection, JMX is reported as off.
      return m_managedConnection == null ? false : m_managedConnection.getUseJMX();
   }

   void addSessionStats(JMSSessionStats s, boolean transacted) {
       // m_stats is set only when DMS was enabled at construction.
       if (m_stats != null) {  //only do this if DMS monitoring is on
          ((JMSConnectionStatsImpl)m_stats).addSessionStats(s);
          //assume that a connection with all transacted sessions is a
          //XAConnection
          ((JMSConnectionStatsImpl)m_stats).setTransactional(transacted);
       }
   }

   void removeSessionStats(JMSSessionStats s) {
       if (m_stats != null) {  //only do this if DMS monitoring is on
          ((JMSConnectionStatsImpl)m_stats).removeSessionStats(s);
          ((JMSConnectionStatsImpl)m_stats).setTransactional(false);
       }
   }

   JMSResourceAdapter getResourceAdapter() {
      // Null when no managed connection is bound; the stats helpers below warn instead of failing
      // in that case.
      return (m_managedConnection == null) ? null : m_managedConnection.getResourceAdapter();
   }

   private void addStatsToAdapter(JMSConnectionStats stats) {
       JMSResourceAdapter adapter = getResourceAdapter();
       if (adapter == null) {
          warn("addStatsToAdapter", "JMSResourceAdapter is null");
       } else {
          adapter.addConnectionStats(stats);
       }
   }

   private void removeStatsFromAdapter(JMSConnectionStats stats) {
       JMSResourceAdapter adapter = getResourceAdapter();
       if (adapter == null) {
          warn("removeStatsFromAdapter", "JMSResourceAdapter is null");
       } else {
          adapter.removeConnectionStats(stats);
       }
   }

   boolean isStarted() {
      return m_isStarted;
   }

   void addBlockedConsumer(CommonConsumerWrapper consumer) {
      if (m_blockedConsumerSet == null) {
         m_blockedConsumerSet = new HashSet();
      }
      m_blockedConsumerSet.add(consumer);
   }

   synchronized void removeBlockedConsumer(CommonConsumerWrapper consumer) {
      // the set is dropped once the connection has been started
      if (m_blockedConsumerSet != null) {
         m_blockedConsumerSet.remove(consumer);
      }
   }

   private Connection unwrap() throws JMSException {
      // Same as unwrapOnly(), but declared to throw JMSException for the JMS-facing callers.
      return unwrapOnly();
   }

   private Connection unwrapOnly() {
      return m_managedConnection.getRPConnection();
   }

   private Session getJMSSession(boolean transacted, int ackmode) throws JMSException {
      return m_managedConnection.getJMSSession(this, transacted, ackmode);
   }

   private Session getJMSSession(int type, boolean transacted, int ackmode) throws JMSException {
      // The type code is wrapped in a JMStype for the managed connection.
      return m_managedConnection.getJMSSession(new JMStype(type), transacted, ackmode);
   }

   private void assertMultipleSessions() throws JMSException {
      if (children() > 0) {
         RAUtils.toJMSException(this, "J2EE 1.4 does not allow multiple JMS sessions per connection");
      }
   }

   private void assertType(boolean match, String func) throws JMSException {
      if (!match) {
         // raObject's string is used in the message rather than this class's override.
         RAUtils.toJMSException(this, "", new javax.jms.IllegalStateException("Method " + func + "() not valid on connection of type: " + super.toString()));
      }
   }

   void associate(ManagedConnectionImpl managedConnection) throws ResourceException {
      // Rebinds this handle to another managed connection; a kept session handle still open is
      // rebound to a session of the same transacted and acknowledge modes from the new one.
      m_managedConnection = managedConnection;
      if (m_sessionHandle != null && !m_sessionHandle.isClosed()) {
         try {
            m_sessionHandle.associate(managedConnection.getJMSSession(new JMStype(1), true,
                  m_sessionHandle.getTransacted(), m_sessionHandle.getAcknowledgeMode()));
         } catch (JMSException e) {
            // A JMS failure while rebinding is reported as a ResourceException.
            RAUtils.toResourceException(this, "associate", e);
         }
      }
   }

   private boolean m_isStarted = false;
   private HashSet m_blockedConsumerSet;
   private transient State m_resourceProviderState = null;
   private Set m_tempQueueSet = new HashSet();
   private Set m_tempTopicSet = new HashSet();
}
