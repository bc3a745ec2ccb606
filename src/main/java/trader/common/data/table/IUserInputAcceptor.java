/*
 * Target for user input into a table row. canAccept says whether a row takes input now. The three
 * accept methods deliver, with the row they are for, one of three things: a typed symbol with its
 * lookup scope, a resolved contract, or a custom spread.
 */
package trader.common.data.table;

import feature.customspread.CustomSpread;

import jclient.Contract2;
import jclient.RowItem;

/**
 * Takes what the user typed or picked into a row of a table: a symbol still to be resolved, a
 * contract, or a spread.
 */
public interface IUserInputAcceptor {

    /** How a typed symbol is to be looked up. */
    enum SymbolInfo {
        /** Nothing said: any exchange. */
        NON_SPECIFIED,
        /** Only the home exchange of the symbol. */
        HOME_EXCHANGE
    }

    /** Whether the row may take input now. */
    boolean canAccept(RowItem request);

    void acceptSymbol(String symbol, RowItem request, SymbolInfo symbolInfo);

    void acceptContract(Contract2 contract, RowItem request);

    void acceptSpread(CustomSpread spread, RowItem request);

    /** The symbol input panel made with this acceptor (SymbolInputPanel's constructor records it); null when none. */
    default trader.option.gui.SymbolInputPanel panel() {
        return trader.option.gui.SymbolInputPanel.of(this);
    }
}
