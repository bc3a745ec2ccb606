package jutils.pattern;

/**
 * An object whose state can be saved with a StateSaver and restored from it.
 */
public interface Snapshotable<T>
{
	/** The saver that holds the state saved last. */
	StateSaver<? super T> getStateSaver();

	/** Saves the state with the saver, which is kept for restoreState. */
	void saveState( StateSaver<? super T> saver);

	/** Puts back the state saved last. */
	void restoreState();
}
