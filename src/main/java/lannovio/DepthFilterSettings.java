/*
 * Plain mutable holder of two independent switches that both start false; setting one never
 * changes the other.
 */
package lannovio;

/**
 * The filter of a depth book's rows: when enabled with the price filter on, the rows of
 * price-filtered security types beyond the reference price are hidden.
 */
public class DepthFilterSettings {
	private boolean enabled;
	private boolean priceFilterEnabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled( boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isPriceFilterEnabled() {
		return priceFilterEnabled;
	}

	public void setPriceFilterEnabled( boolean priceFilterEnabled) {
		this.priceFilterEnabled = priceFilterEnabled;
	}
}
