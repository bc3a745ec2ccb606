/*
 * Gives the option chain window manager a way to pick out the tabs of one window group. Each call
 * to matcher builds a new GroupTabMatcher over this action and the group.
 */
package feature.optionchain.ui;

import belvalio.WindowGroup;

import trader.tab.TabFilter;

/** The option chain's actions on the windows of a group: finds the group's spread builder tabs. */
class OptionChainGroupAction {
  /**
   * The window manager this action works for, fixed at construction.
   */
  final OptionChainWindowManager owner;

  OptionChainGroupAction(OptionChainWindowManager owner) {
    this.owner = owner;
  }

  /** Accepts the tabs (spread builders) of the group. */
  TabFilter matcher(WindowGroup group) {
    return new GroupTabMatcher(this, group);
  }
}
