/*
 * Gives the current local day as yyyyMMdd text, the name of today's weekday storage, and one
 * shared overnight-running flag. getTodayName also stamps the time of its call, which
 * getLastDayTime returns; before any call that stamp is the class-load time. getToday and current
 * return the same text.
 */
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
		// A new formatter each call, in the default time zone: a call at 00:05 local time already
		// returns the new day.
		return new SimpleDateFormat( "yyyyMMdd").format( new Date());
	}

	private static volatile long s_lastDayTime = System.currentTimeMillis();

	/**
	 * The name of today's execution report storage: the storage of today's weekday
	 * (DebugFlags.dayStorageName). The day is remembered as the last day named (getLastDayTime).
	 */
	public static String getTodayName() {
		s_lastDayTime = System.currentTimeMillis();
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the default zone; that
		// number is what dayStorageName receives.
		return DebugFlags.dayStorageName( java.util.Calendar.getInstance().get( java.util.Calendar.DAY_OF_WEEK));
	}

	/** The overnight procedure (the day change of the day storages): running between start and finish. */
	public static final class Overnight {
		/**
		 * volatile so a thread checking isRunning sees start and finish calls made on another
		 * thread.
		 */
		private volatile boolean running;

		public boolean isRunning() { return running; }
		public void start() { running = true; }
		public void finish() { running = false; }
	}

	/**
	 * One instance for the whole process, so every caller of getOvernight shares the same flag.
	 */
	private static final Overnight s_overnight = new Overnight();

	public static Overnight getOvernight() {
		return s_overnight;
	}

	/** The time of the day getTodayName last named as today. */
	public static long getLastDayTime() {
		return s_lastDayTime;
	}

	/** Today, as the group id of today's execution reports (feature.filestorage.Storage). */
	public static String getToday() {
		return current();
	}
}
