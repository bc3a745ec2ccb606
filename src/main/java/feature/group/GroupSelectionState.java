/*
 * Builds group events from selections made in a window or in a tab. In both cases that window or
 * tab serves as origin and as source, so the sender never receives its own selection back.
 */
package feature.group;

import java.awt.Window;

import feature.customspread.CustomSpread;

import jalrotor.def.AccountSpec;

import jclient.Contract2;
import jclient.SelectionModel;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;

import pelbetec.selection.SelectionCallback;

import trader.tab.TabModel;

/**
 * A selection made in a window or tab of a window group; as a group event it reaches the other
 * windows of the group.
 */
public class GroupSelectionState extends GroupEvent {

  public GroupSelectionState(Contract2 ticker, AccountSpec account, SelectionModel order, CustomSpread spread,
                             NamedDefaultKey hotkey, WindowGroup group, Window window, SelectionCallback callback) {
    super(ticker, account, order, spread, hotkey, callback, group, window, window);
  }

  /**
   * @param source what the tab selects for (its account); an AccountSpec becomes the selection's
   *        account
   * @param tab the tab the selection was made in, which does not get it back
   */
  public GroupSelectionState(Contract2 contract, Object source, SelectionModel order, WindowGroup group, TabModel tab,
                             SelectionCallback callback) {
    // A source that is not an AccountSpec, null included, gives no account. A tab selection never
    // carries a spread or a hotkey.
    super(contract, source instanceof AccountSpec ? (AccountSpec) source : null, order, null, null, callback, group, tab, tab);
  }
}
