/*
 * Builds the order ticket window on the first show and reuses it afterwards: one
 * PersistentOrderTicket model, its embed panel and the frame that holds them. Each show may put an
 * order into the ticket's flow line. It then resets the panel, sets the contract, rebuilds the
 * quote header, shows the order and raises the frame.
 */
package trader.permticket;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.Contract2;

import jcolumn.LayoutTypes;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabDisplay;

import trader.extendedentry.attached.AppFonts;
import trader.permticket.embed.PermTicketEmbedPanel;
import trader.permticket.embed.PersistentOrderTicket;
import trader.permticket.flowline.FlowLineEditor;

/**
 * The order entry window of the session: one permanent ticket, opened (or brought to the front)
 * on the contract the user picked (the entry hotkey, ClientApp's window manager getEntryWindow()).
 */
public class PermTicketWindow
{
  private static final String TITLE = "Order Entry";

  private JFrame frame;
  private PersistentOrderTicket model;
  private PermTicketEmbedPanel panel;

  /** Shows the ticket trading the contract. */
  public void show(Contract2 contract)
  {
    // Passes no order, so only the contract changes.
    show(contract, null);
  }

  /** Shows the ticket editing the order (a ticket hotkey's new order of the contract); null: a new order of the ticket's own. */
  public void show(Contract2 contract, jclient.SelectionModel order)
  {
    if (frame == null) {
      model = new PersistentOrderTicket(new FlowLineEditor(ClientApp.getInstance().getWorkspace().getLayoutStore().getLayout(LayoutTypes.ORDER_TICKET), true),
          ClientApp.getSettings().getTraderSettings().getPersistentOrderTicketConfig());
      frame = new JFrame(TITLE);
      // Closing only hides the frame, so the next show finds it non-null and reuses the model and
      // the panel with their state.
      frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
      panel = new PermTicketEmbedPanel(model, WintabDisplay.DEFAULT, AppFonts.getBaseFont(), WintabColorSchemaStyle.DEFAULT);
      model.setView(panel); // the ticket follows its line: a sent order is shown, not edited
      frame.getContentPane().add(panel);
      frame.pack();
    }
    if (order != null) {
      model.getFlowModel().setSelectionModel(order, trader.order.OrderState.DEFAULT); // kept by setContract: a new order of the contract
    }
    panel.resetAll(); // the line shows the order again in place of an earlier check message
    model.setContract(contract);
    panel.setQuote(new trader.common.quote.Quote(model.getModel())); // the header's symbol, bid, ask and last
    // update runs after setContract, so the order is shown on the ticket's new contract.
    if (order != null) {
      model.update(order);
    }
    // setVisible alone does not raise a frame that is already visible; toFront brings it forward.
    frame.setVisible(true);
    frame.toFront();
  }
}
