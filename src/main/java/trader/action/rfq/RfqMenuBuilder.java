/*
 * Builds a menu with a buy solicitation item and a sell solicitation item, each taken from an
 * AlertMenuItem wrapper. The menu turns itself on or off on refresh, following the session's
 * solicitation switch.
 */
package trader.action.rfq;

import jclient.ClientApp;
import jclient.Refreshable;

import pelbetec.BuySolicitationAction;
import pelbetec.SellSolicitationAction;

import trader.action.AlertMenuItem;
import trader.common.tag.ActionGroup;

import veldaren.LabeledMenu;

/** Builds the request-for-quote menu of the ticker menu: ask for a quote to buy or to sell. */
public class RfqMenuBuilder {

    /**
     * One tag is shared by every menu built.
     */
    private static final ActionGroup RFQ = new ActionGroup("RFQ");

    public LabeledMenu build() {
        RfqMenu menu = new RfqMenu();
        // Only the wrapper's menu item is added; the wrapper itself is not kept.
        menu.add(new AlertMenuItem(null, new BuySolicitationAction()).getMenuItem());
        // build does not call refresh, so the menu keeps LabeledMenu's initial enabled state until
        // its first refresh.
        menu.add(new AlertMenuItem(null, new SellSolicitationAction()).getMenuItem());
        return menu;
    }

    /** Enabled while the session allows solicitations. */
    static final class RfqMenu extends LabeledMenu implements Refreshable {
        RfqMenu() {
            super(RFQ);
        }

        @Override
        public void refresh() {
            ClientApp app = ClientApp.getInstance();
            // With no application instance yet, the menu is disabled.
            setEnabled(app != null && app.isSolicitationEnabled());
        }
    }
}
