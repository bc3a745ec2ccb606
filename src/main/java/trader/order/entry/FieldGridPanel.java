package trader.order.entry;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import trader.common.tag.ActionGroup;

/**
 * A form of fields laid out by the given grid layout (e.g. a FormLayout of n columns): addRow adds
 * one row, left to right: the label of the row's tag, then the row's components.
 */
public class FieldGridPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  public FieldGridPanel(LayoutManager layout)
  {
    super(layout);
    setOpaque(false);
  }

  public void addRow(ActionGroup label, Component... row)
  {
    add(label.createLabel());
    for (Component c : row) {
      add(c);
    }
  }
}
