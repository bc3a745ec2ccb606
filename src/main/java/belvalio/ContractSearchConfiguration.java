/*
 * Declares no state of its own. The simple class name, returned by getName, is what marks this
 * kind of entry.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved entry of a contract search panel in a window configuration; one of the kinds the settings file may hold
 * (ExtendedConfigurationMap lists them).
 */
public class ContractSearchConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
