/*
 * Puts a column selector for one Layout inside a tab, with LayoutColumnsModel as its model, so
 * that ticks and moves edit the layout directly. refresh, onOk and reset all do the same thing:
 * the model reads the layout again, which is needed after the layout changes outside the selector.
 */
package feature.configure.data_holders.layout;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import jcolumn.ColumnSelector;
import jcolumn.Layout;
import jcolumn.SelectorMode;

/**
 * The columns of a layout on a settings page, one tab per part of the layout (the columns tab first,
 * the column chooser: every column the layout's kind can show, ticked while the layout has it).
 */
public class ColumnLayoutHolder extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Layout layout;
    private final boolean titled;
    private final JTabbedPane tabs = new JTabbedPane();
    private final LayoutColumnsModel columns;

    public ColumnLayoutHolder(Layout layout) {
        // The one-argument form lets setTitle draw a titled border.
        this(layout, true);
    }

    public ColumnLayoutHolder(Layout layout, boolean titled) {
        super(new BorderLayout());
        this.layout = layout;
        this.titled = titled;
        columns = new LayoutColumnsModel(layout);
        ColumnSelector chooser = new ColumnSelector(null, true, false);
        chooser.setModel(columns, SelectorMode.DEFAULT);
        tabs.addTab(ji18n.Language.get("Columns"), chooser);
        add(tabs, BorderLayout.CENTER);
        refresh();
    }

    public Layout getColumnLayout() {
        return layout;
    }

    public void setTitle(String title) {
        // When the holder was built untitled the call is ignored, so no border is set.
        if (titled)
            setBorder(javax.swing.BorderFactory.createTitledBorder(title));
    }

    /** Shows the layout's columns again. */
    public void refresh() {
        columns.reload();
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
        // indexOfTab gives -1 for an unknown title, and the selection is then left as it is.
        if (index > -1)
            tabs.setSelectedIndex(index);
    }
}
