/*
 * Size limit of a ticket, with a nested Limit giving the maximum, applied after each validation.
 */
package feature.algotrader;

/** The size limit of an algo ticket, applied to the ticket as its validation goes. */
public interface SizeRule {
	/** The largest size an order may have. */
	interface Limit {
		int getMaxSize();
	}

	/** The limit; null while there is none. */
	Limit getLimit();

	/** valid: the ticket's last check found all well; active: the validator is on. */
	void apply(boolean valid, boolean active);
}
