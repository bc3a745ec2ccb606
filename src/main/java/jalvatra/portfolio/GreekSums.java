/*
 * Holds four double accumulators for one UnderlyingPrices; the SettlementMethodIndex argument only
 * selects the constructor and is not stored.
 */
package jalvatra.portfolio;

class GreekSums
{
	double value1;
	double value2;
	double value3;
	double value4;
	final UnderlyingPrices owner;
	
	private GreekSums( UnderlyingPrices owner)
	{
		this.owner = owner;
	}	

	GreekSums( UnderlyingPrices owner, SettlementMethodIndex marker)
	{
		this( owner);
	}
}
