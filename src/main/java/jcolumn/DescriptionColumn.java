/*
 * A ticker column with id 2 and a localized description header; its cell value is the row
 * contract's description.
 */
package jcolumn;

import jclient.Contract2;
import jclient.RowItem;

import trader.common.tag.LabelKeys;

/**
 * The description of a row's contract (column 2, the source of the option chain's description
 * column).
 */
public class DescriptionColumn extends TickerColumn {

    /** The id of the description column. */
    public static final int ID = 2;

    public DescriptionColumn() {
        // ID is also the one id that Columns.addColumn can create, so changing it changes what
        // addColumn adds.
        super(ID, 0);
        m_header = LabelKeys.DESCRIPTION.text();
    }

    /** The contract's description; nothing for a row without a contract. */
    @Override
    public Object getValue(RowItem row) {
        Contract2 contract = row.getContract();
        return contract == null ? null : contract.getDescription();
    }
}
