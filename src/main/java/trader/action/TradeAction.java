/*
 * Base Swing action of the trading windows. It keeps a button configuration beside the action's
 * SMALL_ICON and routes actionPerformed through four overridable hooks, so a subclass may override
 * whichever one it likes. It builds buttons, toggle buttons and menu items bound to itself, and
 * isCheckable picks the toggle or check box form. getMenuItem caches one item per action, so every
 * caller gets that same component.
 */
package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

import trader.common.ButtonConfig;

/**
 * A Swing action of the trading windows, with its name and icon. A subclass does its work in
 * actionPerformed or in one of the methods it hands on to: onAction, performAction, perform and
 * doAction, in that order; an action that overrides none of them does nothing.
 */
public class TradeAction extends AbstractAction {
    /**
     * Kept beside SMALL_ICON so that a toolbar button can get the whole configuration, not only
     * the normal icon.
     */
    private ButtonConfig buttonConfig;
    private JMenuItem menuItem;

    public TradeAction() { }

    public TradeAction(String name) { super(name); }

    public TradeAction(String name, ButtonConfig config) {
        super(name);
        setButtonConfig(config);
    }

    public ButtonConfig getButtonConfig() { return this.buttonConfig; }

    /** Stores the images and shows the normal one as the action's icon. */
    public void setButtonConfig(ButtonConfig config) {
        this.buttonConfig = config;
        // Passing null clears the icon as well as the configuration.
        putValue(Action.SMALL_ICON, config == null ? null : config.getIcon());
    }

    /**
     * The cast fails if something stored a value that is not a String under NAME.
     */
    public String getName() { return (String) getValue(Action.NAME); }

    public String getLabel() { return getName(); }

    public void setLabel(String label) { putValue(Action.NAME, label); }

    public void setIcon(ButtonConfig config) { setButtonConfig(config); }

    /** A checkable action is shown as a toggle button or check box menu item. */
    public boolean isCheckable() { return false; }

    /**
     * The hooks form a chain. Overriding one of them without calling super skips the ones after
     * it; for example, a subclass that overrides perform never reaches doAction.
     */
    @Override
    public void actionPerformed(ActionEvent e) { onAction(e); }

    public void onAction(ActionEvent e) { performAction(e); }

    public void performAction(ActionEvent e) { perform(e); }

    public void perform(ActionEvent e) { doAction(e); }

    /** The last of the hand-on methods; by itself it does nothing. */
    public void doAction(ActionEvent e) { }

    public JButton createButton() { return new JButton(this); }

    /** A button with the given icon, showing the action's text only if asked to. */
    public JButton createButton(ButtonConfig icon, boolean showText) {
        JButton b = new JButton(this);
        // The icon config must not be null; its normal icon replaces the action's icon on this
        // button only.
        b.setIcon(icon.getIcon());
        b.setHideActionText(!showText);
        return b;
    }

    /** A button for the action; a toolbar button shows the icon without the text when there is one. */
    public JComponent createComponent(boolean toolbar) {
        AbstractButton b = isCheckable() ? new JToggleButton(this) : new JButton(this);
        // The text stays visible when there is no icon, so a toolbar button is never blank.
        if (toolbar && b.getIcon() != null)
            b.setHideActionText(true);
        return b;
    }

    /** A toolbar button for the action, showing its icon when asked to and it has one. */
    public jtoolbar.ToolBarButton createToolBarButton(boolean withIcon) {
        // With withIcon false the configuration is passed as null, so the button gets none of the
        // action's images.
        return new jtoolbar.ToolBarButton(this, withIcon ? this.buttonConfig : null, null);
    }

    public JMenuItem toMenuItem() { return isCheckable() ? new JCheckBoxMenuItem(this) : new JMenuItem(this); }

    /** A menu item for the action, showing its icon only when withImage is set. */
    public JMenuItem toMenuItem(boolean withImage) {
        JMenuItem item = toMenuItem();
        // Only this item loses its icon; the action's SMALL_ICON stays set.
        if (!withImage)
            item.setIcon(null);
        return item;
    }

    /** The menu item of this action, made on first use and shared after. */
    public JMenuItem getMenuItem() {
        // A Swing component has only one parent, so adding this shared item to a second menu takes
        // it out of the first.
        if (this.menuItem == null)
            this.menuItem = toMenuItem();
        return this.menuItem;
    }
}
