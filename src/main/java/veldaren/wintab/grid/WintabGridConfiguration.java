/*
 * Empty configuration type for the wintab grid, stored alongside the other extended
 * configurations.
 */
package veldaren.wintab.grid;

import belvalio.ExtendedConfiguration;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the wintab grid, kept in a window configuration like the other extended
 * configurations. The grid saves nothing of its own yet, so it holds no values.
 */
public class WintabGridConfiguration extends ExtendedConfiguration implements DontObfuscate {
    /**
     * Fixed serial version so saved instances stay readable.
     */
    private static final long serialVersionUID = 1L;
}
