/*
 * Replaces the root pane's layout with one that puts a TabPaneUi across the top of the layered
 * pane and the content pane under it. installUI adds the blade and saves the old layout, and
 * uninstallUI removes the blade and puts the old layout back, so the two calls must come in pairs.
 * setTabPaneUi is the only place a blade is attached to the root pane and its menu bar; it runs at
 * install and when copyFrom moves a blade between windows. The layout reads tabPaneUi, so it works
 * only while this look is installed.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane look that puts a blade (TabPaneUi) in place of the menu bar: the blade holds the menu
 * bar and the window buttons, and the content pane fills the rest.
 */
public class BladeRootPaneUI extends BasicRootPaneUI {
    /** Distance in pixels within which a moved window snaps to an edge. */
    private static final int SNAP_DISTANCE = 10;

    /**
     * Set in installUI; every other method depends on it.
     */
    private JRootPane root;
    private TabPaneUi tabPaneUi;
    /**
     * Kept so that uninstallUI can restore it.
     */
    private LayoutManager previousLayout;

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        root = (JRootPane) c;
        setTabPaneUi(new TabPaneUi());
        // Saved after super.installUI, so the layout restored later is the one the root pane had
        // after the basic install.
        previousLayout = root.getLayout();
        root.setLayout(new BladeLayout());
    }

    @Override
    public void uninstallUI(JComponent c) {
        if (tabPaneUi != null) {
            root.getLayeredPane().remove(tabPaneUi);
        }
        root.setLayout(previousLayout);
        super.uninstallUI(c);
    }

    public TabPaneUi getTabPaneUi() {
        return tabPaneUi;
    }

    public int getSnapDistance() {
        return SNAP_DISTANCE;
    }

    /**
     * Takes over the blade of another window, with its buttons, for this window.
     */
    public void copyFrom(BladeRootPaneUI other) {
        // The other window gets a fresh blade first, so each window ends up with exactly one; the
        // taken blade is then attached to this root pane and its menu bar and added to this
        // layered pane.
        TabPaneUi taken = other.tabPaneUi;
        other.setTabPaneUi(new TabPaneUi());
        setTabPaneUi(taken);
    }

    /** Lays the blade out again after its buttons or menu changed. */
    public void refreshBlades() {
        // Requires installUI to have run, since tabPaneUi is null before that.
        tabPaneUi.revalidate();
        tabPaneUi.repaint();
        root.revalidate();
    }

    private void setTabPaneUi(TabPaneUi ui) {
        // Removes the old blade only while it is still a child of this root pane's layered pane.
        if (tabPaneUi != null && tabPaneUi.getParent() == root.getLayeredPane()) {
            root.getLayeredPane().remove(tabPaneUi);
        }
        tabPaneUi = ui;
        ui.attachRootPane(root);
        ui.attachMenuBar(root.getJMenuBar());
        // FRAME_CONTENT_LAYER is the layer in which Swing keeps the content pane and the menu bar.
        root.getLayeredPane().add(ui, JLayeredPane.FRAME_CONTENT_LAYER);
        root.revalidate();
    }

    /**
     * Glass and layered panes fill the root pane; the blade takes the top at its preferred height
     * and the content pane the rest.
     */
    private class BladeLayout implements LayoutManager2 {

        @Override
        public void layoutContainer(Container parent) {
            Insets i = root.getInsets();
            int w = root.getWidth() - i.left - i.right;
            int h = root.getHeight() - i.top - i.bottom;
            root.getLayeredPane().setBounds(i.left, i.top, w, h);
            if (root.getGlassPane() != null) {
                root.getGlassPane().setBounds(i.left, i.top, w, h);
            }
            // Blade and content bounds are in layered-pane coordinates, so they start at 0 instead
            // of at the insets; for an 800x600 root without insets and a blade 30 high, the blade
            // gets 0,0,800,30 and the content pane 0,30,800,570.
            int bladeHeight = tabPaneUi.getPreferredSize().height;
            tabPaneUi.setBounds(0, 0, w, bladeHeight);
            if (root.getContentPane() != null) {
                root.getContentPane().setBounds(0, bladeHeight, w, h - bladeHeight);
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return size(root.getContentPane() == null ? null : root.getContentPane().getPreferredSize());
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            return size(root.getContentPane() == null ? null : root.getContentPane().getMinimumSize());
        }

        @Override
        public Dimension maximumLayoutSize(Container target) {
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        private Dimension size(Dimension content) {
            Insets i = root.getInsets();
            Dimension blade = tabPaneUi.getPreferredSize();
            // The width is the wider of blade and content and the height is their sum; a missing
            // content pane counts as 0 by 0.
            int w = Math.max(blade.width, content == null ? 0 : content.width);
            int h = blade.height + (content == null ? 0 : content.height);
            return new Dimension(w + i.left + i.right, h + i.top + i.bottom);
        }

        /**
         * Components are not tracked, because layoutContainer reads the root pane's parts
         * directly.
         */
        @Override
        public void addLayoutComponent(Component comp, Object constraints) {
        }

        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        @Override
        public void removeLayoutComponent(Component comp) {
        }

        @Override
        public float getLayoutAlignmentX(Container target) {
            return 0.5f;
        }

        @Override
        public float getLayoutAlignmentY(Container target) {
            return 0.5f;
        }

        @Override
        public void invalidateLayout(Container target) {
        }
    }
}
