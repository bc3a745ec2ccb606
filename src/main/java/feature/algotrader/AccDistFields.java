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
}
