/*
 * Table for the orders card, drawn with the grouped table UI. It turns the selected rows into
 * selection states, hiding popups for NoPopupRow rows, and allows sorting according to the
 * configured setting. One mouse listener is added to the frame's main area and to the enclosing
 * scroll pane in postCreate and removed from both in destroy. A sort listener is attached to the
 * model when order sorting is enabled and detached in destroy. When the editing row changes, the
 * old and new rows are repainted.
 */
package feature.activitymonitor.ui;

import feature.configure.plugins.generic.GenericPlugins;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

import jclient.PageTableModel;
import jclient.TableRow;

import jcolumn.sort.PageSorter;
import jcolumn.sort.SortKey;

import veldaren.plaf.JtsFrame;

import trader.common.tag.Tags;

public class OrdersActivityTable extends ActivityMonitorTable implements pelbetec.selection.SelectionProviderHolder {

    /**
     * A single instance is kept because removeMouseListener in destroy needs the same object that
     * postCreate added.
     */
    private final MouseListener m_mouseListener = new OrdersTableMouseListener(this);

    /**
     * Handed out through accessRepaintTable; created once per table.
     */
    private final Runnable m_repaintTable = new OrdersTableRepaintTask(this);
    /**
     * Stays null when order sorting is disabled, so destroy checks it before removing it.
     */
    private TableModelListener m_sortListener;


    /**
     * With state 0 and order sorting disabled the constructor returns before any listener is added
     * to the model.
     */
    protected OrdersActivityTable(PageTableModel model) {
        super(model);
        if (ActivityMonitorPanel.state == 0) {
            if (!control().features().isOrderSortingEnabled()) {
                return;
            }

            m_sortListener = new OrdersSortListener(this);
        }

        model.addTableModelListener(m_sortListener);
    }


    /** The rows come in groups (a spread order and its legs): the grouped look, which ActivityColumnsModel expands. */
    @Override
    public void updateUI() {
        super.updateUI();
        // Runs again on every look-and-feel update, so the grouped UI replaces whatever UI the
        // superclass installed.
        setUI(new veldaren.table.GroupedTableUI());
    }

    /** The selected rows as their orders (a row without an order as its contract), for the actions on them. */
    @Override
    public pelbetec.selection.SelectionState[] getSelections(pelbetec.selection.SelectionProvider provider) {
        // Each selected view row is converted to a model index first, since sorting can reorder
        // the view. A non-empty order wins over the contract, and rows with neither are skipped.
        // For example, three selected rows (one with an order, one with only a contract, one with
        // nothing) give two states.
        java.util.List<pelbetec.selection.SelectionState> states = new java.util.ArrayList<>();
        pelbetec.selection.SelectionCallback callback = new pelbetec.selection.SelectionCallback(provider, getContext());
        for (int row : getSelectedRows()) {
            jclient.RowItem item = page().getRowAt(convertRowIndexToModel(row));
            if (item != null && item.getOrder() != null && !jclient.SelectionModel.isEmpty(item.getOrder())) {
                states.add(new pelbetec.selection.SelectionState(item.getOrder(), jclient.ClientApp.getInstance().getAccountSpec(), callback));
            } else if (item != null && item.contract() != null) {
                states.add(new pelbetec.selection.SelectionState(item.contract(), jclient.ClientApp.getInstance().getAccountSpec(), callback));
            }
        }
        return states.toArray(new pelbetec.selection.SelectionState[0]);
    }


    /**
     * Must run once the table sits inside its frame and scroll pane, because both are found by
     * walking up the component tree. The frame is expected to be a JtsFrame with a main area.
     */
    public void postCreate() {
        ((JtsFrame) getFrame()).getMainArea().addMouseListener(m_mouseListener);
        // The enclosing scroll pane gets the same listener
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        if (ActivityMonitorPanel.state == 0) {
            if (scrollPane == null) {
                return;
            }
        }

        scrollPane.addMouseListener(m_mouseListener);
    }


    @Override
    protected void onPopupTrigger(MouseEvent e) {
        // The row is found from the click point; with state 0, rows that are NoPopupRow get no
        // popup, and all others get the default handling.
        int row = rowAtPoint(e.getPoint());
        TableRow rowObj = page().getRowObject(row);
        if (ActivityMonitorPanel.state == 0) {
            if (rowObj instanceof NoPopupRow) {
                return;
            }

            super.onPopupTrigger(e);
        }
    }


    @Override
    protected void handleRightClick(int viewRow, Point localPoint) {
        // Same rule as the popup trigger: with state 0, NoPopupRow rows ignore right clicks.
        TableRow rowObj = page().getRowObject(viewRow);
        if (ActivityMonitorPanel.state == 0) {
            if (rowObj instanceof NoPopupRow) {
                return;
            }
            super.handleRightClick(viewRow, localPoint);
        }

    }


    /**
     * super.destroy runs first. Then the sort listener is removed from the page model, and the
     * mouse listener is removed from the frame's main area (when there is a frame) and from the
     * enclosing scroll pane.
     */
    @Override
    public void destroy() {
        int flag = ActivityMonitorPanel.state;
        super.destroy();
        if (flag == 0) {
            if (m_sortListener != null) {
                page().removeTableModelListener(m_sortListener);
            }
        }


        JtsFrame frame = (JtsFrame) getFrame();
        Container container = frame;
        if (flag == 0) {
            if (frame != null) {
                container = frame.getMainArea();
                if (flag == 0) {
                    if (container != null) {
                        frame.getMainArea().removeMouseListener(m_mouseListener);
                    }
                    container = SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
                }

            } else {
                container = SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
            }

        }

        // With state 0, container always holds the enclosing scroll pane or null at this point,
        // whether or not a frame was found.
        JScrollPane scrollPane = (JScrollPane) container;

        if (flag == 0) {
            if (scrollPane == null) {
                return;
            }
        }

        scrollPane.removeMouseListener(m_mouseListener);
    }


    @Override
    public boolean sortingAllowed(SortKey sortKey) {
        // With state 0 only a setting of -1 allows sorting: -1 maps to 1 and returns true, while 0
        // or 2 maps to 0 and returns false. Otherwise bit 0 of the setting decides.
        int sortingAllowed = config().getSortSetting();
        if (ActivityMonitorPanel.state == 0) {
            sortingAllowed = sortingAllowed == -1 ? 1 : 0;
        }

        return (sortingAllowed & 1) != 0;
    }


    @Override
    protected PageSorter createPageSorter() {
        return new OrdersPageSorter(this, page(), this, null);
    }


    @Override
    public void onLayout() {
        // Opens the layout configuration plugin for the orders layout id over this table's frame.
        m_control.getConfigurationManager().open(GenericPlugins.LAYOUT, Tags.ORDERS.id(), getFrame());
    }


    @Override
    public void setEditingRow(int editingRow) {
        // With state 0 both the previous and the new editing rows are repainted, each only when it
        // is not -1, so the editing highlight moves. Going from row 2 to row 5 repaints 2 and 5;
        // going from -1 to 4 repaints only 4.
        int previousEditingRow = super.getEditingRow();
        super.setEditingRow(editingRow);
        int checkedRow = previousEditingRow;
        if (ActivityMonitorPanel.state == 0) {
            if (checkedRow != -1) {
                repaint(rowBounds(previousEditingRow));
            }
            checkedRow = editingRow;
        }

        if (checkedRow != -1) {
            repaint(rowBounds(editingRow));
        }
    }


    static Runnable accessRepaintTable(OrdersActivityTable table) {
        return table.m_repaintTable;
    }

    /** A task that redraws the table's rows (after they were sorted). */
    static Runnable getRefreshTask(OrdersActivityTable table) {
        return new TableRefreshTask2(table);
    }

}
