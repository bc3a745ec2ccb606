/*
 * Form panel that is laid out by a caller-supplied layout and filled in add order.
 */
package trader.order.entry;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import trader.common.tag.ActionGroup;

/**
 * A form of fields laid out by the given grid layout (e.g. a FormLayout of n columns): addRow adds
 * the components of one row, left to right; given a tag first, the row starts with the tag's label.
 */
public class FieldGridPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  public FieldGridPanel(LayoutManager layout)
  {
    super(layout);
    // Not opaque, so the background of the containing panel shows through.
    setOpaque(false);
  }

  public void addRow(Component... row)
  {
    for (Component c : row) {
      add(c);
    }
  }

  public void addRow(ActionGroup label, Component... row)
  {
    // The tag's label is added just before the row's components, so it takes the row's first cell.
    add(label.createLabel());
    addRow(row);
  }
}
