/*
 * Matches a selection only when its order source equals the rollover options source given to the
 * superclass, compared with ArrayUtils.equal.
 */
package feature.optionhedger.rollover;

import jclient.SelectionModel;

import jutils.ArrayUtils;

import trader.common.order.OrderMatcher;
import trader.order.OrderSource;

public class RolloverOrderMatcher extends OrderMatcher
{
    public RolloverOrderMatcher()
	{
		super( OrderSource.ROLLOVER_OPTIONS, null );
	}

	@Override
	public boolean matches( SelectionModel focus )
	{
		return ArrayUtils.equal( focus.getOrderSource(), getSource() );
	}

}
