/*
 * Hotkey action of the Show_spread_builder group in FINANCIAL_DATA mode. Launching it dispatches,
 * against the given component, a SpreadBuilderHotkeyHandler bound to this action.
 */
package feature.spreadbuilder;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ActionGroup;

/** Opens the spread builder for the selected contract (hotkey or menu). */
public class ShowSpreadBuilderAction extends HotkeyAction {
    static final ActionGroup TAG = new ActionGroup("Show_spread_builder");

    public ShowSpreadBuilderAction() {
        super(TAG, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void launch(ClientApp ca, Component cmp) throws HotkeyException {
        dispatch(cmp, new SpreadBuilderHotkeyHandler(this));
    }
}
