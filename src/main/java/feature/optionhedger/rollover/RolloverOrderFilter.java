/*
 * Accepts only orders whose source equals the rollover options order-source key.
 */
package feature.optionhedger.rollover;

import talrenex.Order;
import talrenex.OrderFilter;

import trader.order.OrderSource;

class RolloverOrderFilter extends OrderFilter
{
	@Override
	public boolean accept( Order order )
	{
		return order.getSource().equals( OrderSource.ROLLOVER_OPTIONS.getKey() );
	}

}
