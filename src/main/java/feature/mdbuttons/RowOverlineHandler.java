/*
 * Attaches an OptionsChangeListener to the market data options of the ScannerTabPanel singleton at
 * construction, and only dispose removes it again. On a row change, the row's contract is passed
 * to tabPanel.shouldRefresh, with null for rows that are not RowItems. If that accepts, a
 * RowUpdateTask is queued through ArrayUtils.runLater. Clearing is overridden to do nothing.
 */
package feature.mdbuttons;

import java.beans.PropertyChangeListener;

import jclient.Contract;
import jclient.RowItem;

import jtable.basic.RowTable;
import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineHandler;

import jutils.ArrayUtils;

/**
 * Overline handler that listens for changes of the market data options
 * and refreshes rows when the tab panel asks for it.
 *
 */
class RowOverlineHandler
    extends OverlineHandler<JtsRow>
{
    /**
     * The same instance is used to add and to remove, so removal in dispose matches the
     * registration.
     */
    private final PropertyChangeListener l;
    final ScannerTabPanel tabPanel;


    RowOverlineHandler(
        final ScannerTabPanel tabPanel_,
        final RowTable table)
    {
        super(table, tabPanel_);
        tabPanel = tabPanel_;
        l = new OptionsChangeListener(this);

        // Registration goes through getInstance() rather than the tabPanel_ argument; dispose uses
        // getInstance() as well, so both act on the same options object.
        ScannerTabPanel.getInstance().getMarketDataOptions().addListener(l);
    }


    @Override
    protected void onCleared()
    {
        // Do nothing - prevent the default implementation from running.
    }


    @Override
    public void dispose()
    {
        ScannerTabPanel.getInstance().getMarketDataOptions().removeListener(l);
        // The listener is removed before the base disposal runs.
        super.dispose();
    }


    @Override
    public void onRowChanged(
        final int i,
        final JtsRow row)
    {
        final JtsRow o = row;
        Contract underlying;

        if (!FeatureFlags.disabled)
        {
            if (!(o instanceof RowItem))
            {
                // Rows without a contract reach shouldRefresh with null.
                underlying = null;
            }
            else
            {
                underlying = ((RowItem) o).getContract();
            }
        }
        else
        {
            underlying = ((RowItem) o).getContract();
        }

        if (tabPanel.shouldRefresh(getTable(), underlying))
        {
            // The refresh is deferred, so it runs after this callback returns.
            ArrayUtils.runLater(new RowUpdateTask(this, row));
        }
    }
}
