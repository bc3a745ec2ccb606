/*
 * Filters tabs by window group: a tab matches when its content provider reports the very
 * WindowGroup object given at construction.
 */
package feature.optionchain.ui;

import feature.spreadbuilder.ui.SpreadBuilderTab;

import belvalio.WindowGroup;

import trader.tab.TabFilter;
import trader.tab.TabPanel;

class GroupTabMatcher implements TabFilter {
  final WindowGroup group;

  final OptionChainGroupAction controller;

  GroupTabMatcher(OptionChainGroupAction window_item_controller,
                  WindowGroup i_group) {
    controller = window_item_controller;
    group = i_group;
  }

  @Override
  public boolean accepts(TabPanel tab) {
    // With modeFlag 0, any tab that is not a SpreadBuilderTab is rejected before the group is
    // compared.
    if (OptionChainPanel.modeFlag == 0) {
      if (!(tab instanceof SpreadBuilderTab)) {
        return false;
      }
    }

    return tab.getContentProvider().getWindowGroup() == group;
  }
}
