/*
 * Order-creation kinds for invest, divest and reallocation pages. Each constant pairs a divest
 * flag, an OrderSource and a ConfigSupport that adds its controls to a details panel.
 * createOrderTag maps the source to a label key.
 */
package portfolio;

import javax.swing.JPanel;

import trader.order.OrderSource;

/**
 * Indicates if an Order is for invest, divest or re-allocation
 */
public enum PortfolioPageModelsSupport$InvestmentType {
    /**
     * The two Multi and Single pairs share flag, source and support class; they differ only in
     * allowUseBaseCurrency.
     */
    MultiInvest(false, OrderSource.INVEST, new InvestConfigSupport(null)), 
    MultiDivest(true, OrderSource.DIVEST, new DivestConfigSupport(null)), 
    Reallocate(false, OrderSource.REALLOCATE, new ConfigSupport(null)), 
    SingleInvest(false, OrderSource.INVEST, new InvestConfigSupport(null)), 
    SingleDivest(true, OrderSource.DIVEST, new DivestConfigSupport(null));

    private final boolean m_divest;
    private final OrderSource m_source;
    /**
     * Each constant holds its own ConfigSupport instance, built with a null argument.
     */
    private final ConfigSupport    m_configSupport;

    public boolean divest() {
        return m_divest;
    }

    public OrderSource source() {
        return this.m_source;
    }
    
    public boolean allowUseBaseCurrency() {
    	// True only for SingleInvest and SingleDivest; every Multi kind and Reallocate give false.
    	if(this == PortfolioPageModelsSupport$InvestmentType.SingleInvest || this ==  PortfolioPageModelsSupport$InvestmentType.SingleDivest) {
    		return true;
    	} else {
        return false;
    	}
    }
    

    void addConfiguration(JPanel cfgDetailsPanel) {
        m_configSupport.addConfiguration(cfgDetailsPanel);
    }

    private PortfolioPageModelsSupport$InvestmentType(boolean divest, OrderSource source, ConfigSupport configSupport) {
        m_divest = divest;
        m_source = source;
        m_configSupport = configSupport;
    }

    String createOrderTag() {
        // Depends on the source alone, so SingleDivest and MultiDivest both give
        // Create_Divestment_Orders, and both invest kinds fall through to the investment key.
        if (source() == OrderSource.REALLOCATE) {
            return "Create_Reallocation_Orders";
        } else if (source() == OrderSource.DIVEST) {
            return "Create_Divestment_Orders";
        }
        return "Create_Investment_Orders";
    }
}
