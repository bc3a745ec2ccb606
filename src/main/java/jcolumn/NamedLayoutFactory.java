/*
 * Narrows another factory's layouts to a fixed list of column ids under a new name, keeping the
 * base layout's kind and mode.
 */
package jcolumn;

/**
 * Makes layouts under a name of their own, holding only the columns of given ids out of the
 * layouts of a base factory.
 */
public class NamedLayoutFactory extends LayoutFactory {
    private final String m_name;
    private final int[] m_columnIds;
    private final LayoutFactory m_base;

    public NamedLayoutFactory(String name, int[] columnIds, LayoutFactory base) {
        // The kind comes from the base factory, so getType and the inherited getAllColumns match
        // it.
        super(base.getType());
        m_name = name;
        m_columnIds = columnIds;
        m_base = base;
    }

    /** The base factory's layout under this name, keeping the columns of the ids in their order. */
    @Override
    public Layout createLayout() {
        Layout base = m_base.createLayout();
        Layout layout = new Layout(m_name);
        layout.setType(base.getType());
        layout.setMode(base.getMode());
        // Columns follow the order of m_columnIds. An id missing from the base layout is skipped,
        // so an empty id array gives a layout with no ticker columns.
        for (int id : m_columnIds) {
            Column column = base.getTickerColumns().findById(id);
            if (column != null) {
                layout.getTickerColumns().add(column);
            }
        }
        layout.getTickerColumns().bindLayout(layout);
        return layout;
    }
}
