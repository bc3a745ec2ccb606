/*
 * A TimeSalesState that only passes the elapsed milliseconds to its superclass and adds no state
 * or behaviour of its own.
 */
package feature.tape.navigation;

import com.ib.chart.timesales.TimeSalesState;

/**
 * The state of a tape that shows an interval of the past rather than the live market: how long
 * ago (in milliseconds) the interval ends.
 */
public class TapeIntervalState extends TimeSalesState {

	public TapeIntervalState(long elapsed) {
		super(elapsed);
	}
}
