/*
 * Keeps a template's column setup in step with a columns table. Removing, adding and moving a
 * column each update both the shared column layout and the template held by the panel. Template
 * lists are never edited in place here: each change works on a copy, which is written back through
 * a setter. The enclosing window is repacked after a removal or an addition.
 */
package scanner.sidecar.vehicle;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarWindow2;

import scanner.Column;
import scanner.Columns;
import scanner.DisplayType;

class ColumnListener implements TableActionHandler {

    private final TemplateFieldsPanel panel;

    private final TemplateHost columnFilter;

    ColumnListener(TemplateFieldsPanel panel, TemplateHost strategy) {
        this.panel = panel;
        this.columnFilter = strategy;
    }

    /**
     * The row value is used as a column id. The column is removed from the layout, then from the
     * primary sort, the sort columns and the displayed columns, in that order.
     */
    @Override
    public void onRowSelected(int row) {
        TemplateFieldsPanel.layoutOf(panel).getColumns()
                .remove(TemplateFieldsPanel.layoutOf(panel).getColumns().findColumn(row));
        SidecarScannerTemplate o = this.panel.getTemplate();

        /* clear the primary sort if it was the removed column */
        if (o.getPrimarySort() != null) {
            o = this.panel.getTemplate();
            if (o.getPrimarySort().getId() == row) {
                this.panel.getTemplate().setPrimarySort((Column) null);
            }

            o = this.panel.getTemplate();
        } else {
            o = this.panel.getTemplate();
        }

        /* drop the removed column from the sort columns */
        Columns columnFieldList = o.getSortColumns();

        if (columnFieldList != null) {
            Columns fieldList = this.panel.getTemplate().getSortColumns()
                    .copy();

            // Iterating the template's own list while removing from the copy leaves the iterated
            // list unchanged. Example: sort columns 3 and 7 with row 7 leave a copy of size 1
            // against 2, so the copy is stored.
            for (Iterator iter = this.panel.getTemplate().getSortColumns().iterator(); iter
                    .hasNext();) {
                Column field = (Column) iter.next();
                if (field.getId() == row) {
                    fieldList.removeId(row);
                }
            }
            if (fieldList.size() != this.panel.getTemplate().getSortColumns()
                    .size())
                this.panel.getTemplate().setSortColumns(fieldList);
        }

        /* drop the removed column from the displayed columns */
        Columns list = this.panel.getTemplate().getColumns().copy();
        {
            list.removeId(row);
            this.panel.getTemplate().setColumns(list);
        }

        SidecarWindow2 window = (SidecarWindow2) SwingUtilities.getWindowAncestor(this.panel);
        if (window != null) {
            window.pack();
        }
    }

    @Override
    public void onChartChange(int row, int newColumn, DisplayType newDisplay) {
        // The new column is taken from the panel's full column set and appended to the layout, so
        // it lands last in both the layout and the template.
        jcolumn.Column panel = TemplateFieldsPanel.columnsOf(this.panel).findColumn(row);
        TemplateFieldsPanel.layoutOf(this.panel).getColumns().add(panel);

        /* hidden columns are added disabled */
        Columns ffl = this.panel.getTemplate().getColumns().copy();
        Column f = new Column(row);

        // Columns that the filter reports as hidden get DISABLED instead of the requested display
        // type.
        if (!columnFilter.isHidden(f))
            f.setDisplayType(newDisplay);
        else {
            f.setDisplayType(DisplayType.DISABLED);
        }
        ffl.add(f);

        this.panel.getTemplate().setColumns(ffl);

        SidecarWindow2 window = (SidecarWindow2) SwingUtilities.getWindowAncestor(this.panel);
        if (window != null) {
            window.pack();
        }
    }

    @Override
    public void onCellChange(int row, int col) {
        /*
         * move the column to the selected position
         */
        jcolumn.Column panel = TemplateFieldsPanel.layoutOf(this.panel).getColumns().findColumn(row);
        TemplateFieldsPanel.layoutOf(this.panel).getColumns().moveColumn(panel, col);

        // A move repacks nothing. Only the order changes, in the layout and in the template copy
        // alike.
        Columns list = this.panel.getTemplate().getColumns().copy();
        list.move(row, col);
        this.panel.getTemplate().setColumns(list);
    }
}
