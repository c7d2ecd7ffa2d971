/*
 * Holds the German texts for the generic JMS resource adapter, as a ListResourceBundle that maps
 * string keys to descriptions. The keys cover MBean attributes, management operations and their
 * parameters, Oracle AQ queue-table operations, and message-endpoint settings taken from an
 * ActivationSpec. The standard ResourceBundle.getBundle picks this class by its "_de" suffix when
 * a German locale is requested. Its first lookup calls getContents, which hands over the single
 * static table below. A key missing here is then searched in any parent bundle that getBundle has
 * linked.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * The German version of the resource bundle for Generic JMS system. 
 */
public class Messages_de extends ListResourceBundle {

    /**
     * Gets the contents of this resource bundle.
     *
     * @return the contents of this resource bundle.
     */
	  public Object[][] getContents() {
	    // Returns the shared static array itself, not a copy, so every call sees the same rows.
	    // ListResourceBundle calls this once, on its first lookup, and copies the rows into its
	    // own hash table. Editing the array after that point therefore does not change what
	    // getString returns. While that table is built, a row with a null key or a null value
	    // makes ListResourceBundle throw NullPointerException. If a key appears twice, the later
	    // row replaces the earlier one in the table.
	    return _messages;
	}

	private static final Object[][] _messages = {
	      { "stats", "Geben Sie die von diesem MBean unterstützte JSR77 JMS-Statistik an." },
	      { "Sessions", "Geben Sie die ObjectNames aller JMS-Sessions für diese JMS-Verbindung an." },
	      { "Connections", "Geben Sie die ObjectNames aller JMS-Verbindungen dieses JMS-Ressourcenadapters an." },
	      { "Consumers", "Geben Sie die ObjectNames aller MessageConsumers dieser JMS-Session an." },
	      { "Producers", "Geben Sie die ObjectNames aller MessageProducers dieser JMS-Session an." },
	      { "JMSEndpoints", "Geben Sie die ObjectNames aller JMSEndpoints dieser JMS-Session an." },
	      { "ApplicationName", "Der Anwendungsname dieses Ressourcenadapters." },
	      { "ConnectorName", "Der Connector-Name dieses Ressourcenadapters." },
	      { "LookupMethod", "Die Lookup-Methode dieses Ressourcenadapters." },
	      { "AdminCapable", "das Flag, mit dem angegeben wird, ob das Ressourcenadapter-MBean Administrationsarbeiten durchführen kann" },
	      { "ResourceProviderName", "Der Name des Ressourcen-Providers dieses Ressourcenadapters." },
	      { "ResourceProviderType", "Der Typ des Ressourcen-Providers dieses Ressourcenadapters." },
	      { "Endpoints", "Die ObjectNames aller Nachrichtenendpunkte dieses Ressourcenadapters." },
	      { "domain", "Die Domain des Ziels. Gültige Werte sind QUEUE oder TOPIC." },
	      { "destName", "Der Name des Ziels." },
	      { "topicName", "Der Name des Topics." },
	      { "subscriber", "Der Name des Abonnenten." },
	      { "selector", "Der Nachrichten-Selector zum Filtern der Nachrichten."  },
	      { "queueName", "Der Name der Queue."  },
	      { "numOfMsg", "Anzahl von zu durchsuchenden Nachrichten."  },
	      { "includeBody", "Gibt an, ob beim Durchsuchen auch der Nachrichtentext durchsucht werden soll."  },
	      { "addDestination", "Fügen Sie dem entsprechenden Benachrichtigungssystem ein JMS-Ziel hinzu." },
	      { "removeDestination", "Entfernen Sie ein JMS-Ziel aus dem entsprechenden Benachrichtigungssystem." },
	      { "describeDestination", "Beschreiben Sie ein JMS-Ziel im Benachrichtigungssystem. Die Informationen sind Provider-spezifisch." },
	      { "listDestinations", "Geben Sie alle Ziele im Benachrichtigungssystem in einer Liste zurück." },
	      { "createDurableSubscriber", "Erstellen Sie einen dauerhaften Abonnenten im Benachrichtigungssystem." },
	      { "removeDurableSubscriber", "Entfernen Sie einen dauerhaften Abonnenten aus dem Benachrichtigungssystem." },
	      { "listSubscribers", "Listen Sie alle Abonnenten in einem Topic auf. Geben Sie die Abonnentennamen in einer Liste zurück." },
	      { "browseQueue", "Durchsuchen Sie eine JMS-Queue." },
	      { "browseTopic", "Durchsuchen Sie ein JMS-Topic hinsichtlich eines Abonnenten dieses Topics." },
	      { "purgeQueue", "Löschen Sie alle Meldungen in einer Queue." },
	      { "purgeTopic", "Löschen Sie alle Meldungen in einem Topic hinsichtlich eines Abonnenten dieses Topics." },
	      { "DatasourceLocation", "Der JNDI-Speicherort der Datenquelle dieses Ressourcenadapters." },
	      { "JdbcUrl", "Der JDBC-URL dieses Ressourcenadapters." },
	      { "JdbcUser", "Der JDBC-Benutzer dieses Ressourcenadapters." },
	  	  { "queueTable", "Name einer Queue-Tabelle." },
		  { "queuePayloadType", "Typ der gespeicherten Benutzerdaten." },
		  { "storageClause", "Der Speicherparameter, der beim Erstellen der Queue-Tabelle in der CREATE TABLE-Anweisung verwendet wird." },
		  { "sortOrder", "Die Spalten, die als Sortierschlüssel in der Nachrichtensortierung verwendet werden sollen." },
		  { "multipleConsumer", "Wenn true gilt, sind die aus dieser Queue-Tabelle erstellten Ziele Topics, andernfalls sind die Ziele Queues." },
		  { "messageGrouping", "Gibt das Transaktionsgruppierungsverhalten der Ziele an. 0 bedeutet keine Gruppierung. 1 bedeutet eine Gruppierung." },
		  { "queueTableComment", "Vom Benutzer angegebene Beschreibung der Queue-Tabelle." },
		  { "primaryInstance", "Die primäre Eigentümerinstanz der Queue-Tabelle." },
		  { "secondaryInstance", "Die sekundäre Instanz für den Failover-Vorgang, wenn die primäre Instanz nicht verfügbar ist." },
		  { "compatible", "Die niedrigste Datenbankversion, mit der die Queue kompatibel ist." },
		  { "secure", "Gibt an, ob die Queue-Tabelle für eine sichere Queue verwendet wird." },
		  { "queueType", "Gibt an, ob die erstellte Queue eine Exception Queue oder eine normale Queue ist. 0 ist eine normale Queue, 1 ist eine Exception Queue." },
		  { "maxRetries", "Angabe, wie oft versucht werden kann, ein Dequeuing mit dem REMOVE-Modus für eine Nachricht auszuführen." },
		  { "retryDelay", "Verzögerungszeit in Sekunden, bevor diese Nachricht nach einem Anwendungs-Rollback erneut für die Verarbeitung geplant wird." },
		  { "retentionTime", "Zeit in Sekunden, die eine Nachricht beibehalten wird, nachdem sie aus der Queue entfernt wurde. -1 bedeutet für immer behalten, 0 bedeutet, dass sie nicht behalten wird." },
		  { "destinationComment", "Vom Benutzer angegebene Beschreibung des Ziels." },
		  { "enqueue", "gibt an, ob ENQUEUE bei diesem Ziel gestoppt werden soll." },
		  { "dequeue", "gibt an, ob DEQUEUE bei diesem Ziel gestoppt werden soll." },
		  { "wait", "gibt an, ob während dem Stoppen eines Ziels auf die ausstehende Transaktion gewartet werden soll." },
		  { "force", "False bedeutet, dass der Vorgang eine Exception auslöst, wenn in der Queue-Tabelle Ziele vorhanden sind. True bedeutet, dass diese Ziele automatisch gelöscht werden." },
		  { "msgState", "Der Status der Nachricht." },
		  { "createQueueTable", "Erstellen Sie eine AQ-Queue-Tabelle. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "createDestination", "Erstellen Sie ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "startDestination", "Starten Sie ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "stopDestination", "Stoppen Sie ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "dropDestination", "Löschen Sie ein AQ-Ziel. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "listAllDestinations", "Geben Sie alle Ziele in AQ einschließlich der Exception Queue zurück. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "dropQueueTable", "Löschen Sie eine AQ-Queue-Tabelle. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "totalMessages", "Rufen Sie die Anzahl der Nachrichten im Ziel mit einem bestimmten Nachrichtenstatus ab. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "totalWaitTime", "Rufen Sie die Gesamtzeit in Sekunden ab, die alle Nachrichten in einem Ziel im Status READY gewartet haben. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "averageWaitTime", "Rufen Sie die durchschnittliche Anzahl von Sekunden ab, während der die Nachrichten in einem Ziel im Status READY gewartet haben. Dies ist ein OJMS-spezifischer Vorgang." },
		  { "EndpointName", "Der Name des Nachrichtenendpunkts. In OC4J weist er das Format <MDB-Name>/<Anwendungsname> auf" },
	      { "totalListeners", "Die Gesamtanzahl der Listener Threads dieses Nachrichtenendpunkts." },
	      { "suspendedListeners", "Die Gesamtanzahl der unterbrochenen Listener Threads dieses Nachrichtenendpunkts." },
	      { "runningListeners", "Die Gesamtanzahl ausgeführter Listener Threads dieses Nachrichtenendpunkts." },
	      { "ResourceAdapter", "Der Objektname des entsprechenden Ressourcenadapters." },
	      { "DestinationName", "Der Zielname des Nachrichtenendpunkts (in ActivationSpec definieren)." },
	      { "DestinationType", "Der Zieltyp des Nachrichtenendpunkts (in ActivationSpec definieren)." },
	      { "AcknowledgeMode", "Der JMS-Bestätigungsmodus des Nachrichtenendpunkts (in ActivationSpec definieren)." },
	      { "MessageSelector", "Der Nachrichten-Selector des Nachrichtenendpunkts (in ActivationSpec definieren)." },
	      { "SubscriptionDurability", "Gibt an, ob der Nachrichtenendpunkt ein dauerhafter Abonnent ist (in ActivationSpec definieren)." },
	      { "SubscriptionName", "Der Name des Abonnenten (in ActivationSpec definieren)." },
	      { "ClientId", "Die Client-ID des Nachrichtenendpunkts (in ActivationSpec definieren)." },
	      { "ConnectionFactoryJndiName", "Der JNDI-Speicherort der JMS-Connection Factory (in ActivationSpec definieren)." },
	      { "TransactionTimeout", "Der Transaktions-Timeout des Nachrichtenendpunkts in Millisekunden (in ActivationSpec definieren)." },
	      { "EndpointFailureRetryInterval", "Das Zeitintervall bis zur Wiederholung nach einem Fehler (in ActivationSpec definieren)." },
	      { "MinListenerThreads", "Die Mindestanzahl von Listener Threads (in ActivationSpec definieren)." },
	      { "MaxListenerThreads", "Die maximale Anzahl von Listener Threads (in ActivationSpec definieren)." },
	      { "ReceiverThreads", "Die maximale Anzahl von Listener Threads (verworfen, stattdessen MaxListenerThreads verwenden)." },
	      { "UseExceptionQueue", "Gibt an, ob die Exception Queue zum Speichern der Exception-Meldungen verwendet werden soll (in ActivationSpec definieren)." },
	      { "ExceptionQueueName", "Der Name der Exception Queue (in ActivationSpec definieren)." },
	      { "IncludeBodiesInExceptionQueue", "Gibt an, ob der Nachrichtentext in die Exception Queue einbezogen werden soll (in ActivationSpec definieren)." },
	      { "MaxDeliveryCnt", "Der maximale Zustell-Schwellenwert zum Verschieben der Nachricht in die Exception Queue (in ActivationSpec definieren)." },
	      { "LoggerName", "Der Log-Name dieses Nachrichtenendpunkts (in ActivationSpec definieren)." },
	      { "LogLevel", "Die Log-Ebene des Nachrichtenendpunkts (in ActivationSpec definieren)." },
	      { "ListenerThreadMaxIdleDuration", "Wenn ein Listener während dieses Zeitraums inaktiv ist, wird dieser Listener heruntergefahren (in ActivationSpec definieren)." },
	      { "ListenerThreadMinBusyDuration", "Wenn ein Listener während dieses Zeitraums belegt ist, wird ein anderer Listener gestartet (in ActivationSpec definieren)." },
	      { "ListenerThreadMaxPollInterval", "Das maximale Zeitintervall zwischen zwei Nachrichten-Pollings für den Nachrichtenendpunkt (in ActivationSpec definieren)." },
	      { "timeout", "Timeout für diesen JMX-Vorgang in Millisekunden. -1 bedeutet für immer, 0 bedeutet nicht warten" },
	      { "suspendEndpoint", "Unterbrechen Sie den Nachrichtenendpunkt." },
	      { "resumeEndpoint", "Setzen Sie den Nachrichtenendpunkt fort." },
	      { "incrementListener", "Erhöhen Sie die Anzahl der Listener Threads schrittweise um 1. Es ist ein no-op-Vorgang, wenn die Gesamtanzahl der Listener Threads die 'ReceiverThreads' überschreitet" },
	      { "decrementListener", "Verringern Sie die Anzahl der Listener Threads schrittweise um 1. Es ist ein no-op-Vorgang, wenn nur ein Listener Thread vorhanden ist." } 
	};
}
