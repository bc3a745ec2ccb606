/*
 * A panel showing the tab's title and tooltip that acts as a tab button. A left press selects its
 * tab through the group's bar, and the platform's popup trigger opens a menu with rename and close
 * actions. The tab index is looked up in the group on each press and is never stored.
 */
package veldaren.plaf.blade;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import trader.common.tag.LabelKeys;
import trader.tab.TabPanel;

/**
 * The button of one tab in a {@link BladeTabBar}: the tab's title; a click selects the tab, the
 * popup trigger offers to rename or close it. A button made without a group (to measure its size)
 * does nothing.
 */
public class TabButton extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Null for a button made only to be measured; then no mouse listener is installed, so showMenu
     * and the group lookups never run.
     */
    private final TabGroup group;
    private final JLabel label;

    public TabButton(TabGroup group, TabPanel tab) {
        super(new BorderLayout());
        this.group = group;
        this.label = new JLabel(tab.getTabTitle());
        label.setToolTipText(tab.getTabTooltip());
        // One pixel above and below the title, six at each side.
        label.setBorder(BorderFactory.createEmptyBorder(1, 6, 1, 6));
        add(label, BorderLayout.CENTER);
        setOpaque(false);
        if (group != null) {
            addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Both press and release are checked because platforms differ on which event
                    // carries the popup trigger.
                    if (e.isPopupTrigger()) {
                        showMenu(e);
                    } else if (SwingUtilities.isLeftMouseButton(e)) {
                        // Selecting through the bar also refreshes it, so the shown buttons may
                        // change after this click.
                        TabGroup.getTabBar(TabButton.this.group).selectTab(TabButton.this.group.tabIndexOf(TabButton.this));
                    }
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        showMenu(e);
                    }
                }
            });
        }
    }

    public JLabel getLabel() {
        return label;
    }

    private void showMenu(MouseEvent e) {
        // Taken when the menu opens; the actions receive this index.
        int index = group.tabIndexOf(this);
        JPopupMenu menu = new JPopupMenu();
        menu.add(new RenameTabAction(group, LabelKeys.TAB_NAME, index));
        menu.add(new CloseTabAction(group, LabelKeys.CLOSE, index));
        menu.show(this, e.getX(), e.getY());
    }
}
