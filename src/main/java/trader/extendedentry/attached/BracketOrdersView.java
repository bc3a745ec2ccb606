/*
 * Not opaque, so the parent's background shows through; its drawing, including the line below it,
 * is left to BracketOrdersCheckBoxUI.
 */
package trader.extendedentry.attached;

import javax.swing.JCheckBox;

/**
 * The check box that switches the bracket orders of an entry on and off; a line from its bottom
 * edge leads to the check boxes of the single bracket order types below it.
 */
public class BracketOrdersView extends JCheckBox
{
  public BracketOrdersView(String text)
  {
    super(text);
    setOpaque(false);
    setUI(new BracketOrdersCheckBoxUI(this));
  }
}
