/*
 * Menu that mirrors the trade actions of its handler. The constructor and rebuild clear the menu,
 * then add one item for each TradeAction the handler lists, skipping other actions. Subclasses
 * shape the result through reset, createMenuItem and getItemStyle. A handler that is not an
 * ActionContainer leaves the menu empty.
 */
package trader.action;

import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;

import jtoolbar.ToolbarControl;

import veldaren.IconMenu;

/**
 * A tool bar menu listing the trade actions of its handler (an ActionContainer such as a chart
 * action group), one item each, made by createMenuItem; subclasses make their own items. Images
 * show on the items only when the menu supports them.
 */
public class TradeActionMenu extends IconMenu implements ToolbarControl {
    private static final long serialVersionUID = 1L;

    private final ActionHandler handler;
    private final boolean supportsImages;

    public TradeActionMenu(String label, ActionHandler handler, boolean supportsImages) {
        super(label, null);
        setName(label);
        this.handler = handler;
        this.supportsImages = supportsImages;
        // Runs during construction, so a subclass's overrides of reset or createMenuItem are
        // called before that subclass's own fields are set.
        rebuild();
    }

    public ActionHandler getActionHandler() {
        return handler;
    }

    /** The style of the items: whether they show their images. */
    protected boolean getItemStyle() {
        return supportsImages;
    }

    /** Empties the menu before its items are made again. */
    protected void reset() {
        removeAll();
    }

    /** The item of one action; null leaves the action out. */
    protected JMenuItem createMenuItem(TradeAction action) {
        return action.toMenuItem(getItemStyle());
    }

    /** Lists the handler's trade actions again. */
    public void rebuild() {
        // Without emptying first, each rebuild would add every item again.
        reset();
        if (!(handler instanceof ActionContainer))
            return;
        List<? extends Action> actions = ((ActionContainer) handler).getItems();
        for (Action action : actions) {
            // Plain Swing actions are left out; only a TradeAction can make its own item with the
            // image style.
            if (!(action instanceof TradeAction))
                continue;
            JMenuItem item = createMenuItem((TradeAction) action);
            // A null item is how createMenuItem leaves an action out.
            if (item != null)
                add(item);
        }
    }
}
