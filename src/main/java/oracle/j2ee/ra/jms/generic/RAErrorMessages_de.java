/*
 * Supplies the German texts for the adapter's GJRA-numbered messages as a ListResourceBundle, so a
 * ResourceBundle lookup for a German locale can turn a message key into a localized pattern. The
 * static key/value array is handed out through getContents. A static initializer walks the same
 * array once, when the class is loaded, and rejects repeated keys before any lookup can use the
 * bundle. Texts carry numbered placeholders such as {0} and {1}, and the ENTRY, RETURN, DEBUG,
 * TXDEBUG, CREATED and DESTROYED entries stay untranslated.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * RAErrorMessages_de is a message catalog that contains messages of the 
 * resource adaptor
 */
public class RAErrorMessages_de extends ListResourceBundle {

    /**
     * Gives ListResourceBundle its key/value table, which it reads on the first lookup to build
     * its own map; the same static array is returned on every call.
     */
    public Object[][] getContents() {
        // The array itself is returned rather than a copy, so it is the single source for every
        // German lookup and must not be altered by callers.
        return s_contents;
    }

    /**
     * Each row holds exactly two elements, a String key at index 0 and its message at index 1. The
     * duplicate check below reads both slots, so a row with only one element would throw
     * ArrayIndexOutOfBoundsException during class initialization.
     */
    private static final Object[][] s_contents = {
        { "GJRA-1000",
          "[KONFIGURATIONSFEHLER] Erforderliche Konfigurationseigenschaft {0}: Nicht definiert"
          },
        { "GJRA-1002",
          "\"{0}\" und \"{1}\": Es kann maximal eine der miteinander in Konflikt stehenden Eigenschaften definiert werden."
          },
        { "GJRA-1003",
          "Fehler beim Versuch, eine JMS-Verbindung zu erstellen: {0}."
          },
        { "GJRA-1004",
          "Fehler beim Versuch, Objekt {0} zu schließen: {1}."
          },
        { "GJRA-1005", 
          "Methode {0}: Wird in diesem Release nicht unterstützt."
          },
        { "GJRA-1006", 
          "[KONFIGURATIONSFEHLER] Ungültiger Wert: \"{0}\" angegeben für Konfigurationseigenschaft: \"{1}\"."
          },
        { "GJRA-1100", 
          "[JCA-FEHLER] Ungültige Endpunkt-Factory: {0}."
          },
        { "GJRA-1101",
          "[JCA-FEHLER] Timer konnte nicht aus dem Application Server-Boot-Kontext erstellt werden."
          },
        { "GJRA-1102",
          "[KONFIGURATIONSFEHLER] Wenn die Konfigurationseigenschaft \"lookupMethod\" auf \"resourceProvider\" festgelegt ist, muss die Konfigurationseigenschaft \"resourceProviderName\" angegeben werden."
          },
        { "GJRA-1200",
          "[JCA-FEHLER] Ressourcen-Adapter wurde für die verwaltete Connection Factory nicht festgelegt"
          },
        { "GJRA-1201", 
          "[JCA-FEHLER] Ungültige ConnectionRequestInfo-Instanz: {0}."
          },
        { "GJRA-1202", 
          "[KONFIGURATIONSFEHLER] Es muss ein Wert entweder für Eigenschaft \"{0}\" oder für Eigenschaft \"{1}\" definiert werden"
          },
        { "GJRA-1203", 
          "[KONFIGURATIONSFEHLER] Die verwaltete Connection Factory wurde als QueueConnectionFactory konfiguriert, die Konfigurationsparameter führen jedoch zum Abrufen der Connection Factory: {0}."
          },
        { "GJRA-1204", 
          "[KONFIGURATIONSFEHLER] Die verwaltete Connection Factory wurde als TopicConnectionFactory konfiguriert, die Konfigurationsparameter führen jedoch zum Abrufen der Connection Factory: {0}."
          },
        { "GJRA-1205", 
          "[KONFIGURATIONSFEHLER] Die verwaltete Connection Factory wurde als XAConnectionFactory konfiguriert, die Konfigurationsparameter führen jedoch zum Abrufen der Connection Factory: {0}."
          },
        { "GJRA-1300", 
          "Verbindungszuordnung wird in diesem Release nicht unterstützt."
          },
        { "GJRA-1301", 
          "Verbindungsfreigabe wird in diesem Release nicht unterstützt."
          },
        { "GJRA-1302",
          "Fehler beim Versuch, einen JMS-Exception Listener festzulegen."
          },
        { "GJRA-1303",
          "Verwaltete Connection Factory:{0}, von der diese verwaltete Verbindung abgerufen wurde, wurde so definiert, dass eine Factory ohne XA-Unterstützung erstellt wird. Es wurde jedoch versucht, diese verwaltete Verbindung in einer globalen Transaktion zu verwenden. Erstellen Sie eine Verbindung aus einer verwalteten Connection Factory mit XA-Unterstützung, damit sie an einer globalen Transaktion teilnehmen kann."
          },
        { "GJRA-1304",
          "Die zu schließende Session ist bereits geschlossen."
          },
        { "GJRA-1400", 
          "[JCA-FEHLER] getReference() wurde vor einer vorrangigen setReference() aufgerufen"
          },
        { "GJRA-1500", 
          "Es wird versucht, eine globale Transaktion zu starten, während die lokale Transaktion {0} aktiv ist."
          },
        { "GJRA-1501",
          "Es wird versucht, eine Transaktion zu starten, während die Transaktion {0} aktiv ist."
          },
        { "GJRA-1502",
          "XAResource kann nicht aus JMS-Session abgerufen werden: {0}."
          },
        { "GJRA-1700",
          "Commit für eine JMS-Session, die XA unterstützt, kann nicht aufgerufen werden."
          },
        { "GJRA-1701",
          "Rollback für eine JMS-Session, die XA unterstützt, kann nicht aufgerufen werden."
          },
        { "GJRA-1800",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft destinationType. Muss \"javax.jms.Queue\" oder \"javax.jms.Topic\" sein" 
          },
        { "GJRA-1801",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft acknowledgeMode. Muss \"Auto-acknowledge\" oder \"Dups-ok-acknowledge\" sein."
          },
        { "GJRA-1802",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft SubscriptionDurability. Muss \"Durable\" oder \"NonDurable\" sein."
          },
        { "GJRA-1803",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft TransactionTimeout. Muss ein positiver Wert des Typs Long sein (Millisekunden)."
          },
        { "GJRA-1804",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft MaxDeliveryCnt. Der Wert muss eine positive Ganzzahl sein."
          },
        { "GJRA-1805",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft ListenerThreadMaxIdleDuration. Muss ein positiver Wert des Typs Long sein (Millisekunden)."
          },
        { "GJRA-1806",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft ListenerThreadMinBusyDuration. Muss ein positiver Wert des Typs sein (Millisekunden)."
          },
        { "GJRA-1807",
          "[KONFIGURATIONSFEHLER] {0}: Ungültiger Wert für Eigenschaft ListenerThreadMaxPollInterval. Muss ein positiver Wert des Typs Long sein (Millisekunden)."
          },
        { "GJRA-1900",
          "Fehler bei dem Versuch, einen Worker Thread für den Endpunkt zu erstellen: {0}."
          },
        { "GJRA-2000", 
          "Objekt von Typ {0} ist Null"
          },
        { "GJRA-2003",
          "JMS-Domain stimmt nicht überein, Typ \"{0}\" wird erwartet, Typ \"{1}\" erhalten."
          },
        { "GJRA-2004",
          "Objekt {0} ist bereits geschlossen."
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
          "Untergeordnetes raObject konnte übergeordnetem raObject nicht zugeordnet werden: {0}"
          },
        { "GJRA-2300",
          "[KONFIGURATIONSFEHLER] Der mit dem Transaktionsattribut \"Required\" definierte Endpunkt muss so konfiguriert werden, dass eine JMS-Connection Factory verwendet wird, die XA unterstützt. Überprüfen Sie den Wert der Konfigurationseigenschaft {0}."
          },
        { "GJRA-2301",
          "Nachricht konnte nach \"MaxDeliveryCnt\" Versuchen nicht erfolgreich geliefert werden. Stellen Sie sicher, dass die Methode onMessage() der MDB keine RuntimeException auslöst."
          },
        { "GJRA-2400",
          "[KONFIGURATIONSFEHLER] Ungültiges Ziel \"{0}\": {1}. Überprüfen Sie die Konfiguration von adminobject oder der Suchzeichenfolge."
          }
    };

    static {
        // Check for duplicates
        Map map = new HashMap();
        // Walks the rows in declaration order, so for a repeated key the earlier row is already in
        // the map and the later row is the one reported. This block follows the array because
        // static initializers run in textual order, and reading s_contents from a block placed
        // above its declaration would not compile.
        for (int i = 0; i < s_contents.length; i++) {
            // Both casts assume String entries; a key or value of another type would throw
            // ClassCastException here and likewise stop the class from initializing.
            String k = (String) s_contents[i][0];
            // The value is read only so that a collision message can show both competing texts.
            String v = (String) s_contents[i][1];
            // ListResourceBundle would quietly keep just one value for a repeated key, so this
            // check turns such an editing slip into a hard failure at load time.
            if (map.containsKey(k)) {
                // Example: if "GJRA-1004" were listed twice, the text would read duplicate key
                // "GJRA-1004" -> "<first message>", cannot map to "<second message>".
                String msg =
                    new StringBuffer().append("duplicate key \"").append(k).
                    append("\" -> \"").append(map.get(k)).append("\", cannot map to \"").append(v).append("\"").
                    toString();
                // Printing before throwing leaves the text on standard error even if whoever
                // triggers class loading catches the resulting error.
                System.err.println(msg);
                // An exception from a static initializer makes class initialization fail with
                // ExceptionInInitializerError, so this German bundle cannot be used until the
                // duplicate key is removed.
                throw new RuntimeException(msg);
            } else
                map.put(k, v);
        }
    }

}
