/*
 * A check box with no opaque background; all its drawing, including the connecting line, is left
 * to BracketOrderTypeCheckBoxUI.
 */
package trader.extendedentry.attached;

import javax.swing.JCheckBox;

/**
 * The check box of one bracket order type (e.g. the profit taker or the stop), hanging from the
 * bracket orders check box by a short line on its left.
 */
public class BracketOrderType extends JCheckBox
{
  public BracketOrderType(String text)
  {
    super(text);
    setOpaque(false);
    setUI(new BracketOrderTypeCheckBoxUI(this));
  }
}
