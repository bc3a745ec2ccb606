/*
 * A RowItem that passes null to the RowItem constructor and is given its contract right away.
 */
package trader.common.data.table;

import jclient.Contract2;
import jclient.PageTableModel;
import jclient.RowItem;

/**
 * A row of a page that shows one contract.
 */
public class ContractRow extends RowItem
{
    public ContractRow(PageTableModel page, Contract2 contract)
    {
        super(null);
        setContract(contract);
    }
}
