package jclient;

/**
 * The mode the application runs in: trading, financial data only, or not known yet.
 */
public enum ApplicationMode {
    UNKNOWN,
    FINANCIAL_DATA,
    TRADING;
}
