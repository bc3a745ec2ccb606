/*
 * Holds shared ActionGroup constants for contract detail labels and offers get for looking up any
 * key. An instance carries no state, so every instance answers the same. get builds a new
 * ActionGroup per call, so each lookup reads the current translation.
 */
package trader.common.tag;

/**
 * Label keys of the contract details. Each key names its text in the translation tables.
 */
public final class Labels {
    /**
     * The constants are created once with the class; their text still follows the language because
     * it is read on each call.
     */
    public static final ActionGroup ASK = new ActionGroup("Ask");
    public static final ActionGroup BID = new ActionGroup("Bid");
    public static final ActionGroup CONTRACT = new ActionGroup("Contract");
    public static final ActionGroup POSITION = new ActionGroup("Position");
    public static final ActionGroup UNDERLYING = new ActionGroup("Underlying");
    public static final ActionGroup DIFFERENCE = new ActionGroup("Difference");
    public static final ActionGroup HISTORICAL_VOLATILITY = new ActionGroup("Historical_volatility");
    public static final ActionGroup IMPLIED_VOLATILITY = new ActionGroup("Implied_volatility");
    public static final ActionGroup VOLATILITY = new ActionGroup("Volatility");
    public static final ActionGroup WARRANT = new ActionGroup("Warrant");

    /** The session's labels (ClientApp.getLabels()). */
    public Labels() { }

    /** The translated text of a label key; the key itself where the tables have none. */
    public String get(String key) { return new ActionGroup(key).getTranslated(); }
}
