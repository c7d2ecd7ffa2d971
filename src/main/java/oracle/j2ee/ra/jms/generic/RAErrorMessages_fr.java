/*
 * Holds the French wording of the resource adapter's GJRA messages in a ListResourceBundle, which
 * ResourceBundle lookups select for a French locale and query by key. getContents exposes the
 * static two-column table, and a static initializer scans that table once at class load time so a
 * repeated key aborts loading instead of hiding one of its translations. The key set matches the
 * German bundle entry for entry, and the trace-style entries from GJRA-2100 to GJRA-2114 keep the
 * same untranslated text there as here.
 */
package oracle.j2ee.ra.jms.generic;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

/**
 * RAErrorMessages_fr is a message catalog that contains messages of the 
 * resource adaptor
 */
public class RAErrorMessages_fr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this lazily, at the first key lookup, and copies the pairs into its
     * own lookup map; every call hands back the one static array.
     */
    public Object[][] getContents() {
        // No defensive copy is made, so any change to this array's rows would change the French
        // texts seen by later lookups.
        return s_contents;
    }

    /**
     * Rows are {key, message} pairs: index 0 is the GJRA key and index 1 the French text. Several
     * keys share the same placeholder layout as their German counterparts, such as {0} and {1} in
     * GJRA-1002, so the same arguments fit either bundle.
     */
    private static final Object[][] s_contents = {
        { "GJRA-1000", 
          "[ERREUR DE CONFIGURATION] Propriété de configuration obligatoire {0} : non définie"
          },
        { "GJRA-1002",
          "\"{0}\" et \"{1}\" : seule l''une de ces deux propriétés incompatibles peut être définie." 
          },
        { "GJRA-1003",
          "Une erreur s''est produite lors d''une tentative de création d''une connexion JMS : {0}."
          },
        { "GJRA-1004",
          "Une erreur s''est produite lors de la tentative de fermeture de l''objet {0} : {1}."
          },
        { "GJRA-1005", 
          "Méthode {0} : non prise en charge dans cette version."
          },
        { "GJRA-1006", 
          "[ERREUR DE CONFIGURATION] Valeur \"{0}\" non valide indiquée pour la propriété de configuration \"{1}\"."
          },
        { "GJRA-1100", 
          "[ERREUR JCA] Factory de point d''extrémité non valide : {0}." 
          },
        { "GJRA-1101", 
          "[ERREUR JCA] Impossible de créer une horloge à partir du contexte d'amorçage du serveur d'applications." 
          },
        { "GJRA-1102",
          "[ERREUR DE CONFIGURATION] Lorsque la propriété de configuration \"lookupMethod\" a pour valeur \"resourceProvider\", la propriété de configuration \"resourceProviderName\" doit être définie." 
          },
        { "GJRA-1200",
          "[ERREUR JCA] L'adaptateur de ressource n'est pas défini pour la fabrique de connexions gérée" },
        { "GJRA-1201", 
          "[ERREUR JCA] Instance ConnectionRequestInfo non valide : {0}." 
          },
        { "GJRA-1202",
          "[ERREUR DE CONFIGURATION] Une valeur doit être définie soit pour la propriété \"{0}\", soit pour la propriété \"{1}\""
          },
        { "GJRA-1203",
          "[ERREUR DE CONFIGURATION] La fabrique de connexions gérée est configurée comme étant QueueConnectionFactory, mais, avec les paramètres de configuration, on obtient la fabrique de connexions {0}."
          },
        { "GJRA-1204",
          "[ERREUR DE CONFIGURATION] La fabrique de connexions gérée est configurée comme étant TopicConnectionFactory, mais, avec les paramètres de configuration, on obtient la fabrique de connexions {0}."
          },
        { "GJRA-1205",
          "[ERREUR DE CONFIGURATION] La fabrique de connexions gérée est configurée comme étant XAConnectionFactory, mais, avec les paramètres de configuration, on obtient la fabrique de connexions {0}."
          },
        { "GJRA-1300",
          "L'association de connexions n'est pas prise en charge dans cette version."
          },
        { "GJRA-1301",
          "Le partage de connexions n'est pas pris en charge dans cette version."
          },
        { "GJRA-1302",
          "Une erreur s'est produite lors d'une tentative de définition d'un processus d'écoute d'exception JMS."
          },
        { "GJRA-1303",
          "La fabrique de connexions gérée {0}, de laquelle a été extraite cette connexion gérée, a été définie de façon à produire une fabrique non-XA, mais une tentative d''utilisation de cette connexion gérée dans une transaction globale s''est produite. Créez une connexion à partir d''une fabrique de connexions gérée XA pour qu''elle puisse être utilisée dans une transaction globale."
          },
        { "GJRA-1304",
          "La session à fermer est déjà fermée."
          },
        { "GJRA-1400",
          "[ERREUR JCA] Appel de getReference() sans setReference() préalable"
          },
        { "GJRA-1500",
          "Tentative de lancement d''une transaction globale alors que la transaction locale {0} est active."
          },
        { "GJRA-1501",
          "Tentative de lancement d''une transaction alors que la transaction {0} est active."
          },
        { "GJRA-1502",
          "Impossible d''obtenir XAResource de la session JMS : {0}."
          },
        { "GJRA-1700",
          "Impossible d'appeler la validation (commit) pour une session JMS compatible XA" },
        { "GJRA-1701",
          "Impossible d'appeler l'annulation (rollback) pour une session JMS compatible XA" },
        { "GJRA-1800",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété destinationType. Valeurs possibles : \"javax.jms.Queue\" ou \"javax.jms.Topic\""
          },
        { "GJRA-1801",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété acknowledgeMode. Valeurs possibles : \"Auto-acknowledge\" ou \"Dups-ok-acknowledge\"."
          },
        { "GJRA-1802",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété SubscriptionDurability. Valeurs possibles : \"Durable\" ou \"NonDurable\"."
          },
        { "GJRA-1803",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété TransactionTimeout. La valeur doit être une valeur positive de type Long (millisecondes)."
          },
        { "GJRA-1804",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété MaxDeliveryCnt. La valeur doit être une valeur positive de type Integer."
          },
        { "GJRA-1805",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété ListenerThreadMaxIdleDuration. La valeur doit être une valeur positive de type Long (millisecondes)."
          },
        { "GJRA-1806",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété ListenerThreadMinBusyDuration. La valeur doit être une valeur positive de type Long (millisecondes)."
          },
        { "GJRA-1807",
          "[ERREUR DE CONFIGURATION] {0} : valeur non valide pour la propriété ListenerThreadMaxPollInterval. La valeur doit être une valeur positive de type Long (millisecondes)."
          },
        { "GJRA-1900",
          "Erreur lors de la tentative de création d''un thread actif pour le point d''extrémité : {0}."
          },
        { "GJRA-2000", 
          "L''objet de type {0} a la valeur NULL"
          },
        { "GJRA-2003",
          "Non-concordance de domaine JMS ; type attendu : \"{0}\", type obtenu : \"{1}\"." 
          },
        { "GJRA-2004",
          "L''objet {0} est déjà fermé."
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
          "Impossible d''associer l''objet raObject enfant à l''objet raObject parent : {0}"
          },
        { "GJRA-2300",
          "[ERREUR DE CONFIGURATION] Un point d''extrémité défini avec l''attribut de transaction \"Required\" doit être configuré de façon à utiliser une fabrique de connexions JMS XA. Vérifiez la valeur de la propriété de configuration {0}."
          },
        { "GJRA-2301",
          "Impossible de réussir à livrer un message après \"MaxDeliveryCnt\" tentatives. Assurez-vous que la méthode onMessage() du MDB ne génère pas une exception RuntimeException."
          },
        { "GJRA-2400",
          "[ERREUR DE CONFIGURATION] Destination \"{0}\" non valide : {1}. Vérifiez la configuration de adminobject ou la chaîne de recherche."
          }
    };

    static {
        // Check for duplicates
        Map map = new HashMap();
        // Every row is visited once, in declaration order, building a map from key to the first
        // text seen for it. The block must stay below the array declaration, because static
        // initialization runs top to bottom and a reference to s_contents above it would be an
        // illegal forward reference.
        for (int i = 0; i < s_contents.length; i++) {
            // The cast requires a String key; anything else throws ClassCastException and leaves
            // the class uninitialized, just like a duplicate does.
            String k = (String) s_contents[i][0];
            // The text is kept alongside its key so that a later collision can report which
            // translation was first.
            String v = (String) s_contents[i][1];
            // Without this test a second row with the same key would silently replace or be
            // replaced by the first inside ListResourceBundle, leaving one French text
            // unreachable.
            if (map.containsKey(k)) {
                // For instance, a second "GJRA-2004" row would produce duplicate key "GJRA-2004"
                // -> "<earlier text>", cannot map to "<later text>".
                String msg =
                    new StringBuffer().append("duplicate key \"").append(k).
                    append("\" -> \"").append(map.get(k)).append("\", cannot map to \"").append(v).append("\"").
                    toString();
                // The message is written to standard error first, so it remains visible even when
                // the code that loads the bundle catches the error.
                System.err.println(msg);
                // Because this throws from a static initializer, the JVM reports
                // ExceptionInInitializerError and later attempts to use the class fail with
                // NoClassDefFoundError, so the French bundle stays unusable until the table is
                // corrected.
                throw new RuntimeException(msg);
            } else
                map.put(k, v);
        }
    }

}
