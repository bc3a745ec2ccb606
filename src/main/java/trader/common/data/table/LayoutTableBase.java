/*
 * Abstract CustomTable base for page tables driven by a layout. Clicks go to a LayoutTableModel by
 * model column index, and a layout Column fills in each editor before it shows. A user's drag of a
 * column border is reported through onColumnResized, and the font comes from a FontType held in a
 * field. Subclasses supply the row selections and the resize handling; the class also offers
 * selection helpers, pink marking and a popup shared for column configuration.
 */
package trader.common.data.table;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import feature.font.FontType;

import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.RowItem;

import jtable.basic.ColumnResizeSource;
import jtable.basic.PinkMode;
import jtable.layout.LayoutTableModel;

import jcolumn.Column;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;

/**
 * The table of a page whose columns follow a layout: a page table over the page's model, drawn
 * in the font of its font type. Subclasses give the selection of their rows and take note of
 * column resizes by the user.
 */
public abstract class LayoutTableBase extends CustomTable {
    private static final long serialVersionUID = 1L;

    private FontType m_fontType = FontType.GLOBAL;

    protected LayoutTableBase(PageTableModel model, javax.swing.table.TableColumnModel columnModel) {
        super(model, columnModel);
        // A click on a cell goes to the layout model, which hands it to the cell's column.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The view column is turned into a model index so that a moved column still
                // reaches its own layout column; clicks outside any column give -1 and are
                // ignored.
                int column = columnAtPoint(e.getPoint());
                if (column >= 0 && getModel() instanceof LayoutTableModel) {
                    ((LayoutTableModel) getModel()).handleMouseClick(convertColumnIndexToModel(column), e.getModifiersEx(), e);
                }
            }
        });
    }

    /** A layout column fills its editor in for the row (jcolumn.Column.prepareEditor) before it shows. */
    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        // The base editor is made first. The layout column adjusts it only when the column is a
        // jcolumn Column, the row has an item and an editor component exists; any other editor
        // passes through unchanged.
        Component component = super.prepareEditor(editor, row, column);
        RowItem item = getRowObject(row, column);
        if (getColumnAt(column) instanceof Column && item != null && component != null) {
            ((Column) getColumnAt(column)).prepareEditor(getView(), item, component, isCellSelected(row, column));
        }
        return component;
    }

    /** A layout table has no row menu of its own; subclasses give theirs. */
    @Override
    protected jclient.popup.PopupAdapter createPopupAdapter() {
        return null;
    }

    /** @return the selected rows as selection states for the callback */
    public abstract SelectionState[] getSelections(SelectionCallback callback);

    /** Called when the user has resized a column. */
    public abstract void onColumnResized(ColumnResizeSource source);

    @Override
    public void columnMarginChanged(ChangeEvent e) {
        super.columnMarginChanged(e);
        // JTableHeader reports a resizing column only while the user drags a border, so widths set
        // by code raise no onColumnResized; the null check covers a table whose header was
        // removed.
        if (getTableHeader() != null && getTableHeader().getResizingColumn() != null) {
            onColumnResized(ColumnResizeSource.USER);
        }
    }

    public FontType getFontType() {
        return m_fontType;
    }

    /** Draws the table in the font of the given type. */
    public void setFontType(FontType fontType) {
        // The type is stored before the font is applied, so getFontType already returns it; the
        // same font is passed for both the table and the cells.
        m_fontType = fontType;
        Font font = fontType.font();
        updateFont(font, font);
    }

    /** Sets the table's font; the second font is the one the cells are drawn in. */
    protected void updateFont(Font font, Font syntheticFont) {
        applyFont(font);
    }

    /** Edits the selected cell again, e.g. after the rows were reloaded. */
    protected void restoreCellEditor() {
        int row = getSelectedRow();
        int column = getSelectedColumn();
        // This runs only when a cell is selected and no edit is already running, so an edit in
        // progress is not restarted.
        if (row >= 0 && column >= 0 && !isEditing()) {
            editCellAt(row, column);
        }
    }

    /** @return the row object of the (first) selected row, or null */
    public Object getSelectedRowObject() {
        // With nothing selected, both indexes are -1 and are passed to getRowObject as they are.
        return getRowObject(getSelectedRow(), getSelectedColumn());
    }

    /** Marks the table in pink, or draws it normally. */
    public void goPink(boolean pink) {
        PinkMode.apply(this, pink);
    }

    /**
     * Puts the item that opens the column configuration (for pages of the hinted kind) in the
     * popup menu of the table header and, with onRows, of the rows too; the item joins the
     * header's popup menu unless replace asks for a new one.
     */
    public void addColumnConfigurePopup(JMenuItem opener, Context hint, boolean onRows, boolean replace) {
        // The header's existing popup is reused unless replace is set, so repeated calls collect
        // their items in one menu; with onRows, the rows share that same menu object, so items
        // added later show in both.
        JPopupMenu popup = getTableHeader() == null ? null : getTableHeader().getComponentPopupMenu();
        if (popup == null || replace) {
            popup = new JPopupMenu();
        }
        popup.add(opener);
        if (getTableHeader() != null) {
            getTableHeader().setComponentPopupMenu(popup);
        }
        if (onRows) {
            setComponentPopupMenu(popup);
        }
    }
}
