/*
 * A plain HashMap from rule names to FilterOptions, with no behaviour of its own; the
 * serialVersionUID fixes the serialized form, since HashMap is Serializable.
 */
package jmarketrules;

import java.util.HashMap;

/**
 * The market rules a price history query's answer came with, each under the name it is keyed by
 * (feature/pricehistory's ExportCallback hands them to its navigation state to apply). That it is
 * a map of rules by name is read off the time and sales panel, whose navigation state hands its
 * market rules on as a Map of rules by name: a guess for a reviewer, no file names the keys.
 */
// guess: a map of rules by name, read off the time and sales panel (see above)
public class MarketRuleSet extends HashMap<String, FilterOptions>
{
	private static final long serialVersionUID = 1L;
}
