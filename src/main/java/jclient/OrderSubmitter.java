/*
 * Turns a security-definition response into order activity. process requires exactly one
 * definition and converts it to a Contract2. If the ClosePosition marks a position close, it shows
 * a close request on the Swing event thread with a SubmitterPositionListener. Otherwise the order
 * built by the OrderCreator is submitted in the background. submitClose, reached through
 * runSubmitClose, attaches the contract to the pending ticket and schedules an OpenOrderTask; the
 * static accessors expose state to other package classes.
 */
package jclient;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import trader.order.OrderTicket;

public class OrderSubmitter implements SecDefProcessor {

    private static ClientApp getContext() {
        return ClientApp.getInstance();
    }

    public OrderSubmitter(JFrame confirmationParent, OrderCreator ticketResult, ClosePosition closePosition) {
        listener = new SubmitterPositionListener(this);
        confirmationFrame = confirmationParent;
        orderCreator = ticketResult;
        this.closePosition = closePosition;
        // The creator gets the close setting at construction, so every order it builds afterwards
        // carries it.
        orderCreator.setClosePosition(closePosition);
    }

    @Override
    public void process(elrelin.SecDefResponse contract) {
        elrelin.ChoiceList choices = contract.getSecDefs();
        // Any count other than one, including zero, is logged and the response dropped without
        // creating an order.
        if (choices.size() != 1) {
            jutils.ArrayUtils.logError("Error: received " + choices.size() + " sec defs for ConidAnyExchAndCreateOrdSecDefProcessor");
            return;
        }

        elrelin.ContractDefinition def = choices.get(0);
        Contract2 c = getContext().getContractService().toContract(def);
        if (closePosition.isPositionClose()) {
            // Uses the main frame as the dialog parent when no confirmation frame was supplied.
            portfolio.PositionCloseRequest requester = new portfolio.PositionCloseRequest(confirmationFrame != null ? confirmationFrame : getContext().getMainFrame(),
                    new Contract2[] {c}, listener);
            SwingUtilities.invokeLater(new ShowCloseRequestTask(this, requester));
        } else {
            submitOrder(c);
        }
    }

    private void submitOrder(final Contract2 c) {
        orderCreator.setContract(c);
        jutils.ArrayUtils.runInBackground(new SubmitOrderTask(orderCreator.getOrder()));
    }

    private void submitClose(final Contract2 contract, ClosePosition closePosition) {
        ClientApp context = ClientApp.getInstance();
        // In a read-only session no ticket lookup is made, so pendingOrder stays null and only the
        // creator is updated.
        OrderTicket pendingOrder = context.getSession().isReadOnly() ? null : context.getOrderTickets().find(orderCreator.getOrderId());
        if (pendingOrder != null) {
            pendingOrder.setContract(contract);
        }
        orderCreator.setContractId(contract.getContractId());
        orderCreator.setClosePosition(closePosition);
        // The follow-up is scheduled under task name "p" rather than run inline, and receives the
        // contract and the possibly null pending ticket.
        obtator.jutils.TaskScheduler.schedule("p", 900L, new OpenOrderTask(this, context, contract, pendingOrder));
    }

    static void runSubmitClose(OrderSubmitter submitter, Contract2 contract, ClosePosition closePosition) {
        submitter.submitClose(contract, closePosition);
    }

    static ClosePosition getClosePosition(OrderSubmitter submitter) {
        return submitter.closePosition;
    }

    static OrderCreator getOrderCreator(OrderSubmitter submitter) {
        return submitter.orderCreator;
    }

    private final portfolio.PositionListener listener;
    private final OrderCreator orderCreator;
    private final ClosePosition closePosition;
    private final JFrame confirmationFrame;
}
