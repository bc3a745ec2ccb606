/*
 * Header for the activity monitor tables.
 */
package feature.activitymonitor.ui;

import javax.swing.JTable;

import jtable.basic.BasicTableHeader;

/** The header of the activity monitor tables; it follows the table's activity monitor font. */
class ActivityMonitorTableHeader extends BasicTableHeader {
    private static final long serialVersionUID = 1L;

    ActivityMonitorTableHeader(JTable table) {
        super(table);
        // The font is copied once here; a later change to the table's font does not reach this
        // header.
        setFont(table.getFont());
    }
}
