/*
 * One setter for the cancelled state; implementers hold the value.
 */
package obtator.jutils;

/**
 * A window that remembers whether it was closed by cancelling.
 */
public interface CancellableWindow
{
	void setCancelled( boolean cancelled);
}
