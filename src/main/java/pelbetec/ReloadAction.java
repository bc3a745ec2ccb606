/*
 * Callback interface with a single method, which receives the hotkey manager, the contract and the
 * selection group it belongs to.
 */
package pelbetec;

import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyManager;

/**
 * What is done for a contract when the window holding it reloads.
 */
public interface ReloadAction {
    void reload(HotkeyManager manager, Contract2 contract, SelectionGroup group);
}
