/*
 * Base for account window tables. It binds a table model and a column model to a content provider,
 * a settings key and the column ids shown at first. One mouse listener turns platform popup
 * triggers and left double-clicks into the overridable onPopupTrigger and onLeftMouseDblClicked
 * hooks. applySettings records the settings kind and then reapplies the font of the subclass's
 * font type.
 */
package jalrotor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;
import feature.font.FontType;
import jclient.ClientApp;
import jtable.basic.BasicTableHeader;
import jtable.basic.GridTable;
import jtable.basic.TableView;
import jtable.layout.ColumnLayout;

/**
 * The table of an account window section (portfolio, account values): its model and layout, the
 * settings it is saved under, the session it acts on (control()), and the mouse hooks a section's
 * table overrides (popup, double click, column moved).
 */
@SuppressWarnings("rawtypes")
public abstract class AccountTable<M extends TableView, L> extends GridTable {
    private final IContentProvider m_contentProvider;
    private final String m_settingsKey;
    private final int[] m_columns;
    /**
     * Zero until applySettings(int) is first called; after that, settingsType reports the last
     * kind applied.
     */
    private int m_settingsType;

    protected AccountTable(M model, TableColumnModel columns, IContentProvider contentProvider, String settingsKey, int[] shownColumns) {
        super(model, columns);
        m_contentProvider = contentProvider;
        m_settingsKey = settingsKey;
        // The array is kept as given and not copied; shownColumns returns the same array.
        m_columns = shownColumns;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) { popup(e); }

            @Override
            public void mouseReleased(MouseEvent e) { popup(e); }

            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a left-button click count of exactly two fires the hook; a triple click
                // arrives with a count of three and is ignored.
                if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2)
                    onLeftMouseDblClicked(e);
            }
        });
    }

    private void popup(MouseEvent e) {
        if (e.isPopupTrigger())
            onPopupTrigger(e);
    }

    public abstract M portfolioTableModel();
    public abstract L tableLayout();
    protected abstract FontType getFontType();

    /** The session the table acts on. */
    public static ClientApp control() { return ClientApp.getInstance(); }
    /** The theme key of the table's menus. */
    public String actionContext() { return m_settingsKey; }
    public String settingsKey() { return m_settingsKey; }
    public IContentProvider contentProvider() { return m_contentProvider; }
    public int[] shownColumns() { return m_columns; }
    public int settingsType() { return m_settingsType; }

    /** A column was dragged; true when the table keeps its layout. */
    public boolean onColumnMove(int fromIndex, TableColumn column, MouseEvent event) { return true; }
    protected void onPopupTrigger(MouseEvent event) {}
    protected void onLeftMouseDblClicked(MouseEvent event) {}

    /** Applies the table's settings of the given kind (flags of what is saved). */
    public void applySettings(int settingsType) {
        m_settingsType = settingsType;
        // The kind is stored before the base applySettings runs, so an override of applySettings()
        // can read settingsType().
        applySettings();
    }

    public void applySettings() { setFont(getFontType().font()); }
    public void scrapeSettings() {}
    @Override
    public void destroy() { super.destroy(); }

    /** Takes the layout's look: grid and row height. */
    public void setColumns(ColumnLayout layout) {
        setShowGrid(layout.isShowGrid());
        // A row height of zero or less keeps the current height, while the grid flag is always
        // applied.
        if (layout.getRowHeight() > 0)
            setRowHeight(layout.getRowHeight());
        repaint();
    }
    public void setVerticalLinesVisible(boolean visible) { setShowVerticalLines(visible); }
    public void refreshSorting() { getTableHeader().repaint(); }

    protected BasicTableHeader createTableHeader() { return new BasicTableHeader(this); }

    @Override
    protected JTableHeader createDefaultTableHeader() { return createTableHeader(); }
}
