package obtator.jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The current period: the local day, written yyyyMMdd, as records that are checked once a day
 * (the SSL support record of the logon settings) store it.
 */
public final class PeriodPresets
{
	private PeriodPresets() {
	}

	public static String current() {
		return new SimpleDateFormat( "yyyyMMdd").format( new Date());
	}

	/** Today, as the group id of today's execution reports (feature.filestorage.Storage). */
	public static String getToday() {
		return current();
	}
}
