/*
 * A TimeScale whose floor maps a millisecond time to the start of its month through CalendarUtils.
 */
package solleza.data;

final class MonthBasedRecord extends TimeScale
{
	MonthBasedRecord(String name, String label, solleza.xml.XmlLabel definition, long interval, int code)
	{ super(name, label, definition, interval, code, null); }
	
	@Override
	public long floor(long t)
	{ return jutils.CalendarUtils.monthStart(t).getTimeInMillis(); }
}
