/*
 * Lays out an investment's orders: the given action components in a left-aligned row at the top, a
 * list of order lines on the left, and an OrdersTable filtered by the given RowFilter in the
 * center. Callers fill in the lines through orderList(). setFinished turns every action component
 * off, or back on.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.OrdersTable;

/**
 * The orders of an investment: the action buttons (transmit, save, cancel all), one line per
 * account order, and the orders table of the orders the filter keeps. Finished, the buttons are
 * disabled.
 */
public class OrdersPanel extends JPanel {
    private final DefaultPageModel model;
    private final JComponent[] actions;
    private final PageController controller;
    private final DefaultListModel<String> orderList = new DefaultListModel<String>();
    private final OrdersTable table;
    /**
     * This flag is kept for callers to read. The buttons' state is set by setFinished and is never
     * read back from the flag.
     */
    private boolean finished;

    public OrdersPanel(DefaultPageModel model, JComponent[] actions, RowFilter filter, PageController controller) {
        super(new BorderLayout());
        this.model = model;
        this.actions = actions;
        this.controller = controller;
        this.table = new OrdersTable(filter);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JComponent action : actions) {
            buttons.add(action);
        }
        add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(new JList<String>(orderList)), BorderLayout.WEST);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public DefaultListModel<String> orderList() {
        return orderList;
    }

    public OrdersTable table() {
        return table;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        // These are the same components the constructor added to the button row, so
        // setFinished(false) enables them all again.
        for (JComponent action : actions) {
            action.setEnabled(!finished);
        }
    }

    /**
     * Call this after changing the panel's children so the layout is redone and redrawn.
     */
    public void refreshView() {
        revalidate();
        repaint();
    }
}
