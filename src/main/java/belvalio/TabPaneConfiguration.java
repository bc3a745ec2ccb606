package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved entry of a tabbed pane in a window configuration; one of the kinds the settings file may hold
 * (ExtendedConfigurationMap lists them).
 */
public class TabPaneConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
