/*
 * A page row that hands cell editing and rendering to each column, passing its page model and
 * itself, and keeps an integer expand state. updateState sets the state and repaints the row;
 * syncState copies the state from a parent group row. This class returns no parent and a
 * one-column span, so the row acts as a group head unless a subclass overrides getParentRow or the
 * span methods.
 */
package jclient;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jtable.basic.IColumn;
import jtable.basic.TableView;

/**
 * A row of a page that heads a group (a combo order) or belongs to one (a leg of it): it shows its
 * order and contract on the page that holds it, and keeps an expand state its child rows follow.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TableRowGroup extends RowItem implements trader.common.data.table.RowModel {
    private final PageTableModel m_table;
    private int m_state;

    public TableRowGroup(PageTableModel table, SelectionModel selection, Contract2 contract) {
        // Built with no underlying table row; the order and contract are set right afterwards.
        super(null);
        m_table = table;
        setOrder(selection);
        setContract(contract);
    }

    /** The page the row is on. */
    public PageTableModel table() {
        return m_table;
    }

    public SelectionModel selectionModel() {
        return getOrder();
    }

    /** The group row this row belongs to; null for a row heading a group. */
    public RowItem getParentRow() {
        return null;
    }

    /** The row item behind this row as a widget: its group row, or the row itself when it heads one. */
    // guess: a leg widget stands for its group's order
    public RowItem getItems() {
        RowItem parent = getParentRow();
        // With no parent, the row stands for itself.
        return parent == null ? this : parent;
    }

    /** The row's header component as a widget. */
    public JComponent createWidget(JComponent component) {
        return createHeaderComponent(component);
    }

    /** The component shown at the head of the row; the given one unless a row draws its own. */
    public JComponent createHeaderComponent(JComponent component) {
        return component;
    }

    public TableCellEditor getCellEditor(jtable.jtsrow.TableRow row, IColumn column) {
        // The column chooses the editor, given the page model and this row; editability, renderer
        // and renderer setup are decided by the column the same way.
        return column.getCellEditor(m_table, this);
    }

    public boolean isCellEditable(jtable.jtsrow.TableRow row, IColumn column) {
        return column.isEditable(m_table, this);
    }

    /** Mouse presses on the row's cells; a group row takes none. */
    public void mousePressed(jtable.jtsrow.TableRow row, IColumn column, MouseEvent event) {
    }

    public void mouseReleased(jtable.jtsrow.TableRow row, IColumn column, MouseEvent event) {
    }

    /** The first column the row's cell spans: its own column unless a row spans more. */
    public int getSpanStart(TableView view) {
        // Returns 0 whatever the view.
        return 0;
    }

    /** The column after the last one the cell at the column spans: the next column unless a row spans more. */
    public int getSpanEnd(JTable table, Point point, int columnIndex) {
        // The default span covers one column: for column 3 the cell spans from 3 up to, but not
        // including, 4.
        return columnIndex + 1;
    }

    public TableCellRenderer getCellRenderer(jtable.jtsrow.TableRow row, IColumn column) {
        return column.getRenderer(m_table);
    }

    public void prepareRenderer(jtable.jtsrow.TableRow row, IColumn column, Component component, boolean selected, boolean focused) {
        column.customizeRenderer(m_table, this, component, selected, focused);
    }

    /** The expand state of the group; its rows are repainted. */
    public void updateState(int state) {
        m_state = state;
        repaintRows();
    }

    /** Takes the state of the group row this row belongs to. */
    public void syncState() {
        RowItem parent = getParentRow();
        // With no parent, or a parent that is not a TableRowGroup, the state stays as it is; the
        // row is repainted either way.
        if (parent instanceof TableRowGroup) {
            m_state = ((TableRowGroup) parent).m_state;
        }
        repaintRows();
    }

    public int getState() {
        return m_state;
    }

    /** Repaints the row on its page. */
    public void repaintRows() {
        // A row not found on the page gives a negative index and fires no event.
        int index = m_table.indexOf(this);
        if (index >= 0) {
            // Fires a one-row update: index 5 gives rows 5 to 5, so only this row is redrawn.
            m_table.fireTableRowsUpdated(index, index);
        }
    }
}
