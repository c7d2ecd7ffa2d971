package oracle.j2ee.ra.jms.generic;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Localized adapter messages from the RAErrorMessages bundles. Each text starts with its key.
 */
final class RAErrors {
    private static final String BUNDLE = "oracle.j2ee.ra.jms.generic.RAErrorMessages";

    private RAErrors() {
    }

    static String getMessage(String key, Object... args) {
        String text = ResourceBundle.getBundle(BUNDLE).getString(key);
        if (args.length > 0) {
            text = MessageFormat.format(text, args);
        }
        return key + ": " + text;
    }
}
