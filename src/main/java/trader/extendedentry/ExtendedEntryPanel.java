/*
 * A BorderLayout panel whose centre is a fixed content panel. It stores an order processor and a
 * click handler that are set from outside, and forwards mouse clicks on itself to the handler held
 * when each click arrives. bindActions copies its own action map entries into another map, so that
 * map's owner can reach them.
 */
package trader.extendedentry;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ActionMap;
import javax.swing.JPanel;

import trader.common.quote.QuoteMouseHandler;
import trader.order.proc.OrderProcessor;

/**
 * The extended order entry: a panel whose content panel holds the entry's order fields, attached
 * to the order processor of the order it extends. Clicks on it, and on parts of its content with
 * no mouse listener of their own (plain panels such as the content panel), go to the quote mouse
 * handler set on it; a component that listens to its own clicks keeps them. bindActions adds the
 * actions of its own action map to the window's map.
 */
public class ExtendedEntryPanel extends JPanel
{
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private OrderProcessor orderProcessor;
  private QuoteMouseHandler quoteMouseHandler;

  public ExtendedEntryPanel()
  {
    super(new BorderLayout());
    add(contentPanel, BorderLayout.CENTER);
    // Registered once in the constructor. The handler is read only when a click arrives, so
    // setQuoteMouseHandler may be called later, or with null to ignore clicks.
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // Copied to a local so the null check and the call use the same handler.
        QuoteMouseHandler handler = quoteMouseHandler;
        if (handler != null) {
          handler.onQuoteClicked(e);
        }
      }
    });
  }

  /** The handler told of clicks on the entry; null for none. */
  public void setQuoteMouseHandler(QuoteMouseHandler handler)
  {
    this.quoteMouseHandler = handler;
  }

  /** Puts the entry's own actions into the given map, under their keys. */
  public void bindActions(ActionMap actions)
  {
    ActionMap own = getActionMap();
    // keys() covers only this map's own entries, not those of a parent map, and it is null when
    // the map has none.
    Object[] keys = own.keys();
    if (keys == null) {
      return;
    }
    for (Object key : keys) {
      // An entry already in the target under the same key is replaced.
      actions.put(key, own.get(key));
    }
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
