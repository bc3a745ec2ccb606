/*
 * Subclass of ExtendedConfiguration that adds no state, so a table entry differs only by its
 * class.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved entry of a table in a window configuration; one of the kinds the settings file may hold
 * (ExtendedConfigurationMap lists them).
 */
public class TableConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
