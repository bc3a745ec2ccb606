/*
 * Declares the one call a host offers its items: taking a component to hold.
 */
package feature.ui;

import javax.swing.JComponent;

/** A panel that holds the components of its items. */
public interface ComponentHost {
  void add(JComponent component);
}
