/*
 * Each constant is an implicitly public static final field built from a lambda, a method reference
 * or a filter class. ORDER and DUPLICATABLE run the same test, and TRADING and CLOSE_PORTION are
 * separate TradableTickerFilter instances, so identity tells these constants apart even where
 * their tests agree.
 */
package pelbetec.selection;

/**
 * A test on one selected state. The constants are the tests the actions share.
 */
public interface SelectionFilter2 {

    /** Ticker selections whose contract can be traded. */
    SelectionFilter2 TRADING = new TradableTickerFilter();

    /** Selections that hold an order. */
    SelectionFilter2 ORDER = SelectionState::hasOrder;

    /** Selections that hold an order, a ticker or a spread. */
    SelectionFilter2 NON_EMPTY = state -> !state.isEmpty();

    /** Orders that can be duplicated; each order is checked again when the action runs. */
    SelectionFilter2 DUPLICATABLE = SelectionState::hasOrder;

    /** Available SLB selections with shares to borrow. */
    SelectionFilter2 BORROW = new PositiveQuantityFilter();

    /** Tickers whose exchange is flagged, where DMM guidelines are entered. */
    SelectionFilter2 DMM_GUIDELINE = new ExchangeFlagFilter();

    /** Ticker selections, for which an option chain can be shown. */
    SelectionFilter2 OPTION_CHAIN = SelectionState::isTicker;

    /** Tradable ticker selections, whose position can be closed in part. */
    SelectionFilter2 CLOSE_PORTION = new TradableTickerFilter();

    boolean accept(SelectionState state);
}
