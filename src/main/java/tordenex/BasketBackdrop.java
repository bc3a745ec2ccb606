/*
 * Panel that owns a BackgroundUpdater built on itself. The window registers that updater, so the
 * panel's background follows the dark or light mode.
 */
package tordenex;

import javax.swing.JPanel;

/** The background panel of the basket window; its colour follows the document's dark or light mode. */
class BasketBackdrop extends JPanel {
  final BackgroundUpdater updater = new BackgroundUpdater(this);

  /** The observer to register with the window's document. */
  BackgroundUpdater getUpdater() {
    return updater;
  }
}
