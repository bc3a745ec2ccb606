/*
 * A menu item whose only content is the wrapped component, which BorderLayout stretches to fill
 * it.
 */
package feature.selector.menu;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JMenuItem;

/**
 * A menu item that only wraps another component of a menu (a panel or a label) so it can sit in
 * the menu; it has no action of its own.
 */
public class WrapperMenuItem extends JMenuItem {

  public WrapperMenuItem(Component wrapped) {
    setLayout(new BorderLayout());
    // add without a constraint places the component in the BorderLayout centre, so it takes all
    // the item's space.
    add(wrapped);
  }
}
