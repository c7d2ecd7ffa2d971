/*
 * Supplies Korean description strings for the statistics, attributes, operations and operation
 * parameters of JMS resource adapter MBeans, each keyed by a name such as Connections, purgeQueue
 * or numOfMsg. The class plugs into the standard ResourceBundle mechanism.
 * ResourceBundle.getBundle matches the _ko suffix against a Korean locale, and the inherited
 * getObject and getString methods answer lookups from the table that getContents returns. The
 * table is a static field built once when the class initializes, so every instance of this bundle
 * reads the same rows.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.ListResourceBundle;

// Korean messages for the JMS generic MBeans.

public class Messages_ko extends ListResourceBundle
{ 
     /**
      * ListResourceBundle calls this method to build its key lookup. Each row must therefore be a
      * two-element pair of a String key and a non-null value, and a null key or value makes that
      * load fail with NullPointerException. The array returned is the shared static table itself,
      * not a fresh copy, so adding a row to messages_ is enough for it to become visible through
      * getString.
      */
     public Object[][] getContents()
     {
          return messages_;
     }

     /**
      * Lookups are case-sensitive and succeed only for a key spelled exactly as written here.
      * Capitalized keys such as ApplicationName or MaxListenerThreads sit beside lower camel keys
      * such as browseQueue or includeBody. A misspelled or renamed key makes getString throw
      * MissingResourceException unless a parent bundle supplies that key. Values are plain text
      * rather than MessageFormat patterns, and the angle brackets in the EndpointName text are
      * literal characters. Value ranges described in the text are documentation only and nothing
      * here enforces them. Examples are -1 meaning forever and 0 meaning none for retentionTime
      * and timeout, and 0 versus 1 for messageGrouping and queueType. The final modifier fixes
      * only the array reference; it does not stop the rows inside from being changed.
      */
     static private  final Object[][] messages_ = {
           {"stats", "이 MBean에서 지원하는 JSR77 JMS 통계를 제공합니다."},
           {"Sessions", "이 JMS 접속의 모든 JMS 세션에 대한 ObjectNames를 제공합니다."},
           {"Connections", "이 JMS 리소스 어댑터의 모든 JMS 접속에 대한 ObjectNames를 제공합니다."},
           {"Consumers", "이 JMS 세션의 모든 MessageConsumers에 대한 ObjectNames를 제공합니다."},
           {"Producers", "이 JMS 세션의 모든 MessageProducers에 대한 ObjectNames를 제공합니다."},
           {"JMSEndpoints", "이 JMS 세션의 모든 JMSEndpoints에 대한 ObjectNames를 제공합니다."},
           {"ApplicationName", "이 리소스 어댑터의 응용 프로그램 이름입니다."},
           {"ConnectorName", "이 리소스 어댑터의 커넥터 이름입니다."},
           {"LookupMethod", "이 리소스 어댑터의 조회 메소드입니다."},
           {"AdminCapable", "리소스 어댑터 MBean이 관리 작업을 수행할 수 있을지 여부를 알려주는 플래그입니다."},
           {"ResourceProviderName", "이 리소스 어댑터의 리소스 제공자 이름입니다."},
           {"ResourceProviderType", "이 리소스 어댑터의 리소스 제공자 유형입니다."},
           {"Endpoints", "이 리소스 어댑터의 모든 메시지 끝점에 대한 ObjectNames입니다."},
           {"domain", "대상 도메인입니다. 적합한 값은 QUEUE 또는 TOPIC입니다."},
           {"destName", "대상 이름입니다."},
           {"topicName", "항목 이름입니다."},
           {"subscriber", "가입자 이름입니다."},
           {"selector", "메시지를 필터링할 메시지 선택기입니다."},
           {"queueName", "대기열 이름입니다."},
           {"numOfMsg", "검색할 메시지 수입니다."},
           {"includeBody", "찾아보기 작업에서 메시지 본문을 검색할지 여부입니다."},
           {"addDestination", "해당 메시징 시스템에 JMS 대상을 추가합니다."},
           {"removeDestination", "해당 메시징 시스템에서 JMS 대상을 제거합니다."},
           {"describeDestination", "메시징 시스템의 JMS 대상을 기술합니다. 이 정보는 제공자에 따라 다릅니다."},
           {"listDestinations", "메시징 시스템의 모든 대상을 목록으로 반환합니다."},
           {"createDurableSubscriber", "메시징 시스템에 지속 가입자를 생성합니다."},
           {"removeDurableSubscriber", "메시징 시스템에서 지속 가입자를 제거합니다."},
           {"listSubscribers", "모든 가입자를 항목에 나열하고, 가입자 이름을 목록으로 반환합니다."},
           {"browseQueue", "JMS 대기열을 찾아봅니다."},
           {"browseTopic", "이 항목의 가입자에 대해 JMS 항목을 찾아봅니다."},
           {"purgeQueue", "대기열의 모든 메시지를 비웁니다."},
           {"purgeTopic", "이 항목의 가입자에 대해 항목의 모든 메시지를 비웁니다."},
           {"DatasourceLocation", "이 리소스 어댑터의 데이터 소스 JNDI 위치입니다."},
           {"JdbcUrl", "이 리소스 어댑터의 JDBC URL입니다."},
           {"JdbcUser", "이 리소스 어댑터의 JDBC 사용자입니다."},
           {"queueTable", "대기열 테이블의 이름입니다."},
           {"queuePayloadType", "저장된 사용자 데이터의 유형입니다."},
           {"storageClause", "대기열 테이블 생성 시 CREATE TABLE 문에 사용된 저장 매개변수입니다."},
           {"sortOrder", "메시지 정렬에서 정렬 키로 사용될 열입니다."},
           {"multipleConsumer", "True인 경우 이 대기열 테이블에서 항목 대상이 생성되고, 그렇지 않은 경우 대기열 대상이 생성됩니다."},
           {"messageGrouping", "대상의 트랜잭션 그룹화 동작을 지정합니다. 0은 그룹화되지 않음을 의미하고, 1은 그룹화됨을 의미합니다."},
           {"queueTableComment", "대기열 테이블에 대해 사용자가 지정한 설명입니다."},
           {"primaryInstance", "대기열 테이블의 기본 소유자 인스턴스입니다."},
           {"secondaryInstance", "기본 인스턴스를 사용할 수 없을 때 복구할 보조 인스턴스입니다."},
           {"compatible", "대기열과 호환되는 최하위 데이터베이스 버전입니다."},
           {"secure", "대기열 테이블이 보안 대기열에 사용되는지 여부를 지정합니다."},
           {"queueType", "생성 중인 대기열이 예외 사항 대기열인지 일반 대기열인지 여부를 지정합니다. 0은 일반 대기열이고, 1은 예외 사항 대기열입니다."},
           {"maxRetries", "메시지에 대해 REMOVE 모드로 대기열에서 빼기 작업을 시도할 수 있는 횟수입니다."},
           {"retryDelay", "응용 프로그램 롤백 후 이 메시지를 다시 처리할 일정이 잡히기 전까지의 지연 시간(초)입니다."},
           {"retentionTime", "메시지를 대기열에서 뺀 후 보관하는 시간(초)입니다. -1은 영구 보관을 의미하고, 0은 보관하지 않음을 의미합니다."},
           {"destinationComment", "대상에 대해 사용자가 지정한 설명입니다."},
           {"enqueue", "이 대상에서 ENQUEUE가 정지되어야 하는지 여부를 지정합니다."},
           {"dequeue", "이 대상에서 DEQUEUE가 정지되어야 하는지 여부를 지정합니다."},
           {"wait", "대상 정지 중 미해결 트랜잭션의 대기 여부를 지정합니다."},
           {"force", "False는 대기열 테이블에 대상이 있는 경우 작업에서 예외 사항을 발생시킴을 의미합니다. True는 해당 대상이 자동으로 삭제됨을 의미합니다."},
           {"msgState", "메시지 상태입니다."},
           {"createQueueTable", "AQ 대기열 테이블을 생성합니다. OJMS 특정 작업입니다."},
           {"createDestination", "AQ 대상을 생성합니다. OJMS 특정 작업입니다."},
           {"startDestination", "AQ 대상을 시작합니다. OJMS 특정 작업입니다."},
           {"stopDestination", "AQ 대상을 정지합니다. OJMS 특정 작업입니다."},
           {"dropDestination", "AQ 대상을 삭제합니다. OJMS 특정 작업입니다."},
           {"listAllDestinations", "예외 사항 대기열을 포함하여 AQ의 모든 대상을 반환합니다. OJMS 특정 작업입니다."},
           {"dropQueueTable", "AQ 대기열 테이블을 삭제합니다. OJMS 특정 작업입니다."},
           {"totalMessages", "특정 메시지 상태를 가진 대상의 메시지 수를 가져옵니다. OJMS 특정 작업입니다."},
           {"totalWaitTime", "대상의 모든 메시지가 READY 상태로 대기한 총 시간(초)을 가져옵니다. OJMS 특정 작업입니다."},
           {"averageWaitTime", "대상의 모든 메시지가 READY 상태로 대기한 평균 시간(초)을 가져옵니다. OJMS 특정 작업입니다."},
           {"EndpointName", "메시지 끝점의 이름입니다. OC4J에서는 <mdb name>/<app name> 형식입니다."},
           {"totalListeners", "이 메시지 끝점의 총 리스너 스레드 수입니다."},
           {"suspendedListeners", "이 메시지 끝점의 일시 중지된 총 리스너 스레드 수입니다."},
           {"runningListeners", "이 메시지 끝점의 실행 중인 총 리스너 스레드 수입니다."},
           {"ResourceAdapter", "해당 리소스 어댑터의 객체 이름입니다."},
           {"DestinationName", "메시지 끝점의 대상 이름입니다(ActivationSpec에서 정의)."},
           {"DestinationType", "메시지 끝점의 대상 유형입니다(ActivationSpec에서 정의)."},
           {"AcknowledgeMode", "메시지 끝점의 JMS 확인 모드입니다(ActivationSpec에서 정의)."},
           {"MessageSelector", "메시지 끝점의 메시지 선택기입니다(ActivationSpec에서 정의)."},
           {"SubscriptionDurability", "메시지 끝점이 지속 가입자인지 여부입니다(ActivationSpec에서 정의)."},
           {"SubscriptionName", "가입자 이름입니다(ActivationSpec에서 정의)."},
           {"ClientId", "메시지 끝점의 클라이언트 ID입니다(ActivationSpec에서 정의)."},
           {"ConnectionFactoryJndiName", "JMS 접속 팩토리의 JNDI 위치입니다(ActivationSpec에서 정의)."},
           {"TransactionTimeout", "메시지 끝점의 트랜잭션 시간 초과(밀리초)입니다(ActivationSpec에서 정의)."},
           {"EndpointFailureRetryInterval", "실패 후 재시도 전까지 기다리는 시간 간격입니다(ActivationSpec에서 정의)."},
           {"MinListenerThreads", "최소 리스너 스레드 수입니다(ActivationSpec에서 정의)."},
           {"MaxListenerThreads", "최대 리스너 스레드 수입니다(ActivationSpec에서 정의)."},
           {"ReceiverThreads", "최대 리스너 스레드 수입니다(사용되지 않음, 대신 MaxListenerThreads 사용)."},
           {"UseExceptionQueue", "예외 사항 메시지를 저장하기 위해 예외 사항 대기열을 사용할지 여부입니다(ActivationSpec에서 정의)."},
           {"ExceptionQueueName", "예외 사항 대기열의 이름입니다(ActivationSpec에서 정의)."},
           {"IncludeBodiesInExceptionQueue", "예외 사항 대기열에 메시지 본문을 포함시킬지 여부입니다(ActivationSpec에서 정의)."},
           {"MaxDeliveryCnt", "메시지를 예외 사항 대기열로 이동할 최대 전달 임계값입니다(ActivationSpec에서 정의)."},
           {"LoggerName", "이 메시지 끝점의 로그 이름입니다(ActivationSpec에서 정의)."},
           {"LogLevel", "메시지 끝점의 로그 레벨입니다(ActivationSpec에서 정의)."},
           {"ListenerThreadMaxIdleDuration", "이 시간 동안 리스너가 유휴 상태인 경우 해당 리스너가 종료됩니다(ActivationSpec에서 정의)."},
           {"ListenerThreadMinBusyDuration", "이 시간 동안 리스너가 사용 중 상태인 경우 다른 리스너가 시작됩니다(ActivationSpec에서 정의)."},
           {"ListenerThreadMaxPollInterval", "메시지 끝점에 대한 두 메시지 폴링 간의 최대 시간 간격입니다(ActivationSpec에서 정의)."},
           {"timeout", "이 JMX 작업에 대한 시간 초과(밀리초)입니다. -1은 영구 대기를 의미하고, 0은 대기하지 않음을 의미합니다."},
           {"suspendEndpoint", "메시지 끝점을 일시 중지합니다."},
           {"resumeEndpoint", "메시지 끝점을 재개합니다."},
           {"incrementListener", "리스너 스레드 수를 1씩 증가시킵니다. 총 리스너 스레드 수가 'ReceiverThreads'를 초과하면 작업이 수행되지 않습니다."},
           {"decrementListener", "리스너 스레드 수를 1씩 감소시킵니다. 리스너 스레드가 하나뿐이면 작업이 수행되지 않습니다."}
     };
     
   

}
