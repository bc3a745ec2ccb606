/*
 * Gives the Swing component of one control row of a scanner panel.
 */
package scanner;

import java.awt.Component;

/**
 * A row of controls of a scanner panel (above or below its table).
 */
public interface ScannerControl {
    Component getComponent();
}
