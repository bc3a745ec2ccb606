/*
 * Shows the buy or sell label of a row's order and lets the side of an unsent order be changed by
 * picking a label. As in the other attached-order columns, the constructor runs SideColumnInit on
 * the new column right away. The static setters fill the renderer, list and editor fields that
 * getRenderer and getCellEditor return. Labels are looked up through Language.get on every call,
 * so display and editing compare against the same freshly fetched text.
 */
package jcolumn.attached;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.OrderColumn;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;
import jtable.basic.TableView;

import veldaren.TextCellRenderer;

/**
 * The side (buy or sell) of the attached order of a row, edited by picking one of the sides.
 */
public class AttachedOrderSideColumn extends OrderColumn {

    /**
     * Debug switch, flipped by SymbolColumnInit while debug flags are on: while set, the side and
     * type lists show their text as is and the symbol column remembers no new symbols.
     */
    static boolean stateToggle;

    /** The side of an order as FIX writes it: 1 buy, 2 sell. */
    private static final char BUY = '1';
    private static final char SELL = '2';

    /**
     * These fields are transient, so Java serialization skips them; they hold whatever the static
     * setters put in and are null until then.
     */
    private transient CellSideRenderer m_sideRenderer;
    private transient TextCellRenderer m_sideField;
    private transient MiscCellEditor m_sideEditor;

    public AttachedOrderSideColumn(int id, int titleId) {
        super(id, titleId);
        m_alignment = SwingConstants.CENTER;
        new SideColumnInit(this).run();
    }

    /** For the settings reader, which then sets the saved id and header. */
    AttachedOrderSideColumn() {
        // Going through the two-argument constructor means SideColumnInit also runs for a column
        // read from settings, so its editing parts get built.
        this(0, 0);
    }

    /** The labels of the sides, buy first, as the side list offers them. */
    static Object[] getSideValues() {
        // A new array is made on each call, with buy at index 0 and sell at index 1; getValue and
        // setCellValue both rely on that order.
        return new Object[] { Language.get("Buy"), Language.get("Sell") };
    }

    static void setSideRenderer(AttachedOrderSideColumn column, CellSideRenderer renderer) {
        column.m_sideRenderer = renderer;
    }

    static void setSideField(AttachedOrderSideColumn column, TextCellRenderer field) {
        column.m_sideField = field;
    }

    static TextCellRenderer getSideField(AttachedOrderSideColumn column) {
        return column.m_sideField;
    }

    static void setSideEditor(AttachedOrderSideColumn column, MiscCellEditor editor) {
        column.m_sideEditor = editor;
    }

    /** The label of the order's side: buy, or sell for any selling side. */
    @Override
    public Object getValue(RowItem row) {
        SelectionModel order = row.getOrder();
        if (order == null) {
            return null;
        }
        Object[] sides = getSideValues();
        // Any selling side shows as the sell label; every other side, with isSell false, shows as
        // buy.
        return order.isSell() ? sides[1] : sides[0];
    }

    /** The side of an order not sent yet can be changed; a sent order's side (an order table's row) is only shown. */
    @Override
    public boolean isEditable(RowItem row) {
        return row.getOrder() != null && !row.getOrder().isSubmitted();
    }

    /** Takes the picked label as the order's side. */
    @Override
    public void setCellValue(TableView view, Object row, Object value) {
        SelectionModel order = ((RowItem) row).getOrder();
        if (order == null || value == null) {
            return;
        }
        Object[] sides = getSideValues();
        // Matching uses equals on the label text, so the editor has to return one of these labels;
        // any other value leaves the side as it was.
        if (sides[0].equals(value)) {
            order.setSide(BUY);
        } else if (sides[1].equals(value)) {
            order.setSide(SELL);
        }
    }

    @Override
    public TableCellEditor getCellEditor(TableView view, Object row) {
        return m_sideEditor;
    }

    @Override
    public TableCellRenderer getRenderer(TableView view) {
        return m_sideRenderer;
    }

    /**
     * Draws the side label centred, upper-cased unless the debug switch is set.
     */
    static class CellSideRenderer extends TextRenderer {
        private static final long serialVersionUID = 1L;

        private CellSideRenderer() {
            super(SwingConstants.CENTER);
        }

        /** Lets SideColumnInit create an instance through the private constructor. */
        CellSideRenderer(SideColumnInit init) {
            this();
        }

        @Override
        protected void setValue(Object value) {
            String text = value == null ? "" : value.toString();
            // With the switch off the label is drawn upper-cased; a null value draws as empty
            // text.
            super.setValue(stateToggle ? text : text.toUpperCase());
        }
    }
}
