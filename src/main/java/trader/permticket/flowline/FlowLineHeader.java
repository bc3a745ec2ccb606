/*
 * Transparent panel that puts the check box at its west edge and gives its own mouse presses to a
 * CheckBoxMouseForwarder built on the header.
 */
package trader.permticket.flowline;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The header of a flow line: it shows the line's check box, and a press anywhere on the header
 * goes to that check box (CheckBoxMouseForwarder).
 */
class FlowLineHeader extends JPanel
{
  private static final long serialVersionUID = 1L;

  /** The check box, or the component that holds it. */
  private final JComponent checkBox;

  FlowLineHeader(JComponent checkBox)
  {
    super(new BorderLayout());
    this.checkBox = checkBox;
    // Not opaque, so the line's background shows through.
    setOpaque(false);
    add(checkBox, BorderLayout.WEST);
    addMouseListener(new CheckBoxMouseForwarder(this));
  }

  static JComponent getCheckBox(FlowLineHeader header)
  {
    return header.checkBox;
  }
}
