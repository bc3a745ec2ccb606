/*
 * Visits window slots and counts the tabs whose panel is a CalendarTab, remembering the one with
 * the lowest order together with its TabModel. The getters are meaningful only after the visits
 * have run.
 */
package feature.calendars;

import jclient.WindowFacade;

import trader.common.SlotVisitor;
import trader.tab.TabModel;
import trader.tab.TabPanel;

class TabSelectionListener implements SlotVisitor {
    private int count = 0;
    private CalendarTab selectedTab;
    private TabModel lastTab;

    TabSelectionListener() {
    }

    int getCount() {
      return count;
    }

    CalendarTab getSelectedTab() {
      return selectedTab;
    }

    TabModel getLastTab() {
      return lastTab;
    }

    @Override
    public void visit(final WindowFacade tab) {
      if (!(tab instanceof TabModel)) return;
      final TabModel tabModel = (TabModel) tab;
      final TabPanel tabComponent = tabModel.getPanel();
      if (!(tabComponent instanceof CalendarTab)) return;

      count++;
      final CalendarTab calendarTab = (CalendarTab) tabComponent;
      // Replacement needs a strictly lower order, so on a tie the tab visited first stays; with
      // orders 3, 1, 1 the second tab is chosen.
      if (selectedTab == null || (selectedTab.getOrder() > calendarTab.getOrder())) {
        selectedTab = calendarTab;
        lastTab = tabModel;
      }
    }
  }
