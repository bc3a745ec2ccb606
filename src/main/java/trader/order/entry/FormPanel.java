/*
 * Form panel whose add methods append components in call order. The layout decides how those
 * components form rows: a default FormLayout, or a layout the caller supplies.
 */
package trader.order.entry;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import obtator.veldaren.FormLayout;

import trader.common.tag.ActionGroup;

/**
 * A form of label and field rows: by default label and field pairs (FormLayout), or laid out by
 * the given layout. Each add call appends its components in order.
 */
public class FormPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  public FormPanel()
  {
    // The no-argument FormLayout is the default label and field layout.
    this(new FormLayout());
  }

  public FormPanel(LayoutManager layout)
  {
    super(layout);
    // Not opaque, so the background of the containing panel shows through.
    setOpaque(false);
  }

  /** Adds the components of one row, left to right. */
  public void addRow(Component... row)
  {
    for (Component c : row) {
      add(c);
    }
  }

  /** Adds a row that starts with the label of the tag. */
  public void addTagRow(ActionGroup label, Component... fields)
  {
    // The tag's label goes first, then the fields, in the order given.
    add(label.createLabel());
    addRow(fields);
  }

  /** Adds a label and its field. */
  public void addPair(Component label, Component field)
  {
    add(label);
    add(field);
  }
}
