/*
 * Hotkey handler variant whose step receives the contract of a selected row rather than the row.
 */
package pelbetec;

import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyProcessor;

/**
 * Handler for hotkeys that act on the contract of one selected row.
 */
interface ContractHotkeyHandler extends HotkeyHandlerBase {
    void applyToRow(HotkeyProcessor hotkeys, Contract2 contract, SelectionGroup oList);
}
