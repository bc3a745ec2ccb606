/*
 * Lists the ticker kinds; getName gives the constant's own name, so FUTURE_OPTION yields the label
 * key FUTURE_OPTION.
 */
package jcolumn;

/**
 * Kinds of ticker a column applies to. The name is the label key the column chooser groups under.
 */
public enum TickerType {
    STOCK,
    OPTION,
    FUTURE,
    FUTURE_OPTION,
    FOREX,
    BOND,
    INDEX,
    FUND,
    WARRANT,
    COMBO;

    /** The label key of this kind. */
    public String getName() {
        return name();
    }
}
