/*
 * knownItems collects the JtsToolbar items by reflection. actionPerformed hides the popup menu and
 * offers one check box per known item in an OK/Cancel dialog titled with the menu item's label,
 * each box starting checked when the toolbar shows that item now. On OK it rewrites the settings'
 * item vector in place, then rebuilds the toolbar.
 */
package jtoolbar;

import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.popup.WindowPopupMenu;

import jutils.ArrayUtils;
import jutils.opt.FieldRef;
import jutils.opt.FieldScanner;

/**
 * The "configure toolbar" entry of the toolbar's context menu: a dialog with one check box for
 * each item the toolbar knows (the static JtsToolbar items); the checked ones are shown.
 */
class RuntimeFlags implements ActionListener {


    private final WindowPopupMenu menu;
    private final JtsToolbar toolbar;
    private final JMenuItem menuItem;

    RuntimeFlags(WindowPopupMenu menu, String label, JtsToolbar toolbar, ClientApp app) {
        this.menu = menu;
        this.toolbar = toolbar;
        this.menuItem = new JMenuItem(label);
        this.menuItem.addActionListener(this);
    }

    JMenuItem getMenuItem() {
        return menuItem;
    }

    /** Every static item of JtsToolbar, in declaration order. */
    static List<ToolbarItem> knownItems() {
        List<ToolbarItem> list = new ArrayList<ToolbarItem>();
        try {
            for (FieldRef field : FieldScanner.getInstance().getFields(JtsToolbar.class)) {
                // Made accessible first so private fields can be read; an IllegalAccessException
                // ends the whole scan, and the items found before it are still returned.
                field.makeAccessible();
                if (Modifier.isStatic(field.getModifiers())) {
                    // Static fields are read with a null target; instance fields are skipped.
                    Object value = field.get((Object) null);
                    // Several fields holding equal items give a single check box.
                    if (value instanceof ToolbarItem && !list.contains(value)) {
                        list.add((ToolbarItem) value);
                    }
                }
            }
        } catch (IllegalAccessException ex) {
            ArrayUtils.error("Error reading the toolbar items", ex);
        }
        return list;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        menu.getMenu().setVisible(false);
        List<ToolbarItem> shown = toolbar.getItems();
        Map<ToolbarItem, JCheckBox> boxes = new LinkedHashMap<ToolbarItem, JCheckBox>();
        JPanel panel = new JPanel(new GridLayout(0, 1));
        for (ToolbarItem item : knownItems()) {
            JCheckBox box = new JCheckBox(item.getText(), shown.contains(item));
            boxes.put(item, box);
            panel.add(box);
        }
        // The dialog's parent is the toolbar's window, or the application's dialog parent when the
        // toolbar is not yet in a window.
        Window owner = SwingUtilities.getWindowAncestor(toolbar);
        int answer = JOptionPane.showConfirmDialog(owner != null ? owner : ClientApp.getDialogParent(),
                new JScrollPane(panel), menuItem.getText(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel or closing the dialog leaves the settings untouched.
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        // Items that stay keep their place (separators too); newly checked ones go at the end.
        ToolbarVector items = toolbar.getSettings().getItems();
        List<ToolbarItem> kept = new ArrayList<ToolbarItem>();
        // Example: [A, separator, B] with A unchecked and C newly checked gives [separator, B, C];
        // entries with no box, such as separators, always stay.
        for (ToolbarItem item : items) {
            JCheckBox box = boxes.get(item);
            if (box == null || box.isSelected()) {
                kept.add(item);
            }
        }
        for (Map.Entry<ToolbarItem, JCheckBox> entry : boxes.entrySet()) {
            if (entry.getValue().isSelected() && !kept.contains(entry.getKey())) {
                kept.add(entry.getKey());
            }
        }
        // The settings' own vector is cleared and refilled, and only then is the toolbar rebuilt.
        items.clear();
        items.addAll(kept);
        toolbar.rebuild();
    }
}
