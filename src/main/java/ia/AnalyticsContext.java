/*
 * Holds one shared variance relation store and one contract link cache, both created once with the
 * single instance and handed out by getters, so every caller gets the same objects.
 */
package ia;

import ia.var.ContractLinkCache;
import ia.var.VarianceRelationStore;

/**
 * What the risk analytics share across portfolios: the price variance relations of contracts to
 * their primary underlyings and the cache of linked contracts (jalvatra.portfolio
 * DynPscanManager, RiskPortfolio).
 */
public final class AnalyticsContext {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final AnalyticsContext s_instance = new AnalyticsContext();

    private final VarianceRelationStore m_varianceRelations = new VarianceRelationStore();
    private final ContractLinkCache m_contractLinkCache = new ContractLinkCache();

    private AnalyticsContext() {
    }

    public static AnalyticsContext getInstance() {
        return s_instance;
    }

    public VarianceRelationStore getVarianceRelations() {
        return m_varianceRelations;
    }

    public ContractLinkCache getContractLinkCache() {
        return m_contractLinkCache;
    }
}
