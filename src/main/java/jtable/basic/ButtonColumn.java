/*
 * Puts the same button component in every cell of the column. Pressing it ends the cell edit, and
 * that edit runs onAction for the row. The renderer and the lazily created editor both show
 * whatever getButton returns. The cell value is the row itself, so the editor hands the row back
 * and setValue passes it to onAction. The width, the tooltip and the enabled state all come from
 * that button.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column showing a button in every row; pressing it runs onAction for the row.
 */
public abstract class ButtonColumn<R> implements IColumn<R, TableView<R>> {

    /**
     * Visible by default; the flag is only stored here.
     */
    private boolean m_shown = true;
    /**
     * Created on first request and then shared by every row of the column.
     */
    private ButtonEditor m_editor;

    /** The component drawn and pressed in each cell. */
    public abstract JComponent getButton();

    /** Runs the button's action for the row; line is the cell value. */
    public abstract void onAction(TableView<R> table, R row, Object line);

    @Override
    public String getHeaderText() {
        // The header is blank.
        return "";
    }

    @Override
    public int getWidth() {
        // The column is as wide as the button prefers to be, and the preferred width is the same.
        return getButton().getPreferredSize().width;
    }

    @Override
    public int getPreferredWidth() {
        return getWidth();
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

    @Override
    public Object getValue(TableView<R> view, R row) {
        // The row is the cell value, so the editor returns it and setValue receives it as line.
        return row;
    }

    @Override
    public TableCellRenderer getRenderer(TableView<R> view) {
        // A new renderer on each call; every one of them draws the same button.
        return new ButtonRenderer();
    }

    @Override
    public void customizeRenderer(TableView<R> view, R row, Component component, boolean selected, boolean focused) {
        // The button is drawn enabled in every row.
        component.setEnabled(true);
    }

    /** Every row's button can be pressed. */
    @Override
    public boolean isEditable(TableView<R> view, R row) {
        return true;
    }

    @Override
    public TableCellEditor getCellEditor(TableView<R> view, R row) {
        // A single editor, so only one cell's edit is in progress at a time.
        if (m_editor == null) {
            m_editor = new ButtonEditor();
        }
        return m_editor;
    }

    /** Pressing the button is the edit: the action runs, and no value is stored. */
    @Override
    public void setValue(TableView<R> view, R row, Object value) {
        onAction(view, row, value);
    }

    @Override
    public String getToolTip(TableView<R> view, R row, MouseEvent event) {
        // Every cell shows the button's own tooltip, whatever the row or mouse position.
        return getButton().getToolTipText();
    }

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        return CellColoringRule.DEFAULT;
    }

    /** Draws the column's button in a cell. */
    private final class ButtonRenderer implements TableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
            // The one button is returned for every cell, and the table paints it in each cell's
            // place.
            return getButton();
        }
    }

    /**
     * Shows the column's button in the edited cell; pressing it ends the edit, and the table then
     * stores the value through setValue, which runs the action.
     */
    private final class ButtonEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
        private static final long serialVersionUID = 1L;
        /**
         * The value of the cell being edited, kept so that ending the edit returns it.
         */
        private Object m_value;

        ButtonEditor() {
            // Only an AbstractButton can report a press; any other component never ends the edit
            // by itself.
            if (getButton() instanceof AbstractButton) {
                ((AbstractButton) getButton()).addActionListener(this);
            }
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
            // Remembers the cell's value, which is the row, before showing the button.
            m_value = value;
            return getButton();
        }

        @Override
        public Object getCellEditorValue() {
            return m_value;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Ending the edit makes the table store the remembered value, which runs the action.
            stopCellEditing();
        }
    }
}
