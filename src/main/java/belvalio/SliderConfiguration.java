/*
 * Subclass of ExtendedConfiguration that adds no state, so a slider entry differs from the other
 * entries only by its class.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved entry of a slider in a window configuration; one of the kinds the settings file may hold
 * (ExtendedConfigurationMap lists them).
 */
public class SliderConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
