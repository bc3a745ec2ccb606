/*
 * Opens the option hedger tab, or reuses the open one found by class, and then shows the sub-tab
 * for the requested type.
 */
package feature.optionhedger;

import feature.optionhedger.rollover.RolloverOptionsTab;
import feature.optionhedger.write.WriteOptionsTab;

import java.awt.Dimension;

import jclient.ClientApp;

import pelbetec.selection.SelectionList;

import jutils.CommonUtils;

import trader.tab.TabException;
import trader.tab.TraderTab;

/**
 * Option hedger tabs.
 *
 */
public class OptionHedgerTabs {

    public static void openOptionHedgerTab(OptionHedgerUtilities$TabableType tabType, SelectionList selector) {
        TraderTab tab = null;
        RolloverOptionsTab rw = getRolloverTab();
        if (rw == null) {
            // On first open the order is: create and register the tab, build and initialize the
            // write and rollover parts from their settings, then queue a RefreshTask through
            // invokeLater so both controllers refresh.
            try {
            	tab = ClientApp.instance().getTabs().createTab( RolloverOptionsTab.class, new Dimension(1000, 850));
            	if (tab != null) {
					tab.setSelection(selector.getItems());
				}
                tab.register(tab);
                WriteOptionsTab wrTab = new WriteOptionsTab( tab, ClientApp.instance().getSettings().getOptionHedger().getWriteSettings().getValue());
                wrTab.initialize();
                rw = new RolloverOptionsTab(tab, ClientApp.instance().getSettings().getOptionHedger().getRolloverSettings().getValue());
                rw.initialize();
                CommonUtils.invokeLater(new RefreshTask(wrTab, rw));
            } catch (TabException e) {
                CommonUtils.showError(ClientApp.instance().getMainWindow(), e.getErrorText());
            }
        } else {
            tab = rw.getTab();
            rw.activate();
        }
        // selecting active tab
        if (tab != null) {
            // The sub-tab is picked by the type's ordinal, so the enum order must match the
            // sub-tab order.
            tab.selectSubTab(tab.getSubTab(tabType.ordinal()));
        }
    }

    /**
     * Returns whatever the tab registry finds for the class; openOptionHedgerTab treats null as no
     * open tab.
     */
    public static RolloverOptionsTab getRolloverTab() {
        return ClientApp.instance().getTabs().findTab(RolloverOptionsTab.class);
    }

    public static WriteOptionsTab getWriteTab() {
        return ClientApp.instance().getTabs().findTab(WriteOptionsTab.class);
    }
}
