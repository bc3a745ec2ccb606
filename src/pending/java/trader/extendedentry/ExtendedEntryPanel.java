package trader.extendedentry;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

import trader.order.proc.OrderProcessor;

/**
 * The extended order entry: a panel whose content panel holds the entry's order fields, attached
 * to the order processor of the order it extends.
 */
public class ExtendedEntryPanel extends JPanel
{
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private OrderProcessor orderProcessor;

  public ExtendedEntryPanel()
  {
    super(new BorderLayout());
    add(contentPanel, BorderLayout.CENTER);
  }

  /**
   * The panel the entry's order fields go in.
   */
  public JPanel getContentPanel()
  {
    return contentPanel;
  }

  /**
   * Places the panel where it first shows.
   */
  public void setInitialBounds(Rectangle bounds)
  {
    setBounds(bounds);
  }

  /**
   * The processor of the order the entry is attached to, or null.
   */
  public OrderProcessor getOrderProcessor()
  {
    return orderProcessor;
  }

  public void setOrderProcessor(OrderProcessor orderProcessor)
  {
    this.orderProcessor = orderProcessor;
  }
}
