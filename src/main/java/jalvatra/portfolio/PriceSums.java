package jalvatra.portfolio;

class PriceSums
{
	double baseValue;
	double extraValue;
	final UnderlyingPrices owner;
	
	private PriceSums( UnderlyingPrices owner)
	{
		this.owner = owner;
	}
	
	/**
	 * For example, base 100.0 plus extra 2.5 gives 102.5.
	 */
	double getTotal()
	{
		return baseValue + extraValue;		
	}

	/**
	 * @return the extra value
	 */
	public double getExtraValue()
	{
		return extraValue;
	}

	/**
	 * The marker argument is not stored.
	 */
	PriceSums( UnderlyingPrices owner, SettlementMethodIndex marker)
	{
		this( owner);
	}
}
