/*
 * Two-column panel whose rows are an existing label component followed by its field.
 */
package trader.order.entry;

import java.awt.Component;

import javax.swing.JPanel;

import obtator.veldaren.FormLayout;

/**
 * A form of rows of a label and its field: the labels in one column, the fields in the next.
 */
public class LabeledPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * @param stretch whether the field column takes the width left over
   */
  public LabeledPanel(boolean stretch)
  {
    super(new FormLayout(2, stretch));
    setOpaque(false);
  }

  public void addRow(Component label, Component field)
  {
    add(label);
    add(field);
  }
}
