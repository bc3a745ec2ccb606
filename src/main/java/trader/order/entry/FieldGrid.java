/*
 * Two-column form panel. Each addRow call adds a tag's label and then its field.
 */
package trader.order.entry;

import java.awt.Component;

import javax.swing.JPanel;

import obtator.veldaren.FormLayout;

import trader.common.tag.ActionGroup;

/**
 * A form of rows of a tag's label and its field: the labels in one column, the fields in the
 * next.
 */
public class FieldGrid extends JPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * @param stretch whether the field column takes the width left over
   */
  public FieldGrid(boolean stretch)
  {
    super(new FormLayout(2, stretch));
    // Not opaque, so the background of the containing panel shows through.
    setOpaque(false);
  }

  public void addRow(ActionGroup label, Component field)
  {
    // The label is added first so that it lands in the label column. Pairs stay aligned only while
    // every component is added through addRow.
    add(label.createLabel());
    add(field);
  }
}
