/*
 * Provides a combo box of the given items that installs OcaTypeComboBoxUI, with the arrow colour
 * taken from the text colour.
 */
package trader.extendedentry.attached;

import java.awt.Color;

import javax.swing.JComboBox;

import jutils.UiColors;

/**
 * Chooses the one-cancels-all type of an attached order group; its arrow is drawn in the text
 * colour.
 */
public class OcaTypeComboBox<E> extends JComboBox<E>
{
  /**
   * Read once, when the class is loaded.
   */
  static final Color ARROW_COLOR = UiColors.textColor;

  public OcaTypeComboBox(E[] types)
  {
    super(types);
    // Set after super so the custom UI replaces the one the JComboBox constructor installed.
    setUI(new OcaTypeComboBoxUI(this));
  }
}
