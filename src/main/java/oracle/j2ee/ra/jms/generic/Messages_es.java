/*
 * Supplies the Spanish texts for a resource bundle whose keys name JMS management items:
 * statistics and object-name listings for connections, sessions, consumers, producers and
 * endpoints; destination and durable-subscriber administration operations with their parameters;
 * AQ queue-table and destination settings; and message-endpoint ActivationSpec properties and
 * control operations. The class exposes one static two-column table through getContents, and
 * ListResourceBundle turns that table into its key lookup. Under the ResourceBundle naming rules,
 * the _es suffix makes getBundle pick this class when a Spanish locale is asked for under the
 * Messages base name. A caller's key must match a key here exactly, including case; any key not
 * found here is looked up in the parent bundle chain instead.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * Has only the implicit public no-argument constructor, which ResourceBundle.getBundle needs to
 * create the bundle by reflection. The class holds no per-instance state, so every instance
 * reports the same texts from the one static table.
 */
public class Messages_es extends ListResourceBundle {
		
	/**
	 * Returns the static table itself rather than a copy. ListResourceBundle calls this method the
	 * first time it needs a key and builds its lookup map from the rows. For that load to succeed,
	 * every row must be a String key followed by a non-null value; otherwise the load fails with
	 * an exception. If a key appeared in two rows, the later row would replace the earlier one in
	 * that map, so the last text listed would be the one shown.
	 */
	public Object[][] getContents() { return messages_; }
	
	/**
	 * Each row pairs a lookup key with the description shown for it. Rows are grouped by topic:
	 * adapter and session attributes, generic destination operations, AQ-specific parameters and
	 * operations, then endpoint attributes and operations. Row order has no effect on lookup.
	 * Numeric meanings stated in the texts are description only, and nothing in this class checks
	 * them. Examples are retentionTime -1 for keep forever and 0 for no retention, timeout -1 for
	 * wait forever and 0 for no wait, and queueType 0 for a normal queue and 1 for an exception
	 * queue. The EndpointName value joins string literals with +, which is a constant expression,
	 * so it is stored as one string describing the mdb-name/application-name format.
	 */
	private static final Object[][] messages_ = {
		{"stats", "Proporcione las estadísticas de JSR77 JMS soportadas por este MBean." } ,

		{"Sessions", "Proporcione los nombres de objeto de todas las sesiones de JMS de esta conexión de JMS." } , 
		{"Connections", "Proporcione los nombres de objeto de todas las conexiones de JMS de este adaptador de recursos de JMS." } , 

		{"Consumers", "Proporcione los nombres de objeto de todos los consumidores de mensajes de esta sesión de JMS." } , 

		{"Producers", "Proporcione los nombres de objeto de todos los productores de mensajes de esta sesión de JMS." } , 

		{"JMSEndpoints", "Proporcione los nombres de objeto de todos los puntos finales de JMS de esta sesión de JMS." } , 


		{"ApplicationName", "Nombre de la aplicación de este adaptador de recursos." } , 
		{"ConnectorName", "Nombre del conector de este adaptador de recursos." } , 
		{"LookupMethod", "Método de consulta de este adaptador de recursos." } , 
		{"AdminCapable", "indicador para señalar si el MBean del adaptador de recursos puede administrar el trabajo" } , 
		{"ResourceProviderName", "Nombre del proveedor de recursos de este adaptador de recursos." } , 
		{"ResourceProviderType", "Tipo de proveedor de recursos de este adaptador de recursos." } , 
		{"Endpoints", "Nombres de objeto de todos los puntos finales de mensaje de este adaptador de recursos." } , 

		{"domain", "Dominio del destino. Los valores válidos son QUEUE o TOPIC." } , 
		{"destName", "Nombre del destino." } , 
		{"topicName", "Nombre del tema." } , 
		{"subscriber", "Nombre del suscriptor." } , 
		{"selector", "Selector de mensajes para filtrarlos." } , 
		{"queueName", "Nombre de la cola." } , 
		{"numOfMsg", "Número de mensajes para examinar." } , 
		{"includeBody", "Si se examina el cuerpo del mensaje en la operación de exploración." } , 

		{"addDestination", "Agregar un destino de JMS al sistema de mensajes correspondiente." },
		{"removeDestination", "Eliminar un destino de JMS del sistema de mensajes correspondiente." },
		{"describeDestination", "Describir un destino de JMS en el sistema de mensajes. La información es específica del proveedor." },
		{"listDestinations", "Devolver todos los destinos del sistema de mensajes en una lista." },

		{"createDurableSubscriber", "Crear un suscriptor duradero en el sistema de mensajes." },
		{"removeDurableSubscriber", "Eliminar un suscriptor duradero en el sistema de mensajes." },
		{"listSubscribers", "Mostrar todos los suscriptores en un tema. Devolver los nombres de suscriptores en una lista." },
		{"browseQueue", "Examinar una cola de JMS." },
		{"browseTopic", "Examinar un tema de JMS con respecto a un suscriptor de este tema." },

		{"purgeQueue", "Depurar todos los mensajes de una cola." },
		{"purgeTopic", "Depurar todos los mensajes de un tema con respecto a un suscriptor de este tema." },

		{"DatasourceLocation", "Ubicación de jndi del origen de datos de este adaptador de recursos." } , 
		{"JdbcUrl", "Dirección url de jdbc de este adaptador de recursos." } , 
		{"JdbcUser", "Usuario de jdbc de este adaptador de recursos." } , 

		{"queueTable", "Nombre de una tabla de colas." } , 
		{"queuePayloadType", "Tipo de los datos de usuario almacenados." } , 
		{"storageClause", "Parámetro de almacenamiento utilizado en la sentencia CREATE TABLE cuando se crea la tabla de colas." } , 
		{"sortOrder", "Columnas que se van a utilizar como clave de ordenación en la ordenación de mensajes." } , 
		{"multipleConsumer", "Si es verdadero, los destinos creados a partir de esta tabla de colas son temas; de lo contrario, los destinos serán colas." } , 
		{"messageGrouping", "Para especificar el comportamiento del agrupamiento de transacciones de los destinos. 0 significa que no hay agrupamiento. 1 significa agrupamiento." } , 
		{"queueTableComment", "Descripción especificada por el usuario de la tabla de colas." } , 
		{"primaryInstance", "Instancia de propietario primaria de la tabla de colas." } , 
		{"secondaryInstance", "Instancia secundaria para la operación de failover cuando la instancia primaria no está disponible." } , 
		{"compatible", "Versión de base de datos inferior con la que es compatible la cola." } , 
		{"secure", "Para especificar si la tabla de colas se utiliza para colas seguras." } , 
		{"queueType", "Para especificar si la cola que se está creando es una cola de excepciones o una cola normal. 0 es una cola normal; 1 es una cola de excepciones." } , 
		{"maxRetries", "Número de veces que se puede intentar una eliminación de cola con el modo REMOVE en un mensaje." } , 
		{"retryDelay", "Tiempo de retraso, en segundos, antes de que se planifique este mensaje para procesarse de nuevo después de un rollback de aplicación." } , 
		{"retentionTime", "Número de segundos que se mantiene un mensaje tras ser eliminado de la cola. -1 significa siempre; 0 significa que no hay retención." } , 
		{"destinationComment", "Descripción especificada por el usuario del destino." } , 
		{"enqueue", "especifica si ENQUEUE se debe parar en este destino." } , 
		{"dequeue", "especifica si DEQUEUE se debe parar en este destino." } , 
		{"wait", "especifica si se espera a la transacción pendiente durante la parada de un destino." } , 
		{"force", "false significa que la operación devuelve una excepción si hay destinos en la tabla de colas. true significa que estos destinos se borran automáticamente." } , 
		{"msgState", "Estado del mensaje." } , 

		{"createQueueTable", "Crear una tabla de colas de AQ. Es una operación específica de OJMS."},
		{"createDestination", "Crear un destino de AQ. Es una operación específica de OJMS."},
		{"startDestination", "Iniciar un destino de AQ. Es una operación específica de OJMS."},
		{"stopDestination", "Parar un destino de AQ. Es una operación específica de OJMS."},
		{"dropDestination", "Borrar un destino de AQ. Es una operación específica de OJMS."},
		{"listAllDestinations", "Devolver todos los destinos en AQ, incluida la cola de excepciones. Es una operación específica de OJMS."},
		{"dropQueueTable", "Borrar una tabla de colas de AQ. Es una operación específica de OJMS."},
		{"totalMessages", "Obtener el número de mensajes en el destino con un estado de mensaje concreto. Es una operación específica de OJMS."},
		{"totalWaitTime", "Obtener el total de segundos que todos los mensajes de un destino han estado esperando en estado READY. Es una operación específica de OJMS."},
		{"averageWaitTime", "Obtener el número medio de segundos que todos los mensajes de un destino han estado esperando en estado READY. Es una operación específica de OJMS."},

		{"EndpointName", "Nombre del punto final de mensaje. En OC4J, aparecerá con el formato " + "<" + "nombre_mdb" + ">/" + "<" + "nombre_aplicación" + ">" } , 
		{"totalListeners", "Número total de threads de listener de este punto final de mensaje." } , 
		{"suspendedListeners", "Número total de threads de listener suspendidos de este punto final de mensaje." } , 
		{"runningListeners", "Número total de threads de listener en ejecución de este punto final de mensaje." } , 

		{"ResourceAdapter", "Nombre de objeto del adaptador de recursos correspondiente." } , 
		{"DestinationName", "Nombre de destino del punto final de mensaje (definir en ActivationSpec)." } , 
		{"DestinationType", "Tipo de destino del punto final de mensaje (definir en ActivationSpec)." } , 
		{"AcknowledgeMode", "Modo para confirmar de JMS del punto final de mensaje (definir en ActivationSpec)." } , 
		{"MessageSelector", "Selector de mensajes del punto final de mensaje (definir en ActivationSpec)." } , 
		{"SubscriptionDurability", "Si el punto final de mensaje es un suscriptor duradero (definir en ActivationSpec)." } , 
		{"SubscriptionName", "Nombre del suscriptor (definir en ActivationSpec)." } , 
		{"ClientId", "Identificador de cliente del punto final de mensaje (definir en ActivationSpec)." } , 
		{"ConnectionFactoryJndiName", "Ubicación de jndi de la fábrica de conexiones de JMS (definir en ActivationSpec)." } , 
		{"TransactionTimeout", "Timeout de transacción del punto final de mensaje en milisegundos (definir en ActivationSpec)." } , 
		{"EndpointFailureRetryInterval", "Intervalo de tiempo que hay que esperar antes de realizar un reintento tras un fallo (definir en ActivationSpec)." } , 
		{"MinListenerThreads", "Número mínimo de threads de listener (definir en ActivationSpec)." } , 
		{"MaxListenerThreads", "Número máximo de threads de listener (definir en ActivationSpec)." } , 
		{"ReceiverThreads", "Número máximo de threads de listener (anticuado, utilizar en su lugar MaxListenerThreads)." } , 
		{"UseExceptionQueue", "Si se va a utilizar la cola de excepciones para almacenar los mensajes de excepción (definir en ActivationSpec)." } , 
		{"ExceptionQueueName", "Nombre de la cola de excepciones (definir en ActivationSpec)." } , 
		{"IncludeBodiesInExceptionQueue", "Si se va a incluir el cuerpo del mensaje en la cola de excepciones (definir en ActivationSpec)." } , 
		{"MaxDeliveryCnt", "Umbral de entrega máximo para mover el mensaje a la cola de excepciones (definir en ActivationSpec)." } , 
		{"LoggerName", "Nombre de log de este punto final de mensaje (definir en ActivationSpec)." } , 
		{"LogLevel", "Nivel de log del punto final de mensaje (definir en ActivationSpec)." } , 
		{"ListenerThreadMaxIdleDuration", "Si un listener está inactivo durante esta cantidad de tiempo, este listener se cerrará (definir en ActivationSpec)." } , 
		{"ListenerThreadMinBusyDuration", "Si un listener está ocupado durante esta cantidad de tiempo, se iniciará otro listener (definir en ActivationSpec)." } , 
		{"ListenerThreadMaxPollInterval", "Intervalo de tiempo máximo entre el sondeo de dos mensajes para el punto final de mensaje (definir en ActivationSpec)." } , 

		{"timeout", "Timeout para esta operación JMX en milisegundos. -1 significa esperar siempre; 0 significa que no hay que esperar" } ,

		{"suspendEndpoint", "Suspender el punto final de mensaje."},
		{"resumeEndpoint", "Reanudar el punto final de mensaje."},
		{"incrementListener", "Aumentar el número del thread de listener en 1. No es operativo si el número total de threads de listener excede el de 'threads del receptor'"},
		{"decrementListener", "Disminuir el número del thread de listener en 1. No es operativo si sólo hay un thread de listener." }

                         
	};
                         
}
