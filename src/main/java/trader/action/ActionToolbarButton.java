/*
 * Builds two toolbar shapes through static factories, since the constructor is private. create
 * makes a single button whose click builds a new popup from the container's current items and runs
 * the picked action. createDropDown binds the main button to the first action and adds a menu
 * button whose picks also replace the main button's action. As an Observer, the entry reads the
 * container's enabled state again on each notification. create needs a non-null container because
 * its click reads getItems; createDropDown accepts null and then shows no separators.
 */
package trader.action;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarControl;

import trader.common.ButtonConfig;

/**
 * A toolbar entry for a set of actions: its button opens a menu of the set's actions below it. The
 * drop-down form shows one action on its main button, runs it when pressed, and lists the others on
 * a menu button beside it; the action picked from that menu takes the main button's place.
 */
@SuppressWarnings("deprecation")
public class ActionToolbarButton extends ToolbarButton implements ToolbarControl, Observer {
    private final ActionContainer container;

    private ActionToolbarButton(AbstractButton button, AbstractButton menuButton, ActionContainer container) {
        super(button, menuButton);
        this.container = container;
        // With a null container the enabled state is left as the superclass set it.
        if (container != null)
            setEnabled(container.isEnabled());
    }

    /** A button with the icon and tooltip that opens the menu of the container's actions. */
    public static ActionToolbarButton create(ButtonConfig icon, String title, ActionContainer container) {
        JButton button = new JButton(icon == null ? null : icon.getIcon());
        button.setToolTipText(title);
        // The items are read when the button is clicked, so actions added later appear; passing no
        // main button makes each pick simply run its action.
        button.addActionListener(e -> showMenu(button, container.getItems(), container, null));
        return new ActionToolbarButton(button, null, container);
    }

    /**
     * A main button running the shown action (the first at the start) and a menu button listing all
     * the actions; the one picked runs and is shown on the main button from then on.
     */
    public static ActionToolbarButton createDropDown(String title, Action[] actions, ActionContainer container) {
        // An empty array leaves the main button with no action.
        JButton main = new JButton(actions.length == 0 ? null : actions[0]);
        // The main button shows only the action's icon, not its name.
        main.setHideActionText(true);
        JButton menu = new JButton("\u25be");
        menu.setToolTipText(title);
        // Arrays.asList is a view over the given array, so changes to that array show in later
        // menus.
        menu.addActionListener(e -> showMenu(menu, java.util.Arrays.asList(actions), container, main));
        return new ActionToolbarButton(main, menu, container);
    }

    /** Opens the menu of the actions below the button; a pick is shown on the main button, if any. */
    static void showMenu(AbstractButton below, List<? extends Action> actions, ActionContainer container, AbstractButton main) {
        JPopupMenu popup = new JPopupMenu();
        for (int i = 0; i < actions.size(); i++) {
            Action action = actions.get(i);
            // Separators follow the same rule as in ActionMenuItem.
            if (i > 0 && container != null && container.isEnabled(i))
                popup.addSeparator();
            if (main == null) {
                popup.add(action);
            } else {
                // The item runs the picked action, and the added listener makes that action the
                // main button's, so the next press of the main button repeats it.
                popup.add(new javax.swing.JMenuItem(action)).addActionListener((ActionEvent e) -> main.setAction(action));
            }
        }
        // Placing the popup at the button's height puts it directly below the button, aligned at
        // its left edge.
        popup.show(below, 0, below.getHeight());
    }

    /** Takes the container's enabled state again. */
    @Override
    public void update(Observable source, Object argument) {
        // Only the enabled state is read again here; the listed actions are read when a menu
        // opens.
        if (this.container != null)
            setEnabled(this.container.isEnabled());
    }
}
