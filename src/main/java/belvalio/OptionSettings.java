/*
 * The getter hands out the held filters for in-place edits, while setChainDefaults replaces them
 * outright. A null passed to the setter is stored as is.
 */
package belvalio;

import jxmlable.DontObfuscate;

import trader.option.data.OptionChainFilterSettings;

/**
 * Saved option settings of the user: the filters a new option chain starts with.
 */
public class OptionSettings implements DontObfuscate {
    private OptionChainFilterSettings m_chainDefaults = new OptionChainFilterSettings();

    public OptionChainFilterSettings getChainDefaults() {
        return m_chainDefaults;
    }

    public void setChainDefaults(OptionChainFilterSettings defaults) {
        m_chainDefaults = defaults;
    }
}
