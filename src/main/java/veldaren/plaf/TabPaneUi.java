/*
 * Builds a window's top strip as a BorderLayout panel with the menu bar in the west and a
 * right-aligned button panel in the east. The button panel holds, in order, the mode panel, the
 * window panel, then single buttons. addButton, setCloseButton and clearButtons keep the close
 * button last. A BladeRootPaneUI hands the strip out through forContainer; attachRootPane and
 * attachMenuBar bind it to a window, and reset and dispose release it. Static helpers take the
 * strip's colours from the look's defaults.
 */
package veldaren.plaf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.plaf.RootPaneUI;

/**
 * The blade: the strip across the top of a window that holds its menu bar on the left and its
 * buttons on the right (mode buttons, window buttons, the default button and the close button, in
 * that order).
 */
public class TabPaneUi extends JPanel {

    /** Whether the theme of the name is a light one (dark text); every theme but the dark ones is. */
    public static boolean isLight(String theme) {
        // Matched without regard to case on the words dark and black. Example: a name containing
        // Dark gives false, and a null name gives true.
        return theme == null || !theme.toLowerCase().contains("dark") && !theme.toLowerCase().contains("black");
    }
    /** Display mode of a window without its own choice. */
    public static final int DEFAULT_MODE = 0;

    /**
     * Right-aligned with 2 pixel gaps; the nested mode and window panels have no vertical gap, so
     * only this panel adds height.
     */
    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 1));
    private final JPanel modePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    private final JPanel windowPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    private AbstractButton defaultButton;
    private AbstractButton closeButton;
    private JMenuBar menuBar;
    private JRootPane rootPane;

    public TabPaneUi() {
        super(new BorderLayout());
        // Taken once at construction; a later change of look does not recolour the strip.
        setBackground(getBackgroundColor());
        // Inner panels are transparent so the strip's background shows through them.
        buttonPanel.setOpaque(false);
        modePanel.setOpaque(false);
        windowPanel.setOpaque(false);
        buttonPanel.add(modePanel);
        buttonPanel.add(windowPanel);
        add(buttonPanel, BorderLayout.EAST);
    }

    /**
     * The blade of a window whose root pane has the blade look, otherwise null.
     */
    public static TabPaneUi forContainer(RootPaneContainer container) {
        RootPaneUI ui = container.getRootPane().getUI();
        // Null when the root pane has a look other than the blade look.
        return ui instanceof BladeRootPaneUI ? ((BladeRootPaneUI) ui).getTabPaneUi() : null;
    }

    public static Color getBackgroundColor() {
        Color c = UIManager.getColor("MenuBar.background");
        // Falls back to the panel background when the look has no menu bar background; null when
        // neither is set.
        return c != null ? c : UIManager.getColor("Panel.background");
    }

    public static Color getToolbarBackground() {
        Color c = UIManager.getColor("ToolBar.background");
        return c != null ? c : getBackgroundColor();
    }

    /** Main colour of the blade look, its background. */
    public static Color primaryColor() {
        return getBackgroundColor();
    }

    /**
     * Colours the blade's tab: the blade's foreground, which a fade
     * (feature.spreadbuilder.ui.BackgroundFadeTask) sets on every frame and reads back with
     * getForeground.
     */
    // guess: no file says more of the tab colour than that the fade starts from and ends on the
    // blade's foreground, so it is kept as that foreground.
    public void setTabColor(Color color) {
        setForeground(color);
        repaint();
    }

    /**
     * Sets a property the look reads off the blade, such as "noDistinctFg" while a fade runs; it
     * is kept as a client property, where the look reads it on other components.
     */
    public void putUiProperty(String key, Boolean value) {
        putClientProperty(key, value);
    }

    public JRootPane getAttachedRootPane() {
        return rootPane;
    }

    public void attachRootPane(JRootPane rootPane) {
        this.rootPane = rootPane;
    }

    /**
     * Shows the window's menu bar at the left of the blade; null removes it.
     */
    public void attachMenuBar(JMenuBar menuBar) {
        if (this.menuBar != null) {
            // The old bar is taken off first so only one sits in the west slot.
            remove(this.menuBar);
        }
        this.menuBar = menuBar;
        if (menuBar != null) {
            // Made transparent so the strip's background shows behind the menus.
            menuBar.setOpaque(false);
            add(menuBar, BorderLayout.WEST);
        }
        revalidate();
        repaint();
    }

    /**
     * Lets go of the root pane and the menu bar, so the blade can be given to another window.
     */
    public void reset() {
        attachMenuBar(null);
        rootPane = null;
    }

    public void addButton(AbstractButton button) {
        // Inserted before the close button when there is one, so that button stays last. Example:
        // with the mode panel, window panel and close button present the count is 3, and the
        // button goes in at index 2.
        buttonPanel.add(button, buttonPanel.getComponentCount() - (closeButton != null ? 1 : 0));
        buttonPanel.revalidate();
    }

    public void addModeButton(AbstractButton button) {
        modePanel.add(button);
        // The outer panel is revalidated because it lays out the nested panel that grew.
        buttonPanel.revalidate();
    }

    public void addWindowButton(AbstractButton button) {
        windowPanel.add(button);
        buttonPanel.revalidate();
    }

    /**
     * The window's main button, placed just before the close button; replaces an earlier one.
     */
    public void setDefaultButton(AbstractButton button) {
        if (defaultButton != null) {
            // Removed from the outer panel, where addButton put it.
            buttonPanel.remove(defaultButton);
        }
        defaultButton = button;
        if (button != null) {
            addButton(button);
        }
    }

    public boolean hasCloseButton() {
        return closeButton != null;
    }

    /** The close button always stays last. */
    public void setCloseButton(AbstractButton button) {
        if (closeButton != null) {
            // The old close button is removed first and the new one appended at the end, which
            // keeps it last.
            buttonPanel.remove(closeButton);
        }
        closeButton = button;
        if (button != null) {
            buttonPanel.add(button);
        }
        buttonPanel.revalidate();
    }

    /**
     * Removes every button except the close button.
     */
    public void clearButtons() {
        modePanel.removeAll();
        windowPanel.removeAll();
        // Rebuilds the outer panel: the nested panels go back first and the close button last, and
        // the default button is dropped.
        buttonPanel.removeAll();
        buttonPanel.add(modePanel);
        buttonPanel.add(windowPanel);
        defaultButton = null;
        if (closeButton != null) {
            buttonPanel.add(closeButton);
        }
        buttonPanel.revalidate();
        buttonPanel.repaint();
    }

    /**
     * Empties the blade and takes it out of its window.
     */
    public void dispose() {
        reset();
        // Cleared before clearButtons, so that call leaves the close button out as well.
        closeButton = null;
        clearButtons();
        if (getParent() != null) {
            // Taken out of whatever container holds it, so it no longer shows in the window.
            getParent().remove(this);
        }
    }

    /**
     * Only held here; setting it does not add it to the strip's components.
     */
    private veldaren.plaf.blade.BladeTabBar tabBar;

    /** The tab bar shown in the blade, or null while it has none. */
    public veldaren.plaf.blade.BladeTabBar getTabBar() {
        return tabBar;
    }

    public void setTabBar(veldaren.plaf.blade.BladeTabBar tabBar) {
        this.tabBar = tabBar;
    }
}
