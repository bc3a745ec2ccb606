/*
 * RowPanel whose rows begin with a label created from a tag.
 */
package trader.order.entry;

import java.awt.Component;

import trader.common.tag.ActionGroup;

/**
 * A RowPanel whose rows start with the label of a tag.
 */
public class LabeledRowPanel extends RowPanel
{
  public LabeledRowPanel(int columns)
  {
    super(columns);
  }

  public void addRow(ActionGroup label, Component... fields)
  {
    // For example, two fields give a three-cell array, with the label at index 0 and the fields
    // copied in after it.
    Component[] row = new Component[fields.length + 1];
    row[0] = label.createLabel();
    System.arraycopy(fields, 0, row, 1, fields.length);
    // Goes through RowPanel.addRow, so the row starts on a new line and ends its own row.
    addRow(row);
  }
}
