package jclient.action;

/**
 * The filter panel of the trades window: the executions panel a trade filter (or a search text)
 * is applied to, as talrenex.FilterSelectedAction opens it for the selected rows.
 */
public interface TradeFilterPanel extends FilterPanel {
}
