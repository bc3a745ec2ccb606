package trader.action;

/**
 * A component (window, panel) that holds the trading action of the commands run inside it.
 */
public interface ActionRoot {

    /** The action commands inside this root are validated against; null when there is none. */
    TradingAction getAction();
}
