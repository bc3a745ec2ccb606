/*
 * Passes the RowItem in column 0 of each model row to FeatureFlags.updateRow and skips null rows.
 * When FeatureFlags.disabled is set, the loop stops at the first row.
 */
package feature.mdbuttons;

import jclient.RowItem;

import jtable.basic.RowTable;
import jtable.basic.RowTableModel;

final class RowIterationTask
    implements Runnable
{
    final RowTable table;


    RowIterationTask(RowTable table_)
    {
        super();
        table = table_;
    }


    @Override
    public void run()
    {
        final RowTableModel model = table.getModel();

        // getRowCount is read again on each pass, so rows added or removed during updateRow change
        // the bound.
        for (int i = 0; i < model.getRowCount(); i++)
        {
            // The cast assumes column 0 holds a RowItem; any other object throws
            // ClassCastException.
            final RowItem row = (RowItem) model.getRowObject(i, 0);

            if (!FeatureFlags.disabled)
            {
                if (row != null)
                {
                    FeatureFlags.updateRow(row, table, model);
                }
            }
            else
            {
                break;
            }
        }
    }
}
