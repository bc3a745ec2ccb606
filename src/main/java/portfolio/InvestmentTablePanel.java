/*
 * Puts the given table in a scroll pane at the center of a border layout and keeps the calendar
 * panel as a field.
 */
package portfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.CustomTable;

/** The investment's orders table, scrollable. */
class InvestmentTablePanel extends JPanel {
    final CalendarPanel panel;

    InvestmentTablePanel(CalendarPanel panel, CustomTable table) {
        super(new BorderLayout());
        this.panel = panel;
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
