package torlerel;

/**
 * A generic tick whose values a listener can follow for one contract (jfix.SecType subscribes the
 * futures margins tick this way while a contract's margins are not cached).
 *
 * @param <L> the listener the tick's values go to
 */
public interface TickSource<L>
{
	/** Starts handing the tick's values for the contract to the listener. */
	void subscribe( int conid, L listener);
}
