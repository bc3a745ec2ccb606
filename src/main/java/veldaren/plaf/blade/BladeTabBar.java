/*
 * Shows one group of tab buttons at a time. refresh asks TabOverflowLayout for the groups, picks
 * the one holding the controller's selected tab, and adds that group's buttons to the bar, plus
 * the overflow button when there is more than one group. Selecting, closing and renaming go
 * through the controller and then refresh, as does every resize, so the bar follows the frame's
 * tabs.
 */
package veldaren.plaf.blade;

import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The tab strip in a window's blade: the buttons of the group of tabs that holds the selected one
 * (TabOverflowLayout packs the tabs into groups that fit the bar), and an overflow button listing
 * the other tabs when they do not all fit.
 */
public class BladeTabBar extends JPanel {
    private static final long serialVersionUID = 1L;

    private final BladeTabController controller;
    private final TabOverflowLayout overflowLayout;
    private final JButton overflowButton = new JButton("\u00bb");
    private TabGroup visibleGroup;
    /**
     * Empty until the first refresh shows a group, so before then getTabButton returns null for
     * every index.
     */
    private TabRange visibleRange = new TabRange(0, 0);
    private boolean initialized;

    public BladeTabBar(BladeTabController controller) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.controller = controller;
        this.overflowLayout = new TabOverflowLayout(this);
        setOpaque(false);
        overflowButton.setFocusable(false);
        overflowButton.addActionListener(e -> showOverflowMenu());
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                refresh();
            }
        });
    }

    public BladeTabController getController() {
        return controller;
    }

    /** True once the bar has shown a group of tabs (until then a saved window is restored). */
    public boolean isInitialized() {
        return initialized;
    }

    /** The tabs the bar shows. */
    public TabRange getVisibleRange() {
        return visibleRange;
    }

    /** The button of the tab at the index; null when the bar does not show it. */
    public TabButton getTabButton(int index) {
        if (visibleGroup == null || !visibleRange.contains(index)) {
            return null;
        }
        // The group's buttons are in tab order from its start: index 5 in range 4 to 8 is the
        // second button.
        return visibleGroup.getButtons().get(index - visibleRange.getStart());
    }

    /** Packs the tabs into groups again and shows the group of the selected tab. */
    public void refresh() {
        List<TabGroup> groups = overflowLayout.layoutTabs(true);
        // Every child is removed before the chosen group's buttons are added, so buttons of an
        // earlier group do not linger.
        removeAll();
        visibleGroup = null;
        int selected = controller.getSelectedIndex();
        for (TabGroup group : groups) {
            // The first group is kept as the fallback, which is what stays shown when no tab is
            // selected; a later group replaces it only if it holds the selected tab. With groups
            // [0,3) and [3,6) and tab 4 selected, [0,3) is taken first, then [3,6) replaces it and
            // the loop stops.
            if (visibleGroup == null || group.getRange().contains(selected)) {
                visibleGroup = group;
            }
            if (group.getRange().contains(selected)) {
                break;
            }
        }
        if (visibleGroup != null) {
            for (TabButton button : visibleGroup.getButtons()) {
                add(button);
            }
            visibleRange = visibleGroup.getRange();
            initialized = true;
        }
        // The overflow button appears only when some tabs lie outside the shown group.
        if (groups.size() > 1) {
            add(overflowButton);
        }
        revalidate();
        repaint();
    }

    public void selectTab(int index) {
        controller.setSelectedIndex(index);
        refresh();
    }

    public void closeTab(int index) {
        controller.closeTab(index);
        refresh();
    }

    public void renameTab(int index, String name) {
        controller.renameTab(index, name);
        refresh();
    }

    private void showOverflowMenu() {
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < controller.getTabCount(); i++) {
            if (visibleRange.contains(i)) {
                continue;
            }
            // Copied to a final local so the listener can capture it.
            final int index = i;
            JMenuItem item = new JMenuItem(controller.getTab(i).getTabTitle());
            item.addActionListener(e -> selectTab(index));
            menu.add(item);
        }
        menu.show(overflowButton, 0, overflowButton.getHeight());
    }
}
