package calvarel;

/**
 * The kind of VaR scenario set an on-demand VaR report is run with
 * (IaAdapterIf.showOnDemandVARreport). Nothing in the tree names a kind yet, so no constant is
 * listed; the report's scenarios themselves come as the BigDecimal array beside it.
 */
public enum IaAdapterIf$VarScenarioType {
}
