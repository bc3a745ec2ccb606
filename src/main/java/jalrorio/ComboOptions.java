/*
 * Decides which combo kinds an exchange accepts. The constructor reads the exchange's capability
 * flags, its feature flag and its exchange info once into final fields. isAllowed then runs a
 * fixed sequence of checks against a definition, and the first rule that matches decides the
 * result.
 */
package jalrorio;

public class ComboOptions
{
	public ComboOptions(ExchangeEntry box)
	{
		allowsPartialFill = box.getCapabilities().supportsCombos() && box.getCapabilities().supportsSpreads();
		allowsOpenOrders = box.getCapabilities().supportsCombos() && box.getCapabilities().supportsNative();
		allowsCrossing = box.getCapabilities().supportsCrossing() && box.getCapabilities().supportsNative();
		isFlagged = jfix.FeatureFlags.isEnabledFor(box.getExchange());
		isIse = box.getExchange().equals("ISE");
		jfix.ExchangeInfo info = jclient.ClientApp.getInstance().getExchanges().find(box.getExchange());
		// With no exchange info found, hasPriceSet is false, so isAllowed refuses BUNDLE.
		hasPriceSet = (info != null && info.hasFeature(10));
		allowsSpread = box.getCapabilities().supportsSpreads();
		requiresPrice = allowsSpread && box.getCapabilities().supportsNative();
		isIbefp = box.getExchange().equals("IBEFP");
		exchange = box.getExchange();
	}
	private boolean isSpecialExchange()
	{
		return isIse || "PSE".equals(exchange) || "CBOE".equals(exchange);
	}
	public boolean isAllowed(ComboDefinition d)
	{
		// IC_SPREAD and CBOE_DN are settled before any capability check: IC_SPREAD always passes
		// and CBOE_DN never does.
		if (d == ComboDefinitions.IC_SPREAD)
		{
			return true;
		}
		if (d == ComboDefinitions.CBOE_DN)
		{
			return false;
		}
		// On IBEFP every kind except FUTURE_EFP is refused, and FUTURE_EFP still has to pass the
		// checks that follow.
		if (isIbefp && d != ComboDefinitions.FUTURE_EFP)
		{
			return false;
		}
		if (d == ComboDefinitions.FUTURE_EFP && !allowsPartialFill)
		{
			return false;
		}
		if (d == ComboDefinitions.SSF_OPT && !requiresPrice)
		{
			return false;
		}
		if (d.requiresSpreads() && !allowsSpread)
		{
			return false;
		}
		if (d.requiresNative() && !allowsOpenOrders)
		{
			return false;
		}
		if (d.requiresCrossing() && !allowsCrossing)
		{
			return false;
		}
		if ((d == ComboDefinitions.STK_OPT || d == ComboDefinitions.BUY_WRITE)
			&& isIse)
		{
			return false;
		}
		if ((d == ComboDefinitions.ISE_DN) && !isIse)
		{
			return false;
		}
		if ((d == ComboDefinitions.BUNDLE) && !hasPriceSet)
		{
			return false;
		}
		if (d == ComboDefinitions.NATIVE_DELTA_NEUTRAL && !isFlagged)
		{
			return false;
		}
		// DELTA_NEUTRAL is refused on ISE, PSE and CBOE; e.g. exchange "CBOE" fails here even
		// though isIse is false.
		if (d == ComboDefinitions.DELTA_NEUTRAL && isSpecialExchange())
		{
			return false;
		}
		return true;
	}
	private final boolean allowsPartialFill;
	private final boolean allowsOpenOrders;
	private final boolean allowsCrossing;
	private final boolean isIse;
	private final boolean isFlagged;
	private final boolean hasPriceSet;
	private final boolean allowsSpread;
	private final boolean requiresPrice;
	private final boolean isIbefp;
	private final String exchange;
}
