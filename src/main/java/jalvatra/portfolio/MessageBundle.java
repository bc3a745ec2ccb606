/*
 * Null, or a text missing from the language table, is returned as it was; only a known key is
 * replaced by its translation.
 */
package jalvatra.portfolio;

import ji18n.Language;

/**
 * The texts the risk reports show: a text is looked up in the language table, and shown as it is
 * when the table does not have it.
 */
class MessageBundle {
    static String translate(String text) {
        return text != null && Language.hasKey(text) ? Language.get(text) : text;
    }
}
