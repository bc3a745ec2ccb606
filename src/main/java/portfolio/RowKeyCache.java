/*
 * Saves the table's selection as string row keys and later reselects the rows whose keys still
 * match. collectKeys must run on the event dispatch thread and fills the cache only while it is
 * empty. applyKeys accepts only that same set instance: it clears the cache, then reselects
 * matching rows. Each collect therefore pairs with one apply.
 */
package portfolio;

import java.util.HashSet;
import java.util.Set;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import jclient.RowItem;

import jtable.basic.GridTable;

import jutils.Log;

/**
 * Remembers the selected rows by key so that the selection can be restored later.
 */
class RowKeyCache
{
    /**
     * Non-null from a successful collectKeys until the matching applyKeys; meanwhile further
     * collectKeys calls return null.
     */
    Set<String> keys;
    final PortfolioTableModel table;

    private RowKeyCache(PortfolioTableModel aTable)
    {
        table = aTable;
    }

    Set<String> collectKeys()
    {
        if(!SwingUtilities.isEventDispatchThread())
        {
            Log.warn("Executing from not event thread");
            return null;
        }
        if(keys != null)
            return null;
        
        HashSet<String> set = new HashSet<String>();
        if(table.getTable() != null)
        {
            int array[] = table.getTable().getSelectedRows();
            int rows[] = array;
            
            int length = rows.length;
            for(int i = 0; i < length; i++)
            {
                int selRow = rows[i];
                RowItem rowItem = table.getRow(selRow);
                if(rowItem != null)
                    set.add(keyOf(rowItem));
            }

        }
        keys = set;
        Log.debug("cached row key " + set);
        return keys;
    }

    void applyKeys(Set<String> newKeys)
    {
        // Identity test: only the exact set that collectKeys returned is applied; any other set is
        // ignored and the cache stays.
        if(keys != newKeys)
            return;
        if(keys == null)
            return;
        // The cache is cleared before the thread check, so a call off the event thread drops the
        // saved selection without applying it.
        keys = null;
        if(newKeys.isEmpty())
            return;
        
        if(SwingUtilities.isEventDispatchThread())
        {
            GridTable gridTable = table.getTable();
            ListSelectionModel lsm = gridTable != null ? table.getTable().getSelectionModel() : null;
            if(lsm == null)
                return;
            lsm.clearSelection();
            Log.debug("apply row key " + newKeys);
            for(int rowIdx = 0; rowIdx < table.getRowCount(); rowIdx++)
            {
                RowItem rItem = table.getRow(rowIdx);
                // Matched keys are removed from the given set, which is consumed. When two rows
                // share a key, only the first is reselected, and the scan stops once every key is
                // found.
                if(rItem != null && newKeys.remove(keyOf(rItem)))
                {
                    lsm.addSelectionInterval(rowIdx, rowIdx);
                    if(newKeys.isEmpty())
                        return;
                }
            }

        }
    }

    String keyOf(RowItem rItem)
    {
        // Joins the description, the identity hashes of the row's class and source, the position,
        // and the selection model id (0 when absent), with no separators.
        return (new StringBuilder())
            .append(rItem.getDescription())
            .append(System.identityHashCode(rItem .getClass()))
            .append(System.identityHashCode(rItem.getSource()))
            .append(rItem.getPosition())
            .append(rItem.getSelectionModel() == null ? 0 : rItem.getSelectionModel().getId())
            .toString();
    }

    RowKeyCache(PortfolioTableModel aModel, TableAccessMarker aPage)
    {
        this(aModel);
    }
}
