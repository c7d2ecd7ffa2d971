/*
 * Supplies a ListResourceBundle whose table pairs string keys of the form "GJRA-nnnn" with message
 * text, grouped into numbered ranges. ListResourceBundle calls getContents and builds its key
 * lookup from the returned rows, so this class only has to provide the table. A static initializer
 * walks the same table once, when the class is loaded, and throws if any key appears twice. The
 * array field is declared above that block, so Java's textual order of static initialization fills
 * s_contents before the check reads it.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * ResourceBundle.getBundle finds a class like this by joining a base name and a locale suffix into
 * the class name, so renaming the class or moving the package changes which lookups reach it.
 */
public class RAErrorMessages_zh_TW 
extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle creates bundle classes reflectively through a public no-argument
   * constructor, so this constructor must stay public and take no parameters.
   */
  public RAErrorMessages_zh_TW() { }

  /**
   * Called by the ListResourceBundle superclass when it builds its lookup; the returned rows must
   * each be a two-element {key, value} pair with a String key.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so any code that writes into the
    // result changes the table for every later reader.
    return s_contents;
  }

  /**
   * Each row is {key, value}, and both entries must be Strings because the static check below
   * casts them. Keys need not be contiguous: GJRA-1000 is followed by GJRA-1002. Braced numbers
   * such as {0} and {1} mark argument slots in the text. A trailing comma inside an array
   * initializer, as after the GJRA-2301 text and after the last row, is legal Java and adds no
   * element.
   */
  private static final Object[][] s_contents = {
    /*
    ********************************************************************************
    [GJRA-1000 --> GJRA-1999] Queue, QueueConnection, QueueConnectionFactory, 
      QueueReceiver, QueueSender, QueueSession, Topic, TopicConnection, 
      TopicConnectionFactory, TopicPublisher, TopicSession
    ********************************************************************************
    */
    {
    "GJRA-1000",
"[\u7D44\u614B\u932F\u8AA4] \u672A\u5B9A\u7FA9\u5FC5\u8981\u7684\u7D44\u614B\u7279\u6027 {0}"},

    {
    "GJRA-1002",
"\"{0}\" \u548C \"{1}\": \u6700\u591A\u53EA\u80FD\u5B9A\u7FA9\u5176\u4E2D\u4E00\u500B\u7279\u6027."},

    {
    "GJRA-1003",
"\u5617\u8A66\u5EFA\u7ACB JMS \u9023\u7DDA\u6642\u767C\u751F\u932F\u8AA4: {0}."},

    {
    "GJRA-1004",
"\u5617\u8A66\u95DC\u9589\u7269\u4EF6 {0} \u6642\u767C\u751F\u932F\u8AA4: {1}."},

    {
    "GJRA-1005",
"\u6B64\u7248\u672C\u4E0D\u652F\u63F4\u65B9\u6CD5 {0}."},

    {
    "GJRA-1006",
"[\u7D44\u614B\u932F\u8AA4] \u70BA\u7D44\u614B\u7279\u6027 \"{1}\" \u6307\u5B9A\u7684\u503C \"{0}\" \u7121\u6548."},

    {
    "GJRA-1100",
"[JCA \u932F\u8AA4] \u7121\u6548\u7684\u7AEF\u9EDE\u8655\u7406\u7AD9: {0}."},

    {
    "GJRA-1101",
"[JCA \u932F\u8AA4] \u7121\u6CD5\u5F9E appserver \u7684\u958B\u6A5F\u76F8\u95DC\u8CC7\u8A0A\u74B0\u5883\u5EFA\u7ACB\u300C\u8A08\u6642\u5668\u300D."},

    {
    "GJRA-1102",
"[\u7D44\u614B\u932F\u8AA4] \u7D44\u614B\u7279\u6027 \"lookupMethod\" \u82E5\u8A2D\u6210 \"resourceProvider\", \u5247\u5FC5\u9808\u6307\u5B9A\u7D44\u614B\u7279\u6027 \"resourceProviderName\"."},

    {
    "GJRA-1200",
"[JCA \u932F\u8AA4] \u672A\u8A2D\u5B9A\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u8655\u7406\u7AD9\u300D\u7684\u8CC7\u6E90\u8F49\u63A5\u5668"},

    {
    "GJRA-1201",
"[JCA \u932F\u8AA4] \u7121\u6548\u7684 ConnectionRequestInfo \u57F7\u884C\u8655\u7406: {0}."},

    {
    "GJRA-1202",
"[\u7D44\u614B\u932F\u8AA4] \u5FC5\u9808\u5B9A\u7FA9\u7279\u6027 \"{0}\" \u6216\u7279\u6027 \"{1}\" \u7684\u503C"},

    {
    "GJRA-1203",
"[\u7D44\u614B\u932F\u8AA4]\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u8655\u7406\u7AD9\u300D\u8A2D\u5B9A\u70BA QueueConnectionFactory, \u4F46\u7D44\u614B\u53C3\u6578\u7D50\u679C\u53D6\u5F97\u9023\u7DDA\u8655\u7406\u7AD9: {0}."},

    {
    "GJRA-1204",
"[\u7D44\u614B\u932F\u8AA4]\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u8655\u7406\u7AD9\u300D\u8A2D\u5B9A\u70BA TopicConnectionFactory, \u4F46\u7D44\u614B\u53C3\u6578\u7D50\u679C\u53D6\u5F97\u9023\u7DDA\u8655\u7406\u7AD9: {0}."},

    {
    "GJRA-1205",
"[\u7D44\u614B\u932F\u8AA4]\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u8655\u7406\u7AD9\u300D\u8A2D\u5B9A\u70BA XAConnectionFactory, \u4F46\u7D44\u614B\u53C3\u6578\u7D50\u679C\u53D6\u5F97\u9023\u7DDA\u8655\u7406\u7AD9: {0}."},

    {
    "GJRA-1300",
"\u6B64\u7248\u672C\u4E0D\u652F\u63F4\u300C\u9023\u7DDA\u95DC\u806F\u300D."},

    {
    "GJRA-1301",
"\u6B64\u7248\u672C\u4E0D\u652F\u63F4\u300C\u9023\u7DDA\u5171\u7528\u300D."},

    {
    "GJRA-1302",
"\u5617\u8A66\u8A2D\u5B9A JMS \u7570\u5E38\u72C0\u6CC1\u76E3\u807D\u5668\u6642\u767C\u751F\u932F\u8AA4."},

    /* A "managed connection factory" is defined as producing a non-XA enabled factory, 
     * and an attempt has been made to use its "managed connection" in a global transaction.
     * Create the connection from an XA-enabled 
     * "managed connection factory" in order to participate in a global transaction.
     */
    {
    "GJRA-1303",
"\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u8655\u7406\u7AD9\u300D:{0} (\u64F7\u53D6\u6B64\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u300D\u7684\u4F86\u6E90) \u5B9A\u7FA9\u6210\u7522\u751F\u672A\u555F\u7528 XA \u7684\u8655\u7406\u7AD9, \u4F46\u5617\u8A66\u5728\u5168\u57DF\u4EA4\u6613\u4E2D\u4F7F\u7528\u6B64\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u300D. \u8ACB\u5F9E\u555F\u7528 XA \u4E4B\u300C\u7BA1\u7406\u7684\u9023\u7DDA\u8655\u7406\u7AD9\u300D\u5EFA\u7ACB\u9023\u7DDA, \u624D\u80FD\u52A0\u5165\u5168\u57DF\u4EA4\u6613."},

    {
    "GJRA-1304",
"\u8981\u95DC\u9589\u7684\u968E\u6BB5\u4F5C\u696D\u5DF2\u7D93\u95DC\u9589."},

    {
    "GJRA-1400",
"[JCA \u932F\u8AA4] \u5728\u512A\u5148\u7684 setReference() \u4E4B\u524D\u547C\u53EB getReference()"},

    {
    "GJRA-1500",
"\u5617\u8A66\u5728\u672C\u6A5F\u4EA4\u6613 {0} \u4F5C\u7528\u4E2D\u6642\u555F\u52D5\u5168\u57DF\u4EA4\u6613."},

    {
    "GJRA-1501",
"\u5617\u8A66\u5728\u4EA4\u6613 {0} \u4F5C\u7528\u4E2D\u6642\u555F\u52D5\u4EA4\u6613."},

    {
    "GJRA-1502",
"\u7121\u6CD5\u5F9E JMS \u968E\u6BB5\u4F5C\u696D\u53D6\u5F97 XAResource: {0}."},

    {
    "GJRA-1700",
"\u7121\u6CD5\u5728\u5177\u5099 XA \u529F\u80FD\u7684 JMS \u968E\u6BB5\u4F5C\u696D\u547C\u53EB\u78BA\u8A8D."},

    {
    "GJRA-1701",
"\u7121\u6CD5\u5728\u5177\u5099 XA \u529F\u80FD\u7684 JMS \u968E\u6BB5\u4F5C\u696D\u547C\u53EB\u5012\u56DE."},

    {
    "GJRA-1800",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 destinationType \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F \"javax.jms.Queue\" \u6216 \"javax.jms.Topic\"."},

    {
    "GJRA-1801",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 acknowledgeMode \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F \"Auto-acknowledge\" \u6216 \"Dups-ok-acknowledge\"."},

    {
    "GJRA-1802",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 SubscriptionDurability \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F \"Durable\" \u6216 \"NonDurable\"."},

    {
    "GJRA-1803",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 TransactionTimeout \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F\u6B63\u9577\u6578\u503C (\u6BEB\u79D2)."},

    {
    "GJRA-1804",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 MaxDeliveryCnt \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F\u6B63\u6574\u6578\u503C."},

    {
    "GJRA-1805",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 ListenerThreadMaxIdleDuration \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F\u6B63\u7684\u9577\u6574\u6578\u503C (\u6BEB\u79D2)."},

    {
    "GJRA-1806",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 ListenerThreadMinBusyDuration \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F\u6B63\u7684\u9577\u6574\u6578\u503C (\u6BEB\u79D2)."},

    {
    "GJRA-1807",
"[\u7D44\u614B\u932F\u8AA4] {0}: \u7279\u6027 ListenerThreadMaxPollInterval \u7684\u503C\u7121\u6548. \u5FC5\u9808\u662F\u6B63\u7684\u9577\u6574\u6578\u503C (\u6BEB\u79D2)."},

    /* Endpoint activation. */
    {
    "GJRA-1900",
"\u5617\u8A66\u5EFA\u7ACB\u7AEF\u9EDE\u7684\u5DE5\u4F5C\u7E6B\u7DDA\u6642\u767C\u751F\u932F\u8AA4: {0}."},

    /********************************************************************************
    * [GJRA-2000 --> GJRA-2099] CCI
    ********************************************************************************/
    {
    "GJRA-2000",
"\u985E\u578B\u70BA {0} \u7684\u7269\u4EF6\u70BA\u7A7A\u503C"},

    {
    "GJRA-2003",
"\u300CJMS \u7DB2\u57DF\u300D\u4E0D\u76F8\u7B26, \u9810\u671F\u7684\u985E\u578B\u70BA \"{0}\", \u4F46\u70BA \"{1}\"."},

    {
    // The specified object is already closed.
    "GJRA-2004",
"\u7269\u4EF6 {0} \u5DF2\u7D93\u95DC\u9589."},

    /*
    ********************************************************************************
    [GJRA-2100 --> GJRA-2114]: Tracing messages
    ********************************************************************************
    */
    {
    "GJRA-2100",
"ENTRY "},

    {
    "GJRA-2101",
"ENTRY {0}."},

    {
    "GJRA-2102",
"ENTRY {0}, {1}."},

    {
    "GJRA-2103",
"RETURN."},

    {
    "GJRA-2104",
"RETURN {0}."},

    {
    "GJRA-2105",
"DEBUG {0}."},

    {
    "GJRA-2106",
"DEBUG {0}, {1}."},

    {
    "GJRA-2107",
"DEBUG {0}, {1}, {2}."},

    {
    "GJRA-2108",
"DEBUG {0}, {1}, {2}, {3}."},

    {
    "GJRA-2109",
"TXDEBUG {0}."},

    {
    "GJRA-2110",
"TXDEBUG {0}, {1}."},

    {
    "GJRA-2111",
"TXDEBUG {0}, {1}, {2}."},

    {
    "GJRA-2112",
"TXDEBUG {0}, {1}, {2}, {3}."},

    {
    "GJRA-2113",
"CREATED {0}."},

    {
    "GJRA-2114",
"DESTROYED {0}."},

    /********************************************************************************
    [GJRA-2200 --> GJRA-2999]: Various errors
    ********************************************************************************/
    {
    "GJRA-2200",
"\u7121\u6CD5\u5C07\u5B50\u9805 raObject \u9023\u9644\u81F3\u7236\u9805 raObject: {0}"},

    {
    "GJRA-2300",
"[\u7D44\u614B\u932F\u8AA4] \u5FC5\u9808\u5C07\u4F7F\u7528\u4EA4\u6613\u5C6C\u6027 \"Required\" \u5B9A\u7FA9\u7684\u7AEF\u9EDE\u8A2D\u5B9A\u6210\u4F7F\u7528\u5177\u5099 XA \u529F\u80FD\u7684 JMS \u9023\u7DDA\u8655\u7406\u7AD9. \u8ACB\u6AA2\u67E5\u7D44\u614B\u7279\u6027 {0} \u7684\u503C."},

    {
    "GJRA-2301",
"\u7121\u6CD5\u5728\u5617\u8A66 \"MaxDeliveryCnt\" \u6B21\u4E4B\u5F8C\u9806\u5229\u50B3\u905E\u8A0A\u606F. \u8ACB\u78BA\u5B9A MDB \u7684 onMessage() \u65B9\u6CD5\u4E0D\u6703\u767C\u51FA RuntimeException.", 
     },

    {
    "GJRA-2400",
"[\u7D44\u614B\u932F\u8AA4] \u7121\u6548\u7684\u76EE\u7684\u5730 \"{0}\" : {1}. \u8ACB\u6AA2\u67E5 adminobject \u7684\u7D44\u614B\u6216\u67E5\u8A62\u5B57\u4E32."},

  };

  // Fail class initialization if a message key is defined twice.
  static
  {
    // The map serves only as a seen-set that also remembers the first value for each key, so the
    // error text can show both values; it is discarded when the block ends.
    Map<String, String> map = new HashMap<>();
    // Rows are scanned in table order, so the first row with a given key is recorded and the
    // second row with the same key triggers the failure. For example, a second "GJRA-2004" row
    // would hit the check after the first had already been stored.
    for (int i = 0; i < s_contents.length; i++)
    {
      // A row with fewer than two elements throws ArrayIndexOutOfBoundsException here or on the
      // next line, and a non-String entry throws ClassCastException. Either exception, like the
      // duplicate check, stops class initialization.
      String k = (String) s_contents[i][0];
      String v = (String) s_contents[i][1];
      // HashMap accepts a null key, so two rows with null keys would also be reported as
      // duplicates.
      if (map.containsKey(k))
      {
        // For a repeated "GJRA-2004" the text reads: duplicate key "GJRA-2004" -> "<first value>",
        // cannot map to "<second value>".
        String msg = new StringBuffer().append("duplicate key \"").append(k).append("\" -> \"")
          .append(map.get(k)).append("\", cannot map to \"").append(v).append("\"").toString();
        // An exception thrown from a static initializer reaches callers wrapped in
        // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError
        // without this detail. Printing to standard error first keeps the offending key visible.
        System.err.println(msg);
        // Throwing here leaves the class unusable for the rest of the JVM's life, so a duplicate
        // key is found at first use and cannot pass unnoticed.
        throw new RuntimeException(msg);
      }
      // The value is stored only after the containsKey test, so the map always holds the first
      // value seen for a key, which is the one quoted in the error text.
      map.put(k, v);
    }
  }
}
