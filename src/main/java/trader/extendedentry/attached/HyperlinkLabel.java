/*
 * Shows text as a link that runs its action on a mouse click. The colour and hand cursor are set
 * once in the constructor; the click listener checks at click time that both the label and the
 * action are enabled.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JLabel;

/**
 * A label shown as a link: in the link colour, with a hand cursor; a click runs the action.
 */
public class HyperlinkLabel extends JLabel
{
  private final Action action;

  public HyperlinkLabel(String text, Color color, Action action)
  {
    super(text);
    this.action = action;
    setForeground(color);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // Both checks are made on each click, so disabling either the label or the action stops
        // the link without removing the listener.
        if (isEnabled() && HyperlinkLabel.this.action.isEnabled()) {
          // The event's source is the label and its command is the label's current text.
          HyperlinkLabel.this.action.actionPerformed(
              new ActionEvent(HyperlinkLabel.this, ActionEvent.ACTION_PERFORMED, getText()));
        }
      }
    });
  }

  public Action getAction()
  {
    return action;
  }
}
