/*
 * Resolves localized strings through the static Language table, returning null when the key is
 * absent.
 */
package jalvatra.portfolio;

import ji18n.Language;

import calvarel.ia.LanguageIf;

class LanguageAdapter implements LanguageIf {
     final RiskNavBridge owner;

    LanguageAdapter( RiskNavBridge owner2) {
        owner = owner2;
    }

    @Override
    public String getString(String key) {
        return Language.hasKey(key) ? Language.get(key) : null;
    }
}
