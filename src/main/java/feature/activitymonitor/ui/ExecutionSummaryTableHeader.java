/*
 * Header for the trades summary table; it copies the table's font once, when it is constructed.
 */
package feature.activitymonitor.ui;

import javax.swing.JTable;

import jtable.basic.BasicTableHeader;

/** The header of the trades summary table; it follows the table's font. */
class ExecutionSummaryTableHeader extends BasicTableHeader {
    private static final long serialVersionUID = 1L;

    ExecutionSummaryTableHeader(JTable table) {
        super(table);
        setFont(table.getFont());
    }
}
