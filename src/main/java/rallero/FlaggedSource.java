package rallero;

/**
 * FlagSource that also reports a flag.
 */
public interface FlaggedSource extends FlagSource {
	/**
	 * Returns whether the flag is set.
	 */
	public boolean isFlagged();
}
