package feature.activitymonitor.ui;

import jcolumn.Column;
import jcolumn.ColumnListener;
import jcolumn.ColumnSet;

import jtable.layout.IColumnType;
import jtable.layout.LayoutTable;

import jutils.ArrayUtils;

/**
 * Shows or hides the header text of one data or ticker column in a layout table. The constructor
 * resolves the Column by index from the owner's column set, using the ticker list only for
 * TICKER_COLUMNS. showHeader writes the column's header text into the matching view column, and
 * hideHeader clears it to null.
 */
public class ColumnHeaderListener extends ColumnListener
{

    @Override
    public void showHeader()
    {
        // The model index is mapped to a view index, and a negative result means the column is not
        // in the view, so nothing changes.
        int view_col = layoutTable.columnLayout().getViewIndex(columnIndex);
        if (view_col >= 0)
            layoutTable.getTableHeader().getColumnModel().getColumn(view_col).setHeaderValue(column.getHeaderText());
    }

    @Override
    public void hideHeader()
    {
        int view_col = layoutTable.columnLayout().getViewIndex(columnIndex);
        if (view_col >= 0)
            layoutTable.getTableHeader().getColumnModel().getColumn(view_col).setHeaderValue(null);
    }

    public ColumnHeaderListener(LayoutTable layoutTable, int columnIndex, IColumnType columnType)
    {
        super(layoutTable, columnIndex, columnType);
        this.columnIndex = columnIndex;
        this.layoutTable = layoutTable;
        ColumnSet columnSet = layoutTable.layoutModel().getOwner().getColumnSet();
        // The same index selects from the ticker list or the data list, depending on the column
        // type.
        column = columnType != IColumnType.TICKER_COLUMNS ? columnSet.getDataColumns().get(columnIndex) : columnSet.getTickerColumns().get(columnIndex);
        // A missing column is only logged, and construction still completes.
        if (column == null)
            ArrayUtils.logWarning((new StringBuilder()).append("Attempt to add showheader listener to invalid column ").append(columnIndex).toString());
    }

    private final int columnIndex;
    private final LayoutTable layoutTable;
    private final Column column;
}
