/*
 * Single-column, full-width panel that stacks a field under its label.
 */
package trader.order.entry;

import javax.swing.JPanel;

import obtator.veldaren.FormLayout;

/**
 * A field with its label: the components added are stacked top to bottom (the label above the
 * input), as wide as the panel.
 */
public class FieldPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  public FieldPanel()
  {
    super(new FormLayout(1, true));
  }
}
