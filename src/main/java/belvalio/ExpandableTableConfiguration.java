/*
 * Declares no state of its own. Only its type, named by getName, marks what kind of entry it is.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved entry of an expandable table in a window configuration; one of the kinds the settings file may hold
 * (ExtendedConfigurationMap lists them).
 */
public class ExpandableTableConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
