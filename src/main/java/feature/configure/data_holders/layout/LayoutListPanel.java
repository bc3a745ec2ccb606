/*
 * Lists the names of an ArLayout's layouts, leaving out those whose index is hidden, and rebuilds
 * the list whenever a layout notifies the observer or the panel adds one. Add creates an empty
 * named layout and asks the plugin for its page. removeListeners detaches the observer when the
 * panel is dropped, and any later refresh re-attaches it.
 */
package feature.configure.data_holders.layout;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Observer;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;

import jclient.PageTableModel;

import jcolumn.ArLayout;
import jcolumn.Layout;

import ji18n.Language;

/**
 * The column layouts of the layout manager node: their names (those not hidden), listed again when
 * one changes, and Add, which asks for the name of a new layout.
 */
public class LayoutListPanel extends JPanel {
    private final ConfigLayoutManagerPlugin plugin;
    private final ArLayout layouts;
    /**
     * Holds indices into layouts, not list rows: with layouts X, Y, Z and index 1 hidden, the list
     * shows X and Z, so row 1 is Z.
     */
    private final Set<Integer> hidden = new HashSet<>();
    private final DefaultListModel<String> names = new DefaultListModel<>();
    private final Observer observer = (o, arg) -> refresh();

    public LayoutListPanel(ConfigLayoutManagerPlugin plugin, ArLayout layouts) {
        super(new BorderLayout());
        this.plugin = plugin;
        this.layouts = layouts;
        add(new JScrollPane(new JList<>(names)), BorderLayout.CENTER);
        JButton add = new JButton(Language.get("Add"));
        add.addActionListener(e -> createAddTask().run());
        add(add, BorderLayout.SOUTH);
        refresh();
    }

    /** Lists the names of the layouts not hidden, and follows each layout's changes. */
    public void refresh() {
        names.clear();
        for (int i = 0; i < layouts.size(); i++) {
            Layout layout = layouts.get(i);
            // Removing before adding keeps repeated refreshes from stacking observers on a layout,
            // and it attaches an observer to layouts added since the last refresh.
            layout.removeLayoutObserver(observer);
            layout.addLayoutObserver(observer);
            if (!hidden.contains(i))
                names.addElement(layout.getName());
        }
    }

    public void setLayoutVisible(int index, boolean visible) {
        if (visible)
            hidden.remove(index);
        else
            hidden.add(index);
        refresh();
    }

    /** Asks for a name and adds an empty layout under it. */
    public Runnable createAddTask() {
        return () -> {
            String name = JOptionPane.showInputDialog(this, Language.get("Layout_name"));
            // Cancel (null) and blank names add nothing, and the name is trimmed.
            if (name != null && !name.trim().isEmpty()) {
                Layout layout = new Layout(name.trim());
                layouts.add(layout);
                // The layout joins the collection before the plugin gets its page; refresh then
                // lists it and starts observing it.
                plugin.addLayoutPage(layout, true);
                refresh();
            }
        };
    }

    /** Adds the layout of the page, when the manager does not hold it yet. */
    public void addLayout(PageTableModel model) {
        Layout layout = model.getLayout();
        // A page without a layout, or one whose layout the collection already contains, changes
        // nothing.
        if (layout != null && !layouts.contains(layout)) {
            layouts.add(layout);
            refresh();
        }
    }

    /** Stops following the layouts. */
    public void removeListeners() {
        for (Layout layout : layouts)
            layout.removeLayoutObserver(observer);
    }
}
