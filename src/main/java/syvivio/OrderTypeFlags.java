/*
 * Holds what a destination supports: the types it takes, a feature set and the limit-variant flag,
 * all fixed at construction. Each supportsX shortcut asks supports about one OrderType constant,
 * and supports asks the types map. isNull is static, so callers can test flags that may be absent
 * without a null check of their own.
 */
package syvivio;

import java.util.HashSet;
import java.util.Set;

/**
 * What a destination supports for orders: the order types it takes, in the order they are
 * offered, the features it has (such as "VOLAT") and whether the limit variant of a combo or box
 * type is allowed.
 */
public class OrderTypeFlags
{
	private final AngularDirectionMap orderTypes;
	private final Set<String> features;
	private final boolean limitVariant;

	public OrderTypeFlags( AngularDirectionMap orderTypes, Set<String> features, boolean limitVariant) {
		// The types map is kept as given, not copied, so getOrderTypes hands out this same
		// instance, and changes made to it show in supports.
		this.orderTypes = orderTypes;
		// The features are copied into a new set, so later changes to the caller's set don't reach
		// these flags; a null set throws here.
		this.features = new HashSet<String>( features);
		this.limitVariant = limitVariant;
	}

	/** True when there are no flags: callers then fall back on the default types. */
	public static boolean isNull( OrderTypeFlags flags) {
		return flags == null;
	}

	/** The supported types; callers clone it before they trim it. */
	public AngularDirectionMap getOrderTypes() {
		return orderTypes;
	}

	public boolean hasOrderTypes() {
		// False when the map is empty: the flags exist but list no types.
		return !orderTypes.isEmpty();
	}

	public boolean supports( OrderType type) {
		return orderTypes.contains( type);
	}

	public boolean supportsStop() {
		return supports( OrderType.STOP);
	}

	public boolean supportsStopLimit() {
		return supports( OrderType.STOP_LIMIT);
	}

	public boolean supportsTriggered() {
		return supports( OrderType.TRIGGERED);
	}

	public boolean supportsOnTrigger() {
		return supports( OrderType.ON_TRIGGER);
	}

	public boolean supportsTrailingStop() {
		return supports( OrderType.TRAILING_STOP);
	}

	public boolean supportsMarketToLimit() {
		return supports( OrderType.MARKET_TO_LIMIT);
	}

	public boolean supportsPegged() {
		return supports( OrderType.PEGGED);
	}

	public boolean supportsFeature( String feature) {
		return features.contains( feature);
	}

	public boolean allowsLimitVariant() {
		return limitVariant;
	}
}
