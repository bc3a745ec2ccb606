/*
 * Trading-mode hotkey that asks the component's hotkey target to open the scale trader for its
 * selection.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Opens the scale trader for the selection of a component.
 */
public class ScaleTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String scaleTraderKey = "Scale_Trader";

    public ScaleTraderAction() {
        super(scaleTraderKey, true, ApplicationMode.TRADING);
    }

    /** A window without a hotkey target only logs a warning. */
    @Override
    public void perform(ClientApp app, Component c) {
        try {
            // Any HotkeyException from dispatch is logged as a warning and swallowed, which is why
            // perform declares no checked exception.
            dispatch(c, (target, selection) -> target.openScaleTrader(selection));
        } catch (HotkeyException he) {
            ArrayUtils.warn(he.toString());
        }
    }
}
