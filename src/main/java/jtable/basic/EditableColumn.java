/*
 * A base class for columns whose cells can be edited. It supplies defaults for width, visibility,
 * rendering and editing. Each IColumn method delegates to a hook subclasses override:
 * customizeRenderer goes to renderCell, getCellEditor to getEditor, prepareEditor to renderEditor
 * and handleMouse to onCellClick. Editability per row comes from isCellEditable, which also
 * enables or disables the rendered cell and decides whether a click is consumed.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column whose cells may be edited. Subclasses say per row whether a cell is editable, how it is
 * drawn and edited, and store the edited value in setValue.
 */
public abstract class EditableColumn<R, M extends TableView<R>> implements IColumn<R, M>, MinWidthColumn, MaxWidthColumn {

    /**
     * Visible by default; the flag is only stored here.
     */
    private boolean m_shown = true;

    /** Identifier of the column in its table. */
    public abstract int getColumnId();

    @Override
    public abstract String getHeaderText();

    /** The table column identifier: the column id. */
    public int getIdentifier() {
        return getColumnId();
    }

    /** Position of the column in its layout; its id unless a subclass keeps another. */
    public int getColumnIndex() {
        return getColumnId();
    }

    /** The width the column list gives the table column: the preferred width. */
    @Override
    public int getWidth() {
        return getPreferredWidth();
    }

    @Override
    public int getPreferredWidth() {
        // 75 pixels unless a subclass changes it, and getWidth follows it.
        return 75;
    }

    /** The narrowest the table column may be made (the column list applies it): Swing's own default. */
    @Override
    public int getMinWidth() {
        return 15;
    }

    @Override
    public int getMaxWidth() {
        // No upper limit on the width.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean shown() {
        return m_shown;
    }

    @Override
    public void setShown(boolean shown) {
        m_shown = shown;
    }

    @Override
    public TableCellRenderer getHeaderRenderer() {
        return null;
    }

    /** The cell value is the row itself; renderCell turns it into what is shown. */
    @Override
    public Object getValue(M view, R row) {
        return row;
    }

    public abstract boolean isCellEditable(M view, R row);

    @Override
    public boolean isEditable(M view, R row) {
        // Both editability questions are answered by the abstract isCellEditable.
        return isCellEditable(view, row);
    }

    /** The renderer of the column's cells when no row needs another. */
    public TableCellRenderer getDefaultRenderer(M view) {
        return TextRenderer.DEFAULT;
    }

    /** The renderer for one row's cell. */
    public TableCellRenderer getRenderer(M view, R row) {
        // Without an override, every row gets the column's default renderer.
        return getDefaultRenderer(view);
    }

    @Override
    public TableCellRenderer getRenderer(M view) {
        return getDefaultRenderer(view);
    }

    /** Fills the renderer component in for the row. */
    public void renderCell(M view, R row, Component component, boolean selected, boolean focused) {
        // A row that cannot be edited is drawn disabled.
        component.setEnabled(isCellEditable(view, row));
    }

    @Override
    public void customizeRenderer(M view, R row, Component component, boolean selected, boolean focused) {
        renderCell(view, row, component, selected, focused);
    }

    /**
     * The editor for one row's cell; null leaves the table's own text editor (combo columns give
     * MiscCellEditor.COMBO themselves, a typed cell such as the combo ratio fills a JTextField).
     */
    public TableCellEditor getEditor(M view, R row) {
        // A subclass overrides this to give its own editor for a row.
        return null;
    }

    @Override
    public TableCellEditor getCellEditor(M view, R row) {
        return getEditor(view, row);
    }

    /** Fills the editor component in for the row before it is shown. */
    public void renderEditor(M view, R row, Component editor, boolean selected) {
        // The editor is always enabled, whether or not the cell was drawn disabled.
        editor.setEnabled(true);
    }

    public void prepareEditor(M view, R row, Component editor, boolean selected) {
        renderEditor(view, row, editor, selected);
    }

    /** The column tooltip, which a header renderer shows (the combo delete column's SearchEntry). */
    public String getToolTip(M view) {
        // The header text serves as the column tooltip unless a subclass overrides it.
        return getHeaderText();
    }

    /** A cell's tooltip: none unless the column gives one for the row; the column tooltip is the header's. */
    @Override
    public String getToolTip(M view, R row, MouseEvent event) {
        return null;
    }

    /** Called on a click in a cell of the row; a click starts the table's editor, nothing more. */
    public void onCellClick(M view, R row, MouseEvent event) {
        if (isCellEditable(view, row)) {
            // Only an editable row's click is consumed; any other is left to other listeners.
            event.consume();
        }
    }

    public void handleMouse(M view, R row, MouseEvent event) {
        onCellClick(view, row, event);
    }

    /** Called on a click on the column header. */
    public void onHeaderClick(GridTable<R> table, MouseEvent event) {
        // By default a header click only repaints the table.
        table.repaint();
    }

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        return CellColoringRule.DEFAULT;
    }
}
