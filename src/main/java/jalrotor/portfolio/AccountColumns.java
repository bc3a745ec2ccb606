/*
 * Supplies the account section's columns by returning the portfolio layout kept in the
 * application's UI settings instead of building one; the four descriptors go unchanged to
 * SectionType.
 */
package jalrotor.portfolio;

import jclient.ClientApp;

import jtable.row.JtsTableLayout;

import trader.common.tag.ActionGroup;

final class AccountColumns extends SectionType {
    AccountColumns(ActionGroup tag, String title, String columnsKey, String helpPage) {
        super(tag, title, columnsKey, helpPage);
    }

    @Override
    public JtsTableLayout createLayout() {
        return ClientApp.getInstance().getSettings().getUISettings().getPortfolioLayout();
    }
}
