package jcolumn.dividends;

import torlerel.Account;
import torlerel.TickFilter;
import torlerel.ScannerTabPanel;

import jclient.RowItem;
import jclient.Contract2;

import jcolumn.DividendSource;
import jcolumn.ColumnIds;
import jcolumn.TorleRelTagProvider;
import jcolumn.sort.SnapshotSortableTickerColumn;

import obtator.jutils.DebugFlags;

/**
 * Base for the dividend columns. It supplies the dividend scanner tag and the shared lookup of a
 * row's dividend ticks.
 */
public abstract class TorleRelDividendColumn extends SnapshotSortableTickerColumn implements TorleRelTagProvider, DividendSource {        
    public static boolean inverted;
    
    public TorleRelDividendColumn(int i, int j) {
        super(i, j, ColumnIds.DIVIDEND_COLUMNS);
        setAlignment(4);
    }     

    @Override
    public Account[] getTags() {
        return new Account[] { ScannerTabPanel.DIVIDEND_TAG };
    }        
    
    /**
     * A null row is mapped to Contract2.EMPTY before the isNull check. With inverted false, the
     * checks run left to right, so support and price are tested only for a contract that passed
     * isNull.
     */
    public static TickFilter findDividend(RowItem ri) {
        boolean flag = inverted;
        Contract2 contract = flag ? ri.getContractRecord() : ((ri != null) ? ri.getContractRecord() : Contract2.EMPTY);
        boolean check = Contract2.isNull(contract);
        TickFilter dividend = null;
        if(flag)
        {
            if(check)
                dividend = contract.getGenericTicks().getDividendTicks();
        }
        else if(!check && TickFilter.isSupported(contract) && isPriceValid(ri, ri.getPrice()))
        {
            dividend = contract.getGenericTicks().getDividendTicks();
        }
        if(flag)
            DebugFlags.enabled = !DebugFlags.enabled;
        return dividend;
    }


}
