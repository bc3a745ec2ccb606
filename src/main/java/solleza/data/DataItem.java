/*
 * Holds one trading day's timestamp, four bound times (earliest start, earliest end, lowest,
 * latest) and a list of TimeFlags entries. Each bound starts at Long.MAX_VALUE to mean unset.
 * recordStart and recordEnd widen the bounds, and reset restores them. Many methods read the
 * shared static HighLowDataItem.sessionMode and behave differently when it is zero. compareTo
 * orders items by time, but in mode zero it lets a special item compare equal to an item whose
 * lowest–latest range contains its time.
 */
package solleza.data;

import solleza.ItemFormatter;
import solleza.settings.TimeFlags;

import java.util.ArrayList;

import jutils.TradingTime;

public class DataItem 
implements
	Comparable<DataItem> 
{
	/**
	 * Fixed day key used by compareTo and containsTime; never changed after construction.
	 */
	private final long time;
	/**
	 * The four bounds use Long.MAX_VALUE to mean not yet recorded, which hasFirstTime,
	 * isOutOfOrder and toString test for.
	 */
	private long earliestTime;
	private long earliestEndTime;
	private long lowestTime;
	private long latestTime;
	private boolean started;
	/**
	 * Set by recordStart when a start arrives after latestTime on an out-of-order item; reset
	 * clears it in mode zero.
	 */
	private boolean flagged;
	private final ArrayList<TimeFlags> items;
	/**
	 * Marks a probe item that compareTo, in mode zero, treats as equal to any item containing its
	 * time.
	 */
	private final boolean special;

	public long getTime() 
	{ return time; }

	public long getEarliestTime()
	{ return earliestTime; }

	public long getEarliestEndTime() 
	{ return earliestEndTime; }

	public long getLowestTime() 
	{ return lowestTime; }

	public long getLatestTime() 
	{ return latestTime; }

	public boolean isStarted() 
	{ return started; }

	public void setStarted(boolean state) 
	{ started = state; }

	public boolean isFlagged() 
	{ return flagged; }

	/**
	 * Returns the live list, so changes made by callers show up in this item.
	 */
	public ArrayList<TimeFlags> getItems() 
	{ return items; }

	/**
	 * Stores the time exactly as given; the one-argument constructor normalizes it first.
	 */
	public DataItem(long at, boolean special)
	{
		this.time = at;
		this.earliestTime = Long.MAX_VALUE;
		this.earliestEndTime = Long.MAX_VALUE;
		this.lowestTime = Long.MAX_VALUE;
		this.latestTime = Long.MAX_VALUE;
		this.items = new ArrayList<TimeFlags>();
		this.special = special;
	}
	
	/**
	 * Passes the raw time through ItemFormatter.normalizeTime before storing it, and builds a
	 * non-special item.
	 */
	public DataItem(long t)
	{ this(ItemFormatter.normalizeTime(t), false); }
	
	/**
	 * In mode zero this is true only when something has been recorded and a start or end bound
	 * differs from lowest or latest. For example, earliest 5, lowest 5, earliestEnd 9 and latest 9
	 * gives false. In other modes it is just hasFirstTime.
	 */
	public boolean isOrdered()
	{
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		if (!branch)
			return this.hasFirstTime();
		
		if (!this.hasFirstTime())
			return false;
		
		return this.earliestTime != this.lowestTime || this.earliestEndTime != this.latestTime;
	}

	/**
	 * Returns latest minus lowest. In mode zero it gives 0 until a first time exists, so the unset
	 * markers are not subtracted.
	 */
	public long getSpan()
	{
		long span;
		
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		if (!branch || this.hasFirstTime())
			span = this.latestTime - this.lowestTime;
		else span = 0;
		
		return span;
	}
	
	/**
	 * True once earliestTime is set; in mode zero an earliestEndTime on its own also counts.
	 */
	public boolean hasFirstTime()
	{ 
		boolean same;
		
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		same = this.earliestTime != Long.MAX_VALUE;
		
		if (branch && !same)
			same = this.earliestEndTime != Long.MAX_VALUE;
		
		return same;
	}

	/**
	 * In mode zero the range check is inclusive: with lowest 100 and latest 200, both 100 and 200
	 * are contained but 201 is not.
	 */
	public boolean containsTime(long candidate)
	{
		boolean within;
		
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		if (!branch)
			within = candidate != this.lowestTime;
		else within = candidate >= this.lowestTime && candidate <= this.latestTime;
		
		return within;
	}
	
	/**
	 * Copies every field into a new item; the new items list holds the same TimeFlags references.
	 */
	@Override
	public DataItem clone()
	{
		DataItem dup = new DataItem(this.time, this.special);
		dup.earliestTime = this.earliestTime;
		dup.earliestEndTime = this.earliestEndTime;
		dup.lowestTime = this.lowestTime;
		dup.latestTime = this.latestTime;
		dup.started = this.started;
		dup.flagged = this.flagged;
		dup.items.addAll(this.items);
		return dup;
	}

	/**
	 * Prints the formatted day and then the four bounds joined by dashes; in mode zero an unset
	 * bound shows as '?'.
	 */
	@Override
	public String toString()
	{
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		StringBuilder dest = new StringBuilder();
		dest.append("TradingDay[" + TradingTime.of(this.time).format() + "]{");
		dest.append(!branch || this.earliestTime < Long.MAX_VALUE? this.earliestTime : "?");
		dest.append("-");
		dest.append(!branch || this.earliestEndTime < Long.MAX_VALUE? this.earliestEndTime : "?");
		dest.append("-");
		dest.append(!branch || this.lowestTime < Long.MAX_VALUE? this.lowestTime : "?");
		dest.append("-");
		dest.append(!branch || this.latestTime < Long.MAX_VALUE? this.latestTime : "?");
		dest.append("}");
		return dest.toString();
	}

	/**
	 * Outside mode zero this is true whenever lowestTime is set. Mode zero also needs latestTime
	 * to be set and strictly greater than lowestTime.
	 */
	public boolean isOutOfOrder()
	{
		boolean lt;
		
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		lt = this.lowestTime != Long.MAX_VALUE;
		
		if (branch && lt)
			lt = this.latestTime != Long.MAX_VALUE && this.latestTime > this.lowestTime;
		
		return lt;
	}

	public void addItem(TimeFlags quote)
	{ this.items.add(quote); }

	/**
	 * Acts only in mode zero. When initialized is false the item is cleared first, though reset
	 * does nothing unless started is true.
	 */
	public void recordStart(long quoteTime, boolean initialized, boolean wantOrdering)
	{
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		if (!branch)
			return;
		
		if (!initialized)
			reset();
		
		if (quoteTime < this.earliestTime)
			this.earliestTime = quoteTime;
		
		if (!wantOrdering)
			return;
		
		// This check runs before lowestTime is lowered, so it tests the bounds as they stood
		// before this quote.
		if (this.isOutOfOrder() && quoteTime > this.latestTime)
			this.flagged = true;
		
		if (quoteTime < this.lowestTime)
			this.lowestTime = quoteTime;
	}

	/**
	 * In mode zero this raises earliestEndTime and, when useEndTime is true, latestTime to the
	 * quote time.
	 */
	public void recordEnd(long quoteTime, boolean initialized, boolean useEndTime)
	{
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		boolean lt;
		
		// When initialized, a quote equal to earliestEndTime always replaces latestTime, and other
		// quotes replace it only if later. When not initialized, earliestEndTime is overwritten,
		// and latestTime is replaced only if later when useEndTime is true, otherwise always.
		if (!branch)
		{
			if (initialized)
				lt = quoteTime != this.earliestEndTime;
			else
			{
				this.earliestEndTime = quoteTime;
				lt = useEndTime;
			}
			
			if (!lt || quoteTime > this.latestTime)
				this.latestTime = quoteTime;
			return;
		}
		
		if (!initialized)
			reset();
		
		// The MAX_VALUE test is needed because the unset marker exceeds any quote, so a plain
		// greater-than would never replace it.
		if (this.earliestEndTime == Long.MAX_VALUE || quoteTime > this.earliestEndTime)
			this.earliestEndTime = quoteTime;
		
		if (!useEndTime)
			return;
		
		if (this.latestTime == Long.MAX_VALUE || quoteTime > this.latestTime)
			this.latestTime = quoteTime;
	}

	/**
	 * In mode zero this returns early, leaving even the items list, unless started is true; in
	 * other modes only the items list is cleared.
	 */
	public void reset()
	{
		if (HighLowDataItem.sessionMode == 0)
		{
			if (!this.started) return;
			this.earliestTime = Long.MAX_VALUE;
			this.earliestEndTime = Long.MAX_VALUE;
			this.lowestTime = Long.MAX_VALUE;
			this.latestTime = Long.MAX_VALUE;
			this.flagged = false;
			this.started = false;
		}
		
		this.items.clear();
	}

	@Override
	public int compareTo(DataItem that)
	{
		// Outside mode zero, special items get no containment shortcut and compare by time alone.
		boolean branch = HighLowDataItem.sessionMode == 0;
		
		// a special item is equal to any item whose time it falls within
		if (branch)
		{
			if (this.special)
			{
				if (that.containsTime(this.time))
					return 0;
			}
			else if (that.special)
			{
				if (this.containsTime(that.time))
					return 0;
			}
		}
		
		// The sign of the difference maps to -1, 0 or 1; for example, 200 against 100 gives 1.
		long diff = this.time - that.time;
		return (diff > 0? 1 : diff == 0? 0 : -1);
	}
}
