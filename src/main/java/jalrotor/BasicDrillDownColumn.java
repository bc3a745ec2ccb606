/*
 * Keeps one drill-down flag for the whole column, not per row: clicks toggle expanded while
 * drill-down is enabled, and disabling drill-down also hides the column through setShown.
 */
package jalrotor;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

/**
 * The narrow first column of an account table whose rows drill down into their lots: a click on
 * its cell expands or collapses; the table's cell renderer draws the expand or collapse icon.
 */
public class BasicDrillDownColumn extends AccountColumn {
    private final int id;
    private boolean enabled = true;
    /**
     * Disabling drill-down leaves this flag as it was.
     */
    private boolean expanded;

    public BasicDrillDownColumn(int id) {
        super("", "", 18);
        this.id = id;
    }

    @Override
    public int getColumnId() { return id; }

    public boolean supportsDrillDown() { return enabled; }

    public void setDrillDownEnabled(boolean enabled) {
        this.enabled = enabled;
        setShown(enabled);
    }

    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    @Override
    public void render(TableView view, Object value, Component comp, boolean selected, boolean focused) {
        applyCellText(SwingConstants.CENTER, "", comp, false);
    }

    @Override
    public void cellClicked(TableView view, Object value, MouseEvent event) {
        // A click while drill-down is disabled changes nothing, so a hidden column keeps its
        // state.
        if (enabled)
            expanded = !expanded;
    }
}
