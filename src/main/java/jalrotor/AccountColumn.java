/*
 * Base for read-only account table columns: a subclass supplies render, and the table's
 * configureRenderer call is forwarded to it with the row object. Header text, tooltip and width
 * come from the constructor. The identifier chains from getIdentifier to getColumnId to
 * getSortKey, so a subclass that overrides its sort key also changes its identifier. The click
 * hooks are empty defaults.
 */
package jalrotor;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jtable.basic.GridTable;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * A column of an account window table: its name, tooltip and width, whether it is shown by
 * default, the sort key of its header, and the rendering of a row's cell (render) with the text
 * helpers of the account columns; amounts convert into the base currency with getConverter().
 */
@SuppressWarnings("rawtypes")
public abstract class AccountColumn extends NonEditableColumn implements jcolumn.IdentifierColumn {
    private final String name;
    private final String tooltip;
    private final int width;
    /**
     * Starts true, so a column is shown by default unless setDefaultVisible(false) is called.
     */
    private boolean defaultVisible = true;

    protected AccountColumn(String name, String tooltip, int width) {
        this.name = name;
        this.tooltip = tooltip;
        this.width = width;
    }

    @Override
    public String getHeaderText() { return name; }
    public String getHeaderToolTip() { return tooltip; }
    @Override
    public int getDefaultWidth() { return width > 0 ? width : super.getDefaultWidth(); }

    public boolean isDefaultVisible() { return defaultVisible; }

    /** Shown or hidden in a new layout; the column starts so. */
    public void setDefaultVisible(boolean visible) {
        defaultVisible = visible;
        setShown(visible);
    }

    /** The key the table sorts by when the header is clicked (0: not sortable). */
    public int getSortKey() { return 0; }
    // guess: a portfolio column is identified by its sort key (PortfolioLayout's ids 10-14 are the sort keys)
    public int getColumnId() { return getSortKey(); }
    @Override
    public int getIdentifier() { return getColumnId(); }

    public void headerClicked(GridTable table, MouseEvent event) {}
    public void mouseClicked(GridTable table, MouseEvent event) {}
    public void cellClicked(TableView view, Object value, MouseEvent event) {}

    /** Fills the renderer's component with the row's cell. */
    public abstract void render(TableView view, Object value, Component comp, boolean selected, boolean focused);

    @Override
    public void configureRenderer(TableView view, Object row, Component component, boolean selected, boolean focused) {
        render(view, row, component, selected, focused);
    }

    /** The text in the cell with the alignment; an adjusted (converted) value is shown in italics. */
    protected void applyCellText(int alignment, String text, Component comp, boolean adjusted) {
        // Renderer components that are not labels are left untouched, so a column that renders
        // into another component must set its text itself.
        if (comp instanceof JLabel) {
            JLabel label = (JLabel) comp;
            label.setHorizontalAlignment(alignment);
            label.setText(text);
            Font f = label.getFont();
            // Deriving from the current font keeps its family and size and switches only the
            // style. Plain also drops any bold style the renderer had.
            if (f != null)
                label.setFont(f.deriveFont(adjusted ? Font.ITALIC : Font.PLAIN));
        }
    }

    /**
     * Returns the shared converter instance; subclasses can override this to use another
     * converter.
     */
    protected BaseCurrencyConverter getConverter() { return BaseCurrencyConverter.getInstance(); }
}
