/*
 * Gives IColumn a read-only base: the cell value is the row itself, editing is closed off by final
 * methods, and a subclass supplies only the header text and configureRenderer. Width calls chain
 * getWidth to getPreferredWidth to getDefaultWidth, so overriding getDefaultWidth moves all three
 * unless a subclass breaks the chain. The shown flag is the only state and starts true.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A read-only column of a table view. Its cells are given the row object and drawn by its renderer,
 * which configureRenderer fills in for the row.
 */
public abstract class NonEditableColumn<R, M extends TableView<R>> implements IColumn<R, M> {

    private boolean m_shown = true;

    @Override
    public abstract String getHeaderText();

    /** The width the column starts with. */
    public int getDefaultWidth() {
        return 75;
    }

    @Override
    public int getPreferredWidth() {
        return getDefaultWidth();
    }

    @Override
    public int getWidth() {
        return getPreferredWidth();
    }

    /**
     * Null: the column supplies no header renderer of its own.
     */
    @Override
    public TableCellRenderer getHeaderRenderer() {
        return null;
    }

    /** Whether the column cannot be hidden. */
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean shown() {
        return m_shown;
    }

    @Override
    public void setShown(boolean shown) {
        m_shown = shown;
    }

    /** The cell value is the row itself; configureRenderer turns it into text. */
    @Override
    public Object getValue(M view, R row) {
        return row;
    }

    public TableCellRenderer getCellRenderer(M view) {
        return TextRenderer.DEFAULT;
    }

    @Override
    public TableCellRenderer getRenderer(M view) {
        return getCellRenderer(view);
    }

    /** Fills the renderer component in for the row. */
    public abstract void configureRenderer(M view, R row, Component component, boolean selected, boolean focused);

    /** The renderer's text is the column's alone: it starts empty, not with the row's own text. */
    @Override
    public void customizeRenderer(M view, R row, Component component, boolean selected, boolean focused) {
        // Components other than JLabel reach configureRenderer untouched.
        if (component instanceof JLabel) {
            ((JLabel) component).setText("");
        }
        configureRenderer(view, row, component, selected, focused);
    }

    /**
     * Final, so TableView.isCellEditable is false for every cell of such a column.
     */
    @Override
    public final boolean isEditable(M view, R row) {
        return false;
    }

    @Override
    public final TableCellEditor getCellEditor(M view, R row) {
        return null;
    }

    @Override
    public final void setValue(M view, R row, Object value) {
        // Reached through TableView.setValueAt, the exception propagates before the cell update is
        // fired.
        throw new UnsupportedOperationException(getHeaderText() + " is not editable");
    }

    /**
     * The tooltip defaults to the header text for every row and point.
     */
    @Override
    public String getToolTip(M view, R row, MouseEvent event) {
        return getHeaderText();
    }

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        return CellColoringRule.DEFAULT;
    }
}
