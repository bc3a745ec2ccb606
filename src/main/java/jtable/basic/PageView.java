/*
 * Extends JTable with a theme key and two hooks, onColumnResized and destroy, that do nothing
 * here, so subclasses override only what they need.
 */
package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table showing one page of a window; its model may be set later when none is given.
 */
public class PageView extends JTable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setThemeKey is first called.
     */
    private String themeKey;

    public PageView(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public String getThemeKey() {
        return themeKey;
    }

    /** Sets the theme the view is drawn with and repaints it. */
    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        repaint();
    }

    /** Told after a column was resized (by the user or by the layout); views that keep widths override it. */
    public void onColumnResized(ColumnResizeSource source) {
    }

    /** Releases the listeners the view registered; views that register some override it. */
    public void destroy() {
    }
}
