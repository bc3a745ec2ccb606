/*
 * Callback contract a quote table's rows report to; every call carries the RowItem it concerns.
 */
package trader.common.data.table;

import feature.customspread.CustomSpread;

import jclient.Contract2;
import jclient.RowItem;

/**
 * What the rows of a quote table act on: their actions, and the contract or spread picked in a
 * row.
 */
public interface TableActionTarget {

    /** Whether the actions of the row are enabled. */
    boolean isEnabled(RowItem row);

    /** Runs the action of the command for the row. */
    void performAction(String actionCommand, RowItem row, IUserInputAcceptor.SymbolInfo symbolInfo);

    /**
     * Called with the contract picked in the given row.
     */
    void contractSelected(Contract2 contract, RowItem row);

    /**
     * The spread counterpart of contractSelected.
     */
    void spreadSelected(CustomSpread spread, RowItem row);
}
