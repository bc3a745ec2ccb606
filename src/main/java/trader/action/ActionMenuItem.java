/*
 * Mirrors an ActionContainer as a submenu and, as an Observer, lists the actions again whenever
 * the container notifies it. rebuild clears the menu and adds one item per action, with separators
 * where the container marks sections. In exclusive mode a ButtonGroup makes choosing one radio
 * item deselect the others. The items are bound to the Action objects, so each item's enabled
 * state and text follow its action.
 */
package trader.action;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import ji18n.Language;

import veldaren.IconMenu;

/**
 * A submenu listing the actions of a container, with a separator before each section. In an
 * exclusive submenu the actions are radio items of which one is chosen at a time. It is built
 * again each time its container tells it to update.
 */
@SuppressWarnings("deprecation")
public class ActionMenuItem extends IconMenu implements Observer {
    private final ActionContainer container;
    private final boolean exclusive;

    public ActionMenuItem(String labelKey, ActionContainer container) {
        this(labelKey, container, false);
    }

    public ActionMenuItem(String labelKey, ActionContainer container, boolean exclusive) {
        super(Language.translate(labelKey), null);
        this.container = container;
        this.exclusive = exclusive;
        // Must run after both fields are set, because rebuild reads them.
        rebuild();
    }

    public ActionContainer getContainer() {
        return this.container;
    }

    /** Lists the container's actions again, and takes its enabled state. */
    public void rebuild() {
        // Clearing first keeps repeated rebuilds from piling up duplicate items.
        removeAll();
        // A fresh group is made on each rebuild; the old radio items leave with removeAll.
        ButtonGroup choice = this.exclusive ? new ButtonGroup() : null;
        List<? extends Action> actions = this.container.getItems();
        for (int i = 0; i < actions.size(); i++) {
            // For example, actions A, B and C with isEnabled(2) true list as A, B, separator, C.
            if (i > 0 && this.container.isEnabled(i))
                addSeparator();
            JMenuItem item = this.exclusive ? new JRadioButtonMenuItem(actions.get(i)) : new JMenuItem(actions.get(i));
            if (choice != null)
                choice.add(item);
            add(item);
        }
        // The menu's own enabled state comes from the container and does not depend on the
        // individual actions.
        setEnabled(this.container.isEnabled());
    }

    @Override
    public void update(Observable source, Object argument) {
        rebuild();
    }
}
