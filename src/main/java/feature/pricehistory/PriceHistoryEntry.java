/*
 * Immutable snapshot of one bar (time, open, high, low, close, volume, WAP and trade count), tied
 * to the DataRecord it follows. Since every field is final, a new value for today's row needs a
 * new entry. NavigationState holds the current entry in an AtomicReference shared with its
 * HistorySubscription, so one entry can be swapped for the next.
 */
package feature.pricehistory;

import jclient.DataRecord;

/**
 * The current (today's) row of a price history tape, kept up to date from its data record.
 */
public class PriceHistoryEntry {

	/**
	 * Unit not set here; it is taken as the caller gives it.
	 */
	private final long time;
	private final double open;
	private final double high;
	private final double low;
	private final double close;
	private final double volume;
	private final double wap;
	private final int count;
	private final DataRecord dataRecord;

	public PriceHistoryEntry(long time, double open, double high, double low, double close, double volume, double wap, int count, DataRecord dataRecord) {
		this.time = time;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.volume = volume;
		this.wap = wap;
		this.count = count;
		this.dataRecord = dataRecord;
	}

	public long getTime() {
		return time;
	}

	public double getOpen() {
		return open;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public double getClose() {
		return close;
	}

	public double getVolume() {
		return volume;
	}

	public double getWap() {
		return wap;
	}

	public int getCount() {
		return count;
	}

	/** The record the row follows. */
	public DataRecord getDataRecord() {
		return dataRecord;
	}
}
