/*
 * Keeps a page's view settings: an int state that callers save and restore, an optional row
 * background, and the column layout read from the page model. The background falls back to the
 * look-and-feel's table background while none is set.
 */
package jclient;

/**
 * How the user left a page's view (a state number the page saves and restores).
 */
public class PageViewState {
    private int m_state;
    /**
     * Null when made by the no-argument constructor; getColumnLayout then returns null instead of
     * reading a model.
     */
    private final PageTableModel m_page;
    private java.awt.Color m_background;

    public PageViewState() {
        this(null);
    }

    /** The view state of the page: its layout is the page's. */
    public PageViewState(PageTableModel page) {
        m_page = page;
    }

    /** The rows' background: the one the user chose, else the tables' default. */
    public java.awt.Color getBackgroundColor() {
        return m_background != null ? m_background : javax.swing.UIManager.getColor("Table.background");
    }

    public void setBackgroundColor(java.awt.Color color) {
        m_background = color;
    }

    /** The columns the page shows. */
    public jcolumn.Layout getColumnLayout() {
        return m_page == null ? null : m_page.getColumnModel();
    }

    public int getState() {
        return m_state;
    }

    public void setState(int state) {
        m_state = state;
    }
}
