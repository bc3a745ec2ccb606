/*
 * Gives the Swing component of a scanner panel's filter panel.
 */
package scanner;

import java.awt.Component;

/**
 * The filter panel of a scanner panel.
 */
public interface ScannerFilter {
    Component getComponent();
}
