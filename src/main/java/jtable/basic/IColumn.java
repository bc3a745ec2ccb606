/*
 * Describes one column for TableView. The view resolves the column at an index and calls getValue,
 * isEditable, setValue, getRenderer, customizeRenderer and getToolTip with itself and the cell's
 * row object, so a column reads and writes its cells only through these calls.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * One column of a table view: its header, width, and how a row object of type R is shown,
 * edited and clicked in the view M.
 */
public interface IColumn<R, M extends TableView<R>> {

    /** How the frozen/delayed background may colour a cell of this column. */
    enum CellColoringRule {
        DEFAULT,
        DELAYED_FROZEN_BG_ALLOWED,
        NO_DELAYED_FROZEN_BG
    }

    String getHeaderText();

    int getWidth();

    int getPreferredWidth();

    boolean shown();

    void setShown(boolean shown);

    TableCellRenderer getHeaderRenderer();

    Object getValue(M view, R row);

    TableCellRenderer getRenderer(M view);

    void customizeRenderer(M view, R row, Component component, boolean selected, boolean focused);

    boolean isEditable(M view, R row);

    TableCellEditor getCellEditor(M view, R row);

    /**
     * Called by TableView.setValueAt only for a non-null row; the view fires the cell update after
     * it returns.
     */
    void setValue(M view, R row, Object value);

    String getToolTip(M view, R row, MouseEvent event);

    CellColoringRule getCellColoringRule(Object value);

    /** What dresses the column's cells after the row drew them; nothing by default. */
    default CellDecorator getDecorator() {
        return CellDecorator.NONE;
    }
}
