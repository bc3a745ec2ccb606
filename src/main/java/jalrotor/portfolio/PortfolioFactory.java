/*
 * Builds portfolio tables and their column layouts for a section type. createTable takes the FX or
 * ordinary layout from the UI settings, validates its columns, builds a PortfolioTableModel on
 * those columns and wraps both in a PortfolioTable. createLayout instead builds a new layout,
 * choosing columns by section: ACCOUNT gets an extra hidden expand/collapse column first, every
 * non-FX section gets the company name plus three hidden extra columns, and FX hides its currency
 * column.
 */
package jalrotor.portfolio;

import jalrotor.PortfolioType;
import jalrotor.PositionHelper;

import jclient.ClientApp;

import belvalio.IContentProvider;
import belvalio.UISettings;

public class PortfolioFactory {
    public static PortfolioTable createTable(IContentProvider provider, PositionHelper positionHelper, PortfolioType portfolioType, SectionType sectionType, int tableId) {
        final UISettings settings = ClientApp.getInstance().getSettings().getUISettings();
        // Only SectionType.FX selects the FX layout; every other section, ACCOUNT and MAIN
        // included (MAIN is the same object as ACCOUNT), gets the ordinary portfolio layout.
        final PortfolioLayout layout = sectionType == SectionType.FX ? settings.getFxPortfolioLayout() : settings.getPortfolioLayout();

        // Validation runs before layout.getColumns is read, so the model is built on the checked
        // column list.
        layout.validateColumns();

        // The model has to exist first: the table is made on it (it sorts its rows itself).
        final PortfolioTableModel model = new PortfolioTableModel(layout.getColumns(), portfolioType, sectionType, positionHelper);
        // The provider, tableId and a null argument are passed straight through; the factory does
        // no more than wire layout, model and section together.
        return new PortfolioTable(provider, layout, model, portfolioType, sectionType, null, tableId);
    }

    public static PortfolioLayout createLayout(SectionType sectionType) {
        // The constructor flag is true only for FX. Worked count: FX ends with 10 columns
        // (description, exchange, position, hidden currency and six value columns), ACCOUNT with
        // 15 (expand/collapse, description, company, exchange, position, three hidden extras,
        // currency and the six value columns).
        final PortfolioLayout layout = new PortfolioLayout(sectionType == SectionType.FX);
        if (sectionType == SectionType.ACCOUNT) {
            final SLBExpandCollapseColumn expandCollapse = new SLBExpandCollapseColumn();
            expandCollapse.setDefaultVisible(false);

            layout.add(expandCollapse);
        }
        layout.add(new DescriptionColumn());
        if (sectionType != SectionType.FX) {
            layout.add(new CompanyNameColumn());
        }
        layout.add(new ExchangeColumn());
        layout.add(new PositionColumn());
        if (sectionType != SectionType.FX) {
            PendingCashColumn pendingCashColumn = new PendingCashColumn();
            pendingCashColumn.setDefaultVisible(false);
            layout.add(pendingCashColumn);

            AvailableForLendingColumn availableForLending = new AvailableForLendingColumn();
            availableForLending.setDefaultVisible(false);
            layout.add(availableForLending);

            PrivateLocateColumn privateLocate = new PrivateLocateColumn();
            privateLocate.setDefaultVisible(false);
            layout.add(privateLocate);
        }

        final CurrencyColumn currencyCol = new CurrencyColumn();
        layout.add(currencyCol);
        // Currency is added for every section but starts hidden only in FX.
        if (sectionType == SectionType.FX) {
            currencyCol.setDefaultVisible(false);
        }

        layout.add(new MarketValueColumn());
        layout.add(new MarketPriceColumn());
        layout.add(new AverageCostColumn());
        layout.add(new UnrealizedPNLColumn());
        layout.add(new RealizedPNLColumn());
        layout.add(new LastLiquadateColumn());

        return layout;
    }
}
