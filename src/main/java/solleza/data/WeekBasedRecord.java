/*
 * A TimeScale whose floor maps a millisecond time to the start of its week through CalendarUtils,
 * passing separate update and boundary codes to its parent.
 */
package solleza.data;

final class WeekBasedRecord extends TimeScale
{
	WeekBasedRecord(String name, String label, solleza.xml.XmlLabel definition, long interval, int updateCode, int boundaryCode)
	{ super(name, label, definition, interval, updateCode, boundaryCode, null); }
	
	@Override
	public long floor(long t)
	{ return jutils.CalendarUtils.weekStart(t).getTimeInMillis(); }
}
