package solleza.data;

import jutils.TradingTime;

/** Range of time values with an inclusive start and an exclusive end. */
public class LongRange implements Cloneable, Comparable<LongRange> {
    /** Given point lies before the start of the range */
    public final static int POS_BEFORE = 0;
    /** Given point lies in the range */
    public final static int POS_INSIDE = 1;
    /** Given point lies at or after the end of the range */
    public final static int POS_AFTER  = 2;
    private final static int NEG_MARK = -1;
    private final static int ZERO_MARK = 0;
    private final static int POS_MARK = 1;
	/**
	 * Unset bounds stay at the extreme long values, so LongRange(start) has no upper limit and
	 * LongRange(end, flag) has no lower limit.
	 */
	private long start = Long.MIN_VALUE;
	private long end   = Long.MAX_VALUE;
	@Override
	public LongRange clone() {
		// A shallow copy is enough because both fields are primitives.
		try {
			return (LongRange) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
	public void setStart(long start) {
		this.start = start;
	}
	public void setEnd(long end) {
		this.end = end;
	}
	public LongRange(long start) {
		this.start = start;
	}
	/** Range up to the given end; the int only selects this constructor. */
	public LongRange(long end, int flag) {
		this.end = end;
	}
	public LongRange(long start, long end) {
		this.start = start;
		this.end = end;
	}
    /**
     * Returns POS_BEFORE when the point lies before the start, POS_INSIDE when it lies
     * from the start up to but excluding the end, and POS_AFTER otherwise.
     */
	public int comparePoint(long time) {
		// In range [10,20), 9 gives POS_BEFORE, 10 and 19 give POS_INSIDE, and 20 gives POS_AFTER:
		// the start is inclusive and the end exclusive.
		int startCompare = time < start ? NEG_MARK : time == start ? ZERO_MARK :
		    POS_MARK;
	    if (HighLowDataItem.sessionMode==0) {
        if (startCompare>=ZERO_MARK) {
            int endCompare = start<time ? NEG_MARK : start == time ? ZERO_MARK : POS_MARK;
            if (endCompare<=ZERO_MARK) {
                int endPointCompare = time<end ? NEG_MARK : time == end ? ZERO_MARK : POS_MARK;
                return endPointCompare<ZERO_MARK ? POS_INSIDE : POS_AFTER;
            }
            return POS_AFTER;
        }
        return POS_BEFORE;
	    }
	    return startCompare;
	}
	/**
	 * Returns 0 when the ranges overlap, -1 when the given range lies after this one
	 * and 1 otherwise.
	 */
	@Override
	public int compareTo(LongRange range) {
		// With this range [10,20): [15,30) and [0,30) give 0, [0,5) gives 1 and [25,30) gives -1.
		// Overlapping ranges compare as equal, so a sorted set or map keeps only one of them.
		int startCompare = comparePoint(range.getStart());
	    if (HighLowDataItem.sessionMode==0) {
		if (startCompare!=POS_INSIDE) {
		    int endCompare = range.getEnd()==start ? POS_BEFORE : comparePoint(range.getEnd());
		    if (endCompare!=POS_INSIDE) {
			startCompare = comparePoint(range.getStart());
			// given range encloses this one
			if (startCompare==POS_BEFORE && comparePoint(range.getEnd())==POS_AFTER) {
			    return (ZERO_MARK);
			}
			startCompare = comparePoint(range.getStart());
			if (startCompare==POS_AFTER) {
			    if (comparePoint(range.getEnd())==POS_AFTER) {
				return (NEG_MARK);
			    }
			}
			return (POS_MARK);
		    }
		}
		return (ZERO_MARK);
	    }
	    return startCompare;
	}
	/**
	 * [10,20) with [15,30) gives [15,20). Disjoint ranges give a start after the end, and
	 * getLength is then negative.
	 */
	public LongRange intersect(LongRange range) {
	    if (HighLowDataItem.sessionMode==0) {
		if (range==null) {
		    return null;
		}
		return new LongRange(Math.max(getStart(), range.getStart()), 
				     Math.min(getEnd(), range.getEnd()));
	    }
	    return range;
	}
	/**
	 * A null argument returns this instance itself. [0,5) with [10,20) gives [0,20), which also
	 * covers the gap.
	 */
	public LongRange union(LongRange range) {
	    if (HighLowDataItem.sessionMode==0) {
		if (range==null) {
		    return this;
		}
		return new LongRange(Math.min(getStart(), range.getStart()), 
				     Math.max(getEnd(), range.getEnd()));
	    }
	    return range;
	}
	@Override
	public String toString() {
		return "["+TradingTime.formatTime(getStart())+","+TradingTime.formatTime(getEnd())+"]";
	}
	public long getStart() {
		return start;
	}
	public long getEnd() {
		return end;
	}

	/** Returns length of range in milliseconds. */
	public long getLength() {
		// For the default unbounded range the subtraction overflows and gives -1.
		return getEnd()-getStart();
	}
}
