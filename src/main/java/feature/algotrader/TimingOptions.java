package feature.algotrader;

/** The timing options of an algo ticket. */
public interface TimingOptions {
	/** Whether each order waits for the last trade price. */
	boolean isWaitForLast();

	/** Whether the orders may fill outside regular trading hours. */
	boolean isOutsideRth();

	/** Whether a position and offer size that don't match are reported. */
	boolean isSizeMismatchCheck();
}
