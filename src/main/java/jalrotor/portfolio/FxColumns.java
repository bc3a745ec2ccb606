/*
 * FX section's SectionType whose createLayout returns the FX portfolio layout stored in the
 * application's UI settings rather than building a new one.
 */
package jalrotor.portfolio;

import jclient.ClientApp;

import jtable.row.JtsTableLayout;

import trader.common.tag.ActionGroup;

final class FxColumns extends SectionType {
    FxColumns(ActionGroup tag, String title, String columnsKey, String helpPage) {
        super(tag, title, columnsKey, helpPage);
    }

    @Override
    public JtsTableLayout createLayout() {
        return ClientApp.getInstance().getSettings().getUISettings().getFxPortfolioLayout();
    }
}
