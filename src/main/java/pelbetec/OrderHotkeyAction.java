/*
 * Base class for hotkeys that act on selected orders; every constructor fixes the mode to TRADING.
 * Subclasses may supply an options panel and its check, and may call placeOrder. placeOrder finds
 * the hotkey handler for the component and walks its selection states. Each order the factory
 * accepts goes to an OrderHotkeyHandler together with the component's selection group.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.ApplicationMode;
import jclient.OrderFactory;

import pelbetec.selection.SelectionGroup;
import pelbetec.selection.SelectionState;

import trader.common.ValidationException;
import trader.common.hotkey.HotkeyHandler;

/**
 * Base of the hotkeys that work on the selected orders. They need trading mode.
 */
public abstract class OrderHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public OrderHotkeyAction(String name) {
        super(name, ApplicationMode.TRADING);
    }

    public OrderHotkeyAction(String name, boolean nameIsModule) {
        super(name, nameIsModule, ApplicationMode.TRADING);
    }

    public OrderHotkeyAction(Object name, Object module) {
        super(name, module, ApplicationMode.TRADING);
    }

    /** @return the panel that sets the options of the action; null when it has none */
    public JPanel createOptionsPanel(int rule) {
        // Default for actions with no options; subclasses that have options return their own panel
        // built for the rule.
        return null;
    }

    /** @return true when the choices in the options panel can be taken */
    public boolean isPanelValid(JPanel panel) throws ValidationException {
        // Default paired with having no panel: nothing is checked, so the choices are always
        // taken.
        return true;
    }

    /**
     * Hands each selected order that the factory accepts to the handler, which places the order
     * for it.
     */
    protected void placeOrder(Component c, OrderHotkeyHandler handler, OrderFactory factory) throws HotkeyException {
        HotkeyHandler hh = findHotkeyHandler(c);
        // With no handler the whole run fails before any order is looked at.
        if (hh == null) {
            throw new HotkeyException("can't find hotkey handler for [" + c + "]");
        }
        // The group is read once and passed unchanged to every handler call in the loop.
        SelectionGroup group = getSelectionGroup(c);
        for (SelectionState state : lookupSelectionState(c)) {
            // States without an order are skipped. If none matches, nothing happens and no error
            // is raised.
            if (state.hasOrder() && factory.accept(state.getOrder())) {
                handler.applyToItem(hh, state.getOrder(), group);
            }
        }
    }
}
