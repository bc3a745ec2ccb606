package feature.configure.data_holders.layout;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * The columns of a layout on a settings page, one tab per part of the layout (the columns tab first).
 */
public class ColumnLayoutHolder extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Layout layout;
    private final boolean titled;
    private final JTabbedPane tabs = new JTabbedPane();
    private final DefaultListModel<String> columns = new DefaultListModel<String>();

    public ColumnLayoutHolder(Layout layout) {
        this(layout, true);
    }

    public ColumnLayoutHolder(Layout layout, boolean titled) {
        super(new BorderLayout());
        this.layout = layout;
        this.titled = titled;
        tabs.addTab(ji18n.Language.get("Columns"), new JScrollPane(new JList<String>(columns)));
        add(tabs, BorderLayout.CENTER);
        refresh();
    }

    public Layout getColumnLayout() {
        return layout;
    }

    public void setTitle(String title) {
        if (titled)
            setBorder(javax.swing.BorderFactory.createTitledBorder(title));
    }

    /** Shows the layout's columns again. */
    public void refresh() {
        columns.clear();
        for (Column c : layout.getColumns())
            columns.addElement(c.getDisplayName());
    }

    /** The layout was applied (OK): the page shows its columns as they are now. */
    public void onOk() {
        refresh();
    }

    /** Forgets what the page showed and reads the layout again. */
    public void reset() {
        refresh();
    }

    public void selectTab(String name) {
        int index = tabs.indexOfTab(name);
        if (index > -1)
            tabs.setSelectedIndex(index);
    }
}
