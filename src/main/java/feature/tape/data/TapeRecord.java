/*
 * Wraps one Bar as a table row. The RowKey is built from the bar's time and 0. The id, time, price
 * and size are all read through the bar, with the close as the price and the volume as the size.
 */
package feature.tape.data;

import com.ib.chart.timesales.RowKey;

import solleza.xml.Bar;

/**
 * A row of a time and sales tape: one tick of the price history (its time is its id), with its
 * price and size; its key in the tape's table is its tick time.
 */
public class TapeRecord extends RowKey {

	private final Bar bar;

	public TapeRecord(Bar bar) {
		// The key's second part is always 0, so rows differ by time alone, and two bars with the
		// same time give keys with equal values.
		super(bar.getTime(), 0L);
		this.bar = bar;
	}

	/** The row's id: its tick time; two rows of the same tick have the same id. */
	public long getId() {
		return bar.getTime();
	}

	public long getTime() {
		return bar.getTime();
	}

	public double getPrice() {
		return bar.getClose();
	}

	public double getSize() {
		return bar.getVolume();
	}

	public Bar getBar() {
		return bar;
	}
}
