/*
 * Holds the give-up flag and a map of conditions by key. Each condition row reads and writes its
 * own key, and null switches a condition off by removing its entry.
 */
package feature.algotrader;

/** The saved settings of an accumulate/distribute algo that its conditions panel loads and stores. */
public class AccDistFields {
	private boolean giveUp;

	/** True: give up when a condition fails; false: resume when it holds again. */
	public boolean isGiveUp() {
		return giveUp;
	}

	public void setGiveUp(boolean giveUp) {
		this.giveUp = giveUp;
	}

	/**
	 * Only conditions that are on have entries, so an off condition and a key never set look the
	 * same to getCondition.
	 */
	private final java.util.Map<String, Condition> conditions = new java.util.HashMap<String, Condition>();

	/** The condition set under the key (see the conditions panel); null while that condition is off. */
	public Condition getCondition(String key) {
		return conditions.get(key);
	}

	/** Sets the condition of the key; null switches it off. */
	public void setCondition(String key, Condition condition) {
		// Removing the key instead of storing null keeps null values out of the map.
		if (condition == null) {
			conditions.remove(key);
		} else {
			conditions.put(key, condition);
		}
	}

	/** A condition of the algo: its value is to be above (or below) the threshold. */
	public static final class Condition {
		private final boolean above;
		private final double threshold;

		public Condition(boolean above, double threshold) {
			this.above = above;
			this.threshold = threshold;
		}

		public boolean isAbove() {
			return above;
		}

		public double getThreshold() {
			return threshold;
		}

		/** Whether the value meets the condition. */
		public boolean holds(double value) {
			// The comparisons are strict, so a value equal to the threshold never holds. For
			// example, with above 1.5, the value 1.6 holds and 1.5 does not; with below 1.5, the
			// value 1.4 holds.
			return above ? value > threshold : value < threshold;
		}
	}
}
