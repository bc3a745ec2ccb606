/*
 * Maps DataNotice Code ordinals to ints: DAILY_PNL_UNAVAILABLE_FOR_CURRENT_ACCOUNT maps to 1 and
 * all others to 0. If that constant is missing at run time, the NoSuchFieldError is swallowed and
 * every entry stays 0.
 */
package solleza.update;

import solleza.data.DataNotice.Code;

class DataNoticeOrdinalMap
{
	final static int[] ordinalMap =
		new int[Code.values().length];
	static
	{
		try
		{
			ordinalMap[Code.DAILY_PNL_UNAVAILABLE_FOR_CURRENT_ACCOUNT
				.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored)
		{
        }
	}
}
