/*
 * Lists the portfolio page kinds and reports which page features each kind supports. Every check
 * is an equality test against a fixed set of constants.
 */
package portfolio;

public enum PortfolioPageType {

    /* Portfolio Pages */
    PortfolioPage, 
    AssetGroupedPage, 
    GroupedByModels, 
    GroupedByMoneyManagers, 
    ModelsByAccount,
    ModelSetupPage, 
    InvestmentPage, 
    ReAllocationPage;


    /**
     * The grouping-selector set plus ModelsByAccount.
     */
    public boolean supportViewSelector() {
        return this == PortfolioPage ||
               this == GroupedByModels ||
               this == GroupedByMoneyManagers ||
               this == ModelsByAccount||
               this == AssetGroupedPage;
    }

    /**
     * Grouping and filter support cover the same four pages: PortfolioPage, GroupedByModels,
     * GroupedByMoneyManagers and AssetGroupedPage.
     */
    public boolean supportGroupingSelector() {
        return this == PortfolioPage ||
               this == GroupedByModels ||
               this == GroupedByMoneyManagers ||
               this == AssetGroupedPage;
    }

    public boolean supportFilter() {
        return this == PortfolioPage ||
               this == GroupedByModels ||
               this == GroupedByMoneyManagers ||
               this == AssetGroupedPage;
    }

    /**
     * Only the plain PortfolioPage offers symbol filtering.
     */
    public boolean supportSymbolFilter() {
        return this == PortfolioPage;
    }

    /**
     * Same five pages as the view selector.
     */
    public boolean supportsMktValPanel() {
        return this == PortfolioPage ||
               this == GroupedByModels ||
               this == GroupedByMoneyManagers ||
               this == AssetGroupedPage ||
               this == ModelsByAccount;
    }

    /**
     * Defined by exclusion, so today it holds for PortfolioPage, AssetGroupedPage, GroupedByModels
     * and GroupedByMoneyManagers.
     */
    public boolean supportsOrderDetails() {
        return this != ModelSetupPage &&
                this != InvestmentPage &&
                this != ReAllocationPage &&
                this != ModelsByAccount;
    }

    /**
     * The three grouped pages must show the orders panel; PortfolioPage supports order details but
     * isn't forced to show them.
     */
    public boolean mustShowOrdersPanel() {
        return this == GroupedByModels ||
               this == GroupedByMoneyManagers ||
               this == AssetGroupedPage;
    }
}
