/*
 * Ticket action fixed to side '1', the buy side code.
 */
package pelbetec;

/**
 * Opens a buy order ticket for the selection.
 */
public class CreateBuyTicketAction extends CreateTicketAction {
    private static final long serialVersionUID = 1L;

    public CreateBuyTicketAction() {
        super('1');
    }
}
