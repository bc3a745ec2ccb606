/*
 * Tooltip that styles itself by its text: the primary and secondary price tip texts get
 * TooltipStyler's matching styles, the highlight text white on blue, and any other text keeps the
 * colors the tooltip already had.
 */
package trader.option.combo;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JToolTip;

import jutils.TooltipStyler;

import trader.common.tag.LabelKeys;

/**
 * A special tooltip designed for combo table.
 */
public class ComboToolTip extends JToolTip
{
  public ComboToolTip(JComponent parent)
  {
    setComponent(parent);
  }

  @Override
  public void setTipText(String text)
  {
    super.setTipText(text);

    if (LabelKeys.PRIMARY_PRICE_TIP.text().equals(text)) {
      TooltipStyler.applyPrimaryStyle(this);
    } else if (LabelKeys.SECONDARY_PRICE_TIP.text().equals(text))
      TooltipStyler.applySecondaryStyle(this);
    else if (LabelKeys.HIGHLIGHT_TIP.text().equals(text))
    {
      setForeground(Color.white);
      setBackground(Color.blue);
    }
  }
}
