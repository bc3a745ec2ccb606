/*
 * Looks a key up with Language.lookup and falls back to a caller-given text when that returns
 * null.
 */
package obtator.feature.configure.language;

import ji18n.Language;

/**
 * Texts of the user interface for the language settings: the text of a key in the user's
 * language, or a given default when the key has none.
 */
public final class LanguageResources {

    private LanguageResources() {
    }

    public static String getString(String key, String defaultText) {
        String text = Language.lookup(key);
        return text != null ? text : defaultText;
    }
}
