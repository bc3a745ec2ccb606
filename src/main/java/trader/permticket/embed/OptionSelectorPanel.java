/*
 * Three labels in a left-aligned flow, with gaps of 4 and 0, show the option fields of the model's
 * contract. The panel listens to the model from construction until destroy. updateAll, which runs
 * at construction and in refresh, sets the labels and shows or hides the whole bar.
 */
package trader.permticket.embed;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

/**
 * The option bar of a permanent ticket: for an option contract it shows the option's expiry,
 * strike and right; for any other contract it is hidden. It is built again when the ticket's
 * contract or configuration changes.
 */
class OptionSelectorPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final PermTicketModel model;
  private final ToolbarEventListener listener = new ToolbarEventListener(this);
  private final JLabel expiry = new JLabel();
  private final JLabel strike = new JLabel();
  private final JLabel right = new JLabel();

  OptionSelectorPanel(PermTicketModel model)
  {
    super(new FlowLayout(FlowLayout.LEFT, 4, 0));
    this.model = model;
    setOpaque(false);
    add(expiry);
    add(strike);
    add(right);
    model.addListener(listener);
    updateAll(this);
  }

  /** Shows the option fields of the ticket's contract; hides the bar for a contract that is no option. */
  static void updateAll(OptionSelectorPanel panel)
  {
    Contract2 contract = panel.model.getModel();
    // An empty contract is tested first, so isOption is asked only of a real contract; the labels
    // keep their old text while the bar is hidden.
    boolean option = !Contract2.isEmpty(contract) && contract.isOption();
    if (option) {
      panel.expiry.setText(contract.getExpiry());
      panel.strike.setText(jutils.ArrayUtils.format(contract.getStrike()));
      panel.right.setText(String.valueOf(contract.getRight()));
    }
    panel.setVisible(option);
    panel.revalidate();
  }

  /** Builds the bar again for the ticket's current contract. */
  void refresh()
  {
    updateAll(this);
  }

  void destroy()
  {
    // Until destroy runs, the model holds the listener, and through it this panel.
    model.removeListener(listener);
    removeAll();
  }
}
