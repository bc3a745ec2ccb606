/*
 * Runs a user-configured tool bar where component items sit on the bar itself. Anything that is
 * not a component is parked in an Overflow list behind a more button. Subclasses supply the model,
 * the configuration action and reload. The base class keeps the placement rules and a map from
 * each configured item to the button that shows it. removeItems clears the bar and that map
 * together, so bindings never outlive the items.
 */
package trader.common;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JToolBar;

import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarModel;

import trader.action.ReflectiveAction;
import trader.common.hotkey.HotkeyContext;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyTarget;

/**
 * A tool bar the user configures: its items come from a toolbar model, the items that do not fit
 * go to an overflow strip behind a "more" button, and a configure action edits the items.
 */
public abstract class ConfigurableToolBar extends JToolBar {

    /** The items of a tool bar that do not fit, shown from its "more" button. */
    public static class Overflow {
        /**
         * Live list returned by getItems; callers that change it change the overflow directly.
         */
        private final List<Object> items = new ArrayList<Object>();
        private final ToolbarButton moreButton;
        private boolean showMoreButton;
        private boolean showConfigure;
        private boolean autoHide;
        private boolean vertical;

        Overflow(ToolbarButton moreButton) {
            this.moreButton = moreButton;
        }

        public ToolbarButton getMoreButton() {
            return moreButton;
        }

        public void setShowMoreButton(boolean show) {
            showMoreButton = show;
            // Shown only when there are items to show; with an empty list the button stays hidden
            // even when show is true.
            moreButton.setVisible(show && !items.isEmpty());
        }

        public void setShowConfigure(boolean show) {
            showConfigure = show;
        }

        public boolean isShowConfigure() {
            return showConfigure;
        }

        public void setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
        }

        public void setVertical(boolean vertical) {
            this.vertical = vertical;
        }

        public boolean isVertical() {
            return vertical;
        }

        public int indexOf(Object item) {
            return items.indexOf(item);
        }

        public void add(Object item) {
            items.add(item);
        }

        public List<Object> getItems() {
            return items;
        }

        public void clear() {
            items.clear();
        }

        /** Shows the more button when there are items behind it (always, unless it hides itself). */
        public void refresh() {
            // Example: showMoreButton true and autoHide false shows the button even with no items;
            // with autoHide true and no items it is hidden; with showMoreButton false it is always
            // hidden.
            moreButton.setVisible(showMoreButton && (!autoHide || !items.isEmpty()));
        }
    }

    /**
     * Every tool bar gets its own more button, made of a button and a menu item that share the
     * same label.
     */
    private final Overflow overflow = new Overflow(new ToolbarButton(new javax.swing.JButton("\u00bb"), new javax.swing.JMenuItem("\u00bb")));
    /**
     * Keyed by the configured item's equals and hashCode; the map is emptied on every removeItems.
     */
    private final Map<Object, ToolbarButton> boundItems = new HashMap<Object, ToolbarButton>();

    protected ConfigurableToolBar(String name) {
        super(name);
        // Not floatable, so the user cannot drag the bar out of its window.
        setFloatable(false);
    }

    public Overflow getOverflow() {
        return overflow;
    }

    /** The action that opens the configuration of the tool bar's items. */
    public abstract ReflectiveAction getConfigureAction();

    /** Puts the configured items on the tool bar again. */
    public abstract void reload();

    public abstract List<Object> getChildren();

    public abstract ToolbarModel getModel();

    public abstract HotkeyContext getHotkeyContext();

    /** The configuration of the items changed. */
    public abstract void onChanged();

    /** The component the tool bar is shown with. */
    public abstract JComponent getToolbarComponent();

    /** The hotkeys of a tool bar go to its window: it has no target of its own. */
    public HotkeyTarget getHotkeyTarget() {
        return HotkeyHandler.NONE;
    }

    /** The position of the item on the tool bar, -1 when it is not there. */
    public int indexOf(Object item) {
        Component c = item instanceof Component ? (Component) item : null;
        // Non-components never sit on the bar, so they report -1; a component that is not on the
        // bar also gives -1 from getComponentIndex.
        return c == null ? -1 : getComponentIndex(c);
    }

    /** Puts the item (a component or a toolbar button) at the position. */
    public boolean addAt(int index, Object item) {
        // Items that are not components go to the overflow, and false tells the caller the item is
        // not on the bar.
        if (!(item instanceof Component)) {
            overflow.add(item);
            return false;
        }
        // The index is clamped to the bar: with 5 components, 9 becomes 5 (the end) and -3 becomes
        // 0.
        add((Component) item, Math.min(Math.max(index, 0), getComponentCount()));
        return true;
    }

    /** Puts the item (a component or a toolbar button) at the end. */
    public boolean addObject(Object item) {
        if (!(item instanceof Component)) {
            overflow.add(item);
            return false;
        }
        add((Component) item);
        return true;
    }

    /** Takes the items off the tool bar; the overflow too when all is set. */
    public void removeItems(boolean all) {
        removeAll();
        // Without all, overflow items stay, so a partial reload keeps them; bindings are always
        // dropped, because every bound button was just removed.
        if (all) {
            overflow.clear();
        }
        boundItems.clear();
    }

    /** Remembers which button shows a configured item. */
    public void bindItem(Object item, ToolbarButton button) {
        boundItems.put(item, button);
    }

    public ToolbarButton getBoundButton(Object item) {
        return boundItems.get(item);
    }
}
