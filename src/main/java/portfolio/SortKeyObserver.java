/*
 * On every notification, copies sort keys 1 to 3 and the sort order from the executions panel's
 * sort settings into its sorter and order.
 */
package portfolio;

import java.util.Observable;
import java.util.Observer;

import talrenex.ExecSortKey;

class SortKeyObserver implements Observer
{
    final ExecutionsPanel table;

    SortKeyObserver(ExecutionsPanel aModel)
    {
        table = aModel;
    }

    @Override
    public void update(Observable o, Object arg)
    {
        // The settings number keys from 1, and the keys are set before the order.
        ExecutionsPanel.sorter(table).setKeys(new ExecSortKey[] {
            ExecutionsPanel.sortSettings(table).getKey(1), ExecutionsPanel.sortSettings(table).getKey(2), ExecutionsPanel.sortSettings(table).getKey(3)
        });
        ExecutionsPanel.setOrder(table, ExecutionsPanel.sortSettings(table).getOrder());
    }

}
