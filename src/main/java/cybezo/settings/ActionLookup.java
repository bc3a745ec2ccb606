package cybezo.settings;

/**
 * Looks up trader actions for a <code>ChartAction</code> or by name.
 */
public interface ActionLookup
{

	/**
	 * Returns the trade action for the given chart action.
	 */
	public trader.action.TradeAction findActionTrade(ChartAction chartAction);
	/**
	 * Returns the named action for the given name.
	 */
	public trader.action.NamedAction findActionByName(String name);

	/** The named action registered under the command id (its number as the name). */
	public default trader.action.NamedAction findActionByName(int commandId) {
		return findActionByName(String.valueOf(commandId));
	}
}
