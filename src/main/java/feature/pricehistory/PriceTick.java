/*
 * Immutable row of a price history tape, built from a Bar plus the DataRecord it came from. Order,
 * equality and hash use only the time. Two ticks of the same time but different prices therefore
 * count as equal, and a sorted set or hash set keeps only one of them.
 */
package feature.pricehistory;

import jclient.DataRecord;

import solleza.xml.Bar;

/**
 * One row of a price history tape: the bar of a time with the data record it came from. Ticks of
 * the same time are equal and sort by time.
 */
public class PriceTick implements Comparable<PriceTick> {

	private final long time;
	private final double open;
	private final double high;
	private final double low;
	private final double close;
	private final double volume;
	private final double wap;
	private final int count;
	private final DataRecord source;

	public PriceTick(long time, double open, double high, double low, double close, double volume, double wap, int count, DataRecord source) {
		this.time = time;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.volume = volume;
		this.wap = wap;
		this.count = count;
		this.source = source;
	}

	public static PriceTick fromBar(Bar bar, DataRecord source) {
		// Copies the bar's values into primitive fields, so the tick does not keep the bar itself.
		return new PriceTick(bar.getTime(), bar.getOpen(), bar.getHigh(), bar.getLow(), bar.getClose(), bar.getVolume(),
				bar.getWap(), bar.getCount(), source);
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

	public DataRecord getSource() {
		return source;
	}

	@Override
	public int compareTo(PriceTick other) {
		// Long.compare avoids the overflow that subtracting two longs could cause. It orders
		// exactly as equals decides, so equal ticks compare as 0.
		return Long.compare(time, other.time);
	}

	@Override
	public boolean equals(Object o) {
		// The price fields and the source are ignored here.
		return o instanceof PriceTick && ((PriceTick) o).time == time;
	}

	@Override
	public int hashCode() {
		// Uses the time alone, as equals does, so equal ticks hash alike.
		return Long.hashCode(time);
	}
}
