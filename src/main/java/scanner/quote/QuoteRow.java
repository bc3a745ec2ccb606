/*
 * A table row that marks itself as a quote and carries the customer's side and the dealer's side.
 */
package scanner.quote;

import jclient.RowItem;

/**
 * A row of a quote list: a quote of a dealer to a customer, with the side each of them takes
 * ('1' buy, '2' sell, '0' when not known).
 */
public class QuoteRow extends RowItem {
    /**
     * Both sides start at '0', meaning unknown, until a setter is called.
     */
    private char customerSide = '0';
    private char dealerSide = '0';

    public QuoteRow(jtable.row.TableRow row) {
        super(row);
    }

    @Override
    public boolean isQuoteRow() {
        return true;
    }

    public char getCustomerSide() {
        return customerSide;
    }

    /**
     * The value is stored without any check, so any char is accepted, not only '0', '1' or '2'.
     */
    public void setCustomerSide(char side) {
        customerSide = side;
    }

    public char getDealerSide() {
        return dealerSide;
    }

    public void setDealerSide(char side) {
        dealerSide = side;
    }
}
