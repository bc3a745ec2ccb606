/*
 * Callback that keeps the transfer page's table rows in step with incoming dimension transfers. A
 * null transfer removes every TransferRow. A cash transfer adds a cash row unless a matching one
 * exists. Any other transfer adds an asset row, plus a matching cash row when the contract is a
 * currency and cash transfers are enabled. Each path then re-sorts the rows with the page
 * comparator and fires a full data change.
 */
package portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import jalrotor.models.Callback;

import jclient.ClientApp;
import jclient.RowItem;

import jfix.DimensionTransfer;
import jfix.FixDimensionTransferRequest$RequestType;

import portfolio.model.AssetTransferRow;
import portfolio.model.CashTransferRow;
import portfolio.model.TransferRow;

class TransferRequestListener implements Callback<DimensionTransfer>
{
    final TransferPage model;

    TransferRequestListener(TransferPage aModel)
    {
        model = aModel;
    }

    @Override
    public void execute(DimensionTransfer dimensionTransfer)
    {
        if(dimensionTransfer == null)
        {
            // Rows to drop are gathered first and removed afterwards, so the row collection isn't
            // modified while it is being iterated.
            ArrayList<RowItem> lst=new ArrayList<RowItem>();
            Iterator iterator = model.getTableModel().getRows().iterator();
            
            boolean flag = false;
            // An empty table skips removal but is still re-sorted and refreshed below.
            if (iterator.hasNext()) {
                RowItem row;
                do {
                    row=(RowItem) iterator.next();
                    if(row instanceof TransferRow)
                        lst.add(row);
                } while(iterator.hasNext());
            
                iterator = lst.iterator();
                flag = iterator.hasNext();
        
                for(;flag; flag = iterator.hasNext())
                {
                    row=(RowItem) iterator.next();
                    model.getTableModel().getRows().remove(row);
                }
            }
            Collections.sort(model.getTableModel().getRows().asList(), TransferPage.rowComparator());
             
            model.getTableModel().fireTableDataChanged();
            return;
        } else
        if(dimensionTransfer.getType() == FixDimensionTransferRequest$RequestType.CASH)
        {
            ensureTransferModel(dimensionTransfer);
            Collections.sort(model.getTableModel().getRows().asList(), TransferPage.rowComparator());
            model.getTableModel().fireTableDataChanged();
            return;
        }
        model.getTableModel().addRow(new AssetTransferRow(model.getTableModel(), dimensionTransfer));
        // A cash row comes with an asset transfer only when both conditions hold; otherwise only
        // the asset row is added.
        if(dimensionTransfer.getAsset().getContract().isCurrency() && ClientApp.instance().features().isCashTransferEnabled())
            ensureTransferModel(dimensionTransfer);
        Collections.sort(model.getTableModel().getRows().asList(), TransferPage.rowComparator());
        model.getTableModel().fireTableDataChanged();
    }

    private void ensureTransferModel(DimensionTransfer dimensionTransfer)
    {
        // Linear search for a cash row that matches this transfer; a new one is added only when
        // none matches, so a matching transfer never adds a second cash row.
        boolean flag = false;
        for(Iterator iterator = model.getTableModel().getRows().iterator(); iterator.hasNext();)
        {
            RowItem rItem = (RowItem)iterator.next();
            if((rItem instanceof CashTransferRow) && ((CashTransferRow)rItem).matches(dimensionTransfer))
            {
                flag = true;
                break;
            }
        }

        if(!flag)
            model.getTableModel().addRow(new CashTransferRow(model.getTableModel(), dimensionTransfer));
    }


}
