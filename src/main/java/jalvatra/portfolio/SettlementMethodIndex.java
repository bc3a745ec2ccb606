/*
 * Maps SettlementMethod ordinals to codes, Cash to 1 and Delivery to 2, and leaves every other
 * slot at 0. A NoSuchFieldError on either constant leaves only that slot at 0.
 */
package jalvatra.portfolio;

import jalvatra.api.ContractParameterDescriptors;

class SettlementMethodIndex
{
	static final int[] ordinalMap = new int[ ContractParameterDescriptors.SettlementMethod.values().length];
	static
	{
		try { ordinalMap[ ContractParameterDescriptors.SettlementMethod.Cash.ordinal()] = 1; } catch( NoSuchFieldError ex) { }
		try { ordinalMap[ ContractParameterDescriptors.SettlementMethod.Delivery.ordinal()] = 2; } catch( NoSuchFieldError ex) { }
	}
}
