/*
 * Sell-side ticket action; all behaviour comes from CreateTicketAction with the character passed
 * here.
 */
package pelbetec;

/**
 * Opens a sell order ticket for the selection.
 */
public class CreateSellTicketAction extends CreateTicketAction {
    private static final long serialVersionUID = 1L;

    public CreateSellTicketAction() {
        super('2');
    }
}
