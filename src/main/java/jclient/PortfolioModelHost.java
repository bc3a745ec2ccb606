package jclient;

/**
 * Holds the account portfolios loaded on demand (AccountModelListener loads them for it).
 */
public interface PortfolioModelHost {
}
