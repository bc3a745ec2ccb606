/*
 * Shows and edits the hedging type held on a row's order attributes. The constructor runs
 * TypeColumnInit on the new column at once. The static package-level setters are how the renderer,
 * the type list and the editor get into its fields, and getRenderer and getCellEditor hand those
 * fields back as they are. Editing fills the type list on first use and selects the current type,
 * and setCellValue writes the picked enum back to the order.
 */
package jcolumn.attached;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.OrderColumn;

import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;
import jtable.basic.TableView;

import norrivio.attribs.hedging.HedgingTypeEnum;

import veldaren.TextCellRenderer;

/**
 * How the attached order of a row is hedged (not at all, or by delta), edited by picking one of
 * the hedging types.
 */
public class AttachedOrderHedgingTypeColumn extends OrderColumn {

    /**
     * All three stay null until they are set through the static setters; nothing in this class
     * creates them.
     */
    private TypeCellRenderer m_typeRenderer;
    private TextCellRenderer m_typeField;
    private MiscCellEditor m_typeEditor;

    public AttachedOrderHedgingTypeColumn(int id, int titleId) {
        super(id, titleId);
        m_alignment = SwingConstants.CENTER;
        new TypeColumnInit(this).run();
    }

    static void setTypeRenderer(AttachedOrderHedgingTypeColumn column, TypeCellRenderer renderer) {
        column.m_typeRenderer = renderer;
    }

    static void setTypeField(AttachedOrderHedgingTypeColumn column, TextCellRenderer field) {
        column.m_typeField = field;
    }

    static TextCellRenderer getTypeField(AttachedOrderHedgingTypeColumn column) {
        return column.m_typeField;
    }

    static void setTypeEditor(AttachedOrderHedgingTypeColumn column, MiscCellEditor editor) {
        column.m_typeEditor = editor;
    }

    /** The order's hedging type. */
    @Override
    public Object getValue(RowItem row) {
        SelectionModel order = row.getOrder();
        return order == null || order.getAttributes() == null ? null : order.getAttributes().getHedgingType();
    }

    @Override
    public boolean isEditable(RowItem row) {
        // Same checks as getValue and setCellValue: editing is offered only where a picked type
        // can be stored.
        return row.getOrder() != null && row.getOrder().getAttributes() != null;
    }

    /** The type list offers every hedging type, with the order's own selected. */
    @Override
    public void prepareEditorComponent(TableView view, Object row, Component editor, boolean selected) {
        // The list is filled once, on the first edit, with every HedgingTypeEnum constant in
        // declaration order; later edits reuse it.
        if (m_typeField.getItemCount() == 0) {
            for (HedgingTypeEnum type : HedgingTypeEnum.values()) {
                m_typeField.addItem(type);
            }
        }
        // For a row without an order or attributes, the selection is null.
        m_typeField.setSelectedItem(getValue((RowItem) row));
    }

    /** Takes the picked type as the order's hedging type. */
    @Override
    public void setCellValue(TableView view, Object row, Object value) {
        SelectionModel order = ((RowItem) row).getOrder();
        // Anything but a HedgingTypeEnum, null included, is ignored, so the order keeps its type.
        if (order != null && order.getAttributes() != null && value instanceof HedgingTypeEnum) {
            order.getAttributes().setHedgingType((HedgingTypeEnum) value);
        }
    }

    @Override
    public TableCellEditor getCellEditor(TableView view, Object row) {
        return m_typeEditor;
    }

    @Override
    public TableCellRenderer getRenderer(TableView view) {
        return m_typeRenderer;
    }

    /**
     * Draws the hedging type centred, upper-cased unless the side column's debug switch is set.
     */
    static class TypeCellRenderer extends TextRenderer {
        private static final long serialVersionUID = 1L;

        private TypeCellRenderer() {
            super(SwingConstants.CENTER);
        }

        /** Lets TypeColumnInit create an instance through the private constructor. */
        TypeCellRenderer(TypeColumnInit init) {
            this();
        }

        @Override
        protected void setValue(Object value) {
            String text = value == null ? "" : value.toString();
            // Shares AttachedOrderSideColumn's switch, so flipping it changes the side and type
            // cells alike; a null value draws as empty text.
            super.setValue(AttachedOrderSideColumn.stateToggle ? text : text.toUpperCase());
        }
    }
}
