/*
 * Exposes which FontType a component uses for its font.
 */
package veldaren.plaf;

import feature.font.FontType;

/**
 * A component whose font follows one of the program's font types.
 */
public interface FontTypeAware {

    FontType getFontType();
}
