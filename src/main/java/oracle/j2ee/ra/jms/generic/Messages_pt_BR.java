/*
 * Supplies Brazilian Portuguese description texts for the attributes, operations and operation
 * parameters of a JMS resource adapter's management beans, stored as key/value pairs in a resource
 * bundle. The standard ResourceBundle machinery selects the class through its _pt_BR suffix when a
 * caller asks for that locale. It then calls getContents to read the static table and answers
 * string lookups by key. Keys not present here fall through to whatever parent bundle getBundle
 * has chained in, if any. The class keeps no state beyond the constant table and needs no call
 * order.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle takes care of caching, parent fallback and key enumeration, so the subclass
 * only has to supply the table. On the first lookup, the base class reads the rows from
 * getContents into an internal map, and it throws NullPointerException if any key or value in a
 * row is null. Lookup is an exact, case-sensitive string match. For example, "timeout" and
 * "TransactionTimeout" are separate entries, as are "selector" and "MessageSelector", and
 * "Endpoints", "JMSEndpoints" and "EndpointName".
 */
public class Messages_pt_BR extends ListResourceBundle
{
    /**
     * Returns the shared static table itself on every call rather than building a new array.
     * Because of that, the rows the base class loads are exactly the ones declared below.
     */
    public Object[][] getContents() { return messages_; }

    /**
     * Each row has two elements: index 0 is the String key, matching an attribute, operation or
     * parameter name, and index 1 is the localized text returned for it. Keys starting with an
     * upper-case letter, such as "ApplicationName" or "MaxListenerThreads", mostly describe
     * attributes. Lower-case keys name operations, such as "purgeQueue" or "suspendEndpoint", or
     * their parameters, such as "queueName" or "numOfMsg". The meanings that some texts give to
     * numbers, such as -1 and 0 for "timeout" or 0 and 1 for "messageGrouping" and "queueType",
     * are wording only: nothing in this class checks or applies them. Adding a key here affects
     * only this locale, and a row with a duplicate key would make one text override the other in
     * the loaded map.
     */
    private static final Object[][] messages_ = 
                {
                        {
                                "stats",
                                "Fornece estatísticas JSR77 JMS suportadas por este MBean."
                        },
                        {
                                "Sessions",
                                "Fornece os ObjectNames de todas as sessões JMS desta conexão JMS."
                        },
                        {
                                "Connections",
                                "Fornece os ObjectNames de todas as conexões JMS deste adaptador de recursos JMS."
                        },
                        {
                                "Consumers",
                                "Fornece os ObjectNames de todos os MessageConsumers desta sessão JMS."
                        },
                        {
                                "Producers",
                                "Fornece os ObjectNames de todos os MessageProducers desta sessão JMS."
                        },
                        {
                                "JMSEndpoints",
                                "Fornece os ObjectNames de todos os JMSEndpoints desta sessão JMS."
                        },
                        {
                                "ApplicationName",
                                "O nome da aplicação deste adaptador de recursos."
                        },
                        {
                                "ConnectorName",
                                "O nome do conector deste adaptador de recursos."
                        },
                        {
                                "LookupMethod",
                                "O método de pesquisa deste adaptador de recursos."
                        },
                        {
                                "AdminCapable",
                                "o flag que informa se o adaptador de recursos MBean é capaz de fazer trabalho administrativo"
                        },
                        {
                                "ResourceProviderName",
                                "O nome do provedor de recursos deste adaptador de recursos."
                        },
                        {
                                "ResourceProviderType",
                                "O tipo de provedor de recursos deste adaptador de recursos."
                        },
                        {
                                "Endpoints",
                                "Os ObjectNames de todos os pontos finais de mensagem deste adaptador de recursos."
                        },
                        {
                                "domain",
                                "O domínio do destino. Os valores válidos são QUEUE ou TOPIC."
                        },
                        {
                                "destName",
                                "O nome do destino."
                        },
                        {
                                "topicName",
                                "O nome do tópico."
                        },
                        {
                                "subscriber",
                                "O nome do assinante."
                        },
                        {
                                "selector",
                                "O seletor de mensagem para filtrar as mensagens."
                        },
                        {
                                "queueName",
                                "O nome da fila."
                        },
                        {
                                "numOfMsg",
                                "O número de mensagens a serem procuradas."
                        },
                        {
                                "includeBody",
                                "Se o corpo da mensagem será procurado na operação de busca."
                        },
                        {
                                "addDestination",
                                "Adiciona um destino JMS no sistema de mensagens correspondente."
                        },
                        {
                                "removeDestination",
                                "Remove um destino JMS do sistema de mensagens correspondente."
                        },
                        {
                                "describeDestination",
                                "Descreve um destino JMS no sistema de mensagens. As informações são específicas do provedor."
                        },
                        {
                                "listDestinations",
                                "Retorna todos os destinos do sistema de mensagens em uma Lista."
                        },
                        {
                                "createDurableSubscriber",
                                "Cria um assinante durável no sistema de mensagens."
                        },
                        {
                                "removeDurableSubscriber",
                                "Remove um assinante durável do sistema de mensagens."
                        },
                        {
                                "listSubscribers",
                                "Lista todos os assinantes de um tópico. Retorna os nomes dos assinantes em uma Lista."
                        },
                        {
                                "browseQueue",
                                "Procura uma fila do JMS."
                        },
                        {
                                "browseTopic",
                                "Procura um assinante do tópico do JMS."
                        },
                        {
                                "purgeQueue",
                                "Expurga todas as mensagens de uma fila."
                        },
                        {
                                "purgeTopic",
                                "Expurga todas as mensagens de um assinante do tópico."
                        },
                        {
                                "DatasourceLocation",
                                "A localização da JNDI da origem de dados deste adaptador de recursos."
                        },
                        {
                                "JdbcUrl",
                                "O url do jdbc deste adaptador de recursos."
                        },
                        {
                                "JdbcUser",
                                "O usuário do jdbc deste adaptador de recursos."
                        },
                        {
                                "queueTable",
                                "Nome de uma tabela de fila."
                        },
                        {
                                "queuePayloadType",
                                "Tipo de dados do usuário armazenados."
                        },
                        {
                                "storageClause",
                                "O parâmetro de armazenamento usado na instrução CREATE TABLE quando a tabela de fila é criada."
                        },
                        {
                                "sortOrder",
                                "As colunas a serem usadas como chave de classificação na ordem de mensagens."
                        },
                        {
                                "multipleConsumer",
                                "Se o valor for verdadeiro, os destinos criados desta tabela de fila são tópicos; caso contrário, os destinos são filas."
                        },
                        {
                                "messageGrouping",
                                "Para especificar o comportamento de agrupamento de transações dos destinos. O valor 0 significa que não há agrupamento. O valor 1 significa agrupamento."
                        },
                        {
                                "queueTableComment",
                                "Descrição da tabela de fila especificada pelo usuário."
                        },
                        {
                                "primaryInstance",
                                "A instância do proprietário principal da tabela de fila."
                        },
                        {
                                "secondaryInstance",
                                "A instância secundária que sofrerá failover quando a instância principal não estiver disponível."
                        },
                        {
                                "compatible",
                                "A versão do banco de dados mais antiga com a qual a fila é compatível."
                        },
                        {
                                "secure",
                                "Para especificar se a tabela de fila é usada para fila segura."
                        },
                        {
                                "queueType",
                                "Para especificar se a fila que está sendo criada é uma fila de exceções ou uma fila normal. O valor 0 significa fila normal e o valor 1 significa fila de exceções."
                        },
                        {
                                "maxRetries",
                                "O número de tentativas permitidas de desenfileiramento com o modo REMOVE em uma mensagem."
                        },
                        {
                                "retryDelay",
                                "O tempo de retardo, em segundos, antes de esta mensagem ser programada para reprocessamento após um rollback da aplicação."
                        },
                        {
                                "retentionTime",
                                "Tempo em segundos durante o qual uma mensagem é mantida depois de ser desenfileirada. 1 significa para sempre, 0 significa que não há retenção."
                        },
                        {
                                "destinationComment",
                                "Descrição do destino especificada pelo usuário."
                        },
                        {
                                "enqueue",
                                "especifica se ENQUEUE deve ser interrompido neste destino."
                        },
                        {
                                "dequeue",
                                "especifica se DEQUEUE deve ser interrompido neste destino."
                        },
                        {
                                "wait",
                                "especifica se a transação pendente será aguardada durante a interrupção de um destino."
                        },
                        {
                                "force",
                                "falso significa que a operação gera exceção se houver destinos na tabela de filas. verdadeiro significa que esses destinos são eliminados automaticamente."
                        },
                        {
                                "msgState",
                                "O estado da mensagem."
                        },
                        {
                                "createQueueTable",
                                "Cria uma tabela de filas AQ. Esta é uma operação específica do OJMS."
                        },
                        {
                                "createDestination",
                                "Cria um destino AQ. Esta é uma operação específica do OJMS."
                        },
                        {
                                "startDestination",
                                "Inicia um destino AQ. Esta é uma operação específica do OJMS."
                        },
                        {
                                "stopDestination",
                                "Interrompe um destino AQ. Esta é uma operação específica do OJMS."
                        },
                        {
                                "dropDestination",
                                "Elimina um destino AQ. Esta é uma operação específica do OJMS."
                        },
                        {
                                "listAllDestinations",
                                "Retorna todos os destinos no AQ, inclusive fila de exceções. Esta é uma operação específica do OJMS."
                        },
                        {
                                "dropQueueTable",
                                "Elimina uma tabela de filas. Esta é uma operação específica do OJMS."
                        },
                        {
                                "totalMessages",
                                "Obtém o número de mensagens no destino com um estado de mensagem específico. Esta é uma operação específica do OJMS."
                        },
                        {
                                "totalWaitTime",
                                "Obtém o total em segundos durante os quais todas as mensagens de um destino aguardaram no estado READY. Esta é uma operação específica do OJMS."
                        },
                        {
                                "averageWaitTime",
                                "Obtém o número médio de segundos durante os quais todas as mensagens de um destino aguardaram no estado READY. Esta é uma operação específica do OJMS."
                        },
                        {
                                "EndpointName",
                                "O nome do ponto final da mensagem. No OC4J, ele estará no formato <nome mdb>/<nome apl>"
                        },
                        {
                                "totalListeners",
                                "O número total de threads de listener do ponto final desta mensagem."
                        },
                        {
                                "suspendedListeners",
                                "O número total de threads de listener suspensos do ponto final desta mensagem."
                        },
                        {
                                "runningListeners",
                                "O número total de threads de listener em execução do ponto final desta mensagem."
                        },
                        {
                                "ResourceAdapter",
                                "O nome do objeto do adaptador de recursos correspondente."
                        },
                        {
                                "DestinationName",
                                "O nome do destino do ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "DestinationType",
                                "O tipo de destino do ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "AcknowledgeMode",
                                "O modo de confirmação JMS do ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "MessageSelector",
                                "O seletor de mensagem do ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "SubscriptionDurability",
                                "Se o ponto final da mensagem é um assinante durável (defina-o em ActivationSpec)."
                        },
                        {
                                "SubscriptionName",
                                "O nome do assinante (defina-o em ActivationSpec)."
                        },
                        {
                                "ClientId",
                                "O id do cliente do ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "ConnectionFactoryJndiName",
                                "A localização de JNDI do factory de conexão (defina-o em ActivationSpec)."
                        },
                        {
                                "TransactionTimeout",
                                "O timeout, em segundos, da transação do ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "EndpointFailureRetryInterval",
                                "O intervalo de tempo a ser aguardado antes de uma tentativa após falha (defina-o em ActivationSpec)."
                        },
                        {
                                "MinListenerThreads",
                                "O número mínimo de threads de listener (defina-o em ActivationSpec)."
                        },
                        {
                                "MaxListenerThreads",
                                "O número máximo de threads de listener (defina-o em ActivationSpec)."
                        },
                        {
                                "ReceiverThreads",
                                "O número máximo de threads de listener (está obsoleto, use, então, MaxListenerThreads)."
                        },
                        {
                                "UseExceptionQueue",
                                "Se a fila de exceções será usada para armazenar as mensagens de exceção (defina esse valor em ActivationSpec)."
                        },
                        {
                                "ExceptionQueueName",
                                "O nome da fila de exceções (defina-o em ActivationSpec)."
                        },
                        {
                                "IncludeBodiesInExceptionQueue",
                                "Se o corpo da mensagem será incluído na fila de exceções (defina-o em ActivationSpec)."
                        },
                        {
                                "MaxDeliveryCnt",
                                "O limite máximo de entrega para mover a mensagem para a fila de exceções (defina-o em ActivationSpec)."
                        },
                        {
                                "LoggerName",
                                "O nome do log do ponto final desta mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "LogLevel",
                                "O nível de log do ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "ListenerThreadMaxIdleDuration",
                                "Se houver um listener ocioso durante esse período, esse listener sofrerá shutdown (defina esse valor em  ActivationSpec)."
                        },
                        {
                                "ListenerThreadMinBusyDuration",
                                "Se houver um listener ocupado durante esse período, outro listener será iniciado (defina esse valor em  ActivationSpec)."
                        },
                        {
                                "ListenerThreadMaxPollInterval",
                                "O intervalo de tempo máximo entre dois pollings de mensagem para o ponto final da mensagem (defina-o em ActivationSpec)."
                        },
                        {
                                "timeout",
                                "O timeout, em milissegundos, desta operação JMX. -1 significa aguardar para sempre, 0 significa não aguardar"
                        },
                        {
                                "suspendEndpoint",
                                "Suspende o ponto final da mensagem."
                        },
                        {
                                "resumeEndpoint",
                                "Retoma o ponto final da mensagem."
                        },
                        {
                                "incrementListener",
                                "Incrementa em 1 unidade o número de threads de listener. Esse valor será não-operacional se o número total de threads de listener ultrapassar o valor de 'ReceiverThreads'"
                        },
                        {
                                "decrementListener",
                                "Decrementa em 1 unidade o número de threads de listener. Esse valor será não-operacional se houver somente um thread de listener."
                        }
                };
}
