/*
 * Panel of one label per order message. A Model holds the message list and rebuilds the view on
 * every setMessages call. refresh maps each message to its text, hides the panel when the list is
 * empty, and relays out. destroy clears the list and the labels without relaying out.
 */
package trader.order.message;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norrivio.Attribute;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The messages of an order entry: one line for each attribute of the order that conflicts with
 * the order presets (named by the attribute's label). The entry gives the list to the model; the
 * view shows it at once.
 */
public class OrderMessageView
{
  /** The messages the view shows. */
  public static class Model
  {
    private final OrderMessageView view;
    /**
     * Kept as a copy of what setMessages was given, while getMessages returns this same live list,
     * so any changes made through it are only shown on the next refresh.
     */
    private final List<Object> messages = new ArrayList<Object>();

    Model(OrderMessageView view)
    {
      this.view = view;
    }

    public List<Object> getMessages()
    {
      return messages;
    }

    /** Replaces the messages; an attribute shows as its label, anything else as its text. */
    public void setMessages(List<?> messages)
    {
      // The old list is cleared before the new one is copied in, so a null argument leaves no
      // messages.
      this.messages.clear();
      if (messages != null) {
        this.messages.addAll(messages);
      }
      // Every setMessages call rebuilds the view immediately.
      view.refresh();
    }
  }

  private final JPanel component = new JPanel();
  /**
   * Built with this view, so the model can call the view's private refresh.
   */
  private final Model model = new Model(this);
  public OrderMessageView(WintabColorSchemaStyle style)
  {
    component.setLayout(new BoxLayout(component, BoxLayout.Y_AXIS));
    Color background = style.background();
    // Without a background in the style, the panel keeps its default color.
    if (background != null) {
      component.setBackground(background);
    }
  }

  public JComponent getComponent()
  {
    return component;
  }

  public Model getModel()
  {
    return model;
  }

  private void refresh()
  {
    // Rebuilds all labels from scratch each time instead of updating them in place.
    component.removeAll();
    for (Object message : model.getMessages()) {
      // Any other message, including null, is shown through String.valueOf, so null appears as
      // "null".
      String text = message instanceof Attribute ? ((Attribute<?>) message).getDisplayTag() : String.valueOf(message);
      JLabel label = new JLabel(text);
      component.add(label);
    }
    // Hidden when empty, so no blank space is left in the entry.
    component.setVisible(!model.getMessages().isEmpty());
    // Swing needs revalidate and repaint after children are removed or added, or the old layout
    // stays on screen.
    component.revalidate();
    component.repaint();
  }

  /** Drops the messages; the view shows nothing from now on. */
  public void destroy()
  {
    // Reaches the model's list directly, so refresh does not run.
    model.messages.clear();
    component.removeAll();
  }
}
