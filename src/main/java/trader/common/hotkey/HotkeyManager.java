package trader.common.hotkey;

import jclient.Contract2;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionState;

/**
 * Runs hotkey actions for a set of selected states and holds the contracts that hotkeys have
 * locked.
 */
public interface HotkeyManager {

    /** Client property of a root pane: Boolean.FALSE turns the hotkeys of that window off. */
    String HOTKEY_ENABLED_PROPERTY = "HotkeyManager.enabled";

    /** Runs the action for all the states. */
    void dispatchAll(HotkeyAction action, SelectionState[] states) throws HotkeyException;

    /** Runs the action for the states when the session may trade. */
    void dispatchTrading(HotkeyAction action, SelectionState[] states) throws HotkeyException;

    /** Frees a contract that lockItem locked. */
    void unlock(Contract2 contract);
}
