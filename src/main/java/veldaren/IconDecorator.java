/*
 * Callback that MenuUtils.visitItems applies to each leaf menu item to set its icon.
 */
package veldaren;

import javax.swing.JMenuItem;

/**
 * Gives a menu item its icon.
 */
public interface IconDecorator {

   void apply(JMenuItem item);
}
